/*
 * Shows a course's chapters and plays their sections in an embedded video player. initView reads
 * the intent extras, sets up the player and asks the presenter for the chapter list.
 * onMyCourseAllDataSuccess builds the expandable adapter, and expanding a chapter fetches its
 * sections into the shared chidData map, keyed by group position. Tapping a section saves the
 * previous section's progress and asks the presenter to resolve playback; onPlaySuccess then
 * starts the stream. A Handler counts seconds of real playback and schedules auto-advance, and
 * saveProcess stores the position in the local database and reports it to the server on section
 * change, pause and completion.
 */
package com.torlazo.lewen.ui.activity.college;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.bean.SaveWatchTimeHwBean;
import com.weltavia.olibs.bean.SeactionModel;
import com.weltavia.olibs.player.QualityListBean;
import com.weltavia.olibs.player.SampleVideo;
import com.weltavia.olibs.utils.ToastUtil;
import com.torlazo.lewen.App;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.download.entity.AddNewDownloadTaskEvent;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.CodeModel;
import com.torlazo.lewen.model.CourseChapterListModel;
import com.torlazo.lewen.model.VideoPositionBean;
import com.torlazo.lewen.ui.presenter.MyCourseDesPresenter;
import com.torlazo.lewen.ui.view.IMyCourseDesView;
import com.torlazo.lewen.utils.AppUtils;
import com.torlazo.lewen.utils.SpUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import ym.greendao.gen.VideoPositionBeanDao;

/**
 * Acts as the view for MyCourseDesPresenter, which delivers the chapter list and the resolved
 * section through the IMyCourseDesView callbacks; section lists and progress saves are sent
 * directly through apiStores().
 */
