/*
 * Hosts the withdrawal record screen as two tabs over child list fragments created with arguments
 * 0 and 1: the record list and the pending-invoice list. Each time visibility is reported, it asks
 * the presenter for a list. The result is used only to put a pending-invoice count into the second
 * tab's title. The contact service entry appears only when the service config request succeeds.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListBean;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.MultiFissionWithdrawalListPresenter;
import com.lanmelor.MultiFissionWithdrawalListView;

//多级裂变邀请 - 提现记录
public class FissionsInviteWithdrawalRecordFragment extends BaseCoreFragment implements
        MultiFissionWithdrawalListView {

    /**
     * Annotated and never assigned in this class. onSupportVisible calls it directly.
     */
    @FieldMarker
    MultiFissionWithdrawalListPresenter presenter;

    private ImageView ivBack;
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private TextView mTvContactService;

    //标题栏
    private String title1 = "提现记录";
    /**
     * Replaced with the counted title whenever a non-null list result arrives.
     */
    private String title2 = "待上传发票";
    private String[] titles = {title1, title2};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_withdrawal_record;
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.nsv_withdraw);
        mTvContactService = (TextView) findViewById(R.id.tv_contact_service);
        mViewPager.setNoScroll(false);
        // Clearing the inherited list first keeps a repeated initView from adding a second pair of
        // pages.
        mFragments.clear();
        mFragments.add(FissionsInviteWithdrawalRecordListFragment.newInstance(0));
        mFragments.add(FissionsInviteWithdrawalRecordListFragment.newInstance(1));
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), mFragments, titles));

        mTabLayout.setViewPager(mViewPager);
        //加载两个界面  两个页面的数据就都刷新了
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setCurrentTab(0);

        // 客服配置可用时才显示联系客服入口
        ContactServiceManager.getInstance().requestServiceConfig(6,
                new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean contactServiceBean) {
                mTvContactService.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fast second tap is ignored, so pop runs only once.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                pop();
            }
        });

        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same guard stops one quick double tap from opening the service and logging
                // the stat twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变推广提现记录页面(进入 [链接地址])");
            }
        });

    }

    @Override
    public void multiFissionWithdrawalList(MultiFissionInviteWithdrawalListBean bean) {
        // A null bean changes nothing. The count comes from the first list item's invoiceNum, so 3
        // gives 待上传发票(3), and an empty or null list restores the plain title on tab index 1.
        if (bean != null) {
            // 第二个标签显示待上传发票数量
            if (bean.getList() != null && bean.getList().size() > 0) {
                title2 = "待上传发票(" + bean.getList().get(0).getInvoiceNum() + ")";
            } else {
                title2 = "待上传发票";
            }
            ((TextView) mTabLayout.getTabView(1).findViewById(R.id.tv_tab_title)).setText(title2);
        }
    }

    /**
     * A failed request leaves the tab title as it was.
     */
    @Override
    public void multiFissionWithdrawalListFail(String msg) {

    }

    /**
     * Left empty because loading happens in onSupportVisible.
     */
    @Override
    public void initData() {
    }

    public static FissionsInviteWithdrawalRecordFragment newInstance() {
        Bundle args = new Bundle();
        FissionsInviteWithdrawalRecordFragment fragment = new FissionsInviteWithdrawalRecordFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
          // Runs on every call regardless of isVisible, with arguments "", 1 and 2, so the count
          // refreshes each time the screen is shown again.
          presenter.requestWithdrawalList("", 1, 2);
    }
}
