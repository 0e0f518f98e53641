/*
 * Base for the bonus dialogs. Subclasses supply their views through initData and a button label.
 * Callers bind content with bindBonusInfo or bindContent, which also wire the reward and close
 * buttons, and reward taps forward to the caller's click listener with the bonus type tagged on
 * the view. Every dismissal feeds onSceneTimerTick, which counts type-1 dismissals in static state
 * shared by all instances. Once a randomly drawn threshold from the dynamic config is reached, it
 * shows a mixed ad and draws a new threshold.
 */
package com.hz.wzsdk.core.ui.dialog.bonus;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.lanmelor.AdLogger;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.IncentiveAdListener;

public abstract class BonusBaseDialog extends AdDialog {

    public static final String LOG_TAG = "puppy";

    /**
     * Shared across every instance; it counts type-1 dismissals since the last ad and is reset to
     * 0 when one is shown.
     */
    public static int triggerCount = 0;

    /**
     * Threshold drawn by loadSceneRedConfig in the range sceneMin to sceneMax. At 0, as before any
     * config is loaded, no ad is triggered.
     */
    public static int randomTriggerNum;

    /**
     * The three per-format counts come from the scene config and are passed unchanged to
     * showMixAd.
     */
    public static int fullVideoAdNum;

    public static int interstitialAdNum;

    public static int rewardVideoAdNum;

    public String adPlaceKey;

    public int bonusType;

    public View rewardButton;

    public View.OnClickListener closeListener2;

    public View.OnClickListener clickListener;

    /**
     * indexOf returns the integer form. onSceneTimerTick switches on these same integers, and 1
     * (PASS) is the only one that acts.
     */
    public enum BonusStyle {
        CURRENT(0), PASS(1), COMFORT(2), SURPRISED(3), TIMER(4), REWARD(5);
        private int style;

        BonusStyle(int style) {
            this.style = style;
        }

        public int indexOf() {
            return style;
        }
    }

    /**
     * Unlike the two-argument constructor, this one neither loads the scene config nor sets
     * cancelability or window layout, so subclasses using it set their own width.
     */
    public BonusBaseDialog(Activity activity) {
        super(activity, 3000L, false);
    }

