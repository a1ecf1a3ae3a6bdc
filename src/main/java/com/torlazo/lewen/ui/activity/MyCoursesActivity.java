/*
 * Shows the signed-in user's course list and a "continue watching" bar for the last watched video.
 * initView reads the stored user id and asks the presenter for both. The presenter answers through
 * onMyCourseSuccess, which fills the RecyclerView or shows the empty text, and through
 * SuccessRecord, which fills the bar and stores the class, video and course ids. Clicking the bar
 * uses those stored ids to open a course screen, and clicking a list row does the same with that
 * row's data. formatTime turns the watch position into clock text.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.model.MyCourseModel;
import com.torlazo.lewen.model.bean.VideoSeeBean;
import com.torlazo.lewen.ui.presenter.MyCoursePresenter;
import com.torlazo.lewen.ui.view.IMyCourseView;
import com.torlazo.lewen.utils.Navigation;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.utils.StringUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class MyCoursesActivity extends XActivity<MyCoursePresenter> implements IMyCourseView {
    /**
     * Created eagerly, and onViewClicked only tests it for null.
     */
    MyCourseModel.DataBean mCourseData = new MyCourseModel.DataBean();
    @BindView(R.id.tv_title_name)
    TextView name;
    @BindView(R.id.rv_load_more)
    SwipeMenuRecyclerView course;
    @BindView(R.id.tv_empty_collect)
    TextView empty;
    @BindView(R.id.ll_see_video)
    LinearLayout llSeeVideo;
    @BindView(R.id.tv_couse_title)
    TextView tvCouseTitle;
    @BindView(R.id.tv_couse_time)
    TextView tvCouseTime;
    /**
     * These are filled by SuccessRecord and read by onViewClicked. They stay null until a record
     * arrives.
     */
    private String mClassId;
    private String mVideoId;
    private String mVideoName;
    private String courseId;
    /**
     * Stays -1 until SuccessRecord copies the value from the record's course.
     */
    private int isyoumei = -1;

    @Override
    protected void initView() {
        name.setText("我的课程");
        // Both requests use the same stored user id through two SpUtils accessors, and a missing
        // id falls back to the empty string.
        mvpPresenter.myCourse((String) SpUtils.get(this, "user_id", ""));
        mvpPresenter.GetVideRecord(SpUtils.getString(this, "user_id", ""));
    }

    @Override
    public void initListener() {
        super.initListener();
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_courses;
    }

    @Override
    protected MyCoursePresenter createPresenter() {
        return new MyCoursePresenter(this);
    }

    @Override
    public void onMyCourseSuccess(List<MyCourseModel.DataBean> data) {
        // data must be non-null. An empty list switches to the empty-state text instead of the
        // list.
        if (data.size() != 0) {
            course.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            // Each success sets a new layout manager and adapter, replacing any earlier list
            // instead of updating it.
            course.setLayoutManager(new LinearLayoutManager(this));
            MyCourseAdapter adapter = new MyCourseAdapter(data);
            course.setAdapter(adapter);
        } else {
            course.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            empty.setText("您尚未开课哦");
        }
    }

    @Override
    public void SuccessRecord(VideoSeeBean bean) {
        if (bean != null) {
            // mClassId is copied before the video-id check, so it is kept even when the bar ends
            // up hidden.
            mClassId = bean.classId;
            if (StringUtils.isEmpty(bean.videoId)) {
                llSeeVideo.setVisibility(View.GONE);
            } else {
                mVideoId = bean.videoId;
                courseId = bean.courseId;
                mVideoName = bean.courseChapterName;
                tvCouseTitle.setText(bean.courseChapterName);
                // watchTime is a decimal string of seconds and is scaled to milliseconds for
                // formatTime. For example, "125" becomes 125000 and shows as 02:05. A non-numeric
                // value makes parseLong throw.
                tvCouseTime.setText(formatTime(Long.parseLong(bean.watchTime) * 1000));
                llSeeVideo.setVisibility(View.VISIBLE);
                // The bar is made visible first and hidden again when the record has no course
                // object, so it stays shown only when both a video id and a course are present.
                if (bean.course != null) {
                    isyoumei = bean.course.getIsyoumei();
                } else {
                    llSeeVideo.setVisibility(View.GONE);
                }
            }
        } else {
            llSeeVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void ErrorRecord() {
        Toast.makeText(mActivity, "加载失败", Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the launch intent and carries type under the TYPE extra.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, MyCoursesActivity.class);
        intent.putExtra("TYPE", type);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onMyCourseFailed() {

    }

    private class MyCourseAdapter extends RecyclerView.Adapter<MyCourseAdapter.MyCourseViewHolder> {

        private List<MyCourseModel.DataBean> data;

        public MyCourseAdapter(List<MyCourseModel.DataBean> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public MyCourseAdapter.MyCourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated without attaching to parent, so the RecyclerView adds them itself.
            return new MyCourseAdapter.MyCourseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.free_course_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyCourseAdapter.MyCourseViewHolder holder, int position) {
            MyCourseModel.DataBean dataBean = data.get(position);
            holder.name.setText(dataBean.getCourseName());
            holder.des.setText("");//课程描述
            // Any positive schedule is shown as a percentage, and zero or a negative value shows
            // the not-watched label. Both branches set the same button text.
            if (dataBean.getSchedule() > 0) {
                holder.count.setText("已看到" + dataBean.getSchedule() + "%");//观看进度
                holder.tvVideoSee.setText("点击观看");
            } else {
                holder.count.setText("未看");//观看进度
                holder.tvVideoSee.setText("点击观看");
            }
            String image = dataBean.getCourseImgUrl();
            // A null or empty URL shows the placeholder directly. Otherwise Glide loads the URL
            // and falls back to the same placeholder on error.
            if (TextUtils.isEmpty(image))
                holder.cover.setImageResource(R.mipmap.holder_cover);
            else
                Glide.with(holder.itemView.getContext()).load(image).apply(new RequestOptions()
                        .error(R.mipmap.holder_cover)).into(holder.cover);
            // The listener captures this position's dataBean, so it is set again on every bind as
            // recycled holders receive new rows.
            holder.itemView.setOnClickListener(v -> {
                // A non-empty class id opens the class screen. Otherwise the course detail screen
                // gets the course id, mobile, logos and image URL.
                if (dataBean.getClassId() != null && !dataBean.getClassId().equals(""))
                    Navigation.getInstance().startCoursesActivity(holder.itemView.getContext(), dataBean.getClassId(), 1);
                else
                    Navigation.getInstance().startMyCourseDesActivity(holder.itemView.getContext(), dataBean.getCourseId(), dataBean.getMobile(), dataBean.getLogos(), dataBean.getCourseImgUrl());
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return data != null ? data.size() : 0;
        }

        public class MyCourseViewHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            TextView name;
            TextView des;
            TextView count;
            TextView tvVideoSee;

            public MyCourseViewHolder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.iv_course_cover_item);
                name = itemView.findViewById(R.id.tv_course_title_item);
                des = itemView.findViewById(R.id.tv_course_des_item);
                count = itemView.findViewById(R.id.tv_course_count_item);
                tvVideoSee = itemView.findViewById(R.id.tv_course_see);
            }
        }
    }

    @OnClick(R.id.ll_see_video)
    public void onViewClicked() {
        Log.e("DrmCourseActivity123", "onViewClicked: " + mClassId);
        Log.e("DrmCourseActivity123", "onViewClicked: " + mVideoId);
        Log.e("DrmCourseActivity123", "onViewClicked: " + mVideoName);
        // A stored class id takes priority. Otherwise the course detail screen opens with
        // courseId, which is still null if no record with a video has arrived.
        if (!StringUtils.isEmpty(mClassId)) {
            Navigation.getInstance().startCoursesActivity(this, mClassId, 1);
        } else if (mCourseData != null) {
            Navigation.getInstance().startMyCourseDesActivity(this, courseId, null, null, null);
        } else {
            Toast.makeText(this, "视频不存在！", Toast.LENGTH_LONG).show();
        }
    }

    public static String formatTime(long milli) {
        // Zero, negative values and anything of a full day or more render as 00:00, so the hour
        // field never exceeds 23.
        if (milli <= 0 || milli >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long time = milli / 1000;
        long seconds = time % 60;
        long minutes = time / 60 % 60;
        // For example, 3725000 ms gives time 3725, seconds 5, minutes 2 and hours 1, formatted as
        // 1:02:05. Hours are not zero-padded.
        long hours = time / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            // Under an hour, only minutes and seconds appear, both padded to two digits, e.g. 125
            // s gives 02:05.
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }
}
