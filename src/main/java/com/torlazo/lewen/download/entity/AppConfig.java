/*
 * Declares no fields or methods, so it holds no state.
 */
package com.torlazo.lewen.download.entity;

public class AppConfig {
}
