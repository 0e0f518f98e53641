package com.hz.wzsdk.common.base.window;

import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanmelor.BaseView;
import com.lanmelor.BusSubscriber;
import com.lanmelor.EventDispatcher;
import com.lanmelor.PluginInjector;

import org.greenrobot.eventbus.ThreadMode;

/**
 * A floating view over an activity (a window of its own in the activity's window manager). The first show() inflates getLayout(),
 * binds it (initView, initData), lets the subclass place it (layout) and adds it; hide() and
 * show() toggle it, remove() takes it away for good; setPosition places it (bottom end by default). Its @FieldMarker presenters are attached
 * and bus events reach onEvent while it exists. With needLifeCycle() the window follows its
 * activity (onStart, onResume, onPause, onDestroy).
 */
public abstract class BaseWindow implements BaseView {
    protected Activity mContext;
    /** The host activity, weakly held (for windows that outlive a check on it). */
    protected java.lang.ref.WeakReference<Activity> mActivity;
    protected View mFloatView;
    protected WindowManager.LayoutParams mLayoutParams;
    private final WindowManager mWindowManager;
    private final PluginInjector mInjector;
    private boolean mAdded;
    private boolean mBound;
    private int mX = -1;
    private int mY = -1;
    private Application.ActivityLifecycleCallbacks mLifecycle;

    public BaseWindow(Activity activity) {
        mContext = activity;
        mActivity = new java.lang.ref.WeakReference<>(activity);
        mWindowManager = activity.getWindowManager();
        mFloatView = LayoutInflater.from(activity).inflate(getLayout(), null);
        mInjector = new PluginInjector(this);
        mInjector.injectPlugins();
        EventDispatcher.getInstance().register(this);
        if (needLifeCycle()) {
            mLifecycle = new LifecycleForwarder();
            activity.getApplication().registerActivityLifecycleCallbacks(mLifecycle);
        }
    }

    public abstract int getLayout();

    public abstract void initView();

    public abstract void initData();

    /**
     * Adjusts the window's layout params before it is added (by default bottom end, wrap content).
     */
    public abstract void layout(WindowManager.LayoutParams layoutParams);

    public boolean needLifeCycle() {
        return true;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        remove();
    }

    public void onEvent(Object event) {
    }

    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object event) {
        onEvent(event);
    }

    /**
     * Places the window at (x, y) pixels from the top left of the screen.
     */
    public void setPosition(int x, int y) {
        mX = x;
        mY = y;
        if (mAdded) {
            mLayoutParams.gravity = Gravity.TOP | Gravity.START;
            mLayoutParams.x = x;
            mLayoutParams.y = y;
            mWindowManager.updateViewLayout(mFloatView, mLayoutParams);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mFloatView.setOnClickListener(listener);
    }

    public boolean isShowing() {
        return mAdded && mFloatView.getVisibility() == View.VISIBLE;
    }

    public synchronized void show() {
        if (mContext.isFinishing()) {
            return;
        }
        if (!mBound) {
            mBound = true;
            initView();
            initData();
        }
        if (!mAdded) {
            mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            mLayoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            if (mX >= 0 && mY >= 0) {
                mLayoutParams.gravity = Gravity.TOP | Gravity.START;
                mLayoutParams.x = mX;
                mLayoutParams.y = mY;
            }
            layout(mLayoutParams);
            mWindowManager.addView(mFloatView, mLayoutParams);
            mAdded = true;
        }
        mFloatView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mFloatView.setVisibility(View.GONE);
    }

    public void remove() {
        if (mAdded) {
            mAdded = false;
            mWindowManager.removeViewImmediate(mFloatView);
        }
        EventDispatcher.getInstance().unregister(this);
        mInjector.destroyPlugins();
        if (mLifecycle != null) {
            mContext.getApplication().unregisterActivityLifecycleCallbacks(mLifecycle);
            mLifecycle = null;
        }
    }

    private class LifecycleForwarder implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activity == mContext) {
                onStart();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == mContext) {
                onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == mContext) {
                onPause();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == mContext) {
                onDestroy();
            }
        }
    }
}
