/*
 * Shows a list of lucky-test entries, each of which opens an ad dialog or plays a video ad and
 * then asks the presenter for a reward. Loading runs getData, then checkLuckyTest, then
 * checkSuccess, then loadLuckyTestList, and finally luckyTestListSuccess fills the adapter. Any
 * failure along that path ends in an error view and a toast. A tap on an entry is dropped while
 * that ad type's cooldown, stored in SPUtils, is still running; otherwise it is dispatched by ad
 * type. Reward results return through rewardSuccess and rewardFail, keyed by the same type
 * numbers. Dismissing a dialog that showed a result restarts the cooldown and reloads the list.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.look.entity.CheckBean;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestBean;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestListBean;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestRewardBean;
import com.lanmelor.AdListener3;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.LoopRewardManager;
import com.lanmelor.LuckyTestPresenter;
import com.lanmelor.LuckyTestView;
import com.lanmelor.UserManager;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;

public class LuckyTestFragment extends BaseCoreFragment implements LuckyTestView {

    /**
     * Used by every data and reward call, but this class never creates or assigns it, so it must
     * already be set before getData or any ad callback runs.
     */
    @FieldMarker
    LuckyTestPresenter luckyTestPresenter;

    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRvList;
    private NodeHeadView mNhvHead;
    private LuckyTestAdapter luckyTestAdapter;
    private LinearLayout mLlLuckyEnd;
    /**
     * The four dialog fields hold the most recently opened dialog of each kind. The listeners
     * attached to a dialog read these fields rather than a local copy, and rewardSuccess and
     * rewardFail find the dialog to update through them.
     */
    private TestResultDialog testResultDialog;
    private TestFeedDialog testFeedDialog;
    private TestInterstitialDialog testInterstitialDialog;
    private TestBannerDialog testBannerDialog;

    private FrameLayout mAdBanner;
    private LinearLayout mLlAdBanner;
    /**
     * Captured in onAdShown so the close callback can report that impression's eCPM, placement and
     * request ids with the reward request.
     */
    private WzAdInfo fullInfo;
    private WzAdInfo rewardAdInfo;
    /**
     * Guard for the banner dialog: onAdReady may fire more than once, but only the first call per
     * dialog requests a reward. The dismiss listener clears it for the next dialog.
     */
    private boolean isRewardNotice = false;
    /**
     * Cleared before each rewarded video and set by onReward, so the close callback can report
     * whether the reward was actually earned (1) or not (0).
     */
    private boolean isReward = false;
    private RxTimerUtils rxTimerUtils;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static LuckyTestFragment newInstance() {
        
        Bundle args = new Bundle();
        
        LuckyTestFragment fragment = new LuckyTestFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lucky_test;
    }

    @Override
    public void initData() {
        // Relies on initView having already created luckyTestAdapter and found mNhvHead; otherwise
        // these calls would hit null fields.
        luckyTestAdapter.setOnItemChildClickListener(R.id.tv_test, new RVAdapter.OnItemChildClickListener<LuckyTestBean>() {
            @Override
            public void onItemChildClick(View view, LuckyTestBean data, int position) {
                // The key is built exactly as in addCountTimer so both read and write the same
                // cooldown slot; for adType 1 the key is "loop_watch_reward_time_luckyVideo1".
                String adZoneId = "luckyVideo" + data.getAdType();
                // A type that was never shown reads 0, so the check below passes once the current
                // time exceeds the interval.
                long lastShowTime = SPUtils.getLong("loop_watch_reward_time_" + adZoneId, 0L);
                //  判断是否可以展示
                if (System.currentTimeMillis() - lastShowTime - QuickManager.INSTANCE.getIntervalTime() < 0L) {
                    //  不符合间隔条件，则直接过滤，不展示弹窗
                    return;
                }
                // Example: a last show 10,000 ms ago with a 30,000 ms interval gives 10,000 -
                // 30,000 < 0, so the tap is ignored. At 30,000 ms or more it gets through to this
                // switch.
                switch (data.getAdType()) {
                    case 2://信息流弹窗
                        showFeedTestDialog(data);
                        break;
                    case 3://插屏弹窗
                        showInterstitialDialog(data);
                        break;
                    case 5://banner广告
                        showBannerTestDialog(data);
                        break;
                    // The result dialog is only created here, not shown; watchVideo's callbacks
                    // and rewardSuccess/rewardFail show it later. watchVideo acts only on types 1
                    // and 4, so other types reaching this branch play nothing.
                    default://视频、全屏视频
                        createResultDialog(data);
                        watchVideo(data.getAdType(), AdPlaceEnum.MiniEvent.getKey());
                        break;
                }
            }
        });
        // Closing from the header pops this fragment; onBackPressedSupport also routes the back
        // key through this header.
        mNhvHead.setHeadDefault("OPEN_LUCKY_LOOK_GIFT_EARN", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {
            @Override
            public void onTitleClick(String title) {

            }

            @Override
            public void onClose() {
                pop();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * The dialog shows the banner ad itself and reports through AdListener2; the 5 sent with
     * requestSimpleReward is the tag that rewardSuccess and rewardFail use to route back to this
     * dialog.
     */
    private void showBannerTestDialog(LuckyTestBean data) {
        testBannerDialog = new TestBannerDialog(_mActivity, data.getPopName(), data.getPopDesc());
        testBannerDialog.setOnAdListener(new AdDialog.AdListener2() {
            @Override
            public void onAdReady(WzAdInfo info) {
                // cancelTimer runs before the reward request, so a ready ad stops the dialog's
                // timer. A failed load also stops the timer and shows the empty state instead.
                if (!isRewardNotice) {
                    testBannerDialog.cancelTimer();
                    luckyTestPresenter.requestSimpleReward(info.getEcpm(), info.getNetworkPlacementId(), 5, 1, info.getSegmentName(), info.getUuid());
                    isRewardNotice = true;
                }
            }

            @Override
            public void onAdFailed(WZAdError error) {
                testBannerDialog.cancelTimer();
                testBannerDialog.showEmptyResult();
            }
        });
        testBannerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a dialog that reached a result starts the cooldown and reloads. Resetting
                // the guard afterwards lets the next banner dialog request its own reward.
                addCountTimer(testBannerDialog.isResultShown(), data.getAdType());
                isRewardNotice = false;
            }
        });
        testBannerDialog.show();
    }

    //  展示信息流弹窗
    private void showFeedTestDialog(LuckyTestBean data) {
        // Same pattern as the banner dialog but with tag 2 and no one-request guard, so each
        // onAdReady call sends a reward request.
        testFeedDialog = new TestFeedDialog(_mActivity, data.getPopName(), data.getPopDesc());
        testFeedDialog.setOnAdListener(new AdDialog.AdListener2() {
            @Override
            public void onAdReady(WzAdInfo info) {
                testFeedDialog.cancelTimer();
                luckyTestPresenter.requestSimpleReward(info.getEcpm(), info.getNetworkPlacementId(), 2, 1, info.getSegmentName(), info.getUuid());
            }

            @Override
            public void onAdFailed(WZAdError error) {
                testFeedDialog.cancelTimer();
                testFeedDialog.showNoResult();
            }
        });
        testFeedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Routes through addCountTimer, which does nothing unless the dialog reports that
                // a result was shown.
                addCountTimer(testFeedDialog.isResultShown(), data.getAdType());
            }
        });
        testFeedDialog.show();
    }

    //  展示插屏弹窗
    private void showInterstitialDialog(LuckyTestBean data) {
        // Interstitial variant using tag 3; on failure it shows the no-result state rather than
        // the banner's empty result.
        testInterstitialDialog = new TestInterstitialDialog(_mActivity, data.getPopName(), data.getPopDesc());
        testInterstitialDialog.setOnAdListener(new AdDialog.AdListener2() {
            @Override
            public void onAdReady(WzAdInfo info) {
                testInterstitialDialog.cancelTimer();
                luckyTestPresenter.requestSimpleReward(info.getEcpm(), info.getNetworkPlacementId(), 3, 1, info.getSegmentName(), info.getUuid());
            }

            @Override
            public void onAdFailed(WZAdError error) {
                testInterstitialDialog.cancelTimer();
                testInterstitialDialog.showNoResult();
            }
        });
        testInterstitialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                addCountTimer(testInterstitialDialog.isResultShown(), data.getAdType());
            }
        });
        testInterstitialDialog.show();
    }

    @Override
    public void initView() {
        // Kept so onDestroy can cancel it.
        rxTimerUtils = RxTimerUtils.get();
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swiper);
        mNhvHead = (NodeHeadView) findViewById(R.id.nhv_head);
        mRvList = (RecyclerView) findViewById(R.id.recycler_view);
        mLlLuckyEnd = (LinearLayout) findViewById(R.id.ll_lucky_end);

        // The adapter must exist before initData registers the item-click listener on it.
        mRvList.setLayoutManager(new LinearLayoutManager(mContext));
        luckyTestAdapter = new LuckyTestAdapter();
        mRvList.setAdapter(luckyTestAdapter);

        //  加载弹窗类广告
        CoreGroupManager.getInstance().checkAndShow(_mActivity, 1);

        // Pull-to-refresh reruns the whole check-then-load sequence; every result callback below
        // stops the spinner.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // The banner container stays as laid out until the ad loads, at which point onAdLoaded
        // makes it visible.
        mLlAdBanner = (LinearLayout) findViewById(R.id.ll_ad_banner);
        mAdBanner = (FrameLayout) findViewById(R.id.ad_banner);

        //  加载广告条
        loadBannerAd();
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading view shown here is hidden by whichever result callback ends the sequence.
        showLoading(null);
        getData();
    }

    private void getData() {
        // The activity check runs as a task on the executor's serial IO queue instead of being
        // called directly from here.
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... args) {
                luckyTestPresenter.checkLuckyTest();
            }
        });
    }

    @Override
    public void checkSuccess(CheckBean bean) {
        // Only the exact string "1" enables the activity. Any other value, including null, shows
        // the end view and skips loading the list.
        if ("1".equals(bean.getEnable())) {
            luckyTestPresenter.loadLuckyTestList();
        } else {
            // Both hideLoading overloads are called, so whichever loading view was shown, from
            // first load or from addCountTimer, is cleared.
            mSwipe.setRefreshing(false);
            hideLoading();
            hideLoading(null);
            mRvList.setVisibility(View.GONE);
            mLlLuckyEnd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkFail(String msg) {
        // A failed check shows the error view and toasts the message; the list is not loaded.
        mSwipe.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        showErrorView();
        ToastUtils.toast(msg);
    }

    @Override
    public void luckyTestListSuccess(LuckyTestListBean bean) {
        mSwipe.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        hideErrorView();
        // A null bean, a null list and an empty list all lead to the same end view; only a
        // non-empty list is shown.
        if (bean != null) {
            if (bean.getLuckyRewardConfigList() == null || bean.getLuckyRewardConfigList().isEmpty()) {
                mRvList.setVisibility(View.GONE);
                mLlLuckyEnd.setVisibility(View.VISIBLE);
            } else {
                mRvList.setVisibility(View.VISIBLE);
                mLlLuckyEnd.setVisibility(View.GONE);
                // replaceAll swaps in the whole new list, so a refresh does not append duplicates.
                luckyTestAdapter.replaceAll(bean.getLuckyRewardConfigList());
            }
        } else {
            mRvList.setVisibility(View.GONE);
            mLlLuckyEnd.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void luckyTestListFail(String msg) {
        mSwipe.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        showErrorView();
        ToastUtils.toast(msg);
    }

    @Override
    public void rewardSuccess(int rewardTag, LuckyTestRewardBean bean) {
        // User data is refreshed on every reward success, even when the bean is null and no dialog
        // is updated.
        UserManager.getInstance().refresh();
        if (bean != null) {
            // Tags 2, 3 and 5 update their dialog only if it is still showing, so a reward that
            // arrives after the user closed the dialog is dropped silently. Any other tag goes to
            // the result dialog.
            switch (rewardTag) {
                case 2:
                    if (testFeedDialog != null && testFeedDialog.isShowing()) {
                        testFeedDialog.showReward(bean.getShowStr(), bean.getReward(), bean.getRewardSign(), rewardTag);
                    }
                    break;
                case 3:
                    if (testInterstitialDialog != null && testInterstitialDialog.isShowing()) {
                        testInterstitialDialog.showResult(bean.getShowStr(), bean.getReward(), bean.getRewardSign(), rewardTag);
                    }
                    break;
                case 5:
                    if (testBannerDialog != null && testBannerDialog.isShowing()) {
                        testBannerDialog.showResult(bean.getShowStr(), bean.getReward(), bean.getRewardSign(), rewardTag);
                    }
                    break;
                // The result dialog is built hidden by createResultDialog, so it has to be shown
                // before the reward text is filled in.
                default:
                    if (testResultDialog != null) {
                        testResultDialog.show();
                        testResultDialog.showReward(bean.getShowStr(), bean.getReward());
                    }
                    break;
            }
        }
    }

    @Override
    public void rewardFail(int rewardTag, String msg) {
        ToastUtils.toast(msg);
        // Mirrors rewardSuccess: the message is always toasted, then the matching dialog gets its
        // no-result state.
        switch (rewardTag) {
            case 2:
                if (testFeedDialog != null && testFeedDialog.isShowing()) {
                    testFeedDialog.showNoResult();
                }
                break;
            case 3:
                if (testInterstitialDialog != null && testInterstitialDialog.isShowing()) {
                    testInterstitialDialog.showNoResult();
                }
                break;
            case 5:
                if (testBannerDialog != null && testBannerDialog.isShowing()) {
                    testBannerDialog.showEmptyResult();
                }
                break;
            // The video flow shows the result dialog here too, so the user still sees a result
            // after a failed reward request.
            default:
                if (testResultDialog != null) {
                    testResultDialog.show();
                    testResultDialog.showNoResult();
                }
                break;
        }
    }

    /**
     * Nothing happens unless a result was shown. When one was, the list is reloaded, the cooldown
     * timestamp is saved under the key checked in initData, and LoopRewardManager records the
     * watch.
     */
    private void addCountTimer(boolean isResultShown, int adType) {
        if (isResultShown) {
            showLoading();
            getData();
            String adZoneId = "luckyVideo" + adType;
            // Saving the current time here is what blocks taps on this ad type until the interval
            // has passed.
            SPUtils.putLong("loop_watch_reward_time_" + adZoneId, System.currentTimeMillis());
            LoopRewardManager.getInstance().markWatched(adZoneId);
        }
    }

    public void watchVideo(int type, String placeId) {
        // Only types 1 and 4 have a case; any other type falls through without playing or showing
        // anything.
        switch (type) {
            case 1://视频
                // Reset before each play so that a reward flag from an earlier video cannot carry
                // over into this one.
                isReward = false;
                QuickManager.INSTANCE.watchRewardVideo(_mActivity, placeId, true, 0, new AdListener3() {
                    @Override
                    public void onAdShown(WzAdInfo info) {
                        rewardAdInfo = info;
                    }

                    @Override
                    public void onAdOpen() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoadError(WZAdError error) {
                        testResultDialog.show();
                        testResultDialog.showNoResult();
                    }


                    @Override
                    public void onAdError(WZAdError wzAdError) {
                        testResultDialog.show();
                        testResultDialog.showNoResult();
                    }

                    @Override
                    public void onAdClosed(long id) {
                        // Runs when the rewarded video closes; it sends type 1 plus 1 if onReward
                        // fired during this play, else 0, along with the ad details saved in
                        // onAdShown.
                        luckyTestPresenter.requestReward(rewardAdInfo.getEcpm(), rewardAdInfo.getNetworkPlacementId(), 1, isReward ? 1 : 0, rewardAdInfo.getSegmentName(), rewardAdInfo.getUuid(),
                                rewardAdInfo.getHzPlaceId(), rewardAdInfo.getRequestId(), rewardAdInfo.getNetworkType().getName());
                    }

                    @Override
                    public void onReward(long id) {
                        // Set before close in the normal flow, and read by the close callback
                        // above.
                        isReward = true;
                    }
                });
                break;
            case 4://全屏视频
                // The full-screen video has no reward callback of its own, so close always reports
                // 1.
                QuickManager.INSTANCE.watchFullVideo(_mActivity, placeId, true, 0, new AdListener3() {
                    @Override
                    public void onAdShown(WzAdInfo info) {
                        fullInfo = info;
                    }

                    @Override
                    public void onAdOpen() {

                    }

                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onAdLoadError(WZAdError error) {
                        testResultDialog.show();
                        testResultDialog.showNoResult();
                    }


                    @Override
                    public void onAdError(WZAdError wzAdError) {
                        testResultDialog.show();
                        testResultDialog.showNoResult();
                    }

                    @Override
                    public void onAdClosed(long id) {
                        if (fullInfo != null) {
                            // Skipped when onAdShown never fired, so no request is sent without ad
                            // details; in that case the result dialog is not shown either.
                            luckyTestPresenter.requestReward(fullInfo.getEcpm(), fullInfo.getNetworkPlacementId(), 4, 1, fullInfo.getSegmentName(), fullInfo.getUuid(),
                                    fullInfo.getHzPlaceId(), fullInfo.getRequestId(), fullInfo.getNetworkType().getName());

                        }
                    }

                    @Override
                    public void onReward(long id) {

                    }
                });
                break;
        }

    }

    /**
     * Builds the dialog without showing it and replaces any earlier one in testResultDialog; its
     * dismiss listener starts the cooldown only if a result was displayed.
     */
    private void createResultDialog(LuckyTestBean data) {
        testResultDialog = new TestResultDialog(_mActivity, data.getPopName(), data.getPopDesc());
        testResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                addCountTimer(testResultDialog.isResultShown(), data.getAdType());
            }
        });
    }

    private void loadBannerAd() {
        // Loads the page-bottom banner into mAdBanner; only the loaded callback does anything, so
        // on error the banner row keeps its layout visibility.
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.PageBottom.getKey(), 0, new AdListener3() {
            @Override
            public void onAdLoaded() {
                mLlAdBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdReady(WzAdInfo info) {

            }

            @Override
            public void onAdOpen() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdRewarded(long rewardAmount) {

            }

            @Override
            public void onAdShowFailed(WZAdError error) {

            }

            @Override
            public void onAdError(WZAdError adError) {


            }

            @Override
            public void onAdPlayComplete(long duration) {

            }
        });
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        // Each time the fragment becomes visible, any dialog that CoreGroupManager is holding back
        // gets a chance to appear.
        CoreGroupManager.getInstance().showPendingDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxTimerUtils != null) {
            // Null check guards the case where the fragment is destroyed before initView set the
            // timer.
            rxTimerUtils.cancel();
        }
        // Asks DialogApi to show its dialog on the host activity as this page is torn down.
        DialogApi.getInstance().showChap(_mActivity);
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the header exists, the back key is routed through it and reported as handled; the
        // base handler runs only if the header was never found.
        if (mNhvHead != null) {
            mNhvHead.performBack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
