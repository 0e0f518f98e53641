/*
 * Routes quick-action strings to screens. handleQuickAction compares the action with a long chain
 * of literals and acts on the first match: it opens a fragment through the base class's
 * startFragment or startFragmentWithType, starts a WebViewActivity, shows a dialog, or posts a
 * delayed event. Many branches first call isCurrentMainFragment. When the main fragment is
 * showing, they pass null with a tab-index path that begins with the main tab; otherwise they
 * build the section fragment and pass the same path without that leading index. Product actions go
 * through parseAndOpenApp, which strips markers from the id and sets the shared autoOpen flag, and
 * then through requestOpenApp, which fetches app details and chooses a download page, an open
 * dialog or a toast from the download status.
 */
package com.hz.wzsdk.ui.processor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper.DelayPutStatMnum;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper.PutStatLocationEnumNew;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.bll.quick.BaseQuickProcessor;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.nodes.common.ui.daily.NodesDailyFragment;
import com.hz.wzsdk.nodes.common.ui.lookaround.LookAroundFragment;
import com.hz.wzsdk.nodes.common.ui.search.NodesSearchFragment;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.ui.adsdk.earnearn.EarnEarnFragment;
import com.hz.wzsdk.ui.ui.dialog.ContractPromoteDialog;
import com.hz.wzsdk.ui.ui.dialog.OpenInstalledAppDialog;
import com.hz.wzsdk.ui.ui.fragments.AdMainFragment;
import com.hz.wzsdk.ui.ui.fragments.MainFragment;
import com.hz.wzsdk.ui.ui.fragments.assets.AssetsRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.bdnew.BdNewTempFragment;
import com.hz.wzsdk.ui.ui.fragments.clock.ClockInFragment;
import com.hz.wzsdk.ui.ui.fragments.collect.CollectFragment;
import com.hz.wzsdk.ui.ui.fragments.customer.AddCustomerServiceFragment;
import com.hz.wzsdk.ui.ui.fragments.customer.GroupPasswordFragment;
import com.hz.wzsdk.ui.ui.fragments.dayearn.DayEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.download.FloatDownLoadFragment;
import com.hz.wzsdk.ui.ui.fragments.download.WzDownloadFragment;
import com.hz.wzsdk.ui.ui.fragments.earn.EarnFragment;
import com.hz.wzsdk.ui.ui.fragments.earn.MoreSignFragment;
import com.hz.wzsdk.ui.ui.fragments.exchange.ExchangeFragment;
import com.hz.wzsdk.ui.ui.fragments.exchange.GoldExchangeRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionFriendFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionNewerListFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionTeamListFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteContactInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteFriendFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteFriendMoreFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteMyIncomeFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteMyInfoFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteMyMoneyFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteMyTeamFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteSearchFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteShareFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteUploadInvoiceFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteWithdrawalDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteWithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.FissionsInviteWithdrawalRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.TeamRewardFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.old.FissionsInviteFriendOldFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.old.FissionsInviteMineOldFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.old.FissionsInviteMyIncomeOldFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.old.FissionsInviteMyTeamOldFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.old.FissionsInviteOldFragment;
import com.hz.wzsdk.ui.ui.fragments.fission.old.FissionsInviteOtherTeamOldFragment;
import com.hz.wzsdk.ui.ui.fragments.home.HomeFragment;
import com.hz.wzsdk.ui.ui.fragments.home.culling.QuickMoreFragment;
import com.hz.wzsdk.ui.ui.fragments.home.introduction.H5VideoPlayFragment;
import com.hz.wzsdk.ui.ui.fragments.home.introduction.IntroductionFragment;
import com.hz.wzsdk.ui.ui.fragments.home.must_earn.MustEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.home.must_earn.MustEarnMoreFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteDetailsContainerFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteQrcodeFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.InviteQrcodeNewFragment;
import com.hz.wzsdk.ui.ui.fragments.invite.MyInviteRewardFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.ContactServiceFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.FeedbackFragment;
import com.hz.wzsdk.ui.ui.fragments.kefu.FeedbackRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.libaray.LikeFragment;
import com.hz.wzsdk.ui.ui.fragments.libaray.RecSelectedFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.LikeSettingFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MessageDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MessageFragment;
import com.hz.wzsdk.ui.ui.fragments.mine.MineFragment;
import com.hz.wzsdk.ui.ui.fragments.novel.NovelTempFragment;
import com.hz.wzsdk.ui.ui.fragments.novice.NoviceFragment;
import com.hz.wzsdk.ui.ui.fragments.onemoney.OneMoneyFragment;
import com.hz.wzsdk.ui.ui.fragments.popularize.BusinessCooperationFragment;
import com.hz.wzsdk.ui.ui.fragments.popularize.GroupSpreadFragment;
import com.hz.wzsdk.ui.ui.fragments.product.ProductDetailFragment;
import com.hz.wzsdk.ui.ui.fragments.product.ProductDynamicFragment;
import com.hz.wzsdk.ui.ui.fragments.product.ProductFragment;
import com.hz.wzsdk.ui.ui.fragments.ranks.RanksFragment;
import com.hz.wzsdk.ui.ui.fragments.search.SearchFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.ModifyPhoneFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.SettingFragment;
import com.hz.wzsdk.ui.ui.fragments.setting.UnregisterReasonFragment;
import com.hz.wzsdk.ui.ui.fragments.topic.TopicDetailsFragment;
import com.hz.wzsdk.ui.ui.fragments.video.VideoFragment;
import com.hz.wzsdk.media.ktz.ui.KTZEarnFragment;
import com.hz.wzsdk.media.littlered.ui.LittleRedEarnFragment;
import com.hz.wzsdk.ui.ui.fragments.wiseman.MiseManFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalRecordFragment;
import com.hz.wzsdk.ui.ui.fragments.wxread.WanjiaGroupFragment;
import com.lanmelor.HzLogger;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.IncreaseRevenueHelper;
import com.lanmelor.ConfigManager3;
import com.lanmelor.EventDispatcher;
import com.lanmelor.AdLimitChecker;
import com.lanmelor.ApiService;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.TaskRunner;
import com.lanmelor.RequestParams;
import com.lanmelor.InterceptDownloadDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends BaseQuickProcessor, which supplies currentFragment and the startFragment helpers used
 * throughout. The three public fields below hold state shared by handleQuickAction,
 * isCurrentMainFragment and the asynchronous app-detail callback.
 */
