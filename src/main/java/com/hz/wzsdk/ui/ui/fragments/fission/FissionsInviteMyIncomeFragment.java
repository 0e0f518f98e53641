/*
 * Shows the user's multi-level fission income screen: yesterday, today and total amounts, an
 * optional invite-task share row, a two-tab pager of income lists, a bottom banner ad and a
 * contact-service button. initView binds the views, starts the banner load, builds the tabs and
 * asks ContactServiceManager whether to reveal the service button. initData calls getData, which
 * sends requests through the two presenters. Their results come back through the MultiFissionView
 * and FissionMoneyView callbacks, which either fill the labels or toast the failure message. The
 * divide-model list is cached in a static field, fetched only while it is still null, and passed
 * to the search dialog opened from the second tab.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.adapter.base.TabPagerAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionDivideModelBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyIncomeBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.ui.dialog.FissionsInviteSearchDialog;
import com.lanmelor.AdCallback3;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionMoneyPresenter;
import com.lanmelor.MultiFissionPresenter;
import com.lanmelor.MultiFissionView;
import com.lanmelor.FissionMoneyView;

import java.util.List;

/**
 * 邀请 -- 我的收益
 */
public class FissionsInviteMyIncomeFragment extends BaseCoreFragment implements MultiFissionView, FissionMoneyView {

    private ImageView mIvBack;
    private TextView mTvContactService;
    private SlidingTabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private TextView mTvSearch;
    private TextView mTvYesterdayAmount;
    private TextView mTvTodayAmount;
    private TextView mTvTotalAmount;
    private LinearLayout mLlAd;
    @FieldMarker
    MultiFissionPresenter presenter;
    @FieldMarker
    FissionMoneyPresenter myMoneyPresenter;
    /**
     * Static, so the list outlives this fragment and is shared by every instance; nothing here
     * resets it to null once it has been set.
     */
    private static List<MultiFissionDivideModelBean> divideModelBean;
    private LinearLayout mLlInviteNewTaskDivideAmt;
    private TextView mTvInviteNewTaskDivideAmt;
    private FrameLayout mAdContainer;

    /**
     * Returns the shared cache, which is null until a non-null divide-model response arrives;
     * callers receive it as is.
     */
    public static List getDivideModelBean() {
        return divideModelBean;
    }

    public static TextView getTvContactService(FissionsInviteMyIncomeFragment fragment) {
        return fragment.mTvContactService;
    }

    public static LinearLayout getLlAd(FissionsInviteMyIncomeFragment fragment) {
        return fragment.mLlAd;
    }

    /**
     * The arguments bundle is empty; the fragment needs no input.
     */
    public static FissionsInviteMyIncomeFragment newInstance() {
        Bundle args = new Bundle();
        FissionsInviteMyIncomeFragment fragment = new FissionsInviteMyIncomeFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_my_income_new;
    }

