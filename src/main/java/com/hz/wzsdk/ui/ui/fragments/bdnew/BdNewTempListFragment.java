/*
 * Hosts a Baidu content feed (CpuAdView) in a fragment and measures how long the user reads each
 * detail page. initView registers an activity-lifecycle task, then builds the feed view for the
 * app type stored in the arguments. The view's listener callbacks hide loading, show errors and
 * start a read clock on the first landing-page status; on exit they report the elapsed time and
 * reset the clock. A static floating window is created when the SDK's detail activity resumes,
 * counted down once after the page scrolls past 100, and removed when that activity is destroyed.
 * The view callbacks and the lifecycle task share mStartTime and isCountDown.
 */
package com.hz.wzsdk.ui.ui.fragments.bdnew;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.window.BdNewNoticeWindowView;
import com.hz.wzsdk.ui.R;
import com.lanmelor.AdEventReporter3;
import com.lanmelor.EventDispatcher;
import com.lanmelor.CityHelper;
import com.lanmelor.AdUserConfig;
import com.lanmelor.ReadDurationReporter;

import java.util.Map;
import java.util.UUID;

public class BdNewTempListFragment extends BaseCoreFragment {


    /**
     * Key under which newInstance stores the app type and initView reads it back.
     */
    private static final String APP_TYPE_KEY = "APP_TYPE_KEY";

    /**
     * Read-start timestamp in milliseconds; 0 means no read is in progress. The first
     * onLpContentStatus sets it, and onContentClick and onExitLp clear it.
     */
    private long mStartTime = 0;
    /**
     * Makes the floating window's countDown run only once per detail page; it is cleared on exit
     * and when the window is removed.
     */
    boolean isCountDown = false;

    private CpuAdView mCpuView;
    private RxTimerUtils mRxTimerUtils;
    private RelativeLayout mRlBody;
    /**
     * Static, so one floating window is shared by every instance of this fragment and outlives any
     * single fragment; the lifecycle task creates and clears it.
     */
    private static BaseWindow mBaseWindow;

    /**
     * app 类型 订阅的id
     */
    public static BdNewTempListFragment newInstance(int appType) {
        // An appType of 0 makes requestBdnewData return early, so no feed view is built for it.
        BdNewTempListFragment fragment = new BdNewTempListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(APP_TYPE_KEY, appType);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // mCpuView is null if requestBdnewData returned early or threw, so nothing is requested
        // then.
        if (mCpuView != null) {
            showLoading(null);
            mCpuView.requestData();
            hideErrorView();

        }
    }

    private void stopTimerTask() {
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bdnew_layout_common_space;
    }

    @Override
    public void initView() {
        // Registered before the feed is built, so the floating window can appear as soon as the
        // detail activity resumes.
        addActivityLifeTask();
        // Defaults to 0 when the argument is missing, which makes requestBdnewData return without
        // building a view.
        int appType = getSupportArguments().getInt(APP_TYPE_KEY, 0);
        requestBdnewData(appType);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the timer held in mRxTimerUtils; the lifecycle task registered under
        // "BDNEW" is not removed here.
        stopTimerTask();
    }

