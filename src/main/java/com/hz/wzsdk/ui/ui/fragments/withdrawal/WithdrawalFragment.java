/*
 * Runs the balance and withdrawal screen, which shows account figures, a grid of withdrawal
 * amounts, an action button for the selected amount and a list of past withdrawals. getData runs
 * three presenter loads one after another on an IO task, and the presenter answers through the
 * WithdrawalView callbacks, which keep the config, node list and account info in fields and redraw
 * the views. The grid item whose select flag is set in mConfigBean drives both the button label in
 * refreshWithdrawBtn and the branch taken in withdrawal, and both also read mNodeListBean. For
 * that reason, each callback reruns the button refresh with whatever data has arrived so far. A
 * withdrawal result shows a dialog or toast chosen by its code, and a successful one reloads the
 * page.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.entity.dialog.WithdrawalRecommendBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalFailedDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalPoorDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalModeGradAdapter;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalRecordAdapter;
import com.hz.wzsdk.ui.ui.dialog.WithdrawalFailedReasonDialog;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.RiskControlManager;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;
import com.lanmelor.WithdrawalPresenter;
import com.lanmelor.WithdrawalView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 提现界面
 */
public class WithdrawalFragment extends MainHeaderFragment implements WithdrawalView {

    private ViewGroup mMainView;
    private CustomToolBar mToolBar;
    private SwipeRefreshLayout mSwipe;
    /**
     * Shows the available balance; updateMineInfo sets it to the cash amount and then animates it
     * to cash plus the money value of the gold.
     */
    private RollingMultipleTextView mRmtvAvailableAmount;
    private RollingMultipleTextView mRmtvWithdrawn;
    /**
     * Shows the raw gold count; its unit is set to 0 in initView, while the three money fields use
     * 2.
     */
    private RollingMultipleTextView mRmtvGold;
    private RollingMultipleTextView mRmtvCash;
    private GridView mGridView;
    /**
     * Clicks go through onClick, which ignores fast double taps before calling withdrawal.
     */
    private RelativeLayout mBtnWithdrawal;
    private ImageView ivWithDrawal;
    /**
     * Holds the target-app icon; refreshWithdrawBtn shows it only for items whose isAssign is 2.
     */
    private ViewGroup ivWithDrawalLayout;
    private TextView tvWithDrawal;
    private TextView tvMore;
    private TextView mTvTips;
    private MultipleTextView mTvCheckPending;

    private WithdrawalModeGradAdapter mAdapter;
    private ImageView mIvArrow;
    private LinearLayout mLlWxInfo;
    private ColourTextView mCtvWxNick;
    /**
     * The latest page config from the presenter, which stays null until the first page result
     * arrives. Its list is sorted by amount and also backs the grid, and each item's select flag
     * is the only record of which option the user picked.
     */
    private WithdrawalConfigBean mConfigBean;

    /**
     * The last account info passed to updateMineInfo. It is read by the wx click handler, the
     * failure dialogs and the core-group banner callback, and it stays null until the first page
     * result or MineInfo event.
     */
    private MineInfo mMineInfo;

    @FieldMarker
    private WithdrawalPresenter mPresenter;

    private RelativeLayout rlRecord;
    private RecyclerView rcvRecord;
    private WithdrawalRecordAdapter recordAdapter;
    /**
     * Cached by getOneMoneyItem, so repeated calls return the same instance and its select flag
     * keeps its state.
     */
    private WithdrawalConfigBean.WithdrawalModeBean mOneMoneyBean;
    /**
     * Node app list used by refreshWithdrawBtn and withdrawal when the selected item's app node
     * type is 1. While it is null, both fall back to the download path.
     */
    private WithdrawalNodeListBean mNodeListBean;
    private RelativeLayout mRlCoreGroupMain;
    /**
     * Layout has a core-group banner that updateMineInfo shows only when the contact config's
     * income threshold is met.
     */
    private TextView mTvCoreGroupClose;

    private TextView tv_coregroup_boldtitle;
    private TextView tv_coregroup_desc;


