package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hz.wzsdk.common.http.HttpClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the presenters: holds the attached view and the requests' disposables, which
 * detachView disposes. Requests go through HttpClient (io thread, results on the main thread).
 */
public class BasePresenter<V extends BaseView> {
    protected V view;
    protected V mView;
    protected V viewRef;
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected CompositeDisposable compositeDisposable = disposables;

    public void attachView(V view) {
        this.view = view;
        this.mView = view;
        this.viewRef = view;
    }

    public void detachView() {
        disposables.clear();
        view = null;
        mView = null;
        viewRef = null;
    }

    public <S> S getService(Class<S> service) {
        return HttpClient.INSTANCE.getService(service);
    }

    public <S> S getApi(Class<S> service) {
        return getService(service);
    }

    public <S> S createService(Class<S> service) {
        return getService(service);
    }

    public <S> S createApi(Class<S> service) {
        return getService(service);
    }

    public <S> S getModel(Class<S> service) {
        return getService(service);
    }

    public <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(observer);
    }

    public <T> void addSubscribe(Observable<T> observable, Observer<? super T> observer) {
        subscribe(observable, observer);
    }

    public <T> void addSubscription(Observable<T> observable, Observer<? super T> observer) {
        subscribe(observable, observer);
    }

    /**
     * Shows a short message to the user (from any thread).
     */
    public void showMessage(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextHolder3.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showError(String message) {
        showMessage(message);
    }

    /**
     * The fallback of a failed request: hands the cached value, when there is one, to apply.
     */
    protected <T> void fetchOrFallback(Function0<? extends T> cache, Function1<? super T, Unit> apply) {
        T value = cache.invoke();
        if (value != null) {
            apply.invoke(value);
        }
    }
}
