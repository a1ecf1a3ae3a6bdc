/*
 * Declares only an empty nested DataBean; neither class has members.
 */
package com.torlazo.lewen.model;

public class NewsMoreModel {
    public static class DataBean {
    }
}
