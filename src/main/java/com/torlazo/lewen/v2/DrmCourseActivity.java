/*
 * Shows one course's page: a video player above two tabs (introduction and chapter list), plus a
 * button that opens either a buy dialog or a download dialog, depending on the BUY extra. initView
 * reads the intent extras and asks the presenter for the course, and onCourseClassSuccess then
 * builds the tabs and wires up the button. Playback starts when an EventBus VideoModel arrives:
 * initPlaySource stores the section list and index, coursePlay asks the presenter for that
 * section, and onPlaySuccess hands its quality list to the player. A handler counts watched
 * seconds while a video plays. saveProcess writes the position to the local VideoPositionBean
 * table and posts it to the server, and onPrepared later reads that table to resume.
 */
package com.torlazo.lewen.v2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.shinichi.library.tool.utility.ui.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.bean.DrmNextModel;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;
import com.weltavia.olibs.bean.SeactionModel;
import com.weltavia.olibs.player.QualityListBean;
import com.weltavia.olibs.player.SampleVideo;
import com.flyco.tablayout.SlidingTabLayout;
import com.torlazo.lewen.App;
import com.torlazo.lewen.R;
import com.torlazo.lewen.adapter.MyTabPagerAdapter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.download.entity.AddNewDownloadTaskEvent;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.CourseClassModel;
import com.torlazo.lewen.model.VideoModel;
import com.torlazo.lewen.model.VideoPositionBean;
import com.torlazo.lewen.ui.fragment.courses.CoursesIntroduceFragment;
import com.torlazo.lewen.ui.fragment.courses.VCourseChapterFragment;
import com.torlazo.lewen.ui.presenter.CoursesClassPresenter;
import com.torlazo.lewen.ui.view.ICourseClassView;
import com.torlazo.lewen.utils.Navigation;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.widget.dialog.BaseDialogFragment;
import com.torlazo.lewen.widget.dialog.CourseBuyDialog;
import com.torlazo.lewen.widget.dialog.DownLoadClassDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ym.greendao.gen.VideoPositionBeanDao;

