/*
 * Lets an activity run its fragment stack: it checks that the host is a FragmentActivity, then
 * routes starts, pops, show/hide and enqueue requests to a FragmentHandler, and tag pops, page
 * closing and lifecycle callbacks to a FragmentStackHelper. onCreate has to run before most calls,
 * because it fills the fragmentHandler and animator fields that other methods read directly. The
 * top fragment is looked up again from the activity's FragmentManager on each call. A back press
 * is queued as an action on the handler, which offers it to the active fragment before the host.
 */
package com.lanmelor;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hz.wzsdk.common.fragmentation.anim.DefaultVerticalAnimator;
import com.hz.wzsdk.common.fragmentation.anim.FragmentAnimator;

import java.util.Collection;

/**
 * @ClassName: SupportFragmentHelper Activity中管理Fragment的代理类
 */
public class SupportFragmentHelper {

    /**
     * Filled by onCreate through getFragmentHandler; methods that read this field directly instead
     * of calling the getter need onCreate to have run first.
     */
    public FragmentHandler fragmentHandler;
    public SupportActivity host;
    public FragmentActivity activity;
    /**
     * Set in onCreate from the host's onCreateFragmentAnimator and replaced by
     * setFragmentAnimator; getFragmentAnimator returns animator.copy() rather than this reference.
     */
    public FragmentAnimator animator;
    public FragmentStackHelper stackHelper;

    public boolean popPending = false;

    // 为false时拦截触摸事件
    public boolean backPressEnabled = true;

    // 支持Fragment-背景图片ResId
    public int backgroundResId = 0;

