/*
 * Loads the current user's details on start and fills the phone label and the nickname field. The
 * save button sends the trimmed nickname for the same user id, which is read once in initView.
 * Replies come back through the health view callbacks, and every outcome except a successful load
 * is reported with a toast.
 */
package com.torlazo.lewen.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.model.UserInfoModel;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.presenter.HealthPresenter;
import com.torlazo.lewen.v2.view.IHealthView;

/**
 * The account screen: the user's phone and an editable nickname.
 */
public class UserInfoActivity extends XActivity<HealthPresenter> implements IHealthView {

    private TextView phone;
    private EditText nickname;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title_name)).setText("账号与安全");
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
        phone = findViewById(R.id.tv_phone);
        nickname = findViewById(R.id.et_nickname);
        // Read once here and captured by the save listener, so saves use the id that was stored
        // when the screen opened.
        String userId = SpUtils.getString(this, "user_id", "");
        findViewById(R.id.btn_save).setOnClickListener(v ->
                mvpPresenter.saveUserInfo(userId, nickname.getText().toString().trim()));
        mvpPresenter.userInfo(userId);
    }

    @Override
    protected HealthPresenter createPresenter() {
        return new HealthPresenter(this);
    }

    @Override
    public void onStateSuccess(UserInfoModel userInfoModel) {
        phone.setText("手机号：" + userInfoModel.getData().getPhone());
        // If the load replies after the user has started typing, this overwrites the field.
        nickname.setText(userInfoModel.getData().getNickname());
    }

    @Override
    public void onStateFailed() {
        toastShow("获取用户信息失败");
    }

    @Override
    public void onSaveUserInfoSuccess() {
        toastShow("保存成功");
    }

    @Override
    public void onSaveUserInfoFailed(String msg) {
        toastShow(msg);
    }
}
