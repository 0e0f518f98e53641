/*
 * Drives a lucky-test reward screen by calling the server and reporting each outcome to a
 * LuckyTestView. Each public method builds a CommonObserver, then subscribes it to an ApiService
 * call from a Runnable run by TaskExecutor2's executeIo. Every observer adds its Disposable to the
 * presenter's shared disposables collection. Every response is handled the same way: a ResultBean
 * with getError() false is parsed into a typed bean for the success callback, while an error flag
 * or an onFail message goes to the matching fail callback. loadLuckyTestList also removes offers
 * that risk rules or missing ad slots exclude, and both reward requests refresh UserManager after
 * a success.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.wzactivities.look.entity.CheckBean;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestBean;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestListBean;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestRewardBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Declares no fields of its own; view, disposables, getModel and subscribe are inherited from
 * BasePresenter, and view is cast to LuckyTestView inside every callback.
 */
public class LuckyTestPresenter extends BasePresenter<LuckyTestView> {

    /**
     * Requests luckCheck with parameters from RequestParams.create() and reports the parsed
     * CheckBean to checkSuccess or a message to checkFail.
     */
    public void checkLuckyTest() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Collecting the disposable in the shared disposables lets it be disposed together
                // with the presenter's other subscriptions.
                LuckyTestPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // getError() false is the only success path; a true flag sends the server's
                // getMsg() text to checkFail, the same callback used for transport failures in
                // onFail.
                if (!resultBean.getError()) {
                    CheckBean javaBean = resultBean.getJavaBean(CheckBean.class);
                    ((LuckyTestView) LuckyTestPresenter.this.view).checkSuccess(javaBean);
                    // Returning here keeps a successful response from also reaching checkFail
                    // below.
                    return;
                }
                ((LuckyTestView) LuckyTestPresenter.this.view).checkFail(resultBean.getMsg());
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ((LuckyTestView) LuckyTestPresenter.this.view).checkFail(message);
            }
        };
        // The observer is built on the calling thread and captured by the Runnable, while
        // getModel, RequestParams creation and subscribe run in the Runnable that executeIo
        // receives.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public final void run() {
                LuckyTestPresenter.this.subscribe(LuckyTestPresenter.this.getModel(ApiService.class).luckCheck(RequestParams.create()), commonObserver);
            }
        });
    }

    /**
     * Fetches the offer list through luckConfig, prunes it in place, and hands the same
     * LuckyTestListBean instance to luckyTestListSuccess.
     */
    public void loadLuckyTestList() {
        CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                LuckyTestPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    LuckyTestListBean javaBean = resultBean.getJavaBean(LuckyTestListBean.class);
                    // A null or empty list skips the pruning, and the bean goes to the view
                    // unchanged.
                    if (javaBean.getLuckyRewardConfigList() != null && !javaBean.getLuckyRewardConfigList().isEmpty()) {
                        // Drop entries whose daily quota is used up, whose ad type is blocked, or whose ad slot is not configured.
                        Iterator<LuckyTestBean> it = javaBean.getLuckyRewardConfigList().iterator();
                        // Entries are removed through the iterator's remove(), because removing
                        // from the list while a for-each loop walks it would throw
                        // ConcurrentModificationException.
                        while (it.hasNext()) {
                            LuckyTestBean next = it.next();
                            // Despite its name, oneDayMaxNum holds the remaining count for today;
                            // for example, max 5 and received 5 gives 0 and the entry is dropped,
                            // while received 3 gives 2 and the entry goes on to the ad checks.
                            int oneDayMaxNum = next.getOneDayMaxNum() - next.getReceivedNum();
                            if (oneDayMaxNum <= 0) {
                                it.remove();
                            } else {
                                // Only ad types 1 to 5 have checks; any other adType matches no
                                // case, so an entry with quota left is kept.
                                switch (next.getAdType()) {
                                    case 1:
                                        // Type 1 is tested only against shouldBlockAd and an empty
                                        // reward slot ID, with none of the shared checks that
                                        // types 2 to 5 use.
                                        if (RiskControlManager.getInstance().shouldBlockAd() || TextUtils.isEmpty(AdConfig.mAdConfigBean.getRewardID())) {
                                            AdLogger.debug("激励视频命中风控或防刷，不参与活动");
                                            it.remove();
                                            // This break and the others in the switch leave only
                                            // the switch, so the while loop goes on to the next
                                            // entry.
                                            break;
                                        } else {
                                            break;
                                        }
                                    case 2:
                                        // The || chain stops at the first true check; like types 3
                                        // to 5, it starts with isAppInOtherAdBlocked, includes
                                        // isAdBanned and checkEcpmLimitReached, and ends with the
                                        // empty-slot test, here getFeedDialogID.
                                        if (RiskControlManager.getInstance().isAppInOtherAdBlocked() || RiskControlManager.getInstance().isNoInfoAd() || BlackManager.getInstance().isAdBanned() || BlackManager.getInstance().isInfoFlowBanned() || RiskControlManager.getInstance().isOneProductDayInfoLimited() || RiskControlManager.getInstance().isOneProductLifeInfoadLimited() || RiskControlManager.getInstance().isPlatformDayInfoadLimited() || RiskControlManager.getInstance().isPlatformLifeInfoadLimited() || RiskControlManager.getInstance().checkEcpmLimitReached() || TextUtils.isEmpty(AdConfig.mAdConfigBean.getFeedDialogID())) {
                                            AdLogger.debug("信息流命中风控或防刷，不参与活动");
                                            it.remove();
                                            break;
                                        } else {
                                            break;
                                        }
                                    case 3:
                                        // Interstitial entries use the shared checks plus
                                        // interstitial blocks, bans and day or lifetime limits,
                                        // and need a non-empty getInterstitialID.
                                        if (RiskControlManager.getInstance().isAppInOtherAdBlocked() || RiskControlManager.getInstance().isInterstitialBlocked() || BlackManager.getInstance().isAdBanned() || BlackManager.getInstance().isChapBanned() || RiskControlManager.getInstance().checkOneProductInterstitialLimit() || RiskControlManager.getInstance().isOneProductLifeInterstitialLimited() || RiskControlManager.getInstance().isPlatformDayInterstitialLimited() || RiskControlManager.getInstance().isPlatformLifeInterstitialLimited() || RiskControlManager.getInstance().checkEcpmLimitReached() || TextUtils.isEmpty(AdConfig.mAdConfigBean.getInterstitialID())) {
                                            AdLogger.debug("插屏命中风控或防刷，不参与活动");
                                            it.remove();
                                            break;
                                        } else {
                                            break;
                                        }
                                    case 4:
                                        // Full-screen video entries use the shared checks plus
                                        // full-video blocks, bans and day or lifetime limits, and
                                        // need a non-empty getFullID.
                                        if (RiskControlManager.getInstance().isAppInOtherAdBlocked() || RiskControlManager.getInstance().isFullVideoBlocked() || BlackManager.getInstance().isAdBanned() || BlackManager.getInstance().isFullVideoBanned() || RiskControlManager.getInstance().isOneProductDayFullVideoLimited() || RiskControlManager.getInstance().isOneProductLifeFullVideoLimited() || RiskControlManager.getInstance().checkPlatformDayFullVideoLimit() || RiskControlManager.getInstance().isPlatformLifeFullVideoLimited() || RiskControlManager.getInstance().checkEcpmLimitReached() || TextUtils.isEmpty(AdConfig.mAdConfigBean.getFullID())) {
                                            AdLogger.debug("全屏视频命中风控或防刷，不参与活动");
                                            it.remove();
                                            break;
                                        } else {
                                            break;
                                        }
                                    case 5:
                                        // Banner entries use the shared checks plus banner
                                        // switches, bans and day or lifetime limits, and need a
                                        // non-empty getBannerID.
                                        if (RiskControlManager.getInstance().isAppInOtherAdBlocked() || RiskControlManager.getInstance().isNoBannerEnabled() || BlackManager.getInstance().isAdBanned() || BlackManager.getInstance().isBannerBanned() || RiskControlManager.getInstance().isOneProductBannerLimitReached() || RiskControlManager.getInstance().checkOneProductLifeBannerLimit() || RiskControlManager.getInstance().checkPlatformBannerLimit() || RiskControlManager.getInstance().checkPlatformLifeBannerLimit() || RiskControlManager.getInstance().checkEcpmLimitReached() || TextUtils.isEmpty(AdConfig.mAdConfigBean.getBannerID())) {
                                            AdLogger.debug("banner命中风控或防刷，不参与活动");
                                            it.remove();
                                            break;
                                        } else {
                                            break;
                                        }
                                }
                            }
                        }
                    }
                    ((LuckyTestView) LuckyTestPresenter.this.view).luckyTestListSuccess(javaBean);
                    // The view has just received the pruned list, which can be empty if every
                    // entry was removed; returning keeps luckyTestListFail from also firing.
                    return;
                }
                ((LuckyTestView) LuckyTestPresenter.this.view).luckyTestListFail(resultBean.getMsg());
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ((LuckyTestView) LuckyTestPresenter.this.view).luckyTestListFail(message);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public final void run() {
                LuckyTestPresenter.this.subscribe(LuckyTestPresenter.this.getModel(ApiService.class).luckConfig(RequestParams.create()), commonObserver);
            }
        });
    }

    /**
     * Claims a reward through luckReward with nine values; adType is captured by the observer and
     * passed back to rewardSuccess or rewardFail, so the view can tell which ad type the result
     * belongs to.
     */
    public void requestReward(final String ecpm, final String adp, final int adType, final int rewardBeh, final String segmentName, final String uuid, final String placeId, final String requestId, final String adProviderKey) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                LuckyTestPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    LuckyTestRewardBean javaBean = resultBean.getJavaBean(LuckyTestRewardBean.class);
                    ((LuckyTestView) LuckyTestPresenter.this.view).rewardSuccess(adType, javaBean);
                    // UserManager is refreshed only after a parsed success and after the view
                    // callback, never on error or on failure.
                    UserManager.getInstance().refresh();
                    return;
                }
                ((LuckyTestView) LuckyTestPresenter.this.view).rewardFail(adType, resultBean.getMsg());
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ((LuckyTestView) LuckyTestPresenter.this.view).rewardFail(adType, message);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public final void run() {
                // The map is filled inside the Runnable, so it is built on whatever thread
                // executeIo uses; a null String argument is stored as a null value, because
                // HashMap accepts nulls.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("ecpm", ecpm);
                hashMap.put("adp", adp);
                // The int arguments are boxed, because the map holds Object values.
                hashMap.put("adType", Integer.valueOf(adType));
                hashMap.put("rewardBeh", Integer.valueOf(rewardBeh));
                hashMap.put("segmentName", segmentName);
                hashMap.put("uuid", uuid);
                hashMap.put("placeId", placeId);
                hashMap.put("requestId", requestId);
                hashMap.put("adProviderKey", adProviderKey);
                LuckyTestPresenter.this.subscribe(LuckyTestPresenter.this.getModel(ApiService.class).luckReward(RequestParams.fromMap(hashMap)), commonObserver);
            }
        });
    }

    /**
     * Works like requestReward, with the same callbacks and the same refresh after success, but
     * sends only six fields and posts to luckRewardNotice instead of luckReward.
     */
    public void requestSimpleReward(final String ecpm, final String adp, final int adType, final int rewardBeh, final String segmentName, final String uuid) {
        final CommonObserver<ResultBean> commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                LuckyTestPresenter.this.disposables.add(disposable);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (!resultBean.getError()) {
                    LuckyTestRewardBean javaBean = resultBean.getJavaBean(LuckyTestRewardBean.class);
                    ((LuckyTestView) LuckyTestPresenter.this.view).rewardSuccess(adType, javaBean);
                    // The refresh follows rewardSuccess, just as in requestReward.
                    UserManager.getInstance().refresh();
                    return;
                }
                ((LuckyTestView) LuckyTestPresenter.this.view).rewardFail(adType, resultBean.getMsg());
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ((LuckyTestView) LuckyTestPresenter.this.view).rewardFail(adType, message);
            }
        };
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public final void run() {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("ecpm", ecpm);
                hashMap.put("adp", adp);
                hashMap.put("adType", Integer.valueOf(adType));
                hashMap.put("rewardBeh", Integer.valueOf(rewardBeh));
                hashMap.put("segmentName", segmentName);
                hashMap.put("uuid", uuid);
                // The placeId, requestId and adProviderKey keys that requestReward sends are
                // absent from this map.
                LuckyTestPresenter.this.subscribe(LuckyTestPresenter.this.getModel(ApiService.class).luckRewardNotice(RequestParams.fromMap(hashMap)), commonObserver);
            }
        });
    }
}
