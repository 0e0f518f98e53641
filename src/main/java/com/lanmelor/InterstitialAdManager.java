/*
 * Enforces a one-at-a-time rule for interstitial, reward-video and full-screen-video ads. Each
 * public show method funnels into a place-aware variant that checks the busy flag, sets it, and
 * wraps the caller's listener so that chosen terminal events clear it again before being
 * forwarded. Only instances created in mutex mode use the flag, and getInstance(true) hands every
 * mutex caller the same shared instance. Calls with an empty place go to a loader's position-only
 * entry point, and any other place goes to its request variant.
 */
package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.lib.xutil.tip.ToastUtils;

/**
 * 广告展示管理，互斥模式下同一时间只允许展示一个广告
 */

public class InterstitialAdManager {
  /**
   * Holds the shared mutex-mode instance, created lazily on the first getInstance(true) call;
   * non-mutex callers never touch it.
   */
  public static InterstitialAdManager instance;
  /**
   * Set by markExecuting and cleared by clearExecuting, and only ever changed on mutex instances.
   */
  public boolean isExecuting;//是否正在展示状态
  /**
   * Fixed at construction, so an instance never switches between mutex and free modes.
   */
  public boolean isMutex;//是否是互斥状态

  public InterstitialAdManager(boolean isMutex) {
    this.isMutex = isMutex;
  }

  /**
   * getInstance(false) returns a fresh instance on every call, so those callers share no busy
   * state with each other or with the mutex singleton.
   */
  public static InterstitialAdManager getInstance(boolean isMutex) {
    if (!isMutex) {
      return new InterstitialAdManager(false);
    }

    if (instance == null) {
      instance = new InterstitialAdManager(isMutex);
    }
    return instance;
  }

  public void showInterstitialWithTips(Activity activity, String place, boolean tips,
      AdEventListener listener) {
    // The empty place makes showInterstitialAd take the loadInterstitial path that uses only the
    // position.
    showInterstitialAd(activity, "", place, tips, listener);
  }

  public void showRewardVideo(Activity activity, String position, AdListener3 listener) {
    showRewardVideoAtPlace(activity, "", position, listener);
  }

  public void showFullScreenVideo(Activity activity, String position,
      RewardVideoListener listener) {
    showFullScreenVideoAtPlace(activity, "", position, listener);
  }

  //插屏广告
  public void showInterstitial(Activity activity, String position, AdEventListener listener) {
    showInterstitialAd(activity, "", position, false, listener);
  }

  //广告互斥标志
  public final boolean isMutexBusy() {
    return isExecuting && isMutex;
  }

  /**
   * Calls made before any ad callback arrives are refused from here on, because the flag is set
   * before the loader is invoked.
   */
  public final void markExecuting() {
    if (!isMutex) {
      return;
    }
    isExecuting = true;
    AdLogger.debug("showInterstitial tryUpdateExecution:" + isExecuting);
  }

  public final void clearExecuting() {
    if (!isMutex) {
      return;
    }
    isExecuting = false;
  }

  /**
   * Lets the anonymous wrappers release the flag through InterstitialAdManager.this.
   */
  public static void releaseExecution(InterstitialAdManager manager) {
    manager.clearExecuting();
  }

  /**
   * Passes the caller's listener through a wrapper that clears the busy flag on load error, show
   * failure or show. Closing does not clear it, so the flag is released as soon as the ad appears.
   * The events go by the names RewardVideoManager2 reports them under (onRewardVideo*).
   */
  public void showFullScreenVideoAtPlace(Activity activity, String place, String position,
      final RewardVideoListener listener) {
    // A busy call is rejected with error code "0000" and no loader is called; with a null listener
    // it returns silently, and no toast is shown.
    if (isMutexBusy()) {
      if (listener != null) {
        ToastUtils.toast("广告正在准备中，请稍后再试");
        AdLogger.logError("激励视频", "有广告正在展示中");
        listener.onRewardVideoLoadFailed(new AdErrorInfo("0000","有广告正在展示中","",""));
      }
      return;
    }
    // Marking before the wrapper and loader call means a second request made while this one is
    // still loading is refused.
    markExecuting();
    RewardVideoListener rewardListener = new RewardVideoListener() {

      @Override
      public void onRewardVideoLoaded() {
        if (listener != null) {
          listener.onRewardVideoLoaded();
        }
      }

      @Override
      public void onRewardVideoClicked() {
        if (listener != null) {
          listener.onRewardVideoClicked();
        }
      }

      @Override
      public void onRewardVideoClosed(long rewardTime) {
        if (listener != null) {
          listener.onRewardVideoClosed(rewardTime);
        }
      }

      @Override
      public void onRewardVideoLoadFailed(AdErrorInfo hzAdError) {
        // Releasing before forwarding means the caller can start another ad from inside this
        // callback without being rejected.
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onRewardVideoLoadFailed(hzAdError);
        }
      }

      @Override
      public void onRewardVideoShowFailed(AdErrorInfo hzAdError) {
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onRewardVideoShowFailed(hzAdError);
        }
      }

