/*
 * initView asks the presenter for the profession list with an empty first argument and the stored
 * pro; onCourseSubSuccess moves the stored name to the front, builds one tab per entry and selects
 * the first. select recolours every tab and requests points for the chosen name, which
 * onBkdSuccess renders as title and content rows, replacing the earlier ones.
 */
package com.torlazo.lewen.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.model.BKDModel;
import com.torlazo.lewen.model.CourseSubModel;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.presenter.BKDPresenter;
import com.torlazo.lewen.v2.view.IBKDView;

import java.util.ArrayList;
import java.util.List;

/**
 * Must-know exam points: the professions of the stored profession's type, the stored one first and
 * chosen, and the chosen profession's points.
 */
public class ExamSiteActivity extends XActivity<BKDPresenter> implements IBKDView {

    private LinearLayout pros;
    private LinearLayout points;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exam_site;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("考点必知");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        pros = findViewById(R.id.ll_exam_pro);
        points = findViewById(R.id.ll_exam_point);
        mvpPresenter.courseSub("", SpUtils.getString(this, "pro", ""));
    }

    @Override
    protected BKDPresenter createPresenter() {
        return new BKDPresenter(this);
    }

    /**
     * Compares each tab by reference to the clicked view, so exactly one tab gets the highlight
     * colour and every other tab the main text colour.
     */
    private void select(View chosen, String name) {
        for (int i = 0; i < pros.getChildCount(); i++) {
            TextView tab = (TextView) pros.getChildAt(i);
            tab.setTextColor(getResources().getColor(tab == chosen ? R.color.blue_pro : R.color.text_main));
        }
        mvpPresenter.bkd(name);
    }

    @Override
    public void onCourseSubSuccess(List<CourseSubModel.DataBean> model) {
        String pro = SpUtils.getString(this, "pro", "");
        List<CourseSubModel.DataBean> list = new ArrayList<>();
        for (CourseSubModel.DataBean bean : model) {
            // Each match goes in at index 0, so [A, B, C] with stored B gives [B, A, C]; if
            // several names match, the last one ends up first. getName must not be null here.
            if (bean.getName().equals(pro)) list.add(0, bean);
            else list.add(bean);
        }
        // Clearing first keeps a repeated response from stacking duplicate tabs.
        pros.removeAllViews();
        for (CourseSubModel.DataBean bean : list) {
            // Inflated with attachToRoot false so the parent's layout params apply and addView
            // attaches it exactly once.
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.tab_item, pros, false);
            tab.setText(bean.getName());
            tab.setOnClickListener(v -> select(v, bean.getName()));
            pros.addView(tab);
        }
        // An empty list leaves no tab chosen and requests no points.
        if (!list.isEmpty()) {
            select(pros.getChildAt(0), list.get(0).getName());
        }
    }

    @Override
    public void onCourseSubFailed() {
        toastShow("获取专业失败");
    }

    @Override
    public void onBkdSuccess(List<BKDModel.DataBean> dataBeans) {
        // Old rows are cleared so switching tabs shows only the new profession's points.
        points.removeAllViews();
        for (BKDModel.DataBean bean : dataBeans) {
            View item = getLayoutInflater().inflate(R.layout.exam_point_item, points, false);
            ((TextView) item.findViewById(R.id.tv_point_title)).setText(bean.getTitle());
            ((TextView) item.findViewById(R.id.tv_point_content)).setText(bean.getContent());
            points.addView(item);
        }
    }

    @Override
    public void onBkdFailed() {
        toastShow("获取考点失败");
    }
}
