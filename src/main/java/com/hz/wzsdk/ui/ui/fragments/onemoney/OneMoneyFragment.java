package com.hz.wzsdk.ui.ui.fragments.onemoney;

import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.onemoney.OneMoneyConfigBean;
import com.hz.wzsdk.ui.entity.onemoney.OneMoneyRewardBean;
import com.hz.wzsdk.ui.ui.dialog.CommonSuccessTipsDialog;
import com.lanmelor.FieldMarker;
import com.lanmelor.OneMoneyPresenter;
import com.lanmelor.OneMoneyView;
import com.lanmelor.UserManager;

/**
 * 一元提现: the user's task earnings against the amount needed, and the button that applies for
 * the one-yuan withdrawal (once; the server answers 602007 while the task earnings are short).
 */
public class OneMoneyFragment extends BaseCoreFragment implements OneMoneyView {
    @FieldMarker
    private OneMoneyPresenter mPresenter;

    private TextView amountText;
    private TextView progressText;
    private TextView ruleText;
    private TextView withdrawButton;

    public static OneMoneyFragment newInstance() {
        return new OneMoneyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_one_money;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("一元提现");
        toolBar.setOnBackClickListener(v -> pop());
        amountText = findViewById(R.id.tv_amount);
        progressText = findViewById(R.id.tv_progress);
        ruleText = findViewById(R.id.tv_rule);
        withdrawButton = findViewById(R.id.tv_withdraw);
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadConfig();
    }

    @Override
    public void initListener() {
        withdrawButton.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            withdrawButton.setEnabled(false);
            mPresenter.applyWithdraw();
        });
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    @Override
    public void getOneMoneyCfgResult(OneMoneyConfigBean bean) {
        hideLoading();
        if (bean == null) {
            showErrorView(true);
            return;
        }
        amountText.setText(bean.getWithdrawAmount() + "元");
        progressText.setText("任务收益 " + bean.getTaskAmount() + "/" + bean.getTaskMinAmount() + "元");
        ruleText.setText(bean.getRule());
        showWithdrawn(bean.isWithdrawn());
    }

    private void showWithdrawn(boolean withdrawn) {
        withdrawButton.setEnabled(!withdrawn);
        withdrawButton.setText(withdrawn ? "已提现" : "立即提现");
    }

    @Override
    public void getOneMoneyApplyResult(OneMoneyRewardBean bean) {
        showWithdrawn(true);
        UserManager.getInstance().refreshUserInfo();
        new CommonSuccessTipsDialog(_mActivity, "提现成功", bean.getDesc()).show();
    }

    @Override
    public void onMoneyNotEnough() {
        withdrawButton.setEnabled(true);
        ToastUtils.toast("任务收益未达到提现要求，快去做任务吧");
    }

    @Override
    public void onRequestError(String msg) {
        withdrawButton.setEnabled(true);
        ToastUtils.toast(msg);
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        showErrorView(true);
    }
}
