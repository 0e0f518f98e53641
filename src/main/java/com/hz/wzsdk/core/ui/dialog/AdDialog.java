/*
 * Base class for popups that put subclass content above an ad strip and hold back the close button
 * behind a countdown. The constructor inflates a shared frame, adds the subclass layout or custom
 * view and wires the close tap. onCreate then runs the subclass hooks in a fixed order and chooses
 * how the close button starts. show() loads an info-flow or banner ad into adContainer, and the
 * ad's shown callback restarts the countdown. remainingMillis and countdownFinished are shared by
 * the close tap, the timers and the ad callbacks, and dismiss() tears down the ad, the timer and
 * the bus registration.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.home.LevelHideBean;
import com.lanmelor.AdListener3;
import com.lanmelor.AdLogger;
import com.lanmelor.BaseView;
import com.lanmelor.BusSubscriber;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.EventDispatcher;
import com.lanmelor.PluginInjector;
import com.lanmelor.RiskControlManager;
import com.lanmelor.Task;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply getContentLayoutId, initViews and initData and may override the boolean hooks.
 * The hooks used by setupContentView are called from this class's constructor, before the
 * subclass's own fields are initialised, so their overrides must return constants or use only
 * state that exists before super(...).
 */
public abstract class AdDialog extends BaseDialog {
    public static final String TAG = "puppy";
    /**
     * Set once from the three-argument constructor and false for the shorter ones.
     */
    public final boolean autoDialog;
    /**
     * Weak, so the dialog does not keep the activity reachable; show() refuses to display once the
     * reference is cleared or the activity is destroyed or finishing.
     */
    public WeakReference<Activity> activityRef;
    /** The same reference as activityRef, under the name the subclasses use. */
    public WeakReference<Activity> context;
    /**
     * Assigned in onCreate, so it is null until then; dismiss() and the ad callbacks null-check
     * it, while the timer methods use it directly.
     */
    public RxTimerUtils countdownTimer;
    /**
     * Length of the close countdown; 0 or less turns the countdown off in both setupCloseState and
     * startCountdown.
     */
    public long countdownMillis;
    /**
     * Holds countdownMillis while a countdown runs and 0 otherwise, since ticks never decrement
     * it; the close tap only dismisses when it is 0, unless custom close mode is on.
     */
    public long remainingMillis;
    /**
     * When true, the dialog dismisses itself as the countdown completes, provided its view is
     * still attached.
     */
    public boolean autoClose;
    /**
     * True after a countdown completes; each tick and dismiss() reset it, and onAdShown reads it
     * to avoid restarting a finished countdown.
     */
    public boolean countdownFinished;
    public CountdownListener countdownListener;
    /**
     * Called after every close tap, whether or not that tap dismissed the dialog.
     */
    public View.OnClickListener closeListener;
    /**
     * Placement key passed to QuickManager; dismiss() resets it to the default, so a custom
     * location must be set again before each show.
     */
    public String adLocation = AdPlaceEnum.DialogBottom.getKey();
    public View contentView;
    public LottieAnimationView animationView;
    /**
     * Holds the info-flow or banner ad and stays GONE until the ad loads.
     */
    public LinearLayout adContainer;
    public FrameLayout dialogContainer;
    public ImageView closeImage;
    public TextView timeTipText;
    public RelativeLayout closeContainer;
    public View interval2View;
    public View interval3View;
    public View customView;
    public AdListener2 adListener;
    public boolean countdownAllowed;
    public boolean velocityStartTime;
    private PluginInjector injector;

    /**
     * Defaults to a 3000 ms countdown and a dialog that is not an auto dialog.
     */
    public AdDialog(Activity ac) {
        this(ac, 3000);
    }

    public AdDialog(Activity ac, long countdownMs) {
        this(ac, countdownMs, false);
    }

    /**
     * The frame is inflated here rather than in onCreate, so findViewById works on a freshly
     * constructed dialog.
     */
    public AdDialog(Activity ac, long countdownMs, boolean isAutoDialog) {
        super(ac);
        autoDialog = isAutoDialog;
        activityRef = new WeakReference<>(ac);
        context = activityRef;
        countdownMillis = countdownMs;
        remainingMillis = 0;
        setupContentView();
        // A dialog that is a presenter's view gets its @FieldMarker presenters here, as fragments
        // do, so that callers can bind data (bindBonusInfo, ...) before show().
        if (this instanceof BaseView) {
            injector = new PluginInjector((BaseView) this);
            injector.injectPlugins();
        }
    }

