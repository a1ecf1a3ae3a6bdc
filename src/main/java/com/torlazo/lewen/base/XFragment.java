/*
 * Base for pages. onCreateView inflates getContentViewId, binds views, creates the presenter and
 * calls attachView, initView and initListener in that order. onDestroyView undoes this: it
 * detaches the presenter, disposes this page's requests and unbinds views. A page whose view is
 * created again runs the whole chain again.
 */
package com.torlazo.lewen.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A page: its layout, bound views, presenter and requests.
 */
public abstract class XFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;
    protected Activity mActivity;
    private Unbinder unbinder;
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; mActivity is set before onCreateView and is not cleared
        // when the view goes.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        // Called once mPresenter exists, so the subclass can hand itself to it before initView
        // starts any work.
        attachView();
        initView();
        initListener();
        return view;
    }

    protected abstract int getContentViewId();

    protected abstract P createPresenter();

    protected abstract void attachView();

    public void initView() {
    }

    public void initListener() {
    }

    public void toClass(Context context, Class<?> clazz) {
        context.startActivity(new Intent(context, clazz));
    }

    public ApiStores apiStores() {
        return ApiClient.retrofit().create(ApiStores.class);
    }

    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            // Nulled after dispose so that requests made after the view is recreated get a fresh
            // composite; a disposed one would cancel them at once.
            mCompositeDisposable = null;
        }
        // Unbinding clears the bound fields, so nothing after this may touch them.
        unbinder.unbind();
    }
}
