package com.hz.wzsdk.core.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.lanmelor.BaseView;
import com.lanmelor.BusSubscriber;
import com.lanmelor.EventDispatcher;
import com.lanmelor.PluginInjector;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the SDK's pages. It inflates getLayoutId() into a frame, attaches the @FieldMarker
 * presenters, registers for bus events (onEvent), then runs initView, initData and initListener.
 * onFirstLoadRemoteData runs the first time the page is seen. Loading, error and empty states show
 * over the given view (over the page without one); a tap on the error view calls
 * onBtnRefreshClick.
 */
public abstract class BaseCoreFragment extends SupportFragment implements BaseView, View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected View mView;
    /** The inflated layout (the same view as mView). */
    protected View mContentView;
    private FrameLayout mRoot;
    private PluginInjector mInjector;
    private final Map<String, View> mStates = new HashMap<>();
    /** The pages a tabbed page shows in its pager. */
    protected List<Fragment> mFragments = new ArrayList<>();
    /** The empty view last shown by showEmptyView. */
    protected View mEmptyView;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            onHandler(msg);
        }
    };

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void onFirstLoadRemoteData() {
    }

    /** Adapts the views to the SDK type (ContentConfig.getWz_sdk_type()); runs right after initView. */
    public void wzsdkAdapter() {
    }

    /** Clicks of the views that the page registers with itself as their listener. */
    @Override
    public void onClick(View v) {
    }

    public void onBtnRefreshClick() {
    }

    public void onEvent(Object event) {
    }

    public void onHandler(Message msg) {
    }

    public void sendEmptyMessageDelayed(int what, long delayMillis) {
        mHandler.sendEmptyMessageDelayed(what, delayMillis);
    }

    /** Runs the task on the main thread after the delay, unless the view is destroyed first. */
    public void postDelayed(Runnable task, long delayMillis) {
        mHandler.postDelayed(task, delayMillis);
    }

    public void removeMessages(int what) {
        mHandler.removeMessages(what);
    }

    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public void onEventCallback(Object event) {
        onEvent(event);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = new FrameLayout(inflater.getContext());
        mView = inflater.inflate(getLayoutId(), mRoot, false);
        mContentView = mView;
        mRoot.addView(mView);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInjector = new PluginInjector(this);
        mInjector.injectPlugins();
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
        initView();
        wzsdkAdapter();
        initData();
        initListener();
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        if (isFirst) {
            onFirstLoadRemoteData();
        }
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacksAndMessages(null);
        EventDispatcher.getInstance().unregister(this);
        if (mInjector != null) {
            mInjector.destroyPlugins();
        }
        super.onDestroyView();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mView == null ? null : (T) mView.findViewById(id);
    }

    /**
     * True for a page that is a root or a tab, false for one started on top of another.
     */
    public boolean isBasic() {
        return !pushed;
    }

    /**
     * Leaves the SDK page: back to the page below it, or out of the activity for a root page.
     */
    public void exitSDK() {
        if (pushed) {
            pop();
        } else if (_mActivity != null) {
            _mActivity.finish();
        }
    }

    public void showLoading() {
        showLoading((View) null);
    }

    public void showLoading(View target) {
        show("loading", target, new ProgressBar(getContext()));
    }

    public void hideLoading() {
        hide("loading");
    }

    public void hideLoading(View target) {
        hide("loading");
    }

    public void showErrorView() {
        showErrorView(null);
    }

    public void showErrorView(View target) {
        showErrorView(target, true);
    }

    /** The error state over the page; with refreshable, a tap on it calls onBtnRefreshClick. */
    public void showErrorView(boolean refreshable) {
        showErrorView(null, refreshable);
    }

    private void showErrorView(View target, final boolean refreshable) {
        TextView tv = stateText(refreshable ? "加载失败，点击重试" : "加载失败");
        if (refreshable) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideErrorView();
                    onBtnRefreshClick();
                }
            });
        }
        show("error", target, tv);
    }

    public void hideErrorView() {
        hide("error");
    }

    public void hideErrorView(View target) {
        hide("error");
    }

    public void showEmptyView() {
        showEmptyView(null);
    }

    public void showEmptyView(View target) {
        showEmptyView("暂无数据", target);
    }

    public void showEmptyView(String text, View target) {
        mEmptyView = stateText(text);
        show("empty", target, mEmptyView);
    }

    public void hideEmptyView() {
        hide("empty");
    }

    public void hideEmptyView(View target) {
        hide("empty");
    }

    private TextView stateText(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(0xFFFFFFFF);
        tv.setTextColor(0xFF666666);
        return tv;
    }

    private void show(String key, View target, View state) {
        hide(key);
        if (mRoot == null) {
            return;
        }
        ViewGroup parent = target instanceof FrameLayout || target instanceof RelativeLayout
                || target instanceof LinearLayout ? (ViewGroup) target : mRoot;
        parent.addView(state, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (state instanceof ProgressBar) {
            state.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (parent instanceof RelativeLayout) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                state.setLayoutParams(lp);
            }
            if (parent instanceof LinearLayout) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                state.setLayoutParams(lp);
            }
        }
        mStates.put(key, state);
    }

    private void hide(String key) {
        View old = mStates.remove(key);
        if (old != null && old.getParent() instanceof ViewGroup) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
    }
}
