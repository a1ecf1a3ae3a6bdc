/*
 * Drives the college tab. On every resume it reads the saved profession ("pro"), user id and
 * upload address from SpUtils and asks CollagePresenter for college data, and the presenter
 * answers through the ICollegeView callbacks. onCollegeSuccess fills the banner and the
 * recommended-course list, and the play and appointment callbacks open the player or show a toast.
 * Shortcut buttons, routed through collegeClick, open other screens or post a HomePagerBean on
 * EventBus. The banner is told about resume and pause alongside the fragment.
 */
package com.torlazo.lewen.v2;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.levey.bannerlib.RxBanner;
import cn.levey.bannerlib.data.RxBannerConfig;
import cn.levey.bannerlib.impl.RxBannerClickListener;

import com.torlazo.lewen.R;
import com.torlazo.lewen.adapter.MyCollegeAdapter;
import com.torlazo.lewen.base.XFragment;
import com.torlazo.lewen.model.FreeCoursePlayModel;
import com.torlazo.lewen.model.bean.CollegeBean;
import com.torlazo.lewen.model.bean.HomePagerBean;
import com.torlazo.lewen.ui.presenter.CollagePresenter;
import com.torlazo.lewen.ui.view.ICollegeView;
import com.torlazo.lewen.utils.GlideLoader;
import com.torlazo.lewen.utils.Navigation;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v4.CalActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VCollegeFragment extends XFragment<CollagePresenter> implements ICollegeView {

    @BindView(R.id.tv_calender_count_down)
    TextView countDown;
    @BindView(R.id.rv_recommend_college)
    RecyclerView recommend;
    @BindView(R.id.rv_college_live)
    RecyclerView live;
    @BindView(R.id.college_banner)
    RxBanner banner;
    @BindView(R.id.tv_college_top_title)
    TextView title;
    @BindView(R.id.cl_know)
    ConstraintLayout know;
    /**
     * Banner image URLs, emptied and refilled on each successful load so that repeated resumes do
     * not pile up old entries.
     */
    private List<String> imgs = new ArrayList<>();
    private String shareName;
    private String shareImg;
    @Override
    public void initView() {
        super.initView();
        RxBannerConfig config = new RxBannerConfig();
        config.setEmptyViewText("");
        banner.setLoader(new GlideLoader());
        banner.setConfig(config);
    }

    @Override
    public void initListener() {
        super.initListener();
        title.setOnClickListener(v->{
            // An empty stored user id, which is also the default when none is saved, is treated as
            // logged out, so a login toast appears instead of the profession screen.
            if (SpUtils.getString(getContext(),"user_id", "").equals("")) {
                Toast.makeText(mActivity, "请登录", Toast.LENGTH_SHORT).show();
            }else {
                // Stores "know" as "1" in SpUtils, then opens the profession screen with false as
                // its flag.
                SpUtils.put(getContext(), "know","1");
                Navigation.getInstance().startProfressionActivity(getActivity(),false);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The null check skips forwarding when the banner field is not bound.
        if (null != banner)
            banner.onResume();
        // The saved profession defaults to "全部" and becomes the title, but that value is sent to
        // the presenter as an empty string. Example: with nothing saved, the title is "全部" and the
        // request gets ""; with "X" saved, both use "X".
        String pro = SpUtils.getString(getActivity(), "pro", "全部");
        title.setText(SpUtils.getString(getActivity(),"pro","全部"));
        // This runs on every resume, so a profession saved while the fragment was hidden is used
        // the next time it comes back; the last argument is a fixed 5.
        mPresenter.getCollege(pro.equals("全部") ? "" : pro
                , SpUtils.getString(getActivity(), "user_id", "")
                ,SpUtils.getString(getContext(),"upload_address","")
                , 5);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != banner)
            banner.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.college_v_fragment;
    }

    @Override
    protected CollagePresenter createPresenter() {
        return new CollagePresenter(this);
    }

    @OnClick({R.id.tv_college_netcourse, R.id.tv_college_relive,
            R.id.tv_college_zjmk, R.id.tv_college_subject,
            R.id.tv_college_live, R.id.tv_college_free,
            R.id.cl_calendar})
    void collegeClick(View view) {
        switch (view.getId()) {
            case R.id.cl_calendar:
                toClass(getContext(), CalActivity.class);
                break;
            case R.id.tv_college_netcourse:
                // Unlike onResume, this lookup defaults the profession to an empty string when
                // none is saved.
                Navigation.getInstance().startMoreCourseActivity(getContext(),SpUtils.getString(getContext(),"pro",""));
                break;
            case R.id.tv_college_zjmk:
                Navigation.getInstance().startExamSiteActivity(getContext());
                break;
            case R.id.tv_college_subject:
                // Page 2 goes to every EventBus subscriber, and VHomeActivity.switchPage acts only
                // on pages 0 and 1.
                EventBus.getDefault().post(new HomePagerBean(2));
                break;
            case R.id.tv_college_free:
                Navigation.getInstance().startMoreCourseActivity(getContext(),SpUtils.getString(getContext(),"pro",""));
                break;
            case R.id.tv_college_relive:
                break;
            case R.id.tv_college_live:
                break;
        }
    }

    @Override
    public void onCollegeSuccess(CollegeBean.DataBean data) {
        // The list is cleared first because this callback follows every onResume request.
        imgs.clear();
        List<CollegeBean.DataBean.BannerlistBean> list = data.getBannerlist();
        for (int i = 0; i < list.size(); i++) {
            imgs.add(list.get(i).getImageurl());
        }
        // Hands the refreshed URL list to the banner, attaches a click listener and starts the
        // rotation.
        if (null != imgs && null != banner)
            banner.setDatas(imgs).setOnBannerClickListener(new RxBannerClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                }

                @Override
                public void onItemLongClick(int position, Object data) {

                }
            }).start();
        // A new adapter is built on each success, so the list shows the latest data; 2 is passed
        // along with it.
        recommend.setLayoutManager(new LinearLayoutManager(getContext()));
        recommend.setAdapter(new MyCollegeAdapter(getContext(), 2, data));
        live.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCollegeFailed() {

    }

    private static final String TAG = "VCollegeFragment";

    /**
     * Starts the given activity class with a plain intent that carries no extras.
     */
    public void go(Class t) {
        Intent intent = new Intent(getContext(), t);
        startActivity(intent);
    }

    @Override
    public void onPlaySuccess(FreeCoursePlayModel.DataBean data) {
        Log.e(TAG, "onPlaySuccess: " + data.getVideoId());
        // A null or empty video id ends the call, so the player never opens without a video.
        if (data.getVideoId() == null || data.getVideoId().equals("")) {
            return;
        }
        Navigation.getInstance().startPlayerActivity(getContext(), data.getVideoId(), data.getLogos()
                , data.getMobile(), shareName, shareImg);
    }

    @Override
    public void onPlayFailed(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAppointSuccess(String code) {
        // Code "0" confirms the booking and "1" reports a repeat; any other code shows nothing.
        if (code.equals("0")) {
            Toast.makeText(mActivity, "预约成功", Toast.LENGTH_SHORT).show();
        } else if (code.equals("1")) {
            Toast.makeText(mActivity, "不可重复预约", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void attachView() {
    }
}