    public void requestBdnewData(int appType) {
        if (appType == 0) {
            return;
        }
        try {
            mRxTimerUtils = RxTimerUtils.get();
            // A random UUID with its dashes removed is 32 hex characters, and the first 16 become
            // the custom user id, so every call sends a new id.
            String custom_id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String cityName = CityHelper.getInstance().getCityName();
            // Empty or null names fall back to a fixed default city. Otherwise only the text
            // before the first space is kept, so "CityA District" becomes "CityA", and a name
            // without a space is kept whole.
            if (TextUtils.isEmpty(cityName)) {
                cityName = "宜春市";
            } else {
                int nameSymbolIndex = cityName.indexOf(" ");
                if (nameSymbolIndex >= 0) {
                    cityName = cityName.substring(0, nameSymbolIndex);
                }
            }
            Log.d("pgaipcbdnew","cityName --->"+cityName);
            CPUWebAdRequestParam extraParams = new CPUWebAdRequestParam.Builder()
                    .setLpFontSize(CpuLpFontSize.REGULAR)    // 设置详情页字体大小
                    .setLpDarkMode(false)    // 设置详情页黑暗模式
                    .setCityIfLocalChannel(cityName) // 设置百青藤频道内容所属的城市
                    .setCustomUserId(custom_id)  // 用于传入自定义用户id参数
                    .build();
            // The app sid comes from the novel config; if any link in that chain is null, the
            // exception lands in the catch below and the error view is shown.
            mCpuView = new CpuAdView(getContext(), ContentConfig.mTTConfigBean.getNovel().getAppSid(), appType, extraParams, new CpuAdView.CpuAdViewInternalStatusListener() {

                @Override
                public void onContentImpression(String impressionContentNums) {
                    // Loading is hidden by whichever callback arrives first: content impression,
                    // ad impression, load error or landing-page status.
                    hideLoading(null);
                    Log.d(TAG, "onContentImpression: impressionContentNums = " + impressionContentNums);
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "onAdClick: ");
                }

                @Override
                public void onAdImpression(String impressionAdNums) {
                    hideLoading(null);
                    Log.d(TAG, "onAdImpression: impressionAdNums " + impressionAdNums);
                }

                @Override
                public void loadDataError(String message) {
                    hideLoading(null);
                    showErrorView();
                    Log.d(TAG, "loadDataError: " + message);
                }

                @Override
                public void onContentClick() {
                    // Clearing the start time here lets the next landing-page status start a fresh
                    // read clock for the clicked item.
                    mStartTime = 0;
                    Log.d(TAG, "onContentClick: ");
                    AdEventReporter3.reportContentClick(23);
                }

                @Override
                public void onLpContentStatus(Map<String, Object> map) {
                    hideLoading(null);
                    if (map != null) {
                        Object _type = map.get("type");
                        Object _contentId = map.get("contentId");
                        Object _act = map.get("act");
                        Object _vduration = map.get("vduration");
                        Object _vprogress = map.get("vprogress");
                        Object _webContentH = map.get("webContentH");
                        Object _webScroolY = map.get("webScroolY");
                        // Each value keeps its default ("" or 0) unless the map holds the expected
                        // type; only webScroolY is used below.
                        String type = "";
                        String contentId = "";
                        String act = "";
                        int vduration = 0;
                        int vprogress = 0;
                        int webContentH = 0;
                        int webScroolY = 0;

                        if (_type instanceof String) {
                            type = (String) _type;
                        }
                        if (_contentId instanceof String) {
                            contentId = (String) _contentId;
                        }
                        if (_act instanceof String) {
                            act = (String) _act;
                        }
                        if (_vduration instanceof Integer) {
                            vduration = (Integer) _vduration;
                        }
                        if (_vprogress instanceof Integer) {
                            vprogress = (Integer) _vprogress;
                        }
                        if (_webContentH instanceof Integer) {
                            webContentH = (Integer) _webContentH;
                        }
                        if (_webScroolY instanceof Integer) {
                            webScroolY = (Integer) _webScroolY;
                        }

                        // Only the first status after a reset stamps the time, so later status
                        // events don't move the read start.
                        if (mStartTime == 0) {
                            mStartTime = System.currentTimeMillis();

                            Log.d("pgaipcbdnew","start read "+mStartTime);
                        }

                        // For example, a scroll Y of 150 starts the countdown once if the shared
                        // window is a BdNewNoticeWindowView, while a Y of 100 or less does
                        // nothing.
                        if (webScroolY > 100) {
                            if (mBaseWindow != null && mBaseWindow instanceof BdNewNoticeWindowView) {
                                if (!isCountDown) {
                                    ((BdNewNoticeWindowView) mBaseWindow).countDown();
                                    isCountDown=true;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onExitLp() {
                    try {
                        // Stops this fragment's timer when the user leaves the detail page.
                        stopTimer(BdNewTempListFragment.this);
                        long currentTimeMillis = System.currentTimeMillis();
                        Log.d(TAG, "onExitLp: 退出sdk详情页-->" + (currentTimeMillis - mStartTime));
                        Log.d("pgaipcbdnew", "onExitLp: 退出sdk详情页-->" + currentTimeMillis + " - " + mStartTime + " = " + (currentTimeMillis - mStartTime));
                        long readDuration = currentTimeMillis - mStartTime;
                        // A duration is reported only when a start was recorded and lies before
                        // now; a start of 1000 and an exit at 6000 reports 5000 ms.
                        if (mStartTime < currentTimeMillis && mStartTime != 0) {
                            ReadDurationReporter.reportDuration(Integer.parseInt(String.valueOf(readDuration)));
                        }
                        // Reset so the next detail page gets its own clock and its own countdown.
                        mStartTime = 0;
                        isCountDown = false;
                        EventDispatcher.getInstance().trackEvent("BdNewListContentExit");
                    } catch (Exception e) {
                        // On failure only the start time is reset; isCountDown keeps its value.
                        mStartTime = 0;
                        e.printStackTrace();
                    }

                    // Placed outside the try, so the exit is reported even when duration reporting
                    // throws.
                    AdEventReporter3.reportExit(23);
                }
            });
            // Data is requested before the view is attached, centered, inside rl_space.
            mCpuView.requestData();
            mRlBody = (RelativeLayout) this.findViewById(R.id.rl_space);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRlBody.addView(mCpuView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorView();
        }
    }

    /**
     * Static bridge that lets the anonymous listener and other code cancel a given instance's
     * timer.
     */
    public static void stopTimer(BdNewTempListFragment fragment){
        fragment.stopTimerTask();
    }

    private void addActivityLifeTask() {
        ActivityLifecycleHelper helper = XUtil.getActivityLifecycleHelper();
        String key = "BDNEW";
        helper.addTask(key, new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onStarted(Activity activity) {
            }

            @Override
            public void onResumed(Activity activity) {
                // Refreshes the token on every resumed activity, not only the SDK one.
                AdUserConfig.refreshToken();
                // The SDK detail activity is matched by class name; the window is built only once
                // but shown again on each resume.
                if (activity.getClass().getName().equals("com.baidu.mobads.sdk.api.AppActivity")) {
                    if (mBaseWindow == null) {
                        mBaseWindow = UiApi.getInstance().buildBdNewFloat(activity);
                    }
                    mBaseWindow.show();
                }
                Log.e(TAG, "bdddd: onResumed : activity:" + activity + "  mBaseWindow:" + mBaseWindow);
            }

            @Override
            public void onPaused(Activity activity) {
            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onDestroyed(Activity activity) {
                Log.e(TAG, "bdddd: onDestroyed : activity:" + activity + "  mBaseWindow:" + mBaseWindow);
                // Removing the window also clears the UiApi reference and resets the countdown
                // flag, so the next detail page can count down again.
                if (activity.getClass().getName().equals("com.baidu.mobads.sdk.api.AppActivity")) {
                    Log.e("pgaipcbdnew", " -------- onDestroyed ");
                    if (mBaseWindow != null) {
                        mBaseWindow.remove();
                        UiApi.getInstance().setmBdNewWindowView(null);
                        mBaseWindow = null;
                        isCountDown=false;
                    }
                }
            }
        });
    }

    /**
     * Accessors let other code read or replace the shared window and an instance's read-start
     * time.
     */
    public static BaseWindow getBaseWindow(){return mBaseWindow;}
    public static void setBaseWindow(BaseWindow baseWindow){mBaseWindow = baseWindow;}
    public static void setStartTime(BdNewTempListFragment fra,long data){fra.mStartTime = data;}
    public static long getStartTime(BdNewTempListFragment fra){return fra.mStartTime;}


}
