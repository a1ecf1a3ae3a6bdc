/*
 * login checks both fields, shows a progress dialog and calls the login API, and onFinish
 * dismisses that dialog. On status "0" it saves user_id and pro in preferences for later screens,
 * then opens the profession chooser or VHomeActivity and finishes.
 */
package com.torlazo.lewen.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.torlazo.lewen.R;
import com.torlazo.lewen.base.BasePresenter;
import com.torlazo.lewen.base.XActivity;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.model.UserInfoModel;
import com.torlazo.lewen.utils.Navigation;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.utils.StringUtils;
import com.torlazo.lewen.v2.VHomeActivity;

/**
 * Sign-in with phone and password; then the profession chooser when the user has none, else home.
 */
public class LoginActivity extends XActivity {

    private EditText phone;
    private EditText password;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.et_phone);
        password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The phone is trimmed but the password is not, so spaces inside or around a password are
        // sent as typed.
        String phoneNumber = phone.getText().toString().trim();
        String pwd = password.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            toastShow("请输入手机号");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            toastShow("请输入密码");
            return;
        }
        showProgressDialog("登录中...");
        addSubscription(apiStores().login(phoneNumber, pwd), new ApiCallback<UserInfoModel>() {
            @Override
            public void onSuccess(UserInfoModel model) {
                // Any status other than "0" counts as a rejection: its message is shown and the
                // screen stays open.
                if (!"0".equals(model.getStatus())) {
                    toastShow(model.getMessage());
                    return;
                }
                // A null pro is stored as an empty string, so the isEmpty check below and later
                // readers of "pro" never see null.
                String pro = model.getData().getPro() == null ? "" : model.getData().getPro();
                SpUtils.put(mActivity, "user_id", model.getData().getUserId());
                SpUtils.put(mActivity, "pro", pro);
                if (pro.isEmpty()) {
                    Navigation.getInstance().startProfressionActivity(mActivity, true);
                } else {
                    startActivity(new Intent(mActivity, VHomeActivity.class));
                }
                // finish removes the sign-in screen, so going back from the next screen does not
                // return here.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                toastShow(msg);
            }

            @Override
            public void onFinish() {
                // Closes the dialog opened before the request.
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