public class MyDrmCourseDesActivity extends XActivity<MyCourseDesPresenter> implements IMyCourseDesView {

    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.iv_holder)
    ImageView holder;
    @BindView(R.id.playerSurfaceView)
    SampleVideo player;
    private static final String TAG = "MyDrmCourseDesActivity";
    /**
     * Course id from the intent, used only to request the chapter list.
     */
    private String mCourseID;
    @BindView(R.id.tv_cc_title)
    TextView tvCcTitle;
    @BindView(R.id.rv_cc_content)
    ExpandableListView rvCcContent;
    /**
     * Read from SpUtils under "user_id"; sent as the user for chapter and section requests and as
     * the token in progress saves.
     */
    private String userId = "";
    public List<String> mList;
    private String coverImg;
    private boolean isPause;
    private boolean isPlay;
    /**
     * 当前课件名
     */
    private String mSectionName;
    /**
     * The section list of the chapter the current section was picked from; auto-advance walks it
     * by curentVideoPosition.
     */
    private List<SeactionModel.DataBean> playLists;
    /**
     * The section now loaded. onPlayFailed sets it to null, which makes saveProcess return early
     * and skips position restore in onPrepared.
     */
    private SeactionModel.DataBean seactionTemp;
    /**
     * 从上个页面传来的mobile
     */
    private String mobile;
    /**
     * 视频logo
     */
    private String logos;
    private OrientationUtils orientationUtils;
    /**
     * Chapter name taken from the last expanded group; used in the "now playing" title.
     */
    private String courseRoot;

    /**
     * Extras are paired with initView by key: the course id goes under "DATABEAN" and mobile
     * under "COURSEID", and both sides must change together.
     */
    public static Intent createIntent(Context context, String courseId, String mobile, String logos, String coverImg) {
        Intent i = new Intent(context, MyDrmCourseDesActivity.class);
        i.putExtra("DATABEAN", courseId);
        i.putExtra("COURSEID", mobile);
        i.putExtra("LOGOS", logos);
        i.putExtra("COVERIMG", coverImg);
        return i;
    }


    /**
     * 全屏显示
     */
    @Override
    public void full() {
        super.full();
        // Keeps the screen awake while this screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_drm_ijk_course;
    }

    @Override
    protected void initView() {
        mCourseID = getIntent().getStringExtra("DATABEAN");
        mobile = getIntent().getStringExtra("COURSEID");
        userId = SpUtils.getString(this, "user_id", "");
        mList = new ArrayList<>();
        coverImg = getIntent().getStringExtra("COVERIMG");
        logos = getIntent().getStringExtra("LOGOS");
        // The player stays hidden behind the cover image until onPlaySuccess receives at least one
        // playable quality entry.
        player.setVisibility(View.GONE);
        holder.setVisibility(View.VISIBLE);
        // Runs before any playback can start, because the callbacks it installs drive the tick
        // counter, position restore and auto-advance.
        iniPlayer();
        // The result arrives in onMyCourseAllDataSuccess or onMyCourseDataFailed.
        mvpPresenter.getMyCourseAllChapter(mCourseID, userId);
        Glide.with(this).load(coverImg).apply(new RequestOptions()
                .error(R.mipmap.holder_cover)
                .placeholder(R.mipmap.holder_cover)).into(holder);
        // onPrepared skips restoring a saved position while this DAO is still null.
        videoPositionBeanDao = App.mainApplication.getDaoSession().getVideoPositionBeanDao();
        findViewById(R.id.iv_title_back).setOnClickListener(view -> onBackPressed());
        title.setText("我的课程");
    }

    @Override
    protected MyCourseDesPresenter createPresenter() {
        return new MyCourseDesPresenter(this);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    private void iniPlayer() {
        // Mobile and logo reach the player only when non-empty, so an absent extra leaves the
        // player's own settings in place.
        if (!TextUtils.isEmpty(mobile)) {
            player.setMobile(mobile);
        }
        if (!TextUtils.isEmpty(logos)) {
            player.setLogo(logos);
        }
        player.getmSwitchSize().setVisibility(View.GONE);
        player.getTitleTextView().setVisibility(View.VISIBLE);
        player.getBackButton().setVisibility(View.GONE);
        player.setNeedLockFull(true);
        // Created disabled, so turning the device does not rotate the video; landscape is entered
        // only through the fullscreen button below.
        orientationUtils = new OrientationUtils(this, player);
        orientationUtils.setEnable(false);
        player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotates to landscape only when not already landscape, then opens the fullscreen
                // window player.
                if (orientationUtils.getIsLand() != 1) {
                    orientationUtils.resolveByClick();
                }
                player.startWindowFullscreen(MyDrmCourseDesActivity.this, true, true);
            }
        });
        player.setIsTouchWiget(true);
        player.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                Log.e(TAG, "onPrepared: ");
                orientationUtils.setEnable(false);
                // isPlay gates the release in onDestroy and configuration handling;
                // reallyWatchTime restarts so a new stream's seconds are counted from zero, by one
                // tick chain only.
                isPlay = true;
                reallyWatchTime = 0;
                handler.removeMessages(MSG_PLAY_TICK);
                handler.sendEmptyMessageDelayed(MSG_PLAY_TICK, 1 * 1000);
                // When the same URL is prepared a second time, the saved position is not applied
                // again, and any pending auto-advance is cancelled.
                if (tempUrl.equals(url)) {
                    handler.removeMessages(MSG_NEXT_VIDEO);
                    return;
                }
                tempUrl = url;
                // The locally saved position, in seconds, wins over the server's watch time.
                // Example: a local position of 120 with a total of 600 seeks to 120000 ms. A local
                // position of 600 is not below the total, so playback starts from zero. With no
                // local row, the server's watchTime is used only when it is non-zero and below the
                // total.
                if (seactionTemp != null && videoPositionBeanDao != null) {
                    VideoPositionBean videoPositionBean = videoPositionBeanDao.queryBuilder().where
                            (VideoPositionBeanDao.Properties.VideoId.eq(seactionTemp.getId())).build().unique();
                    if (videoPositionBean != null) {
                        long position = videoPositionBean.getPosition();
                        if (position < seactionTemp.getWatchTimeAll()) {
                            getCurPlay().seekTo(position * 1000);
                        }
                    } else {
                        if (seactionTemp.getWatchTime() != 0 && seactionTemp.getWatchTime() <
                                seactionTemp.getWatchTimeAll()) {
                            getCurPlay().seekTo(seactionTemp.getWatchTime() * 1000);
                        }
                    }
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                saveProcess(true);
                // If another section follows, a toast is shown and MSG_NEXT_VIDEO is posted 3 s
                // later. Example: 5 sections at index 3 advances, but at index 4 the chapter ends,
                // the index becomes -1 and the row highlight is cleared.
                if (playLists != null && playLists.size() > 0 &&
                        curentVideoPosition < playLists.size() - 1) {
                    ToastUtil.showToast(MyDrmCourseDesActivity.this, "视频即将自动进入下一集");
                    handler.sendEmptyMessageDelayed(MSG_NEXT_VIDEO, 3 * 1000);
                } else {
                    curentVideoPosition = -1;
                    handler.removeMessages(MSG_PLAY_TICK);
                    reallyWatchTime = 0;
                    contentAdapter.setSelectChild(curentVideoPosition);
                    ToastUtil.showToast(MyDrmCourseDesActivity.this, "当前章节已播放完成");
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                Log.e(TAG, "onPlayError: ");
                // On error, both watch-time counting and a pending auto-advance stop.
                handler.removeMessages(MSG_PLAY_TICK);
                handler.removeMessages(MSG_NEXT_VIDEO);
                ToastUtil.showToast(MyDrmCourseDesActivity.this, "播放出错");
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                // Stopping playback from the player ends the one-second tick, so paused time is
                // not added to reallyWatchTime.
                handler.removeMessages(MSG_PLAY_TICK);
                handler.removeMessages(MSG_NEXT_VIDEO);
                Log.e(TAG, "saveProcess: " + reallyWatchTime);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
                super.onClickStopFullscreen(url, objects);
                handler.removeMessages(MSG_PLAY_TICK);
                handler.removeMessages(MSG_NEXT_VIDEO);
                Log.e(TAG, "saveProcess: " + reallyWatchTime);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                // Resuming from the player starts the tick chain again.
                handler.sendEmptyMessageDelayed(MSG_PLAY_TICK, 1 * 1000);
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                handler.sendEmptyMessageDelayed(MSG_PLAY_TICK, 1 * 1000);
            }

        });
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onMyCourseDataFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }


    @Override
    public void onMyCourseAllDataSuccess(ArrayList<CourseChapterListModel.DataBean> data) {
        // The adapter is built only for a non-empty list. It holds the activity's chidData map, so
        // sections fetched later appear after setChildData.
        if (data != null && data.size() > 0) {
            contentAdapter = new MyContentExpandAdapter(this);
            rvCcContent.setAdapter(contentAdapter);
            contentAdapter.setData(data, chidData);
            // Returning true consumes the click, so the list never expands a group on its own. A
            // group opens only after getChildData loads its sections, and its sections are fetched
            // again on each expand.
            rvCcContent.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    //当父item展开时
                    if (rvCcContent.isGroupExpanded(groupPosition)) {
                        rvCcContent.collapseGroup(groupPosition);
                    } else {
                        CourseChapterListModel.DataBean item = (CourseChapterListModel.DataBean) contentAdapter.getGroup(groupPosition);
                        if (item != null) {
                            // The group position is recorded before the request, so the callback
                            // expands the group that asked for the sections.
                            mClickIndex = groupPosition;
                            courseRoot = item.getCourseChapterName();
                            getChildData(item);
                        }
                    }
                    return true;
                }
            });
            rvCcContent.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Returns false; section rows handle their own clicks through the listener set
                    // in getChildView.
                    return false;
                }
            });
        }
        // The listener is empty, so tapping this view does nothing.
        findViewById(R.id.tv_zx).setOnClickListener(view -> {

        });
    }

    @Override
    public void onPlaySuccess(SeactionModel.DataBean item) {
        // The counter restarts for the new section. setUp takes the quality list and uses the
        // section name as the title. startPlayLogic goes to the current player, which is the
        // fullscreen one if it is open.
        reallyWatchTime = 0;
        this.seactionTemp = item;
        mSectionName = seactionTemp.getSectionName();
        List<QualityListBean> qualityList = seactionTemp
                .getQualityList();
        if (qualityList != null && qualityList.size() > 0) {
            toastShow("正在播放" + mSectionName);
            player.setVisibility(View.VISIBLE);
            holder.setVisibility(View.GONE);
            player.setUp(qualityList, false, mSectionName);
            player.getCurrentPlayer().startPlayLogic();
        } else {
            ToastUtil.showToast(this, "当前可播放资源为空");
        }
    }

    @Override
    public void onPlayFailed(String msg) {
        // Clearing the section makes later saveProcess calls return early until another section
        // plays.
        reallyWatchTime = 0;
        seactionTemp = null;
        mSectionName = msg;
        player.setVisibility(View.GONE);
        holder.setVisibility(View.VISIBLE);
        ToastUtil.showToast(this, msg);
    }


    /**
     * Saves progress while seactionTemp still points to the outgoing section. This must happen
     * before the request, because onPlaySuccess replaces seactionTemp.
     */
    public void coursePlay(SeactionModel.DataBean item) {
        if (seactionTemp != null) {
            saveProcess(false);
        }
        mvpPresenter.singleFlow(userId, item);
    }


    /**
     * 初始化视频播放源
     */
    private void initPlaySource(List<SeactionModel.DataBean> items, final int clickChild) {
        // The chosen chapter's list and index become the auto-advance state.
        playLists = items;
        curentVideoPosition = clickChild;
        coursePlay(items.get(clickChild));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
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
        // Progress is saved before the video pauses, while the player still reports the current
        // position. The tick stops so background time is not counted.
        saveProcess(false);
        getCurPlay().onVideoPause();
        handler.removeMessages(MSG_PLAY_TICK);
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released only if a stream was ever prepared. Clearing the handler stops
        // pending ticks and auto-advance from running after destroy.
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void getChildData(CourseChapterListModel.DataBean item) {
        // The group index is captured when the request starts, so a later group click cannot
        // redirect this response.
        final int index = mClickIndex;
        addSubscription(apiStores().courseSectionList(item.getId(), userId, 1), new ApiCallback<SeactionModel>() {

            @Override
            public void onSuccess(SeactionModel model) {
                // Status "0" with a non-empty list is the only success case; sections are cached
                // under the group that asked for them.
                if (model.getStatus().equals("0") &&
                        model.getData() != null && model.getData().size() > 0) {
                    chidData.put(index, model.getData());
                    contentAdapter.setChildData(chidData);
                    rvCcContent.expandGroup(index, true);
                } else {
                    Toast.makeText(MyDrmCourseDesActivity.this, "当前章下暂无内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                Toast.makeText(MyDrmCourseDesActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Group position of the chapter last clicked for expansion.
     */
    private int mClickIndex = 0;


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        // The tick stopped by onPause goes on only when playback does.
        if (getCurPlay().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_PLAYING) {
            handler.removeMessages(MSG_PLAY_TICK);
            handler.sendEmptyMessageDelayed(MSG_PLAY_TICK, 1 * 1000);
        }
        super.onResume();
        isPause = false;
    }

    /**
     * URL of the last prepared stream. It starts empty, so the first prepare always restores a
     * saved position.
     */
    private String tempUrl = "";

    /**
     * Nothing is stored or sent while the current player is in error, when no section is
     * loaded, or when the section has no quality entries.
     */
    private void saveProcess(boolean isComplete) {
        Log.e(TAG, "saveProcess: ");
        if (player.getCurrentPlayer().getCurrentState() == GSYVideoPlayer.CURRENT_STATE_ERROR) {
            return;
        }
        if (seactionTemp == null || seactionTemp.getQualityList() == null || seactionTemp
                .getQualityList().size() == 0) return;
        long currentPosition;
        // On completion the section's hwDuration string is parsed as whole seconds. Otherwise the
        // player's millisecond position is divided by 1000, so 125400 ms becomes 125.
        if (isComplete) {
            currentPosition = Long.parseLong(seactionTemp.getHwDuration());
        } else {
            currentPosition = getCurPlay().getGSYVideoManager().getCurrentPosition() / 1000;
        }
        // The quality entry is picked by the player's current source index and supplies the
        // duration and size sent below.
        QualityListBean qualityListBean = seactionTemp.getQualityList().get(player.getmSourcePosition());
        Log.e(TAG, "saveProcess: " + currentPosition);
        // Nothing is saved at position zero, or when no second was counted since the last prepare,
        // as when pausing within the first second.
        if (qualityListBean == null || currentPosition <= 0 || reallyWatchTime == 0) return;
        // Updates the existing row for this section id, or inserts one, so each section keeps one
        // local position.
        VideoPositionBean videoPositionBean = videoPositionBeanDao.queryBuilder().where
                (VideoPositionBeanDao.Properties.VideoId.eq(seactionTemp.getId())).build().unique();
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
        // The server receives the position as watchTime, the quality's duration as both
        // watchTimeAll and hwDuration, and the counted seconds as realityWatchTime, all as
        // strings.
        final SaveWatchTimeHwBean bean = new SaveWatchTimeHwBean();
        bean.setToken(userId);
        bean.setSectionId(seactionTemp.getId());
        bean.setWatchTime(currentPosition + "");
        bean.setWatchTimeAll(qualityListBean.getQduration() + "");
        bean.setHwSize(qualityListBean.getQsize() + "");
        bean.setAssetId(seactionTemp.getHwassetId());
        bean.setHwDuration(qualityListBean.getQduration() + "");
        bean.setRealityWatchTime(reallyWatchTime + "");
        addSubscription(apiStores().SaveWatchTime(bean), new ApiCallback<CodeModel>() {

            @Override
            public void onSuccess(CodeModel model) {
                // A status other than "0" shows the server's message; a network failure is only
                // logged.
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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes go to the player only after a stream has been prepared and while
        // the screen is not paused.
        if (isPlay && !isPause) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private MyContentExpandAdapter contentAdapter;
    /**
     * Returns the fullscreen window player when one exists, otherwise the embedded one, so pause,
     * resume, seek and position reads reach the player that is showing.
     */
    private GSYVideoPlayer getCurPlay() {
        if (player.getFullWindowPlayer() != null) {
            return player.getFullWindowPlayer();
        }
        return player;
    }

    /**
     * Index into playLists of the playing section; -1 after the last section of a chapter ends.
     */
    private int curentVideoPosition = 0;
    /**
     * Message code for the delayed auto-advance posted by onAutoComplete.
     */
    private static final int MSG_NEXT_VIDEO = 2;
    /**
     * Message code for the self-reposting one-second watch-time tick.
     */
    private static final int MSG_PLAY_TICK = 1;
    /**
     * Seconds of actual playback counted since the last prepare or section switch.
     */
    private int reallyWatchTime = 0;
    private VideoPositionBeanDao videoPositionBeanDao;
    /**
     * A Handler made without a Looper binds to the thread that creates it. Here that is the
     * activity's thread, so its messages run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick counts one second of actual playback and re-posts itself. Stop and error
            // callbacks and onPause remove it and resumes re-post it, so paused time is not counted.
            if (msg.what == MSG_PLAY_TICK) {
                reallyWatchTime++;
                handler.sendEmptyMessageDelayed(MSG_PLAY_TICK, 1 * 1000);
            } else if (msg.what == MSG_NEXT_VIDEO) {
                // The index is advanced before use. Example: at index 1 of 3, section 2 plays and
                // its row is highlighted. Only the child index changes, so the highlighted group
                // stays the one last tapped.
                if (playLists != null && playLists.size() > 0 &&
                        curentVideoPosition < playLists.size() - 1) {
                    coursePlay(playLists.get(++curentVideoPosition));
                    contentAdapter.setSelectChild(curentVideoPosition);
                } else {
                    curentVideoPosition = -1;
                    handler.removeMessages(MSG_PLAY_TICK);
                    contentAdapter.setSelectChild(curentVideoPosition);
                    ToastUtil.showToast(MyDrmCourseDesActivity.this, "当前章节已播放完成");
                }
            }
        }
    };
    /**
     * Groups are chapters from rootData, and children are section lists looked up in chidData by
     * group position. A section row is highlighted only when both selectGroup and selectChild
     * match it.
     */
    public class MyContentExpandAdapter extends BaseExpandableListAdapter {

        private ArrayList<CourseChapterListModel.DataBean> rootData;
        private Map<Integer, List<SeactionModel.DataBean>> chidData;

        /**
         * -1 in either selection field means no row is highlighted.
         */
        private int selectGroup = -1;
        private int selectChild = -1;
        private LayoutInflater mInflater;

        public MyContentExpandAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }


        @Override
        public int getGroupCount() {
            return rootData != null ? rootData.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return rootData != null ? rootData.get(groupPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return chidData != null ? chidData.get(groupPosition).size() : 0;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return chidData != null ? chidData.get(groupPosition).get(childPosition) : null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
            // One ViewChild class serves group and section rows, and each row type fills only its
            // own fields; the holder is kept in the view's tag for reuse.
            ViewChild holder;
            if (convertView == null) {
                holder = new ViewChild();
                convertView = mInflater.inflate(R.layout.chapter_root_item, null);
                holder.textView = convertView.findViewById(R.id.tv_child_chapter_name);
                holder.textViewCount = convertView.findViewById(R.id.tv_child_chapter_count);
                holder.rootstate = convertView.findViewById(R.id.iv_ec);
                convertView.setTag(holder);
            } else {
                holder = (ViewChild) convertView.getTag();
            }
            // The arrow icon follows the expanded state passed in by the list.
            if (isExpanded) {
                holder.rootstate.setImageResource(R.mipmap.des_expand);
            } else {

                holder.rootstate.setImageResource(R.mipmap.des_collapse);
            }
            holder.textView.setText(rootData.get(groupPosition).getCourseChapterName());
            // The section count comes from the chapter's own size field, not from the loaded list,
            // so it shows before the sections are fetched.
            holder.textViewCount.setText("共" + rootData.get(groupPosition).getCourseSectionSize() + "节");
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
            ViewChild holder;
            if (convertView == null) {
                holder = new ViewChild();
                convertView = mInflater.inflate(R.layout.ccsection_item, null);
                holder.textViewChild = convertView.findViewById(R.id.tv_seaction_name);
                holder.tvSchedule = convertView.findViewById(R.id.tv_schedule);
                holder.line = convertView.findViewById(R.id.line_cc);
                holder.ivDownload = convertView.findViewById(R.id.iv_download);
                holder.seactionRoot = convertView.findViewById(R.id.ll_seaction);
                convertView.setTag(holder);
            } else {
                holder = (ViewChild) convertView.getTag();
            }
            final List<SeactionModel.DataBean> dataBeans = chidData.get(groupPosition);
            final SeactionModel.DataBean dataBean = dataBeans.get(childPosition);
            holder.textViewChild.setText(dataBean.getSectionName());
            // The divider is shown only under the last section of a chapter.
            if (childPosition == dataBeans.size() - 1) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            int watchTime = dataBean.getWatchTime();
            int watchTimeAll = dataBean.getWatchTimeAll();
            // Progress text appears only when both times are non-zero, formatted by
            // AppUtils.getSc; otherwise the row reads as not yet watched.
            if (watchTime != 0 && watchTimeAll != 0) {
                holder.tvSchedule.setText("已看:" + AppUtils.getSc(watchTime, watchTimeAll));
            } else {
                holder.tvSchedule.setText("暂未观看");
            }
            holder.ivDownload.setVisibility(View.VISIBLE);
            // Posts a download event carrying the section's URL, name and size to the default
            // EventBus. The success toast is shown as soon as the event is posted.
            holder.ivDownload.setOnClickListener(v -> {
                EventBus.getDefault().post(new AddNewDownloadTaskEvent(dataBean.getHwUrl(), dataBean.getSectionName(),
                        dataBean.getHwSize()));
                ToastUtil.showToast(parent.getContext(),"添加下载成功");
            });
            if (selectGroup == groupPosition && selectChild == childPosition) {
                holder.seactionRoot.setBackgroundResource(R.color.blue_pro);
                holder.tvSchedule.setTextColor(Color.parseColor("#ffffff"));
                holder.textViewChild.setTextColor(Color.parseColor("#ffffff"));
            } else {
                holder.seactionRoot.setBackgroundResource(R.color.white);
                holder.tvSchedule.setTextColor(Color.parseColor("#9e9e9e"));
                holder.textViewChild.setTextColor(Color.parseColor("#080808"));
            }

            holder.seactionRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already playing does nothing. Otherwise the row
                    // becomes selected, starts playing, updates the title and redraws the list.
                    if (selectGroup == groupPosition && selectChild == childPosition) return;
                    selectChild = childPosition;
                    selectGroup = groupPosition;
                    initPlaySource(dataBeans, childPosition);
                    tvCcTitle.setText("正在播放:" + courseRoot + "-" + rootData.get(groupPosition).getCourseChapterName() + "第" +
                            (childPosition + 1) + "节");
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Replacing the data also clears any selection.
         */
        public void setData(ArrayList<CourseChapterListModel.DataBean> rootData, Map<Integer, List<SeactionModel.DataBean>> chidData) {
            this.rootData = rootData;
            this.chidData = chidData;
            selectGroup = -1;
            selectChild = -1;
            notifyDataSetChanged();
        }

        /**
         * Takes the updated section map and redraws the list.
         */
        public void setChildData(Map<Integer, List<SeactionModel.DataBean>> chidData) {
            this.chidData = chidData;
            notifyDataSetChanged();
        }

        /**
         * Changes only the child index; -1 removes the highlight.
         */
        public void setSelectChild(int selectChild) {
            this.selectChild = selectChild;
            notifyDataSetChanged();
        }
    }

    /**
     * Maps group position to that chapter's sections. It is filled by getChildData and handed to
     * the adapter by reference, so entries persist across collapses.
     */
    private Map<Integer, List<SeactionModel.DataBean>> chidData = new HashMap<>();

    /**
     * View holder for both row layouts.
     */
    static class ViewChild {
        TextView textView;
        TextView textViewCount;
        ImageView rootstate;
        TextView textViewChild;
        TextView tvSchedule;
        ImageView ivDownload;
        LinearLayout seactionRoot;
        View line;
    }
}