    /**
     * The host must also be a FragmentActivity, so the same object is kept twice: as
     * SupportActivity for callbacks, and as FragmentActivity for its FragmentManager and for
     * finishing.
     */
    public SupportFragmentHelper(SupportActivity host) {
        if (!(host instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        } else {
            this.host = host;
            this.activity = (FragmentActivity) host;
            stackHelper = new FragmentStackHelper(activity);
        }
    }

    /**
     * These static accessors serve the back-press action built in registerBackPressHandler, which
     * reaches its helper through SupportFragmentHelper.this.
     */
    public static FragmentManager fragmentManagerOf(SupportFragmentHelper supportFragmentHelper) {
        return supportFragmentHelper.getSupportFragmentManager();
    }

    public static SupportActivity getHost(SupportFragmentHelper supportFragmentHelper) {
        return supportFragmentHelper.host;
    }

    public static FragmentHandler handlerOf(SupportFragmentHelper supportFragmentHelper) {
        return supportFragmentHelper.fragmentHandler;
    }

    /**
     * 获取栈内的顶层Fragment
     */
    public final SupportFragment2 getTopFragment() {
        // Nothing is cached: each call asks the current FragmentManager again.
        return FragmentUtils.getTopFragment(getSupportFragmentManager());
    }

    /**
     * 初始化一个FragmentTransactionBuilder
     */
    public FragmentTransactionBuilder createFragmentBuilder() {
        // The cast cannot fail because the constructor rejects other hosts; the top fragment is
        // taken at the moment the builder is created.
        return new FragmentTransactionBuilder.DefaultBuilder<>((FragmentActivity) host, getTopFragment(), getFragmentHandler(), true);
    }

    /**
     * getter
     */
    public FragmentHandler getFragmentHandler() {
        // Created on first use and reused afterwards, so onCreate and later callers share one
        // handler.
        if (fragmentHandler == null) {
            fragmentHandler = new FragmentHandler(host);
        }
        return fragmentHandler;
    }

    /**
     * start to SupportFragment
     */
    public void start(SupportFragment2 toFragment) {
        replaceFragmentTo(toFragment, null);
    }

    /**
     * < 加载多个根Fragment >
     */
    public void loadMultipleRootFragments(int containerId, int showPosition,
                                          SupportFragment2... toFragments) {
        // 显示哪个Fragment的pos
        fragmentHandler.loadMultipleRootFragments(getSupportFragmentManager(), containerId,
                showPosition, toFragments);
    }

    /**
     * Only stores the id; nothing in this class applies it to fragments.
     */
    public int getBackgroundResId() {
        return backgroundResId;
    }

    /**
     * 等同于 startForResult(toFragment, 0)
     */
    public void startLeaf(SupportFragment2 toFragment) {
        // Request code 0 goes into the same second numeric slot of dispatchStartTransaction that
        // startForResult fills.
        startForResult(toFragment, 0);
    }

    public void startForResult(SupportFragment2 toFragment, int requestCode) {
        // The request code is the second number here and the last argument is 0, whereas
        // startWithRequest passes its code first and ends with 1.
        fragmentHandler.dispatchStartTransaction(getSupportFragmentManager(), getTopFragment(), toFragment, 0, requestCode, 0);
    }

    /**
     * < 出栈到目标fragment >
     *
     * @param targetFragmentClass 目标fragment
     * @param includeTargetFragment 是否包含该fragment
     *
     * @see #popToAfter(Class, boolean, Runnable)
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToAfter(targetFragmentClass, includeTargetFragment, null);
    }

    /**
     * showHideFragment
     */
    public void showHideFragment(int showQueueStatus, SupportFragment2 showFragment) {
        // Uses true and false for the two trailing flags; call showHideFragmentAt to choose them.
        showHideFragmentAt(showQueueStatus, showFragment, true, false);
    }

    /**
     * backPressEnabled为false时返回true
     */
    public boolean shouldIgnoreTouch(MotionEvent ev) {
        // The event is not examined; the result depends only on backPressEnabled, which the queued
        // back-press action sets back to true.
        return !backPressEnabled;
    }

    /**
     * 出栈到目标fragment
     *
     * @param fragmentClass 目标fragment
     * @param includeFragmentClass 是否包含该fragment
     */
    public void popToAfter(Class<?> fragmentClass, boolean includeFragmentClass,
                           Runnable afterRunnable) {
        // Integer.MAX_VALUE is passed as the pop argument; popTo reaches this method with a null
        // runnable.
        popToInternal(fragmentClass, includeFragmentClass, afterRunnable, Integer.MAX_VALUE);
    }

    /**
     * < 创建默认的Fragment动画 >
     */
    public FragmentAnimator createDefaultAnimator() {
        return new DefaultVerticalAnimator();
    }

    /**
     * update FragmentAnimator
     */
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        animator = fragmentAnimator;
        // Only SupportFragment2 instances whose delegate has useActivityAnimator set are touched;
        // each such delegate receives this.animator.copy(), and its animatorHelper, if present, is
        // updated with that same copy.
        Collection<Fragment> fragmentCollection = ActiveFragments
                .getFragments(getSupportFragmentManager());
        for (Fragment frag : fragmentCollection) {
            if (frag instanceof SupportFragment2) {
                SupportDelegate delegate = ((SupportFragment2) frag).getSupportDelegate();
                if (delegate.useActivityAnimator) {
                    FragmentAnimator animator = delegate.fragmentAnimator = this.animator.copy();
                    if (delegate.animatorHelper != null) {
                        delegate.animatorHelper.updateAnimator(animator);
                    }
                }
            }
        }
    }

    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        // The stack-helper callbacks read the mode from the FragmentConfig singleton at the time
        // of each call, not once at creation.
        stackHelper.onPostCreate(FragmentConfig
                .getInstance().getMode());
    }

    /**
     * < 入队Fragment >
     */
    public void enqueueFragment(SupportFragment2 toFragment) {
        fragmentHandler.enqueueFragment(getSupportFragmentManager(), getTopFragment(), toFragment);
    }

    /**
     * 获取Activity的FragmentManager
     */
    public final FragmentManager getSupportFragmentManager() {
        // Every FragmentManager lookup in this class, including the static fragmentManagerOf, goes
        // through this method.
        return activity.getSupportFragmentManager();
    }

    /**
     * @param requestCode 请求码
     */
    public void startWithRequest(SupportFragment2 toFragment, int requestCode) {
        fragmentHandler.dispatchStartTransaction(getSupportFragmentManager(), getTopFragment(), toFragment, requestCode, 0, 1);
    }

    /**
     * showHideFragment
     *
     * @param showFragment 需要show的Fragment
     */
    public void showHideFragmentAt(int showQueueStatus, SupportFragment2 showFragment,
                                   boolean getTopFragment1, boolean setShowFragment) {
        fragmentHandler.showHideFragment(getSupportFragmentManager(), showQueueStatus, showFragment,
                getTopFragment1, setShowFragment);
    }

    public void replaceFragmentTo(SupportFragment2 toFragment, SupportFragment2 addToCurrent) {
        fragmentHandler.replaceFragmentTo(getSupportFragmentManager(), toFragment, addToCurrent);
    }

    /**
     * onBackPressed回栈做统一处理
     */
    public void onBackPressed() {
        // With 2 or more back stack entries the stack is popped through popToRoot; with 1 or 0
        // entries the activity finishes, running its exit transition if it has one.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            popToRoot();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    public void popToTag(String tagName) {
        stackHelper.popToTag(tagName);
    }

    /**
     * @param popToTargetFragment            目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    public void startWithPopTo(SupportFragment2 toFragment,
                               Class<?> popToTargetFragment, boolean includeTargetFragment) {
        // popToTargetFragment must be non-null because its class name is read here; the start and
        // the pop reach the handler as a single call.
        fragmentHandler.startWithPopTo(getSupportFragmentManager(), getTopFragment(), toFragment,
                popToTargetFragment.getName(), includeTargetFragment);
    }

    public FragmentAnimator getFragmentAnimator() {
        // Needs onCreate to have set animator first; the caller receives a copy instead of the
        // held instance.
        return animator.copy();
    }

    public void startOrPop(SupportFragment2 toFragment, boolean afterPop) {
        // Both request codes are 0; afterPop selects 10 as the last argument and false selects 11.
        fragmentHandler.dispatchStartTransaction(getSupportFragmentManager(), getTopFragment(), toFragment, 0, 0, afterPop ? 10 : 11);
    }

    public void enqueueAction(Runnable runnable) {
        fragmentHandler.enqueueAction(runnable);
    }

    /**
     * 出栈到目标fragment
     *
     * @param targetFragmentClass 目标fragment
     * @param includeTargetFragment 是否包含该fragment
     */
    public void popToInternal(Class<?> targetFragmentClass, boolean includeTargetFragment,
                              Runnable afterRunnable, int pop) {
        // Only the class name reaches the handler, so targetFragmentClass must be non-null.
        fragmentHandler.popTo(targetFragmentClass.getName(), includeTargetFragment,
                afterRunnable, getSupportFragmentManager(), pop);
    }

    /**
     * 设置Fragment默认的背景
     */
    public void setBackgroundResId(@DrawableRes int resId) {
        // Records the id for getBackgroundResId and does nothing more.
        backgroundResId = resId;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        fragmentHandler = getFragmentHandler();
        // The handler exists before the animator is taken from the host, and stackHelper is set up
        // last with the current FragmentConfig mode.
        animator = host.onCreateFragmentAnimator();
        stackHelper.onCreate(FragmentConfig
                .getInstance().getMode());
    }

    public void onResume() {
        stackHelper.onResume();
    }

    /**
     * < Fragment返回按钮的事件 >
     */
    public void registerBackPressHandler() {
        // The back press is not handled at once: it is queued as an ActionTask constructed with 3,
        // so it runs in order with the other actions on the handler's queue.
        fragmentHandler.actionQueue.enqueue(new ActionTask(3) {
            @Override
            public void execute() {
                // Running this action turns back presses on again, so shouldIgnoreTouch stops
                // returning true.
                if (!backPressEnabled) {
                    backPressEnabled = true;
                }
                // 获取Activity栈内最上层的Fragment
                SupportFragment2 topFragment = FragmentUtils
                        .getActiveFragment(fragmentManagerOf(SupportFragmentHelper.this));
                // 若该Fragment能处理掉Back按钮事件, 就return;
                if (handlerOf(SupportFragmentHelper.this).dispatchBackPressed(topFragment)) {
                    // The active fragment gets the first chance; the host's onBackPressedSupport
                    // runs only when the handler reports that the fragment did not consume the
                    // event.
                    return;
                }
                // 响应Activity的Back按钮事件
                getHost(SupportFragmentHelper.this).onBackPressedSupport();
            }
        });
    }

    /**
     * 出栈
     */
    public void popToRoot() {
        // Makes a single pop call on the handler with the activity's FragmentManager;
        // onBackPressed uses it when the back stack holds more than one entry.
        fragmentHandler.pop(getSupportFragmentManager());
    }

    //返回关闭页面
    public void popBackStack() {
        // Goes through stackHelper, the same helper that serves popToTag, rather than through
        // fragmentHandler.
        stackHelper.popBackStack();
    }

}
