/*
 * Lists the question sets of one type, given as the "type" string extra, for the profession stored
 * under "pro", which defaults to 全部. The title is chosen from the type, and any value other than
 * "1" or "2" gets a third title. The title is also handed to ChapterPracticeAdapter together with
 * the user id. Each resume requests the sets again through questionCate and then either fills the
 * adapter or shows the empty label.
 */
package com.torlazo.lewen.v4;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.QuestionCateModel;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.adapter.cp.ChapterPracticeAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The question sets of one type for the stored profession: "1" past papers, "2" mock exams (the
 * daily practice entry sends "2" as well).
 */
public class PracticeListActivity extends XActivity<BasePresenter> {
    private ChapterPracticeAdapter adapter;
    private TextView tvEmpty;

    public static Intent createIntent(Context context, String type) {
        return new Intent(context, PracticeListActivity.class).putExtra("type", type);
    }

    protected String type() {
        return getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qb_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter; the request goes directly through apiStores in onResume.
        return null;
    }

    @Override
    protected void initView() {
        String title = "1".equals(type()) ? "历年真题" : "2".equals(type()) ? "模拟考试" : "精品试卷";
        ((TextView) findViewById(R.id.tv_title_name)).setText(title);
        tvEmpty = findViewById(R.id.tv_qb_empty);
        RecyclerView rv = findViewById(R.id.rv_qb_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChapterPracticeAdapter(SpUtils.getString(this, "user_id", ""), title);
        rv.setAdapter(adapter);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> map = new HashMap<>();
        map.put("courseTypeSubclassName", SpUtils.getString(this, "pro", "全部"));
        map.put("types", type());
        map.put("userId", SpUtils.getString(this, "user_id", ""));
        addSubscription(apiStores().questionCate(map), new ApiCallback<QuestionCateModel>() {
            @Override
            public void onSuccess(QuestionCateModel model) {
                // A status other than "0", or a missing or empty data list, counts as empty. In
                // that case the adapter receives null and the empty label shows.
                boolean empty = !model.getStatus().equals("0") || model.getData() == null || model.getData().isEmpty();
                adapter.setData(empty ? null : model.getData());
                tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String msg) {
                // A failed request leaves the adapter's last data in place and only makes the
                // empty label visible.
                tvEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
