package com.hz.wzsdk.common.http;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one backend request: the reply goes to onSuccess, a failure to onException with its
 * reason and then to onFail with a message.
 */
public class CommonObserver<T> implements Observer<T> {

    public enum ExceptionReason {
        PARSE_ERROR, BAD_NETWORK, CONNECT_ERROR, CONNECT_TIMEOUT, UNKNOWN_ERROR
    }

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T t) {
    }

    public void onFail(String message) {
    }

    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                onFail("网络连接失败，请检查网络");
                break;
            case CONNECT_TIMEOUT:
                onFail("网络连接超时");
                break;
            case BAD_NETWORK:
                onFail("网络请求出错");
                break;
            case PARSE_ERROR:
                onFail("数据解析失败");
                break;
            default:
                onFail("未知错误");
                break;
        }
    }
}
