package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.PageIndicatorView;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridLayoutManager;
import com.hz.wzsdk.common.widget.pagergridlayout.PagerGridSnapHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInfoRuleBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteRecommendAdapter;
import com.hz.wzsdk.ui.ui.adapter.invite.InviteAdapter;
import com.hz.wzsdk.ui.ui.dialog.InviteRuleDialog;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionsRecommendView;
import com.lanmelor.InvitePresenter;
import com.lanmelor.MultiFissionInfoPresenter;
import com.lanmelor.MultiFissionInfoView;

import java.util.List;

/**
 * The new fission invite page: pick one of the first three recommended apps and share it (the rest
 * under "more"), the user's direct team count, and the invite reward tasks with their rule.
 */
public class FissionsInviteFriendFragment extends BaseCoreFragment implements FissionsRecommendView, MultiFissionInfoView {
    @FieldMarker
    InvitePresenter invitePresenter;
    @FieldMarker
    MultiFissionInfoPresenter infoPresenter;

    private FissionsInviteRecommendAdapter mRecommendAdapter;
    private InviteAdapter<InviteConfigBean.TaskBean> mTaskAdapter;
    private List<MultiFissionInviteRecommendListBean.ListBean> mTopThree;
    private PageIndicatorView mPageIndicator;
    private String mRule;

    public static FissionsInviteFriendFragment newInstance() {
        FissionsInviteFriendFragment fragment = new FissionsInviteFriendFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_friend;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        findViewById(R.id.tv_contact_service).setOnClickListener(v -> ContactServiceManager.getInstance().openDefaultService());
        findViewById(R.id.ll_more).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_FRIEND_MORE"));
        findViewById(R.id.mtv_my_team).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_MY_TEAM"));
        findViewById(R.id.tv_rule).setOnClickListener(v -> {
            if (TextUtils.isEmpty(mRule)) ToastUtils.toast("暂无数据");
            else new InviteRuleDialog(_mActivity, mRule).show();
        });
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            if (mTopThree == null) return;
            for (MultiFissionInviteRecommendListBean.ListBean app : mTopThree) {
                if (app.isCheck()) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_SHARE", app.getAppId());
                    break;
                }
            }
        });
        mRecommendAdapter = new FissionsInviteRecommendAdapter(getContext());
        mRecommendAdapter.setOnItemClickListener((itemView, data, position) -> {
            for (MultiFissionInviteRecommendListBean.ListBean app : mTopThree) app.setCheck(app.getAppId().equals(data.getAppId()));
            mRecommendAdapter.notifyDataSetChanged();
        });
        ((CustomGridView) findViewById(R.id.gv_culling)).setAdapter(mRecommendAdapter);
        mPageIndicator = findViewById(R.id.page_indicator);
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(4, 1, 1);
        layoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
            @Override
            public void onPageSizeChanged(int pageSize) {
            }

            @Override
            public void onPageSelect(int pageIndex) {
                mPageIndicator.setPageChecked(pageIndex);
            }
        });
        RecyclerView tasks = findViewById(R.id.rv_reward);
        tasks.setLayoutManager(layoutManager);
        new PagerGridSnapHelper().attachToRecyclerView(tasks);
        mTaskAdapter = new InviteAdapter<>();
        tasks.setAdapter(mTaskAdapter);
    }

    @Override
    public void initData() {
        invitePresenter.loadRecommendList();
        infoPresenter.requestMultiFissionInfoRule();
    }

    @Override
    public void multiFissionRecommend(MultiFissionInviteRecommendListBean bean) {
        if (bean == null || bean.getList() == null) return;
        ((MultipleTextView) findViewById(R.id.mtv_my_team)).setContentText(bean.getDirectNum());
        List<MultiFissionInviteRecommendListBean.ListBean> list = bean.getList();
        mTopThree = list.size() > 3 ? list.subList(0, 3) : list;
        if (!mTopThree.isEmpty()) mTopThree.get(0).setCheck(true);
        mRecommendAdapter.replaceAll(mTopThree);
        findViewById(R.id.ll_more).setVisibility(list.size() > 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void multiFissionRecommendFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void multiFissionInfoRule(MultiFissionInfoRuleBean bean) {
        if (bean == null) return;
        mRule = bean.getRewardRule();
        List<InviteConfigBean.TaskBean> taskList = bean.getTaskList();
        boolean none = taskList == null || taskList.isEmpty();
        findViewById(R.id.tv_no_reward).setVisibility(none ? View.VISIBLE : View.GONE);
        findViewById(R.id.rv_reward).setVisibility(none ? View.GONE : View.VISIBLE);
        if (none) return;
        int size = taskList.size();
        mPageIndicator.setVisibility(size > 4 ? View.VISIBLE : View.GONE);
        if (size > 4) mPageIndicator.setSize(0, size % 4 == 0 ? size / 4 : size / 4 + 1);
        mTaskAdapter.replaceAll(taskList);
    }

    @Override
    public void multiFissionInfoRuleFail(String msg) {
        ToastUtils.toast(msg);
    }
}
