/*
 * Builds a multi-level referral invite screen: two presenters request a list of recommended apps
 * and the caller's fission reward rules, and their callbacks (multiFissionRecommend and
 * multiFissionInfoRule) fill the views. getData starts both requests. Only the recommend callbacks
 * (success and failure) call hideLoading. The recommended items in topThreeList are shared by the
 * grid adapter, the item-click handler that keeps exactly one item checked, and the share button,
 * which launches sharing for the checked item. initListener dereferences recommendAdapter, which
 * initView creates, so initView has to run before it. The reward grid pages through task items and
 * reports page changes back through PageListener.
 */
package com.hz.wzsdk.ui.ui.fragments.fission.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerConfig;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridLayoutManager;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridSnapHelper;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoRuleBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteRecommendAdapter;
import com.hz.wzsdk.ui.ui.adapter.invite.InviteAdapter;
import com.hz.wzsdk.ui.ui.dialog.InviteRuleDialog;
import com.lanmelor.AdCallback3;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.MultiFissionInfoView;
import com.lanmelor.FissionsRecommendView;
import com.lanmelor.InvitePresenter;
import com.lanmelor.MultiFissionInfoPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the view for both presenters' results and as the page listener of the paged reward grid,
 * so all data arrives through the callback methods below.
 */
public class FissionsInviteFriendOldFragment extends BaseCoreFragment implements MultiFissionInfoView, FissionsRecommendView , PagerGridLayoutManager.PageListener {

    private ImageView mIvBack;
    private MultipleTextView mMtvMyTeam;
    private CustomGridView mGvCulling;
    private TextView mTvShare;
    /**
     * Up to three recommended items shown in the grid. Their check flags are the only selection
     * state: the item-click handler rewrites them and the share button reads them.
     */
    List<MultiFissionInviteRecommendListBean.ListBean> topThreeList = new ArrayList<>();
    private View llMore;
    private LinearLayout mLlAd;
    private FrameLayout mAdContainer;
    /**
     * Items past the first three. Only whether this list is empty is used, to show or hide the
     * "more" link.
     */
    List<MultiFissionInviteRecommendListBean.ListBean> moreList = new ArrayList<>();
    private TextView mTvNoReward;
    private MultipleTextView mMtvNewRate;
    private MultipleTextView mMtvDivideRate;
    private MultipleTextView mMtvDirectRate;
    private MultipleTextView mTvIndirectRate;
    private TextView mTvNextReward;
    private MultipleTextView mMtvNextNewRate;
    private MultipleTextView mMtvNextDivideRate;
    private MultipleTextView mMtvNextDirectRate;
    private MultipleTextView mTvNextIndirectRate;
    private RelativeLayout mRlCondition;

    private ProgressBar mProgressBarNum;
    
    private ProgressBar mProgressBarReward;
    private RelativeLayout mRlTeamNum;

    private RelativeLayout mRlReachAmount;
    private MultipleTextView mMtvCurrentTeamNum;
    private TextView mTvTeamNum;
    private MultipleTextView mMtvCurrentReachNum;
    private TextView mTvReachNum;
    private ProgressBar mProgressBarReachNum;
    private RelativeLayout mRlReachNum;
    private LinearLayout mLlMyReward;
    private RecyclerView mRvReward;
    private PageIndicatorView mPageIndicator;
    /**
     * Reward rule text for the rule dialog. It is set only when the rule response has reward type
     * 2, so otherwise it stays null and tapping the rule shows the no-data toast.
     */
    private String rule;
    private PagerGridLayoutManager mLayoutManager;
    private InviteAdapter mInviteAdapter;
    private TextView mTvRule;
    private TextView mTvReachAmount;
    private TextView mTvContactService;
    /**
     * Presenters that deliver results back through MultiFissionInfoView and FissionsRecommendView.
     * getData calls them without a null check, so they must be set before initData runs.
     */
    @FieldMarker InvitePresenter presenter;
    @FieldMarker MultiFissionInfoPresenter minePresenter;
    private FissionsInviteRecommendAdapter recommendAdapter;

    public FissionsInviteFriendOldFragment() {
        // Required empty public constructor
    }


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read anywhere in this
     * class.
     */
    public static FissionsInviteFriendOldFragment newInstance() {
        Bundle bundle = new Bundle();
        FissionsInviteFriendOldFragment fragment = new FissionsInviteFriendOldFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_friend_old;
    }

    @Override
    public void initData() {

        getData();
    }

