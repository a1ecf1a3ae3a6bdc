/*
 * One page of the collects list. newInstance stores the type code in the arguments, and initView
 * sends it with the stored user id for page 1. The success callback inflates one row per collect
 * with its name and cover image. The empty label sits inside the same container and appears when a
 * reply has no items or the request fails. No further pages are requested.
 */
package com.torlazo.lewen.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XFragment;
import com.torlazo.lewen.model.CollectModel;
import com.torlazo.lewen.ui.presenter.CollectPresenter;
import com.torlazo.lewen.ui.view.ICollectView;
import com.torlazo.lewen.utils.SpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the collects: the user's collects of one type (1 courses, 2 goods).
 */
public class CollectFragment extends XFragment<CollectPresenter> implements ICollectView {

    /**
     * The type is sent unchanged as the request's type field.
     */
    public static CollectFragment newInstance(String type) {
        CollectFragment fragment = new CollectFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.collect_fragment;
    }

    @Override
    protected CollectPresenter createPresenter() {
        return new CollectPresenter(this);
    }

    @Override
    protected void attachView() {
    }

    @Override
    public void initView() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SpUtils.getString(mActivity, "user_id", ""));
        map.put("type", getArguments().getString("TYPE"));
        map.put("page", "1");
        mPresenter.getCollectData(map, false);
    }

    @Override
    public void onCollectSuccess(List<CollectModel.DataBean> data, boolean isload) {
        // Looked up from the fragment's root view on each reply, so the view must exist when the
        // callback runs.
        LinearLayout list = getView().findViewById(R.id.ll_collect);
        list.findViewById(R.id.tv_collect_empty).setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        // Rows are appended after the existing children, which include the empty label.
        for (CollectModel.DataBean bean : data) {
            View item = getLayoutInflater().inflate(R.layout.collect_item, list, false);
            ((TextView) item.findViewById(R.id.tv_collect_name)).setText(bean.getName());
            // If the image fails to load, the holder cover drawable is shown instead; the name is
            // set either way.
            Glide.with(this).load(bean.getImgUrl()).apply(new RequestOptions().error(R.mipmap.holder_cover))
                    .into((ImageView) item.findViewById(R.id.iv_collect_cover));
            list.addView(item);
        }
    }

    @Override
    public void onCollectFailed(String msg, boolean isload) {
        // A failure only reveals the empty label; rows from an earlier success stay in place.
        getView().findViewById(R.id.tv_collect_empty).setVisibility(View.VISIBLE);
    }
}
