/*
 * Result callbacks for a job application; only the failure callback passes a message.
 */
package com.torlazo.lewen.v2.view;

public interface IApplyJobView {

    void onApplyJobSuccess();
    void onApplyJobFailed(String msg);
}
