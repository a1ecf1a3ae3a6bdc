/*
 * Delivers the job list on success; failure carries nothing.
 */
package com.torlazo.lewen.v2.view;

import com.torlazo.lewen.model.JobModel;

import java.util.List;

public interface IJobListView {

    void onJobListSuccess(List<JobModel> models);
    void onJobListFailed();
}
