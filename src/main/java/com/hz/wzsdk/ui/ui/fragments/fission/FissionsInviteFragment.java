/*
 * Drives the multi-level invitation screen. initView binds the views and, when the fragment is
 * opened as a tab, hides the title bar and shifts the content down. initListener wires the clicks,
 * which mostly open QuickManager pages or H5 URLs. initData calls getData, which asks the
 * presenter for the fission info and asks ContactServiceManager for service config. The presenter
 * answers through multiFissionInfo or multiFissionInfoFail, and both stop the pull-to-refresh
 * spinner; the success path caches the bean in infoBean, which later click handlers read. The
 * invite-material icon slides out with playAnim(1), and a two-second CountDownTimer slides it back
 * with playAnim(2).
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MarqueeText;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.H5StyleExitDialog;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoBean;
import com.hz.wzsdk.ui.ui.dialog.ContractPromoteDialog;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionView;
import com.lanmelor.MultiFissionPresenter;

import java.math.BigDecimal;

/**
 * Implements FissionView so the presenter can hand its load results back through multiFissionInfo
 * and multiFissionInfoFail.
 */
public class FissionsInviteFragment extends BaseCoreFragment implements FissionView {

    private ImageView mIvBack;
    private ImageView mIvAvatar;
    private TextView mTvUsername;
    private TextView mTvLevel;
    private TextView mTvShare;
    private MarqueeText mTvTopTips;
    private TextView mTvContactService;
    private TextView mTvContactService2;
    private TextView mTvMyTeamCount;
    private TextView mTvYesterdayInviteNum;
    private TextView mTvTodayInviteNum;
    private TextView mTvTotalInviteNum;
    private MultipleTextView mMtvTodayAmount;
    private MultipleTextView mMtvYesterdayAmount;
    private TextView mTvAvailableWithdrawal;
    private TextView mTvEdit;
    private TextView mTvTeamName;
    private RelativeLayout mRlTitle;
    private RelativeLayout mRlUserinfo;
    private RelativeLayout mRlNoData;
    private LinearLayout mLlHaveData;
    private SwipeRefreshLayout swiper;
    private LinearLayout llAvailableWithdrawal;
    private LinearLayout llYesterdayAmount;
    private LinearLayout llTeamName;
    private LinearLayout llEdit;
    private TextView mTvRank;
    private LinearLayout mLlRank;
    private TextView tvEnterPromoteTips;
    private View ll_group_leader;
    private View ll_add_group;
    private TextView tv_add_group_tips;
    private TextView mCtvUid;
    private TextView mCtvMemberId;
    private View mStvSchool;
    private ImageView mIvInviteMaterialDownload;
    private ProgressBar progressBar;
    private MultipleTextView mtvLevelProgress;

    /**
     * Read from the fragment arguments in initView. When true, the title bar is hidden, margins
     * change, and back presses go to the default handling instead of the exit dialog.
     */
    private boolean isFromTab = false;
    /**
     * True while the invite-material icon is at rest. playAnim checks it so a second request in
     * the same direction is ignored rather than restarting the animation.
     */
    private boolean isShowImg = true;
    private RxTimerUtils timerUtils;

    /**
     * Last result passed to multiFissionInfo, stored even when null. The user-info and top-tips
     * clicks do nothing while it is null or its identity level is 0.
     */
    private MultiFissionInfoBean infoBean;
    /**
     * One animator shared by both slide directions. It is cancelled before a new one is built so
     * two animations never drive translationX at once.
     */
    private ObjectAnimator foldAnim;
    /**
     * Only one countdown exists at a time; countdown() clears the previous one before creating a
     * new one.
     */
    private CountDownTimer mCountdownTimer;

    /**
     * getData and onSupportVisible call methods on this field, so it must be non-null by the time
     * initData runs.
     */
    @FieldMarker
    MultiFissionPresenter presenter;

