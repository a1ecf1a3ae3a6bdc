/*
 * Bind outcome callbacks, where only the failure supplies a message.
 */
package com.torlazo.lewen.v2.view;

public interface IWXView {
    void onBindSuccess();
    void onBindFailed(String msg);
}
