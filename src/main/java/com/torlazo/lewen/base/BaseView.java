/*
 * An empty interface: it declares no methods for implementers.
 */
package com.torlazo.lewen.base;

public interface BaseView {
}
