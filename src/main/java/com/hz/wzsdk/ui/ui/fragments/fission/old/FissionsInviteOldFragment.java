/*
 * Shows a user's multi-level invitation dashboard and sends its tiles to other screens. initView
 * binds every view and, when the fragment is opened as a tab, hides the title bar and moves the
 * panels down. initData then calls getData, which asks the presenter to load the dashboard info
 * and requests service config 6 to reveal the contact-service links. The FissionView callbacks
 * multiFissionInfo and multiFissionInfoFail receive the load result; they fill the header, the tip
 * line, the team panel and the group-join text, and stop the pull-to-refresh spinner. initListener
 * wires each tap, most of them to named QuickManager routes. The group-join tap depends on the
 * text that multiFissionInfo last wrote.
 */
package com.hz.wzsdk.ui.ui.fragments.fission.old;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.StringUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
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
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionView;
import com.lanmelor.MultiFissionPresenter;

public class FissionsInviteOldFragment extends BaseCoreFragment implements FissionView {

    /**
     * getData and onSupportVisible use this without a null check, so it must be set by the time
     * initData runs.
     */
    @FieldMarker
    MultiFissionPresenter presenter;
    private MarqueeText mTvTopTips;
    /**
     * Created on the first eligible group-join tap and reused afterwards, so later taps only swap
     * the QR image.
     */
    private JoinWxGroupDialog mDialog;

