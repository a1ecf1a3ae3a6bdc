/*
 * Loads the college listing and books a live session for a user. getCollege calls onCollegeSuccess
 * or onCollegeFailed. The failed call carries no message, whether the server rejected the request
 * or the request failed. appointLive notifies the view only when the status is "0".
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.SwitchProModel;
import com.torlazo.lewen.model.bean.CollegeBean;
import com.torlazo.lewen.ui.view.ICollegeView;

public class CollagePresenter extends BasePresenter<ICollegeView> {

    public CollagePresenter(ICollegeView iCollegeView) {
        attachView(iCollegeView);
    }

    /**
     * userId and address swap places in the loadCollege call, so the argument order there follows
     * the endpoint, not this method's parameters.
     */
    public void getCollege(String pro, String userId, String address, final int size){
        // "lewen" is a fixed value sent with every request.
        addSubscription(apiStores.loadCollege(pro, address, userId, size, "lewen"), new ApiCallback<CollegeBean>() {
            @Override
            public void onSuccess(CollegeBean bean) {
                if (bean.getStatus().equals("0") && bean.getData() != null){
                    mView.onCollegeSuccess(bean.getData());
                }else{
                    mView.onCollegeFailed();
                }
            }

            @Override
            public void onFailure(String msg) {
                mView.onCollegeFailed();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getFreePlayID(String sectionId, String courseId){

    }

    public void appointLive(String liveId, String userId){
        addSubscription(apiStores.appointLive(liveId, userId), new ApiCallback<SwitchProModel>() {
            @Override
            public void onSuccess(SwitchProModel model) {
                if (model.getStatus().equals("0")){
                    // The response data reaches the view unchanged. A non-"0" status or a failed
                    // request produces no view call.
                    mView.onAppointSuccess(model.getData());
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }
}
