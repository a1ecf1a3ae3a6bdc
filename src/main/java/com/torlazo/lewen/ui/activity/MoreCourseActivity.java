/*
 * Shows the course catalog. initView asks the presenter for the course types, and
 * onCourseTypeSuccess turns each type into a tab in the types row and then selects the first one.
 * Selecting a tab recolors every tab and asks for page 1 of that type's courses for the profession
 * in the PRO extra. onCourseListSuccess then replaces the list adapter and shows the empty label
 * when nothing came back. Both failure callbacks only show a toast, so the earlier tabs or list
 * stay on screen.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.adapter.MyCollegeAdapter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.model.CourseListModel;
import com.torlazo.lewen.model.CoursesType;
import com.torlazo.lewen.model.bean.CourseListBean;
import com.torlazo.lewen.ui.presenter.CollegeCoursePresenter;
import com.torlazo.lewen.ui.view.IcollegeCourseView;
import com.torlazo.lewen.utils.SpUtils;

import java.util.List;

/**
 * The course catalog: the course types as tabs and the chosen type's classes of the profession.
 */
public class MoreCourseActivity extends XActivity<CollegeCoursePresenter> implements IcollegeCourseView {

    /**
     * Holds one TextView per course type, in the order the server sent them; a tab's child
     * position is the index that select() highlights.
     */
    private LinearLayout types;
    private RecyclerView courses;
    private TextView empty;

    /**
     * The profession is read back from this extra in select() on every tab change, not when the
     * screen is created.
     */
    public static Intent createIntent(Context context, String pro) {
        return new Intent(context, MoreCourseActivity.class).putExtra("PRO", pro);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_more_course;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("网络课程");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        types = findViewById(R.id.ll_course_type);
        empty = findViewById(R.id.tv_more_empty);
        courses = findViewById(R.id.rv_more_course);
        courses.setLayoutManager(new LinearLayoutManager(this));
        // This request starts the chain: its success callback builds the tabs and loads the first
        // type's courses, so the list stays empty until the reply arrives.
        mvpPresenter.getCourseTypeList();
    }

    @Override
    protected CollegeCoursePresenter createPresenter() {
        return new CollegeCoursePresenter(this);
    }

    /**
     * Highlights by child position. With three tabs and index 1, the middle tab gets the highlight
     * color and the other two get the main text color.
     */
    private void select(int index, String typeId) {
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView tab = (TextView) types.getChildAt(i);
            tab.setTextColor(getResources().getColor(i == index ? R.color.blue_pro : R.color.text_main));
        }
        // "全部" is the college page's label for no profession, sent as "".
        String pro = getIntent().getStringExtra("PRO");
        CourseListBean bean = new CourseListBean();
        bean.setUserId(SpUtils.getString(this, "user_id", ""));
        // A missing PRO extra is treated like the label above and also sent as an empty
        // profession.
        bean.setPro(pro == null || pro.equals("全部") ? "" : pro);
        bean.setTypeId(typeId);
        // Only page 1 is requested; nothing here loads further pages.
        bean.setPage(1);
        mvpPresenter.getCourseList(bean);
    }

    @Override
    public void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans) {
        // Clearing first keeps a repeated type load from duplicating the tabs.
        types.removeAllViews();
        for (int i = 0; i < dataBeans.size(); i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.tab_item, types, false);
            tab.setText(dataBeans.get(i).getName());
            // Copied into a final local so that each click listener keeps its own position.
            final int index = i;
            tab.setOnClickListener(v -> select(index, dataBeans.get(index).getId()));
            types.addView(tab);
        }
        // With no types, nothing is selected, so no course request is made.
        if (!dataBeans.isEmpty()) {
            select(0, dataBeans.get(0).getId());
        }
    }

    @Override
    public void onCoursetypeFailed() {
        toastShow("获取分类失败");
    }

    @Override
    public void onCourseListSuccess(List<CourseListModel.DataBean> data) {
        empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter on every load replaces the previous type's courses rather than adding to
        // them.
        courses.setAdapter(new MyCollegeAdapter(this, data));
    }

    @Override
    public void onCourseListFailed() {
        toastShow("获取课程失败");
    }
}