    /**
     * Creates the fragment without the isFromTab argument, so isFromTab stays false: the title bar
     * is shown and back presses open the exit dialog.
     */
    public static FissionsInviteFragment newInstance() {

        Bundle args = new Bundle();

        FissionsInviteFragment fragment = new FissionsInviteFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * Stores the flag under the key "isFromTab", which initView reads back with a default of
     * false.
     */
    public static FissionsInviteFragment newInstance(boolean isFromTab) {

        Bundle args = new Bundle();
        args.putBoolean("isFromTab", isFromTab);
        FissionsInviteFragment fragment = new FissionsInviteFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite;
    }

    /**
     * The first load goes through the same getData used by pull-to-refresh.
     */
    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The displayed tip text doubles as the eligibility check. multiFissionInfo writes
                // this exact text only for identity levels 1 to 6. Any other text, whether the
                // layout default kept for level 0 or the "become X" text for level 7 and above,
                // falls through to the not-eligible toast.
                if("和大家共同成长".equals(tv_add_group_tips.getText().toString())){
                    // Requests service config 12. A success with a QR code opens the join-group
                    // dialog. A null bean or an empty QR code shows the in-development toast, and
                    // an error shows the returned message.
                    ContactServiceManager.getInstance().requestServiceConfig(12, new ContactServiceManager.ServiceCallback() {
                        @Override
                        public void onSuccess(ContactServiceBean contactServiceBean) {
                            if(contactServiceBean==null||TextUtils.isEmpty(contactServiceBean.getQrCode())){
                                ToastUtils.toast("此功能研发中，尽请期待");
                                return;
                            }
                            showJoinWxGroupDialog(contactServiceBean.getQrCode());

                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.toast(msg);
                        }
                    });
                    return;
                }
                ToastUtils.toast("暂不满足加群条件，请先升级再来吧");
            }
        });
        ll_group_leader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The page URL is the configured school URL with a fixed query string appended;
                // the extra flag asks the web page to show its banner.
                Intent intent = new Intent(_mActivity, WebViewActivity.class);
                intent.putExtra("url", ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl() + "?source=tuanzhang&tab=tuanzhang");
                intent.putExtra("showBanner", true);
                startActivity(intent);
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                showExitDialog();
            }
        });

        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                ContactServiceManager.getInstance().openDefaultService();
                // Uses the same stat key as the second contact link below; only the message text
                // tells the two entry points apart.
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变推广首页邀请有困难(进入 [链接地址])");

            }
        });

        mTvContactService2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变推广首页无数据(进入 [链接地址])");

            }
        });


        mRlUserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // Nothing opens until data has loaded and the user has an activated identity (a
                // level other than 0).
                if (infoBean != null) {
                    if (infoBean.getIdentityLevel() == 0) {
                        return;
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_MINE");
                    }

                }else{
                    return;
                }

            }
        });


        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // The flag is a persisted preference. The first share tap shows the
                // contract-promote dialog, and showContractPromoteDialog sets the flag, so every
                // later tap goes straight to the invite-friend page.
                if (!SPUtils.getBoolean("hasShowContractPromote", false)) {
                    showContractPromoteDialog();
                } else {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_FRIEND");
                }

            }
        });

        llTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_MY_TEAM");
            }
        });

        llAvailableWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_MY_MONEY");
            }
        });

        llYesterdayAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_MY_INCOME");
            }
        });

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_MY_INFO");
            }
        });


        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getData ends in multiFissionInfo or multiFissionInfoFail, and both turn the
                // spinner off.
                swiper.setRefreshing(true);
                getData();
            }
        });
        mTvTopTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Same gate as the user-info row: it needs loaded data and an identity level other
                // than 0.
                if (infoBean != null) {
                    if (infoBean.getIdentityLevel() == 0) {
                        return;
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_MINE");
                    }

                }else{
                    return;
                }
            }
        });
        mTvRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the benefit rank H5 page with the same URL as the mLlRank row below.
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_APP_H5", ContentConfig.mBaseFinalBean.getUrlConstants().getBenefitRankUrl() + "rank?type=6&rank_type=0");
            }
        });
        tvEnterPromoteTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(mContext, "pop_contract_promote");
            }
        });
        mLlRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_APP_H5", ContentConfig.mBaseFinalBean.getUrlConstants().getBenefitRankUrl() + "rank?type=6&rank_type=0");
            }
        });

        //邀请素材下载
        mIvInviteMaterialDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The icon only toasts when tapped; its slide animation is driven separately
                // through playAnim.
                ToastUtils.toast("开发中");
            }
        });

    }


    @Override
    public void initView() {
        // Arguments are read before any view work, because the isFromTab branch below depends on
        // them.
        timerUtils = RxTimerUtils.get();
        if (getArguments() != null) {
            isFromTab = getArguments().getBoolean("isFromTab", false);
        }

        mRlTitle = ((RelativeLayout) findViewById(R.id.rl_title));
        mIvBack = ((ImageView) findViewById(R.id.iv_back));
        mRlUserinfo = ((RelativeLayout) findViewById(R.id.rl_userinfo));
        mIvAvatar = ((ImageView) findViewById(R.id.iv_avatar));
        mTvUsername = ((TextView) findViewById(R.id.tv_username));
        mTvLevel = ((TextView) findViewById(R.id.tv_level));
        mCtvUid = ((TextView) findViewById(R.id.ctv_uid));
        mCtvMemberId = ((TextView) findViewById(R.id.ctv_member_id));
        mTvTopTips = ((MarqueeText) findViewById(R.id.tv_top_tips));
        mTvContactService = ((TextView) findViewById(R.id.tv_contact_service));
        mTvMyTeamCount = ((TextView) findViewById(R.id.tv_my_team_count));
        mTvYesterdayInviteNum = ((TextView) findViewById(R.id.tv_yesterdayInviteNum));
        mTvTodayInviteNum = ((TextView) findViewById(R.id.tv_todayInviteNum));
        mTvTotalInviteNum = ((TextView) findViewById(R.id.tv_totalInviteNum));
        mTvShare = ((TextView) findViewById(R.id.tv_share));
        mMtvTodayAmount = ((MultipleTextView) findViewById(R.id.mtv_todayAmount));
        mTvAvailableWithdrawal = ((TextView) findViewById(R.id.tv_availableWithdrawal));
        mMtvYesterdayAmount = ((MultipleTextView) findViewById(R.id.mtv_yesterdayAmount));
        mTvTeamName = ((TextView) findViewById(R.id.tv_team_name));
        mTvEdit = ((TextView) findViewById(R.id.tv_edit));
        mLlHaveData = ((LinearLayout) findViewById(R.id.ll_have_data));
        mRlNoData = ((RelativeLayout) findViewById(R.id.rl_no_data));
        mTvContactService2 = ((TextView) findViewById(R.id.tv_contact_service2));
        swiper = ((SwipeRefreshLayout) findViewById(R.id.swiper));
        llAvailableWithdrawal = ((LinearLayout) findViewById(R.id.ll_availableWithdrawal));
        llYesterdayAmount = ((LinearLayout) findViewById(R.id.ll_yesterdayAmount));
        llTeamName = ((LinearLayout) findViewById(R.id.ll_team_name));
        llEdit = ((LinearLayout) findViewById(R.id.ll_edit));
        mTvRank = ((TextView) findViewById(R.id.tv_rank));
        mLlRank = ((LinearLayout) findViewById(R.id.ll_rank));
        tvEnterPromoteTips = ((TextView) findViewById(R.id.tvEnterPromoteTips));
        ll_group_leader = findViewById(R.id.ll_group_leader);
        ll_add_group = findViewById(R.id.ll_add_group);
        tv_add_group_tips = (TextView) findViewById(R.id.tv_add_group_tips);
        mIvInviteMaterialDownload = (ImageView) findViewById(R.id.iv_invite_material_download);

        // In tab mode the title bar is gone. The user-info block moves to dp_50, and both the data
        // panel and the no-data panel move to dp_221, so whichever one multiFissionInfo shows sits
        // in the same spot.
        if (isFromTab) {
            mRlTitle.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRlUserinfo.getLayoutParams();
            // The margins are changed on the existing LayoutParams objects taken from each view,
            // not on new ones.
            params.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_50);

            RelativeLayout.LayoutParams hasDataParams = (RelativeLayout.LayoutParams) mLlHaveData.getLayoutParams();
            hasDataParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_221);
            RelativeLayout.LayoutParams noDataParams = (RelativeLayout.LayoutParams) mRlNoData.getLayoutParams();
            noDataParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_221);
        }

        // These two views are bound after the tab-mode branch; multiFissionInfo shows or hides
        // them by level.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mtvLevelProgress = (MultipleTextView) findViewById(R.id.mtv_level_progress);
    }

    /**
     * Restarts a two-second countdown whose only work is in onFinish. The 1000 ms tick interval
     * drives an empty onTick. About two seconds after playAnim(1) folds the icon, playAnim(2)
     * slides it back, unless another fold restarts the timer first.
     */
    private void countdown() {
        clearCountdownTimer();
        mCountdownTimer = new CountDownTimer(2000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                playAnim(2);

            }
        };
        mCountdownTimer.start();
    }

    /**
     * Cancels the timer and drops the reference, so a stale timer never fires playAnim(2) and
     * countdown can always create a fresh one.
     */
    private void clearCountdownTimer() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    /**
     * Starts two independent requests: the fission info, which comes back through the FissionView
     * callbacks, and service config 6.
     */
    private void getData() {


        presenter.loadMultiFissionInfo();

        // A success makes both contact-service links visible. An error leaves them as they already
        // are, so they are only revealed after a successful config request.
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean contactServiceBean) {
                mTvContactService.setVisibility(View.VISIBLE);
                mTvContactService2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {

            }
        });


    }

    /**
     * Clears the refresh spinner and caches the bean first. When data is null, all views keep
     * their previous content.
     */
    @Override
    public void multiFissionInfo(MultiFissionInfoBean data) {

        swiper.setRefreshing(false);

        infoBean = data;

        if (data != null) {

            GlideUtils.with(mContext, data.getAvatar(), mIvAvatar, -1, R.drawable.ic_setting_avatar);

            mTvUsername.setText(data.getNickName());
            // The guest ID is always written. The member ID line is only updated when a member ID
            // exists, so it otherwise keeps its earlier text.
            mCtvUid.setText("游客ID：" + data.getDevId());//devId
            if (!TextUtils.isEmpty(data.getMemberId())) {
                mCtvMemberId.setText("会员ID：" + data.getMemberId());//memberId
            }

            StringBuilder sb = new StringBuilder();
            // Levels 0 and 7 get an extra upgrade sentence after the optional reward sentence. All
            // other levels get only the reward sentence, so their text can end up empty.
            if (data.getIdentityLevel() == 0 || data.getIdentityLevel() == 7) {
                // Reward type 2 advertises a task reward amount, and only when the amount is
                // positive. Any other type advertises the reward rate.
                if (data.getRewardType() == 2) {
                    //【任务模式】
                    if (data.getTaskRewardAmount() > 0) {
                        sb.append("邀新任务分成最高得 <b><font  color=\"#F55348\">").append(data.getTaskRewardAmount()).append("</font></b>元，");
                    }
                } else {
                    // The rate is skipped when it is empty, "0%" or "0.00%". Other spellings of
                    // zero, such as "0.0%", would still be shown.
                    if (!TextUtils.isEmpty(data.getInviteRewardRate()) && !"0%".equals(data.getInviteRewardRate()) && !"0.00%".equals(data.getInviteRewardRate())) {
                        sb.append("邀新提现收益 <b><font  color=\"#F55348\">").append(data.getInviteRewardRate()).append("</font></b>，");
                    }
                }
                // BigDecimal.valueOf goes through the decimal string of the double, so the
                // subtraction is exact. For example, an upProgressValue of 37.5 gives 100 − 37.5 =
                // 62.5, which is formatted and followed by a percent sign.
                sb.append("当前还差").append(NumberFormatUtils.format(BigDecimal.valueOf(100).subtract(BigDecimal.valueOf(data.getUpProgressValue())).toString(), 2, 4)).append("%即可升级！");
            } else {
                // Same reward choice as above, but the rate is labelled as new-user withdrawal
                // share.
                if (data.getRewardType() == 2) {
                    //【任务模式】
                    if (data.getTaskRewardAmount() > 0) {
                        sb.append("邀新任务分成最高得 <b><font  color=\"#F55348\">").append(data.getTaskRewardAmount()).append("</font></b>元，");
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getInviteRewardRate()) && !"0%".equals(data.getInviteRewardRate()) && !"0.00%".equals(data.getInviteRewardRate())) {
                        sb.append("新用户提现分成收益 <b><font  color=\"#F55348\">").append(data.getInviteRewardRate()).append("</font></b>，");
                    }
                }

            }
            String tvStr = "";
            // Each reward sentence ends with a full-width comma, so one is stripped when it ends
            // the text. For example, a task-mode text with no upgrade sentence, "…元，", becomes
            // "…元". Empty text hides the marquee, and it is still set to an empty string.
            if (!TextUtils.isEmpty(sb.toString())) {
                tvStr = sb.toString().endsWith("，") ? sb.substring(0, sb.toString().length() - 1) : sb.toString();
                mTvTopTips.setVisibility(View.VISIBLE);
            } else {
                mTvTopTips.setVisibility(View.GONE);
            }
            // fromHtml turns the embedded b and font tags into bold red spans.
            mTvTopTips.setText(Html.fromHtml(tvStr));


            mTvLevel.setVisibility(View.VISIBLE);
            // Level 0 means not activated: it uses the alternate badge style and swaps the
            // statistics panel for the no-data panel.
            if (data.getIdentityLevel() == 0) {
                mTvLevel.setBackground(ResUtils.getDrawable(R.drawable.shape_fissions_vip_bg2));
                mTvLevel.setTextColor(ResUtils.getColor(R.color.hzwz_color_b95d00));
                mRlNoData.setVisibility(View.VISIBLE);
                mLlHaveData.setVisibility(View.GONE);
                mTvLevel.setText("未激活身份");
            } else {
                mTvLevel.setBackground(ResUtils.getDrawable(R.drawable.shape_fissions_vip_bg));
                mTvLevel.setTextColor(ResUtils.getColor(R.color.hzwz_color_b57300));
                mRlNoData.setVisibility(View.GONE);
                mLlHaveData.setVisibility(View.VISIBLE);

                // An empty identity name hides the badge, even though it was made visible above.
                if (TextUtils.isEmpty(data.getIdentityName())) {
                    mTvLevel.setVisibility(View.GONE);
                } else {
                    mTvLevel.setText(data.getIdentityName());
                }
                mTvMyTeamCount.setText(data.getActDirectNum() + "");
                mTvYesterdayInviteNum.setText("+" + data.getYesterdayInviteNum());
                mTvTodayInviteNum.setText("+" + data.getTodayInviteNum());
                mTvTotalInviteNum.setText(data.getDirectNum());
                // The today amount is passed through as given, while the yesterday and
                // withdrawable amounts get a yuan sign added.
                mMtvTodayAmount.setContentText(data.getTodayAmount());
                mMtvYesterdayAmount.setContentText("¥" + data.getYesterdayAmount());
                mTvTeamName.setText(data.getNickName());
                mTvAvailableWithdrawal.setText("¥" + data.getAvailableWithdrawal());
            }
            // At the maximum level there is no next level, so the progress bar and its label are
            // hidden.
            if (data.getIdentityLevel() == data.getMaxLevel()) {
                progressBar.setVisibility(View.GONE);
                mtvLevelProgress.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                mtvLevelProgress.setVisibility(View.VISIBLE);
                // A maximum of 10000 with a progress of value × 100 keeps two decimal places. For
                // example, 37.5 maps to 3750 of 10000, which is 37.5%. The int cast truncates, so
                // 37.555 becomes 3755.
                progressBar.setMax(10000);
                progressBar.setProgress((int) (data.getUpProgressValue() * 100));
                mtvLevelProgress.setPrefixText(data.getUpProgressValue() + "%");
                mtvLevelProgress.setSuffixText(data.getNextAlias());
            }

            // Level 0 leaves the join-group tip untouched. Levels 1 to 6 get the exact text the
            // join-group click handler compares against, and level 7 and above are told which
            // level unlocks joining.
            if (data.getIdentityLevel() > 0) {
                if (data.getIdentityLevel() < 7) {
                    tv_add_group_tips.setText("和大家共同成长");
                } else {
                    tv_add_group_tips.setText("成为" + data.getNextAlias() + "即可加入");
                }
            }
        }
    }

    @Override
    public void multiFissionInfoFail(String msg) {
        // The spinner is stopped here as well, so a failed refresh doesn't leave it spinning. The
        // cached infoBean and the views keep their last values.
        swiper.setRefreshing(false);
        ToastUtils.toast(msg);
    }

    /**
     * As a standalone page, back presses are consumed and the exit dialog decides whether to pop.
     * In tab mode the default handling applies.
     */
    @Override
    public boolean onBackPressedSupport() {

        if (!isFromTab) {

            showExitDialog();

            return true;
        }
        return super.onBackPressedSupport();
    }


    /**
     * Created on first use and reused afterwards; each show only swaps the image path.
     */
    private JoinWxGroupDialog mDialog;

    /**
     * The stat is recorded on every dialog show, before the dialog itself is created or updated.
     */
    private void showJoinWxGroupDialog(String imagePath) {

        //曝光
        DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变首页面(进入 [链接地址])");

        if (mDialog == null) {
            mDialog = new JoinWxGroupDialog(getActivity());
        }

        mDialog.setImagePath(imagePath);
        mDialog.show();
    }


    /**
     * The flag is written right after show(), however the dialog is later dismissed, so the
     * promote dialog appears once per stored preference.
     */
    private void showContractPromoteDialog() {
        new ContractPromoteDialog(_mActivity).show();
        SPUtils.putBoolean("hasShowContractPromote", true);

    }

    /**
     * A new dialog is built on every call. Its finish callback pops this fragment, which is the
     * only exit path when the fragment is not in tab mode.
     */
    private void showExitDialog() {

        H5StyleExitDialog mSub3ExitDialog = new H5StyleExitDialog(_mActivity, "INVITE_FRIEND_ACTIVITY", new H5StyleExitDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pop();
            }
        });
        mSub3ExitDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs after the base class has finished its own destroy handling, using the host activity
        // reference.
        DialogApi.getInstance().showChap(_mActivity);


    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            StringUtils.equals((String) event, "activity_touch_window");
        }
    }

    /**
     * Calls the presenter again each time this callback reports false, and does nothing when it
     * reports true.
     */
    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        if (!isSupportVisible) {
            presenter.loadMultiFissionInfo();
        }

    }

    /**
     * Type 1 slides the icon right by dp_40, marks it hidden and schedules the return through
     * countdown. Any other type slides it back to 0 and marks it shown. For example, calling
     * playAnim(1) twice in a row only animates once, because the second call sees isShowImg
     * already false.
     */
    public void playAnim(int type) {
        if (type == 1) {
            if (!isShowImg) {
                return;
            }
            if (foldAnim != null) {
                foldAnim.cancel();
            }
            // The fold always starts from 0. The image resource is reset on every animation frame,
            // not just once.
            foldAnim = ObjectAnimator.ofFloat(mIvInviteMaterialDownload, "translationX", 0, getResources().getDimensionPixelSize(R.dimen.dp_40));
            foldAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mIvInviteMaterialDownload.setImageResource(R.drawable.ic_invite_material_download_hide);
                }
            });
            foldAnim.setDuration(600);
            foldAnim.start();
            isShowImg = false;
            countdown();
        } else {
            if (isShowImg) {
                return;
            }
            if (foldAnim != null) {
                foldAnim.cancel();
            }
            // The return starts from the current translationX. A return that interrupts a fold
            // continues from where the icon is, instead of jumping.
            foldAnim = ObjectAnimator.ofFloat(mIvInviteMaterialDownload, "translationX", mIvInviteMaterialDownload.getTranslationX(), 0);
            foldAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mIvInviteMaterialDownload.setImageResource(R.drawable.ic_invite_material_download_show);
                }
            });
            foldAnim.setDuration(600);
            foldAnim.start();
            isShowImg = true;
        }
    }

}
