/*
 * Builds an invite-friends screen: initView binds the layout, starts a pulsing scale animation on
 * the invite button and attaches adapters, and initListener wires every click target. initData and
 * pull-to-refresh fire three presenter requests (invite config, recommended apps, my money), and
 * the InviteView overrides below turn each result into UI state. Four fields carry state between
 * those callbacks and the click handlers: configBean, checkBean, shareConfigBean and isGroup.
 * getRecommendList picks the checked app and then requests share config for its app id, falling
 * back to AdUserConfig.getAppSha1() when nothing is checked. The share buttons do nothing until a
 * non-null share config has arrived.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridLayoutManager;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.H5StyleExitDialog;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteRecommendAdapter;
import com.hz.wzsdk.ui.ui.adapter.invite.InviteAdapter;
import com.hz.wzsdk.ui.ui.dialog.LoginDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.AdUserConfig;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionPresenter;
import com.lanmelor.HzLogger;
import com.lanmelor.InviteView;
import com.lanmelor.MoneyUtils;
import com.lanmelor.ShareParams;
import com.lanmelor.ShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the InviteView that receives the presenter's results, and as a
 * PagerGridLayoutManager.PageListener whose two callbacks are left empty.
 */
public class InviteFragment extends MainHeaderFragment  implements InviteView , PagerGridLayoutManager.PageListener {


    private LinearLayout toolBar;
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_school;
    private TextView tv_contact_service;
    private LinearLayout ll_add_group;
    private LinearLayout ll_group_leader;
    private ShapeTextView tv_invite_rewards;
    private RelativeLayout mRlRecommendInvite;
    private TextView mLlMore;
    private CustomGridView mGvCulling;
    private ImageView mIvShare;
    private View mViewInviteDivide;
    private ImageView iv_invite_now;
    private RelativeLayout rlInviteMoneyBag;
    private ShapeTextView tvWithdraw;
    private ShapeTextView tvIncomeRecord;
    private RecyclerView cgv_list;
    private PageIndicatorView page_indicator;
    private PagerGridLayoutManager mLayoutManager;
    private TextView tv_already_earned;
    private TextView tv_to_be_earn;
    private LinearLayout ll_apprentice_reward;
    private TextView tv_share_ratio;
    private MultipleTextView mtv_apprentice_reward;
    private MultipleTextView mtv_my_reward;
    private TextView tv_reward_desc;
    private TextView tv_people;
    private TextView tv_invite_attention;
    private SwipeRefreshLayout refreshLayout;
    private InviteAdapter mInviteAdapter;
    private FissionsInviteRecommendAdapter recommendAdapter;
    private TextView tvYesterdayInviteIncome;
    private TextView tvTodayInviteIncome;
    private TextView tvTotalInviteIncome;
    private RelativeLayout mRlGroup;
    private TextView mTvJoinGroup;

    private TextView tv_add_group_tips;
    private ShapeTextView mTvGroup;
    private TextView mTvBackUserTitle;
    private TextView mTvGroupContent;
    private ShapeTextView mTvMore;
    private RelativeLayout mRlContent;
    private TextView tv_newer_desc_title;
    private TextView tv_newer_desc;
    private TextView tv_older_desc;
    private LinearLayout ll_newer_desc;
    private LinearLayout ll_back_user_desc;
    private LinearLayout ll_more_reward;
    private LinearLayout ll_newer_count;
    private LinearLayout ll_earn_count;
    private LinearLayout ll_wait_earn_count;



    /**
     * Tracks which tab is showing: true for the group tab, false for the more-rewards tab. It
     * starts true to match mTvGroup being selected in initView, and getInviteConfig reads it to
     * decide which panel to fill.
     */
    private boolean isGroup = true;
    /**
     * Read from the fragment arguments in initView. When true, the back arrow, the title and the
     * share area are hidden, and the back key goes to the superclass instead of the exit dialog.
     */
    private boolean isFromTab = false;
    /**
     * Holds up to three recommended apps shown in the grid. After getRecommendList it can be a
     * subList view backed by the presenter's list.
     */
    List<MultiFissionInviteRecommendListBean.ListBean> topThreeList = new ArrayList<>();
    /**
     * Holds the recommended apps beyond the first three. Only its size is used, to show or hide
     * the "more" link.
     */
    List<MultiFissionInviteRecommendListBean.ListBean> moreList = new ArrayList<>();

    private JoinWxGroupDialog mDialog;
    /**
     * The recommended app currently checked. Its appId is used for share-config requests and for
     * mIvShare sharing. While it is null, AdUserConfig.getAppSha1() is used as the id instead.
     */
    private MultiFissionInviteRecommendListBean.ListBean checkBean;
    /**
     * Kept in a field so onDestroy can cancel the endlessly repeating button animation.
     */
    private AnimatorSet localAnimatorSet;

