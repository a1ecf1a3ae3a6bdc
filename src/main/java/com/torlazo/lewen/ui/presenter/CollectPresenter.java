/*
 * Fetches the user's collected items with a caller-built query map and reports them to an
 * ICollectView, passing isload back with each result.
 */
package com.torlazo.lewen.ui.presenter;

import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CollectModel;
import com.torlazo.lewen.ui.view.ICollectView;

import java.util.Map;

public class CollectPresenter extends BasePresenter<ICollectView> {

    public CollectPresenter(ICollectView iCollectView) {
        attachView(iCollectView);
    }

    public void getCollectData(Map<String, String> map, final boolean isload){
        addSubscription(apiStores.myCollect(map), new ApiCallback<CollectModel>() {
            @Override
            public void onSuccess(CollectModel model) {
               // Success needs status "0" and non-null data. Otherwise the server's message and
               // isload go to onCollectFailed, just as the error text does when the request itself
               // fails.
               if (model.getStatus().equals("0") && model.getData() != null){
                   mView.onCollectSuccess(model.getData(),isload);
               }else{
                   mView.onCollectFailed(model.getMessage(),isload);
               }
            }

            @Override
            public void onFailure(String msg) {
                mView.onCollectFailed(msg, isload);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
