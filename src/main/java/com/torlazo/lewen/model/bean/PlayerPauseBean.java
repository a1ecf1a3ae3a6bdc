/*
 * Holds one pause flag fixed at construction and exposes no getter.
 */
package com.torlazo.lewen.model.bean;

public class PlayerPauseBean {
    private boolean pause;

    public PlayerPauseBean(boolean pause) {
        this.pause = pause;
    }
}