    /**
     * Shows the loading state and clears any error view, then fires both requests. Only the
     * recommend callback hides the loading state, so the rules response alone does not end it.
     */
    private void getData() {
        showLoading(null);
        hideErrorView();



        presenter.loadData();
        minePresenter.requestMultiFissionInfoRule();
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService","多级裂变推广邀请好友分享产品页面(进入 [链接地址])");
            }
        });
        // Makes the grid a single-choice list by comparing appIds: the tapped item's appId is
        // checked and every other one is unchecked. If two items shared an appId, both would end
        // up checked.
        recommendAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<MultiFissionInviteRecommendListBean.ListBean>() {
            @Override
            public void onItemClick(View itemView, MultiFissionInviteRecommendListBean.ListBean data, int position) {
                for (int i = 0; i < topThreeList.size(); i++) {
                        if(topThreeList.get(i).getAppId().equals(data.getAppId())){
                                topThreeList.get(i).setCheck(true);
                        }else {
                            topThreeList.get(i).setCheck(false);
                        }
                }
                // The adapter holds the same item objects, so a full refresh is enough for it to
                // redraw the new check flags.
                recommendAdapter.notifyDataSetChanged();
            }
        });
        // Shares only the first checked item, passing its appId to the quick-launch route. If
        // nothing is checked, for example when the list came back empty, the tap does nothing.
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < topThreeList.size(); i++) {
                    if(topThreeList.get(i).isCheck()){
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_SHARE",topThreeList.get(i).getAppId());
                        break;
                    }
                }


            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_FRIEND_MORE");
            }
        });
        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a rapid second tap so the rule dialog does not open twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if(!TextUtils.isEmpty(rule)){
                    InviteRuleDialog inviteRuleDialog = new InviteRuleDialog(_mActivity, rule);
                    inviteRuleDialog.show();
                }else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });
    }


    @Override
    public void initView() {
        // Binds every view and creates both adapters. These must exist before initListener and
        // before any presenter callback writes to them.
        mMtvMyTeam = (MultipleTextView) findViewById(R.id.mtv_my_team);
        mGvCulling = (CustomGridView) findViewById(R.id.gv_culling);
        mTvShare = (TextView) findViewById(R.id.tv_share);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvContactService = (TextView) findViewById(R.id.tv_contact_service);

        llMore = (View)findViewById(R.id.ll_more);
        recommendAdapter = new FissionsInviteRecommendAdapter(getContext());
        mGvCulling.setAdapter(recommendAdapter);
        mLlAd = (LinearLayout) findViewById(R.id.ll_ad);
        mAdContainer = (FrameLayout) findViewById(R.id.ad_container);
        mTvNoReward = (TextView) findViewById(R.id.tv_no_reward);
        mMtvNewRate = (MultipleTextView) findViewById(R.id.mtv_newRate);
        mMtvDivideRate = (MultipleTextView) findViewById(R.id.mtv_divideRate);
        mMtvDirectRate = (MultipleTextView) findViewById(R.id.mtv_directRate);
        mTvIndirectRate = (MultipleTextView) findViewById(R.id.tv_indirectRate);
        mTvNextReward = (TextView) findViewById(R.id.tv_next_reward);
        mMtvNextNewRate = (MultipleTextView) findViewById(R.id.mtv_next_newRate);
        mMtvNextDivideRate = (MultipleTextView) findViewById(R.id.mtv_next_divideRate);
        mMtvNextDirectRate = (MultipleTextView) findViewById(R.id.mtv_next_directRate);
        mTvNextIndirectRate = (MultipleTextView) findViewById(R.id.tv_next_indirectRate);
        mRlCondition = (RelativeLayout) findViewById(R.id.rl_condition);

        mProgressBarNum = (ProgressBar) findViewById(R.id.progress_bar_num);

        mTvReachAmount = (TextView)findViewById(R.id.tv_reachAmount);

        mProgressBarReward = (ProgressBar) findViewById(R.id.progress_bar_reward);
        mMtvCurrentTeamNum = (MultipleTextView) findViewById(R.id.mtv_currentTeamNum);
        mTvTeamNum = (TextView) findViewById(R.id.tv_teamNum);
        mMtvCurrentReachNum = (MultipleTextView) findViewById(R.id.mtv_currentReachNum);
        mTvReachNum = (TextView) findViewById(R.id.tv_ReachNum);
        mProgressBarReachNum = (ProgressBar) findViewById(R.id.progress_bar_reach_num);
        mRlTeamNum = (RelativeLayout) findViewById(R.id.rl_teamNum);
        mRlReachNum = (RelativeLayout) findViewById(R.id.rl_reachNum);
        mRlReachAmount = (RelativeLayout) findViewById(R.id.rl_reachAmount);
        mLlMyReward = (LinearLayout) findViewById(R.id.ll_my_reward);
        mRvReward = (RecyclerView) findViewById(R.id.rv_reward);

        mPageIndicator = (PageIndicatorView) findViewById(R.id.page_indicator);
        mTvRule = (TextView) findViewById(R.id.tv_rule);

        // The reward grid is paged. The page-count arithmetic in multiFissionInfoRule treats each
        // page as holding four task items.
        mLayoutManager = new PagerGridLayoutManager(4, 1, 1);

        // Page changes come back through onPageSelect, which moves the indicator.
        mLayoutManager.setPageListener(this);

        mRvReward.setLayoutManager(mLayoutManager);

        // Snaps scrolling to whole pages so the indicator always matches a full page.
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(mRvReward);

        PagerConfig.setShowLog(false);

        mInviteAdapter = new InviteAdapter();

        mRvReward.setAdapter(mInviteAdapter);

        loadBannerAd();

        // The contact-service button is made visible only when the config request succeeds. On
        // error it keeps the visibility set in the layout.
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(ContactServiceBean contactServiceBean) {
                mTvContactService.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadBannerAd() {

        // Loads a bottom-screen banner into mAdContainer. The ad row becomes visible only once
        // onAdLoaded fires, so a failed load leaves it as the layout defines it. The other
        // callbacks do nothing.
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdContainer, AdPlaceEnum.ScreenBottom.getKey(), 0,  new AdCallback3() {

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdSuccess(WzAdInfo adInfo) {

            }

            @Override
            public void onAdFail(WZAdError wzAdError) {

            }

            @Override
            public void onAdTick(long l) {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdLoaded() {
                mLlAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdProgress(long l) {

            }

            @Override
            public void onAdRenderFail(WZAdError wzAdError) {

            }

        });
    }

    @Override
    public void multiFissionInfoRule(MultiFissionInfoRuleBean multiFissionInfoRuleBean) {
        if (multiFissionInfoRuleBean != null) {
            if (multiFissionInfoRuleBean.getRewardType() == 2) {
                mMtvNewRate.setVisibility(View.GONE);
                mMtvDivideRate.setVisibility(View.GONE);
                mMtvDirectRate.setVisibility(View.GONE);
                mTvIndirectRate.setVisibility(View.GONE);
                mTvRule.setVisibility(View.VISIBLE);
                rule = multiFissionInfoRuleBean.getRewardRule();
                // An empty task list shows the no-reward text in place of the grid.
                int size = multiFissionInfoRuleBean.getTaskList().size();
                if (size == 0) {
                    mTvNoReward.setVisibility(View.VISIBLE);
                    mRvReward.setVisibility(View.GONE);
                }else{
                    mTvNoReward.setVisibility(View.GONE);
                    mRvReward.setVisibility(View.VISIBLE);
                    if(size > 4){
                        // Page count is the ceiling of size divided by four. For example, 9 tasks
                        // gives 9 % 4 = 1, so 9/4 + 1 = 3 pages, while 8 tasks gives exactly 2.
                        // With four tasks or fewer everything fits on one page, so the indicator
                        // is hidden.
                        mPageIndicator.setSize(0, size % 4 == 0? size / 4 : size /4 + 1);
                        mPageIndicator.setVisibility(View.VISIBLE);
                    }else{
                        mPageIndicator.setVisibility(View.GONE);
                    }
                    mInviteAdapter.replaceAll(multiFissionInfoRuleBean.getTaskList());
                }


            }else{
                mTvRule.setVisibility(View.GONE);
                mRvReward.setVisibility(View.GONE);
                if (multiFissionInfoRuleBean.getIsWelfare() == 0) {
                    //不享受福利待遇
                    mTvNoReward.setVisibility(View.VISIBLE);
                    mMtvNewRate.setVisibility(View.GONE);
                    mMtvDivideRate.setVisibility(View.GONE);
                    mMtvDirectRate.setVisibility(View.GONE);
                    mTvIndirectRate.setVisibility(View.GONE);
                } else {
                    mTvNoReward.setVisibility(View.GONE);
                    mMtvNewRate.setVisibility(View.VISIBLE);
                    mMtvDivideRate.setVisibility(View.VISIBLE);
                    mMtvDirectRate.setVisibility(View.VISIBLE);
                    mTvIndirectRate.setVisibility(View.VISIBLE);
                    // Each rate row is shown only when its text is non-empty and is not exactly
                    // "0%" or "0.00%". Any other spelling, such as "0.0%", is still displayed.
                    if(!TextUtils.isEmpty(multiFissionInfoRuleBean.getInviteRewardRate())&&!"0%".equals(multiFissionInfoRuleBean.getInviteRewardRate())&&!"0.00%".equals(multiFissionInfoRuleBean.getInviteRewardRate()))
                    {
                        mMtvNewRate.setVisibility(View.VISIBLE);
                        mMtvNewRate.setContentText(multiFissionInfoRuleBean.getInviteRewardRate());
                    }else{
                        mMtvNewRate.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(multiFissionInfoRuleBean.getDivideRate())&&!"0%".equals(multiFissionInfoRuleBean.getDivideRate())&&!"0.00%".equals(multiFissionInfoRuleBean.getDivideRate())){
                        mMtvDivideRate.setVisibility(View.VISIBLE);
                        mMtvDivideRate.setContentText(multiFissionInfoRuleBean.getDivideRate());
                    }else{
                        mMtvDivideRate.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(multiFissionInfoRuleBean.getDirectRate())&&!"0%".equals(multiFissionInfoRuleBean.getDirectRate())&&!"0.00%".equals(multiFissionInfoRuleBean.getDirectRate())) {
                        mMtvDirectRate.setVisibility(View.VISIBLE);
                        mMtvDirectRate.setContentText(multiFissionInfoRuleBean.getDirectRate());

                    }else{
                        mMtvDirectRate.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(multiFissionInfoRuleBean.getIndirectRate())&&!"0%".equals(multiFissionInfoRuleBean.getIndirectRate())&&!"0.00%".equals(multiFissionInfoRuleBean.getIndirectRate())){
                        mTvIndirectRate.setVisibility(View.VISIBLE);
                        mTvIndirectRate.setContentText(multiFissionInfoRuleBean.getIndirectRate());

                    }else{
                        mTvIndirectRate.setVisibility(View.GONE);
                    }

                }
            }
            // The next-level block depends only on the next-welfare flag, not on the reward type
            // chosen above.
            if (multiFissionInfoRuleBean.getIsNextWelfare() == 0) {
                //不享受福利待遇
                mTvNextReward.setVisibility(View.GONE);
                mMtvNextNewRate.setVisibility(View.GONE);
                mMtvNextDivideRate.setVisibility(View.GONE);
                mMtvNextDirectRate.setVisibility(View.GONE);
                mTvNextIndirectRate.setVisibility(View.GONE);
            } else {
                mTvNextReward.setVisibility(View.VISIBLE);
                // This row reads getInviteRewardRate, the same value as the current new-rate row,
                // while the other three next rows read the next-prefixed getters.
                if(!TextUtils.isEmpty(multiFissionInfoRuleBean.getInviteRewardRate())&&!"0%".equals(multiFissionInfoRuleBean.getInviteRewardRate())&&!"0.00%".equals(multiFissionInfoRuleBean.getInviteRewardRate()))
                {
                    mMtvNextNewRate.setVisibility(View.VISIBLE);
                    mMtvNextNewRate.setContentText(multiFissionInfoRuleBean.getInviteRewardRate());
                }else{
                    mMtvNextNewRate.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(multiFissionInfoRuleBean.getNextDivideRate())&&!"0%".equals(multiFissionInfoRuleBean.getNextDivideRate())&&!"0.00%".equals(multiFissionInfoRuleBean.getNextDivideRate()))
                {
                    mMtvNextDivideRate.setVisibility(View.VISIBLE);
                    mMtvNextDivideRate.setContentText(multiFissionInfoRuleBean.getNextDivideRate());
                }else{
                    mMtvNextDivideRate.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(multiFissionInfoRuleBean.getNextDirectRate())&&!"0%".equals(multiFissionInfoRuleBean.getNextDirectRate())&&!"0.00%".equals(multiFissionInfoRuleBean.getNextDirectRate()))
                {
                    mMtvNextDirectRate.setVisibility(View.VISIBLE);
                    mMtvNextDirectRate.setContentText(multiFissionInfoRuleBean.getNextDirectRate());
                }else{
                    mMtvNextDirectRate.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(multiFissionInfoRuleBean.getNextIndirectRate())&&!"0%".equals(multiFissionInfoRuleBean.getNextIndirectRate())&&!"0.00%".equals(multiFissionInfoRuleBean.getNextIndirectRate()))
                {
                    mTvNextIndirectRate.setVisibility(View.VISIBLE);
                    mTvNextIndirectRate.setContentText(multiFissionInfoRuleBean.getNextIndirectRate());
                }else{
                    mTvNextIndirectRate.setVisibility(View.GONE);
                }

            }
            // Each condition row appears only when its target is positive. A zero target hides the
            // row, which also avoids a progress bar with a max of zero.
            if(multiFissionInfoRuleBean.getIsShowCondition() == 0){
                mRlCondition.setVisibility(View.GONE);
            }else{
                mRlCondition.setVisibility(View.VISIBLE);
                if (multiFissionInfoRuleBean.getTeamNum()>0){
                    mRlTeamNum.setVisibility(View.VISIBLE);
                    mMtvCurrentTeamNum.setContentText(multiFissionInfoRuleBean.getCurrentTeamNum()+"");
                    // For example, a current team count of 3 and a target of 10 shows "3/10" with
                    // the bar at 3 of 10.
                    mTvTeamNum.setText(multiFissionInfoRuleBean.getCurrentTeamNum() + "/" + multiFissionInfoRuleBean.getTeamNum());
                    mProgressBarNum.setMax(multiFissionInfoRuleBean.getTeamNum());
                    mProgressBarNum.setProgress(multiFissionInfoRuleBean.getCurrentTeamNum());
                }else{
                    mRlTeamNum.setVisibility(View.GONE);
                }

                if (multiFissionInfoRuleBean.getReachNum()>0){
                    mRlReachNum.setVisibility(View.VISIBLE);
                    mMtvCurrentReachNum.setContentText(multiFissionInfoRuleBean.getCurrentReachNum()+"");
                    mTvReachNum.setText(multiFissionInfoRuleBean.getCurrentReachNum() + "/" + multiFissionInfoRuleBean.getReachNum());
                    mProgressBarReachNum.setMax(multiFissionInfoRuleBean.getReachNum());
                    mProgressBarReachNum.setProgress(multiFissionInfoRuleBean.getCurrentReachNum());
                }else{
                    mRlReachNum.setVisibility(View.GONE);
                }
                if(multiFissionInfoRuleBean.getReachAmount()>0){
                    mRlReachAmount.setVisibility(View.VISIBLE);
                    mTvReachAmount.setText(multiFissionInfoRuleBean.getCurrentReachAmount()+"/"+multiFissionInfoRuleBean.getReachAmount());
                    // ProgressBar only takes ints, so amounts are scaled by 100 and truncated. A
                    // target of 12.5 becomes a max of 1250, and a current amount of 3.27 becomes
                    // progress 327, keeping two decimal places.
                    mProgressBarReward.setMax((int)(multiFissionInfoRuleBean.getReachAmount()*100));
                    mProgressBarReward.setProgress((int)(multiFissionInfoRuleBean.getCurrentReachAmount()*100));
                }else{
                    mRlReachAmount.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public void multiFissionInfoRuleFail(String msg) {
        // Shows the error message only. Loading and the error view are left as they are.
        ToastUtils.toast(msg);
    }

    @Override
    public void multiFissionRecommend(MultiFissionInviteRecommendListBean multiFissionInviteRecommendListBean) {
        hideLoading(null);
        if(multiFissionInviteRecommendListBean!=null){
            List<MultiFissionInviteRecommendListBean.ListBean> list = multiFissionInviteRecommendListBean.getList();
            if(list.size()>3){
                // Both lists are subList views of the response list. For example, 5 items gives
                // topThreeList indices 0 to 2 and moreList indices 3 to 4. With three items or
                // fewer, moreList is not reassigned and keeps its previous contents.
                topThreeList = list.subList(0,3);
                moreList = list.subList(3,list.size());
            }else {
                topThreeList = list;
            }
            if(topThreeList.size()>0){
                //默认第一个选中
                Collections.shuffle(topThreeList);
                topThreeList.get(0).setCheck(true);
            }
            recommendAdapter.replaceAll(topThreeList);
            // The "more" link is shown only when at least one item exists beyond the first three.
            if(moreList.size()<1){
                llMore.setVisibility(View.GONE);
            }else {
                llMore.setVisibility(View.VISIBLE);
            }
            mMtvMyTeam.setContentText(multiFissionInviteRecommendListBean.getDirectNum());

        }
    }

    @Override
    public void multiFissionRecommendFail(String msg) {
        ToastUtils.toast(msg);
        hideLoading(null);
        hideErrorView();
    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {
        mPageIndicator.setPageChecked(pageIndex);
    }
}
