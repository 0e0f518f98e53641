/*
 * Runs the gold-coin exchange screen: it loads the user's gold, the exchange rules and the
 * exchange records through the presenter, shows them, and sends a validated exchange request.
 * Results come back through the ExchangeView callbacks, which fill the shared fields
 * minExchangeGold, exchangeRate, goldUserHave and amountGold. The text watcher, the "all" button
 * and the exchange button all read those fields, so every amount is kept to a multiple of the
 * minimum and capped at the gold the user owns. The rules from the config must be stored before
 * the user's gold is applied. A bottom banner ad and a core-group entry are also set up here.
 */
package com.hz.wzsdk.ui.ui.fragments.exchange;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.ExchangeGoldBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.ExchangeConfigBean;
import com.hz.wzsdk.ui.entity.assets.GoldExchangeRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.exchange.GoldExchangeRecordAdapter;
import com.hz.wzsdk.ui.ui.dialog.ExchangeFailedDialog;
import com.hz.wzsdk.ui.ui.dialog.ExchangeSucceededDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.ExchangePresenter;
import com.lanmelor.FieldMarker;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.ExchangeView;
import com.lanmelor.UserManager;
import com.lanmelor.Task;
import com.lanmelor.AdCallback3;
import com.lanmelor.TaskRunner;

/**
 * 金币兑换页面
 */
public class ExchangeFragment extends MainHeaderFragment implements ExchangeView {


    private CustomToolBar toolBar;

    private ColourTextView ctvRuleOne;
    private ColourTextView ctvRuleThree;

    private ColourTextView ctvState;
    private EditText edExchangeNum;
    private ColourTextView ctvAll;
    private TextView btnExchange;

    private RollingMultipleTextView rmtGoldShow;
    private RollingMultipleTextView rmtExchangedShow;

    private ImageView ivMore;
    private ViewGroup rlContent;
    private RelativeLayout rlRecord;
    private TextView tvMore;
    private RecyclerView rcvRecord;
    private GoldExchangeRecordAdapter recordAdapter;
    /**
     * Wrapper for the banner slot; it is made visible only from onAdLoaded, while mAdBanner is the
     * container handed to showBannerAd.
     */
    private LinearLayout mLlAdBanner;
    private FrameLayout mAdBanner;
    private RelativeLayout mRlCoreGroupMain;//跳转核心群
    private TextView tv_coregroup_boldtitle;
    private TextView tv_coregroup_desc;


    //最小兑换个数
    private int minExchangeGold = 100;
    //兑换比例
    private float exchangeRate = 10000;
    //玩家可兑换的金币数
    private int amountGold;

    //玩家所拥有的金币数量
    private int goldUserHave;
    //已兑换平台金币的数量
    private int goldUserExchanged;


