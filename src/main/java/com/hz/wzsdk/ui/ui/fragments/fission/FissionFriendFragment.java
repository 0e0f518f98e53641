/*
 * Runs the invite-friends page of a referral program: it shows apprentice counts and rewards, a
 * four-level team reward table, and buttons for sharing over WeChat, QQ or a QR code. Loading
 * starts in onFirstLoadRemoteData, on pull-to-refresh, or when the not-open placeholder is tapped;
 * each asks mInvitePresenter for both the fission config and the share config. Results come back
 * through the FissionView callbacks getFissionConfig, getShareConfig and fissionNotOpen, which
 * keep fissionConfigBean and shareConfigBean as shared state. The share area becomes visible only
 * once both configs are held, whichever arrives last. Every share action checks login first, and a
 * successful login reloads the share config.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.FissionConfigBean;
import com.hz.wzsdk.ui.ui.dialog.FissionRewardRuleDialog;
import com.hz.wzsdk.ui.ui.dialog.LoginDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionView;
import com.lanmelor.AmountUtils;
import com.lanmelor.ShareConfigPresenter;
import com.lanmelor.ShareParams;
import com.lanmelor.ShareUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 裂变邀请好友页
 */
public class FissionFriendFragment extends MainHeaderFragment implements FissionView {

    private CustomToolBar toolBar;//自定义标题
    private SwipeRefreshLayout refreshLayout;//刷新控件
    private LinearLayout ll_newer_count;//师徒人数
    private TextView tv_newer_count;//徒弟总数
    private TextView tv_newer_reward;//师徒奖励
    private ImageView iv_reward_rule1;//师徒规则
    private MultipleTextView tv_master_profit;//分成比例
    private TextView tv_master_reward1;
    private TextView tv_master_reward2;
    private TextView tv_master_reward3;

    private TextView tv_team_count;//我的团队
    private ImageView iv_reward_rule2;//团队规则
    private ImageView iv_wait_open;
    private MultipleTextView tv_team_left_count;//距团队开启剩余人数
    private FrameLayout layout_not_open;//活动未开启
    private LinearLayout ll_team_info;//团队信息
    private LinearLayout ll_team_reward;//团队奖励

    private TextView tv_profit1;
    private TextView tv_profit2;
    private TextView tv_profit3;
    private TextView tv_profit4;
    private TextView tv_team_profit1;
    private TextView tv_team_profit2;
    private TextView tv_team_profit3;
    private TextView tv_team_profit4;
    private TextView tv_team_reward1;
    private TextView tv_team_reward2;
    private TextView tv_team_reward3;
    private TextView tv_team_reward4;
    private TextView tv_team_reward_total;

    /**
     * Shared by every LoginDialog this page opens. On success only the share config is requested
     * again, not the fission config, so the share area appears only if a fission config was
     * already held.
     */
    private LoginDialog.LoginCallback loginCallback = new LoginDialog.LoginCallback() {
        @Override
        public void onLoginSuccess() {
            mInvitePresenter.loadShareConfig();
        }
    };

    private LinearLayout ll_share_area;//分享
    private LinearLayout ll_share_wx;
    private LinearLayout ll_share_qrcode;
    private LinearLayout ll_share_qq;
    private RelativeLayout activity_info;
    private TextView tv_team_reward;
    private LinearLayout ll_team_people;
    private ImageView iv_invite_now;
    /**
     * Null until getFissionConfig receives a non-null bean, and reset to null by fissionNotOpen.
     * getShareConfig tests it before showing the share area, and showRuleDialog reads the rule
     * texts from it.
     */
    private FissionConfigBean fissionConfigBean;

    @FieldMarker
    private ShareConfigPresenter mInvitePresenter;
    /**
     * Gate for share() and the QR-code button. It may be null: getShareConfig stores a null result
     * before returning.
     */
    private ShareConfigBean shareConfigBean;
    /**
     * Created in startInviteBtnAnim and cancelled in onDestroy. Its child animators repeat
     * forever, so without that cancel the animation would keep running after the page is gone.
     */
    private AnimatorSet localAnimatorSet;

    public static FissionFriendFragment newInstance() {
        return new FissionFriendFragment();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_fission_friend;
    }