    /**
     * Leaves the bundle empty, so initView reads isFromTab as false: the title bar stays and the
     * back key shows the exit dialog.
     */
    public static FissionsInviteOldFragment newInstance() {
        Bundle args = new Bundle();
        FissionsInviteOldFragment fragment = new FissionsInviteOldFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    /**
     * Pass true when the fragment sits inside a tab host: initView then hides the title bar, and
     * the back key falls through to the default handling.
     */
    public static FissionsInviteOldFragment newInstance(boolean isFromTab) {
        Bundle args = new Bundle();
        args.putBoolean("isFromTab", isFromTab);
        FissionsInviteOldFragment fragment = new FissionsInviteOldFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    private RxTimerUtils timerUtils;
    /**
     * Read once in initView from the arguments; it stays false when there is no bundle or no key.
     */
    private boolean isFromTab = false;
    private View mStvSchool;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_old;
    }

    @Override
    public void initView() {
        timerUtils = RxTimerUtils.get();
        if (getArguments() != null) {
            isFromTab = getArguments().getBoolean("isFromTab", false);
        }
        mRlTitle = findViewById(R.id.rl_title);
        mIvBack = findViewById(R.id.iv_back);
        mRlUserinfo = findViewById(R.id.rl_userinfo);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvUsername = findViewById(R.id.tv_username);
        mTvLevel = findViewById(R.id.tv_level);
        mCtvUid = findViewById(R.id.ctv_uid);
        mCtvMemberId = findViewById(R.id.ctv_member_id);
        mTvTopTips = findViewById(R.id.tv_top_tips);
        mTvContactService = findViewById(R.id.tv_contact_service);

        mTvMyTeamCount = findViewById(R.id.tv_my_team_count);
        mTvYesterdayInviteNum = findViewById(R.id.tv_yesterdayInviteNum);
        mTvTodayInviteNum = findViewById(R.id.tv_todayInviteNum);
        mTvTotalInviteNum = findViewById(R.id.tv_totalInviteNum);
        mTvShare = findViewById(R.id.tv_share);

        mMtvTodayAmount = findViewById(R.id.mtv_todayAmount);
        mTvAvailableWithdrawal = findViewById(R.id.tv_availableWithdrawal);
        mMtvYesterdayAmount = findViewById(R.id.mtv_yesterdayAmount);

        mTvTeamName = findViewById(R.id.tv_team_name);
        mTvEdit = findViewById(R.id.tv_edit);
        mLlHaveData = findViewById(R.id.ll_have_data);
        mRlNoData = findViewById(R.id.rl_no_data);
        mTvContactService2 = findViewById(R.id.tv_contact_service2);
        swiper = findViewById(R.id.swiper);
        llAvailableWithdrawal = findViewById(R.id.ll_availableWithdrawal);
        llYesterdayAmount = findViewById(R.id.ll_yesterdayAmount);
        llTeamName = findViewById(R.id.ll_team_name);
        llEdit = findViewById(R.id.ll_edit);
        mTvRank = findViewById(R.id.tv_rank);
        mLlRank = findViewById(R.id.ll_rank);


        ll_group_leader = findViewById(R.id.ll_group_leader);
        ll_add_group = findViewById(R.id.ll_add_group);
        tv_add_group_tips = findViewById(R.id.tv_add_group_tips);
        mIvInviteMaterialDownload = findViewById(R.id.iv_invite_material_download);

        // With the title bar gone the content would sit too high, so the user card gets a top
        // margin of dp_50 and both team panels get dp_202. Only one of the two team panels is
        // shown at a time, so both need the same margin. The casts require that these views sit
        // directly in a RelativeLayout.
        if (isFromTab) {

            mRlTitle.setVisibility(View.GONE);


            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mRlUserinfo.getLayoutParams();
            rlp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_50);

            rlp = (RelativeLayout.LayoutParams) mLlHaveData.getLayoutParams();
            rlp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_202);
            rlp = (RelativeLayout.LayoutParams) mRlNoData.getLayoutParams();
            rlp.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_202);
        }
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Runs on first load and on every pull-to-refresh. The info load ends in multiFissionInfo or
     * multiFissionInfoFail. The service-config request only reveals the two contact-service links
     * on success; on error they keep the visibility the layout gave them.
     */
    private void getData() {
        presenter.loadMultiFissionInfo();
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onError(String errorMsg) {

            }


            @Override
            public void onSuccess(ContactServiceBean bean) {
                getTvContactService(FissionsInviteOldFragment.this).setVisibility(View.VISIBLE);
                getTvContactService2(FissionsInviteOldFragment.this).setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void initListener() {
        super.initListener();
        // The tip text doubles as the eligibility flag. multiFissionInfo writes this exact phrase
        // only for identity levels 1 to 6, so any other text falls to the not-eligible toast:
        // level 7 and up, level 0 or below, or no data loaded yet. Eligible users fetch service
        // config 12 and see its QR code in the join dialog.
        ll_add_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if ("和团长们共同成长".equals(getTvAddGroupTips(FissionsInviteOldFragment.this).getText().toString())) {
                    ContactServiceManager.getInstance().requestServiceConfig(12, new ContactServiceManager.ServiceCallback() {
                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.toast(errorMsg);
                        }

                        @Override
                        public void onSuccess(ContactServiceBean bean) {
                            // A null bean or a blank QR code leaves nothing to show, so a toast is
                            // shown instead of the dialog.
                            if (null == bean || TextUtils.isEmpty(bean.getQrCode())) {
                                ToastUtils.toast("此功能研发中，尽请期待");
                                return;
                            }
                            openJoinWxGroupDialog(FissionsInviteOldFragment.this, bean.getQrCode());
                        }
                    });
                } else {
                    ToastUtils.toast("暂不满足加群条件，请先完成邀请人数再来吧");
                }

            }
        });
        ll_group_leader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Opens the school page in the in-app WebView, with the group-leader tab chosen
                // through the appended query parameters, and passes showBanner as an extra.
                Intent intent = new Intent(_mActivity, WebViewActivity.class);
                intent.putExtra("url", ContentConfig.mBaseFinalBean.getUrlConstants().getSchoolUrl()+"?source=tuanzhang&tab=tuanzhang");
                intent.putExtra("showBanner",true);

                startActivity(intent);
            }
        });
        // The title-bar arrow opens the same exit dialog as the back key does outside a tab. The
        // page is only popped when the dialog reports finish.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                openExitDialog(FissionsInviteOldFragment.this);
            }
        });
        // Both contact links open the default service. They differ only in the throttled stat
        // label sent, which tells a tap in the header apart from a tap in the no-data panel.
        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService","多级裂变推广首页邀请有困难(进入 [链接地址])");
            }
        });
        mTvContactService2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService","多级裂变推广首页无数据(进入 [链接地址])");
            }
        });
        // Each of these tiles opens a QuickManager route by key. The user card and the top tip
        // line both open the same mine route.
        mRlUserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(FissionsInviteOldFragment.this.getContext(), "FISSION_INVITATION_MINE");
            }
        });
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(FissionsInviteOldFragment.this.getContext(), "FISSION_INVITATION_FRIEND");

            }
        });
        llTeamName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(FissionsInviteOldFragment.this.getContext(), "FISSION_INVITATION_MY_TEAM");

            }
        });
        llAvailableWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(FissionsInviteOldFragment.this.getContext(), "FISSION_INVITATION_MY_MONEY");

            }
        });
        llYesterdayAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(FissionsInviteOldFragment.this.getContext(), "FISSION_INVITATION_MY_INCOME");

            }
        });
        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(FissionsInviteOldFragment.this.getContext(), "FISSION_INVITATION_MY_INFO");

            }
        });

        // Turns the spinner on and reloads through getData. Only multiFissionInfo and
        // multiFissionInfoFail turn the spinner off again.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getSwiper(FissionsInviteOldFragment.this).setRefreshing(true);
                reloadData(FissionsInviteOldFragment.this);
            }
        });
        mTvTopTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(FissionsInviteOldFragment.this.getContext(), "FISSION_INVITATION_MINE");
            }
        });

        // The rank label and its row open the same H5 rank page. Its URL is the configured
        // benefit-rank base URL with a fixed path and query appended, launched through
        // QuickManager.start with type 2.
        mTvRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_APP_H5", ContentConfig.mBaseFinalBean.getUrlConstants().getBenefitRankUrl() + "rank?type=6&rank_type=0");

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


        mIvInviteMaterialDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ToastUtils.toast("开发中");
            }
        });
    }


    /**
     * Stops the refresh spinner first, so it clears even when the bean is null; a null bean
     * changes nothing else on screen.
     */
    @Override
    public void multiFissionInfo(MultiFissionInfoBean multiFissionInfoBean) {
        swiper.setRefreshing(false);
        if (multiFissionInfoBean != null) {
            GlideUtils.with(mContext, multiFissionInfoBean.getAvatar(), mIvAvatar, -1, R.drawable.ic_setting_avatar);
            mTvUsername.setText(multiFissionInfoBean.getNickName());
            // The guest ID is always written. The member ID is only written when it is non-empty;
            // otherwise the view keeps its earlier text.
            mCtvUid.setText("游客ID：" + multiFissionInfoBean.getDevId());
            if (!TextUtils.isEmpty(multiFissionInfoBean.getMemberId())) {
                mCtvMemberId.setText("会员ID：" + multiFissionInfoBean.getMemberId());
            }
            // Builds the tip line as HTML with highlighted values. Identity levels other than 0
            // and 7 get the invite reward plus every non-zero rate. Levels 0 and 7 get the invite
            // reward plus a promotion prompt.
            StringBuilder inviteRule = new StringBuilder();
            if (multiFissionInfoBean.getIdentityLevel() != 0 && multiFissionInfoBean.getIdentityLevel() != 7) {
                // Reward type 2 shows a fixed maximum amount, and only when that amount is
                // positive. Any other type shows the invite reward rate.
                if (multiFissionInfoBean.getRewardType() == 2) {
                    if (multiFissionInfoBean.getTaskRewardAmount() > 0) {
                        inviteRule.append("邀新奖励最高得 <b><font  color=\"#F55946\">");
                        inviteRule.append(multiFissionInfoBean.getTaskRewardAmount());
                        inviteRule.append("</font></b>元，");
                    }
                } else {
                    // Rates that are empty, "0%" or "0.00%" are left out. Any other zero spelling,
                    // such as "0.0%", is still shown.
                    if (!TextUtils.isEmpty(multiFissionInfoBean.getInviteRewardRate()) && !"0%".equals(multiFissionInfoBean.getInviteRewardRate()) && !"0.00%".equals(multiFissionInfoBean.getInviteRewardRate())) {
                        inviteRule.append("邀新奖励 <b><font  color=\"#F55946\">");
                        inviteRule.append(multiFissionInfoBean.getInviteRewardRate());
                        inviteRule.append("</font></b>，");
                    }
                }

                // The same zero test applies to the divide, direct and indirect rates. Each of
                // them adds its own labelled segment.
                if (!TextUtils.isEmpty(multiFissionInfoBean.getDivideRate()) && !"0%".equals(multiFissionInfoBean.getDivideRate()) && !"0.00%".equals(multiFissionInfoBean.getDivideRate())) {
                    inviteRule.append("团队奖励收益 <b><font  color=\"#F55946\">");
                    inviteRule.append(multiFissionInfoBean.getDivideRate());
                    inviteRule.append("</font></b>，");
                }
                if (!TextUtils.isEmpty(multiFissionInfoBean.getDirectRate()) && !"0%".equals(multiFissionInfoBean.getDirectRate()) && !"0.00%".equals(multiFissionInfoBean.getDirectRate())) {
                    inviteRule.append("补贴奖励收益 <b><font  color=\"#F55946\">");
                    inviteRule.append(multiFissionInfoBean.getDirectRate());
                    inviteRule.append("</font></b>，");
                }
                // This last rate segment is the only one that adds no trailing full-width comma.
                if (!TextUtils.isEmpty(multiFissionInfoBean.getIndirectRate()) && !"0%".equals(multiFissionInfoBean.getIndirectRate()) && !"0.00%".equals(multiFissionInfoBean.getIndirectRate())) {
                    inviteRule.append("额外补贴收益 <b><font  color=\"#F55946\">");
                    inviteRule.append(multiFissionInfoBean.getIndirectRate());
                    inviteRule.append("</font></b>");
                }
            } else {
                if (multiFissionInfoBean.getRewardType() == 2) {
                    if (multiFissionInfoBean.getTaskRewardAmount() > 0) {
                        inviteRule.append("邀新奖励最高得 <b><font  color=\"#F55946\">");
                        inviteRule.append(multiFissionInfoBean.getTaskRewardAmount());
                        inviteRule.append("</font></b>元，");
                    }
                } else {
                    if (!TextUtils.isEmpty(multiFissionInfoBean.getInviteRewardRate()) && !"0%".equals(multiFissionInfoBean.getInviteRewardRate()) && !"0.00%".equals(multiFissionInfoBean.getInviteRewardRate())) {
                        inviteRule.append("邀新奖励 <b><font  color=\"#F55946\">");
                        inviteRule.append(multiFissionInfoBean.getInviteRewardRate());
                        inviteRule.append("</font></b>，");
                    }
                }
                // When inviteNum is above zero, the prompt names how many more direct members are
                // needed for promotion. Otherwise a fixed prompt to view more conditions is shown.
                if (multiFissionInfoBean.getInviteNum() > 0) {
                    inviteRule.append("再直推满 <b><font color=\"#F55946\">")
                            .append(multiFissionInfoBean.getInviteNum())
                            .append("</font></b>个会员后<b><font color=\"#F55946\">晋升团长</font></b>获得邀新奖励");
                } else {
                    inviteRule.append("查看更多晋升条件");
                }
            }
            // Every segment except the indirect-rate one ends in a full-width comma, so a trailing
            // comma is cut off. Example: level 3, reward type 1, invite rate "5%", divide "0%",
            // direct "2%", indirect empty gives "…5%…，…2%…，". That string ends in the comma and
            // loses it. With indirect "1%" the string ends in markup and is kept whole.
            String topTipsStr = "";
            if (!TextUtils.isEmpty(inviteRule.toString())) {
                // 去掉末尾多余的逗号
                if (inviteRule.toString().endsWith("，")) {
                    String rule = inviteRule.toString();
                    topTipsStr = inviteRule.substring(0, rule.length() - 1);
                } else {
                    topTipsStr = inviteRule.toString();
                }
                mTvTopTips.setVisibility(View.VISIBLE);
            } else {
                mTvTopTips.setVisibility(View.GONE);
            }

            // Html.fromHtml renders the bold and font-colour tags. An empty string is still set,
            // but the view is already hidden in that case.
            mTvTopTips.setText(Html.fromHtml(topTipsStr));

            // The badge is made visible first. It is hidden again below only when a non-zero level
            // has no identity name.
            mTvLevel.setVisibility(View.VISIBLE);
            // Level 0 shows the no-data panel, the alternative badge style and a fixed label. The
            // team numbers in the other branch are not written in this case, so they keep any
            // earlier values.
            if (multiFissionInfoBean.getIdentityLevel() == 0) {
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
                if (TextUtils.isEmpty(multiFissionInfoBean.getIdentityName())) {
                    mTvLevel.setVisibility(View.GONE);
                } else {
                    mTvLevel.setText(multiFissionInfoBean.getIdentityName());
                }

                mTvMyTeamCount.setText(multiFissionInfoBean.getTotalInviteNum());
                // Daily invite counts are prefixed with a plus sign. Yesterday's amount and the
                // withdrawable amount get a yuan sign; today's amount is set without one.
                mTvYesterdayInviteNum.setText("+" + multiFissionInfoBean.getYesterdayInviteNum());
                mTvTodayInviteNum.setText("+" + multiFissionInfoBean.getTodayInviteNum());
                mTvTotalInviteNum.setText(multiFissionInfoBean.getDirectNum());

                mMtvTodayAmount.setContentText(multiFissionInfoBean.getTodayAmount());
                mMtvYesterdayAmount.setContentText("¥" + multiFissionInfoBean.getYesterdayAmount());
                mTvTeamName.setText(multiFissionInfoBean.getNickName() + "的团队");
                mTvAvailableWithdrawal.setText("¥" + multiFissionInfoBean.getAvailableWithdrawal());

            }
            // Levels 1 to 6 get the exact text that the ll_add_group tap checks for. Level 7 and
            // above get an invite-N-more text built from inviteNum. Level 0 or below leaves the
            // text as it was.
            if(multiFissionInfoBean.getIdentityLevel() > 0){
                if(multiFissionInfoBean.getIdentityLevel()<7){
                    tv_add_group_tips.setText("和团长们共同成长");
                }else {
                    tv_add_group_tips.setText("再邀"+multiFissionInfoBean.getInviteNum()+"人可加入");
                }
            }
        }
    }

    /**
     * On failure only the spinner is stopped and the message is toasted; the views keep the last
     * loaded data.
     */
    @Override
    public void multiFissionInfoFail(String error) {
        swiper.setRefreshing(false);
        ToastUtils.toast(error);
    }


    /**
     * Holds at most one pending unfold timer. clearCountdownTimer cancels it and sets the field to
     * null.
     */
    private CountDownTimer mCountdownTimer;

    /**
     * Cancelling before a new timer is made means countdown restarts the delay instead of stacking
     * timers. The call in onDestroy also stops onFinish from animating after the fragment is
     * destroyed.
     */
    private void clearCountdownTimer() {
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }

    }

    private void countdown() {
        clearCountdownTimer();
        // Runs 2000 ms with ticks every 1000 ms, and the ticks are ignored. Two seconds after a
        // fold, onFinish calls playAnim(2), which slides the download button back in.
        mCountdownTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                playAnim(2);
            }
        }.start();
    }




    /**
     * Status 1 folds the download button; any other value unfolds it. isShowImg tracks the current
     * state, so a repeated call in the same direction returns at once. A fold slides the button
     * right from 0 to dp_40 over 600 ms, sets the hide image on every frame, and starts the
     * two-second unfold countdown. An unfold slides the button from dp_73 back to 0 and sets the
     * show image.
     */
    public void playAnim(int status) {
        if (status == 1) {//收起
            if (!isShowImg) {
                return;
            }

            // The running animator is cancelled first, so two animators never drive translationX
            // at the same time.
            if (foldAnim != null) {
                foldAnim.cancel();
            }
            foldAnim = ObjectAnimator.ofFloat(mIvInviteMaterialDownload, "translationX", 0,
                    getResources().getDimensionPixelSize(R.dimen.dp_40));
            foldAnim.addUpdateListener((ValueAnimator animation) ->
                    {
                        getIvInviteMaterialDownload(FissionsInviteOldFragment.this).setImageResource(R.drawable.ic_invite_material_download_hide);
                    }
            );
            foldAnim.setDuration(600);
            foldAnim.start();
            // The flag changes when the animation starts, not when it ends, so a call in the
            // opposite direction can interrupt it midway.
            isShowImg = false;
            countdown();

        } else {//展开
            if (isShowImg) {
                return;
            }
            if (foldAnim != null) {
                foldAnim.cancel();
            }
            foldAnim = ObjectAnimator.ofFloat(mIvInviteMaterialDownload, "translationX",
                    getResources().getDimensionPixelSize(R.dimen.dp_73), 0);
            foldAnim.addUpdateListener((ValueAnimator animation) ->
                    {
                        getIvInviteMaterialDownload(FissionsInviteOldFragment.this).setImageResource(R.drawable.ic_invite_material_download_show);
                    }
            );
            foldAnim.setDuration(600);
            foldAnim.start();
            isShowImg = true;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Outside a tab, the back key shows the exit dialog and returns true so the press is
        // consumed. Inside a tab it is handled by the base class.
        if (!isFromTab) {
            showExitDialog();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending unfold so its onFinish cannot run playAnim on a fragment that has been
        // destroyed.
        clearCountdownTimer();
        DialogApi.getInstance().showChap(_mActivity);
    }

    @Override
    public void onSupportVisible(boolean visible) {
        super.onSupportVisible(visible);
        if (!visible) {
            presenter.loadMultiFissionInfo();
        }
    }

    /**
     * The dialog gets the "INVITE_FRIEND_ACTIVITY" key. The fragment pops only from the dialog's
     * finish callback, so closing the dialog any other way keeps the page open.
     */
    private void showExitDialog() {
        new H5StyleExitDialog(_mActivity, "INVITE_FRIEND_ACTIVITY", new H5StyleExitDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pop();
            }
        }).show();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            StringUtils.equals((String) event, "activity_touch_window");
        }
    }

    /**
     * Static entry point that lets the anonymous back-arrow listener call the private
     * showExitDialog.
     */
    public static void openExitDialog(FissionsInviteOldFragment fragment) {
        fragment.showExitDialog();
    }

    private RelativeLayout mRlTitle;
    private ImageView mIvBack;
    private ImageView mIvAvatar;
    private TextView mTvUsername;
    private TextView mTvLevel;
    private ColourTextView mCtvUid;
    private ColourTextView mCtvMemberId;
    /**
     * Both contact-service links keep their layout visibility until service config 6 loads
     * successfully, which makes them visible.
     */
    private TextView mTvContactService;
    private TextView mTvMyTeamCount;
    private TextView mTvYesterdayInviteNum;
    private TextView mTvTodayInviteNum;
    private TextView mTvTotalInviteNum;
    private RelativeLayout mRlUserinfo;
    private MultipleTextView mMtvTodayAmount;
    private TextView mTvAvailableWithdrawal;
    private MultipleTextView mMtvYesterdayAmount;
    private TextView mTvTeamName;
    private TextView mTvEdit;
    //团队模块是否有数据布局
    private LinearLayout mLlHaveData;
    private RelativeLayout mRlNoData;
    private TextView mTvContactService2;
    private SwipeRefreshLayout swiper;
    private TextView mTvShare;
    private ImageView mIvInviteMaterialDownload;
    private LinearLayout llAvailableWithdrawal;
    private LinearLayout llYesterdayAmount;
    private LinearLayout llTeamName;
    private LinearLayout llEdit;
    /**
     * The single animator shared by fold and unfold, so each new animation can cancel the previous
     * one.
     */
    private ObjectAnimator foldAnim;
    /**
     * Starts true because the download button begins unfolded; a fold is therefore the first call
     * playAnim acts on.
     */
    private boolean isShowImg = true;
    private TextView mTvRank;
    private LinearLayout mLlRank;
    /** 加入团长微信群 */
    private TextView tv_add_group_tips;
    private View ll_group_leader;
    private View ll_add_group;

    /**
     * These static helpers take the fragment as an explicit argument. The anonymous listeners and
     * callbacks use them to reach its private views and methods.
     */
    public static void reloadData(FissionsInviteOldFragment fragment) {
        fragment.getData();
    }

    public static SwipeRefreshLayout getSwiper(FissionsInviteOldFragment fragment) {
        return fragment.swiper;
    }

    public static TextView getTvContactService(FissionsInviteOldFragment fragment) {
        return fragment.mTvContactService;
    }

    public static TextView getTvContactService2(FissionsInviteOldFragment fragment) {
        return fragment.mTvContactService2;
    }
    public static void openJoinWxGroupDialog(FissionsInviteOldFragment fragment, String qrurl) {
        fragment.showJoinWxGroupDialog(qrurl);
    }

    /**
     * Each call first records a throttled stat, then shows the shared dialog with the given QR
     * image path.
     */
    private void showJoinWxGroupDialog(String qrurl) {
        DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变首页面(进入 [链接地址])");

        if (mDialog == null) {
            mDialog = new JoinWxGroupDialog(getActivity());
        }
        mDialog.setImagePath(qrurl);
        mDialog.show();
    }

    public static TextView getTvAddGroupTips(FissionsInviteOldFragment fragment) {
        return fragment.tv_add_group_tips;
    }

    public static ImageView getIvInviteMaterialDownload(FissionsInviteOldFragment fragment) {
        return fragment.mIvInviteMaterialDownload;
    }

}
