/*
 * Lets the user pick a profession in two steps. The course types load on start and fill the left
 * column, and tapping a type replaces the right column with that type's professions. Tapping a
 * profession stores its name in the pro field and sends it to the server for this user. Only when
 * the server accepts does onResetProSuccess save the name locally under "pro" and close the
 * screen, opening the home screen first if FROM_LOGIN is true. Failures only show a toast.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.model.CourseSubModel;
import com.torlazo.lewen.model.CoursesType;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.VHomeActivity;
import com.torlazo.lewen.v2.presenter.ProPresenter;
import com.torlazo.lewen.v2.view.IProView;

import java.util.List;

/**
 * The profession chooser: course types on the left, the chosen type's professions on the right.
 */
public class ProfressionActivity extends XActivity<ProPresenter> implements IProView {

    private LinearLayout types;
    private LinearLayout subs;
    /**
     * The last tapped profession. It is set before resetPro so that onResetProSuccess saves the
     * same name that was sent; a second tap before the reply arrives overwrites it.
     */
    private String pro;

    /**
     * fromLogin decides whether a successful choice continues to the home screen or just returns
     * to the caller.
     */
    public static Intent createIntent(Context context, boolean fromLogin) {
        return new Intent(context, ProfressionActivity.class).putExtra("FROM_LOGIN", fromLogin);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_profression;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("选择专业");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        types = findViewById(R.id.ll_type);
        subs = findViewById(R.id.ll_sub);
        mvpPresenter.courseType();
    }

    @Override
    protected ProPresenter createPresenter() {
        return new ProPresenter(this);
    }

    /**
     * Inflates one row and adds it to parent, then returns it so the caller can attach the click
     * action.
     */
    private TextView row(LinearLayout parent, String text) {
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.pro_item, parent, false);
        tv.setText(text);
        parent.addView(tv);
        return tv;
    }

    @Override
    public void onCourseTypeSuccess(List<CoursesType.DataBean> dataBeans) {
        // Clearing first keeps a repeated load from stacking duplicate rows.
        types.removeAllViews();
        for (CoursesType.DataBean bean : dataBeans) {
            row(types, bean.getName()).setOnClickListener(v -> mvpPresenter.courseSub(bean.getId()));
        }
    }

    @Override
    public void onCoursetypeFailed() {
        toastShow("获取分类失败");
    }

    @Override
    public void onCourseSubSuccess(List<CourseSubModel.DataBean> model) {
        // Each type tap replaces the right column, so it only ever lists the last tapped type's
        // professions.
        subs.removeAllViews();
        for (CourseSubModel.DataBean bean : model) {
            row(subs, bean.getName()).setOnClickListener(v -> {
                pro = bean.getName();
                mvpPresenter.resetPro(SpUtils.getString(this, "user_id", ""), pro);
            });
        }
    }

    @Override
    public void onCourseSubFailed() {
        toastShow("获取专业失败");
    }

    @Override
    public void onResetProSuccess(String msg) {
        SpUtils.put(this, "pro", pro);
        // Defaults to false, so a start without the extra just finishes back to the caller.
        if (getIntent().getBooleanExtra("FROM_LOGIN", false)) {
            startActivity(new Intent(this, VHomeActivity.class));
        }
        finish();
    }

    @Override
    public void onResetProFailed() {
        toastShow("设置专业失败");
    }
}
