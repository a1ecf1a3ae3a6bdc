/*
 * Loads live courses with a caller-built query map and passes the list to onLiveListSuccess. A
 * status other than "0", null data or a failed request all lead to onLiveListFailed, which takes
 * no message, so the reason is not passed on.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.LiveModel;
import com.torlazo.lewen.ui.view.ILiveCourseView;

import java.util.Map;

public class LivePresenter extends BasePresenter<ILiveCourseView> {

    public LivePresenter(ILiveCourseView iLiveCourseView) {
        attachView(iLiveCourseView);
    }

    public void getCourseTypeList() {

    }

    public void getLiveList(Map<String, String> map){
        addSubscription(apiStores.liveData(map), new ApiCallback<LiveModel>() {
            @Override
            public void onSuccess(LiveModel model) {

                if (model.getStatus().equals("0") && model.getData() != null){
                    mView.onLiveListSuccess(model.getData());
                }else{
                    mView.onLiveListFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onLiveListFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