    @Override
    public void initView() {
        mIvBack = findViewById(R.id.iv_back);

        mTvContactService = findViewById(R.id.tv_contact_service);

        mTabLayout = findViewById(R.id.tab_layout);
        mTvSearch = findViewById(R.id.tv_search);
        mViewPager = findViewById(R.id.nsv_income);

        mTvYesterdayAmount = findViewById(R.id.tv_yesterdayAmount);
        mTvTodayAmount = findViewById(R.id.tv_todayAmount);
        mTvTotalAmount = findViewById(R.id.tv_totalAmount);

        mViewPager.setNoScroll(true);

        // ll_ad wraps the ad container; it is only made visible once an ad loads.
        mLlAd = findViewById(R.id.ll_ad);
        mAdContainer = findViewById(R.id.ad_container);

        // 加载Banner广告
        loadBannerAd();

        // Clearing first keeps the inherited list from collecting duplicate pages if initView runs
        // again.
        mFragments.clear();
        // The arguments 0 and 1 match the title order: page 0 is the daily bill and page 1 is the
        // share details, so both arrays must stay the same length.
        mFragments.add(FissionsInviteMyIncomeListFragment.newInstance(0));
        mFragments.add(FissionsInviteMyIncomeListFragment.newInstance(1));
        String[] titles = {"日账单", "分成明细"};
        mViewPager.setAdapter(new TabPagerAdapter<>(getChildFragmentManager(), mFragments, titles));
        mTabLayout.setViewPager(mViewPager);
        // A limit equal to the page count (2) keeps both list fragments alive while the user
        // switches tabs, so neither one is rebuilt.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mTabLayout.setCurrentTab(0);

        // The button is revealed only on success; onError leaves it as the layout declares.
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean serviceBean) {
                mTvContactService.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String error) {

            }
        });

        mLlInviteNewTaskDivideAmt = findViewById(R.id.ll_inviteNewTaskDivideAmt);
        mTvInviteNewTaskDivideAmt = findViewById(R.id.tv_inviteNewTaskDivideAmt);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 联系客服
                ContactServiceManager.getInstance().openDefaultService();
                // The statistic is recorded through the throttled path after the service screen is
                // opened.
                DelayPutStatHelper.getInstance().putThrottled(
                        "Group_EnterCustomerService",
                        "多级裂变推广我的收益页面(进入 [链接地址])"
                );
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The search entry belongs to the share-details page, so it is hidden on page 0
                // and shown for any other page.
                if (position == 0) {
                    getTvSearch(FissionsInviteMyIncomeFragment.this).setVisibility(View.GONE);
                } else {
                    getTvSearch(FissionsInviteMyIncomeFragment.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the static cache, which is still null if the divide-model
                // request has not returned or gave nothing.
                FissionsInviteSearchDialog dialog = new FissionsInviteSearchDialog(FissionsInviteMyIncomeFragment.this._mActivity, FissionsInviteMyIncomeFragment.getDivideModelBean());
                dialog.show();
            }
        });
    }

    private void getData() {
        // getData dereferences both presenters, so they must be non-null by the time initData
        // runs. Income and money are re-requested on every call.
        presenter.requestMyIncome();
        myMoneyPresenter.requestMultiFissionMoney();
        // The divide model is requested only until a non-null list is cached. A later fragment
        // instance in the same process then skips the request.
        if (divideModelBean == null) {
            presenter.requestDivideModel();
        }
    }

    @Override
    public void multiFissionMyIncome(MultiFissionMyIncomeBean multiFissionMyIncomeBean) {
        if (multiFissionMyIncomeBean != null) {
            // isEmpty treats null and "" alike, so either value hides the whole row rather than
            // showing a blank amount.
            if (TextUtils.isEmpty(multiFissionMyIncomeBean.getInviteNewTaskDivideAmt())) {
                mLlInviteNewTaskDivideAmt.setVisibility(View.GONE);
            } else {
                mLlInviteNewTaskDivideAmt.setVisibility(View.VISIBLE);
                mTvInviteNewTaskDivideAmt.setText(multiFissionMyIncomeBean.getInviteNewTaskDivideAmt());
            }
        }
    }

    @Override
    public void multiFissionMyIncomeFail(String message) {
        // A failure only shows the message; any earlier values stay on screen.
        ToastUtils.toast(message);
    }

    @Override
    public void multiFissionDivideModelBean(List<MultiFissionDivideModelBean> multiFissionDivideModelBean) {
        if (multiFissionDivideModelBean != null) {
            // A null response is ignored, so the cache keeps its previous value and getData will
            // ask again next time.
            divideModelBean = multiFissionDivideModelBean;
        }
    }

    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean) {
        if (multiFissionMyMoneyBean != null) {
            // Yesterday and today get a leading "+" while the total does not; for example, a
            // yesterday amount of 1.50 is shown as "+1.50".
            mTvYesterdayAmount.setText("+" + multiFissionMyMoneyBean.getYesterdayAmount());
            mTvTodayAmount.setText("+" + multiFissionMyMoneyBean.getTodayAmount());
            mTvTotalAmount.setText(multiFissionMyMoneyBean.getTotalAmount());
        }
    }

    @Override
    public void multiFissionMyMoneyFail(String message) {
        // As with income, a failure leaves the three amount labels unchanged.
        ToastUtils.toast(message);
    }

    /**
     * 加载Banner广告
     */
    private void loadBannerAd() {
        // Only onAdLoaded has an effect: it reveals ll_ad. Every other callback is empty, so on an
        // error or failure the wrapper keeps its layout visibility.
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdContainer, AdPlaceEnum.ScreenBottom.getKey(), 0, new AdCallback3() {
            @Override
            public void onAdLoaded() {
                // 广告加载成功
                FissionsInviteMyIncomeFragment.getLlAd(FissionsInviteMyIncomeFragment.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdReady(WzAdInfo adInfo) {
                // 广告加载成功后的数据
            }

            @Override
            public void onAdExposed(long loadTime) {
                // 广告展示
            }

            @Override
            public void onAdClicked() {
                // 广告点击
            }

            @Override
            public void onAdShow() {
                // 广告重新展示
            }

            @Override
            public void onAdClosed() {
                // 广告关闭
            }

            @Override
            public void onAdRewarded(long loadTime) {
                // 广告奖励
            }

            @Override
            public void onAdError(WZAdError error) {
                // 广告错误
            }

            @Override
            public void onAdFailed(WZAdError error) {
                // 广告加载失败
            }
        });
    }

    /**
     * Static accessor that the page-change listener uses to reach this fragment's search view.
     */
    public static TextView getTvSearch(FissionsInviteMyIncomeFragment fissionsInviteMyIncomeFragment) {
        return fissionsInviteMyIncomeFragment.mTvSearch;
    }
}
