package com.hz.wzsdk.common.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.hz.wzsdk.common.fragmentation.SupportActivity;
import com.lanmelor.BusSubscriber;
import com.lanmelor.EventDispatcher;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the SDK's activities: a main-thread handler (onHandler, sendEmptyMessage), bus events
 * (onEventCallback, onEvent), initListener once onCreate is done, a loading indicator and the click and refresh hooks.
 */
public class BaseActivity extends SupportActivity implements View.OnClickListener {
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            onHandler(msg);
        }
    };
    private View mLoading;
    private View mErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initListener();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        EventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }

    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    public void onBtnRefreshClick() {
    }

    public void onHandler(Message msg) {
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void sendEmptyMessage(int what) {
        mHandler.sendEmptyMessage(what);
    }

    public void sendMessage(Message msg) {
        mHandler.sendMessage(msg);
    }

    public void onEvent(Object event) {
    }

    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object event) {
        onEvent(event);
    }

    public void showLoading() {
        if (mLoading != null) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        if (content != null) {
            mLoading = new ProgressBar(this);
            content.addView(mLoading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void hideLoading() {
        if (mLoading != null && mLoading.getParent() instanceof ViewGroup) {
            ((ViewGroup) mLoading.getParent()).removeView(mLoading);
        }
        mLoading = null;
    }

    /** A full-screen "load failed" state; a tap hides it and calls onBtnRefreshClick. */
    public void showErrorView(View target) {
        ViewGroup content = findViewById(android.R.id.content);
        if (mErrorView != null || content == null) {
            return;
        }
        android.widget.TextView tv = new android.widget.TextView(this);
        tv.setText("加载失败，点击重试");
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(0xFFFFFFFF);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideErrorView(null);
                onBtnRefreshClick();
            }
        });
        mErrorView = tv;
        content.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hideErrorView(View target) {
        if (mErrorView != null && mErrorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mErrorView.getParent()).removeView(mErrorView);
        }
        mErrorView = null;
    }
}