      @Override
      public void onRewardVideoShown(HzAdInfo adInfo) {
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onRewardVideoShown(adInfo);
        }
      }

      @Override
      public void onReward(long rewardTime) {
        if (listener != null) {
          listener.onReward(rewardTime);
        }
      }

      @Override
      public void onRewardVideoPlayComplete() {
        if (listener != null) {
          listener.onRewardVideoPlayComplete();
        }
      }

      @Override
      public void onRewardVideoStart() {
        if (listener != null) {
          listener.onRewardVideoStart();
        }
      }
    };
    // TextUtils.isEmpty treats null and "" alike, so both go through showRewardVideo with only the
    // position.
    if (TextUtils.isEmpty(place)) {
      RewardVideoManager2.getInstance().showRewardVideo(activity, position, rewardListener);
    } else {
      RewardVideoManager2.getInstance().requestRewardVideo(activity, place, position, rewardListener);
    }
  }

  public void showRewardVideoAtPlace(Activity activity, String place, String position,
      final AdListener3 listener) {
    // The rejection behaves like the full-screen path, but it is reported through onAdLoadFailed.
    if (isMutexBusy()) {
      if (listener != null) {
        AdLogger.logMessage("有广告正在展示中");
        ToastUtils.toast("广告正在准备中，请稍后再试");
        listener.onAdLoadFailed(new AdErrorInfo("0000","有广告正在展示中","",""));
      }
      return;
    }

    // Reward videos release the flag on load failure, show, show failure and close, so the flag is
    // cleared as soon as the first of these arrives.
    markExecuting();
    AdListener3 adListener = new AdListener3() {
      @Override
      public void onAdRequested() {
        if (listener != null) {
          listener.onAdRequested();
        }
      }

      @Override
      public void onAdLoadFailed(AdErrorInfo hzAdError) {
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onAdLoadFailed(hzAdError);
        }
      }

      @Override
      public void onAdShow(long hzShowInfo) {
        // The flag is already cleared while the ad is on screen, so another ad can be requested
        // before onAdClosed.
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onAdShow(hzShowInfo);
        }
      }

      @Override
      public void onAdStart() {
        if (listener != null) {
          listener.onAdStart();
        }
      }

      @Override
      public void onAdLoaded(HzAdInfo hzAdInfo) {
        if (listener != null) {
          listener.onAdLoaded(hzAdInfo);
        }
      }

      @Override
      public void onAdClosed() {
        // A close that follows a show clears the flag a second time, which only sets it false
        // again.
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onAdClosed();
        }
      }

      @Override
      public void onAdShowFailed(AdErrorInfo hzAdError) {
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onAdShowFailed(hzAdError);
        }
      }

      @Override
      public void onAdClicked() {
        if (listener != null) {
          listener.onAdClicked();
        }
      }

      @Override
      public void onAdCompleted() {
        if (listener != null) {
          listener.onAdCompleted();
        }
      }

      @Override
      public void onAdRewarded(long revenue) {
        if (listener != null) {
          listener.onAdRewarded(revenue);
        }
      }

      @Override
      public void onAdImpression() {
        if (listener != null) {
          listener.onAdImpression();
        }
      }

      @Override
      public void onAdPlayStart() {
        if (listener != null) {
          listener.onAdPlayStart();
        }
      }
    };

    // An empty or null place uses loadAd with the position only, and any other place uses
    // requestAd.
    if (TextUtils.isEmpty(place)) {
      RewardVideoLoader.getInstance().loadAd(activity, position, adListener);
    } else {
      RewardVideoLoader.getInstance().requestAd(activity, place, position, adListener);
    }
  }

  public void showInterstitialAd(Activity activity, String place, String position, boolean tips,
      final AdEventListener listener) {

    // Logs the flag state before the check so that rejected attempts still leave a trace.
    AdLogger.logMessage(
        "showInterstitial 准备展示插屏广告 isExecution:" + isExecuting + ",isMutex:" + isMutex);

    // Unlike the video paths, a busy interstitial shows no toast and only logs and reports
    // onInterstitialLoadFailed.
    if (isMutexBusy()) {
      if (listener != null) {
        AdLogger.logMessage("showInterstitial 有插屏广告正在展示中");
        listener.onInterstitialLoadFailed(new AdErrorInfo("0000","有插屏广告正在展示中","",""));
      }
      return;
    }

    markExecuting();
    AdEventListener eventListener = new AdEventListener() {
      @Override
      public void onInterstitialClosed() {
        // For interstitials the flag is cleared on close, load failure and show failure, so it
        // stays set for as long as the ad is displayed.
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onInterstitialClosed();
        }
      }

      @Override
      public void onInterstitialShowFailed(AdErrorInfo hzAdError) {
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onInterstitialShowFailed(hzAdError);
          AdLogger.logMessage("showInterstitial onInterstitialShowFailed");
        }
      }

      @Override
      public void onInterstitialShown(HzAdInfo hzAdInfo) {
        // Shown does not release the flag, so requests made while the interstitial is visible are
        // rejected until it closes.
        if (listener != null) {
          listener.onInterstitialShown(hzAdInfo);
          AdLogger.logMessage("showInterstitial onInterstitialShown");
        }
      }

      @Override
      public void onInterstitialClicked() {
        if (listener != null) {
          listener.onInterstitialClicked();
        }
      }

      @Override
      public void onInterstitialLoaded() {
        if (listener != null) {
          listener.onInterstitialLoaded();
          AdLogger.logMessage("showInterstitial onInterstitialLoaded");
        }
      }

      @Override
      public void onSkip() {
        if (listener != null) {
          listener.onSkip();
        }
      }

      @Override
      public void onAdDestroyed() {
        if (listener != null) {
          listener.onAdDestroyed();
        }
      }

      @Override
      public void onInterstitialLoadFailed(AdErrorInfo hzAdError) {
        releaseExecution(InterstitialAdManager.this);
        if (listener != null) {
          listener.onInterstitialLoadFailed(hzAdError);
          AdLogger.logMessage("showInterstitial onInterstitialLoadFailed");
        }
      }
    };

    // The tips flag is passed to whichever loader call is chosen.
    if (TextUtils.isEmpty(place)) {
      InterstitialAdLoader.getInstance().loadInterstitial(activity, position, tips, eventListener);
    } else {
      InterstitialAdLoader.getInstance().loadAd(activity, place, position, tips, eventListener);
    }
  }
}
