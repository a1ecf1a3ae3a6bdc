/*
 * Hosts the main screen, a NoTouchViewPager whose pages are chosen by a RadioGroup, and uses
 * EventBus to switch tabs on request and to queue download tasks. initView starts an update check
 * through UpdateAppPresenter, which answers in onUpdateSuccess, and separately fetches an image
 * record through ApiClient, showing it in a CustomDialog when one comes back. The activity
 * registers with EventBus in initView and unregisters in onDestroy, so the @Subscribe methods
 * receive events only between those two calls. A back press goes first to the video player and
 * otherwise needs a second press within two seconds to exit.
 */
package com.torlazo.lewen.v2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltavia.olibs.nicevideoplayer.NiceVideoPlayerManager;
import com.torlazo.lewen.App;
import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.download.entity.AddNewDownloadTaskEvent;
import com.torlazo.lewen.download.entity.DownloadTask;
import com.torlazo.lewen.download.util.UUIDUtil;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;
import com.torlazo.lewen.model.CanUpdateModel;
import com.torlazo.lewen.model.ImageModel;
import com.torlazo.lewen.model.bean.HomePagerBean;
import com.torlazo.lewen.model.bean.PlayerPauseBean;
import com.torlazo.lewen.ui.activity.WebUrlActivity;
import com.torlazo.lewen.ui.presenter.UpdateAppPresenter;
import com.torlazo.lewen.ui.view.IHomeUpdateView;
import com.torlazo.lewen.utils.AppUtils;
import com.torlazo.lewen.utils.StringUtils;
import com.torlazo.lewen.v2.adapter.HomeBottomAdapter;
import com.torlazo.lewen.widget.CustomDialog;
import com.torlazo.lewen.widget.NoTouchViewPager;
import com.torlazo.lewen.widget.dialog.UpdateAppDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VHomeActivity extends XActivity<UpdateAppPresenter> implements IHomeUpdateView {
    @BindView(R.id.rb_college)
    RadioButton college;
    @BindView(R.id.rb_home_dr)
    RadioButton tk;
    @BindView(R.id.v_vp)
    NoTouchViewPager viewPager;
    @BindView(R.id.iv_group)
    RadioGroup radioGroup;
    /**
     * Time of the last counted back press in milliseconds; it starts at 0, so the first press
     * always shows the exit toast.
     */
    private long firstTime;
    CustomDialog dialog;
    private Double la;
    private Double lo;

    @Override
    protected void initView() {
        // Missing extras default to 0.
        la = getIntent().getDoubleExtra("LA", 0);
        lo = getIntent().getDoubleExtra("LO", 0);
        EventBus.getDefault().register(this);
        // The button is checked before the listener is attached, so onCheckedChanged does not fire
        // and the pager stays on its default first item.
        college.setChecked(true);
        viewPager.setAdapter(new HomeBottomAdapter(getSupportFragmentManager()));
        radioGroup.setOnCheckedChangeListener(new MyVHomeCheckChangeListener());
        // Keeps up to three pages on each side of the current one, so pages in that range are not
        // torn down when tabs change.
        viewPager.setOffscreenPageLimit(3);
        mvpPresenter.update(AppUtils.getVersionCode(this));

        addSubscription(ApiClient.retrofit().create(ApiStores.class).GetImg("2", "lewen")
                , new ApiCallback<ImageModel>() {
                    @Override
                    public void onSuccess(ImageModel model) {
                        // The dialog appears only when status is "0", data is present and imgUrl
                        // is non-empty; any other response is ignored.
                        if (model.status.equals("0") && null != model.data) {
                            if (!StringUtils.isEmpty(model.data.imgUrl)) {
                                dialog = new CustomDialog(mActivity, R.style.customDialog, R.layout.ui_dialog_main);
                                dialog.show();
                                ImageView iv = dialog.findViewById(R.id.iv_img);
                                ImageView ivClose = dialog.findViewById(R.id.iv_close);
                                TextView tvGo = dialog.findViewById(R.id.tv_go);
                                Glide.with(mActivity).load(model.data.imgUrl).apply(new RequestOptions().error(R.color.white)
                                        .placeholder(R.color.white)).into(iv);
                                ivClose.setOnClickListener(v -> {
                                    dialog.dismiss();
                                });
                                iv.setOnClickListener(v -> {
                                    dialog.dismiss();
                                    // Tapping the image closes the dialog, then opens the link in
                                    // WebUrlActivity with type "1", or shows a toast when there is
                                    // no link.
                                    if (!StringUtils.isEmpty(model.data.link)) {
                                        startActivity(new Intent(mActivity, WebUrlActivity.class).putExtra("type", "1").putExtra("url", model.data.link));
                                    } else {
                                        toastShow("暂无链接");
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected UpdateAppPresenter createPresenter() {
        return new UpdateAppPresenter(this);
    }

    private class MyVHomeCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The college and user tabs post PlayerPauseBean(true) and jump without animation,
            // while the tk tab scrolls smoothly and posts nothing; the three ids map to pages 0, 1
            // and 2.
            switch (checkedId) {
                case R.id.rb_college:
                    EventBus.getDefault().post(new PlayerPauseBean(true));
                    viewPager.setCurrentItem(0, false);
                    break;
                case R.id.rb_home_dr:
                    viewPager.setCurrentItem(1, true);
                    break;
                case R.id.rb_home_user:
                    EventBus.getDefault().post(new PlayerPauseBean(true));
                    viewPager.setCurrentItem(2, false);
                    break;
            }
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_vhome;
    }

    @Override
    public void onUpdateSuccess(CanUpdateModel model) {
        // The dialog is shown unless status is exactly "1", so a null status also shows it.
        // Example: status "0" or null gives a dialog with the model stored under "URL"; status "1"
        // shows nothing.
        if (model != null && (model.getStatus() == null || !model.getStatus().equals("1"))) {
            UpdateAppDialog mUpdateAppDialog = new UpdateAppDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("URL", model);
            mUpdateAppDialog.setArguments(bundle);
            mUpdateAppDialog.show(getSupportFragmentManager(), "UPDATE");
        }
    }

    @Override
    public void onUpdateFailed() {

    }

    @Subscribe
    public void switchPage(HomePagerBean bean) {
        // Checking a button fires MyVHomeCheckChangeListener, which moves the pager; any page
        // number other than 0 or 1 changes nothing here.
        if (bean.getPage() == 0) {
            college.setChecked(true);
        } else if (bean.getPage() == 1) {
            tk.setChecked(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        long secondTime = System.currentTimeMillis();
        // Example: with firstTime 0, a press at 10000 ms gives 10000 > 2000, so the time is stored
        // and the toast is shown; a press at 11500 gives 1500 and exits. A press more than two
        // seconds later only restarts the window.
        if (secondTime - firstTime > 2000) {
            firstTime = secondTime;
            Toast.makeText(VHomeActivity.this, "再次点击,退出应用", Toast.LENGTH_LONG).show();
        } else {
            finish();
            super.onBackPressed();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setTitle("有正在下载的任务，是否需要后台下载？").create().show();
    }

    /**
     * 添加 新任务
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAddNewDownloadTaskEvent(AddNewDownloadTaskEvent event) {
        // This runs on an EventBus background thread. The hwSize string must parse as a long or
        // Long.parseLong throws, and a fresh UUID identifies each task.
        DownloadTask downloadTask = new DownloadTask(UUIDUtil.genUUID(), event.getName(), "m3u8", "m3u8", event.getUrl(), event.getUrl(), event.getName(), Long.parseLong(event.getHwSize()));
        App.downloadManager.addTask(downloadTask);
    }
}