    /**
     * The last non-null share config. It stays null until getShareConfig first delivers data, and
     * the share, QR-code and copy handlers return without action while it is null.
     */
    private ShareConfigBean shareConfigBean;
    private LinearLayout ll_share_area;
    private LinearLayout ll_share_wx;
    private LinearLayout ll_share_wx_circle;
    private LinearLayout ll_share_qq;
    private LinearLayout ll_share_qzone;
    private LinearLayout ll_share_copy;
    private TextView tv_invite_rank;
    private LinearLayout ll_share_qrcode;
    private ImageView ivEnterPromoteTips;
    /**
     * The last non-null invite config. updateUi only changes panel contents once it is set.
     */
    private InviteConfigBean configBean;

    /**
     * After a successful login, requests share config again for the checked app, or for the app
     * sha1 when none is checked. The share buttons then use a config fetched after login.
     */
    private LoginDialog.LoginCallback loginCallback = new LoginDialog.LoginCallback() {
        @Override
        public void onLoginSuccess() {
            mInvitePresenter.requestShareConfig(checkBean == null ? AdUserConfig.getAppSha1() : checkBean.getAppId());
        }
    };

    /**
     * The presenter whose request methods pair with the InviteView callbacks getInviteConfig,
     * getRecommendList, getShareConfig and multiFissionMyMoney.
     */
    @FieldMarker
    private FissionPresenter mInvitePresenter ;




    public static InviteFragment newInstance() {
        return new InviteFragment();
    }