public class WzQuickProcessor extends BaseQuickProcessor {
    /**
     * isCurrentMainFragment compares this class by name with currentFragment. It starts as
     * MainFragment and is overwritten with AdMainFragment on the first check made while the SDK
     * type is 3; nothing in this class sets it back.
     */
    public Class mainFragmentClass = MainFragment.class;
    /**
     * Holds the last MainFragment built by HOME_DISCOVER_DYNAMIC. That branch passes this stored
     * instance again while the main fragment is current and builds a fresh one otherwise.
     */
    public MainFragment mainFragment = null;
    /**
     * parseAndOpenApp sets this from the 'auto' marker, and it is read later, when the app-detail
     * response arrives, to build FloatDownLoadFragment. So a second parseAndOpenApp call made
     * before the first response arrives changes the value that the first request will use.
     */
    public boolean autoOpen = false;

    /**
     * 根据Action处理跳转Fragment
     */
    @Override
    public boolean handleQuickAction(Context context, String action, String params, QuickManager.QuickCallback callback) {
        // productParams starts as the raw params and is reassigned only by the two product-detail
        // branches, which strip the launcher-icon key. params itself is never reassigned, so it
        // stays effectively final and the login listener and service callbacks below can capture
        // it.
        String productParams = params;

        // When params contains the APP_ICON_CREDIT key, a throttled stat is recorded under that
        // key before the withdrawal page opens. The page always opens with an empty params string
        // and an empty path.
        if ("WITHDRAWAL".equals(action)) {
            if (params != null && -1 != params.indexOf(DelayPutStatMnum.APP_ICON_CREDIT.key)) {
                params.replace(DelayPutStatMnum.APP_ICON_CREDIT.key, "");
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatMnum.APP_ICON_CREDIT.key, "");
            }
            startFragment(new WithdrawalFragment(), new int[]{}, "");
            return true;
        }
        if ("GOLD_EXCHANGE".equals(action)) {
            startFragment(new ExchangeFragment(), new int[]{}, "");
            return true;
        }
        if ("LIKE_SETTING".equals(action)) {
            startFragment(new LikeSettingFragment(), new int[]{}, "");
            return true;
        }
        if ("GUESS_LIKE_LIST".equals(action)) {
            startFragment(LikeFragment.newInstance(), new int[]{}, "");
            return true;
        }

