/*
 * Launch screen that loads a remote background image, asks for agreement to a terms dialog on
 * first run, requests runtime permissions, and then routes to the home or login screen. Control
 * runs from onCreate to either the dialog or needPermission, then to startHome, which posts a
 * delayed message; mHandler handles that message by starting the next activity and finishing this
 * one. Network calls go into a CompositeDisposable, which onDestroy disposes of together with any
 * pending handler message.
 */
package com.torlazo.lewen;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.torlazo.lewen.http.ApiCallback;
import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;
import com.torlazo.lewen.model.ImageModel;
import com.torlazo.lewen.ui.activity.LoginActivity;
import com.torlazo.lewen.utils.SpUtils;
import com.torlazo.lewen.v2.VHomeActivity;
import com.torlazo.lewen.widget.dialog.BaseDialogFragment;
import com.torlazo.lewen.widget.dialog.ProDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = "SplashActivity";
    private ImageView splashBg;

    /**
     * A no-argument Handler binds to the main thread's looper because the field is initialised on
     * that thread. Message 1 goes home only when both pro and user_id are non-empty; for example,
     * pro set with user_id empty leads to LoginActivity. finish keeps the splash screen off the
     * back stack.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!SpUtils.getString(SplashActivity.this, "pro", "").equals("")
                        && !SpUtils.getString(SplashActivity.this, "user_id", "").equals("")) {
                    startActivity(new Intent(SplashActivity.this, VHomeActivity.class));
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                finish();
            }
        }
    };
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(false);

        setContentView(R.layout.activity_splash);

        splashBg = findViewById(R.id.iv_splash_bg);

        // The image request runs on an io thread and reports on the main thread. Only status 0
        // with non-null data replaces the background, using white while loading or on error; any
        // other result keeps the layout's own background.
        addSubscription(ApiClient.retrofit().create(ApiStores.class)
                .GetImg("1", "lewen"), new ApiCallback<ImageModel>() {
            @Override
            public void onSuccess(ImageModel model) {
                if (model.status.equals("0") && model.data != null) {
                    Glide.with(SplashActivity.this).load(model.data.imgUrl)
                            .apply(new RequestOptions().error(R.color.white).placeholder(R.color.white))
                            .into(splashBg);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        // Both dialog choices continue to needPermission, but only a non-zero type saves
        // agree=true, so choosing type 0 makes the dialog show again on the next launch.
        if (!SpUtils.getBoolean(this, "agree", false)) {
            ProDialog dialog = (ProDialog) BaseDialogFragment.newInstance(ProDialog.class, null);
            dialog.setListener(type -> {
                if (type == 0) {
                    needPermission();
                } else {
                    SpUtils.put(SplashActivity.this, "agree", true);
                    needPermission();
                }
            });
            dialog.show(getSupportFragmentManager(), "PRO");
        } else {
            needPermission();
        }

    }

    private void needPermission() {
        // All permissions are requested in a single call, and granted reports the combined result.
        // Navigation carries on whichever way it comes out.
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        ).subscribe(granted -> {
            Log.e(TAG, "needPermission: " + granted);
            if (granted) {
                startHome("", "");
            } else {
                startHome("", "");
            }
        });
    }
    /**
     * Saves the two address strings to preferences, then schedules message 1 so the next screen
     * opens after 1500 ms.
     */
    private void startHome(String uploadDomain, String showDomain) {
        SpUtils.put(this, "upload_address", uploadDomain);
        SpUtils.put(this, "show_address", showDomain);
        mHandler.sendEmptyMessageDelayed(1, 1500);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops late image callbacks, and clearing the handler removes a pending
        // message 1 so no activity is launched after this one is destroyed.
        onUnsubscribe();
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    public void onUnsubscribe() {
        // 取消注册，以避免内存泄露
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();//保证activity结束时取消所有正在执行的订阅
        }
    }
    private CompositeDisposable mCompositeDisposable;

    /**
     * The composite is created lazily on first use. The observer is added before subscribing so a
     * later dispose also cancels a request still in flight.
     */
    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> disposableObserver) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposableObserver);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }
}
