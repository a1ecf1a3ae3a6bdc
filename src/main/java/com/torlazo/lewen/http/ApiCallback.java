package com.torlazo.lewen.http;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * Hands an answer to onSuccess, a failed request to onFailure with a message for the user, and
 * ends both with onFinish.
 */
public abstract class ApiCallback<M> extends DisposableObserver<M> {

    public abstract void onSuccess(M model);

    public abstract void onFailure(String msg);

    public abstract void onFinish();

    @Override
    public void onNext(M model) {
        onSuccess(model);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onFailure("服务器错误:" + ((HttpException) e).code());
        } else {
            onFailure("网络连接失败");
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