        // Unlike the other tab branches, this always passes a fragment instance with the full
        // three-step path {0, 2, 0}. That instance is a fresh MainFragment when another fragment
        // is showing, or the stored mainFragment while the main fragment is current.
        if ("HOME_DISCOVER_DYNAMIC".equals(action)) {
            if (!isCurrentMainFragment()) {
                mainFragment = new MainFragment();
            }
            int[] indexs = new int[]{0, 2, 0};
            startFragment(mainFragment, indexs, "");
            return true;
        }
        // This is the pattern most tab actions follow. With the main fragment showing, null plus
        // {0, 2, 1} selects within the current page. Otherwise a new HomeFragment gets {2, 1},
        // which is the same path with the leading main-tab index 0 removed.
        if ("HOME_DISCOVER_RICH_RANK".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{0, 2, 1}, "");
            } else {
                startFragment(new HomeFragment(), new int[]{2, 1}, "");
            }
            return true;
        }

        if ("HOME_MUST_EARN".equals(action)) {
            startFragment(new MustEarnFragment(), new int[]{}, "");
            return true;
        }
        // Same pattern one level shallower: {0, 1} under the main fragment, or {1} for a new
        // HomeFragment.
        if ("HOME_CULLING".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{0, 1}, "");
            } else {
                startFragment(new HomeFragment(), new int[]{1}, "");
            }
            return true;
        }
        // Under the main fragment this selects home entry 4 by path. Otherwise it opens
        // IntroductionFragment.newInstance(true) with no path at all.
        if ("EARN_INTRODUCTION".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{0, 4}, "");
            } else {
                startFragment(IntroductionFragment.newInstance(true), new int[]{}, "");
            }
            return true;
        }

        // Two gates run before login: a risk-control block on the 'noNewRedPacket' item, and a
        // NEW_RED module ban. Either one only logs and still returns true, so the action counts as
        // handled while nothing is shown.
        if ("NOVICE_RED".equals(action)) {
            if (AdLimitChecker.getInstance().isItemBlocked("noNewRedPacket")) {
                HzLogger.logInfo("风控不允许展示新人红包");
                return true;
            }
            if (BlackManager.getInstance().isModuleBanned(BlackManager.BanModule.NEW_RED)) {
                HzLogger.logInfo("防刷不允许展示新人红包");
                return true;
            }
            // A logged-in user gets NoviceFragment at once, with type 2. Otherwise login runs
            // first and the fragment opens only from onSuccess; visitor, cancel and failure
            // results leave the screen unchanged. The cast means context must be an Activity on
            // the not-logged-in path.
            if (HZWzLogin.isLogin()) {
                startFragmentWithType(new NoviceFragment(), new int[]{}, "", 2);
            } else {
                HZWzLogin.login((Activity) context, params, new HZWzLogin.OnUserLoginListener() {
                    @Override
                    public void onSuccess() {
                        startFragmentWithType(new NoviceFragment(), new int[]{}, "", 2);
                    }

                    @Override
                    public void onVisitor() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
            return true;
        }
        if ("SETTING".equals(action)) {
            startFragment(new SettingFragment(), new int[]{}, "");
            return true;
        }
        // The bottom-tab index of this page depends on the SDK type: 3 for type 3 and 4 for the
        // others. The other type-dependent branches shift the same way, for example earn uses 2 or
        // 3 and the nodes daily task uses 2 or 3.
        if ("MINE".equals(action)) {
            if (isCurrentMainFragment()) {
                if (ContentConfig.getWz_sdk_type() == 3) {
                    startFragment(null, new int[]{3}, "");
                } else {
                    startFragment(null, new int[]{4}, "");
                }
            } else {
                startFragment(new MineFragment(), new int[]{}, "");
            }
            return true;
        }
        // The three HOME_PLAY_ branches differ only in the last path entry: 0, 1 or 2 for the ALL,
        // APP and GAME variants. That entry sits third under the main fragment and second for a
        // new HomeFragment.
        if ("HOME_PLAY_ALL".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{0, 0, 0}, "");
            } else {
                startFragment(new HomeFragment(), new int[]{0, 0}, "");
            }
            return true;
        }
        if ("HOME_PLAY_APP".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{0, 0, 1}, "");
            } else {
                startFragment(new HomeFragment(), new int[]{0, 1}, "");
            }
            return true;
        }
        if ("HOME_PLAY_GAME".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{0, 0, 2}, "");
            } else {
                startFragment(new HomeFragment(), new int[]{0, 2}, "");
            }
            return true;
        }
        // The RANK_ branches differ only in their paths. Under the main fragment the path is {3,
        // group, item}, with 3 as the first entry; otherwise RanksFragment gets {group, item}. For
        // example, RANK_NEW_GAME gives {3, 1, 2} or {1, 2}, and RANK_RICH gives {3, 3, 0} or {3,
        // 0}.
        if ("RANK_PROFIT_ALL".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 0, 0}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{0, 0}, "");
            }
            return true;
        }
        if ("RANK_PROFIT_APP".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 0, 1}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{0, 1}, "");
            }
            return true;
        }
        if ("RANK_PROFIT_GAME".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 0, 2}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{0, 2}, "");
            }
            return true;
        }
        if ("RANK_NEW_ALL".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 1, 0}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{1, 0}, "");
            }
            return true;
        }
        if ("RANK_NEW_APP".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 1, 1}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{1, 1}, "");
            }
            return true;
        }
        if ("RANK_NEW_GAME".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 1, 2}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{1, 2}, "");
            }
            return true;
        }
        if ("RANK_HOT_ALL".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 2, 0}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{2, 0}, "");
            }
            return true;
        }
        if ("RANK_HOT_APP".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 2, 1}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{2, 1}, "");
            }
            return true;
        }
        if ("RANK_HOT_GAME".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 2, 2}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{2, 2}, "");
            }
            return true;
        }
        if ("RANK_RICH".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 3, 0}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{3, 0}, "");
            }
            return true;
        }
        // Detail-style pages such as this one, TOPIC_DETAIL and SEARCH forward params unchanged as
        // the third argument, while tab and list pages pass an empty string.
        if ("CULLING_RECOMMEND_LIST".equals(action)) {
            startFragment(RecSelectedFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("TOPIC_LIST".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{0, 3}, "");
            } else {
                startFragment(new HomeFragment(), new int[]{3}, "");
            }
            return true;
        }
        if ("TOPIC_DETAIL".equals(action)) {
            startFragment(new TopicDetailsFragment(), new int[]{}, params);
            return true;
        }
        // The APP_ICON_SIGN and APP_ICON_MONEY checks exclude each other: if params holds the sign
        // key, only that stat is recorded, even when the money key is also present.
        if ("TO_EARN".equals(action)) {
            if (params != null && -1 != params.indexOf(DelayPutStatMnum.APP_ICON_SIGN.key)) {
                params.replace(DelayPutStatMnum.APP_ICON_SIGN.key, "");
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatMnum.APP_ICON_SIGN.key, "");
            } else if (params != null && -1 != params.indexOf(DelayPutStatMnum.APP_ICON_MONEY.key)) {
                params.replace(DelayPutStatMnum.APP_ICON_MONEY.key, "");
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatMnum.APP_ICON_MONEY.key, "");
            }
            // Under the main fragment, the earn tab is index 2 for SDK type 3 and 3 otherwise.
            // Outside it, a new EarnFragment opens.
            if (isCurrentMainFragment()) {
                if (ContentConfig.getWz_sdk_type() == 3) {
                    startFragment(null, new int[]{2}, "");
                } else {
                    startFragment(null, new int[]{3}, "");
                }
            } else {
                startFragment(new EarnFragment(), new int[]{}, "");
            }
            return true;
        }

        // When params holds the APP_ICON_APP key, productParams becomes params with every
        // occurrence of that key removed, so the key plus the id 123 leaves '123'. A throttled
        // stat is then recorded, and the entry is reported with the launcher-icon location.
        if ("PRODUCT_DETAIL".equals(action)) {
            if (params != null && -1 != params.indexOf(DelayPutStatMnum.APP_ICON_APP.key)) {
                try {
                    productParams = params.replace(DelayPutStatMnum.APP_ICON_APP.key, "");
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatMnum.APP_ICON_APP.key, "");
                    // Integer.parseInt needs the stripped text to be a plain decimal id. If it is
                    // not, the exception is caught and printed, productParams keeps its stripped
                    // value, and the app still opens below, so a stats failure does not block
                    // navigation.
                    PutStatHelper.getInstance().enterWithLoc(Integer.parseInt(productParams), PutStatLocationEnumNew.LOC_LAUNCHER_ICON.index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The stripped id, or the raw params when no icon key was present, goes to
            // parseAndOpenApp, which handles the 'auto' and underscore markers and makes the
            // network request.
            parseAndOpenApp(productParams);
            return true;
        }

        // Same icon-key handling as PRODUCT_DETAIL, but the id goes straight to
        // ProductDetailFragment through startFragmentWithType with type 1. It skips
        // parseAndOpenApp's marker parsing and the app-detail request.
        if ("PRODUCT_DETAIL_NEW".equals(action)) {
            if (params != null && -1 != params.indexOf(DelayPutStatMnum.APP_ICON_APP.key)) {
                try {
                    productParams = params.replace(DelayPutStatMnum.APP_ICON_APP.key, "");
                    DelayPutStatHelper.getInstance().putThrottled(DelayPutStatMnum.APP_ICON_APP.key, "");
                    PutStatHelper.getInstance().enterWithLoc(Integer.parseInt(productParams), PutStatLocationEnumNew.LOC_LAUNCHER_ICON.index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            startFragmentWithType(new ProductDetailFragment(), new int[]{}, productParams, 1);


            return true;
        }

        if ("PRODUCT_DETAIL_DYNAMIC".equals(action)) {
            startFragment(new ProductDynamicFragment(), new int[]{}, params);
            return true;
        }
        // The PRODUCT_ branches follow the tab pattern with main-tab index 1. For example,
        // PRODUCT_GAME_HOT gives {1, 1, 1} under the main fragment, or {1, 1} for a new
        // ProductFragment.
        if ("PRODUCT_APP".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{1, 0}, "");
            } else {
                startFragment(new ProductFragment(), new int[]{0}, "");
            }
            return true;
        }
        if ("PRODUCT_APP_HOT".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{1, 0, 1}, "");
            } else {
                startFragment(new ProductFragment(), new int[]{0, 1}, "");
            }
            return true;
        }
        if ("PRODUCT_GAME".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{1, 1}, "");
            } else {
                startFragment(new ProductFragment(), new int[]{1}, "");
            }
            return true;
        }
        if ("PRODUCT_GAME_HOT".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{1, 1, 1}, "");
            } else {
                startFragment(new ProductFragment(), new int[]{1, 1}, "");
            }
            return true;
        }
        // The four MESSAGE_ branches open a new MessageFragment each time, selecting tabs 0 to 3
        // through the path. They never check whether the main fragment is current.
        if ("MESSAGE_DAILY".equals(action)) {
            startFragment(new MessageFragment(), new int[]{0}, "");
            return true;
        }
        if ("MESSAGE_SYSTEM".equals(action)) {
            startFragment(new MessageFragment(), new int[]{1}, "");
            return true;
        }
        if ("MESSAGE_OFFICIAL_YI".equals(action)) {
            startFragment(new MessageFragment(), new int[]{2}, "");
            return true;
        }
        if ("MESSAGE_ACTIVITY_WELFARE".equals(action)) {
            startFragment(new MessageFragment(), new int[]{3}, "");
            return true;
        }
        if ("SEARCH".equals(action)) {
            startFragment(new SearchFragment(), new int[]{}, params);
            return true;
        }
        if ("CLOCK_IN".equals(action)) {
            startFragment(new ClockInFragment(), new int[]{}, "");
            return true;
        }
        if ("WITHDRAWA_DETAIL".equals(action)) {
            startFragment(new WithdrawalRecordFragment(), new int[]{}, "");
            return true;
        }
        if ("GOLD_EXCHANGE_DETAIL".equals(action)) {
            startFragment(new GoldExchangeRecordFragment(), new int[]{}, "");
            return true;
        }
        // A chRemark value of 3 selects the fission invite pages. Among those, an INVITE_LOCK
        // value of '1' selects FissionsInviteFragment, and any other value, including a missing
        // one, selects FissionsInviteOldFragment. Any other chRemark opens InviteFragment.
        if ("INVITE_FRIEND_ACTIVITY".equals(action)) {
            if (QuickManager.INSTANCE.chRemark == 3) {
                if ("1".equals(ConfigManager3.getInstance().getString("INVITE_LOCK"))) {
                    startFragment(FissionsInviteFragment.newInstance(), new int[]{}, "");
                } else {
                    startFragment(FissionsInviteOldFragment.newInstance(), new int[]{}, "");
                }

            } else {
                startFragment(InviteFragment.newInstance(), new int[]{}, "");
            }
            return true;
        }
        if ("INVITATION_FRIEND_MORE".equals(action)) {
            startFragment(FissionsInviteFriendMoreFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("MY_INVITE".equals(action)) {
            startFragment(InviteDetailsContainerFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("MY_INVITE_REWARD".equals(action)) {
            startFragment(MyInviteRewardFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("FEEDBACK".equals(action)) {
            startFragment(FeedbackFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("FEEDBACK_RECORD".equals(action)) {
            startFragment(new FeedbackRecordFragment(), new int[]{}, "");
            return true;
        }
        // The two income-detail actions share AssetsRecordFragment and differ only in the
        // argument: 0 for the cash variant and 1 for the gold variant.
        if ("INCOME_DETAIL_CASH".equals(action)) {
            startFragment(AssetsRecordFragment.newInstance(0), new int[]{}, "");
            return true;
        }
        if ("INCOME_DETAIL_GOLD".equals(action)) {
            startFragment(AssetsRecordFragment.newInstance(1), new int[]{}, "");
            return true;
        }
        if ("COLLECT".equals(action)) {
            startFragment(CollectFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("CUSTOMER_SERVICE".equals(action)) {
            startFragment(ContactServiceFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("INVITE_RANK".equals(action)) {
            if (isCurrentMainFragment()) {
                startFragment(null, new int[]{3, 4, 0}, "");
            } else {
                startFragment(new RanksFragment(), new int[]{4, 0}, "");
            }
            return true;
        }
        // This page opens only when the running package differs from the configured wz package
        // name. When they match, the branch does not return; no later literal matches this action,
        // so the method ends with false.
        if ("WZ_DOWNLOAD".equals(action)) {
            if (!TextUtils.equals(AppUtils.getPackageName(), ContentConfig.mBaseFinalBean.getWz_package_name())) {
                startFragment(new WzDownloadFragment(), new int[]{}, "");
                return true;
            }
        }
        if ("MODIFY_PHONE".equals(action)) {
            startFragment(new ModifyPhoneFragment(), new int[]{}, "");
            return true;
        }
        // Relies on currentFragment being set and attached, because the whole hosting activity is
        // finished through it.
        if ("EXIT_WZ".equals(action)) {
            currentFragment.getActivity().finish();
            return true;
        }
        if ("ONE_MONEY".equals(action)) {
            startFragment(OneMoneyFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("MESSAGE_DETAIL".equals(action)) {
            startFragment(MessageDetailFragment.newInstance(), new int[]{}, params);
            return true;
        }

        // The H5 video page opens only when the dynamic config is absent at any level or its
        // enterScheme is 2. For any other scheme the action still returns true, with nothing
        // shown.
        if ("OPEN_H5_VIDEO".equals(action)) {
            NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
            if (config == null
                    || config.getAppIn() == null
                    || config.getAppIn().getWxRead() == null
                    || config.getAppIn().getWxRead().getEnterScheme() == 2) {
                startFragment(H5VideoPlayFragment.newInstance(params), new int[]{}, "");
            }
            return true;
        }
        if ("OPEN_QUICK_MORE".equals(action)) {
            startFragment(new QuickMoreFragment(), new int[]{}, params);
            return true;
        }
        // params goes both into the factory method and into the third argument of startFragment.
        // OPEN_DAILY_EARN below does the same.
        if ("OPEN_WANJIA_GROUP".equals(action)) {
            startFragment(WanjiaGroupFragment.newInstance(params), new int[]{}, params);
            return true;
        }
        if ("INVITE_FRIENDS_SCAN".equals(action)) {
            startFragment(new InviteQrcodeFragment(), new int[]{}, params);
            return true;
        }
        if ("INVITE_FRIENDS_QRCODE".equals(action)) {
            startFragment(new InviteQrcodeNewFragment(), new int[]{}, params);
            return true;
        }
        // An empty params, or one without '-', only logs and returns true, so the action is
        // consumed without opening a page.
        if ("HOME_MUST_EARN_MORE".equals(action)) {
            if (TextUtils.isEmpty(params) || -1 == params.indexOf("-")) {
                Log.e("pgaipcmore", "参数异常--->" + params);
                return true;
            }

            // The -1 limit keeps trailing empty parts, so '12-' gives ['12', ''] and the second
            // argument is an empty string. With a '-' present the array always has at least two
            // entries, and any parts after the second, as in 'a-b-c', are ignored.
            String[] strings = params.split("-", -1);

            startFragment(MustEarnMoreFragment.newInstance(strings[0], strings[1]), new int[]{}, "");

            return true;
        }
        if ("OPEN_DAILY_EARN".equals(action)) {
            startFragment(DayEarnFragment.newInstance(params), new int[]{}, params);
            return true;
        }
        if ("OPEN_GROUP_LEADER_RECRUIT".equals(action)) {
            startFragment(GroupSpreadFragment.newInstance(), new int[]{}, params);
            return true;
        }

        if ("OPEN_BUSINESS_COOPERATION".equals(action)) {
            startFragment(BusinessCooperationFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_MORE_SIGN".equals(action)) {
            startFragment(new MoreSignFragment(), new int[]{}, params);
            return true;
        }
        if ("UNREGISTER_ACCOUNT".equals(action)) {
            startFragment(new UnregisterReasonFragment(), new int[]{}, "");
            return true;
        }
        // The four SCHOOL_JUMP_ branches build the same WebViewActivity intent: the configured
        // school URL plus a fixed query that differs only in its tab value. Each also sets the
        // showBanner extra to true.
        if ("SCHOOL_JUMP_AD".equals(action)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl() + "?source=guanggao&tab=guanggao");
            intent.putExtra("showBanner", true);
            context.startActivity(intent);
            return true;
        }
        if ("SCHOOL_JUMP_RED".equals(action)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl() + "?source=guanggao&tab=hongshu");
            intent.putExtra("showBanner", true);
            context.startActivity(intent);
            return true;
        }
        if ("SCHOOL_JUMP_KTZ".equals(action)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl() + "?source=guanggao&tab=kuaitui");
            intent.putExtra("showBanner", true);
            context.startActivity(intent);
            return true;
        }
        if ("SCHOOL_JUMP_TASK".equals(action)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl() + "?source=guanggao&tab=renwu");
            intent.putExtra("showBanner", true);
            context.startActivity(intent);
            return true;
        }
        // an H5 page at the URL the caller gives (the school entrance, the benefit ranks, a task's detail)
        if ("OPEN_APP_H5".equals(action) || "OPEN_PROGRAM_H5".equals(action)) {
            // Unlike the school pages, the URL is params used verbatim and no showBanner extra is
            // set. A null or empty params is passed to the activity unchanged.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", params);
            context.startActivity(intent);
            return true;
        }
        // These paired actions never check isCurrentMainFragment; they always pass null with tab 1
        // under SDK type 3, or tab 0 otherwise. They then post a named event to the main thread
        // 500 ms later, so it is dispatched after the tab switch call has returned rather than
        // during it. The four pairs differ only in the event name.
        if ("CENTER_JUMP_AD".equals(action) || "STAR_JUMP_AD".equals(action)) {
            if (ContentConfig.getWz_sdk_type() == 3) {
                startFragment(null, new int[]{1}, "");
            } else {
                startFragment(null, new int[]{0}, "");
            }
            TaskRunner.getInstance().postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.getInstance().trackEvent("changeAdTab");
                }
            }, 500L);
            return true;
        }
        if ("CENTER_JUMP_RED".equals(action) || "STAR_JUMP_RED".equals(action)) {
            if (ContentConfig.getWz_sdk_type() == 3) {
                startFragment(null, new int[]{1}, "");
            } else {
                startFragment(null, new int[]{0}, "");
            }
            TaskRunner.getInstance().postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.getInstance().trackEvent("changeHstTab");
                }
            }, 500L);
            return true;
        }
        if ("CENTER_JUMP_KTZ".equals(action) || "STAR_JUMP_KTZ".equals(action)) {
            if (ContentConfig.getWz_sdk_type() == 3) {
                startFragment(null, new int[]{1}, "");
            } else {
                startFragment(null, new int[]{0}, "");
            }
            TaskRunner.getInstance().postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.getInstance().trackEvent("changeKtzTab");
                }
            }, 500L);
            return true;
        }
        if ("CENTER_JUMP_TASK".equals(action) || "STAR_JUMP_TASK".equals(action)) {
            if (ContentConfig.getWz_sdk_type() == 3) {
                startFragment(null, new int[]{1}, "");
            } else {
                startFragment(null, new int[]{0}, "");
            }
            TaskRunner.getInstance().postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.getInstance().trackEvent("changeTaskTab");
                }
            }, 500L);
            return true;
        }
        // Requests the contact-service config with argument 1. The page opens only from the
        // success callback, so nothing is shown until the response arrives. An entranceType of 1
        // opens AddCustomerServiceFragment and any other value opens GroupPasswordFragment; a null
        // bean shows nothing, and an error shows a toast.
        if ("OPEN_QQ_GROUP_PASSWORD".equals(action)) {
            ContactServiceManager.getInstance().requestServiceConfig(1,
                    new ContactServiceManager.ServiceCallback() {
                        @Override
                        public void onSuccess(ContactServiceBean bean) {
                            if (bean != null) {
                                if (bean.getEntranceType() == 1) {
                                    startFragment(AddCustomerServiceFragment.newInstance(), new int[]{}, params);
                                } else {
                                    startFragment(GroupPasswordFragment.newInstance(), new int[]{}, params);
                                }
                            }

                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.toast("当前进群人数过多，请稍候");
                        }
                    });
            return true;
        }
        // Behaves the same as OPEN_QQ_GROUP_PASSWORD: the same request argument, the same choice
        // by entranceType, and the same toast on error.
        if ("OPEN_ADD_CUSTOMER_PASSWORD".equals(action)) {
            ContactServiceManager.getInstance().requestServiceConfig(1,
                    new ContactServiceManager.ServiceCallback() {
                        @Override
                        public void onSuccess(ContactServiceBean bean) {
                            if (bean != null) {
                                if (bean.getEntranceType() == 1) {
                                    startFragment(AddCustomerServiceFragment.newInstance(), new int[]{}, params);
                                } else {
                                    startFragment(GroupPasswordFragment.newInstance(), new int[]{}, params);
                                }
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.toast("当前进群人数过多，请稍候");
                        }
                    });
            return true;
        }
        if ("OPEN_WANZ_GREAT_PLAYER".equals(action)) {

            startFragment(MiseManFragment.newInstance(), new int[]{}, "");

            return true;
        }
        // Both actions open the same BdNewTempFragment with no path and no params.
        if ("BDNEW_MAIN".equals(action) || "OPEN_WZINFORMATION".equals(action)) {
            startFragment(new BdNewTempFragment(), new int[]{}, "");
            return true;
        }
        // VideoFragment gets path {0} together with the caller's params.
        if ("DRAW_VIDEO".equals(action)) {
            startFragment(new VideoFragment(), new int[]{0}, params);
            return true;
        }

        // media earn H5 pages (their route keys are in ReportEventKeys; nothing else routes them)
        if ("OPEN_LITTLE_RED_EARN".equals(action)) {
            startFragment(LittleRedEarnFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("OPEN_SHORTVIDEO_PUSHAD_EARN".equals(action)) {
            startFragment(KTZEarnFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("NOVEL_INDEX".equals(action)) {
            startFragment(new NovelTempFragment(), new int[]{}, "");
            return true;
        }
        if ("OPEN_FISSION_FRIEND".equals(action)) {
            startFragment(FissionFriendFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("FISSION_TEAM_LIST".equals(action)) {
            startFragment(TeamRewardFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("FISSION_NEWER_LIST".equals(action)) {
            startFragment(FissionNewerListFragment.newInstance(), new int[]{}, "");
            return true;
        }
        if ("FISSION_TEAM_PEOPLE_LIST".equals(action)) {
            startFragment(FissionTeamListFragment.newInstance(), new int[]{}, "");
            return true;
        }
        // In the branches below that check INVITE_LOCK, any value other than '1', including a
        // missing one, always opens an Old fragment variant.
        if ("FISSION_INVITATION_EARN".equals(action)) {
            if ("1".equals(ConfigManager3.getInstance().getString("INVITE_LOCK"))) {
                startFragment(FissionsInviteFragment.newInstance(), new int[]{}, params);
            } else {
                startFragment(FissionsInviteOldFragment.newInstance(), new int[]{}, params);
            }
            return true;
        }
        if ("FISSION_INVITATION_MINE".equals(action)) {
            if ("1".equals(ConfigManager3.getInstance().getString("INVITE_LOCK"))) {
                startFragment(FissionsInviteMineOldFragment.newInstance(), new int[]{}, params);
            } else {
                startFragment(FissionsInviteMineOldFragment.newInstance(), new int[]{}, params);
            }
            return true;
        }
        if ("FISSION_INVITATION_FRIEND_MORE".equals(action)) {
            startFragment(FissionsInviteFriendMoreFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_FRIEND".equals(action)) {
            if ("1".equals(ConfigManager3.getInstance().getString("INVITE_LOCK"))) {
                startFragment(FissionsInviteFriendFragment.newInstance(), new int[]{}, params);
            } else {
                startFragment(FissionsInviteFriendOldFragment.newInstance(), new int[]{}, params);
            }
            return true;
        }
        if ("FISSION_INVITATION_SHARE".equals(action)) {
            startFragment(FissionsInviteShareFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_MY_TEAM".equals(action)) {
            if ("1".equals(ConfigManager3.getInstance().getString("INVITE_LOCK"))) {
                startFragment(FissionsInviteMyTeamFragment.newInstance(), new int[]{}, params);
            } else {
                startFragment(FissionsInviteMyTeamOldFragment.newInstance(), new int[]{}, params);
            }
            return true;
        }
        if ("FISSION_INVITATION_OTHER_TEAM".equals(action)) {
            if ("1".equals(ConfigManager3.getInstance().getString("INVITE_LOCK"))) {
                startFragment(FissionsInviteOtherTeamOldFragment.newInstance(), new int[]{}, params);
            } else {
                startFragment(FissionsInviteOtherTeamOldFragment.newInstance(), new int[]{}, params);
            }
            return true;
        }
        if ("FISSION_INVITATION_CONTACT_INFO".equals(action)) {
            startFragment(FissionsInviteContactInfoFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_MY_INFO".equals(action)) {
            startFragment(FissionsInviteMyInfoFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_MY_MONEY".equals(action)) {
            startFragment(FissionsInviteMyMoneyFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_WITHDRAWAL_RECORD".equals(action)) {
            startFragment(FissionsInviteWithdrawalRecordFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_WITHDRAWAL".equals(action)) {
            startFragment(FissionsInviteWithdrawalFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_WITHDRAWAL_DETAIL".equals(action)) {
            startFragment(FissionsInviteWithdrawalDetailFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_UPLOAD_INVOICE".equals(action)) {
            startFragment(FissionsInviteUploadInvoiceFragment.newInstance(), new int[]{}, params);
            return true;
        }
        if ("FISSION_INVITATION_MY_INCOME".equals(action)) {
            if ("1".equals(ConfigManager3.getInstance().getString("INVITE_LOCK"))) {
                startFragment(FissionsInviteMyIncomeFragment.newInstance(), new int[]{}, params);
            } else {
                startFragment(FissionsInviteMyIncomeOldFragment.newInstance(), new int[]{}, params);
            }
            return true;
        }
        // Only with the main fragment showing and SDK type 3 does this switch to tab 0. In every
        // other case, including the main fragment of other SDK types, a new EarnEarnFragment
        // opens.
        if ("EARN_EARN".equals(action)) {
            if (isCurrentMainFragment() && ContentConfig.getWz_sdk_type() == 3) {
                startFragment(null, new int[]{0}, "");
            } else {
                startFragment(new EarnEarnFragment(), new int[]{}, "");
            }

            return true;
        }
        // Same rule as EARN_EARN with tab 1. The fallback is LookAroundFragment.newInstance(0).
        if ("LOOK_AROUND".equals(action)) {
            if (isCurrentMainFragment() && ContentConfig.getWz_sdk_type() == 3) {
                startFragment(null, new int[]{1}, "");
            } else {
                startFragment(LookAroundFragment.newInstance(0), new int[]{}, "");

            }
            return true;
        }
        if ("SEARCH_NODES".equals(action)) {
            startFragment(new NodesSearchFragment(), new int[]{}, params);
            return true;
        }
        // There are three outcomes here: tab 2 for the type-3 main fragment, tab 3 for the main
        // fragment of other types, and a new NodesDailyFragment when the main fragment is not
        // showing.
        if ("OPEN_NODES_DAILY_TASK".equals(action)) {
            if (isCurrentMainFragment() && ContentConfig.getWz_sdk_type() == 3) {
                startFragment(null, new int[]{2}, "");
            } else {
                if (isCurrentMainFragment()) {
                    startFragment(null, new int[]{3}, "");
                } else {
                    startFragment(new NodesDailyFragment(), new int[]{}, "");
                }
            }
            return true;
        }
        if ("FISSION_INVITATION_SEARCH".equals(action)) {
            startFragment(FissionsInviteSearchFragment.newInstance(), new int[]{}, params);
            return true;
        }
        // Needs currentFragment attached to an activity to host the dialog. After showing it, the
        // click stat is recorded through putAndFlush rather than the throttled put used by the
        // icon branches.
        if ("pop_up_to_increase_revenue".equals(action)) {
            IncreaseRevenueHelper.getInstance().showIncreaseRevenue(currentFragment.getActivity());
            DelayPutStatHelper.getInstance().putAndFlush(DelayPutStatMnum.INCREASEREVENUE_HOME_CLICK.key, "", true);
            return true;
        }
        if ("pop_contract_promote".equals(action)) {
            // Builds the dialog on currentFragment's activity, so the same attached-fragment
            // precondition as above applies.
            ContractPromoteDialog dialog = new ContractPromoteDialog(currentFragment.getActivity());
            dialog.show();
            return true;
        }
        // Reached when no branch matched, or when WZ_DOWNLOAD ran inside the wz package itself.
        // false tells the caller that this processor did not handle the action.
        return false;
    }

    @Override
    public boolean isCurrentMainFragment() {
        // With no current fragment nothing can be the main fragment, so branches that ask fall
        // back to building their own fragment.
        if (currentFragment == null)
            return false;

        // Under SDK type 3 the main page is AdMainFragment. The field is overwritten here on each
        // such check and is not restored to MainFragment anywhere in this class.
        if (ContentConfig.getWz_sdk_type() == 3) {
            mainFragmentClass = AdMainFragment.class;
        }

        // The comparison uses fully qualified class names, so an instance of a subclass of the
        // main fragment class does not count as the main fragment.
        return StringUtils.equals(mainFragmentClass.getName(), currentFragment.getClass().getName());
    }

    /**
     * Strips markers from a product id before requesting it. For example, '123auto_0' sets
     * autoOpen, becomes '123_0' and then '123', and is requested. '123_1' contains an underscore
     * but no '_0', so it is dropped without any request, while '123' is requested as it is.
     */
    public final void parseAndOpenApp(String params) {
        // Reset on every call, so an 'auto' marker from a previous id does not carry over.
        autoOpen = false;

        if (!TextUtils.isEmpty(params) && -1 != params.indexOf("auto")) {
            autoOpen = true;
            // replace removes every occurrence of 'auto', not only a trailing one.
            params = params.replace("auto", "");
        }
        // A null or empty params skips both marker checks and still reaches requestOpenApp
        // unchanged through the else branch.
        if (!TextUtils.isEmpty(params) && -1 != params.indexOf("_")) {
            if (-1 != params.indexOf("_0")) {
                // Every '_0' occurrence is removed before the remaining text is sent as the app
                // id.
                params = params.replace("_0", "");
                requestOpenApp(params);
            }
        } else {
            requestOpenApp(params);
        }
    }

    /**
     * Fetches details for targetAppId and reacts to the result. The observer is built on the
     * calling thread, and the network call itself is issued from a Runnable handed to
     * TaskRunner.executeSerialIo.
     */
    public final void requestOpenApp(String targetAppId) {
        Log.e("pgaipc668", "--->" + targetAppId);
        final CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // getError true means the server reported a failure. That only shows a
                // not-yet-available toast.
                if (!resultBean.getError()) {
                    final AppDetailBean appDetail = resultBean.getJavaBean(AppDetailBean.class);
                    if (appDetail != null) {
                        // An empty version code stops here with only a log, because both status
                        // lookups below parse it with Integer.parseInt. Any other non-numeric text
                        // would throw NumberFormatException at those lookups.
                        if (TextUtils.isEmpty(appDetail.getAppVersionCode())) {
                            Log.e("pgaipc644", "版本号为空-->" + appDetail.getAppName() + " -- " + appDetail.getAppVersionCode());
                            return;
                        }
                        // Intercept types 3 and 4 with a target version object first show an
                        // intercept dialog, and the status lookup runs only if the user continues.
                        // Any other intercept type, or a missing target version, goes straight to
                        // the lookup.
                        if ((appDetail.getInterceptType() == 3
                                || appDetail.getInterceptType() == 4)
                                && appDetail.getTargetAppVersionVO() != null) {
                            DialogApi.getInstance()
                                    .showInterceptDownloadDialog(currentFragment.getActivity(),
                                            appDetail.getInterceptType(),
                                            appDetail.getTargetAppVersionVO(),
                                            true,
                                            new InterceptDownloadDialog.OnContinueListener() {
                                                @Override
                                                public void onContinue() {
                                                    // Same status handling as the direct path below. It
                                                    // runs only inside the continue callback, so if the
                                                    // user does not continue, nothing opens.
                                                    DownloadStatus status = DownloadManager.instance.getDownloadStatus(appDetail.getPackageName(), appDetail.getAppName(), Integer.parseInt(appDetail.getAppVersionCode()));
                                                    // The not-yet-downloaded, downloading, paused,
                                                    // downloaded-awaiting-install and update statuses
                                                    // all open the floating download page as a type-1
                                                    // fragment. It uses the autoOpen value read at this
                                                    // moment, when the response is handled.
                                                    switch (status) {
                                                        case NOT_TASK://下载
                                                        case DOWNLOADING://下载中
                                                        case PAUSE://暂停中
                                                        case DOWNLOADED://已下载，待安装
                                                        case UPDATE://更新
                                                            //这里应该弹出更新框
                                                            startFragmentWithType(FloatDownLoadFragment.newInstance(appDetail, autoOpen), new int[]{}, "", 1);
                                                            break;
                                                        case INSTALLED:
                                                            //这里应该弹出打开框
                                                            try {
                                                                // Any Throwable while building or showing the open
                                                                // dialog is printed and swallowed, so the callback
                                                                // ends normally.
                                                                OpenInstalledAppDialog openInstalledAppDialog = new OpenInstalledAppDialog(currentFragment.getActivity(), appDetail);
                                                                openInstalledAppDialog.show();
                                                            } catch (Throwable e) {
                                                                e.printStackTrace();
                                                            }
                                                            break;

                                                        case OUT_SHELF://下架
                                                            // An app that is off the shelf gets only a toast
                                                            // asking the user to contact customer service.
                                                            ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                                                            break;
                                                    }
                                                }
                                            });
                        } else {
                            // Looks up the local download state by package name, app name and the
                            // parsed version code. The branches below then map that state to a
                            // page, a dialog or a toast.
                            DownloadStatus status = DownloadManager.instance.getDownloadStatus(appDetail.getPackageName(), appDetail.getAppName(), Integer.parseInt(appDetail.getAppVersionCode()));
                            switch (status) {
                                case NOT_TASK://下载
                                case DOWNLOADING://下载中
                                case PAUSE://暂停中
                                case DOWNLOADED://已下载，待安装
                                case UPDATE://更新
                                    //这里应该弹出更新框
                                    startFragmentWithType(FloatDownLoadFragment.newInstance(appDetail, autoOpen), new int[]{}, "", 1);
                                    break;
                                case INSTALLED:
                                    //这里应该弹出打开框
                                    try {
                                        // As on the intercept path, a Throwable from the dialog is
                                        // caught and printed rather than propagated.
                                        OpenInstalledAppDialog openInstalledAppDialog = new OpenInstalledAppDialog(currentFragment.getActivity(), appDetail);
                                        openInstalledAppDialog.show();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case OUT_SHELF://下架
                                    ToastUtils.toast("暂时无法打开该产品，请联系客服！");
                                    break;
                            }
                        }

                    } else {
                        // A successful response that yields no AppDetailBean shows a failure toast
                        // and writes a log.
                        ToastUtils.toast("打开APP失败");
                        Log.e("pgaipc667", "打开APP失败");
                    }
                } else {
                    ToastUtils.toast("该功能暂未开发，敬请期待！");

                }
            }

            @Override
            public void onFail(String msg) {
                // Failures only log the message after the base handling; no toast is shown from
                // this override.
                super.onFail(msg);
                Log.e("pgaipc667", "打开APP失败-->" + msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // The Runnable captures targetAppId, so that parameter must stay effectively final. The
        // request map holds a single 'targetAppId' entry.
        TaskRunner.getInstance().executeSerialIo(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("targetAppId", targetAppId);

                // The map is converted by RequestParams.fromMap into the getAppDetail call, and
                // the observer above receives its result.
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService.class).getAppDetail(RequestParams.fromMap(map)), observer);
            }
        });

    }
}
