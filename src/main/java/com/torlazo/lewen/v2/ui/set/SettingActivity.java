/*
 * Settings screen that shows the title, version code and cache size, and sends every row click
 * through the one switch in setClick. The version row starts an update check on the presenter, and
 * the result comes back through the IHomeUpdateView callbacks. The cache row clears the cache and
 * then uses mHandler to close the progress dialog after a delay. The account and logout rows both
 * branch on the user_id value stored in SpUtils.
 */
package com.torlazo.lewen.v2.ui.set;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.model.CanUpdateModel;
import com.torlazo.lewen.ui.activity.UserInfoActivity;
import com.torlazo.lewen.ui.presenter.UpdateAppPresenter;
import com.torlazo.lewen.ui.view.IHomeUpdateView;
import com.torlazo.lewen.utils.AppUtils;
import com.torlazo.lewen.utils.Navigation;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.ProtocolActivity;
import com.torlazo.lewen.widget.dialog.UpdateAppDialog;

public class SettingActivity extends XActivity<UpdateAppPresenter> implements IHomeUpdateView {

    private static final String TAG = "SettingActivity";
    /**
     * These fields are package-private rather than private because SettingActivity_ViewBinding
     * assigns them directly; they are null again after unbind.
     */
    @BindView(R.id.tv_title_name)
    TextView title;
    @BindView(R.id.tv_cache_count)
    TextView cache;
    @BindView(R.id.tv_version) TextView version;

    /**
     * The handler is created during field setup on the main thread, so handleMessage runs on the
     * main looper and may touch views. Only what == 1, which the clear-cache click posts, is
     * handled.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                dismissProgressDialog();
                // After the delay the label is set to this fixed text; the cache size is not
                // measured again.
                cache.setText(" 0 M");
            }
        }
    };

    @Override
    protected void initView() {
        title.setText("设置");
        // Concatenating with a string literal turns the version code into text before it is
        // displayed.
        version.setText("" + AppUtils.getVersionCode(this));

        // If measuring the cache throws, the stack trace is printed and the label keeps its text
        // from the layout.
        try {
             cache.setText(AppUtils.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * One handler serves all eight ids listed, and the binding class routes each bound view's
     * click here. The feedback and about rows match a case but do nothing.
     */
    @OnClick({R.id.tv_setting_account,R.id.tv_setting_about,R.id.tv_setting_cache,R.id.tv_setting_exit,R.id.tv_setting_feedback,R.id.tv_setting_law,R.id.tv_setting_version,R.id.iv_title_back})
    void setClick(View view){
        switch (view.getId()){
            case R.id.iv_title_back://返回
                finish();
                break;
            case R.id.tv_setting_version://版本号
                showProgressDialog("检测版本中....");
                mvpPresenter.update(AppUtils.getVersionCode(this));
                break;
            case R.id.tv_setting_law://法律依据
                toClass(this, ProtocolActivity.class);
                break;
            case R.id.tv_setting_feedback://意见反馈
                break;
            case R.id.tv_setting_cache://清除缓存
                AppUtils.clearAllCache(SettingActivity.this);
                showProgressDialog("清理中");
                // The cache is cleared first. The dialog then stays up for 2000 ms until the
                // what-1 branch of mHandler dismisses it and resets the label.
                mHandler.sendEmptyMessageDelayed(1,2000);
                break;
            case R.id.tv_setting_exit://退出登录
                // An empty stored user_id counts as signed out. Logging out only overwrites the
                // stored id with that empty value and then closes the screen.
                if (SpUtils.getString(this, "user_id", "").equals("")) {
                    toastShow("请登录之后再进行此操作");
                } else {
                    SpUtils.put(this, "user_id", "");
                    Toast.makeText(mActivity, "退出登录成功!", Toast.LENGTH_SHORT).show();
                    finish();
                }

                break;
            case R.id.tv_setting_about://关于我们
                break;
            case R.id.tv_setting_account://用户与安全
                // The same user_id check decides between opening the login flow and opening the
                // user info screen.
                if (SpUtils.getString(this, "user_id", "").equals("")) {
                    Navigation.getInstance().startLoginActivity(this);
                } else {
                    toClass(this, UserInfoActivity.class);
                }
                break;
        }
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected UpdateAppPresenter createPresenter() {
        return new  UpdateAppPresenter(this);
    }

    @Override
    public void onUpdateSuccess(CanUpdateModel model) {
        hideLoading();
        // The dialog appears only for a non-null model whose status is null or anything other than
        // "1". For example, a status of "0" or null opens it, while "1" only hides the loading
        // indicator.
        if (model != null && (model.getStatus() == null || !model.getStatus().equals("1"))) {
            UpdateAppDialog dialog = new UpdateAppDialog();
            Bundle bundle = new Bundle();
            // The whole model is passed in the dialog's arguments under the key "URL".
            // putSerializable therefore requires CanUpdateModel to be Serializable.
            bundle.putSerializable("URL", model);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "UPDATE");
        }
    }

    @Override
    public void onUpdateFailed() {
        hideLoading();
    }
}