    /**
     * Layout inflated into dialogContainer when getCustomView returns null; it is read from the
     * constructor.
     */
    public abstract int getContentLayoutId();

    /**
     * Runs in onCreate after initData and onPrepare, and before bindContent fills the views.
     */
    public abstract void initViews();

    /**
     * Runs first among the subclass hooks in onCreate, before any view is set up.
     */
    public abstract void initData();

    /**
     * The order matters. countdownTimer must exist before setupCloseState, which may start a
     * timer, and initViews must come before bindContent so refreshContent sees bound views.
     * checkUpdatePopupLimit runs here, so it counts dialog creations rather than every show()
     * call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard prevents a second registration with the bus; because dismiss() unregisters,
        // the dialog only receives bus events between onCreate and dismiss.
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
        countdownTimer = RxTimerUtils.get();
        initData();
        onPrepare();
        initViews();
        bindContent();
        checkUpdatePopupLimit();
        setupCloseState();
    }

    /** Fills the views with the dialog's data, once they are bound (after initViews). */
    public void bindContent() {
        refreshContent();
    }

    /**
     * Does nothing here; subclasses override it to fill their views, and onCreate reaches it
     * through bindContent.
     */
    public void refreshContent() {
    }

    /** The dialog's data request failed; subclasses stop what they animate. */
    public void onError(String msg) {
    }

    /** Called each time the dialog is shown; subclasses (re)load their data here. */
    public void onShow() {
    }

    /**
     * Runs between initData and initViews.
     */
    public void onPrepare() {
        // 子类可重写以自定义准备逻辑
    }

    /**
     * A non-zero id turns on custom close mode: the layout goes into closeContainer, no countdown
     * runs and any close tap dismisses.
     */
    public int getCustomLayoutId() {
        return 0;
    }

    /**
     * When non-null, this view is used instead of inflating getContentLayoutId; it is called from
     * the constructor.
     */
    public View getCustomView() {
        return null;
    }

    /** 1 once the close countdown has run out, else 0 (the bonus dialogs let a close tap through then). */
    public int getRemainingCount() {
        return countdownFinished ? 1 : 0;
    }

    /**
     * Returning false means no countdown starts and the close button keeps its laid-out state.
     */
    public boolean isCountdownAllowed() {
        return true;
    }

    /**
     * Returning false hides interval3View and also stops showAd from loading any ad.
     */
    public boolean isAnimationEnabled() {
        return true;
    }

    /**
     * A non-null drawable replaces the close image's background during construction.
     */
    public Drawable getCloseBackground() {
        return null;
    }

    /**
     * Controls interval2View, which is hidden in the constructor when this is false and made
     * visible on ad load when it is true.
     */
    public boolean shouldShowInterval2() {
        return true;
    }

    public void setAutoClose(boolean close) {
        autoClose = close;
    }

    /**
     * Selects the banner ad and the shouldSkipAd checks instead of the info-flow ad and
     * shouldSkipBanner.
     */
    public boolean isBannerMode() {
        return false;
    }

    /**
     * When true, the window moves to the bottom once the ad loads, and a non-self-rendered
     * info-flow ad fills the full width.
     */
    public boolean isBottomAligned() {
        return false;
    }

    public void allowCountdown() {
        countdownAllowed = true;
    }

    /**
     * When false, the close row is INVISIBLE during the countdown and reappears when it completes.
     */
    public boolean isCloseVisibleWhenCounting() {
        return true;
    }

