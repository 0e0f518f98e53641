/*
 * Shows the user's multi-level fission identity page: their avatar and identity, direct invite
 * counts, current and next-level reward rates, upgrade progress and a paged grid of reward tasks.
 * initView binds every view and sets up the reward grid, and initListener wires the buttons.
 * initData then asks the presenter for the rule data, and the presenter answers through one of the
 * two MultiFissionInfoView callbacks, multiFissionInfoRule or multiFissionInfoRuleFail. The
 * success callback depends on every view having been bound already and is the only place that
 * fills rule and the adapter. Page changes in the grid come back through onPageSelect to keep the
 * indicator in step.
 */
package com.hz.wzsdk.ui.ui.fragments.fission.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerConfig;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridLayoutManager;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridSnapHelper;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoRuleBean;
import com.hz.wzsdk.ui.ui.adapter.invite.InviteAdapter;
import com.hz.wzsdk.ui.ui.dialog.InviteRuleDialog;
import com.lanmelor.FieldMarker;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.MultiFissionInfoPresenter;
import com.lanmelor.MultiFissionInfoView;

public class FissionsInviteMineOldFragment extends BaseCoreFragment implements MultiFissionInfoView, PagerGridLayoutManager.PageListener {

    /**
     * Presenter that fetches the rule data; it is not assigned in this class, so it must be
     * non-null by the time initData calls getData.
     */
    @FieldMarker
    MultiFissionInfoPresenter presenter;

    private PagerGridLayoutManager mLayoutManager;
    private InviteAdapter mInviteAdapter;

    /**
     * Rule text for the rule dialog, set only when the reward type is 2; until then it stays null
     * and the rule button shows a toast instead of a dialog.
     */
    private String rule;

    private ImageView mIvBack;

    private TextView mTvShare, mTvContactService;

    private MultipleTextView mTvIdentity,
            mMtvDirectVip, mMtvDirectTeam,  // 直邀VIP人数 直邀团队人数
            mMtvNewRate, mMtvDirectRate, mTvIndirectRate, mMtvDivideRate, // 新增 直邀 间邀 分成收益
            mMtvNextNewRate, mMtvNextDirectRate, mTvNextIndirectRate, mMtvNextDivideRate; // 下一级别情况下 新增 直邀 间邀 分成收益

    private TextView mTvNextReward;


    private RelativeLayout mRlCondition; // 下一级别--额外获得收益 （升级额外奖励条件）

    private ProgressBar mProgressBarNum; // 新增团队人数 进度条 当前/目标

    private TextView mTvReachAmount; // 累计达成收益
    private ProgressBar mProgressBarReward;  // 累计达成收益 进度条 当前/目标

    private MultipleTextView mMtvCurrentTeamNum;// 当月新增团队人数
    private TextView mTvTeamNum; // 新增团队人数: 当月新增/目标
    private MultipleTextView mMtvCurrentReachNum;// 当月达成数量
    private TextView mTvReachNum;// 达成任务数量: 当月达成/目标

    private ProgressBar mProgressBarReachNum;// 达成任务数量进度

    private RelativeLayout mRlTeamNum; // 新增团队人数
    private RelativeLayout mRlReachNum; // 达成任务数量
    private RelativeLayout mRlReachAmount; // 累计达成收益


    private ImageView mIvAvatar;

    private LinearLayout mLlMyReward;

    private TextView mTvNoReward;
    private RecyclerView mRvReward;
    private PageIndicatorView mPageIndicator;

    private TextView mTvRule;