public class DrmCourseActivity extends XActivity<CoursesClassPresenter> implements ICourseClassView {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.st_course)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.iv_cover_drm_class)
    ImageView cover;
    @BindView(R.id.tv_course_buy)
    TextView buyCourse;
    @BindView(R.id.playerSurfaceView)
    SampleVideo player;
    @BindView(R.id.tv_title_name)
    TextView title;

    private OrientationUtils orientationUtils;

    private String[] mTitles = {"课程简介", "课程章节"};
    private List<Fragment> pager;

    private String id;
    /**
     * Decides whether the cover image shows when tabs change. The first coursePlay call sets it to
     * false, and nothing here sets it back to true.
     */
    private boolean isShow = true;
    /**
     * Purchase flag taken from the BUY extra. With 0 the button reads as buy. With any other value
     * it reads as download, but a click acts only for 1.
     */
    private int isBuy = 0;

    /**
     * Read from SpUtils in initView. The buy button treats an empty string as not logged in.
     */
    private String userId = "";

    /**
     * Section currently loaded into the player. onPlaySuccess sets it and onPlayFailed clears it.
     * saveProcess and onPrepared read it for the section id and durations.
     */
    private SeactionModel.DataBean seactionTemp;
    /**
     * Set once the player first prepares. Until then, onDestroy skips the release and
     * onConfigurationChanged ignores rotation.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume, which blocks rotation handling while the activity is in
     * the background.
     */
    private boolean isPause;

    // 当前播放的视频在列表中的位置
    private int curentVideoPosition = 0;
    //当前视频请求资源
    private List<SeactionModel.DataBean> playLists;

    /**
     * Two messages drive playback timing. Message 1 is a one-second tick that adds to
     * reallyWatchTime and reposts itself, so a second queued copy would count each second twice.
     * Message 2 advances to the next section in playLists and posts DrmNextModel with the new
     * index; at the last index, or with no list, it stops the tick and shows that the chapter is
     * done.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                reallyWatchTime++;
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (msg.what == 2) {
                if (playLists != null && playLists.size() > 0) {
                    if (curentVideoPosition < playLists.size() - 1) {
                        // The pre-increment moves the index before the section is requested. With
                        // 3 sections at index 1 this plays index 2, and a later message 2 at index
                        // 2 falls into the else branch.
                        coursePlay(playLists.get(++curentVideoPosition));
                        EventBus.getDefault().post(new DrmNextModel(curentVideoPosition));
                    } else {
                        handler.removeMessages(1);
                        ToastUtil.getInstance()._short(DrmCourseActivity.this, "当前章节已播放完成");
                    }
                } else {
                    handler.removeMessages(1);
                    ToastUtil.getInstance()._short(DrmCourseActivity.this, "当前章节已播放完成");
                }
            }
        }
    };

    /**
     * URL of the last prepared stream. onPrepared compares against it to tell a repeated prepare
     * of the same source from a new one.
     */
    private String tempUrl = "";
    private VideoPositionBeanDao videoPositionBeanDao;
    /**
     * Seconds counted by the message-1 tick since the last prepare or play result. saveProcess
     * saves nothing while it is 0, and otherwise sends it as the real watch time.
     */
    private int reallyWatchTime = 0;

    /**
     * The course id goes in as "ID" and the purchase flag as "BUY"; initView reads both back.
     */
    public static Intent createIntent(Context context, String id, int buy) {
        Intent intent = new Intent(context, DrmCourseActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("BUY", buy);
        return intent;
    }

    @Override
    public void full() {
        super.full();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_drm_course;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so VideoModel events start playback only
        // while the activity is alive.
        EventBus.getDefault().register(this);

        id = getIntent().getStringExtra("ID");
        isBuy = getIntent().getIntExtra("BUY", 0);

        title.setText("我的课程");
        if (isBuy == 0) {
            buyCourse.setText("购买课程");
        } else {
            buyCourse.setText("下载课程");
        }
        userId = SpUtils.getString(this, "user_id", "");
        String product = SpUtils.getString(this, "pro", "");

        // The course details come back through onCourseClassSuccess or onCourseClassFailed.
        mvpPresenter.getCourseClass(id, userId, product);

        findViewById(R.id.iv_title_back).setOnClickListener(view -> onBackPressed());

        // The DAO must exist before any player callback runs, because onPrepared and saveProcess
        // both query it.
        videoPositionBeanDao = App.mainApplication.getDaoSession().getVideoPositionBeanDao();
        iniPlayer();

    }

    @Override
    protected CoursesClassPresenter createPresenter() {
        return new CoursesClassPresenter(this);
    }

    @Override
    public void onCourseClassSuccess(CourseClassModel.DataBean bean) {
        RequestOptions options = new RequestOptions().error(R.mipmap.holder_cover)
                .placeholder(R.mipmap.holder_cover);
        Glide.with(this).load(bean.getImgUrl()).apply(options).into(cover);
        if (player != null) {
            player.setMobile(bean.getMobile());
            player.setLogo(bean.getLogos());
        }
        pager = new ArrayList<>();
        pager.add(CoursesIntroduceFragment.newInstance(bean));
        pager.add(VCourseChapterFragment.newInstance(bean, ""));
        viewPager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager(), mTitles, pager));
        slidingTabLayout.setViewPager(viewPager, mTitles);
        viewPager.setCurrentItem(1, false);
        // Checked at tap time. An empty userId only shows a login prompt. With isBuy 0 the buy
        // dialog's choice opens the pay screen with amount 0.0 and this course id. With isBuy 1
        // the download dialog's choice posts an AddNewDownloadTaskEvent.
        buyCourse.setOnClickListener(view -> {
            if (userId.equals("")) {
                toastShow("请先登录");
            } else {
                if (isBuy == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("COURSE", bean);
                    CourseBuyDialog mCourseBuyDialog = (CourseBuyDialog) CourseBuyDialog.newInstance(CourseBuyDialog.class, bundle);
                    mCourseBuyDialog.setListener((dialog, list, grade) -> {
                        Navigation.getInstance().startCoursePayActivity(this, 0.0, list, grade, this.id);
                    });
                    mCourseBuyDialog.show(getSupportFragmentManager(), "BUY");
                } else if (isBuy == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CLASS_DOWNLOAD", bean);
                    DownLoadClassDialog dialog = (DownLoadClassDialog) BaseDialogFragment.newInstance(DownLoadClassDialog.class, bundle);
                    dialog.setListener((id, name, address) -> {
                        EventBus.getDefault().post(new AddNewDownloadTaskEvent(id, name, address));
                        ToastUtil.getInstance()._short(this, "添加下载成功");
                    });
                    dialog.show(getSupportFragmentManager(), "CLASS_DOWNLOAD");
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    if (isShow) {
                        cover.setVisibility(View.VISIBLE);
                    } else {
                        cover.setVisibility(View.GONE);
                    }
                } else {
                    if (isShow) {
                        cover.setVisibility(View.VISIBLE);
                    } else {
                        cover.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onCourseClassFailed() {

    }

    @Override
    public void onPlaySuccess(SeactionModel.DataBean dataBean) {
        reallyWatchTime = 0;
        seactionTemp = dataBean;
        List<QualityListBean> qualityList = seactionTemp.getQualityList();
        if (qualityList != null && qualityList.size() > 0) {
            toastShow("正在播放" + seactionTemp.getSectionName());
            player.setVisibility(View.VISIBLE);
            cover.setVisibility(View.GONE);
            player.setUp(qualityList, false, seactionTemp.getSectionName());
            player.getCurrentPlayer().startPlayLogic();
        } else {
            ToastUtil.getInstance()._short(DrmCourseActivity.this, "当前可播放资源为空");
        }
    }

    @Override
    public void onPlayFailed(String error) {
        reallyWatchTime = 0;
        seactionTemp = null;
        player.setVisibility(View.GONE);
        cover.setVisibility(View.VISIBLE);
        ToastUtil.getInstance()._long(DrmCourseActivity.this, error);

    }

    /**
     * Saves progress for the section being replaced before requesting the new one, because
     * seactionTemp is overwritten once the new result arrives.
     */
    public void coursePlay(SeactionModel.DataBean bean) {
        isShow = false;
        if (seactionTemp != null) {
            saveProcess(false);
        }
        mvpPresenter.singleFlow(userId, bean);
    }

    @Override
    protected void onResume() {
        // Resumes whichever player is in front, the full-window one or the embedded one.
        getCurPlay().onVideoResume();
        // The tick stopped by onPause goes on only when playback does.
        if (getCurPlay().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        super.onResume();
        isPause = false;
    }

    private void saveProcess(boolean isComplete) {
        Log.e("DrmCourseActivity123","saveProcess: ");
        // Nothing is saved when there is no section with qualities, or when the player is in error.
        if (player.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_ERROR || seactionTemp == null || seactionTemp.getQualityList() == null || seactionTemp.getQualityList().size() == 0) {
            return;
        }
        long currentPosition;
        // With isComplete, the full duration from getHwDuration is recorded. Otherwise it records
        // the player position in milliseconds divided by 1000; for example, 125400 ms saves 125.
        if (isComplete) {
            currentPosition = Long.parseLong(seactionTemp.getHwDuration());
        } else
            currentPosition = getCurPlay().getGSYVideoManager().getCurrentPosition() / 1000;
        // Picks the quality the player is using now, by its source index into the section's
        // quality list.
        QualityListBean quality = seactionTemp.getQualityList().get(player.getmSourcePosition());
        // A zero position or zero counted seconds means nothing was watched, so neither the local
        // row nor the server is updated.
        if (quality != null && currentPosition > 0 && reallyWatchTime != 0) {
            // Works as an upsert keyed by section id, since unique() expects at most one row per
            // video id. A missing row is inserted with an empty tag; an existing row has its
            // position updated.
            VideoPositionBean videoPositionBean = videoPositionBeanDao.queryBuilder().where(VideoPositionBeanDao.Properties.VideoId.eq(seactionTemp.getId())).build().unique();
            if (videoPositionBean == null) {
                videoPositionBean = new VideoPositionBean();
                videoPositionBean.setVideoId(seactionTemp.getId());
                videoPositionBean.setPosition(currentPosition);
                videoPositionBean.setTag("");
                videoPositionBeanDao.insert(videoPositionBean);
            } else {
                videoPositionBean.setPosition(currentPosition);
                videoPositionBeanDao.update(videoPositionBean);
            }
            // The server receives the position, the quality's duration and size, the asset id and
            // the counted seconds, all as strings. A status other than "0" shows the server's
            // message; a failed request is only logged.
            SaveWatchTimeHwBean saveWatchTimeHwBean = new SaveWatchTimeHwBean();
            saveWatchTimeHwBean.setToken(userId);
            saveWatchTimeHwBean.setSectionId(seactionTemp.getId());
            saveWatchTimeHwBean.setWatchTime("" + currentPosition);
            saveWatchTimeHwBean.setWatchTimeAll("" + quality.getQduration());
            saveWatchTimeHwBean.setHwSize("" + quality.getQsize());
            saveWatchTimeHwBean.setAssetId(seactionTemp.getHwassetId());
            saveWatchTimeHwBean.setHwDuration("" + quality.getQduration());
            saveWatchTimeHwBean.setRealityWatchTime("" + reallyWatchTime);
            addSubscription(apiStores().SaveWatchTime(saveWatchTimeHwBean), new ApiCallback<CodeModel>() {
                @Override
                public void onSuccess(CodeModel model) {
                    if (model.getStatus().equals("0")) {
                        Log.e("DrmCourseActivity", "Save Success");
                    } else {
                        toastShow(model.getMessage());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    Log.e("DrmCourseActivity", "Save Error");

                }

                @Override
                public void onFinish() {
                    Log.e("DrmCourseActivity", "onFinish");

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();

        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Progress is saved before pausing and before the tick is removed, so the position and
        // counted seconds are read as they stood.
        saveProcess(false);
        getCurPlay().onVideoPause();
        handler.removeMessages(1);
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The player is released only if it ever prepared.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        // Drops any pending tick or auto-next message so that none runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    private void iniPlayer() {
        // Hides the size switch and the back button and shows the title. OrientationUtils starts
        // disabled, so the sensor does not rotate the screen; fullscreen happens only through the
        // button.
        player.setNeedLockFull(true);
        player.getmSwitchSize().setVisibility(View.GONE);
        player.getTitleTextView().setVisibility(View.VISIBLE);
        player.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, player);

        orientationUtils.setEnable(false);

        //设置旋转
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forces landscape only when not already landscape, then opens the player's full
                // window. While that window exists, getCurPlay returns its player.
                if (orientationUtils.getIsLand() != 1) {
                    //设置横屏
                    orientationUtils.resolveByClick();
                }
                player.startWindowFullscreen(DrmCourseActivity.this, true, true);
            }
        });

        //是否可以滑动调整
        player.setIsTouchWiget(true);

        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                Log.e("DrmCourseActivity123","onPrepared: url---"+url);
                orientationUtils.setEnable(false);
                isPlay = true;
                // Each prepare restarts the watch counter and the tick, leaving one tick chain.
                reallyWatchTime = 0;
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 1000);
                //同一个资源不再跳转，只取消自动播放下一集
                if (tempUrl.equals(url)) {
                    Log.e("DrmCourseActivity123","onPrepared: tempUrl-1-"+tempUrl);
                    handler.removeMessages(2);
                } else {
                    tempUrl = url;
                    Log.e("DrmCourseActivity123","onPrepared: tempUrl-2-"+tempUrl);
                    if (seactionTemp != null && videoPositionBeanDao != null) {
                        VideoPositionBean videoPositionBean = videoPositionBeanDao.
                                queryBuilder().where(VideoPositionBeanDao.Properties.VideoId.eq(seactionTemp.getId())).build().unique();
                        // The local row takes precedence over the server's watch time. It seeks
                        // only when the saved seconds are below the section total: 90 of 600 seeks
                        // to 90000 ms, while 600 of 600 starts from the beginning.
                        if (videoPositionBean != null) {
                            if (videoPositionBean.getPosition() < seactionTemp.getWatchTimeAll()) {
                                getCurPlay().seekTo(videoPositionBean.getPosition() * 1000);
                            }
                        } else {
                            // A server watch time of 0 means no progress, so playback stays at the
                            // start.
                            if (seactionTemp.getWatchTime() == 0) {
                                return;
                            }
                            if (seactionTemp.getWatchTime() < seactionTemp.getWatchTimeAll()) {
                                getCurPlay().seekTo(seactionTemp.getWatchTime() * 1000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Records the full duration as watched before deciding whether to advance.
                saveProcess(true);
                if (playLists != null && playLists.size() > 0) {
                    // If this is not the last section, message 2 plays the next one after 3
                    // seconds. If the same URL prepares again in between, onPrepared cancels it.
                    if (curentVideoPosition < playLists.size() - 1) {
                        ToastUtil.getInstance()._long(DrmCourseActivity.this, "视频即将自动进入下一集");
                        handler.sendEmptyMessageDelayed(2, 3000);
                    } else {
                        handler.removeMessages(1);
                        ToastUtil.getInstance()._short(DrmCourseActivity.this, "当前章节已播放完成");
                    }
                } else {
                    handler.removeMessages(1);
                    ToastUtil.getInstance()._short(DrmCourseActivity.this, "当前章节已播放完成");
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // Stops the tick and any pending auto-next, so an errored source neither counts
                // time nor jumps ahead.
                super.onPlayError(url, objects);
                Log.e("DrmCourseActivity123","onPlayError: ");
                handler.removeMessages(1);
                handler.removeMessages(2);
                ToastUtil.getInstance()._short(DrmCourseActivity.this, "播放出错");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                // Restores portrait orientation after leaving fullscreen.
                super.onQuitFullscreen(url, objects);
                //全屏归来检查一下屏幕方向问题
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                // A stop pauses counting and cancels auto-next; the resume callbacks below restart
                // the tick.
                super.onClickStop(url, objects);
                handler.removeMessages(1);
                handler.removeMessages(2);
                Log.e("DrmCourseActivity123","saveProcess: "+reallyWatchTime);
            }
            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                handler.removeMessages(1);
                handler.removeMessages(2);
                Log.e("DrmCourseActivity123","saveProcess: "+reallyWatchTime);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                // Restarts the one-second tick after the user resumes.
                super.onClickResume(url, objects);
                handler.sendEmptyMessageDelayed(1, 1000);
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化资源
     */
    private void initPlaySource(List<SeactionModel.DataBean> list, int position) {
        // Stores the list and index for auto-next. The position must be a valid index into the
        // list.
        playLists = list;
        curentVideoPosition = position;
        coursePlay(list.get(position));
    }

    private GSYVideoPlayer getCurPlay() {
        // Returns the full-window player while fullscreen is open, otherwise the embedded one, so
        // pause, resume, seek and position all act on the visible player.
        if (player.getFullWindowPlayer() != null) {
            return player.getFullWindowPlayer();
        }
        return player;
    }

    /**
     * #######屏幕方向监听处理#########
     **/

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Subscribe
    public void startInitSourcePlay(VideoModel model) {
        initPlaySource(model.getModel(), model.getPosition());
    }

}