    /**
     * Stores the flag under the key "isFromTab" through addSupportArguments. initView reads it
     * back with a default of false.
     */
    public static InviteFragment newInstance(boolean isFromTab) {

        Bundle args = new Bundle();
        args.putBoolean("isFromTab", isFromTab);
        InviteFragment mainHomeFragment = new InviteFragment();
        mainHomeFragment.addSupportArguments(args);
        return mainHomeFragment;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasSpace() {
        return false;
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    public void initData() {
        mInvitePresenter.requestInviteConfig();
        mInvitePresenter.requestRecommendList();
        mInvitePresenter.requestMyMoney();
    }


    @Override
    public void initListener() {
        super.initListener();
        // Invite-now button: asks for login first, then records a throttled INVITE_CLICK stat with
        // an empty payload. It then shares at ShareLoc.Invitation without an app id, unlike
        // mIvShare, which passes the checked app's id.
        iv_invite_now.setOnClickListener((View v) -> {

            if(!HZWzLogin.isLogin()){
                new LoginDialog(_mActivity, loginCallback).show();
                return;
            }

            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.INVITE_CLICK.key, "");

            ShareManager.INSTANCE.share(getActivity(), ShareLoc.Invitation, new HZShareListener() {

                @Override
                public void onResult() {
                    ToastUtils.toast("分享成功!");
                }

                // Share errors from this path are not reported to the user; only success and
                // cancel show a toast.
                @Override
                public void onError(String throwable) {

                }

                @Override
                public void onCancel() {
                    ToastUtils.toast("分享取消");
                }

                @Override
                public void onStart() {

                }
            });
        });

        // Pull-to-refresh repeats all three requests. The spinner is stopped in getInviteConfig
        // and getShareConfig.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the selection so getRecommendList picks a fresh checked app. If the new
                // list is empty, the share-config request falls back to the app sha1 rather than
                // an app from the previous list.
                checkBean = null;
                mInvitePresenter.requestInviteConfig();
                mInvitePresenter.requestMyMoney();
                mInvitePresenter.requestRecommendList();
            }
        });


        // Add-group row: ignores fast double clicks. It treats the tip label as the eligibility
        // flag, because getInviteConfig writes exactly this text only when teamFlag is 1. An
        // eligible click requests contact-service config 12 and shows its QR code; any other label
        // text shows a "not eligible yet" toast.
        ll_add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if("和团长们共同成长".equals(tv_add_group_tips.getText().toString())){
                    //加群
                    ContactServiceManager.getInstance().requestServiceConfig(12, new ContactServiceManager.ServiceCallback() {
                        @Override
                        public void onError(String message) {
                            ToastUtils.toast("此功能研发中，尽请期待");
                        }

                        @Override
                        public void onSuccess(ContactServiceBean data) {
                            // A null result or an empty QR code goes through onError, so the user
                            // sees the same toast as on a failed request.
                            if (data == null || TextUtils.isEmpty(data.getQrCode())) {
                                onError("此功能研发中，尽请期待");
                                return;
                            }
                            showJoinWxGroupDialog(data.getQrCode());
                        }
                    });
                }else {
                    ToastUtils.toast("暂不满足加群条件，请先完成邀请人数再来吧");
                }
            }
        });

        // Opens the school URL in WebViewActivity with the query appended. For example, a base of
        // "<schoolUrl>" becomes "<schoolUrl>?source=tuanzhang&tab=tuanzhang", and the showBanner
        // extra is set to true.
        ll_group_leader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                Intent intent = new Intent(_mActivity, WebViewActivity.class);
                intent.putExtra("url", ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl() + "?source=tuanzhang" + "&tab=tuanzhang");
                intent.putExtra("showBanner", true);
                startActivity(intent);
            }
        });

       // Withdraw, money bag and income record each open a QuickManager page by its key, with the
       // fast-double-click guard applied.
       tvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(),"FISSION_INVITATION_WITHDRAWAL");
            }
        });

        rlInviteMoneyBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"FISSION_INVITATION_MY_MONEY");
            }
        });


        tvIncomeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"FISSION_INVITATION_MY_INCOME");
            }
        });


        // The three count rows open QuickManager pages without a double-click guard. Both the
        // newer-count row and the wait-earn row open "MY_INVITE".
        ll_newer_count.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(mContext,"MY_INVITE");
        });
        ll_earn_count.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(mContext,"MY_INVITE_REWARD");
        });

        ll_wait_earn_count.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(mContext,"MY_INVITE");
        });


        // QR-code share: login gate first, and then it acts only once share config exists. The
        // extra is "1&" followed by the app id; for example, a checked app with id "A1" gives
        // "1&A1", and with no checked app the sha1 is used.
        ll_share_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!HZWzLogin.isLogin()){
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }

                if(shareConfigBean != null) {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITE_FRIENDS_SCAN", 1 + "&" + (checkBean == null?AdUserConfig.getAppSha1(): checkBean.getAppId()));
                }
            }
        });

        // Each of the four platform buttons applies the same login gate and then delegates to
        // share() with its SHARE_MEDIA constant.
        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!HZWzLogin.isLogin()){
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }

                share(SHARE_MEDIA.WEIXIN);
            }
        });

        ll_share_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!HZWzLogin.isLogin()){
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }

                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!HZWzLogin.isLogin()){
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }

                share(SHARE_MEDIA.QQ);
            }
        });

        ll_share_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!HZWzLogin.isLogin()){
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }

                share(SHARE_MEDIA.QZONE);
            }
        });

        // Copy button: after the login gate, passes the share description and URL to
        // ShareManager's clipboard helper. Nothing happens if share config has not arrived yet.
        ll_share_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!HZWzLogin.isLogin()){
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }

                if(shareConfigBean != null) {
                    ShareManager.INSTANCE.setClipboardData(_mActivity, shareConfigBean.getDesc(), shareConfigBean.getShareUrl());
                }
            }
        });

        tv_contact_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"CUSTOMER_SERVICE");
            }
        });

        // Opens the rank page through QuickManager.start with type 2 and "OPEN_APP_H5". The URL is
        // built by appending "rank?type=6&rank_type=0" to the benefit-rank base URL.
        tv_invite_rank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //跳转
                QuickManager.INSTANCE.start(_mActivity,
                        2,
                        "OPEN_APP_H5",
                        ContentConfig.mBaseFinalBean.getUrlConstants().getBenefitRankUrl()+ "rank?type=6&rank_type=0");

            }
        });

        ivEnterPromoteTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(mContext, "pop_contract_promote");
            }
        });

        // Join-group button: requests contact-service config 7 with no eligibility check. The
        // button is only made visible when teamFlag is 1, in getInviteConfig and updateUi.
        mTvJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加群
                ContactServiceManager.getInstance().requestServiceConfig(7, new ContactServiceManager.ServiceCallback() {
                    @Override
                    public void onError(String message) {
                        ToastUtils.toast("此功能研发中，尽请期待");
                    }

                    @Override
                    public void onSuccess(ContactServiceBean data) {
                        if (data == null || TextUtils.isEmpty(data.getQrCode())) {
                            onError("此功能研发中，尽请期待");
                            return;
                        }
                        showJoinWxGroupDialog(data.getQrCode());
                    }
                });
            }
        });

        // The two tab buttons switch panels through updateUi, which also records the choice in
        // isGroup.
        mTvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUi(true);
            }
        });

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUi(false);
            }
        });

        // Checks only the clicked app, matched by appId, and unchecks the rest. For a match it
        // stores checkBean and requests that app's share config. For example, clicking B in [A, B,
        // C] checks B and makes one request with B's id. If two entries share an appId, both are
        // checked and a request is made for each.
        recommendAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<MultiFissionInviteRecommendListBean.ListBean>() {
            @Override
            public void onItemClick(View view, MultiFissionInviteRecommendListBean.ListBean itemData, int position) {
                for (int i = 0; i < topThreeList.size(); i++) {
                    if (topThreeList.get(i).getAppId().equals(itemData.getAppId())) {
                        topThreeList.get(i).setCheck(true);
                        checkBean = topThreeList.get(i);
                        mInvitePresenter.requestShareConfig(checkBean.getAppId());
                    } else {
                        topThreeList.get(i).setCheck(false);
                    }
                }
                // Redraws the grid so the adapter shows the new check states.
                recommendAdapter.notifyDataSetChanged();
            }
        });

        // Shares the checked app. It returns silently when nothing is checked, which is the case
        // when the recommend list was empty.
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkBean == null){
                    return;
                }
                if(!HZWzLogin.isLogin()){
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.INVITE_CLICK.key, "");
                ShareManager.INSTANCE.share(getActivity(), checkBean.getAppId(), ShareLoc.Invitation, new HZShareListener() {

                    @Override
                    public void onResult() {
                        ToastUtils.toast("分享成功!");
                    }

                    @Override
                    public void onError(String message) {

                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.toast("分享取消");
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });

        mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickManager.INSTANCE.startWithAndroid(getContext(),"INVITATION_FRIEND_MORE");
            }
        });
    }

    /**
     * Shares the current share config to one platform. It returns early without config, and it
     * rejects URLs that look incomplete by showing a toast and re-requesting config. Otherwise it
     * records a share stat, fills ShareParams from the config and calls ShareHelper.doShare with a
     * listener that reports the outcome.
     */
    private void share(SHARE_MEDIA shareMedia){
        if(shareConfigBean == null){
            return;
        }

        // A URL containing "memberId=0" is treated as failed share info. The toast asks the user
        // to retry while a new config is requested for the same app id.
        if(shareConfigBean.getShareUrl() != null && shareConfigBean.getShareUrl().contains("memberId=0")){
            ToastUtils.toast("获取分享信息失败，请稍后重试");
            mInvitePresenter.requestShareConfig(checkBean == null ? AdUserConfig.getAppSha1() : checkBean.getAppId());
            return;
        }

        // A URL starting with "null?" is handled the same way: toast and re-request.
        if(shareConfigBean.getShareUrl() != null && shareConfigBean.getShareUrl().startsWith("null?")){
            ToastUtils.toast("获取分享信息失败，请稍后重试");
            mInvitePresenter.requestShareConfig(checkBean == null ? AdUserConfig.getAppSha1() : checkBean.getAppId());
            return;
        }

        // The stat is recorded before sharing starts, so it counts attempts, including ones the
        // user later cancels.
        ShareManager.INSTANCE.shareStat(ShareLoc.Invitation, shareConfigBean.getAppId());
        ShareParams params = new ShareParams();
        params.title = shareConfigBean.getTitle();
        params.iconPath = shareConfigBean.getIconPath();
        params.desc = shareConfigBean.getDesc();
        params.shareUrl = shareConfigBean.getShareUrl();

        // Any exception thrown while starting the share is caught, printed and shown as the
        // failed-share-info toast.
        try{
            ShareHelper.doShare(
                    _mActivity,
                    shareMedia,
                    params, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            HzLogger.logDebug("jdoe","onStart ===>"+share_media);
                        }

                        @Override
                        public void onResult(SHARE_MEDIA shareMedia) {
                            // The bonus extra joins the SHARE reward-points value and the app id
                            // with "#". For example, "10" and "A1" give "10#A1".
                            String ext = ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE()+ "#" + shareConfigBean.getAppId();
                            HzLogger.logDebug("jdoe","onResult ===>"+ext);
                            ToastUtils.toast("分享成功!");

                            // After a successful share, shows the timer bonus dialog with 5 and
                            // the extra built above. All three bonus callbacks are left empty.
                            DialogApi.getInstance().showTimerBonus(_mActivity, new DialogApi.BonusCallback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onSkip() {
                                        }

                                        @Override
                                        public void onFail(String msg) {

                                        }
                                    },
                                    5, ext);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            HzLogger.logDebug("jdoe","onError ===>"+share_media+ " throwable ===>" +throwable.getMessage());
                            // Picks the failure toast by platform group: WEIXIN, WEIXIN_CIRCLE and
                            // WEIXIN_FAVORITE share one message, QZONE and QQ share another, and
                            // every other platform gets a generic one.
                            if (SHARE_MEDIA.WEIXIN.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media) || SHARE_MEDIA.WEIXIN_FAVORITE.equals(share_media)) {
                                ToastUtils.toast("分享失败，检查微信是否登录，稍后重试~");
                            } else if (SHARE_MEDIA.QZONE.equals(share_media) || SHARE_MEDIA.QQ.equals(share_media)) {
                                ToastUtils.toast("分享失败，检查QQ是否登录，稍后重试~");
                            } else {
                                ToastUtils.toast("分享失败，检查是否登录，稍后重试~");
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            HzLogger.logDebug("jdoe","onCancel ===>"+share_media);
                            ToastUtils.toast("分享取消!");
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
            ToastUtils.toast("获取分享信息失败，请稍后重试");
        }


    }

    /**
     * Shows the exit dialog under the key "INVITE_FRIEND_ACTIVITY" and pops this fragment when the
     * dialog finishes. The back arrow and onBackPressedSupport both reach this when not opened
     * from a tab.
     */
    private void showExitDialog() {
        H5StyleExitDialog exitDialog = new H5StyleExitDialog(_mActivity, "INVITE_FRIEND_ACTIVITY", new H5StyleExitDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pop();
            }
        });
        exitDialog.show();
    }

    /**
     * Records a throttled stat, then shows the QR code. The dialog is created once, reused on
     * later calls and given the new image path each time.
     */
    private void showJoinWxGroupDialog(String uri) {
        DelayPutStatHelper.getInstance().putThrottled("Enter_InviteTeamLeader", "邀请好友团长联系微信页面(进入 [二维码])");
        if (mDialog == null) {
            mDialog = new JoinWxGroupDialog(getActivity());
        }
        mDialog.setImagePath(uri);
        mDialog.show();
    }

    /**
     * Sets the selected state of both tab buttons first, so the color selectors update even before
     * config arrives. Panel contents change only when configBean is set. The group tab shows
     * either the join button (teamFlag 1) or the remaining-invite count; for example,
     * teamNumBalance 3 puts 3 in the message. The more tab hides the newer-user block when
     * userRewardMax is 0.
     */
    private void updateUi(boolean isGroup) {
        if (isGroup) {
            mTvGroup.setSelected(true);
            mTvMore.setSelected(false);
            if (configBean != null) {
                mRlGroup.setVisibility(View.VISIBLE);
                ll_more_reward.setVisibility(View.GONE);
                if (configBean.getTeamFlag() == 1) {
                    mTvJoinGroup.setVisibility(View.VISIBLE);
                    mTvGroupContent.setText("联系微信客服成为团长，享受更高邀请收益。");
                } else {
                    mTvJoinGroup.setVisibility(View.GONE);
                    mTvGroupContent.setText("再邀请" + configBean.getTeamNumBalance() + "个徒弟即可成为团长");
                }
            }
        } else {
            mTvGroup.setSelected(false);
            mTvMore.setSelected(true);
            if (configBean != null) {
                mRlGroup.setVisibility(View.GONE);
                ll_more_reward.setVisibility(View.VISIBLE);
                if (configBean.getUserRewardMax() == 0) {
                    ll_newer_desc.setVisibility(View.GONE);
                } else {
                    ll_newer_desc.setVisibility(View.VISIBLE);
                    tv_newer_desc_title.setVisibility(View.VISIBLE);
                    tv_newer_desc.setVisibility(View.VISIBLE);
                    tv_newer_desc.setText(configBean.getNewerWithdrawDesc());
                }
                ll_back_user_desc.setVisibility(View.VISIBLE);
                mTvBackUserTitle.setVisibility(View.VISIBLE);
                tv_older_desc.setVisibility(View.VISIBLE);
                tv_older_desc.setText(configBean.getOlderWithdrawDesc());
            }
        }
        // Stored last so later getInviteConfig calls fill the tab the user is now on.
        this.isGroup = isGroup;
    }


    @Override
    public void initView() {
        super.initView();
        isFromTab = getArguments().getBoolean("isFromTab", false);
        toolBar = (LinearLayout) findViewById(R.id.tool_bar);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_contact_service = (TextView) findViewById(R.id.tv_contact_service);
        tv_school = (TextView) findViewById(R.id.tv_school);

        iv_back.setOnClickListener((view) -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            showExitDialog();
        });


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper);
        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);

        ll_add_group = (LinearLayout) findViewById(R.id.ll_add_group);
        tv_add_group_tips = (TextView) findViewById(R.id.tv_add_group_tips);

        ll_group_leader = (LinearLayout) findViewById(R.id.ll_group_leader);
        tv_invite_rewards = (ShapeTextView) findViewById(R.id.tv_invite_newer_rewards);
        mRlRecommendInvite = (RelativeLayout) findViewById(R.id.rl_recommend_invite);
        mLlMore = (TextView) findViewById(R.id.ll_more);
        mGvCulling = (CustomGridView) findViewById(R.id.gv_culling);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mViewInviteDivide = findViewById(R.id.view_invite_divide);
        iv_invite_now = (ImageView) findViewById(R.id.iv_invite_now);
        rlInviteMoneyBag = (RelativeLayout) findViewById(R.id.rl_invite_money_bag);
        tvWithdraw = (ShapeTextView) findViewById(R.id.tv_withdraw);
        tvIncomeRecord = (ShapeTextView) findViewById(R.id.tv_income_record);

        tvYesterdayInviteIncome = (TextView) findViewById(R.id.tv_yesterdayInviteIncome);
        tvTodayInviteIncome = (TextView) findViewById(R.id.tv_todayInviteIncome);
        tvTotalInviteIncome = (TextView) findViewById(R.id.tv_totalInviteIncome);

        ll_newer_count = (LinearLayout) findViewById(R.id.ll_newer_count);
        ll_earn_count = (LinearLayout) findViewById(R.id.ll_earn_count);
        ll_wait_earn_count = (LinearLayout) findViewById(R.id.ll_wait_earn_count);


        tv_people = (TextView) findViewById(R.id.tv_invite_my_apprent_people);
        cgv_list = (RecyclerView) findViewById(R.id.cgv_invite_red_reward_list);
        page_indicator = (PageIndicatorView) findViewById(R.id.page_indicator);
        tv_already_earned = (TextView) findViewById(R.id.tv_invite_my_apprent_already_earned);
        tv_to_be_earn = (TextView) findViewById(R.id.tv_invite_my_apprent_to_be_earn);
        LinearLayout ll_invite_red_reward_body = (LinearLayout) findViewById(R.id.ll_invite_red_reward_body);
        // These children are found by tag inside ll_invite_red_reward_body, not by id, so the tags
        // in the layout must match these strings.
        ll_apprentice_reward = (LinearLayout) ll_invite_red_reward_body.findViewWithTag("ll_apprentice_reward");
        tv_share_ratio = (TextView) ll_invite_red_reward_body.findViewWithTag("tv_share_ratio");
        mtv_apprentice_reward = (MultipleTextView) ll_invite_red_reward_body.findViewWithTag("mtv_apprentice_reward");
        mtv_my_reward = (MultipleTextView) ll_invite_red_reward_body.findViewWithTag("mtv_my_reward");
        tv_reward_desc = (TextView) ll_invite_red_reward_body.findViewWithTag("tv_reward_desc");
        cgv_list.setLayoutManager(new LinearLayoutManager(getContext()));


        tv_invite_attention = (TextView) findViewById(R.id.tv_invite_attention);

        mTvMore = (ShapeTextView) findViewById(R.id.tv_more);
        ll_more_reward = (LinearLayout) findViewById(R.id.ll_more_reward);
        ll_newer_desc = (LinearLayout) findViewById(R.id.ll_newer_desc);
        ll_back_user_desc = (LinearLayout) findViewById(R.id.ll_back_user_desc);
        tv_newer_desc_title = (TextView) findViewById(R.id.tv_newer_desc_title);
        tv_newer_desc = (TextView) findViewById(R.id.tv_invite_newer_withdraw_desc);
        tv_older_desc = (TextView) findViewById(R.id.tv_invite_older_withdraw_desc);
        mTvBackUserTitle = (TextView) findViewById(R.id.tv_back_user_title);
        mRlGroup = (RelativeLayout) findViewById(R.id.rl_group);
        mTvJoinGroup = (TextView) findViewById(R.id.tv_join_group);
        mTvGroup = (ShapeTextView) findViewById(R.id.tv_group);
        mTvGroupContent = (TextView) findViewById(R.id.tv_group_content);

        ll_share_area = (LinearLayout) findViewById(R.id.ll_share_area);
        ll_share_wx = (LinearLayout) findViewById(R.id.ll_share_wx);
        ll_share_wx_circle = (LinearLayout) findViewById(R.id.ll_share_wx_circle);
        ll_share_qrcode = (LinearLayout) findViewById(R.id.ll_share_qrcode);

        ll_share_qq = (LinearLayout) findViewById(R.id.ll_share_qq);
        ll_share_qzone = (LinearLayout) findViewById(R.id.ll_share_qzone);
        ll_share_copy = (LinearLayout) findViewById(R.id.ll_share_copy);

        tv_invite_rank = (TextView) findViewById(R.id.tv_invite_rank);
        ivEnterPromoteTips = (ImageView) findViewById(R.id.ivEnterPromoteTips);
        // Both tab buttons use a selector color list driven by the selected state. Selecting
        // mTvGroup here matches the initial isGroup value of true.
        mTvGroup.setTextColor(mContext.getResources().getColorStateList(R.color.selector_invite_reward_color));
        mTvMore.setTextColor(mContext.getResources().getColorStateList(R.color.selector_invite_reward_color));
        mTvGroup.setSelected(true);

        mInviteAdapter = new InviteAdapter();
        cgv_list.setAdapter(mInviteAdapter);

        startInviteBtnAnim();

        recommendAdapter = new FissionsInviteRecommendAdapter(getContext());
        mGvCulling.setAdapter(recommendAdapter);


        if(isFromTab){
            // When shown as a tab, adds dp_20 of bottom padding and hides the back arrow and
            // title. INVISIBLE keeps their space in the toolbar, while the share area is removed
            // entirely with GONE.
            mRlContent.setPadding(0,0,0, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_20));
            iv_back.setVisibility(View.INVISIBLE);
            tv_title.setVisibility(View.INVISIBLE);
            ll_share_area.setVisibility(View.GONE);
        }

    }

    /**
     * Pulses the invite button: scaleX and scaleY each go 1.0 → 1.2 → 1.0 together over 1200 ms. A
     * repeat count of -1 is ValueAnimator.INFINITE, so the animation runs until cancelled.
     */
    private void startInviteBtnAnim() {
        localAnimatorSet = new AnimatorSet();
        ValueAnimator mAnimator1 = ObjectAnimator.ofFloat(iv_invite_now, "scaleY", new float[]{1.0F, 1.2F,1.0F});
        ValueAnimator mAnimator2 = ObjectAnimator.ofFloat(iv_invite_now, "scaleX", new float[]{1.0F, 1.2F,1.0F});
        mAnimator1.setRepeatCount(-1);
        mAnimator2.setRepeatCount(-1);
        localAnimatorSet.playTogether(new Animator[]{mAnimator1,mAnimator2});
        localAnimatorSet.setDuration(1200L);
        localAnimatorSet.start();
    }

    @Override
    public void onDestroy() {
        // Cancels the endless animation after the superclass teardown, then asks DialogApi to
        // showChap on the host activity.
        super.onDestroy();
        if (localAnimatorSet != null) {
            localAnimatorSet.cancel();
        }
        DialogApi.getInstance().showChap(_mActivity);
    }

    /**
     * Today's and yesterday's amounts get a "+" prefix, and the total is shown as is. For example,
     * a yesterday amount of "0.50" displays as "+0.50".
     */
    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean data) {
        tvYesterdayInviteIncome.setText("+"+data.getYesterdayAmount());
        tvTodayInviteIncome.setText("+"+data.getTodayAmount());
        tvTotalInviteIncome.setText(data.getTotalAmount());
    }

    /**
     * Failures leave the previously shown amounts in place.
     */
    @Override
    public void multiFissionMyMoneyFail(String error) {

    }

    /**
     * Outside a tab, the back key is consumed and the exit dialog is shown; inside a tab, the
     * superclass decides.
     */
    @Override
    public boolean onBackPressedSupport() {
        if(!isFromTab) {
            showExitDialog();
            return true;
        }else{
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void getInviteConfig(InviteConfigBean configBean) {
        refreshLayout.setRefreshing(false);
        if(configBean == null){
            return;
        }

        this.configBean = configBean;
        tv_people.setText(configBean.getInviteNum() + "");

        tv_already_earned.setText(MoneyUtils.format(configBean.getRewardAmount()));
        tv_to_be_earn.setText(MoneyUtils.format(configBean.getRemainAmount()));
        tv_invite_attention.setText(configBean.getAttentionDesc());

        tv_invite_rewards.setText("赚" + MoneyUtils.format(configBean.getTaskRewardAmount())+"元");

        // Reward type 2 shows the apprentice-share block and hides the task list. Any other type
        // shows the list. An empty or null task list leaves the adapter's previous items in place.
        if (configBean.getInviteRewardType() == 2) {
            ll_apprentice_reward.setVisibility(View.VISIBLE);
            cgv_list.setVisibility(View.GONE);
            // The rate is scaled by 100 before formatting. For example, a rate of 0.15 is passed
            // to MoneyUtils.format as 15.0 and followed by "%".
            tv_share_ratio.setText("我的分成比例 " + MoneyUtils.format(configBean.getUserRewardRate() * 100.0F) + "%");
            mtv_apprentice_reward.setContentText(MoneyUtils.format(configBean.getEffectRewardAmount()));
            mtv_my_reward.setContentText(MoneyUtils.format(configBean.getMyRewardAmount()));
            tv_reward_desc.setText(configBean.getWithdrawDes());
        } else {
            ll_apprentice_reward.setVisibility(View.GONE);
            cgv_list.setVisibility(View.VISIBLE);
            if (configBean.getTaskList() != null && configBean.getTaskList().size() > 0) {
                mInviteAdapter.replaceAll(configBean.getTaskList());
            }
        }

        // This label text is also what the add-group click handler compares against to decide
        // eligibility.
        if(this.configBean.getTeamFlag() == 1){
            tv_add_group_tips.setText("和团长们共同成长");
        }else {
            tv_add_group_tips.setText("再邀"+ this.configBean.getTeamNumBalance()+"人即可加入");
        }


        // Fills only the tab currently selected. Unlike updateUi, it does not change
        // ll_more_reward or ll_newer_desc visibility.
        if(isGroup){
            mRlGroup.setVisibility(View.VISIBLE);
            tv_newer_desc_title.setVisibility(View.GONE);
            tv_newer_desc.setVisibility(View.GONE);
            mTvBackUserTitle.setVisibility(View.GONE);
            tv_older_desc.setVisibility(View.GONE);
            if(configBean.getTeamFlag() == 1){
                mTvJoinGroup.setVisibility(View.VISIBLE);
                mTvGroupContent.setText("联系微信客服成为团长，享受更高邀请收益。");
            }else {
                mTvJoinGroup.setVisibility(View.GONE);
                mTvGroupContent.setText("再邀请" + configBean.getTeamNumBalance()+"个徒弟即可成为团长");
            }
        }else {
            mRlGroup.setVisibility(View.GONE);
            if(configBean.getUserRewardMax() == 0){
                tv_newer_desc_title.setVisibility(View.GONE);
                tv_newer_desc.setVisibility(View.GONE);
            }else {
                tv_newer_desc_title.setVisibility(View.VISIBLE);
                tv_newer_desc.setVisibility(View.VISIBLE);
            }
            mTvBackUserTitle.setVisibility(View.VISIBLE);

            tv_newer_desc.setText(configBean.getNewerWithdrawDesc());
            tv_older_desc.setText(configBean.getOlderWithdrawDesc());
        }

    }

    @Override
    public void getRecommendList(MultiFissionInviteRecommendListBean data) {
        hideLoading(null);
        if (data == null || data.getList() == null || data.getList().isEmpty()) {
            mRlRecommendInvite.setVisibility(View.GONE);
            mViewInviteDivide.setVisibility(View.VISIBLE);
            iv_invite_now.setVisibility(View.VISIBLE);
        } else {
            mRlRecommendInvite.setVisibility(View.VISIBLE);
            mViewInviteDivide.setVisibility(View.GONE);
            iv_invite_now.setVisibility(View.GONE);
            List<MultiFissionInviteRecommendListBean.ListBean> list = data.getList();
            // With five items, the first three go to the grid and the remaining two to moreList,
            // so the "more" link is shown. Both are subList views, so shuffling the top three also
            // reorders the first three entries of the presenter's list.
            if (list.size() > 3) {
                topThreeList = list.subList(0, 3);
                moreList = list.subList(3, list.size());
            } else {
                topThreeList = list;
                moreList = new ArrayList<>();
            }
            if(topThreeList.size() > 0) {
                // After shuffling, the first item of the shuffled three becomes the checked app.
                // This makes the default choice vary between loads.
                Collections.shuffle(topThreeList);
                topThreeList.get(0).setCheck(true);
                checkBean = topThreeList.get(0);
            }
            recommendAdapter.replaceAll(topThreeList);
            if (moreList.size() < 1) {
                mLlMore.setVisibility(View.GONE);
            } else {
                mLlMore.setVisibility(View.VISIBLE);
            }
        }

        // Runs for both empty and non-empty lists. With no checked app, for example after a
        // refresh returns an empty list, the app sha1 is used as the id.
        mInvitePresenter.requestShareConfig(checkBean == null ? AdUserConfig.getAppSha1() : checkBean.getAppId());

    }

    @Override
    public void getShareConfig(ShareConfigBean data) {
        refreshLayout.setRefreshing(false);
        if(data == null){
            return;
        }
        shareConfigBean = data;
        if(isFromTab) {
            ll_share_area.setVisibility(View.GONE);
        }else{
            ll_share_area.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Page callbacks from the pager layout manager are accepted but ignored.
     */
    @Override
    public void onPageSizeChanged(int size) {

    }

    @Override
    public void onPageSelect(int selectedPosition) {

    }
}