    /**
     * Factory that attaches an empty argument bundle; the page reads no arguments, so every
     * instance starts the same way.
     */
    public static FissionsInviteMineOldFragment newInstance(){
        Bundle args = new Bundle();
        FissionsInviteMineOldFragment fragment = new FissionsInviteMineOldFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_mine_old;
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Only starts the request; the result arrives later in multiFissionInfoRule or
     * multiFissionInfoRuleFail, so nothing after this call can rely on bean data yet.
     */
    private void getData(){
        presenter.requestMultiFissionInfoRule();
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves this page and returns to the previous fragment.
                pop();
            }
        });


        // 客服
        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the default customer service entry first, then records a throttled stat
                // event for the visit.
                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService",
                        "多级裂变推广我的身份页面(进入 [链接地址])");

            }
        });

        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the quick-entry manager with a fixed key, which opens the friend
                // invitation flow instead of sharing from this page.
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_FRIEND");
            }
        });

        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so two rule dialogs cannot stack.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // An empty or null rule means either the response has not arrived or the reward
                // type was not 2, and both cases fall through to the toast.
                if (!TextUtils.isEmpty(rule)) {
                    new InviteRuleDialog(_mActivity, rule).show();
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });

    }

    @Override
    public void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mTvContactService = findViewById(R.id.tv_contact_service);

        mTvIdentity = findViewById(R.id.tv_identity);
        mMtvDirectVip = findViewById(R.id.mtv_direct_vip);
        mMtvDirectTeam = findViewById(R.id.mtv_direct_team);

        mTvShare = findViewById(R.id.tv_share);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvNoReward = findViewById(R.id.tv_no_reward);
        mMtvNewRate = findViewById(R.id.mtv_newRate);
        mMtvDivideRate = findViewById(R.id.mtv_divideRate);
        mMtvDirectRate = findViewById(R.id.mtv_directRate);
        mTvIndirectRate = findViewById(R.id.tv_indirectRate);

        mTvNextReward = findViewById(R.id.tv_next_reward);
        mMtvNextNewRate = findViewById(R.id.mtv_next_newRate);
        mMtvNextDivideRate = findViewById(R.id.mtv_next_divideRate);
        mMtvNextDirectRate = findViewById(R.id.mtv_next_directRate);
        mTvNextIndirectRate = findViewById(R.id.tv_next_indirectRate);

        mRlCondition = findViewById(R.id.rl_condition);
        mProgressBarNum = findViewById(R.id.progress_bar_num);
        mTvReachAmount = findViewById(R.id.tv_reachAmount);


        mProgressBarReward = findViewById(R.id.progress_bar_reward);
        mMtvCurrentTeamNum = findViewById(R.id.mtv_currentTeamNum);
        mTvTeamNum = findViewById(R.id.tv_teamNum);
        mMtvCurrentReachNum = findViewById(R.id.mtv_currentReachNum);
        mTvReachNum = findViewById(R.id.tv_ReachNum);
        mProgressBarReachNum = findViewById(R.id.progress_bar_reach_num);

        mRlTeamNum = findViewById(R.id.rl_teamNum);
        mRlReachNum = findViewById(R.id.rl_reachNum);
        mRlReachAmount = findViewById(R.id.rl_reachAmount);

        // 客服配置可用时显示客服入口
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean bean) {
                // The contact entry is shown only after the config request succeeds; on error
                // nothing changes, so the entry keeps whatever visibility the layout gives it.
                mTvContactService.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String errorMsg) {

            }
        });

        mLlMyReward = findViewById(R.id.ll_my_reward);
        mRvReward = findViewById(R.id.rv_reward);
        mPageIndicator = findViewById(R.id.page_indicator);
        mTvRule = findViewById(R.id.tv_rule);

        // The page indicator math in multiFissionInfoRule assumes four tasks per page, so keep it
        // in step with how this manager lays out pages.
        mLayoutManager = new PagerGridLayoutManager(4, 1, 1);
        // Registers this fragment so page swipes reach onPageSelect and onPageSizeChanged.
        mLayoutManager.setPageListener(this);
        mRvReward.setLayoutManager(mLayoutManager);
        // The snap helper makes a fling settle on whole pages rather than stopping between them.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRvReward);
        PagerConfig.setShowLog(false);

        // The adapter starts empty and is filled only by replaceAll when a type 2 response has
        // tasks.
        mInviteAdapter = new InviteAdapter();
        mRvReward.setAdapter(mInviteAdapter);

    }

    @Override
    public void multiFissionInfoRule(MultiFissionInfoRuleBean bean) {
        // A null bean is ignored, so every view keeps the state it had before the response.
        if (bean!=null){
            GlideUtils.with(mContext, bean.getAvatar(), mIvAvatar, -1, R.drawable.ic_setting_avatar);

            // Level 0 always shows a fixed "not activated" label. Any other level shows the
            // identity name, or hides the label with INVISIBLE when the name is empty, so it still
            // keeps its space in the layout.
            if(bean.getIdentityLevel() == 0){
                mTvIdentity.setVisibility(View.VISIBLE);
                mTvIdentity.setContentText("未激活身份");
            }else {
                if (TextUtils.isEmpty(bean.getIdentityName())){
                    mTvIdentity.setVisibility(View.INVISIBLE);
                }else {
                    mTvIdentity.setVisibility(View.VISIBLE);
                    mTvIdentity.setContentText(bean.getIdentityName());
                }
            }

            // 直邀vip
            mMtvDirectVip.setContentText(bean.getDirectNum()+"");
            // 直邀团队
            mMtvDirectTeam.setContentText(bean.getDirectTeamNum()+"");

            // Reward type 2 replaces the four rate rows with the task grid and the rule button.
            // Every other type hides the grid and rule button and shows rates instead.
            if (bean.getRewardType() == 2) {
                mMtvNewRate.setVisibility(View.GONE);
                mMtvDivideRate.setVisibility(View.GONE);
                mMtvDirectRate.setVisibility(View.GONE);
                mTvIndirectRate.setVisibility(View.GONE);
                mTvRule.setVisibility(View.VISIBLE);
                rule = bean.getRewardRule();

                // With no tasks, a "no reward" text takes the grid's place.
                int num = bean.getTaskList().size();
                if (num == 0) {
                    mTvNoReward.setVisibility(View.VISIBLE);
                    mRvReward.setVisibility(View.GONE);
                } else {
                    mTvNoReward.setVisibility(View.GONE);
                    mRvReward.setVisibility(View.VISIBLE);
                    // Pages are counted by rounding up. For example, nine tasks give 9 / 4 = 2
                    // with remainder 1, so 3 pages, while eight tasks give exactly 2. Four or
                    // fewer fit on one page, so the indicator is hidden.
                    if (num > 4) {
                        mPageIndicator.setSize(0,num % 4 == 0?num/4:num /4 +1);
                        mPageIndicator.setVisibility(View.VISIBLE);
                    } else {
                        mPageIndicator.setVisibility(View.GONE);
                    }
                    // Replaces the adapter contents with the new task list, so a repeated response
                    // does not append duplicates.
                    mInviteAdapter.replaceAll(bean.getTaskList());
                }
            } else {
                mTvRule.setVisibility(View.GONE);
                mRvReward.setVisibility(View.GONE);
                // When isWelfare is 0, the no-reward text is shown and all four current rates are
                // hidden, whatever their values are.
                if (bean.getIsWelfare()==0) {
                    mTvNoReward.setVisibility(View.VISIBLE);
                    mMtvNewRate.setVisibility(View.GONE);
                    mMtvDivideRate.setVisibility(View.GONE);
                    mMtvDirectRate.setVisibility(View.GONE);
                    mTvIndirectRate.setVisibility(View.GONE);

                } else {
                    mTvNoReward.setVisibility(View.GONE);
                    // All four rows are made visible first, and each check below then hides its
                    // row again when the rate is empty, "0%" or "0.00%". Only those exact strings
                    // count as zero: "0.0%" would still show.
                    mMtvNewRate.setVisibility(View.VISIBLE);
                    mMtvDivideRate.setVisibility(View.VISIBLE);
                    mMtvDirectRate.setVisibility(View.VISIBLE);
                    mTvIndirectRate.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getInviteRewardRate()) && !"0%".equals(bean.getInviteRewardRate())
                            && !"0.00%".equals(bean.getInviteRewardRate())) {
                        mMtvNewRate.setVisibility(View.VISIBLE);
                        mMtvNewRate.setContentText(bean.getInviteRewardRate());
                    } else {
                        mMtvNewRate.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.getDivideRate()) && !"0%".equals(bean.getDivideRate())
                            && !"0.00%".equals(bean.getDivideRate())) {
                        mMtvDivideRate.setVisibility(View.VISIBLE);
                        mMtvDivideRate.setContentText(bean.getDivideRate());
                    } else {
                        mMtvDivideRate.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(bean.getDirectRate()) && !"0%".equals(bean.getDirectRate())&& !"0.00%".equals(bean.getDirectRate())) {
                        mMtvDirectRate.setVisibility(View.VISIBLE);
                        mMtvDirectRate.setContentText(bean.getDirectRate());
                    } else {
                        mMtvDirectRate.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(bean.getIndirectRate()) && !"0%".equals(bean.getIndirectRate())
                            && !"0.00%".equals(bean.getIndirectRate())) {
                        mTvIndirectRate.setVisibility(View.VISIBLE);
                        mTvIndirectRate.setContentText(bean.getIndirectRate());
                    } else {
                        mTvIndirectRate.setVisibility(View.GONE);
                    }

                }
            }

            // When isNextWelfare is 0, the next-level title and all four next-level rates are
            // hidden together.
            if (bean.getIsNextWelfare() == 0) {
                mTvNextReward.setVisibility(View.GONE);
                mMtvNextNewRate.setVisibility(View.GONE);
                mMtvNextDivideRate.setVisibility(View.GONE);
                mMtvNextDirectRate.setVisibility(View.GONE);
                mTvNextIndirectRate.setVisibility(View.GONE);
            }else {
                mTvNextReward.setVisibility(View.VISIBLE);

                // The same hiding rule as the current rates, written as nested checks. The outer
                // test rejects empty and "0%", the inner one rejects "0.00%", and both else
                // branches hide the row.
                if (!TextUtils.isEmpty(bean.getInviteRewardRate()) && !"0%".equals(bean.getInviteRewardRate())) {
                    if (!"0.00%".equals(bean.getInviteRewardRate())){
                        mMtvNextNewRate.setVisibility(View.VISIBLE);
                        mMtvNextNewRate.setContentText(bean.getInviteRewardRate());
                    }else{
                        mMtvNextNewRate.setVisibility(View.GONE);
                    }
                } else {
                    mMtvNextNewRate.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getNextDivideRate()) && !"0%".equals(bean.getNextDivideRate())) {
                    if (!"0.00%".equals(bean.getNextDivideRate())){
                        mMtvNextDivideRate.setVisibility(View.VISIBLE);
                        mMtvNextDivideRate.setContentText(bean.getNextDivideRate());
                    }else{
                        mMtvNextDivideRate.setVisibility(View.GONE);
                    }
                    } else {
                    mMtvNextDivideRate.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getNextDirectRate()) && !"0%".equals(bean.getNextDirectRate())) {
                    if (!"0.00%".equals(bean.getNextDirectRate())){
                        mMtvNextDirectRate.setVisibility(View.VISIBLE);
                        mMtvNextDirectRate.setContentText(bean.getNextDirectRate());
                    }else{
                        mMtvNextDirectRate.setVisibility(View.GONE);
                    }
                    } else {
                    mMtvNextDirectRate.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getNextIndirectRate()) && !"0%".equals(bean.getNextIndirectRate())) {
                    if (!"0.00%".equals(bean.getNextIndirectRate())){
                        mTvNextIndirectRate.setVisibility(View.VISIBLE);
                        mTvNextIndirectRate.setContentText(bean.getNextIndirectRate());
                    }else{
                        mTvNextIndirectRate.setVisibility(View.GONE);
                    }
                } else {
                    mTvNextIndirectRate.setVisibility(View.GONE);
                }
            }

            // The upgrade condition block is hidden completely when isShowCondition is 0.
            // Otherwise each of its three rows appears only when its target is above zero, so a
            // zero target never becomes a progress bar maximum.
            if (bean.getIsShowCondition()==0){
                mRlCondition.setVisibility(View.GONE);
            }else {
                mRlCondition.setVisibility(View.VISIBLE);
                // For example, a current count of 3 against a target of 10 shows "3/10", and the
                // bar runs from 0 to 10 with progress 3.
                if (bean.getTeamNum() > 0) {
                    mRlTeamNum.setVisibility(View.VISIBLE);
                    mMtvCurrentTeamNum.setContentText(bean.getCurrentTeamNum() + "");
                    mTvTeamNum.setText(bean.getCurrentTeamNum() + "/" + bean.getTeamNum());
                    mProgressBarNum.setMax(bean.getTeamNum());
                    mProgressBarNum.setProgress(bean.getCurrentTeamNum());
                } else {
                    mRlTeamNum.setVisibility(View.GONE);
                }

                // Works the same way as the team row, using the count of reached tasks and its
                // monthly target.
                if (bean.getReachNum() > 0) {
                    mRlReachNum.setVisibility(View.VISIBLE);
                    mMtvCurrentReachNum.setContentText(bean.getCurrentReachNum() + "");
                    mTvReachNum.setText(bean.getCurrentReachNum() + "/" + bean.getReachNum());
                    mProgressBarReachNum.setMax(bean.getReachNum());
                    mProgressBarReachNum.setProgress(bean.getCurrentReachNum());
                } else {
                    mRlReachNum.setVisibility(View.GONE);
                }

                // The amounts are fractional, but ProgressBar takes ints, so both are scaled by
                // 100 before being cut to int. For example, 3.75 of 12.5 gives progress 375 of max
                // 1250, which keeps two decimal places of precision in the bar.
                if (bean.getReachAmount() > 0) {
                    mRlReachAmount.setVisibility(View.VISIBLE);
                    mTvReachAmount.setText(bean.getCurrentReachAmount() + "/" + bean.getReachAmount());
                    mProgressBarReward.setMax((int) (bean.getReachAmount()*100));
                    mProgressBarReward.setProgress((int) (bean.getCurrentReachAmount()*100));
                } else {
                    mRlReachAmount.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void multiFissionInfoRuleFail(String msg) {
        // Shows the failure message as a toast and leaves every view as it was.
        ToastUtils.toast(msg);
    }

    /**
     * Required by the page listener; a change in page count does not update the indicator here,
     * since its size is set only in multiFissionInfoRule.
     */
    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Marks the page the grid settled on, keeping the indicator in step with swipes and snaps.
        mPageIndicator.setPageChecked(pageIndex);
    }
}
