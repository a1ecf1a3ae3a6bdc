/*
 * Base for screens. onCreate sets the layout from getLayoutID, binds the views, creates the
 * presenter and then runs initView and initListener, so both hooks can use bound views and
 * mvpPresenter. Requests go through addSubscription, and onDestroy cancels them along with those
 * of the presenter.
 */
package com.torlazo.lewen.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A screen: its layout, bound views, presenter, requests and a progress dialog.
 */
public abstract class XActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * Stays null until createPresenter runs; onDestroy checks for null, so createPresenter may
     * return null.
     */
    protected P mvpPresenter;
    protected Activity mActivity;
    private CompositeDisposable mCompositeDisposable;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Runs before setContentView, so a subclass can set window features or flags that must be
        // set before the content.
        full();
        setContentView(getLayoutID());
        // Bound views stay set to the end: subclasses still use them after super.onDestroy().
        ButterKnife.bind(this);
        // Created after binding and before initView, so initView can use both the views and the
        // presenter.
        mvpPresenter = createPresenter();
        initView();
        initListener();
    }

    protected abstract int getLayoutID();

    protected abstract void initView();

    protected abstract P createPresenter();

    public void initListener() {
    }

    public void full() {
    }

    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        // One dialog is made lazily and reused; each later call only changes its message and shows
        // it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // The isShowing check makes a call before any show, or a repeated call, do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideLoading() {
        dismissProgressDialog();
    }

    public void toClass(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public ApiStores apiStores() {
        // Builds a new service proxy from the shared Retrofit on every call.
        return ApiClient.retrofit().create(ApiStores.class);
    }

    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Tracked before subscribing so that onDestroy can dispose it.
        mCompositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onDestroy() {
        // After the framework teardown this closes the dialog, detaches the presenter and disposes
        // this screen's own requests, so no answer reaches a destroyed screen.
        super.onDestroy();
        dismissProgressDialog();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }
}
