/*
 * A presenter keeps its view in mView from attachView to detachView, and it builds apiStores on
 * attach, so requests must wait until the view is attached.
 */
package com.torlazo.lewen.base;

import com.torlazo.lewen.http.ApiClient;
import com.torlazo.lewen.http.ApiStores;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the screen's view and runs its requests on io, answering on the main thread; detachView
 * cancels what is still running.
 */
public class BasePresenter<V> {
    public V mView;
    protected ApiStores apiStores;
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V mvpView) {
        this.mView = mvpView;
        // Reuses the single Retrofit from ApiClient; create builds a new service proxy on each
        // attach.
        apiStores = ApiClient.retrofit().create(ApiStores.class);
    }

    public void detachView() {
        this.mView = null;
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public <T> void addSubscription(Observable<T> observable, DisposableObserver<T> observer) {
        // Created lazily, on the first request.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // Tracked before subscribing, so detachView can cancel it. The composite is never replaced
        // after detachView, so a later add is disposed at once and its observer gets no answer.
        mCompositeDisposable.add(observer);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
