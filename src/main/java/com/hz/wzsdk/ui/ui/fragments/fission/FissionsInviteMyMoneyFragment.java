/*
 * Shows the user's multi-level fission earnings page: yesterday's, today's, total and withdrawable
 * amounts, with a bottom banner ad and links to income records, withdrawal, withdrawal records and
 * customer service. initView finds all views, then starts a banner ad load and a service-config
 * request whose success reveals both contact-service labels. initData shows loading and asks the
 * presenter for the amounts, and the presenter answers through multiFissionMyMoney or
 * multiFissionMyMoneyFail. Both of those clear the loading and empty states. The listeners and
 * callbacks dereference fields that only initView assigns, so initView must have run first.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FissionMoneyPresenter;
import com.lanmelor.AdCallback3;
import com.lanmelor.FissionMoneyView;

/**
 * @描述 多级裂变推广我的钱页面
 */
public class FissionsInviteMyMoneyFragment extends BaseCoreFragment implements FissionMoneyView {

    private TextView mTvWithdrawRecord;
    private TextView mTvYesterdayAmount;
    private TextView mTvTodayAmount;
    private TextView mTvTotalAmount;
    private TextView mTvAvailableWithdrawal;
    private TextView mTvSendWithdraw;
    private TextView mTvContactService;
    private LinearLayout mLlAd;
    private FrameLayout mAdContainer;
    private TextView mTvContactService2;
    private TextView mTvIncomeRecord;

    @FieldMarker
    FissionMoneyPresenter presenter;
    private ImageView mIvBack;

    /**
     * Attaches an empty Bundle through addSupportArguments; this class reads no arguments back.
     */
    public static FissionsInviteMyMoneyFragment newInstance() {
        Bundle args = new Bundle();
        FissionsInviteMyMoneyFragment fragment = new FissionsInviteMyMoneyFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_my_money;
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each click handler first drops repeated taps that ClickUtils.isFastDoubleClick flags for
        // the view, so a quick double tap opens one screen, not two.
        mTvIncomeRecord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Navigation goes through QuickManager with a string key instead of starting a
                // fragment directly, so the key must be one that QuickManager recognises.
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_MY_INCOME");
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
        // Both contact-service labels do the same thing: they open the default service and record
        // a throttled stat event. Editing one handler means editing the other to keep them
        // matching.
        mTvContactService.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance()
                    .putThrottled("Group_EnterCustomerService", "多级裂变推广我的钱包页面(进入 [链接地址])");
            }
        });
        mTvContactService2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance()
                    .putThrottled("Group_EnterCustomerService", "多级裂变推广我的钱包页面(进入 [链接地址])");
            }
        });
        mTvSendWithdraw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_WITHDRAWAL");
            }
        });
        mTvWithdrawRecord.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "FISSION_INVITATION_WITHDRAWAL_RECORD");
            }
        });
    }

    @Override
    public void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvWithdrawRecord = (TextView) findViewById(R.id.tv_withdraw_record);
        mTvYesterdayAmount = (TextView) findViewById(R.id.tv_yesterdayAmount);
        mTvTodayAmount = (TextView) findViewById(R.id.tv_todayAmount);
        mTvTotalAmount = (TextView) findViewById(R.id.tv_totalAmount);
        mTvAvailableWithdrawal = (TextView) findViewById(R.id.tv_availableWithdrawal);
        mTvSendWithdraw = (TextView) findViewById(R.id.tv_send_withdraw);
        mTvContactService = (TextView) findViewById(R.id.tv_contact_service);
        mLlAd = (LinearLayout) findViewById(R.id.ll_ad);
        mAdContainer = (FrameLayout) findViewById(R.id.ad_container);

        mTvContactService2 = (TextView) findViewById(R.id.tv_contact_service2);
        mTvIncomeRecord = (TextView) findViewById(R.id.tv_income_record);

        // The ad load and the service-config request start only after every view is found, because
        // their callbacks touch mLlAd, mTvContactService and mTvContactService2.
        loadBannerAd();
        // Passes 6 as given. Only success makes the two contact labels visible; onError does
        // nothing, so they keep whatever visibility the layout sets.
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean bean) {
                mTvContactService.setVisibility(View.VISIBLE);
                mTvContactService2.setVisibility(View.VISIBLE);
            }
            @Override
            public void onError(String msg) {
            }
        });
    }

    private void getData() {
        // Loading stays on screen until the presenter calls back into multiFissionMyMoney or
        // multiFissionMyMoneyFail, since both of them hide it.
        showLoading(null);
        presenter.requestMultiFissionMoney();
    }

    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean) {
        // A null bean still clears the loading and empty states but leaves the four amount labels
        // unchanged.
        hideLoading(null);
        hideEmptyView();
        if (multiFissionMyMoneyBean != null) {
            // Yesterday's and today's amounts get a leading plus sign, so a value "1.50" reads
            // "+1.50". The total and withdrawable amounts are shown exactly as returned.
            mTvYesterdayAmount.setText("+" + multiFissionMyMoneyBean.getYesterdayAmount());
            mTvTodayAmount.setText("+" + multiFissionMyMoneyBean.getTodayAmount());
            mTvTotalAmount.setText(multiFissionMyMoneyBean.getTotalAmount());
            mTvAvailableWithdrawal.setText(multiFissionMyMoneyBean.getAvailableWithdrawal());
        }
    }

    @Override
    public void multiFissionMyMoneyFail(String msg) {
        // Failure only clears the loading and empty states. msg is not shown, so the page keeps
        // whatever amounts it last displayed.
        hideLoading(null);
        hideEmptyView();
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        if (!isSupportVisible){
            presenter.requestMultiFissionMoney();
        }
    }

    private void loadBannerAd() {
        // Requests a banner for the ScreenBottom place into mAdContainer, with 0 passed as given.
        // Only onAdLoaded acts, by revealing the mLlAd wrapper. Every other callback is empty, so
        // after an error, render failure or timeout the wrapper keeps its layout visibility.
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdContainer, AdPlaceEnum.ScreenBottom.getKey(), 0, new AdCallback3() {
            @Override
            public void onAdLoaded() {
                mLlAd.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdError(WZAdError adError) {

            }

            @Override
            public void onAdReady(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onAdExposed() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdTick(long millisUntilFinished) {

            }

            @Override
            public void onAdTimeout(long timeout) {

            }

            @Override
            public void onAdRenderFail(WZAdError adError) {

            }
        });
    }

}