    /** Whether the back key closes the dialog even when it is not cancelable. */
    public boolean canDismissOnBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Otherwise the base class's back handling applies.
        if (canDismissOnBack()) {
            dismiss();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Tears down the ad view, the placement, the bus registration and the timer, then posts
     * "dialog_dismiss". Resetting countdownFinished means a dialog shown again will count down
     * anew when its next ad appears.
     */
    @Override
    public void dismiss() {
        QuickManager.INSTANCE.destroyInfoFlow(adContainer);
        setAdLocation(null);
        if (EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().unregister(this);
        }

        // countdownTimer is still null if the dialog is dismissed before onCreate ever ran.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        countdownFinished = false;
        EventDispatcher.getInstance().postEvent("dialog_dismiss");
        super.dismiss();
    }

    public void setCountdownListener(CountdownListener listener) {
        countdownListener = listener;
    }

    public void setOnAdListener(AdListener2 onAdListener) {
        adListener = onAdListener;
    }

    public void setOnCloseListener(View.OnClickListener onCloseListener) {
        closeListener = onCloseListener;
    }

    /**
     * Null or empty input falls back to the DialogBottom key, so adLocation is never left empty.
     */
    public void setAdLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            adLocation = AdPlaceEnum.DialogBottom.getKey();
        } else {
            adLocation = location;
        }
    }

    /**
     * Does nothing once the activity is gone, destroyed or finishing. After showing, the ad loads
     * at once when the level-hide list has an entry equal to "1". Otherwise it waits 2000 ms if
     * DialogApi's checkMistakeTask returns true, and loads at once if it returns false.
     */
    @Override
    public void show() {
        if (activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed() || activityRef.get().isFinishing()) {
            return;
        }
        super.show();
        // Runs on every show and comes after super.show(), so on the first show onCreate has
        // already run.
        onShow();
        EventDispatcher.getInstance().postEvent("dialog_show");
        LevelHideBean levelHideBean = QuickManager.INSTANCE.getLevelHideBean();
        Log.d("puppy", "show: " + GsonUtils.toJson(levelHideBean));
        boolean isHide = false;
        if (levelHideBean != null && levelHideBean.getHideOtherList() != null) {
            List<String> hideOtherList = levelHideBean.getHideOtherList();
            // Stops at the first "1"; for example, the list ["0","1"] sets isHide on the second
            // entry.
            for (int i = 0; i < hideOtherList.size(); i++) {
                String s = hideOtherList.get(i);
                if ("1".equals(s)) {
                    isHide = true;
                    break;
                }
            }
        }
        Log.d("puppy", "show: " + isHide);
        if (isHide) {
            showAd();
        } else {
            if (DialogApi.getInstance().checkMistakeTask()) {
                // showAd runs on the main handler 2000 ms later.
                XUtil.getMainHandler().postDelayed(new Task() {
                    @Override
                    public void work(Object... args) {
                        showAd();
                    }
                }, 2000);
            } else {
                showAd();
            }
        }
    }

    /**
     * Inflates dialog_ad_layout, looks up the shared views, then applies the subclass hooks that
     * shape the frame.
     */
    private void setupContentView() {
        contentView = View.inflate(activityRef.get(), R.layout.dialog_ad_layout, null);
        setContentView(contentView);

        adContainer = contentView.findViewById(R.id.ad_container2);
        animationView = contentView.findViewById(R.id.d_animation_view);
        dialogContainer = contentView.findViewById(R.id.fl_dialog);
        closeImage = contentView.findViewById(R.id.iv_base_dialog_close);
        timeTipText = contentView.findViewById(R.id.tv_time_tip);
        closeContainer = contentView.findViewById(R.id.rl_close);
        interval2View = contentView.findViewById(R.id.view_interval_2);
        interval3View = contentView.findViewById(R.id.view_interval_3);

        if (!shouldShowInterval2()) {
            interval2View.setVisibility(View.GONE);
        }

        if (!isAnimationEnabled()) {
            interval3View.setVisibility(View.GONE);
        }

        // In custom close mode this hides the built-in close image and seconds text and removes
        // the close row's top margin when it sits in a LinearLayout. It then adds the custom
        // layout into closeContainer at full width.
        if (getCustomLayoutId() != 0) {
            closeImage.setVisibility(View.GONE);
            timeTipText.setVisibility(View.GONE);
            View customLayout = View.inflate(activityRef.get(), getCustomLayoutId(), null);
            if (closeContainer.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) closeContainer.getLayoutParams()).topMargin = 0;
            }
            closeContainer.addView(customLayout, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
        }

        // 设置关闭按钮背景
        Drawable background = getCloseBackground();
        if (background != null) {
            closeImage.setBackground(background);
        }

        // Until startCountdown runs, remainingMillis is still 0, so an early tap closes the
        // dialog. While a countdown runs, a tap only reaches closeListener. In custom close mode
        // any tap closes.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logError(TAG, "trueAfterTime" + remainingMillis);
                if (remainingMillis <= 0 || getCustomLayoutId() != 0) {
                    dismiss();
                }
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });

        // getCustomView is called twice here, so an override should return the same view each
        // time; a null customView leaves dialogContainer empty.
        if (getCustomView() == null) {
            customView = View.inflate(activityRef.get(), getContentLayoutId(), null);
        } else {
            customView = getCustomView();
        }
        if (customView == null) {
            return;
        }
        dialogContainer.addView(customView);
    }

    // Starts the countdown at once when ads are restricted, otherwise after a 3 s delay
    public final void setupCloseState() {
        // Custom close mode shows the plain close icon straight away and never counts down.
        if (getCustomLayoutId() != 0) {
            closeContainer.setVisibility(View.VISIBLE);
            interval2View.setVisibility(View.GONE);
            closeImage.setImageResource(R.drawable.ic_dialog_close);
            timeTipText.setVisibility(View.GONE);
            return;
        }

        // Nothing starts when the countdown is disallowed or countdownMillis is 0 or less.
        // Info-flow dialogs test shouldSkipBanner and banner dialogs test shouldSkipAd.
        if (isCountdownAllowed() && countdownMillis > 0) {
            if (!isBannerMode()) {
                if (shouldSkipBanner()) {
                    startCountdown();
                } else {
                    startCloseTimer();
                }
            } else {
                if (shouldSkipAd()) {
                    startCountdown();
                } else {
                    startCloseTimer();
                }
            }
        }
    }

    /**
     * Uses the same countdownTimer as the real countdown, so the cancel in onAdShown also drops
     * this 3000 ms wait; its ticks are ignored.
     */
    private void startCloseTimer() {
        countdownTimer.countdown(3000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
                // 倒计时进行中
            }

            @Override
            public void onComplete() {
                startCountdown();
            }
        });
    }

    /**
     * Combines with OR the blacklist and risk-control flags for info-flow ads (ad and chap bans,
     * info-ad day and lifetime limits) with four eCPM limits that shouldSkipAd shares. Evaluation
     * stops at the first true.
     */
    public final boolean shouldSkipBanner() {
        return BlackManager.getInstance().isAdBanned() ||
                BlackManager.getInstance().isChapBanned() ||
                RiskControlManager.getInstance().isAppInOtherAdBlocked() ||
                RiskControlManager.getInstance().isNoInfoAd() ||
                RiskControlManager.getInstance().isOneProductLifeInfoadLimited() ||
                RiskControlManager.getInstance().isOneProductDayInfoLimited() ||
                RiskControlManager.getInstance().isOtherLimited() ||
                RiskControlManager.getInstance().isPlatformLifeInfoadLimited() ||
                RiskControlManager.getInstance().checkOneProductDayEcpmLimit() ||
                RiskControlManager.getInstance().isPlatformDayEcpmLimitReached() ||
                RiskControlManager.getInstance().isEcpmLimited() ||
                RiskControlManager.getInstance().checkPlatformLifeEcpmLimit();
    }

    /**
     * The banner counterpart uses the same ad ban, other-ad block and eCPM checks, with the banner
     * ban and the banner day and lifetime limits in place of the info-ad ones.
     */
    public final boolean shouldSkipAd() {
        return BlackManager.getInstance().isAdBanned() ||
                BlackManager.getInstance().isBannerBanned() ||
                RiskControlManager.getInstance().isAppInOtherAdBlocked() ||
                RiskControlManager.getInstance().isNoBannerEnabled() ||
                RiskControlManager.getInstance().checkOneProductLifeBannerLimit() ||
                RiskControlManager.getInstance().isOneProductBannerLimitReached() ||
                RiskControlManager.getInstance().checkPlatformBannerLimit() ||
                RiskControlManager.getInstance().checkPlatformLifeBannerLimit() ||
                RiskControlManager.getInstance().checkOneProductDayEcpmLimit() ||
                RiskControlManager.getInstance().isPlatformDayEcpmLimitReached() ||
                RiskControlManager.getInstance().isEcpmLimited() ||
                RiskControlManager.getInstance().checkPlatformLifeEcpmLimit();
    }

    /**
     * Each call restarts from the full countdownMillis. It sets remainingMillis first so close
     * taps are blocked, shows the seconds and then hands ticks to countdownTimer. For example,
     * 3000 ms shows "3", and a tick carrying 2400 shows "2" because the division truncates.
     */
    public void startCountdown() {
        if (getCustomLayoutId() != 0) {
            closeContainer.setVisibility(View.VISIBLE);
            closeImage.setImageResource(R.drawable.ic_dialog_close);
            timeTipText.setVisibility(View.GONE);
            return;
        }

        if (isCountdownAllowed() && countdownMillis > 0) {
            closeImage.setImageResource(R.drawable.ic_dialog_close_num);
            timeTipText.setText(String.valueOf((countdownMillis / 1000)));
            timeTipText.setVisibility(View.VISIBLE);
            remainingMillis = countdownMillis;
            if (!isCloseVisibleWhenCounting()) {
                closeContainer.setVisibility(View.INVISIBLE);
            } else {
                closeContainer.setVisibility(View.VISIBLE);
            }

            if (countdownListener != null) {
                countdownListener.onTick(countdownMillis / 1000);
            }

            countdownTimer.countdown(countdownMillis, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    if (countdownListener != null) {
                        countdownListener.onTick(number / 1000);
                    }
                    // Only the text update is posted to the activity's UI thread; the listener
                    // call above runs on whichever thread delivers the tick.
                    activityRef.get().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeTipText.setText(String.valueOf((number / 1000)));
                        }
                    });
                    // Every tick keeps countdownFinished false, so only onComplete can set it.
                    countdownFinished = false;
                }

                @Override
                public void onComplete() {
                    // Reports 0 seconds and clears remainingMillis so the next tap closes, then
                    // swaps in the plain close icon.
                    if (countdownListener != null) {
                        countdownListener.onTick(0L);
                    }
                    remainingMillis = 0;
                    countdownFinished = true;
                    closeContainer.setVisibility(View.VISIBLE);
                    closeImage.setImageResource(R.drawable.ic_dialog_close);
                    timeTipText.setVisibility(View.GONE);

                    // The isAttachedToWindow check keeps autoClose from dismissing a dialog whose
                    // view is no longer in a window.
                    if (autoClose && contentView.isAttachedToWindow()) {
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Returns without loading when isAnimationEnabled is false. Both branches ask QuickManager for
     * one ad at adLocation and handle its callbacks the same way, except for how a
     * non-self-rendered ad is sized.
     */
    public final void showAd() {
        if (!isAnimationEnabled()) {
            return;
        }
        // The container stays GONE until onAdLoaded, so a failed load leaves no empty slot.
        adContainer.setVisibility(View.GONE);
        final ViewGroup container = adContainer;
        if (!isBannerMode()) {
            QuickManager.INSTANCE.showInfoFlow(container, adLocation, 1, new AdListener3() {
                @Override
                public void onAdLoaded() {
                    if (shouldShowInterval2()) {
                        interval2View.setVisibility(View.VISIBLE);
                    }
                    container.setVisibility(View.VISIBLE);

                    // 设置窗口重力为底部
                    if (isBottomAligned()) {
                        Window window = getWindow();
                        if (window != null) {
                            window.setGravity(Gravity.BOTTOM);
                        }
                    }
                }

                // Cancels whatever countdownTimer is running, either the 3 s wait or a countdown
                // in progress. Unless a countdown already finished, it restarts from the full
                // length, so the close delay is measured from when the ad appears.
                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    if (countdownFinished) {
                        closeContainer.setVisibility(View.VISIBLE);
                        closeImage.setImageResource(R.drawable.ic_dialog_close);
                        timeTipText.setVisibility(View.GONE);
                    } else {
                        startCountdown();
                    }

                    LinearLayout.LayoutParams layoutParams = null;
                    // Self-rendered ads fill the width and turn the spacer views on.
                    if (wzAdInfo.isSelfRender()) {
                        if (shouldShowInterval2()) {
                            interval2View.setVisibility(View.VISIBLE);
                        }
                        if (isAnimationEnabled()) {
                            interval3View.setVisibility(View.VISIBLE);
                        }
                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        // Other ads take 85% of the screen width while widthRatio is below 1.0 (a
                        // 1080 px screen gives 918 px), or the full width when the dialog is
                        // bottom-aligned. At widthRatio 1.0 or more they also fill the width.
                        if (widthRatio < 1.0) {
                            int width = (int) (ScreenUtils.getScreenWidth() * 0.85);
                            int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            layoutParams = new LinearLayout.LayoutParams(width, height);
                            if (isBottomAligned()) {
                                layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                            }
                        } else {
                            layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                        }
                    }
                    container.setLayoutParams(layoutParams);

                    // adListener hears onAdReady only after the countdown and layout have been set
                    // up.
                    if (adListener != null) {
                        adListener.onAdReady(wzAdInfo);
                    }
                }

                @Override
                public void onAdLoadError(WZAdError wzAdError) {
                    // Load failures go to adListener; onAdError and the other callbacks are
                    // ignored.
                    if (adListener != null) {
                        adListener.onAdFailed(wzAdError);
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdShowTime(long time) {
                }

                @Override
                public void onReward(long time) {
                }

                @Override
                public void onAdDismiss() {
                }

                @Override
                public void onAdError(WZAdError error) {
                }
            });
        } else {
            // The banner call takes the activity itself as well as the container.
            QuickManager.INSTANCE.showBannerAd(activityRef.get(), container, adLocation, 1, new AdListener3() {
                @Override
                public void onAdLoaded() {
                    if (shouldShowInterval2()) {
                        interval2View.setVisibility(View.VISIBLE);
                    }
                    container.setVisibility(View.VISIBLE);

                    // 设置窗口重力为底部
                    if (isBottomAligned()) {
                        Window window = getWindow();
                        if (window != null) {
                            window.setGravity(Gravity.BOTTOM);
                        }
                    }
                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    if (countdownFinished) {
                        closeContainer.setVisibility(View.VISIBLE);
                        closeImage.setImageResource(R.drawable.ic_dialog_close);
                        timeTipText.setVisibility(View.GONE);
                    } else {
                        startCountdown();
                    }

                    LinearLayout.LayoutParams layoutParams = null;
                    if (wzAdInfo.isSelfRender()) {
                        if (shouldShowInterval2()) {
                            interval2View.setVisibility(View.VISIBLE);
                        }
                        if (isAnimationEnabled()) {
                            interval3View.setVisibility(View.VISIBLE);
                        }
                        layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        // Non-self-rendered banners get a fixed 16:3 box: 85% of a 1080 px screen
                        // is 918 px wide, and 918 * 0.1875 gives 172 px high after truncation.
                        int width = (int) (ScreenUtils.getScreenWidth() * 0.85);
                        int height = (int) (width * 0.1875);
                        layoutParams = new LinearLayout.LayoutParams(width, height);
                    }
                    container.setLayoutParams(layoutParams);

                    if (adListener != null) {
                        adListener.onAdReady(wzAdInfo);
                    }
                }

                @Override
                public void onAdLoadError(WZAdError wzAdError) {
                    if (adListener != null) {
                        adListener.onAdFailed(wzAdError);
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdShowTime(long time) {
                }

                @Override
                public void onReward(long time) {
                }

                @Override
                public void onAdDismiss() {
                }

                @Override
                public void onAdError(WZAdError error) {
                }
            });
        }
    }

    /**
     * Searches contentView rather than the window, so lookups work as soon as the constructor has
     * run. A wrong T fails with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        View view = contentView.findViewById(id);
        return (T) view;
    }

    /**
     * Counts opened dialogs in BlackManager.updateTime, which every dialog shares, and refreshes
     * the blacklist and resets the count when a positive updatapopupnum limit is reached. With a
     * limit of 3, the third creation triggers the refresh and the count returns to 0. A missing
     * config or a limit of 0 or less skips counting.
     */
    public void checkUpdatePopupLimit() {
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (dynamicConfig != null && dynamicConfig.getAppIn() != null && dynamicConfig.getAppIn().getAntibrushupdata() != null) {
            long popupLimit = dynamicConfig.getAppIn().getAntibrushupdata().getUpdatapopupnum();
            if (popupLimit > 0) {
                BlackManager instance = BlackManager.getInstance();
                instance.updateTime = instance.updateTime + 1;
                long configLimit = popupLimit;
                AdLogger.debug("弹窗打开了" + BlackManager.getInstance().updateTime + "次,配置次数" + configLimit);
                if (BlackManager.getInstance().updateTime >= configLimit) {
                    BlackManager.getInstance().refreshBlackInfo();
                    BlackManager.getInstance().updateTime = 0;
                    AdLogger.debug("点击次数达到要求，更新接口");
                }
            }
        }
    }

    /**
     * Receives whole seconds left: countdownMillis / 1000 at the start, each tick's value / 1000,
     * and 0 on completion.
     */
    public interface CountdownListener {
        void onTick(Long timeRemaining);
    }

    /**
     * Any String event equal to "hideRecommendedNodes" closes the dialog on the main thread; all
     * other events are ignored.
     */
    @BusSubscriber(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof String && "hideRecommendedNodes".equals((String) event)) {
            dismiss();
        }
    }

    /**
     * onAdReady fires after the ad is shown and laid out, and onAdFailed fires when the ad fails
     * to load.
     */
    public interface AdListener2 {
        void onAdReady(WzAdInfo adInfo);

        void onAdFailed(WZAdError error);
    }

}
