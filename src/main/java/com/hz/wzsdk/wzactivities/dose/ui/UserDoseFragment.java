/*
 * Runs an ad-for-reward screen: a server config lists ad types, and tapping one starts a presenter
 * chain before the ad plays. The chain runs watchVideo, loadVideoCount, videoCountSuccess,
 * loadVideoNum, then videoNumSuccess, which checks limits and plays the ad, shows a finish dialog
 * or asks for a subsidy. Ad callbacks call presenter.reward, whose answer reaches rewardSuccess
 * and ends in addCountTimer, which stamps a cooldown and reloads. Each reload also fetches an app
 * list that, with the config status, picks the visible layout blocks. Fields such as adTypeTag,
 * videoBean and resultDialog carry state between these callbacks.
 */
package com.hz.wzsdk.wzactivities.dose.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.VideoWatchNumBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.view.AddCustomServiceView;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseAppListBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseConfigBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseRewardBean;
import com.hz.wzsdk.wzactivities.dose.entity.UserDoseVideoBean;
import com.lanmelor.AdCallback3;
import com.lanmelor.AdLimitChecker2;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.DoseView;
import com.lanmelor.DosePresenter;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzLogger;
import com.lanmelor.LoopRewardManager;
import com.lanmelor.RecommendManager;
import com.lanmelor.UserManager;
import com.lanmelor.RiskControlManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class UserDoseFragment extends BaseCoreFragment implements DoseView {
    private RecyclerView mRvMoreList;
    private NodeHeadView mNhvHead;
    private LinearLayout mLlAd;
    private FrameLayout mAdBanner;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRvAdtype;
    private AddCustomServiceView mAcsv;
    /**
     * Ad type of the last tapped item. rewardSuccess and the result dialog's dismiss listener read
     * it later, so a second tap before the chain ends changes which type they act on.
     */
    private int adTypeTag;
    private LinearLayout mLlCenter2;
    private LinearLayout mLlCenter1;
    private RelativeLayout mRlRecommend;
    private ImageView mIvAppLogo;
    private TextView mTvAppName;
    private TextView mTvMakeMoney;
    private LinearLayout line;
    /**
     * Recommended app picked at random by updateApp. The make-money click uses it only when
     * enterConfigBean is null.
     */
    private RecommendNodesBean.ListBean nodesBean;
    /**
     * Receives every load and reward request. Its answers come back through the DoseView callbacks
     * below: cfgSuccess, appListSuccess, videoCountSuccess, videoNumSuccess, rewardSuccess,
     * subsidyRewardSuccess, adTipsCfg and fail.
     */
    @FieldMarker
    DosePresenter presenter;
    private UserDoseRewardBean rewardBean;
    private UserDoseVideoBean videoBean;
    /**
     * These per-type counters start at 1 and are used by videoNumSuccess when a limit check
     * returns 0. An odd value shows the finish dialog, an even one plays the ad, and then the
     * counter goes up, so the dialog and the ad alternate, dialog first. Example: the first such
     * tap (counter 1) shows the dialog; the second (counter 2) plays the ad.
     */
    private int rewardPoorTips = 1;
    private int fullPoorTips = 1;
    private int interstitialPoorTips = 1;
    private int bannerPoorTips = 1;
    private int infoadPoorTips = 1;
    private UserDoseConfigBean userDoseConfigBean;
    /**
     * Info of the rewarded video, set in onAdShown and read in onAdClosed to build the reward
     * report. fullInfo and interstitial play the same role for the full-screen and interstitial
     * watch methods.
     */
    private WzAdInfo adInfo;
    private VideoWatchNumBean videoWatchNumBean;
    private WzAdInfo interstitial;
    /**
     * First usable entry from adTipsCfg. It is never cleared once set, so across reloads it keeps
     * precedence over nodesBean in the make-money click.
     */
    private AdTipsBean.EnterConfigBean enterConfigBean;
    /**
     * Becomes the 1/0 flag passed to presenter.reward. watchReward sets it only from onReward,
     * while the other watch methods set it true just before reporting.
     */
    private boolean isReward = false;
    private WzAdInfo fullInfo;
    /**
     * Created anew on each ad-type tap. It is shown later on ad failure, or on a non-rewarding
     * reply for types other than 4 and 6, and its dismissal decides whether the cooldown is
     * recorded.
     */
    private UserDoseResultDialog resultDialog;
    private UserDoseRewardDialog rewardDialog;
    private UserDoseAdTypeAdapter adTypeAdapter;
    private TextView mTvRule;
    private CustomGridView mRvAppList;
    private UserDoseAppListAdapter appListAdapter;
    private UserDoseMoreAppAdapter doseMoreAppAdapter;
    private LinearLayout mLlBottom;
    private TextView mTvFinished;


    /**
     * Creates the fragment with an empty argument bundle. Nothing is passed in; all data is loaded
     * from initData.
     */
    public static UserDoseFragment newInstance() {
        Bundle args = new Bundle();

        UserDoseFragment fragment = new UserDoseFragment();
        fragment.addSupportArguments(args);

        return fragment;
    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        CoreGroupManager.getInstance().showPendingDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_dose;
    }

    @Override
    public void initView() {

        mTvRule = (TextView) findViewById(R.id.tv_rule);
        mAcsv = (AddCustomServiceView) findViewById(R.id.acsv);
        mTvFinished = (TextView) findViewById(R.id.tv_finished);
        mLlCenter2 = (LinearLayout) findViewById(R.id.ll_center2);
        mLlCenter1 = (LinearLayout) findViewById(R.id.ll_center1);
        mRvAppList = (CustomGridView) findViewById(R.id.rv_app_list);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        mRvMoreList = (RecyclerView) findViewById(R.id.rv_more_list);
        mAdBanner = (FrameLayout) findViewById(R.id.ad_banner);
        mNhvHead = (NodeHeadView) findViewById(R.id.mNhvHead);
        mLlAd = (LinearLayout) findViewById(R.id.ll_ad);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swiper);
        mRvAdtype = (RecyclerView) findViewById(R.id.rv_adtype);
        line = (LinearLayout) findViewById(R.id.line);
        mRlRecommend = (RelativeLayout) findViewById(R.id.rl_recommend);
        mIvAppLogo = (ImageView) mRlRecommend.findViewById(R.id.iv_app_logo);
        mTvAppName = (TextView) mRlRecommend.findViewById(R.id.tv_app_name);
        mTvMakeMoney = (TextView) mRlRecommend.findViewById(R.id.tv_make_money);

        // 初始化
        mRvMoreList.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        doseMoreAppAdapter = new UserDoseMoreAppAdapter(_mActivity);
        mRvMoreList.setAdapter(doseMoreAppAdapter);

        appListAdapter = new UserDoseAppListAdapter(_mActivity);
        mRvAppList.setAdapter(appListAdapter);

        mRvAdtype.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false));
        adTypeAdapter = new UserDoseAdTypeAdapter(_mActivity);
        mRvAdtype.setAdapter(adTypeAdapter);
    }

    @Override
    public void initData() {

        mNhvHead.setHeadDefault("OPEN_VIDEO_ACTIVITIE", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {

            @Override
            public void onTitleClick(String url) {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onClose() {
                pop();
            }
        });

        loadBannerAd();
        CoreGroupManager.getInstance().checkAndShow(_mActivity, 1);
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();

        // The rule dialog opens only once a config has arrived; before that a tap does nothing.
        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDoseConfigBean != null) {
                    new UserDoseRuleDialog(_mActivity, userDoseConfigBean.getRuleInfo()).show();
                }
            }
        });
        // Pull-to-refresh reloads the config and, through cfgSuccess or cfgFail, the app list.
        // Both callbacks stop the spinner.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                getData();
            }
        });

        adTypeAdapter.setOnItemChildClickListener(R.id.tv_watch_ad_reward, new RVAdapter.OnItemChildClickListener<UserDoseConfigBean.ConfigBean>() {
            @Override
            public void onItemChildClick(View view, UserDoseConfigBean.ConfigBean item, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                if (item != null) {
                    adTypeTag = item.getAdType();

                    // Types 4 and 6 use a fixed 30 s cooldown under their own keys, "userdose4"
                    // and "userdose6". All other types share "userdose" and take their interval
                    // from QuickManager. These keys must match the ones addCountTimer writes.
                    long interval;
                    String key = "userdose";
                    if (adTypeTag == 4 || adTypeTag == 6) {
                        interval = 30 * 1000L;
                        key = key + adTypeTag;
                    } else {
                        interval = QuickManager.INSTANCE.getIntervalTime();
                    }

                    // A missing stamp reads as 0, so the first tap passes. Example: stamp 100000,
                    // now 120000 and interval 30000 give 120000 - 100000 - 30000 = -10000 < 0, so
                    // the tap is ignored without any message.
                    long ecpmTimeMills = SPUtils.getLong("loop_watch_reward_time_" + key, 0L);
                    if (System.currentTimeMillis() - ecpmTimeMills - interval < 0) {
                        return;
                    }
                    // The result dialog is created before the chain starts because the ad
                    // callbacks and rewardSuccess show it later. Its dismiss listener passes
                    // getRemainCount() as the flag that decides whether addCountTimer stamps the
                    // cooldown and reloads.
                    resultDialog = new UserDoseResultDialog(_mActivity, adTypeTag);
                    watchVideo(adTypeTag);
                    resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            addCountTimer(resultDialog.getRemainCount(), adTypeTag);
                        }
                    });
                }
            }
        });

        mTvMakeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (enterConfigBean != null) {
                    startIntent(enterConfigBean);
                } else if (nodesBean != null) {

                    String packageName = nodesBean.getPackageName();
                    if (!TextUtils.isEmpty(packageName)) {
                        if (AppUtils.isInstallApp(packageName)) {
                            AppUtils.launchApp(packageName);
                        } else {
                            QuickManager.INSTANCE.startWz(_mActivity, "PRODUCT_DETAIL", nodesBean.getAppId() + "");
                        }
                    }
                    RecommendManager.getInstance().reportAction(nodesBean.getAppId(), nodesBean.getAppVersionCode(), nodesBean.getAppVersionName(), 10, nodesBean.getPackageName());
                } else {
                    ToastUtils.toast("数据异常，请重试");
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mNhvHead != null) {
            mNhvHead.performBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * Single reload entry. It loads the config, and the config callbacks in turn load the app
     * list.
     */
    private void getData() {

        presenter.loadConfig();
    }

    /**
     * Shows the page-bottom banner in mAdBanner. Only onAdLoaded acts, revealing the mLlAd
     * container, so on failure that container keeps whatever visibility it had.
     */
    private void loadBannerAd() {
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.PageBottom.getKey(), 3, new AdCallback3() {

            @Override
            public void onRewardEarned(long amount) {

            }

            @Override
            public void onRewardVerify(long amount) {

            }

            @Override
            public void onAdReady(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onAdLoaded() {
                mLlAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdError(WZAdError wzAdError) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFailed(WZAdError wzAdError) {

            }
        });
    }

    @Override
    public void cfgFail(String error) {
        presenter.loadAppList();
        mSwipe.setRefreshing(false);
        showFail(error);
    }

    @Override
    public void cfgSuccess(UserDoseConfigBean configBean) {
        mSwipe.setRefreshing(false);
        userDoseConfigBean = configBean;
        presenter.loadAppList();
        if (configBean != null) {
            if (configBean.getStatus() == 1) {
                mRvAdtype.setVisibility(View.VISIBLE);
                adTypeAdapter.replaceAll(configBean.getList());
            } else {
                mRvAdtype.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void appListSuccess(UserDoseAppListBean appListBean) {
        mSwipe.setRefreshing(false);

        line.setVisibility(View.GONE);
        // A missing or empty list returns here, before the adapters are touched, so they keep
        // their previous items.
        if (appListBean == null || appListBean.getList() == null || appListBean.getList().size() <= 0) {
            mLlBottom.setVisibility(View.GONE);
            mLlCenter2.setVisibility(View.GONE);
            if (userDoseConfigBean != null && userDoseConfigBean.getStatus() == 1) {
                mLlCenter1.setVisibility(View.GONE);
                mTvFinished.setVisibility(View.GONE);

            } else {
                mLlCenter1.setVisibility(View.VISIBLE);
                mTvFinished.setVisibility(View.VISIBLE);
                mTvFinished.setText("宝物已经被抢完啦,您可以参与其它活动，获得更多奖励。");
                updateApp();
            }
            return;
        }
        List<UserDoseAppListBean.ListBean> list = appListBean.getList();
        try {
            // Keeps at most 12 items. With more than 3, only the first three are shuffled and they
            // stay in front; with 1 to 3 items the whole list is shuffled. Example: A B C D E may
            // become C A B D E. Any exception during reordering is printed, and the list is used
            // as it stood at that point.
            if (list.size() > 12) {
                list = list.subList(0, 12);
            }
            if (list.size() > 3) {
                // 先取出前3个元素
                List<UserDoseAppListBean.ListBean> firstThree = list.subList(0, 3);
                // 再取出剩下的元素
                List<UserDoseAppListBean.ListBean> remaining = list.subList(3, list.size());
                // 前3个元素随机排序
                Collections.shuffle(firstThree);
                // 将前3个元素添加到剩下的元素列表的开头
                remaining.addAll(0, firstThree);
                // remaining is a view over the source list, so after the insert it holds the
                // shuffled three followed by the rest. It then replaces list.
                list = remaining;
            } else if (list.size() > 0) {
                Collections.shuffle(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (list.size() > 0) {
            if (userDoseConfigBean != null && userDoseConfigBean.getStatus() == 1) {
                mLlBottom.setVisibility(View.VISIBLE);
                mLlCenter1.setVisibility(View.GONE);
                mLlCenter2.setVisibility(View.GONE);
                mTvFinished.setVisibility(View.GONE);
            } else {
                mLlBottom.setVisibility(View.GONE);
                mLlCenter1.setVisibility(View.VISIBLE);
                mLlCenter2.setVisibility(View.VISIBLE);
                mTvFinished.setVisibility(View.VISIBLE);
                mTvFinished.setText("宝物已经被抢完啦,您可以从下面APP中参与寻宝~");
            }
        } else {
            mLlBottom.setVisibility(View.GONE);
            mLlCenter2.setVisibility(View.GONE);
            if (userDoseConfigBean != null && userDoseConfigBean.getStatus() == 1) {
                mLlCenter1.setVisibility(View.GONE);
                mTvFinished.setVisibility(View.GONE);
            } else {
                mLlCenter1.setVisibility(View.VISIBLE);
                mTvFinished.setVisibility(View.VISIBLE);
                mTvFinished.setText("宝物已经被抢完啦,您可以参与其它活动，获得更多奖励。");
                updateApp();
            }

        }
        // Both adapters get the same list: the horizontal more-apps row and the grid.
        doseMoreAppAdapter.replaceAll(list);
        appListAdapter.replaceAll(list);
    }

    private void updateApp() {
        // Reads the manager's cached recommend list. When it is empty, this falls back to
        // presenter.loadAdTips, whose answer arrives in adTipsCfg. Otherwise one app is picked
        // uniformly at random, loaded with a 7 dp GlideUtils argument, named, and reported with
        // code 9.
        RecommendNodesBean recommendNodesBean = RecommendManager.getInstance().recommendList;

        if (recommendNodesBean == null || recommendNodesBean.getList() == null || recommendNodesBean.getList().size() <= 0) {
            presenter.loadAdTips();
        } else {
            line.setVisibility(View.VISIBLE);
            List<RecommendNodesBean.ListBean> list = recommendNodesBean.getList();
            nodesBean = list.get(new Random().nextInt(list.size()));
            GlideUtils.with(_mActivity, nodesBean.getAppIcon(), mIvAppLogo, ScreenUtils.dp2px(_mActivity, 7));
            mTvAppName.setText(nodesBean.getAppName());
            RecommendManager.getInstance().reportAction(nodesBean.getAppId(), nodesBean.getAppVersionCode(), nodesBean.getAppVersionName(), 9, nodesBean.getPackageName());
        }
    }

    @Override
    public void fail(String error) {
        mSwipe.setRefreshing(false);

        showFail(error);
    }

    private void showFail(String error) {
        ToastUtils.toast(error);
    }

    @Override
    public void videoCountSuccess(UserDoseVideoBean videoBean, int type) {

        this.videoBean = videoBean;
        presenter.loadVideoNum(type);
    }

    @Override
    public void videoNumSuccess(VideoWatchNumBean videoWatchNumBean, int type) {
        switch (type) {
            case 1:
                int ret = AdLimitChecker2.checkVideoLimit(videoBean, videoWatchNumBean);
                if (ret == 0) {
                    if (rewardPoorTips % 2 == 0) {
                        watchReward();
                    } else {
                        showPoorDialog();
                    }
                    rewardPoorTips++;
                } else if (ret == 2) {
                    presenter.loadSubsidyReward(1);
                } else {
                    watchReward();
                }
                break;
            case 2:
                ret = AdLimitChecker2.checkFullVideoLimit(videoBean, videoWatchNumBean);
                if (ret == 0) {
                    if (fullPoorTips % 2 == 0) {
                        watchFull();
                    } else {
                        showPoorDialog();
                    }
                    fullPoorTips++;
                } else if (ret == 2) {
                    presenter.loadSubsidyReward(2);
                } else {
                    watchFull();
                }
                break;
            case 5:
                ret = AdLimitChecker2.checkInterstitialLimit(videoBean, videoWatchNumBean);
                if (ret == 0) {
                    if (interstitialPoorTips % 2 == 0) {
                        watchInterstitial();
                    } else {
                        showPoorDialog();
                    }
                    interstitialPoorTips++;
                } else if (ret == 2) {
                    presenter.loadSubsidyReward(5);
                } else {
                    watchInterstitial();
                }
                break;
            case 4:
                ret = AdLimitChecker2.checkBannerLimit(videoBean, videoWatchNumBean);
                if (ret == 0) {
                    if (bannerPoorTips % 2 == 0) {
                        watchBanner();
                    } else {
                        showPoorDialog();
                    }
                    bannerPoorTips++;
                } else if (ret == 2) {
                    presenter.loadSubsidyReward(4);
                } else {
                    watchBanner();
                }
                break;
            case 6:
                ret = AdLimitChecker2.checkInfoAdLimit(videoBean, videoWatchNumBean);
                if (ret == 0) {
                    if (infoadPoorTips % 2 == 0) {
                        watchAdInfo();
                    } else {
                        showPoorDialog();
                    }
                    infoadPoorTips++;
                } else if (ret == 2) {
                    presenter.loadSubsidyReward(6);
                } else {
                    watchAdInfo();
                }
                break;
        }
    }

    /**
     * Shows the finish dialog on each call; the calling counter decides how often that happens.
     */
    private void showPoorDialog() {
        new UserDoseFinishDialog(_mActivity).show();
    }

    @Override
    public void rewardSuccess(UserDoseRewardBean bean) {
        UserManager.getInstance().refreshBalance();
        if (bean != null) {

            if (bean.getIsReward() == 1) {
                rewardDialog = new UserDoseRewardDialog(_mActivity, bean.getReward());
                rewardDialog.show();

                rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        ToastUtils.toast("领取成功");
                        addCountTimer(true, adTypeTag);
                    }
                });
            } else {

                if (adTypeTag == 4 || adTypeTag == 6) {
                    addCountTimer(true, adTypeTag);
                } else {

                    resultDialog.show();
                    resultDialog.showResult(true, "解锁进度+1");
                }
            }
        }
    }

    @Override
    public void subsidyRewardSuccess(UserDoseRewardBean rewardBean, int type) {
        if (rewardBean != null && rewardBean.getIsReward() == 1) {
            UserDoseSubsidyDialog subsidyDialog = new UserDoseSubsidyDialog(_mActivity, rewardBean.getReward());
            subsidyDialog.show();
            subsidyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    getData();
                }
            });
        } else {
            switch (type) {
                case 1:
                    watchReward();
                    break;
                case 2:
                    watchFull();
                    break;
                case 5:
                    watchInterstitial();
                    break;
                case 4:
                    // 黑名单管控 - Banner广告类型使用 FORBID_AD_BANNER
                    if (BlackManager.getInstance().isAdBanned() || BlackManager.getInstance().isBannerBanned()) {//黑名单禁止展示广告
                        HzLogger.debug("黑名单禁止展示广告");
                        showTipsDialog(_mActivity, 1, 1, "暂无可用广告", true);
                        return;
                    }
                    if (RiskControlManager.getInstance().isAppInOtherAdBlocked() || RiskControlManager.getInstance().isNoBannerEnabled()) {
                        showTipsDialog(_mActivity, 2, 1, "设备暂时无法观看广告", true);
                        return;
                    }
                    if (RiskControlManager.getInstance().isOneProductBannerLimitReached() || RiskControlManager.getInstance().checkPlatformBannerLimit()
                            || RiskControlManager.getInstance().checkOneProductDayEcpmLimit() || RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
                        HzLogger.debug("单个产品单日Banner上限");
                        showTipsDialog(_mActivity, 4, 2, "今日广告已达上限，请明日再来", BlackManager.BanTypeModule.FORBID_AD_BANNER.getCode());
                        return;
                    }
                    if (RiskControlManager.getInstance().isEcpmLimited() || RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()
                            || RiskControlManager.getInstance().checkPlatformLifeBannerLimit() || RiskControlManager.getInstance().checkOneProductLifeBannerLimit()) {
                        showTipsDialog(_mActivity, 2, 2, "广告已达上限", BlackManager.BanTypeModule.FORBID_AD_BANNER.getCode());
                        return;
                    }
                    watchBanner();
                    break;
                case 6:
                    // Same four groups as type 4, with the banner checks swapped for the info-flow
                    // ones and FORBID_AD_INFO_FLOW in the limit tips.
                    if (BlackManager.getInstance().isAdBanned() || BlackManager.getInstance().isInfoFlowBanned()) {
                        showTipsDialog(_mActivity, 1, 1, "暂无可用广告", true);
                        return;
                    }
                    if (RiskControlManager.getInstance().isAppInOtherAdBlocked() || RiskControlManager.getInstance().isNoInfoFlowEnabled()) {
                        showTipsDialog(_mActivity, 2, 1, "设备暂时无法观看广告", true);
                        return;
                    }
                    if (RiskControlManager.getInstance().isOneProductInfoFlowLimitReached() || RiskControlManager.getInstance().checkPlatformInfoFlowLimit()
                            || RiskControlManager.getInstance().checkOneProductDayEcpmLimit() || RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()) {
                        showTipsDialog(_mActivity, 4, 2, "今日广告已达上限，请明日再来", BlackManager.BanTypeModule.FORBID_AD_INFO_FLOW.getCode());
                        return;
                    }
                    if (RiskControlManager.getInstance().isEcpmLimited() || RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()
                            || RiskControlManager.getInstance().checkPlatformLifeInfoFlowLimit() || RiskControlManager.getInstance().checkOneProductLifeInfoFlowLimit()) {
                        showTipsDialog(_mActivity, 2, 2, "广告已达上限", BlackManager.BanTypeModule.FORBID_AD_INFO_FLOW.getCode());
                        return;
                    }
                    watchAdInfo();
                    break;
            }
        }
    }

    /**
     * Starts the chain by requesting counts for the type. The result comes back in
     * videoCountSuccess with the same type.
     */
    public void watchVideo(int type) {
        presenter.loadVideoCount(type);
    }

    /**
     * Passes null as the fourth argument along with the caller's ban code. The boolean overload
     * below wraps this with a fixed code.
     */
    private void showTipsDialog(Activity activity, int source, int type, String content, int banType) {
        DialogManager.getInstance().showAdTip(activity, source, type, null, banType, content);
    }

    // Shows the ad tip with the FORBID_AD_SHOW code, only when ban is set
    private void showTipsDialog(Activity activity, int source, int type, String content, boolean ban) {
        if (ban) {
            DialogManager.getInstance().showAdTip(activity, source, type, null, BlackManager.BanTypeModule.FORBID_AD_SHOW.getCode(), content);
        }
    }

    /**
     * Resets isReward so a previous ad's reward cannot carry over. onReward sets it, and
     * onAdClosed then sends 1 or 0 with type 1, using the info captured in onAdShown.
     */
    private void watchReward() {
        isReward = false;
        QuickManager.INSTANCE.watchRewardVideo(_mActivity, AdPlaceEnum.MiniEvent.getKey(), true, 3, new AdCallback3() {
            @Override
            public void onReward(long amount) {
                isReward = true;
            }

            @Override
            public void onAdClosed(long amount) {
                presenter.reward(adInfo.getEcpm(), adInfo.getUuid(), isReward ? 1 : 0, 1
                        , adInfo.getNetworkPlacementId(), adInfo.getHzPlaceId(), adInfo.getRequestId(),
                        adInfo.getNetworkType().getName(), adInfo.getSegmentName());
            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                adInfo = wzAdInfo;
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdError(WZAdError wzAdError) {
                // A null error or an error code of "0000" is ignored. Any other error shows the
                // failure message in the tap's result dialog, whose dismissal then decides the
                // cooldown.
                if (wzAdError == null || wzAdError.getErrorCode().equals("0000")) {
                    return;
                }
                resultDialog.show();
                resultDialog.showResult(false, "很抱歉，宝藏意外被路过的乌鸦抢走，请再次寻宝~");
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdLoadError(WZAdError wzAdError) {
                if (wzAdError == null || wzAdError.getErrorCode().equals("0000")) {
                    return;
                }
                resultDialog.show();
                resultDialog.showResult(false, "很抱歉，宝藏意外被路过的乌鸦抢走，请再次寻宝~");
            }
        });
    }

    private void watchFull() {
        // Unlike watchReward, onReward is not used here. Closing the ad sets isReward and reports
        // 1 with type 2, but only if onAdShown has supplied info.
        isReward = false;
        QuickManager.INSTANCE.watchFullVideo(_mActivity, AdPlaceEnum.MiniEvent.getKey(), true, 3, new AdCallback3() {
            @Override
            public void onReward(long amount) {

            }

            @Override
            public void onAdClosed(long amount) {
                isReward = true;
                if (fullInfo != null) {
                    presenter.reward(fullInfo.getEcpm(), fullInfo.getUuid(),
                            isReward ? 1 : 0, 2,
                            fullInfo.getNetworkPlacementId(), fullInfo.getHzPlaceId(), fullInfo.getRequestId(),
                            fullInfo.getNetworkType().getName(), fullInfo.getSegmentName());
                }

            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                fullInfo = wzAdInfo;
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdError(WZAdError wzAdError) {

                if (wzAdError == null || wzAdError.getErrorCode().equals("0000")) {
                    return;
                }
                resultDialog.show();
                resultDialog.showResult(false, "很抱歉，宝藏意外被路过的乌鸦抢走，请再次寻宝~");
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdLoadError(WZAdError wzAdError) {
                if (wzAdError == null || wzAdError.getErrorCode().equals("0000")) {
                    return;
                }
                resultDialog.show();
                resultDialog.showResult(false, "很抱歉，宝藏意外被路过的乌鸦抢走，请再次寻宝~");
            }
        });
    }

    private void watchInterstitial() {
        // Same pattern as watchFull with type 5; the shown ad's info is kept in the interstitial
        // field.
        isReward = false;
        QuickManager.INSTANCE.watchInterstitialVideo(_mActivity, AdPlaceEnum.MiniEvent.getKey(), true,
                true, 3, new AdCallback3() {
            @Override
            public void onReward(long amount) {

            }

            @Override
            public void onAdClosed(long amount) {
                isReward = true;
                if (interstitial != null) {
                    presenter.reward(interstitial.getEcpm(), interstitial.getUuid(),
                            isReward ? 1 : 0, 5,
                            interstitial.getNetworkPlacementId(), interstitial.getHzPlaceId(), interstitial.getRequestId(),
                            interstitial.getNetworkType().getName(), interstitial.getSegmentName());
                }
            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                interstitial = wzAdInfo;
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdError(WZAdError wzAdError) {
                if (wzAdError == null || wzAdError.getErrorCode().equals("0000")) {
                    return;
                }
                resultDialog.show();
                resultDialog.showResult(false, "很抱歉，宝藏意外被路过的乌鸦抢走，请再次寻宝~");
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdLoadError(WZAdError wzAdError) {
                if (wzAdError == null || wzAdError.getErrorCode().equals("0000")) {
                    return;
                }
                resultDialog.show();
                resultDialog.showResult(false, "很抱歉，宝藏意外被路过的乌鸦抢走，请再次寻宝~");
            }
        });
    }

    private void watchBanner() {
        // Uses a fresh result dialog of type 4 rather than the tap's resultDialog. The ad arrives
        // through the dialog's listener, and once it reports ready the reward is sent with flag 1
        // and type 4. Failures are ignored, so nothing is reported for them.
        UserDoseResultDialog dialog = new UserDoseResultDialog(_mActivity, 4);
        dialog.show();
        dialog.setOnAdListener(new AdDialog.AdListener2() {
            @Override
            public void onAdReady(WzAdInfo wzAdInfo) {
                isReward = true;
                if (wzAdInfo != null) {

                    presenter.reward(wzAdInfo.getEcpm(), wzAdInfo.getUuid(),
                            isReward ? 1 : 0, 4,
                            wzAdInfo.getNetworkPlacementId(), wzAdInfo.getHzPlaceId(), wzAdInfo.getRequestId(),
                            wzAdInfo.getNetworkType().getName(), wzAdInfo.getSegmentName());
                }

            }

            @Override
            public void onAdFailed(WZAdError wzAdError) {

            }

        });
    }

    private void watchAdInfo() {
        // Same as watchBanner, with dialog type 6 and type 6 in the report.
        UserDoseResultDialog dialog = new UserDoseResultDialog(_mActivity, 6);
        dialog.show();
        dialog.setOnAdListener(new AdDialog.AdListener2() {
            @Override
            public void onAdReady(WzAdInfo wzAdInfo) {
                isReward = true;
                if (wzAdInfo != null) {

                    presenter.reward(wzAdInfo.getEcpm(), wzAdInfo.getUuid(),
                            isReward ? 1 : 0, 6,
                            wzAdInfo.getNetworkPlacementId(), wzAdInfo.getHzPlaceId(), wzAdInfo.getRequestId(),
                            wzAdInfo.getNetworkType().getName(), wzAdInfo.getSegmentName());
                }

            }

            @Override
            public void onAdFailed(WZAdError wzAdError) {

            }

        });
    }

    /**
     * With a false flag nothing happens. Otherwise it reloads data, then stamps the current time
     * under the key the tap handler reads. That key is "userdose4" or "userdose6" for those two
     * types and "userdose" for the rest. It also tells LoopRewardManager that the key was watched.
     */
    private void addCountTimer(boolean isaddCount, int type) {
        if (isaddCount) {

            getData();

            String key = "userdose";
            if (type == 4 || type == 6) {
                key = key + type;
            }
            SPUtils.putLong("loop_watch_reward_time_" + key, System.currentTimeMillis());
            LoopRewardManager.getInstance().markWatched(key);

        }
    }


    /**
     * An entry with a package name launches the app if it is installed, or otherwise opens its
     * product detail page, and is reported with code 10. The app id must then be a decimal integer
     * string, since parseInt reads it. Without a package name, the entry's own function option and
     * parameter are opened instead, with no report.
     */
    private void startIntent(AdTipsBean.EnterConfigBean appbean) {
        String packageName = appbean.getAppPackageName();
        if (!TextUtils.isEmpty(packageName)) {

            if (AppUtils.isInstallApp(packageName)) {
                AppUtils.launchApp(packageName);
            } else {
                QuickManager.INSTANCE.startWz(_mActivity, "PRODUCT_DETAIL", appbean.getAppId());
            }
            RecommendManager.getInstance().reportAction(Integer.parseInt(appbean.getAppId()), 0, "", 10, appbean.getAppPackageName());

        } else {
            QuickManager.INSTANCE.startWz(_mActivity, appbean.getFuncOpt(), appbean.getFuncParam());

        }
    }

    @Override
    public void adTipsCfg(AdTipsBean configBean) {
        if (configBean == null || configBean.getList() == null || configBean.getList().isEmpty()) {
            line.setVisibility(View.GONE);
        } else {

            List<AdTipsBean.EnterConfigBean> list = new ArrayList<>();
            for (int i = 0; i < configBean.getList().size(); i++) {
                AdTipsBean.EnterConfigBean appbean = configBean.getList().get(i);
                if (!TextUtils.isEmpty(appbean.getAppId()) && !RiskControlManager.getInstance().isItemBlocked(appbean.getAppId())) {
                    list.add(appbean);
                }
            }
            if (list.size() > 0) {
                line.setVisibility(View.VISIBLE);
                enterConfigBean = list.get(0);
                GlideUtils.with(_mActivity, enterConfigBean.getIconPath(), mIvAppLogo, ScreenUtils.dp2px(_mActivity, 7));
                mTvAppName.setText(enterConfigBean.getTitle());
                RecommendManager.getInstance().reportAction(Integer.parseInt(enterConfigBean.getAppId()), 0, "", 9, enterConfigBean.getAppPackageName());

            } else {

                line.setVisibility(View.GONE);

            }
        }
    }


}