    @Override
    public void onFirstLoadRemoteData() {
        // The base class runs first, then the loading overlay covers mMainView until
        // onWithdrawalPageDataResult or onWithdrawalPageError hides it.
        super.onFirstLoadRemoteData();
        /********* 加载数据 ********/
        showLoading(mMainView);
        getData();
    }

    /**
     * Queues the page data, node list and record loads as one serial IO task. Pull to refresh,
     * returning to the page, a successful withdrawal, wx binding and the failed dialog's confirm
     * all reload through here.
     */
    private void getData() {
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... objects) {
                mPresenter.loadWithdrawalPageData();
                mPresenter.loadWithdrawalNodeList();
                mPresenter.loadWithdrawalRecord();
            }
        });
    }
    @Override
    public int getChildLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    public void initView() {
        super.initView();
        mMainView = findChildViewById(R.id.main_view);
        mToolBar = findChildViewById(R.id.ctb_withdrawal);
        mSwipe = findChildViewById(R.id.srl_withdrawal);
        mRmtvCash = findChildViewById(R.id.rmtv_amount);
        // Number index and unit are set on each rolling field before any value is animated into
        // it.
        mRmtvCash.setNumberIndex(1);
        mBtnWithdrawal = findChildViewById(R.id.btn_withdrawal);
        ivWithDrawal = findChildViewById(R.id.iv_withdrawal);
        ivWithDrawalLayout = findChildViewById(R.id.iv_withdrawal_layout);
        tvWithDrawal = findChildViewById(R.id.tv_withdrawal);
        mRmtvAvailableAmount = findChildViewById(R.id.ctv_available_amount);

        mRmtvAvailableAmount.setNumberIndex(1);
        mRmtvAvailableAmount.setUnit(2);

        mRmtvGold = findChildViewById(R.id.rmtv_gold);
        mRmtvGold.setNumberIndex(1);
        mRmtvGold.setUnit(0);

        mRmtvWithdrawn = findChildViewById(R.id.rmtv_withdrawn);
        mRmtvWithdrawn.setNumberIndex(1);
        mRmtvWithdrawn.setUnit(2);

        mRmtvCash.setUnit(2);
        mGridView = findChildViewById(R.id.gv_grade);
        mLlWxInfo = findChildViewById(R.id.ll_wx_info);
        TextView tvWxHint = findChildViewById(R.id.ctv_wx_desc);
        tvWxHint.setOnClickListener(this);
        mIvArrow = findChildViewById(R.id.iv_arrow);
        mCtvWxNick = findChildViewById(R.id.ctv_wx_nickname);
        mTvTips = findChildViewById(R.id.tv_tips);

        // A transparent selector hides the default grid press highlight, so only the adapter's own
        // drawing of the select flag marks the chosen amount.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new WithdrawalModeGradAdapter(getContext());
        mGridView.setAdapter(mAdapter);

        rlRecord = findChildViewById(R.id.rl_record);
        tvMore = findChildViewById(R.id.tv_more);
        rcvRecord = findChildViewById(R.id.rcv);
        recordAdapter = new WithdrawalRecordAdapter(getActivity());
        rcvRecord.setAdapter(recordAdapter);
        // Records are listed vertically, and the adapter is filled in onWithdrawalRecordResult.
        rcvRecord.setLayoutManager(new LinearLayoutManager(getContext()));

        mTvCheckPending = findChildViewById(R.id.mtv_check_pending);
        mTvCoreGroupClose = findChildViewById(R.id.tv_coregroup_close);
        mRlCoreGroupMain = findChildViewById(R.id.rl_coregroup_main);
        tv_coregroup_boldtitle = findChildViewById(R.id.tv_coregroup_boldtitle);
        tv_coregroup_desc = findChildViewById(R.id.tv_coregroup_desc);

        // These three headers come from findViewById rather than findChildViewById and get fake
        // bold drawn by their paint.
        ColourTextView mTvSelectMoney = findViewById(R.id.ctv_select_money);
        mTvSelectMoney.getPaint().setFakeBoldText(true);

        ColourTextView mTvWarmHit = findViewById(R.id.ctv_warm_hit);
        mTvWarmHit.getPaint().setFakeBoldText(true);

        ColourTextView mTvWdRecord = findViewById(R.id.ctb_wd_record);
        mTvWdRecord.getPaint().setFakeBoldText(true);

        // Checks the core-group dialog once when the view is built; a deferred one is shown later
        // in onSupportVisible.
        CoreGroupManager.getInstance().checkAndShow(_mActivity, 2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        // Tapping the withdrawn total opens the withdrawal detail route, the same one as the
        // "more" link on the record list.
        mRmtvWithdrawn.setOnClickListener(v -> {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWA_DETAIL");
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the config list directly, so it relies on the grid showing that same
                // list in the same order after the sort in onWithdrawalPageDataResult.
                WithdrawalConfigBean.WithdrawalModeBean item = mConfigBean.getList().get(position);

                //先判断是否走路由，否则走原提现流程
                if (mPresenter.isRouteMode(item)) {
                    //路由类型走路由逻辑
                    QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
                    return;
                } else {
                    //其他提现类型走原逻辑
                    for (int i = 0; i < mConfigBean.getList().size(); i++) {
                        if (i == position) {
                            mConfigBean.getList().get(i).setSelect(true);
                        } else {
                            mConfigBean.getList().get(i).setSelect(false);
                        }
                    }
                    //刷新adapter
                    mAdapter.replaceAll(mConfigBean.getList());
                    // Sets the button straight from the tapped item. refreshWithdrawBtn below runs
                    // right after and may replace this with a node-app or plain label.
                    if (item.getIsAssign() == 2) {
                        ivWithDrawalLayout.setVisibility(View.VISIBLE);
                        GlideUtils.with(getActivity(), item.getTarAppIconUrl(), ivWithDrawal, 4);
                        // The label prefix is chosen by whether the target package is installed:
                        // "打开" (open) if it is, "下载" (download) if it is not.
                        String action = AppUtils.isInstallApp(item.getTargetAppPackageName()) ? "打开" : "下载";
                        tvWithDrawal.setText(action + item.getTargetAppName() + "提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                    } else {
                        ivWithDrawalLayout.setVisibility(View.GONE);
                        tvWithDrawal.setText("立即提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg);
                    }

                    refreshWithdrawBtn(item);
                }
            }
        });
        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView iv) {
                pop();
            }
        });
        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                QuickManager.INSTANCE.startWithAndroid(getContext(),"CUSTOMER_SERVICE");
            }
        });
        // A pull reloads all three sources, and the spinner stops in the page result or page error
        // callback.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();

            }
        });
        mBtnWithdrawal.setOnClickListener(this);
        mLlWxInfo.setOnClickListener(this);
        // Both the status icon and the second tip text of a record row open the same
        // failure-reason dialog.
        recordAdapter.setOnItemChildClickListener(R.id.iv_status, new RVAdapter.OnItemChildClickListener<WithdrawalRecordListBean.WithdrawalRecordBean>() {
            @Override
            public void onItemChildClick(View view, WithdrawalRecordListBean.WithdrawalRecordBean item, int position) {
                showFailDialog(view, item);
            }
        });
        recordAdapter.setOnItemChildClickListener(R.id.tv_tips2, new RVAdapter.OnItemChildClickListener<WithdrawalRecordListBean.WithdrawalRecordBean>() {
            @Override
            public void onItemChildClick(View view, WithdrawalRecordListBean.WithdrawalRecordBean item, int position) {
                showFailDialog(view, item);

            }
        });
        (findChildViewById(R.id.tv_withdrawal_invite)).setOnClickListener(this);
        tvMore.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getContext(),"WITHDRAWA_DETAIL"));

        // Opens the core group through contact config 3. Entrance type 1 shows a QR-code dialog,
        // and any other type opens the config URL through the group route. A throttled stat
        // records which kind was used, and nothing happens while the config is still null.
        mRlCoreGroupMain.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }
            ContactServiceBean contactServiceBean = ContactServiceManager.getInstance().getServiceConfig(3);
            if (null != contactServiceBean) {
                String eventLabel = "";
                if (contactServiceBean.getEntranceType() == 1) {
                    showJoinWxGroupDialog(contactServiceBean);
                    eventLabel ="二维码";
                } else {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity,"JOIN_QQ_GROUP", contactServiceBean.getUrl());
                    eventLabel ="链接地址";
                }
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCore", "余额提现-提现页(进入 [" + eventLabel +"])");
            }
        });
    }
    /**
     * Builds a fixed one-yuan withdrawal item the first time it is called and returns the same
     * object afterwards. Its funcType, isAssign and needCheck values are set here rather than
     * taken from the server config.
     */
    private WithdrawalConfigBean.WithdrawalModeBean getOneMoneyItem() {
        if (null == mOneMoneyBean) {
            mOneMoneyBean = new WithdrawalConfigBean.WithdrawalModeBean();
            mOneMoneyBean.setAmount(1.0f);
            mOneMoneyBean.setDesc("直接提现");
            mOneMoneyBean.setFuncOpt("ONE_MONEY");
            mOneMoneyBean.setFuncType(2);
            mOneMoneyBean.setIsAssign(1);
            mOneMoneyBean.setIsNeedCheck(2);
            mOneMoneyBean.setName("一元提现");
            mOneMoneyBean.setRemark("一元提现");
        }

        return mOneMoneyBean;
    }

    /**
     * Marks the first non-route item as selected and sizes the button for it. If every item is a
     * route item, nothing is selected and the button is left as it was. It runs before the list is
     * sorted, so the chosen item is the first eligible one in server order, which may not be the
     * cheapest.
     */
    private void initWithdrawalConfig(WithdrawalConfigBean bean) {
        //默认选择一项
        for (int i = 0; i < bean.getList().size(); i++) {
            if (mPresenter.isRouteMode(bean.getList().get(i))) continue;

            bean.getList().get(i).setSelect(true);
            refreshWithdrawBtn(bean.getList().get(i));
            break;
        }
    }

    /**
     * Sets the icon, label and background of the withdraw button for one item. Items whose
     * isAssign is not 2 get the plain "立即提现" button. Items whose isAssign is 2 and whose app node
     * type is not 1 show their own target app with an open or download prefix. Node-type items
     * walk the checks below in order and stop at the first match.
     */
    private void refreshWithdrawBtn(WithdrawalConfigBean.WithdrawalModeBean item) {
        if (item.getIsAssign() == 2) {
            if (item.getAppNodeType() != null && item.getAppNodeType() == 1) {
                // With no node list yet, it falls back to the item's own target app.
                // onWithdrawalNodeListResult reruns this once the list arrives.
                if (null == mNodeListBean || mNodeListBean.getList() == null || mNodeListBean.getList().size() <= 0) {
                    ivWithDrawalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.with(getActivity(), item.getTarAppIconUrl(), ivWithDrawal, 4);
                    String action = AppUtils.isInstallApp(item.getTargetAppPackageName()) ? "打开" : "下载";
                    tvWithDrawal.setText(action + item.getTargetAppName() + "提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                    return;
                }
                //如果是自己 直接打开
                if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) {
                    ivWithDrawalLayout.setVisibility(View.GONE);
                    tvWithDrawal.setText("立即提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg);
                    return;
                }
                //如果已经在节点中 直接打开
                String isExistWz = mNodeListBean.isExistPackage(mContext.getPackageName());
                if (!TextUtils.isEmpty(isExistWz)) {
                    ivWithDrawalLayout.setVisibility(View.GONE);
                    tvWithDrawal.setText("立即提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg);
                    return;
                }
                //已安装第一个安装的应用
                WithdrawalNodeListBean.NodeListItemBean nodeListItemBean = mNodeListBean.hasInstallPackage();
                if (null != nodeListItemBean) {
                    ivWithDrawalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.with(getActivity(), nodeListItemBean.getAppIcon(), ivWithDrawal, 4);
                    String action = "打开";
                    tvWithDrawal.setText(action + nodeListItemBean.getAppName() + "提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                    return;
                }
                // Next in line is the node entry found by findWzPackage, labelled for download; it
                // is looked up twice, once for the test and once for use.
                if (mNodeListBean.findWzPackage() != null) {
                    nodeListItemBean = mNodeListBean.findWzPackage();
                    ivWithDrawalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.with(getActivity(), nodeListItemBean.getAppIcon(), ivWithDrawal, 4);
                    String action = "下载";
                    tvWithDrawal.setText(action + nodeListItemBean.getAppName() + "提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                    return;
                }
                //取第一个
                nodeListItemBean = mNodeListBean.getList().get(0);
                ivWithDrawalLayout.setVisibility(View.VISIBLE);
                GlideUtils.with(getActivity(), nodeListItemBean.getAppIcon(), ivWithDrawal, 4);
                String action = "下载";
                tvWithDrawal.setText(action + nodeListItemBean.getAppName() + "提现");
                mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
                return;
            }
            ivWithDrawalLayout.setVisibility(View.VISIBLE);
            GlideUtils.with(getActivity(), item.getTarAppIconUrl(), ivWithDrawal, 4);
            String action = AppUtils.isInstallApp(item.getTargetAppPackageName()) ? "打开" : "下载";
            tvWithDrawal.setText(action + item.getTargetAppName() + "提现");
            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg_ff5656);
        } else {
            ivWithDrawalLayout.setVisibility(View.GONE);
            tvWithDrawal.setText("立即提现");
            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r20_bg);
        }

    }

    private void showFailDialog(View view, WithdrawalRecordListBean.WithdrawalRecordBean item) {
        // Only statuses 3 and 1 that carry a description open the reason dialog. It first hides
        // the tip in the same row by looking up tv_tips2 through the tapped view's parent, so both
        // clickable children must share one parent.
        if ((item.getStatus() == 3 || item.getStatus() == 1) && !TextUtils.isEmpty(item.getDesc())) {
            ((View) view.getParent()).findViewById(R.id.tv_tips2).setVisibility(View.GONE);
            WithdrawalFailedReasonDialog withdrawalFailedReasonDialog = new WithdrawalFailedReasonDialog(getActivity(), item.getDesc());
            DialogQueueManager.INSTANCE.addTask(getActivity(), withdrawalFailedReasonDialog, true);
        }
    }

    /**
     * Shows the QR code from the contact config in a queued dialog instead of opening a link.
     */
    private void showJoinWxGroupDialog(ContactServiceBean contactServiceBean) {
        JoinWxGroupDialog joinWxGroupDialog = new JoinWxGroupDialog(getActivity());
        joinWxGroupDialog.setImagePath(contactServiceBean.getQrCode());
        DialogQueueManager.INSTANCE.addTask(getActivity(), joinWxGroupDialog, true);
    }

    @SuppressLint("SetTextI18n")
    private void updateMineInfo(MineInfo info) {
        // Null info is ignored, so the previous figures and mMineInfo stay as they were.
        if (null == info) return;

        mMineInfo = info;

        // Two integer steps turn gold into money. With gold 12345, coin is 12345 / 100 = 123,
        // because the integer division drops 45, and actualRmbUnit is 123 / 100f = 1.23. A cash
        // amount of 5.0 then animates the available field from 5.0 up to about 6.23.
        int coin = info.getGold() / 100;

        float amount = info.getAmount();

        float actualRmbUnit = coin / 100f;

        mRmtvAvailableAmount.setContentText(String.valueOf(amount));
        mRmtvAvailableAmount.runWithAnimation(String.valueOf(amount + actualRmbUnit));
        mRmtvWithdrawn.runWithAnimation(String.valueOf(info.getWithdrawAmount()));
        mRmtvGold.runWithAnimation(String.valueOf(info.getGold()));
        mRmtvCash.runWithAnimation(String.valueOf(info.getAmount()));

        // A wxBind of 0 shows the go-bind prompt and the arrow. Any other value shows the nickname
        // and hides the arrow.
        if (info.getWxBind() == 0) {
            mCtvWxNick.setText(ResUtils.getString(R.string.hzwz_text_go_bind));
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_ff6d));
            mIvArrow.setVisibility(View.VISIBLE);
        } else {
            mCtvWxNick.setText(info.getNickName());
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_484d));
            mIvArrow.setVisibility(View.GONE);
        }

        // The pending-review line is shown only for a positive check amount, and zero or negative
        // hides it.
        if (info.getCheckAmount() > 0f) {
            mTvCheckPending.setVisibility(View.VISIBLE);
            mTvCheckPending.setContentText(String.valueOf(info.getCheckAmount()));
        } else {
            mTvCheckPending.setVisibility(View.GONE);
        }
        // Each update requests contact config 3 again. The callback reads the mMineInfo field, not
        // the info argument, so it uses whatever info is newest when the reply arrives. Errors are
        // ignored, and the banner is only ever made visible here, never hidden.
        ContactServiceManager.getInstance().requestServiceConfig(3, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onError(String error) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ContactServiceBean bean) {
                // The banner needs a positive income threshold that the platform total reward has
                // reached. For example, a threshold of 100 shows for a reward of 100 or more and
                // stays hidden at 99.
                if (bean.getCoreIncome() > 0 && mMineInfo.getPlatTotalReward() >= bean.getCoreIncome()) {
                    mRlCoreGroupMain.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getBtnName())) {
                        tv_coregroup_boldtitle.setText(bean.getBtnName());
                    }
                    if (!TextUtils.isEmpty(bean.getDesce())) {
                        tv_coregroup_desc.setText(bean.getDesce());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The checks below are separate ifs rather than else-ifs, so each one tests the same view
        // id independently.
        if (v.getId() == R.id.tv_withdrawal_invite) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(),"INVITE_FRIEND_ACTIVITY");
        }
        if (v.getId() == R.id.btn_withdrawal) {
            if(ClickUtils.isFastDoubleClick(v)) return;
            withdrawal();
        }
        if (v.getId() == R.id.ll_wx_info || v.getId() == R.id.ctv_wx_desc) {
            // With no account info yet, or wxBind equal to 1, this opens the real-name dialog.
            // Otherwise it starts the WeChat binding route and reloads the page on success, so the
            // new nickname appears.
            if (null == mMineInfo || mMineInfo.getWxBind() == 1) {
                DialogManager.getInstance().showWxRealNameDialog(_mActivity);
            } else {
                QuickManager.INSTANCE.startWithAndroid(getActivity(),"OPERATE_BIND_WECHAT", null, new QuickManager.QuickCallback() {
                    @Override
                    public void onSuccess(String reward) {
                        getData();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        ToastUtils.toast( msg);
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onAdInfo(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onRewardStatus(boolean isCompleted) {

                    }

                });
            }
        }
    }

    /**
     * Runs the withdraw button's action for the selected config item. It stops early for a flagged
     * device or a missing or empty config, and then branches on the item's isAssign and app node
     * type.
     */
    private void withdrawal() {
        if (RiskControlManager.getInstance().hasNoWithdrawFlag()) {  //禁止提现设备，提示不让提现
            ToastUtils.toast("此设备异常，不允许提现");
            return;
        }
        // At least one entry is required. An empty list is treated as nothing selected.
        if (null == mConfigBean || mConfigBean.getList().size() == 0) {
            ToastUtils.toast(R.string.hzwz_tips_withdrawal_not_select);
            return;
        }
        List<WithdrawalConfigBean.WithdrawalModeBean> list = mConfigBean.getList();
        // Starts from the first item, and the loop stops at the first selected one. If none is
        // selected, the loop runs to the end and leaves bean as the last item; for example, three
        // unselected items send item 3.
        WithdrawalConfigBean.WithdrawalModeBean bean = list.get(0);

        for (int i = 0; i < mConfigBean.getList().size(); i++) {
            bean = mConfigBean.getList().get(i);
            if (bean.isSelect()) {
                break;
            }
        }
        // An isAssign of 1 withdraws in place with the item's withdraw id and the config's scheme
        // id. An isAssign of 2 may hand off to another app instead, and any other value only shows
        // a toast.
        if (bean.getIsAssign() == 1) {
            withdrawal(bean.getWithdrawId(), mConfigBean.getSchemeId());
        } else if (bean.getIsAssign() == 2) {
            if (bean.getAppNodeType() != null && 1 == bean.getAppNodeType()) {
                //自己直接提现
                if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) {
                    withdrawal(bean.getWithdrawId(), mConfigBean.getSchemeId());
                    return;
                }

                if (null == mNodeListBean || mNodeListBean.getList() == null || mNodeListBean.getList().size() <= 0) {
                    QuickManager.INSTANCE.startWithAndroid(getActivity(),"WZ_DOWNLOAD");
                    return;
                }
                //如果已经在节点中 直接提现
                String isExistWz = mNodeListBean.isExistPackage(mContext.getPackageName());
                if (!TextUtils.isEmpty(isExistWz)) {
                    withdrawal(bean.getWithdrawId(), mConfigBean.getSchemeId());
                    return;
                }
                //已经安装 列表中的应用

                String pkgName = mNodeListBean.isInstallPackage();
                if (!TextUtils.isEmpty(pkgName)) {
                    AppUtils.launchApp(pkgName);
                    return;
                }
                //无法提现 全部引导下载自己
                QuickManager.INSTANCE.startWithAndroid(getActivity(),"WZ_DOWNLOAD");
            } else {
                // Launches the target app when it is installed; otherwise opens its download URL
                // and tells the user to withdraw inside that app. An empty package name or URL
                // stops with a backend-data toast.
                if (AppUtils.isInstallApp(bean.getTargetAppPackageName())) {
                    if (TextUtils.isEmpty(bean.getTargetAppPackageName())) {
                        ToastUtils.toast("后端数据错误:code 1");
                        return;
                    }
                    AppUtils.launchApp(bean.getTargetAppPackageName());
                } else {
                    if (TextUtils.isEmpty(bean.getTargetAppDownloadUrl())) {
                        ToastUtils.toast("后端数据错误:code 2");
                        return;
                    }
                    download(bean.getTargetAppDownloadUrl());
                    ToastUtils.toast("下载即可在app内提现");
                }
            }
        } else {
            ToastUtils.toast("后端数据错误");
        }
    }

    /**
     * Opens a download URL in whatever browsable activity handles a VIEW intent. It does nothing
     * when no activity resolves, and any exception is printed and swallowed.
     */
    public void download(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            // NEW_TASK lets the intent start from mContext, which may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.BROWSABLE");
            intent.setData(uri);
            ResolveInfo resolveActivity = mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (null != resolveActivity) {
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both in-place withdrawal paths go through here to the presenter, and the outcome returns in
     * onWithdrawalResult.
     */
    private void withdrawal(int id, int schemeId) {
        mPresenter.withdraw(id, schemeId);
    }

    @Override
    public boolean hasSpace() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases ads held by record rows, then asks the dialog API to show its follow-up for the
        // activity as the page closes.
        if (recordAdapter != null) {
            recordAdapter.destroyAd();
        }
        DialogApi.getInstance().showChap(_mActivity);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Account updates posted as events take the same path as the page result, so figures, wx
        // state and banner stay in step with it.
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
    }

    @Override
    public void onWithdrawalPageDataResult(MineInfo info, WithdrawalConfigBean withdrawalConfigBean) {
        // Clears every loading state: the general loader, the one on mMainView, the swipe spinner
        // and any earlier error view.
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        hideErrorView(mMainView);
        updateMineInfo(info);
        // Selection is set before sorting, so the select flag moves with its item when the sort
        // reorders the list.
        mConfigBean = withdrawalConfigBean;
        initWithdrawalConfig(mConfigBean);

        if (TextUtils.isEmpty(withdrawalConfigBean.getRule())) {
            mTvTips.setVisibility(View.GONE);
        } else {
            mTvTips.setVisibility(View.VISIBLE);
            // Turns a literal backslash-n pair in the rule text into a real line break, so "a\nb"
            // as sent in the data shows on two lines.
            mTvTips.setText(withdrawalConfigBean.getRule().replace("\\n", "\n"));
        }
        // Sorts by amount, smallest first. The float difference is mapped to -1, 0 or 1 so that
        // equal amounts compare as 0.
        Collections.sort(mConfigBean.getList(), new Comparator<WithdrawalConfigBean.WithdrawalModeBean>() {
            @Override
            public int compare(WithdrawalConfigBean.WithdrawalModeBean item, WithdrawalConfigBean.WithdrawalModeBean item1) {
                float diff = item.getAmount() - item1.getAmount();
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }
                return 0;

            }
        });

        // The grid receives the sorted list, which is the same list the item click handler indexes
        // by position.
        mAdapter.replaceAll(withdrawalConfigBean.getList());
    }

    @Override
    public void onWithdrawalResult(boolean isSuccess, boolean isEarnWithdrawal, String result, String code) {
        AdDialog dialog = null;
        if (isSuccess) {
            getData();
            if (isEarnWithdrawal) {
                dialog = new WithdrawalSuccessDialog(getActivity(), result, code, getString(R.string.hzwz_text_withdrawal_success_desc));
            } else {
                dialog = new EarnWithdrawalSuccessDialog(getActivity(), result, code);
            }
        } else {
            if (TextUtils.equals(code, "600012")) {
                dialog = new WithdrawalPoorDialog(getActivity());
            } else if (TextUtils.equals(code, "600013")) {
                ToastUtils.toast(result);
            } else if (TextUtils.equals(code, "200090")) {
                DialogManager.getInstance().showWithdrawAccountError(_mActivity, 1);
            } else if (TextUtils.equals(code, "200097")) {
                mPresenter.loadWithdrawalFailRecommend();
            } else if (TextUtils.equals(code, "200098")) {
                mPresenter.loadWithdrawalPageData();
            }else if(mMineInfo!=null&&(mMineInfo.getWxBind()==1)){
                dialog = new WithdrawalFailedReasonDialog(getActivity(), result);
            }else {

                // This branch is reached only when mMineInfo is null or wxBind is not 1, so the
                // flag passed here evaluates false. Confirming the dialog reloads the page.
                dialog = new WithdrawalFailedDialog(getActivity(), mMineInfo != null && (mMineInfo.getWxBind() == 1));
                ((WithdrawalFailedDialog) dialog).setCallback(new WithdrawalFailedDialog.Callback2() {
                    @Override
                    public void onConfirm() {
                        getData();
                    }
                });
            }
        }
        if (null != dialog)
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog, true);
    }

    @Override
    public void onWithdrawalFailRec(WithdrawalRecommendBean withdrawalRecommendBean) {
        // A null recommendation is dropped; otherwise the dialog manager shows it for the
        // activity.
        if (null != withdrawalRecommendBean) {
            DialogManager.getInstance().showWithdrawalRecommend(_mActivity, withdrawalRecommendBean);
        }
    }

    @Override
    public void onWithdrawalNodeListResult(WithdrawalNodeListBean bean) {
        // A null result keeps the previous node list. A new list reruns the button refresh for the
        // selected item, which covers a node list that arrives after the page config. Before any
        // config exists it only stores the list.
        if(null==bean) return;
        mNodeListBean = bean;
        WithdrawalConfigBean.WithdrawalModeBean item = null;
        if (null != mConfigBean && mConfigBean.getList() != null) {
            for (int i = 0; i < mConfigBean.getList().size(); i++) {
                WithdrawalConfigBean.WithdrawalModeBean selectedItem = mConfigBean.getList().get(i);
                if (selectedItem.isSelect()) {
                    item = selectedItem;
                    break;
                }
            }
            if (item != null)
                refreshWithdrawBtn(item);
        }
    }

    @Override
    public void onWithdrawalPageError() {
        // Stops both loaders and the swipe spinner and shows the error view over mMainView. The
        // figures and grid from the last success are left in place.
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        showErrorView(mMainView);
    }

    @Override
    public void onWithdrawalRecordResult(WithdrawalRecordListBean bean) {
        // A null result hides the whole record section, and a non-null one shows it and replaces
        // the adapter's rows.
        if(bean==null){
            rlRecord.setVisibility(View.GONE);
        }else {
            rlRecord.setVisibility(View.VISIBLE);
            recordAdapter.replaceAll(bean.getList());
        }
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        // Each visit posts the money-page-show stat right away.
        DelayPutStatHelper.getInstance().putAndFlush(
                DelayPutStatHelper.DelayPutStatMnum.MONEY_PAGE_SHOW.key
                , "", true);

        // The first visit is loaded by onFirstLoadRemoteData, so only later visits reload here,
        // which keeps the first show from loading twice.
        if (!isFirst) {
            getData();
        }

        // Shows any core-group dialog left pending by checkAndShow each time the page becomes
        // visible.
        CoreGroupManager.getInstance().showPendingDialog();
    }
}
