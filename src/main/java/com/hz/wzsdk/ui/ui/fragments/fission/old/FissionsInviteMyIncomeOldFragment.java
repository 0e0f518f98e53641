package com.hz.wzsdk.ui.ui.fragments.fission.old;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionDivideModelBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyIncomeBean;
import com.hz.wzsdk.ui.ui.dialog.FissionsInviteSearchDialog;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.MultiFissionPresenter;
import com.lanmelor.MultiFissionView;

import java.util.List;

/**
 * The old fission income page (INVITE_LOCK not "1"): the total and the share of each divide kind,
 * then the day bills and the divide details (searchable) in two tabs.
 */
public class FissionsInviteMyIncomeOldFragment extends BaseCoreFragment implements MultiFissionView {
    @FieldMarker
    MultiFissionPresenter presenter;

    private List<MultiFissionDivideModelBean> mDivideModels;

    public static FissionsInviteMyIncomeOldFragment newInstance() {
        FissionsInviteMyIncomeOldFragment fragment = new FissionsInviteMyIncomeOldFragment();
        fragment.addSupportArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_my_income;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> pop());
        findViewById(R.id.tv_contact_service).setOnClickListener(v -> ContactServiceManager.getInstance().openDefaultService());
        findViewById(R.id.iv_problem).setOnClickListener(v -> ToastUtils.toast("收益按日结算，次日到账"));
        TextView search = findViewById(R.id.tv_search);
        search.setOnClickListener(v -> new FissionsInviteSearchDialog(_mActivity, mDivideModels).show());
        NoScrollViewPager pager = findViewById(R.id.nsv_income);
        pager.setNoScroll(true);
        mFragments.clear();
        mFragments.add(FissionsInviteMyIncomeListOldFragment.newInstance(0));
        mFragments.add(FissionsInviteMyIncomeListOldFragment.newInstance(1));
        pager.setAdapter(new TabPagerAdapter<Fragment>(getChildFragmentManager(), mFragments, new String[]{"日账单", "分成明细"}));
        pager.setOffscreenPageLimit(mFragments.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                search.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        });
        SlidingTabLayout tabs = findViewById(R.id.tab_layout);
        tabs.setViewPager(pager);
        tabs.setCurrentTab(0);
    }

    @Override
    public void initData() {
        presenter.requestMyIncome();
        presenter.requestDivideModel();
    }

    @Override
    public void multiFissionMyIncome(MultiFissionMyIncomeBean bean) {
        if (bean == null) return;
        ((MultipleTextView) findViewById(R.id.mtv_totalAmount)).setContentText(bean.totalAmount);
        ((TextView) findViewById(R.id.tv_totalCount)).setText(bean.totalCount);
        ((TextView) findViewById(R.id.tv_directDivideAmt)).setText(bean.directDivideAmt);
        ((TextView) findViewById(R.id.tv_inDirectDivideAmt)).setText(bean.inDirectDivideAmt);
        ((TextView) findViewById(R.id.tv_inviteNewDivideAmt)).setText(bean.inviteNewDivideAmt);
        ((TextView) findViewById(R.id.tv_memberDivideAmt)).setText(bean.memberDivideAmt);
        ((TextView) findViewById(R.id.tv_rangeDivideAmt)).setText(bean.rangeDivideAmt);
        boolean task = !TextUtils.isEmpty(bean.getInviteNewTaskDivideAmt());
        findViewById(R.id.ll_inviteNewTaskDivideAmt).setVisibility(task ? View.VISIBLE : View.GONE);
        if (task) ((TextView) findViewById(R.id.tv_inviteNewTaskDivideAmt)).setText(bean.getInviteNewTaskDivideAmt());
    }

    @Override
    public void multiFissionMyIncomeFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void multiFissionDivideModelBean(List<MultiFissionDivideModelBean> list) {
        if (list != null) mDivideModels = list;
    }
}
