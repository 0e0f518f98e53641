/*
 * Builds the SDK's floating windows (BaseWindow subclasses) for a host Activity, sets each one's
 * position, and wires most of them so a tap opens an SDK screen through LaunchApi.startWz with a
 * LaunchEnum target. The red-packet and newcomer red-packet builders first check dynamic config,
 * and the newcomer one also checks risk control, SDK config and novice status; they return null
 * when the float must not appear, so callers have to handle null. The builders only create and
 * position a window; showing it is left to the caller, except showPreloadWebWindow, which shows at
 * once. One shared instance comes from getInstance, and some builders keep the window they create
 * in public fields.
 */
package com.hz.wzsdk.core.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.assets.NoviceCheckBean;
import com.hz.wzsdk.core.ui.window.BdNewNoticeWindowView;
import com.hz.wzsdk.core.ui.window.FloatDownLoadWindowView;
import com.hz.wzsdk.core.ui.window.FloatEarnWindowView;
import com.hz.wzsdk.core.ui.window.FloatExchangeWindowView;
import com.hz.wzsdk.core.ui.window.FloatInviteWindowView;
import com.hz.wzsdk.core.ui.window.FloatNewRedWindowView;
import com.hz.wzsdk.core.ui.window.FloatOneWindowView;
import com.hz.wzsdk.core.ui.window.FloatSignWindowView;
import com.hz.wzsdk.core.ui.window.FloatWithdrawalWindowView;
import com.hz.wzsdk.core.ui.window.NovelNoticeWindowView;
import com.hz.wzsdk.core.ui.window.PreloadWebWindowView;
import com.hz.wzsdk.core.ui.window.TianJiangWindowView;
import com.hz.wzsdk.core.ui.window.red.FloatRedWindowView;
import com.lanmelor.HzLogger;
import com.lanmelor.NoviceCheckManager;
import com.lanmelor.RiskControlManager;
import com.lanmelor.HzNetworkInfo;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.SdkConfigManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 悬浮球相关对外方法类
 */
public class UiApi {
    /**
     * Shared instance, created on the first getInstance call; it is public, so it can also be
     * assigned directly.
     */
    public static UiApi instance;
    /**
     * LinkedHashMap keeps windows in the order their keys were first inserted.
     */
    public Map<String, BaseWindow> windows = new LinkedHashMap<>();
    /**
     * Replaced on every buildBdNewFloat call, so it always refers to the most recently built
     * notice window.
     */
    public BdNewNoticeWindowView bdNewNoticeView;
    public NovelNoticeWindowView novelNoticeView;
    /**
     * Once set by buildDownLoadFloat, this makes later calls to that method return null; nothing
     * in this class clears it.
     */
    public FloatDownLoadWindowView downloadFloatView;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static UiApi getInstance() {
        if (null == instance) {
            instance = new UiApi();
        }
        return instance;
    }

    public BaseWindow buildRedFloat(final Activity activity, final int type) {
        // Default placement is the left edge (x = 0) at y = dp_150, with the dimension's float
        // pixel value truncated to int.
        return buildRedFloat(activity, type, 0, (int) ResUtils.getDimens(R.dimen.dp_150));
    }

    /**
     * 构造红包悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */

    public BaseWindow buildRedFloat(final Activity activity, final int type, int positionX, int positionY) {
        // Configuration gate: the float is suppressed only when the game object contains
        // isSDKEnter and its value is 0. A missing config, appIn, game object or key lets building
        // go ahead. An exception here, for example a value that is not a number, is printed and
        // building still continues.
        try {
            NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
            if (config != null && config.getAppIn() != null && config.getAppIn().getGame() != null) {
                if (config.getAppIn().getGame().has("isSDKEnter") && config.getAppIn().getGame().get("isSDKEnter").getAsInt() == 0) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new view is created on each call, so changing type or size means building again and
        // using the new instance.
        FloatRedWindowView mRedWindowView = new FloatRedWindowView(activity);
        mRedWindowView.setType(type);

        mRedWindowView.setPosition(positionX, positionY);
        mRedWindowView.setOnRedWindowViewClickListener(new FloatRedWindowView.OnRedWindowClickListener() {
            @Override
            public void onRedWindowClick(View v) {
                Log.e("pgaipc", "activity --- >" + String.valueOf(activity));
                // SDK types 3 and 4 both open EARN_EARN; any other type opens NODES_DAILY_TASK.
                if (ContentConfig.getWz_sdk_type() == 3) {
                    LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.EARN_EARN);
                } else if(ContentConfig.getWz_sdk_type() == 4){
                    LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.EARN_EARN);
                }else {
                    LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.NODES_DAILY_TASK);
                }
            }
        });
        return mRedWindowView;
    }

    /**
     * 构造兑换悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */
    public BaseWindow buildExchangeFloat(final Activity activity) {
        FloatExchangeWindowView mFloatExchangeWindowView = new FloatExchangeWindowView(activity);
        // Left-edge floats are stacked in a column 65 apart: sign 185, withdrawal 250, exchange
        // 315, earn 380, invite 445, one 510.
        mFloatExchangeWindowView.setPosition(0, (int) ResUtils.getDimens(R.dimen.dp_315));
        mFloatExchangeWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick drops rapid repeat taps, so a quick double tap launches the
                // EXCHANGE screen only once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.EXCHANGE);
            }
        });
        return mFloatExchangeWindowView;
    }

    /**
     * 构造邀请悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */
    public BaseWindow buildInviteFloat(final Activity activity) {
        FloatInviteWindowView mFloatInviteWindowView = new FloatInviteWindowView(activity);
        mFloatInviteWindowView.setPosition(0, (int) ResUtils.getDimens(R.dimen.dp_445));
        mFloatInviteWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.INVITE);
            }
        });
        return mFloatInviteWindowView;
    }

    /**
     * 构造首页悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */
    @Deprecated
    public BaseWindow buildOneFloat(final Activity activity) {
        // Deprecated, but it still builds a working float that opens the ONE screen.
        FloatOneWindowView mFloatOneWindowView = new FloatOneWindowView(activity);
        mFloatOneWindowView.setPosition(0, (int) ResUtils.getDimens(R.dimen.dp_510));
        mFloatOneWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.ONE);
            }
        });
        return mFloatOneWindowView;
    }

    /**
     * 构造赚钱悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */
    public BaseWindow buildEarnFloat(final Activity activity) {
        FloatEarnWindowView mFloatEarnWindowView = new FloatEarnWindowView(activity);
        mFloatEarnWindowView.setPosition(0, (int) ResUtils.getDimens(R.dimen.dp_380));
        mFloatEarnWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The earn float opens the PRODUCT screen rather than an EARN_* target.
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.PRODUCT);
            }
        });
        return mFloatEarnWindowView;
    }

    /**
     * 构造提现悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */
    public BaseWindow buildWithdrawalFloat(final Activity activity) {
        FloatWithdrawalWindowView mFloatWithdrawalWindowView = new FloatWithdrawalWindowView(activity);
        mFloatWithdrawalWindowView.setPosition(0, (int) ResUtils.getDimens(R.dimen.dp_250));
        mFloatWithdrawalWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.WITHDRAWAL);
            }
        });
        return mFloatWithdrawalWindowView;
    }

    /**
     * 构造签到悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */
    public BaseWindow buildSignFloat(final Activity activity) {

        FloatSignWindowView mFloatSignWindowView = new FloatSignWindowView(activity);
        mFloatSignWindowView.setPosition(0, (int) ResUtils.getDimens(R.dimen.dp_185));
        mFloatSignWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The sign float opens TO_EARN.
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.TO_EARN);
            }
        });
        return mFloatSignWindowView;
    }

    /**
     * 构造百度悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */
    public BaseWindow buildBdNewFloat(final Activity activity) {
        // Stored in bdNewNoticeView before being positioned, so the field holds the new window
        // even though this method does not show it.
        bdNewNoticeView = new BdNewNoticeWindowView(activity);
        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        // The right-anchored x is the display width minus an offset. For example, with a 1080 px
        // display and dp_86 resolving to 258 px, x = 822. The y value is dp_500.
        bdNewNoticeView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_86), (int) ResUtils.getDimens(R.dimen.dp_500));
        return bdNewNoticeView;
    }

    public BaseWindow buildNovelFloat(final Activity activity) {
        // Kept only in a local variable; x = display width − dp_200 and y = dp_10 place it near
        // the top-right corner.
        BaseWindow windowView = new NovelNoticeWindowView(activity);
        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        windowView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_200), (int) ResUtils.getDimens(R.dimen.dp_10));
        return windowView;
    }

    public BaseWindow buildDownLoadFloat(final Activity activity) {
        // Only the first call builds a download float; while downloadFloatView is set, every later
        // call returns null.
        if (null != downloadFloatView) {
            return null;
        }
        downloadFloatView = new FloatDownLoadWindowView(activity);

        // Tapping this float triggers no action here; the listener body is empty.
        downloadFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        downloadFloatView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_56), (int) ResUtils.getDimens(R.dimen.dp_560));
        return downloadFloatView;
    }

    public BaseWindow buildTianJiangFloat(final Activity activity, String sptag) {
        // The sptag argument is handed straight to the window's constructor.
        BaseWindow windowView = new TianJiangWindowView(activity, sptag);
        WindowManager windowManager = (WindowManager) activity.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        windowView.setPosition(windowManager.getDefaultDisplay().getWidth() - (int) ResUtils.getDimens(R.dimen.dp_66), (int) ResUtils.getDimens(R.dimen.dp_240));
        return windowView;
    }

    public void setmBdNewWindowView(BdNewNoticeWindowView mBdNewWindowView) {
    }

    /**
     * 构造新人红包悬浮球实例
     * 如需动态改变悬浮球类型或大小，建议再次调用本方法，不建议直接调用setXXX
     */
    public BaseWindow buildNewRedFloat(Activity activity) {
        // Risk control is checked first: if the item "noNewRedPacket" is blocked, null is returned
        // before any config is read.
        if (RiskControlManager.getInstance().isItemBlocked("noNewRedPacket")) {
            HzLogger.debug("风控不允许展示新人红包悬浮球");
            return null;
        }

        //查询动态配置
        try {
            // Same isSDKEnter gate as in buildRedFloat: a value of 0 suppresses the float.
            NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
            if (config != null && config.getAppIn() != null && config.getAppIn().getGame() != null) {
                if (config.getAppIn().getGame().has("isSDKEnter") && config.getAppIn().getGame().get("isSDKEnter").getAsInt() == 0) {
                    return null;
                }
            }
            // If any call in this try block throws, for example because getConfig returns null,
            // the exception is printed and the remaining checks in the block are skipped, so
            // building goes on to the novice check.
            if (!SdkConfigManager.getInstance().getConfig().isShowRedFloat()) {
                return null;
            }
            // getNewRewardBallSwitch falls back to 1 when the config is incomplete, so only an
            // explicit 0 hides the float.
            int ballSwitch = getNewRewardBallSwitch();
            if (ballSwitch == 0) {
                HzLogger.debug("动态配置不允许展示新人红包悬浮球");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null NoviceCheckBean does not block the float; only a bean whose isShow is 0 does.
        NoviceCheckBean noviceCheckBean = NoviceCheckManager.getInstance().getNoviceCheck();
        if (null != noviceCheckBean && noviceCheckBean.getIsShow() == 0) {
            HzLogger.debug("新人福利活动未开启或已结束");
            return null;
        }
        FloatNewRedWindowView mFloatNewRedWindowView = new FloatNewRedWindowView(activity);
        mFloatNewRedWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click statistic is recorded through putThrottled before NOVICE_RED is
                // launched.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.NEW_GIFT_CLICK.key, "");
                LaunchApi.getInstance().startWz(activity, LaunchApi.LaunchEnum.NOVICE_RED);
            }
        });
        // Anchored near the bottom-right corner at (screen width − dp_78, screen height − dp_200).
        // These offsets use getDimensionPixelSize, which rounds, while the other builders truncate
        // ResUtils.getDimens values.
        mFloatNewRedWindowView.setPosition(HzNetworkInfo.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.dp_78), HzNetworkInfo.getScreenHeight(activity) - activity.getResources().getDimensionPixelSize(R.dimen.dp_200));
        return mFloatNewRedWindowView;
    }

    //获取开关配置
    public int getNewRewardBallSwitch() {
        // Returns the configured ballSwitch when config, appIn and newReward are all present, and
        // 1 otherwise.
        NewDynamicConfig configNew = DynamicConfigManager.getInstance().getConfig();
        if (configNew != null && configNew.getAppIn() != null && configNew.getAppIn().getNewReward() != null) {
            return configNew.getAppIn().getNewReward().getBallSwitch();
        }
        return 1;
    }

    public void showPreloadWebWindow(Activity activity, String url, int h5Type) {
        // Same as the four-argument overload, passing a null callback.
        showPreloadWebWindow(activity, url, h5Type, null);
    }

    public void showPreloadWebWindow(Activity activity, String url, int h5Type, PreloadCallback preloadCallback) {
        Log.e("PreloadWebWindowView", "showPreloadWebWindow---");
        // A new window is built on every call and placed at raw pixel coordinates (0, 100), not dp
        // dimensions. Unlike the builders above, it is shown immediately.
        PreloadWebWindowView w = new PreloadWebWindowView(activity, url, h5Type, preloadCallback);
        w.setPosition(0, 100);
        w.show();
    }

    /**
     * Callback passed unchanged to PreloadWebWindowView; it may be null when the three-argument
     * overload is used.
     */
    public interface PreloadCallback {

        void onFinish();
    }

    public interface OnPermissionListener {
        void onSuccess(BaseWindow window);
    }

    /**
     * The numeric code is not unique: RED and FLOAT_RED both use 4, so a lookup by number cannot
     * tell them apart, while key is distinct for every constant.
     */
    public enum FloatEnum {
        EXCHANGE(0, "EXCHANGE"),
        INVITE(1, "INVITE"),
        WITHDRAWAL(2, "WITHDRAWAL"),
        ONE(3, "ONE"),
        RED(4, "RED"),
        FLOAT_RED(4, "FLOAT_RED"),
        HOME(5, "HOME"),
        EARN_APP(6, "EARN_APP"),
        EARN_GAME(7, "EARN_GAME"),
        EARN_FAST(8, "EARN_FAST"),
        FLOAT_NEW_RED(9, "FLOAT_NEW_RED");

        private int i;
        private String key;

        FloatEnum(int i, String key) {
            this.i = i;
            this.key = key;
        }
    }

}