    /**
     * Binds every view, starts the pulsing invite button, then attaches the listeners. All views
     * must be found before the listeners below use them.
     */
    @Override
    public void initView() {
        super.initView();
        toolBar = findViewById(R.id.tool_bar);
        toolBar.setOnBackClickListener(view -> pop());

        refreshLayout = findViewById(R.id.swiper);
        iv_invite_now = findViewById(R.id.iv_invite_now);

        layout_not_open = findViewById(R.id.layout_not_open);
        activity_info = findViewById(R.id.activity_info);
        ll_newer_count = findViewById(R.id.ll_newer_count);
        tv_newer_count = findViewById(R.id.tv_newer_count);
        tv_newer_reward = findViewById(R.id.tv_newer_reward);
        iv_reward_rule1 = findViewById(R.id.iv_reward_rule1);
        tv_master_profit = findViewById(R.id.tv_master_profit);
        tv_master_reward1 = findViewById(R.id.tv_master_reward1);
        tv_master_reward2 = findViewById(R.id.tv_master_reward2);
        tv_master_reward3 = findViewById(R.id.tv_master_reward3);
        tv_team_count = findViewById(R.id.tv_team_count);
        ll_team_reward = findViewById(R.id.ll_team_reward);
        tv_team_reward = findViewById(R.id.tv_team_reward);
        iv_reward_rule2 = findViewById(R.id.iv_reward_rule2);
        iv_wait_open = findViewById(R.id.iv_wait_open);
        tv_team_left_count = findViewById(R.id.tv_team_left_count);
        ll_team_info = findViewById(R.id.ll_team_info);

        tv_profit1 = findViewById(R.id.tv_profit1);
        tv_profit2 = findViewById(R.id.tv_profit2);
        tv_profit3 = findViewById(R.id.tv_profit3);
        tv_profit4 = findViewById(R.id.tv_profit4);

        tv_team_profit1 = findViewById(R.id.tv_team_profit1);
        tv_team_profit2 = findViewById(R.id.tv_team_profit2);
        tv_team_profit3 = findViewById(R.id.tv_team_profit3);
        tv_team_profit4 = findViewById(R.id.tv_team_profit4);

        tv_team_reward1 = findViewById(R.id.tv_team_reward1);
        tv_team_reward2 = findViewById(R.id.tv_team_reward2);
        tv_team_reward3 = findViewById(R.id.tv_team_reward3);
        tv_team_reward4 = findViewById(R.id.tv_team_reward4);
        tv_team_reward_total = findViewById(R.id.tv_team_reward_total);

        ll_share_area = findViewById(R.id.ll_share_area);
        ll_share_wx = findViewById(R.id.ll_share_wx);
        ll_share_qrcode = findViewById(R.id.ll_share_qrcode);
        ll_share_qq = findViewById(R.id.ll_share_qq);
        ll_team_people = findViewById(R.id.ll_team_people);

        //开启动画
        startInviteBtnAnim();

        // Unlike the WeChat and QQ buttons, this goes through ShareManager.share with the Fission
        // location instead of this page's share(). It therefore skips the shareConfigBean checks,
        // and the share result is only reported by toast.
        iv_invite_now.setOnClickListener(view -> {
            if (!HZWzLogin.isLogin()) {
                LoginDialog dialog = new LoginDialog(_mActivity, loginCallback);
                dialog.show();
                return;
            }
            //延时上报邀请点击统计
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.INVITE_CLICK.key, "");
            ShareManager.INSTANCE.share(getActivity(), ShareLoc.Fission, new HZShareListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onCancel() {
                    ToastUtils.toast("分享取消");
                }

                @Override
                public void onResult() {
                    ToastUtils.toast("分享成功!");
                }

                @Override
                public void onError(String errorMessage) {

                }
            });
        });

        // Reloads both configs. The spinner is stopped in getFissionConfig or fissionNotOpen,
        // never in getShareConfig, so refreshing ends only when the fission result arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mInvitePresenter.loadFissionConfig();
                mInvitePresenter.loadShareConfig();
            }
        });

        // This and the next two listeners open list pages by passing a key string to QuickManager.
        // The fast-double-click check drops repeated taps so only one page is started.
        ll_newer_count.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view))
                return;
            QuickManager.INSTANCE.startWithAndroid(mContext, "FISSION_NEWER_LIST");
        });

        ll_team_people.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view))
                return;
            QuickManager.INSTANCE.startWithAndroid(mContext, "FISSION_TEAM_PEOPLE_LIST");
        });

        ll_team_reward.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view))
                return;
            QuickManager.INSTANCE.startWithAndroid(mContext, "FISSION_TEAM_LIST");
        });

        // Both rule icons open the same dialog; the type argument, 1 here and 2 for the team icon,
        // is passed through to FissionRewardRuleDialog.
        iv_reward_rule1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                showRuleDialog(1);
            }
        });

        iv_reward_rule2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                showRuleDialog(2);
            }
        });

        ll_share_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                //判断是否登录
                if (!HZWzLogin.isLogin()) {
                    LoginDialog dialog = new LoginDialog(_mActivity, loginCallback);
                    dialog.show();
                    return;
                }
                // The share config must be loaded before the scan page opens, even though nothing
                // from it is passed on. If it is still null the tap does nothing, with no message.
                if(shareConfigBean == null)
                    return;
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITE_FRIENDS_SCAN", "2");
            }
        });

        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                //判断是否登录
                if (!HZWzLogin.isLogin()) {
                    LoginDialog dialog = new LoginDialog(_mActivity, loginCallback);
                    dialog.show();
                    return;
                }
                share(SHARE_MEDIA.WEIXIN);
            }
        });

        ll_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                //判断是否登录
                if (!HZWzLogin.isLogin()) {
                    LoginDialog dialog = new LoginDialog(_mActivity, loginCallback);
                    dialog.show();
                    return;
                }
                share(SHARE_MEDIA.QQ);
            }
        });

        // The not-open placeholder acts as a retry: tapping it runs the full first load again,
        // loading indicator included.
        layout_not_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view))
                    return;
                onFirstLoadRemoteData();
            }
        });
    }

    /**
     * Empty; all data loading starts from onFirstLoadRemoteData instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Stops the infinitely repeating scale animation started from initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (localAnimatorSet != null) {
            localAnimatorSet.cancel();
        }
    }

    /**
     * The loading indicator shown here is hidden by getFissionConfig or fissionNotOpen. A
     * share-config result alone never hides it.
     */
    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        mInvitePresenter.loadFissionConfig();
        mInvitePresenter.loadShareConfig();
    }

    /**
     * Switches the page from the not-open state to the activity state, and first hides the share
     * area so it reappears only when both configs are present. A null bean shows the error view on
     * top and stops before any field is filled. Otherwise the views are filled and the share area
     * is shown if the share config arrived earlier.
     */
    @Override
    public void getFissionConfig(FissionConfigBean fissionConfigBean) {
        this.fissionConfigBean = fissionConfigBean;
        layout_not_open.setVisibility(View.GONE);
        activity_info.setVisibility(View.VISIBLE);
        ll_share_area.setVisibility(View.GONE);

        refreshLayout.setRefreshing(false);
        hideLoading(null);
        hideErrorView();
        if (fissionConfigBean == null) {
            showErrorView();
            return;
        }
        refreshViewData(fissionConfigBean);
        if (this.shareConfigBean != null)
            ll_share_area.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the result even when it is null, so a later share() tap returns early. The share area
     * is shown here only when the fission config arrived first; otherwise getFissionConfig shows
     * it later.
     */
    @Override
    public void getShareConfig(ShareConfigBean shareConfigBean) {
        this.shareConfigBean = shareConfigBean;
        if (shareConfigBean == null) return;
        if (this.fissionConfigBean != null)
            ll_share_area.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing fissionConfigBean makes a later getShareConfig leave the share area hidden. It also
     * stops the refresh spinner and the loading indicator, since this is one of the two ways a
     * fission load ends.
     */
    @Override
    public void fissionNotOpen() {
        this.fissionConfigBean = null;
        refreshLayout.setRefreshing(false);
        hideLoading(null);
        hideErrorView();
        layout_not_open.setVisibility(View.VISIBLE);
        activity_info.setVisibility(View.GONE);
        ll_share_area.setVisibility(View.GONE);
    }

    /**
     * Fills the apprentice section, then the team section, then the team reward table. Each rate
     * is a fraction such as 0.1; it is shown as a whole percent and also multiplied into fixed
     * daily figures.
     */
    private void refreshViewData(FissionConfigBean fissionConfigBean) {
        //师徒
        tv_newer_count.setText(String.valueOf(fissionConfigBean.getPrenticeNum()));
        tv_newer_reward.setText(AmountUtils.formatAmount(fissionConfigBean.getPrenticeContrRewardAmount()));

        // Any exception here is printed and ends only this block. The master views keep their
        // earlier text, and the team section below still runs.
        try {
            // The cast truncates, so a rate of 0.125 shows as 12%, not 13%.
            int masterDivideRate = (int) (fissionConfigBean.getInviteDivideRate() * 100.0f);
            // The daily figures scale the truncated percent with integer arithmetic. For a rate of
            // 0.1 the percent is 10, giving 10*3000/100=300, 10*9000/100=900 and 10*15000/100=1500
            // 元/天.
            int rate500 = masterDivideRate * 3000 / 100;
            int rate1500 = masterDivideRate * 9000 / 100;
            int rate2500 = masterDivideRate * 15000 / 100;
            tv_master_profit.setContentText(masterDivideRate + "%");
            tv_master_reward1.setText(rate500 + "元/天");
            tv_master_reward2.setText(rate1500 + "元/天");
            tv_master_reward3.setText(rate2500 + "元/天");

        } catch (Exception e) {
            e.printStackTrace();
        }
        //团队
        if (fissionConfigBean.getTeamFlag() == 1) {
            ll_team_info.setVisibility(View.VISIBLE);
            tv_team_left_count.setVisibility(View.GONE);
            iv_wait_open.setVisibility(View.GONE);
            tv_team_count.setText(String.valueOf(fissionConfigBean.getTeamNum()));
            tv_team_reward.setText(AmountUtils.formatAmount(fissionConfigBean.getTeamRewardAmount()));
        } else {
            ll_team_info.setVisibility(View.GONE);
            tv_team_left_count.setVisibility(View.VISIBLE);
            tv_team_left_count.setContentText(String.valueOf(fissionConfigBean.getTeamRemainNum()));
            iv_wait_open.setVisibility(View.VISIBLE);
        }

        //计算团队奖励
        try {
            // Each level's percent is truncated the same way as the master rate, e.g. 0.05 gives
            // 5%.
            int teamDivideRate1 = (int) (fissionConfigBean.getFirstTeamDivideRate() * 100.0f);
            int teamDivideRate2 = (int) (fissionConfigBean.getSecondTeamDivideRate() * 100.0f);
            int teamDivideRate3 = (int) (fissionConfigBean.getThirdTeamDivideRate() * 100.0f);
            int teamDivideRate4 = (int) (fissionConfigBean.getFourthTeamDivideRate() * 100.0f);


            tv_profit1.setText(teamDivideRate1 + "%");
            tv_profit2.setText(teamDivideRate2 + "%");
            tv_profit3.setText(teamDivideRate3 + "%");
            tv_profit4.setText(teamDivideRate4 + "%");
            tv_team_profit1.setText("一级团队(" + teamDivideRate1 + "%)");
            tv_team_profit2.setText("二级团队(" + teamDivideRate2 + "%)");
            tv_team_profit3.setText("三级团队(" + teamDivideRate3 + "%)");
            tv_team_profit4.setText("四级团队(" + teamDivideRate4 + "%)");

            // Rewards are computed from the raw fraction, not the truncated percent, so the two
            // can disagree. For example 0.125 shows 12% but gives (int)(9000*0.125)=1125 元/天, not
            // 12*90=1080.
            int reward1 = (int)(9000f * fissionConfigBean.getFirstTeamDivideRate());
            int reward2 = (int)(9000f * fissionConfigBean.getSecondTeamDivideRate());
            int reward3 = (int)(9000f * fissionConfigBean.getThirdTeamDivideRate());
            int reward4 = (int)(9000f * fissionConfigBean.getFourthTeamDivideRate());

            tv_team_reward1.setText(reward1 + "元/天");
            tv_team_reward2.setText(reward2 + "元/天");
            tv_team_reward3.setText(reward3 + "元/天");
            tv_team_reward4.setText(reward4 + "元/天");
            // Java adds left to right, so the four ints are summed before the unit is appended.
            // Rewards of 450, 300, 150 and 90 display as 540 元/天... no: they display as 990 元/天,
            // not as the digits joined together.
            tv_team_reward_total.setText(reward1 + reward2 + reward3 + reward4 + "元/天");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a share config. A share URL containing "memberId=0" counts as not
     * ready: the user gets a toast, the share config is requested again, and the share stops.
     * Otherwise the share is recorded in statistics, ShareParams is copied from the config, and
     * the share is handed to ShareUtils for the chosen platform.
     */
    private void share(SHARE_MEDIA shareMedia) {
        if (shareConfigBean == null) return;
        if ((shareConfigBean.getShareUrl() != null) && shareConfigBean.getShareUrl().contains("memberId=0")) {
            ToastUtils.toast("获取分享信息失败，请稍后重试");
            mInvitePresenter.loadShareConfig();
            return;
        }
        //分享统计
        ShareManager.INSTANCE.shareStat(ShareLoc.Fission, shareConfigBean.getAppId());
        ShareParams shareParams = new ShareParams();
        shareParams.title = shareConfigBean.getTitle();
        shareParams.iconPath = shareConfigBean.getIconPath();
        shareParams.desc = shareConfigBean.getDesc();
        shareParams.shareUrl = shareConfigBean.getShareUrl();

        ShareUtils.share(_mActivity, shareMedia, shareParams, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA searchActionMode) {
                Log.d("sharedebug", "onStart ===>" + searchActionMode);
            }

            @Override
            public void onResult(SHARE_MEDIA searchActionMode) {

                // The bonus code joins the SHARE reward-points value and the share app id with
                // "#". It is passed to showTimerBonus with 5, and every callback of that bonus
                // dialog is left empty.
                String code = ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE() + "#" + shareConfigBean.getAppId();
                Log.d("sharedebug", "onResult ===>" + code);
                ToastUtils.toast("分享成功!");
                DialogApi.getInstance().showTimerBonus(_mActivity, new DialogApi.BonusCallback() {
                    @Override
                    public void onSkip() {
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFail(String message) {
                    }
                }, 5, code);
            }

            @Override
            public void onError(SHARE_MEDIA searchActionMode, Throwable throwable) {
                Log.d("sharedebug", "onError ===>" + searchActionMode + " throwable ===>" + throwable.getMessage());
                // The error toast depends on the platform: the three WeChat targets name WeChat,
                // QQ and Qzone name QQ, and any other platform gets a general message.
                if (SHARE_MEDIA.WEIXIN.equals(searchActionMode) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(searchActionMode) || SHARE_MEDIA.WEIXIN_FAVORITE.equals(searchActionMode)) {
                    ToastUtils.toast("分享失败，检查微信是否登录，稍后重试~");
                } else if (SHARE_MEDIA.QZONE.equals(searchActionMode) || SHARE_MEDIA.QQ.equals(searchActionMode)) {
                    ToastUtils.toast("分享失败，检查QQ是否登录，稍后重试~");
                } else {
                    ToastUtils.toast("分享失败，检查是否登录，稍后重试~");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA searchActionMode) {
                Log.d("sharedebug", "onCancel ===>" + searchActionMode);
                ToastUtils.toast("分享取消!");
            }
        });

    }

    /**
     * Reads both rule texts from fissionConfigBean, so it needs a config already delivered by
     * getFissionConfig. The type chooses which rule the dialog presents.
     */
    private void showRuleDialog(int type) {
        new FissionRewardRuleDialog(_mActivity, fissionConfigBean.getInviteRuleDesc(), fissionConfigBean.getTeamRuleDesc(), type).show();
    }

    /**
     * Scales the invite button from 1.0 to 1.2 and back on both axes together. The set's 1200 ms
     * duration applies to each child, and a repeat count of -1 makes each cycle loop forever until
     * onDestroy cancels the set.
     */
    private void startInviteBtnAnim() {
        localAnimatorSet = new AnimatorSet();
        ValueAnimator scaleYAnimator = ObjectAnimator.ofFloat(iv_invite_now, "scaleY", new float[]{1.0F, 1.2F, 1.0F});
        ValueAnimator scaleXAnimator = ObjectAnimator.ofFloat(iv_invite_now, "scaleX", new float[]{1.0F, 1.2F, 1.0F});
        scaleYAnimator.setRepeatCount(-1);
        scaleXAnimator.setRepeatCount(-1);
        localAnimatorSet.playTogether(new Animator[]{scaleYAnimator, scaleXAnimator});
        localAnimatorSet.setDuration(1200);
        localAnimatorSet.start();
    }

    @Override
    public boolean hasSpace() {
        return true;
    }

    /**
     * Always false; back navigation comes from the page's own CustomToolBar, set up in initView to
     * pop this fragment.
     */
    @Override
    public boolean hasHeader() {
        return false;
    }

}
