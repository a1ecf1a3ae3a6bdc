/*
 * Success and failure callbacks for a code request; only failure carries a message.
 */
package com.torlazo.lewen.ui.view;

public interface ICodeView {
    void onCodeSuccess();
    void onCodeFailed(String msg);
}