    /**
     * Asks QuickManager for a banner at the ScreenBottom place, drawn into mAdBanner; of all the
     * callbacks only onAdLoaded does anything.
     */
    private void loadBannerAd() {
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.ScreenBottom.getKey(), 0, new AdCallback3() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdShown(WzAdInfo info) {
            }

            @Override
            public void onAdLoadFailed(WZAdError error) {
            }

            @Override
            public void onAdCountDown(long millis) {
            }

            @Override
            public void onAdSkipped() {
            }

            @Override
            public void onAdLoaded() {
                // The wrapper is shown only once an ad has loaded, so a failed load leaves the
                // area as the layout declares it.
                mLlAdBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadTime(long millis) {
            }

            @Override
            public void onAdShowFailed(WZAdError error) {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }


    /**
     * Nothing in this class assigns it, so it must be non-null before getData, the exchange button
     * or onExchangeGold use it.
     */
    @FieldMarker
    private ExchangePresenter mPresenter;

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_exchange;
    }

    public static ExchangeFragment newInstance() {
        return new ExchangeFragment();
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean hasSpace() {
        return true;
    }

    /**
     * The loading overlay on rlContent is cleared again in onExchangePageDataResult or
     * onExchangePageDataError.
     */
    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(rlContent);
        getData();

    }

    /**
     * The three requests run in this order inside one task given to executeSerialIo, so they stay
     * off the main thread; their results arrive through the ExchangeView callbacks below.
     */
    public void getData() {
        TaskRunner.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... params) {
                mPresenter.getMineInfo();
                mPresenter.getExchangeConfig();
                mPresenter.getExchangeRecord();
            }
        });


    }

    @Override
    public void onSupportVisible(boolean toFront) {
        super.onSupportVisible(toFront);
        // All page data is fetched again whenever this is called with toFront false; with true
        // nothing is reloaded.
        if (!toFront) {
            getData();
        }
    }

    @Override
    public void initView() {
        super.initView();

        toolBar = findChildViewById(R.id.ctb_exchanged);
        rmtGoldShow = findChildViewById(R.id.rmt_gold_show);
        rmtExchangedShow = findChildViewById(R.id.rmt_exchanged_show);
        ivMore = findChildViewById(R.id.iv_more);
        rmtGoldShow.setNumberIndex(1);
        rmtExchangedShow.setNumberIndex(1);
        ctvRuleOne = findChildViewById(R.id.ctv_rule_one);
        ctvRuleThree = findChildViewById(R.id.ctv_rule_three);
        ctvState = findChildViewById(R.id.ctv_state);
        edExchangeNum = findChildViewById(R.id.ed_exchange_num);
        ctvAll = findChildViewById(R.id.ctv_all);
        btnExchange = findChildViewById(R.id.btn_exchange);
        rlContent = findChildViewById(R.id.rl_content);
        rlRecord = findChildViewById(R.id.rl_record);
        tvMore = findChildViewById(R.id.tv_more);
        rcvRecord = findChildViewById(R.id.rcv);
        recordAdapter = new GoldExchangeRecordAdapter(getActivity());
        rcvRecord.setAdapter(recordAdapter);
        rcvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        //加粗文字
        ((ColourTextView) (findViewById(R.id.ctv_please_input))).getPaint().setFakeBoldText(true);
        ((ColourTextView) (findViewById(R.id.ctv_soft_hit))).getPaint().setFakeBoldText(true);
        ((ColourTextView) (findViewById(R.id.ctv_ex_record))).getPaint().setFakeBoldText(true);
        mLlAdBanner = findChildViewById(R.id.ll_ad_banner);
        mAdBanner = findChildViewById(R.id.ad_banner);
        mRlCoreGroupMain = findChildViewById(R.id.rl_coregroup_main);
        tv_coregroup_boldtitle = findChildViewById(R.id.tv_coregroup_boldtitle);
        tv_coregroup_desc = findChildViewById(R.id.tv_coregroup_desc);
        // Called last because its load callback touches mLlAdBanner, which is only found just
        // above.
        loadBannerAd();
    }

    @Override
    public void initListener() {
        super.initListener();

        toolBar.setOnBackClickListener(view -> {
            // The keyboard is hidden before pop so it does not stay open after the fragment is
            // removed.
            KeyboardUtils.hideSoftInput(getActivity());
            pop();
        });
        toolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                QuickManager.INSTANCE.startWithAndroid(getContext(), "CUSTOMER_SERVICE", "");
            }
        });

        ivMore.setOnClickListener(view -> {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE_DETAIL");
        });

        rmtExchangedShow.setOnClickListener(view -> {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE_DETAIL");
        });


        edExchangeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the field resets the amount to 0 but returns before touching ctvState,
                // so the previous status text stays on screen.
                if (TextUtils.isEmpty(charSequence)) {
                    amountGold = 0;
                    return;
                }
                amountGold = Integer.parseInt(charSequence.toString());

                //首位是0时，去掉前导0
                if (charSequence.length() > 1 && Integer.parseInt(String.valueOf(charSequence.charAt(0))) == 0) {
                    edExchangeNum.setText(String.valueOf(amountGold));
                }
                if (minExchangeGold <= 0) return;
                // Amounts below the minimum show the "not per rule" message instead of a result.
                if (amountGold < minExchangeGold || exchangeRate <= 0) {
                    ctvState.setText(R.string.hzwz_text_exchange_not_per);
                    return;
                }
                // With minimum 100 and rate 10000, typing 500 shows 500 and 0.05 in the result
                // text, while 550 shows the "not per rule" message.
                if (amountGold % minExchangeGold == 0) {
                    ctvState.setText(String.format(getString(R.string.hzwz_text_exchange_result), amountGold, (float) amountGold / exchangeRate));
                } else {
                    ctvState.setText(R.string.hzwz_text_exchange_not_per);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Caps the input at what the user owns, rounded down to a multiple of the minimum.
                // With 1234 gold and a minimum of 100, typing 5000 becomes 1200. The setText call
                // runs the watcher again, and it stops there because 1200 is within the limit.
                // With 50 gold the amount becomes 0.
                if (amountGold > goldUserHave) {
                    amountGold = minExchangeGold > 0 ? goldUserHave / minExchangeGold * minExchangeGold : 0;
                    edExchangeNum.setText(String.valueOf(amountGold));
                }
            }
        });


        btnExchange.setOnClickListener(view -> {
            // Sends the request only for a positive multiple of the minimum that does not exceed
            // owned gold. For example, with 1234 gold and minimum 100, 1200 is sent, but 1250 or
            // 1300 shows the failure dialog. The amount is passed as a string.
            if (amountGold < minExchangeGold || amountGold > goldUserHave || goldUserHave == 0 || minExchangeGold <= 0 || amountGold % minExchangeGold != 0) {
                //兑换规则不符合
                ExchangeFailedDialog dialog = new ExchangeFailedDialog(getActivity());
                DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
                return;
            } else {
                mPresenter.exchangeGold("" + amountGold);
            }
        });
        ctvAll.setOnClickListener(view -> {
            // Fills in the largest multiple of the minimum that fits in the owned gold. Because
            // setText runs the watcher, the status line updates as well.
            amountGold = minExchangeGold > 0 ? goldUserHave / minExchangeGold * minExchangeGold : 0;
            edExchangeNum.setText(String.valueOf(amountGold));
        });
        tvMore.setOnClickListener(view -> {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE_DETAIL");
        });

        mRlCoreGroupMain.setOnClickListener(v -> {
            // Repeated fast taps are ignored so the dialog or page is not opened twice.
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            ContactServiceBean service = ContactServiceManager.getInstance().getServiceConfig(3);
            if (service != null) {
                String traceType;
                // Entrance type 1 opens the QR-code dialog; any other type opens the service URL
                // through JOIN_QQ_GROUP. The stat label records which entrance was used.
                if (service.getEntranceType() == 1) {
                    traceType = "二维码";
                    showJoinWxGroupDialog(service);

                } else {
                    traceType = "链接地址";
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JOIN_QQ_GROUP", service.getUrl());
                }
                DelayPutStatHelper.getInstance()
                        .putThrottled("Group_EnterCore", "金币兑换-兑换页(进入 [" + traceType + "])");

            }

        });
    }

    private void showJoinWxGroupDialog(ContactServiceBean service) {
        JoinWxGroupDialog joinWxGroupDialog = new JoinWxGroupDialog(getActivity());
        // The dialog is only given the QR image path from the service config and is then queued
        // with DialogQueueManager.
        joinWxGroupDialog.setImagePath(service.getQrCode());
        DialogQueueManager.INSTANCE.addTask(getActivity(), joinWxGroupDialog, true);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // MineInfo events update the balance display and the prefilled amount using the current
        // minimum, without reloading the exchange config.
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
    }

    /**
     * Stores the raw balances in the fields that validation uses, then shows shortened numbers.
     * Values above 1,000,000 are divided by 10000 and get the "w+金币" suffix, so 1,234,567 shows as
     * 123 w+金币, while exactly 1,000,000 is shown in full with "金币".
     */
    private void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        //赋值全局变量
        this.goldUserHave = mineInfo.getGold();
        this.goldUserExchanged = mineInfo.getExchangeGold();


        int userGoldHave = this.goldUserHave;
        int userGoldExchanged = this.goldUserExchanged;


        if (goldUserHave > 1000000) {
            userGoldHave = userGoldHave / 10000;
        }

        if (goldUserExchanged > 1000000) {
            userGoldExchanged = userGoldExchanged / 10000;
        }

        rmtGoldShow.runWithAnimation(String.valueOf(userGoldHave));
        rmtExchangedShow.runWithAnimation(String.valueOf(userGoldExchanged));

        if (goldUserHave > 1000000) {
            rmtGoldShow.setSuffixText("w+金币");
        } else {
            rmtGoldShow.setSuffixText("金币");
        }

        if (goldUserExchanged > 1000000) {
            rmtExchangedShow.setSuffixText("w+金币");
        } else {
            rmtExchangedShow.setSuffixText("金币");
        }

        // Prefills the input with the largest exchangeable multiple, for example 1200 for 1234
        // gold at minimum 100. The setText call also runs the text watcher, which updates the
        // status text.
        int amount = minExchangeGold > 0 ? this.goldUserHave / minExchangeGold * minExchangeGold : 0;
        amountGold = amount;
        edExchangeNum.setText(String.valueOf(amountGold));

        ContactServiceManager.getInstance().requestServiceConfig(3, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onSuccess(ContactServiceBean config) {
                // The core-group entry appears only when the config sets a positive income
                // threshold and the user's platform total reward has reached it. Nothing here
                // hides it again, and the button title and description keep their layout text when
                // the config leaves them empty.
                if (config.getCoreIncome() > 0 && mineInfo.getPlatTotalReward() >= config.getCoreIncome()) {
                    mRlCoreGroupMain.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(config.getBtnName())) {
                        tv_coregroup_boldtitle.setText(config.getBtnName());
                    }

                    if (!TextUtils.isEmpty(config.getDesce())) {
                        tv_coregroup_desc.setText(config.getDesce());
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }


    @Override
    public void onExchangePageDataError() {
        // Both loading indicators are cleared before the error view is shown over the content.
        hideLoading(rlContent);
        hideLoading();
        showErrorView(rlContent);

    }

    @Override
    public void onExchangePageDataResult(MineInfo mineInfo, ExchangeConfigBean config) {
        hideLoading(rlContent);
        hideLoading();
        hideEmptyView(rlContent);
        hideErrorView(rlContent);

        // updateMineInfo runs after the new rate and minimum are stored, so its prefill and
        // rounding use the minExchangeGold from this config.
        this.exchangeRate = config.getExcRate();
        this.minExchangeGold = config.getMinExcGold();

        // Non-positive config values fall back to the field defaults, so the rounding in
        // updateMineInfo and the rule texts always get positive numbers.
        if (exchangeRate <= 0) exchangeRate = 10000;
        if (minExchangeGold <= 0) minExchangeGold = 100;
        updateMineInfo(mineInfo);

        // The rate is cast to int for display, so a fractional rate such as 10000.5 is shown as
        // 10000.
        ctvRuleOne.setText(String.format(getString(R.string.hzwz_text_exchange_rule1), (int) exchangeRate));
        ctvRuleThree.setText(String.format(getString(R.string.hzwz_text_exchange_rule3), minExchangeGold));

    }


    @Override
    public void onExchangeGold(ExchangeGoldBean bean) {
        // The success dialog is queued with the amount the server returns for display. After that,
        // user info is refreshed and only the record list is reloaded, not the config.
        ExchangeSucceededDialog dialog = new ExchangeSucceededDialog(getActivity(), bean.getShowAmount());
        DialogQueueManager.INSTANCE.addTask(getActivity(), dialog);

        UserManager.getInstance().refreshUserInfo();
        mPresenter.getExchangeRecord();
    }


    @Override
    public void onExchangeRecord(GoldExchangeRecordListBean recordList) {
        // A null list hides the whole record section; otherwise the adapter's items are replaced
        // by the new list.
        if (recordList == null) {
            rlRecord.setVisibility(View.GONE);
        } else {
            rlRecord.setVisibility(View.VISIBLE);
            recordAdapter.replaceAll(recordList.getList());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initView created the adapter;
        // destroyAd is left to the adapter to handle for the ads its rows hold.
        if (recordAdapter != null) {
            recordAdapter.destroyAd();
        }

        // showChap is called on the host activity each time this fragment is destroyed.
        DialogApi.getInstance().showChap(_mActivity);
    }
}
