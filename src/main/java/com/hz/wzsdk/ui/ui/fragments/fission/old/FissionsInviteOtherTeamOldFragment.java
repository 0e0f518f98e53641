/*
 * Shows another member's team: the total contribution, a grid of income entries, and four tabs of
 * member lists. initView reads the "params" argument and binds the views, and initData asks the
 * presenter to load the team for that value. The presenter answers through multiFissionOtherTeam
 * or multiFissionOtherTeamFail. On success the screen fills the header and grid, then rebuilds the
 * tab pager with one FissionsInviteTeamListOldFragment per tab, each given the same params and
 * identity level. The contact-service link becomes visible only if the service config request
 * succeeds.
 */
package com.hz.wzsdk.ui.ui.fragments.fission.old;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionTeamIncomeBean;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteTeamIncomeAdapter;
import com.lanmelor.FieldMarker;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FissionOtherTeamPresenter;
import com.lanmelor.FissionOtherTeamView;

public class FissionsInviteOtherTeamOldFragment extends BaseCoreFragment implements FissionOtherTeamView {

    private RelativeLayout mRlTitle;
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvContactService;
    private MultipleTextView mMtvAmount;
    private TextView mTvPhoto;
    private RecyclerView rv_list;
    private View line;
    private FissionsInviteTeamIncomeAdapter inviteTeamIncomeAdapter;
    /**
     * Read from the "params" argument in initView and passed unchanged to the presenter, to the
     * contact-info quick page, and to every tab fragment as its member id.
     */
    private String params;

    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;

    /**
     * Not assigned anywhere in this class, yet getData dereferences it, so it must be non-null by
     * the time initData runs.
     */
    @FieldMarker
    FissionOtherTeamPresenter presenter;


    /**
     * The attached bundle is empty, so this factory itself supplies no "params" value for initView
     * to read.
     */
    public static FissionsInviteOtherTeamOldFragment newInstance() {
        Bundle args = new Bundle();
        FissionsInviteOtherTeamOldFragment fragment = new FissionsInviteOtherTeamOldFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_other_team;
    }

    /**
     * Depends on params, which initView sets, so initView has to run before this.
     */
    @Override
    public void initData() {
        getData();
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
                // Besides opening the default service, each tap records a throttled stat event for
                // entering customer service from this page.
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变推广他人团队页面(进入 [链接地址])");
            }
        });
        mTvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the contact-info quick page for the same params this screen was loaded
                // with.
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_CONTACT_INFO", params);
            }
        });
    }

    @Override
    public void initView() {
        params = getSupportArguments().getString("params");
        mRlTitle = findViewById(R.id.rl_title);
        mIvBack = findViewById(R.id.iv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mTvContactService = findViewById(R.id.tv_contact_service);
        mMtvAmount = findViewById(R.id.mtv_amount);
        mTvPhoto = findViewById(R.id.tv_photo);
        rv_list = findViewById(R.id.rv_list);
        line = findViewById(R.id.line);
        // Income entries are laid out two per row.
        rv_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        inviteTeamIncomeAdapter = new FissionsInviteTeamIncomeAdapter();
        rv_list.setAdapter(inviteTeamIncomeAdapter);

        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.nsv_team);

        mViewPager.setNoScroll(false);
        // The contact link stays as the layout defines it unless this config request succeeds; on
        // error nothing changes.
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean info) {
                mTvContactService.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    private void getData() {
        // The loading indicator shown here is hidden by both presenter callbacks.
        showLoading(null);
        presenter.loadOtherTeam(params);
    }

    @Override
    public void multiFissionOtherTeam(MultiFissionTeamIncomeBean bean) {
        hideLoading(null);
        hideErrorView();
        // A null result only clears the loading and error states and leaves the header, grid and
        // tabs untouched.
        if (bean != null) {
            mTvTitle.setText(bean.getNickName() + "的团队");
            mMtvAmount.setContentText(bean.getTotalContribution());
            // The divider and grid are hidden for a null or empty list, but replaceAll still
            // receives that list.
            if (bean.getList() == null || bean.getList().size() == 0) {
                line.setVisibility(View.GONE);
                rv_list.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.VISIBLE);
            }
            inviteTeamIncomeAdapter.replaceAll(bean.getList());
            // Clearing before rebuilding keeps a repeated success callback from stacking a second
            // set of four tabs.
            mFragments.clear();
            // Tab indices 0 to 3 line up in order with the four entries of mTitles, and each index
            // is passed to the tab fragment as its list type.
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(0, params, bean.getIdentityLevel()));
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(1, params, bean.getIdentityLevel()));
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(2, params, bean.getIdentityLevel()));
            mFragments.add(FissionsInviteTeamListOldFragment.newInstance(3, params, bean.getIdentityLevel()));
            String[] mTitles = {"全部", "会员", "团长", "新用户"};
            TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(adapter);
            mTabLayout.setViewPager(mViewPager);
            // Keeping all four pages offscreen means each tab fragment stays alive, so each keeps
            // its loaded list while the user switches tabs.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mTabLayout.setCurrentTab(0);
        }
    }

    @Override
    public void multiFissionOtherTeamFail(String msg) {
        // Failure only toasts the message, and it offers no retry.
        hideLoading(null);
        hideErrorView();
        ToastUtils.toast(msg);
    }


}