    public BonusBaseDialog(Activity activity, boolean isGravity) {
        super(activity, 3000L, isGravity);
        // Reloads the shared ad counts and redraws randomTriggerNum each time such a dialog is
        // built.
        loadSceneRedConfig();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    public abstract void setButtonText(String string);

    public void bindBonusInfo(BonusInfoBean bonusInfoBean, int type, String placeStr) {
        // initData runs first so rewardButton is assigned before a listener is attached to it.
        initData();
        // onSceneTimerTick later uses this key and substitutes the in-app timer place when it is
        // empty.
        this.adPlaceKey = placeStr;
        bonusType = type;
        rewardButton.setOnClickListener(v -> onBonusButtonClick(v));
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close taps are ignored while countdownMillis is positive and getRemainingCount
                // returns 0. Otherwise the caller's close listener runs before dismissal.
                if (countdownMillis <= 0 || getRemainingCount() != 0) {
                    if (closeListener2 != null) {
                        closeListener2.onClick(v);
                    }
                    dismiss();
                }
            }
        });
    }

    public void bindContent(String title, String rewardValue, String desc, int type, boolean
            isShowLight) {
        initData();
        bonusType = type;
        // Unlike bindBonusInfo, this leaves adPlaceKey unchanged, and title, rewardValue, desc and
        // isShowLight are left for subclasses to use.
        rewardButton.setOnClickListener(v -> onRewardButtonClick(v));
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countdownMillis <= 0 || getRemainingCount() != 0) {
                    if (closeListener2 != null) {
                        closeListener2.onClick(v);
                    }
                    dismiss();
                }
            }
        });

    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeListener2 = listener;
    }


    public final void onRewardButtonClick(View v) {
        if (clickListener != null) {
            // bonusType is stored as the view's Integer tag, so one listener shared by several
            // dialogs can tell which kind was tapped; with no listener the tap does nothing.
            v.setTag(bonusType);
            clickListener.onClick(v);
        }
    }

    private void onBonusButtonClick(View v) {
        if (clickListener != null) {
            v.setTag(bonusType);
            clickListener.onClick(v);
        }
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Every dismissal passes through the scene counter, whether it comes from the close button
        // or from other code.
        onSceneTimerTick(this.bonusType);
    }

    //场景点击次数红包配置
    public static void loadSceneRedConfig() {
        NewDynamicConfig mBean = DynamicConfigManager.getInstance().getConfig();
        // If any link in the config chain is null, the previous static values stay in place.
        if (mBean != null && mBean.getAppIn() != null && mBean.getAppIn().getSceneRed() != null) {
            if (mBean.getAppIn().getSceneRed().getSceneFreeIntervalNum() != null) {
                int minNum = mBean.getAppIn().getSceneRed().getSceneFreeIntervalNum().getSceneMin();
                int maxNum = mBean.getAppIn().getSceneRed().getSceneFreeIntervalNum().getSceneMax();
                fullVideoAdNum = mBean.getAppIn().getSceneRed().getShowFullVideoAdNum();
                interstitialAdNum = mBean.getAppIn().getSceneRed().getShowInterstitialAdNum();
                rewardVideoAdNum = mBean.getAppIn().getSceneRed().getShowRewardVideoAdNum();
                // Picks an integer from minNum to maxNum inclusive. With min 3 and max 5,
                // Math.random() times 3 plus 3 lies in [3, 6), and floor gives 3, 4 or 5.
                int randomNum = (int) Math.floor(Math.random() * (maxNum + 1 - minNum) + minNum);
                randomTriggerNum = randomNum;
                Log.d("devlog", "full:" + fullVideoAdNum + "   inter:" + interstitialAdNum + "    reward:" + rewardVideoAdNum);
            }
        }
    }

    /**
     * 场景定时器触发逻辑
     */
    public void onSceneTimerTick(int bonusType) {
        switch (bonusType) {
            case 0: //当前
                break;
            case 1: //直接领取
                triggerCount++;
                // With a threshold of 3, the third type-1 dismissal meets it, resets the count and
                // shows the ad.
                if (randomTriggerNum > 0 && triggerCount >= randomTriggerNum) {
                    AdLogger.logError(LOG_TAG, "直接领取的定时场景红包===>" + "准备展示红包后的广告");
                    triggerCount = 0;
                    // The app status stays SCENE_PACKET_RANDOM_AD while the ad runs and returns to
                    // IDLE when it closes or fails.
                    AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.SCENE_PACKET_RANDOM_AD);
                    if (TextUtils.isEmpty(adPlaceKey)) {
                        adPlaceKey = AdPlaceEnum.AppInnerTimer.getKey();
                    }
                    QuickManager.INSTANCE.showMixAd(activityRef.get(), "scene_red", adPlaceKey, rewardVideoAdNum, fullVideoAdNum, interstitialAdNum, new IncentiveAdListener() {
                        @Override
                        public void onAdClose(int adType) {
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        }

                        @Override
                        public void onAdShowed(int adType) {
                        }

                        @Override
                        public void onAdFailed(int adType, String msg) {
                            AdLogger.logError(LOG_TAG, "直接领取的场景红包===>广告错误：" + msg);
                            AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                        }

                        @Override
                        public void onAdShow(int adType, WzAdInfo adInfo) {
                            String adTypeStr = "";
                            // adType only selects a log label; an unknown type logs an empty one.
                            switch (adType) {
                                case 0:
                                    adTypeStr = "全屏视频";
                                    break;
                                case 1:
                                    adTypeStr = "插屏";
                                    break;
                                case 2:
                                    adTypeStr = "激励视频";
                                    break;
                            }
                            AdLogger.logError(LOG_TAG, "直接领取的场景红包===>场景红包后广告显示中(" + adTypeStr + ")");
                        }
                    });
                    // Draws a fresh threshold right away, so the next ad comes after a new random
                    // number of dismissals.
                    loadSceneRedConfig();
                }
                break;
            case 2: //安抚
                break;
            case 3: //惊喜
                break;
        }
    }
}
