/*
 * Drives a sign-in and task screen: a five-slot sign-in reward strip with its sign conditions, a
 * one-row list of other apps' sign tasks, a daily task list and an achievement task list, stacked
 * in one scroll column under a three-tab header. initView binds views and adapters and calls
 * getData, which asks the SignTaskPresenter to refresh for the stored nodesType. The SignTaskView
 * callbacks then fill the adapters, show or hide each section and its tab, and call checkTitle.
 * Row clicks lead into handleTaskListAction and QuickManager, while claims, sign rewards and task
 * swaps end by calling getData again. The highlighted tab and the scroll position are kept in step
 * through updateTitleUi, lastTitle and the short isClickTitle window.
 */
package com.hz.wzsdk.nodes.common.ui.daily;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ChangeTaskBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;
import com.hz.wzsdk.core.ui.adapter.EarnSignAdapter;
import com.hz.wzsdk.core.ui.adapter.EarnSignTaskAdapter;
import com.hz.wzsdk.core.ui.adapter.EarnSignTaskMoreAdapter;
import com.hz.wzsdk.ui.ui.adapter.earn.EarnDailyTaskAdapter;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.hz.wzsdk.core.ui.dialog.NodeMoreSignDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalToBalanceDialog;
import com.hz.wzsdk.nodes.common.R;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzLogger;
import com.lanmelor.LoopRewardManager;
import com.lanmelor.ConfigDefaults;
import com.lanmelor.SignTaskPresenter;
import com.lanmelor.DensityUtils;
import com.lanmelor.SignTaskView;
import com.lanmelor.TaskManager4;
import com.lanmelor.EventDispatcher;
import com.lanmelor.UserManager;
import com.lanmelor.RiskControlManager;
import com.lanmelor.Task;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.GuideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * As a SignTaskView it is driven through the update, reward and sign-change callbacks below. Those
 * callbacks write to views found in initView without null checks, so they must not arrive before
 * initView has run.
 */
public class NodesDailyFragment extends BaseCoreFragment implements SignTaskView {
    /**
     * Every request this fragment makes goes through this presenter: the full refresh,
     * sign-condition submission, sign reward collection, watch-video task report and sign task
     * swap.
     */
    @FieldMarker
    private SignTaskPresenter mPresenter;
    /**
     * Set by a tab tap until its RxTimerUtils timer fires. While it is set, the scroll listener
     * returns at once, so the scrollTo done by updateTitleUi cannot re-pick a tab halfway through
     * the jump.
     */
    private boolean isClickTitle;
    private boolean isRefresh;
    /**
     * Daily task list adapter. mAchieveAdapter is the same class, built with the achievement key
     * instead, so both share row layout and the tv_operate child id.
     */
    private EarnDailyTaskAdapter mAdapter;
    private EarnSignAdapter mEarnSignAdapter;
    private EarnSignTaskAdapter mEarnSignTaskAdapter;
    private EarnSignTaskMoreAdapter mEarnSignTaskMoreAdapter;
    private EarnDailyTaskAdapter mAchieveAdapter;
    /**
     * Copy of the last todaySignStatus passed to updateSignUi.
     */
    private int mSignStatus = 0;
    /**
     * Set only when the sign config has at least one sign condition. The sign-condition,
     * sign-reward and sign-change submissions read its signCfgId, so before that they either toast
     * an error or are never offered.
     */
    private SignListBean mSignListBean;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRvSignList;
    private RecyclerView mRvSignTask;
    private RecyclerView mRvSignTaskMore;
    private RecyclerView mRvTask;
    private RecyclerView mRvAchieveTask;
    private RelativeLayout mRlShine;
    private RelativeLayout mRlStatus;
    private LinearLayout mLlDailyTitle;
    private TextView mTvStatus;
    private ColourTextView mCtvSignTitle;
    private ColourTextView mSignTaskTitle;
    private View mSignTaskTitleLine;
    private View mRlMoreTitle;
    private TextView mTvTitleSignTask;
    private TextView mTvTitleDailyTask;
    private TextView mTvTitleAchieveTask;
    private LinearLayout mLlContent;
    private TextView mTvMoreSign;
    private LinearLayout mLlTitle;
    private NestedScrollView mNestedScrollView;
    private LinearLayout mLlAchieveTitle;
    private View mLayoutSign;
    /**
     * Last bean passed to updateSignUi, stored even when it is null or empty. updateSignList reads
     * it to keep the sign tab visible when the other-app list is empty.
     */
    private SignListBean signListBean;
    /**
     * SPUtils key for the count of successful task actions. It starts at 0 and is reset to 1 by
     * the first daily or achievement success of a new day.
     */
    private final String watchVideoMaxNum = "watch_video_max_num";
    /**
     * SPUtils key for the time of that last daily reset. It defaults to 0L, which
     * DateUtils.isToday treats as not today, so the first success triggers a reset.
     */
    private final String watchVideoMaxNumTime = "watch_video_max_num_time";
    private TextView mTvBack;
    private LinearLayout mLlNodeSignTask;
    private GuideCaseView guideCaseView;
    /**
     * Read from the "nodesType" argument in initView and passed unchanged to every refresh.
     */
    private int nodesType;
    private TextView mTvTitle;
    /**
     * Tab shown as selected, 1 sign, 2 daily, 3 achievement. It starts at 0, so the first
     * updateTitleUi call always applies its styling.
     */
    private int lastTitle = 0;

    /**
     * Puts nodesType into the support arguments under the same "nodesType" key that initView reads
     * back through getArguments. A fragment made without this gets 0.
     */
    public static NodesDailyFragment newInstance(int nodesType) {
        NodesDailyFragment nodesDailyFragment = new NodesDailyFragment();
        Bundle args = new Bundle();
        args.putInt("nodesType", nodesType);
        nodesDailyFragment.addSupportArguments(args);
        return nodesDailyFragment;
    }

    /**
     * Opens the reward notice dialog with loading shown. Loading is cleared on a result or a
     * reward, and a dismissal shows loading again and reloads, so any claimed reward appears in
     * the refreshed lists.
     */
    private void showRewardNotice(String reportParams) {
        showLoading();
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), reportParams, 2, true, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public boolean onNoticeResult(RewardNoticeBean bean) {
                // Both hideLoading forms are called because this fragment opens loading both with
                // showLoading() and with showLoading(null).
                hideLoading();
                hideLoading(null);
                // Returning true hands the notice result back to DialogManager as handled.
                return true;
            }

            @Override
            public void onReward(BonusResultBean bun) {
                hideLoading();
                hideLoading(null);
            }

            @Override
            public void onDialogDismiss() {
                // Reload after every dismissal, whether or not a reward was granted.
                showLoading();
                getData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nodes_daily;
    }

    @Override
    public void initView() {
        // Without arguments nodesType stays 0 and that value is what getData sends.
        if (getArguments() != null) {
            nodesType = getArguments().getInt("nodesType");
        }
        // The isRegistered check keeps repeated initView calls from registering the fragment with
        // EventDispatcher twice.
        if (!EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().register(this);
        }
        mSwipe = findViewById(R.id.nodes_daily_swipe);
        mNestedScrollView = findViewById(R.id.nsv_earn);
        mLayoutSign = findViewById(R.id.layout_sign);
        mSignTaskTitleLine = mLayoutSign.findViewById(R.id.view_line);
        mSignTaskTitle = mLayoutSign.findViewById(R.id.ctv_title);
        mRvSignList = findViewById(R.id.rv_sign_list);
        mRvSignTask = findViewById(R.id.rv_sign_task);
        mRvSignTaskMore = findViewById(R.id.rv_sign_task_more);
        mRlShine = findViewById(R.id.rl_shine);
        mCtvSignTitle = findViewById(R.id.ctv_layout_earn_sign_task_title);
        mRlStatus = findViewById(R.id.rl_layout_earn_sign_task_status);
        mTvStatus = findViewById(R.id.tv_layout_earn_sign_task_status);
        mRlMoreTitle = findViewById(R.id.rl_more_title);
        mLlTitle = findViewById(R.id.ll_title);
        mTvTitleSignTask = findViewById(R.id.tv_title_sign_task);
        mTvTitleDailyTask = findViewById(R.id.tv_title_daily_task);
        mTvTitleAchieveTask = findViewById(R.id.tv_title_achieve_task);
        mTvMoreSign = findViewById(R.id.tv_more_sign);
        mLlContent = findViewById(R.id.ll_content);
        mLlNodeSignTask = findViewById(R.id.ll_node_sign_task);
        mTvBack = findViewById(R.id.tv_back);
        mTvTitle = findViewById(R.id.tv_title);
        mEarnSignAdapter = new EarnSignAdapter();
        mRvSignList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mRvSignList.setAdapter(mEarnSignAdapter);
        // Adds a dp_15 left gap before every reward slot but the first. With the five slots built
        // by dealWithSignList, that gives four gaps.
        mRvSignList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildPosition(view);
                if (pos == 0) return;
                outRect.left = (int) ResUtils.getDimens(R.dimen.dp_15);
            }
        });
        // A sign condition is submitted with the signCfgId from the last non-empty sign config.
        // Until updateSignUi has stored one, a tap only shows an error toast.
        mEarnSignTaskAdapter = new EarnSignTaskAdapter(new EarnSignTaskAdapter.OnSignConditionListener() {
            @Override
            public void onSignCondition(SignListBean.SignCond bean) {
                if (mSignListBean != null) {
                    mPresenter.submitSignCondition(mSignListBean.getSignCfgId(), bean.getSignCondId());
                } else {
                    ToastUtils.toast("数据异常，请重试");
                }
            }
        });
        mRvSignTask.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvSignTask.setAdapter(mEarnSignTaskAdapter);
        mEarnSignTaskMoreAdapter = new EarnSignTaskMoreAdapter();
        mRvSignTaskMore.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvSignTaskMore.setAdapter(mEarnSignTaskMoreAdapter);
        ((ColourTextView) mLayoutSign.findViewById(R.id.ctv_title)).getPaint().setFakeBoldText(true);
        mLlDailyTitle = findViewById(R.id.ll_daily_title);
        mRvTask = findViewById(R.id.rv_nodes_daily_task);
        mLlAchieveTitle = findViewById(R.id.ll_achieve_title);
        mRvAchieveTask = findViewById(R.id.rv_nodes_achieve_task);
        // These keys are the same taskType strings that the row click handlers pass to
        // handleTaskListAction for the two lists.
        mAdapter = new EarnDailyTaskAdapter("COOLING_DAILY_TASKS");
        mAchieveAdapter = new EarnDailyTaskAdapter("ACHIEVEMENT_TASKS");
        mRvTask.setLayoutManager(new LinearLayoutManager(mContext));
        mRvTask.setAdapter(mAdapter);
        mRvAchieveTask.setLayoutManager(new LinearLayoutManager(mContext));
        mRvAchieveTask.setAdapter(mAchieveAdapter);
        // The first refresh runs only after every adapter exists, because the result callbacks
        // call replaceAll on them.
        getData();

        // SDK type 3 shows the back text, which exits the SDK, in place of the title. Other types
        // hide the back text but keep its space by using INVISIBLE.
        if (WZSDK.getSdkType() == 3) {
            mTvBack.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.INVISIBLE);
        } else {
            mTvBack.setVisibility(View.INVISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvMoreSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new NodeMoreSignDialog on each tap.
                NodeMoreSignDialog dialog = new NodeMoreSignDialog(_mActivity);
                dialog.show();
            }
        });

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSDK();
            }
        });
        // The adapter reports a status text for the sign button. Non-empty text is shown in the
        // status bubble, and empty text hides the bubble with INVISIBLE, so it keeps its layout
        // space.
        mEarnSignAdapter.setOnBtnStatusListener(new EarnSignAdapter.OnBtnStatusListener() {
            @Override
            public void onBtnClick(View v) {

            }

            @Override
            public void onBtnStatusChanged(String text) {
                if (!TextUtils.isEmpty(text)) {
                    mRlStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText(text);
                } else {
                    mRlStatus.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A pull to refresh only calls getData. The spinner is stopped by the update callbacks
        // through setRefreshing(false).
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // Daily task row button: the row status picks the action.
        mAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<DailyOrAchieveBean>() {
            @Override
            public void onItemChildClick(View view, DailyOrAchieveBean entity, int position) {
                if (entity == null) return;
                // 1 runs the task, 2 claims its reward, 3 only toasts that it is done, -1 opens
                // the row's funcOpt with QuickManager, and -2 opens a QQ group or a WeChat group
                // dialog. Any other status does nothing.
                switch (entity.getStatus()) {
                    case 1:
                        // If a PRODUCT_DETAIL task's target app is already installed, it is
                        // launched and the method returns before handleTaskListAction.
                        if (TextUtils.equals(entity.getFuncOpt(), "PRODUCT_DETAIL")
                                && !TextUtils.isEmpty(entity.getTargetAppPackageName())
                                && AppUtils.isInstallApp(entity.getTargetAppPackageName())) {
                            AppUtils.launchApp(entity.getTargetAppPackageName());
                            return;
                        } else {
                            if ("PRODUCT_DETAIL".equals(entity.getFuncOpt())) {
                                // The install stat is sent only for PRODUCT_DETAIL tasks whose app
                                // is not installed, and it is tagged with the daily task location.
                                PutStatHelper.getInstance().enterWithLoc(entity.getTargetAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_DAILY_TASK.index);
                            }
                        }
                        // useType 2 marks a daily task. handleTaskListAction uses it to decide
                        // whether the daily watch counter may be reset.
                        handleTaskListAction(view, entity.getFuncType(), entity.getFuncOpt(), entity.getFuncParam(), entity.getTaskKey(), 2, "COOLING_DAILY_TASKS");
                        break;
                    case 2:
                        // A blocked device gets a toast and no claim.
                        if (RiskControlManager.getInstance().isNoDailyTaskBlocked()) {
                            ToastUtils.toast("此设备异常，无法领取奖励");
                            return;
                        }
                        // The report params are the TASK reward point from ContentConfig, then
                        // "#", then the task id. For example, a TASK of "T" and task id 42 give
                        // "T#42".
                        showRewardNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getTASK() + "#" + entity.getTaskId());
                        break;
                    case 3:
                        ToastUtils.toast(R.string.hzwz_text_completed);
                        break;
                    case -1:
                        QuickManager.INSTANCE.startWithAndroid(getContext(), entity.getFuncOpt());
                        break;
                    case -2:
                        // JOIN_QQ_GROUP passes funcParam to QuickManager. Any other -2 task loads
                        // funcParam into the WeChat group dialog as an image path.
                        if ("JOIN_QQ_GROUP".equals(entity.getFuncOpt())) {
                            QuickManager.INSTANCE.startWithAndroid(getContext(), "JOIN_QQ_GROUP", entity.getFuncParam());
                        } else {
                            // The cast needs getContext() to be an Activity.
                            JoinWxGroupDialog wxGroupDialog = new JoinWxGroupDialog((Activity) getContext());
                            wxGroupDialog.setImagePath(entity.getFuncParam());
                            wxGroupDialog.show();
                        }
                        break;
                }
            }
        });

        // Achievement row button. It matches the daily handler except that it checks the
        // achievement risk flag, tags stats with the achievement location, uses useType 3 and
        // ignores statuses -1 and -2.
        mAchieveAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<DailyOrAchieveBean>() {
            @Override
            public void onItemChildClick(View view, DailyOrAchieveBean entity, int position) {
                if (entity == null) return;
                switch (entity.getStatus()) {
                    case 1:
                        if (TextUtils.equals(entity.getFuncOpt(), "PRODUCT_DETAIL")
                                && !TextUtils.isEmpty(entity.getTargetAppPackageName())
                                && AppUtils.isInstallApp(entity.getTargetAppPackageName())) {
                            AppUtils.launchApp(entity.getTargetAppPackageName());
                            return;
                        } else {
                            if ("PRODUCT_DETAIL".equals(entity.getFuncOpt())) {
                                PutStatHelper.getInstance().enterWithLoc(entity.getTargetAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_ACHIEVED_TASK.index);
                            }
                        }
                        handleTaskListAction(view, entity.getFuncType(), entity.getFuncOpt(), entity.getFuncParam(), entity.getTaskKey(), 3, "ACHIEVEMENT_TASKS");
                        break;
                    case 2:
                        if (RiskControlManager.getInstance().isNoAchieveTaskBlocked()) {
                            ToastUtils.toast("此设备异常，无法领取奖励");
                            return;
                        }
                        showRewardNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getTASK() + "#" + entity.getTaskId());
                        break;
                    case 3:
                        ToastUtils.toast(R.string.hzwz_text_completed);
                        break;
                }
            }
        });

        // Tab taps raise isClickTitle before updateTitleUi scrolls, so the scroll listener does
        // not override the tapped tab while the jump settles.
        mTvTitleSignTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickTitle = true;
                // The timer only clears the flag. If the same tab is already selected,
                // updateTitleUi returns early and no scroll happens.
                RxTimerUtils.get().timer(100, new RxTimerUtils.OnRxTimer() {
                    @Override
                    public void doNext(long number) {
                        isClickTitle = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                updateTitleUi(1, true);
            }
        });

        mTvTitleDailyTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickTitle = true;
                RxTimerUtils.get().timer(100, new RxTimerUtils.OnRxTimer() {
                    @Override
                    public void doNext(long number) {
                        isClickTitle = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                updateTitleUi(2, true);
            }
        });

        mTvTitleAchieveTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickTitle = true;
                RxTimerUtils.get().timer(100, new RxTimerUtils.OnRxTimer() {
                    @Override
                    public void doNext(long number) {
                        isClickTitle = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                updateTitleUi(3, true);
            }
        });

        // Picks the tab from the scroll offset. The three children of mLlContent are taken as the
        // sign, daily and achievement sections in that order.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isClickTitle) {
                    return;
                }
                // Furthest scroll offset, content height minus viewport height. If the viewport is
                // 1000 px and the content is 2500 px, it is 1500.
                int maxScrollRange = mNestedScrollView.getChildAt(0).getMeasuredHeight() - mNestedScrollView.getMeasuredHeight();
                try {
                    // getChildAt returns null when mLlContent has fewer than three children, and
                    // the NullPointerException is caught below, so no tab changes.
                    int oneTop = mLlContent.getChildAt(0).getTop();
                    int twoTop = mLlContent.getChildAt(1).getTop();
                    int threeTop = mLlContent.getChildAt(2).getTop();

                    // A 20 dp lead lets a section count as reached a little before its top hits
                    // the viewport. With tops 0, 800 and 1600 and a lead of 60 px, scrollY 750
                    // gives 810, which falls in the daily section.
                    int tabDp = DensityUtils.dp2px(mContext, 20);
                    // The comparisons are strict, so an offset landing exactly on a section top
                    // matches no branch and the tab stays as it was.
                    if (scrollY + tabDp > oneTop && scrollY + tabDp < twoTop) {
                        if (mTvTitleSignTask.getVisibility() == View.VISIBLE) {
                            updateTitleUi(1, false);
                        }
                    } else if (scrollY + tabDp > twoTop && scrollY + tabDp < threeTop) {
                        if (mTvTitleDailyTask.getVisibility() == View.VISIBLE) {
                            updateTitleUi(2, false);
                        } else {
                            updateTitleUi(1, false);
                        }
                    } else if (scrollY + tabDp > threeTop) {
                        if (mTvTitleAchieveTask.getVisibility() == View.VISIBLE) {
                            updateTitleUi(3, false);
                        } else {
                            updateTitleUi(2, false);
                        }
                    }

                    // At the very bottom, the last visible tab wins, because a short last section
                    // may never pass its top plus the lead.
                    if (scrollY == maxScrollRange) {
                        HzLogger.logDebug("ScrollView", "滑动到底部");
                        if (mTvTitleAchieveTask.getVisibility() == View.VISIBLE) {
                            updateTitleUi(3, false);
                        } else if (mTvTitleDailyTask.getVisibility() == View.VISIBLE) {
                            updateTitleUi(2, false);
                        } else {
                            updateTitleUi(1, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Only the middle slot, position 2, is today's reward in the strip built by
        // dealWithSignList. Other slots, taps before a sign config has loaded and fast double taps
        // are ignored.
        mEarnSignAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<SignListBean.SignReward>() {
            @Override
            public void onItemClick(View view, SignListBean.SignReward entity, int position) {
                if (position == 2 && mSignListBean != null && !ClickUtils.isFastDoubleClick(view)) {
                    // Today's sign status 2 collects the reward, status 1 points the user at the
                    // shine area with a guide, and any other value toasts that today's sign-in is
                    // done.
                    switch (mSignListBean.getTodaySignStatus()) {
                        default:
                            ToastUtils.toast(R.string.hzwz_tips_today_sign_complete);
                            return;
                        case 2:
                            // A blocked device gets a toast and no login flow.
                            if (RiskControlManager.getInstance().isSignBlocked()) {
                                ToastUtils.toast("此设备异常，不允许签到");
                                return;
                            }
                            // receiveType 2 needs a WeChat auth on top of login. After a
                            // successful auth the balance is refreshed before the reward is
                            // requested.
                            if (entity.getReceiveType() == 2) {
                                HZWzLogin.OnLoginAuthListener authListener = new HZWzLogin.OnLoginAuthListener() {
                                    @Override
                                    public void onAuthSuccess() {
                                        showLoading();
                                        UserManager.getInstance().refreshBalance();
                                        // The second argument is true only for receiveType 1, so
                                        // it is false in this branch.
                                        mPresenter.receiveSignReward(mSignListBean.getSignCfgId(), entity.getReceiveType() == 1);
                                    }

                                    @Override
                                    public void onLoginSuccess() {

                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        ToastUtils.toast(msg);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                };
                                LoginApi.getInstance().loginAndWxAuth(NodesDailyFragment.this.getActivity(), authListener);
                            } else {
                                // Other receive types need only a login. Visitor and cancel
                                // outcomes leave loading untouched and request nothing.
                                HZWzLogin.OnUserLoginListener userLoginListener = new HZWzLogin.OnUserLoginListener() {
                                    @Override
                                    public void onVisitor() {
                                    }

                                    @Override
                                    public void onSuccess() {
                                        showLoading();
                                        mPresenter.receiveSignReward(mSignListBean.getSignCfgId(), entity.getReceiveType() == 1);
                                    }

                                    @Override
                                    public void onFail(String errMsg) {
                                        ToastUtils.toast(errMsg);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                };
                                LoginApi.getInstance().login(NodesDailyFragment.this.getActivity(), userLoginListener);
                            }
                            break;
                        case 1:
                            // The page is scrolled to the top first, and the guide runs after a
                            // 400 delay so the shine view is measured in its new place.
                            mNestedScrollView.fullScroll(View.FOCUS_UP);
                            postDelayed(new Task() {
                                @Override
                                public void work(Object... objects) {
                                    // If the fragment is no longer visible when the delay ends, no
                                    // guide is shown.
                                    if (!isSupportVisible()){
                                        return;
                                    }
                                    int[] location = new int[2];
                                    mRlShine.getLocationOnScreen(location);

                                    // The focus box is the shine view padded by dp_16 on each axis
                                    // and centred dp_10 above the view's centre, and the guide
                                    // image sits dp_8 plus its own height above the view. For
                                    // example, with the view at (40, 600), size 300 by 120, dp_16
                                    // = 48, dp_10 = 30, dp_8 = 24 and an image height of 90, the
                                    // box is 348 by 168 centred at (190, 630), and marginTop is
                                    // 486.
                                    int height = mRlShine.getHeight() + (int) getResources().getDimension(R.dimen.dp_16);
                                    int width = mRlShine.getWidth() + (int) getResources().getDimension(R.dimen.dp_16);
                                    int marginTop = location[1] - (int) getResources().getDimension(R.dimen.dp_8) - getResources().getDrawable(R.drawable.ic_sign_hit).getIntrinsicHeight();
                                    int centerX = location[0] + mRlShine.getWidth() / 2;
                                    int centerY = location[1] + mRlShine.getHeight() / 2 - (int) getResources().getDimension(R.dimen.dp_10);
                                    Animation animation = new AlphaAnimation(0, 1);
                                    animation.setDuration(300);
                                    AlphaAnimation stopAnim = new AlphaAnimation(1, 0);
                                    stopAnim.setDuration(250);
                                    // The guide fades in over 300 and out over 250, and it closes
                                    // on any touch.
                                    guideCaseView = new GuideCaseView.Builder(getActivity())
                                            .focusRectAtPosition(centerX, centerY, width, height)
                                            .guideImage(R.drawable.ic_sign_hit)
                                            .guideImageType(1)
                                            .guideImageMarginTop(marginTop)
                                            .focusScale(1.5)
                                            .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                            .focusBorderColor(Color.GREEN)
                                            .closeOnTouch()
                                            .fitWindowsAuto()
                                            .enterAnimation(animation)
                                            .exitAnimation(stopAnim)
                                            .build();
                                    guideCaseView.show();
                                    // The listener is attached to the exit animation, so the guide
                                    // view is hidden once its fade-out ends.
                                    stopAnim.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            guideCaseView.hide();
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                }
                            }, 400);
                            break;
                    }
                }
            }
        });

        // Sign condition row button.
        mEarnSignTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<SignListBean.SignCond>() {
            @Override
            public void onItemChildClick(View view, SignListBean.SignCond entity, int position) {
                if (entity == null) return;
                // The sign task guide is marked as shown on any tap, including taps on completed
                // conditions.
                GuideManager.getInstance().markSignTaskGuideShown();
                // Status 2 is treated as already completed.
                if (entity.getStatus() == 2) {
                    ToastUtils.toast(R.string.hzwz_text_completed);
                    return;
                }
                // An installed PRODUCT_DETAIL target is launched, and the method returns before
                // any stat or task action.
                if (TextUtils.equals(entity.getFuncOpt(), "PRODUCT_DETAIL")
                        && !TextUtils.isEmpty(entity.getTargetAppPackageName())
                        && AppUtils.isInstallApp(entity.getTargetAppPackageName())) {
                    AppUtils.launchApp(entity.getTargetAppPackageName());
                    return;
                } else {
                    if ("PRODUCT_DETAIL".equals(entity.getFuncOpt())){
                        int appId;
                        try {
                            // Here the app id comes from funcParam and not from a target app id. A
                            // non-numeric value is logged, no stat is sent, and the flow goes on
                            // to the task action.
                            appId = Integer.parseInt(entity.getFuncParam());
                            PutStatHelper.getInstance().enterWithLoc(appId, PutStatHelper.PutStatLocationEnumNew.LOC_EARN_SIGN_TASK.index);
                        } catch (Exception e) {
                            Log.e("JChan", "签到任务，参数异常：funcParam--" + entity.getFuncParam());
                            e.printStackTrace();
                        }
                    }
                }
                // OPEN_ERAM_MORE opens the earn-more dialog and does not go through QuickManager.
                if ("OPEN_ERAM_MORE".equals(entity.getFuncOpt())) {
                    DialogApi.getInstance().showEarmMoreDialog(NodesDailyFragment.this.getActivity(), null);
                    return;
                }
                // useType 1 marks a sign task, so the daily watch counter reset in
                // handleTaskListAction does not apply to it.
                handleTaskListAction(view, entity.getFuncType(), entity.getFuncOpt(), entity.getFuncParam(), entity.getTaskKey(), 1, "SIGN_IN_TASKS");
            }
        });

        // Both a button tap and a whole-row tap on another app's sign task send the same stat and
        // open that app's PRODUCT_DETAIL page by its id.
        mEarnSignTaskMoreAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemChildClick(View v, AppSignTaskListBean.AppSignTaskBean appSignTaskBean, int position) {
                PutStatHelper.getInstance().enterWithLoc(appSignTaskBean.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(appSignTaskBean.getAppId()));
            }
        });

        mEarnSignTaskMoreAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemClick(View v, AppSignTaskListBean.AppSignTaskBean appSignTaskBean, int position) {
                PutStatHelper.getInstance().enterWithLoc(appSignTaskBean.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(appSignTaskBean.getAppId()));
            }
        });
    }

    /**
     * No work here. The first load comes from initView and onFirstLoadRemoteData.
     */
    @Override
    public void initData() {

    }

    /**
     * Used for every reload. The update callbacks below each stop the swipe spinner and clear both
     * loading forms, whichever way loading was opened.
     */
    public void getData() {
        mPresenter.refreshTasks(nodesType);
    }

    @Override
    public void updateSignConfig(SignListBean bean) {
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        hideLoading();
        hideLoading(null);
        updateSignUi(bean);
    }

    @Override
    public void updateDailyTask(DailyOrAchieveListBean bean) {
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        hideLoading();
        hideLoading(null);
        if (mAdapter != null && bean != null && bean.getDailyTask() != null && bean.getDailyTask().size() > 0) {
            mLlDailyTitle.setVisibility(View.VISIBLE);

            mRvTask.setVisibility(View.VISIBLE);
            mAdapter.replaceAll(bean.getDailyTask());
            mAdapter.setStatus(1);
            mTvTitleDailyTask.setVisibility(View.VISIBLE);
        } else {
            mLlDailyTitle.setVisibility(View.GONE);
            mRvTask.setVisibility(View.GONE);
            mTvTitleDailyTask.setVisibility(View.GONE);
        }
        // Re-selects the first visible tab, because a section may just have appeared or been
        // hidden.
        checkTitle();
    }

    /**
     * Selects the first visible tab in the order sign, daily, achievement, and scrolls to it. If
     * none are visible nothing changes, and if the chosen tab is already selected updateTitleUi
     * does nothing.
     */
    private void checkTitle() {
        if (mTvTitleSignTask.getVisibility() == View.VISIBLE) {
            updateTitleUi(1, true);
        } else if (mTvTitleDailyTask.getVisibility() == View.VISIBLE) {
            updateTitleUi(2, true);
        } else if (mTvTitleAchieveTask.getVisibility() == View.VISIBLE) {
            updateTitleUi(3, true);
        }
    }

    @Override
    public void updateAchieveTask(DailyOrAchieveListBean bean) {
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        hideLoading();
        hideLoading(null);
        NewDynamicConfig dynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (dynamicConfig == null || dynamicConfig.getAppIn() == null || dynamicConfig.getAppIn().getAchievementTask() == null || dynamicConfig.getAppIn().getAchievementTask().getAchievementTaskSwitch() == 0) {
            mLlAchieveTitle.setVisibility(View.VISIBLE);
            mRvAchieveTask.setVisibility(View.VISIBLE);
            mTvTitleAchieveTask.setVisibility(View.VISIBLE);

            // Even with the switch allowing it, a null bean hides the section and its tab.
            if (bean != null) {
                mLlAchieveTitle.setVisibility(View.VISIBLE);
                mRvAchieveTask.setVisibility(View.VISIBLE);
                mAchieveAdapter.replaceAll(bean.getAchieveList());
                mTvTitleAchieveTask.setVisibility(View.VISIBLE);
            } else {
                mLlAchieveTitle.setVisibility(View.GONE);
                mRvAchieveTask.setVisibility(View.GONE);
                mTvTitleAchieveTask.setVisibility(View.GONE);
            }
        } else {
            mLlAchieveTitle.setVisibility(View.GONE);
            mRvAchieveTask.setVisibility(View.GONE);
            mTvTitleAchieveTask.setVisibility(View.GONE);
            return;
        }
        checkTitle();
    }

    @Override
    public void updateSignList(AppSignTaskListBean list) {
        if (mSwipe != null) {
            mSwipe.setRefreshing(false);
        }
        hideLoading(null);
        hideLoading();
        if (list != null && list.getList() != null && list.getList().size() > 0) {
            mRlMoreTitle.setVisibility(View.VISIBLE);
            mRvSignTaskMore.setVisibility(View.VISIBLE);
            // Only the first entry of the list reaches the adapter. A list of 4 shows one row.
            mEarnSignTaskMoreAdapter.replaceAll(list.getList().subList(0, 1));
        } else {
            mRlMoreTitle.setVisibility(View.GONE);
            mRvSignTaskMore.setVisibility(View.GONE);
        }
        // The sign tab stays visible when other-app sign tasks exist or when the last sign config
        // (signListBean) was not null. Its result depends on the config stored most recently,
        // whichever callback arrived first.
        if (list == null || list.getList() == null || list.getList().size() == 0) {
            if (signListBean == null) {
                mTvTitleSignTask.setVisibility(View.GONE);
            } else {
                mTvTitleSignTask.setVisibility(View.VISIBLE);
            }
        } else {
            mTvTitleSignTask.setVisibility(View.VISIBLE);
        }
        checkTitle();
    }

    @Override
    public void onReportReward() {
        showLoading();
        getData();
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    @Override
    public void onReceiveSignRewardSuccess(RewardBean rewardBean, boolean isMakeUpSign) {
        if (isMakeUpSign) {
            ToastUtils.toast(rewardBean.getShowRewardAmount() + "元已存入余额，请查收!~");
        } else {
            if (rewardBean.getRewardType() == 2) {
                WithdrawalToBalanceDialog balanceDialog = new WithdrawalToBalanceDialog(_mActivity);
                DialogQueueManager.INSTANCE.addTask(_mActivity, balanceDialog, true);
            } else {
                EarnWithdrawalSuccessDialog dialog = new EarnWithdrawalSuccessDialog(getActivity(), rewardBean.getShowRewardAmount());
                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog, true);
            }
        }
        UserManager.getInstance().refreshBalance();
        getData();
    }

    /**
     * Rebuilds the sign section. With no sign conditions, the whole sign layout is hidden and no
     * adapter is touched.
     */
    private void updateSignUi(SignListBean bean) {
        signListBean = bean;
        if (bean == null || bean.getSignConds() == null || bean.getSignConds().size() == 0) {
            mLayoutSign.setVisibility(View.GONE);
        } else {
            // GuideManager decides whether message 1001 is posted after a 3000 delay.
            if (GuideManager.getInstance().shouldShowSignTaskGuide(getActivity())) {
                sendEmptyMessageDelayed(1001, 3000);
            }
            mRvSignTask.setVisibility(View.VISIBLE);
            checkTitle();
            // The "isFirstRound" flag in SPUtils starts true. It is turned off for good the first
            // time a config arrives with cycleSignStatus 1, and it is passed to dealWithSignList.
            boolean isFirstRound = SPUtils.getBoolean("isFirstRound", true);
            if (isFirstRound && bean.getCycleSignStatus() == 1) {
                SPUtils.putBoolean("isFirstRound", false);
                isFirstRound = false;
            }
            // ConfigDefaults.baseValue is static and is set by signChangeTask. At 0, every
            // condition's isChange is forced to 0 on the bean before it reaches the adapter.
            if (ConfigDefaults.baseValue == 0) {
                for (int i = 0; i < bean.getSignConds().size(); i++) {
                    bean.getSignConds().get(i).setIsChange(0);
                }
            }
            // mSignListBean is stored here, so the sign-condition and sign-reward handlers start
            // working only after a config with conditions has arrived.
            mEarnSignAdapter.setTodaySignStatus(bean.getTodaySignStatus());
            mSignListBean = bean;
            mLayoutSign.setVisibility(View.VISIBLE);
            // The strip shows the five-slot window around today, not the raw reward list.
            mEarnSignAdapter.replaceAll(dealWithSignList(bean.getRewards(), isFirstRound));
            mEarnSignTaskAdapter.replaceAll(bean.getSignConds());
            mSignStatus = bean.getTodaySignStatus();
            // Today's status also switches the sign task list and the sign title text.
            updateSignListUi(bean.getTodaySignStatus());
        }
    }

    /**
     * Builds five slots in the order two days back, yesterday, today, tomorrow, the day after.
     * Each slot reuses the reward object from the list and relabels it, and a slot outside the
     * list becomes a placeholder bean. For example, with 7 rewards and today found at index 3 with
     * todayNum 4, indices 1 to 5 are labelled days 2 to 6, and days 5 and 6 show "?" as the
     * amount. The list must not be empty, because today's slot is read from it directly.
     */
    public List<SignListBean.SignReward> dealWithSignList(List<SignListBean.SignReward> list, boolean isFirstRound) {
        List<SignListBean.SignReward> beans = new ArrayList<>();
        SignListBean.SignReward signReward;
        int dateFlag = 0;
        int signDay = 0;
        // Today is the first entry with todayNum above 0, and that todayNum is its day number. If
        // there is none, index 0 is labelled day 0 and the two past slots are placeholders.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTodayNum() > 0) {
                signDay = list.get(i).getTodayNum();
                dateFlag = i;
                break;
            }
        }
        //第一天的状态
        int day = signDay - 2;
        // A past day number below 1 wraps forward by 7. For today at index 2 with day 1, the first
        // slot is labelled day 6 and the second (below) day 7.
        int willPosition = dateFlag - 2;
        if (willPosition < 0) {
            beans.add(getNullBean());
        } else {
            signReward = list.get(willPosition);
            if (day < 1) {
                day = signDay + 5;
            }
            signReward.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), day));
            beans.add(signReward);
        }

        //第二天的状态
        int day2 = signDay - 1;
        // Yesterday's slot uses the same wrap: a day number below 1 becomes signDay + 6.
        int willPosition2 = dateFlag - 1;
        if (willPosition2 < 0) {
            beans.add(getNullBean());
        } else {
            signReward = list.get(willPosition2);
            if (day2 < 1) {
                day2 = signDay + 6;
            }
            signReward.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), day2));
            beans.add(signReward);
        }
        //当前天的状态
        signReward = list.get(dateFlag);
        // Today always takes the middle slot, index 2, which the strip click handler checks for.
        signReward.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), signDay));
        beans.add(signReward);

        //未来第一天
        int day3 = signDay + 1;
        // Future day numbers above 7 wrap back by 7. For today at index 4 with day 7 in a 7-item
        // list, the next slots are days 1 and 2. Past the end of the list, a slot becomes a
        // placeholder.
        int willPosition3 = dateFlag + 1;
        if (willPosition3 >= list.size()) {
            beans.add(getNullBean());
        } else {
            signReward = list.get(willPosition3);
            if (day3 > 7) {
                day3 = signDay - 6;
            }
            signReward.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), day3));
            // The future amounts are replaced with "?" on the shared reward object itself, so the
            // original list entry changes too.
            signReward.setShowRewardAmount("?");
            beans.add(signReward);
        }

        //未来第二天
        int day4 = signDay + 2;
        int willPosition4 = dateFlag + 2;
        if (willPosition4 >= list.size()) {
            beans.add(getNullBean());
        } else {
            signReward = list.get(willPosition4);
            if (day4 > 7) {
                day4 = signDay - 5;
            }
            signReward.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), day4));
            signReward.setShowRewardAmount("?");
            beans.add(signReward);
        }
        // The list always holds exactly five slots, so index 2 gets the large pocket, indices 0
        // and 4 the small one, and indices 1 and 3 the middle one.
        for (int i = 0; i < beans.size(); i++) {
            Drawable drawable;
            if (i == 2) {
                drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_max);
            } else {
                if (i == 0 || i == beans.size() - 1) {
                    drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_min);
                } else {
                    drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_mid);
                }
            }
            beans.get(i).setBackground(drawable);
        }
        return beans;
    }

    /**
     * Placeholder slot with qm set and empty amount and date text. It fills positions the reward
     * list does not cover.
     */
    public SignListBean.SignReward getNullBean() {
        SignListBean.SignReward signReward = new SignListBean.SignReward();
        signReward.setQm(true);
        signReward.setShowRewardAmount("");
        signReward.setDateText("");
        return signReward;
    }

    /**
     * Runs a task through QuickManager. funcOpt picks the action, taskType names the list, and
     * useType is 1 for sign, 2 for daily and 3 for achievement. Voice red pocket and watch video
     * tasks still cooling down get a countdown on their button and nothing starts.
     */
    public void handleTaskListAction(View view, int funcType, String funcOpt, String funcParam, String taskKey,
            int useType, String taskType) {
        if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt) || TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt)) {
                // For the voice red pocket, the watch time and the countdown are keyed by funcOpt,
                // not by the list's task type.
                taskType = funcOpt;
            }
            HzLogger.logDebug("pgaipc668", "点击签到任务  funcOpt：" + funcOpt + "   funcParam:" + funcParam
                    + "   taskKey:" + taskKey + "  taskType" + taskType);
            QuickManager manager = QuickManager.INSTANCE;
            long watchVideoTime = manager.getWatchVideoTime(taskType);
            // still within the cooling interval: show the countdown instead of starting the task
            if (System.currentTimeMillis() - watchVideoTime - manager.getIntervalTime() < 0L) {
                // The button's previous countdown for this task key is cleared before a new one is
                // bound, so a single timer drives the label.
                LoopRewardManager.getInstance().clearTask(taskKey);
                LoopRewardManager.getInstance().bindOperateView((TextView) view.findViewById(R.id.tv_operate), taskKey, taskType);
                return;
            }
        }
        // Captured before funcParam is rewritten, so the callbacks and QuickManager get the
        // possibly replaced taskType.
        String finalTaskType = taskType;
        // For voice red pocket, novel video and watch video tasks, funcParam is replaced by the
        // task video ad place key. DRAW_VIDEO gets "showToast", and any other option keeps its own
        // funcParam.
        if (!TextUtils.equals("OPERATE_VOICE_RED_POCKET", funcOpt) && !TextUtils.equals("OPERATE_NOVEL_VIDEO", funcOpt)
                && !TextUtils.equals("OPERATE_WATCH_VIDEO", funcOpt)) {
            if (TextUtils.equals("DRAW_VIDEO", funcOpt)) {
                funcParam = "showToast";
            }
        } else {
            funcParam = AdPlaceEnum.TaskVideo.getKey();
        }
        QuickManager.INSTANCE.start(getActivity(), funcType, funcOpt, funcParam, finalTaskType, new QuickManager.QuickCallback() {
            @Override
            public void onFail(String modOpt, String msg) {
                HzLogger.logDebug("pgaipc668", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + msg);
            }

            @Override
            public void onSuccess(String modOpt) {
                // The success count is read before anything else in the callback and is then
                // stored incremented for every successful action, of any option.
                int watchCount = (Integer) SPUtils.get(watchVideoMaxNum, Integer.valueOf(0));
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    // Only watch video successes go to the presenter report, and only novel video
                    // successes go to TaskManager4.
                    mPresenter.reportTask(taskKey);
                }
                if (TextUtils.equals("OPERATE_NOVEL_VIDEO", modOpt)) {
                    TaskManager4.getInstance().reportTaskProgress(taskKey);
                }
                SPUtils.put(watchVideoMaxNum, Integer.valueOf(watchCount + 1));
                // reset the daily counter on the first watch of a new day
                if ((useType == 2 || useType == 3) && !DateUtils.isToday(((Long) SPUtils.get(watchVideoMaxNumTime,
                        Long.valueOf(0L))).longValue())) {
                    // A count of 5 left from yesterday first becomes 6, then the reset stores the
                    // current time and sets it to 1. Sign tasks (useType 1) never reset it.
                    SPUtils.put(watchVideoMaxNumTime, Long.valueOf(System.currentTimeMillis()));
                    SPUtils.put(watchVideoMaxNum, Integer.valueOf(1));
                }
                // Opening notifications is the only success that reloads the page here.
                if (TextUtils.equals("OPEN_NOTIFICATION", modOpt)) {
                    getData();
                }
            }

            @Override
            public void onRewardStatus(boolean started) {
                // The countdown for this task key is cleared when QuickManager reports its reward
                // status, whether started is true or false.
                LoopRewardManager.getInstance().clearTask(taskKey);
            }

            @Override
            public void onAdInfo(WzAdInfo info) {
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
    }

    /**
     * Statuses 1 and 2 show the sign condition list with the description title. Status 3 hides it,
     * shows the signed title and sets hasShownMainGuide. Any other status changes nothing.
     */
    private void updateSignListUi(int taskStatus) {
        switch (taskStatus) {
            case 1:
            case 2:
                mRvSignTask.setVisibility(View.VISIBLE);
                mCtvSignTitle.setText(getResources().getText(R.string.hzwz_text_sign_task_desc));
                break;
            case 3:
                mRvSignTask.setVisibility(View.GONE);
                mCtvSignTitle.setText(getResources().getText(R.string.hzwz_text_sign_task_sign));
                GuideManager.getInstance().hasShownMainGuide = true;
                break;
        }
    }

    // 设置标题内容
    private void updateTitleUi(int type, boolean canDo) {
        // A repeat call for the selected tab returns before any styling or scrolling, so a second
        // tap on the same tab does not scroll.
        if (lastTitle == type) {
            return;
        }
        lastTitle = type;
        switch (type) {
            case 1:
                mTvTitleSignTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
                mTvTitleSignTask.setTextSize(18);
                mTvTitleDailyTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
                mTvTitleDailyTask.setTextSize(16);
                mTvTitleAchieveTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
                mTvTitleAchieveTask.setTextSize(16);
                if (canDo) {
                    // Only tab taps and checkTitle pass canDo true. The scroll listener passes
                    // false so it never scrolls the view it is reacting to.
                    mNestedScrollView.scrollTo(0, mLlContent.getChildAt(0).getTop());
                }
                break;
            case 2:
                mTvTitleSignTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
                mTvTitleSignTask.setTextSize(16);
                mTvTitleDailyTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
                mTvTitleDailyTask.setTextSize(18);
                mTvTitleAchieveTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
                mTvTitleAchieveTask.setTextSize(16);
                if (canDo) {
                    mNestedScrollView.scrollTo(0, mLlContent.getChildAt(1).getTop());
                }
                break;
            case 3:
                mTvTitleSignTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
                mTvTitleSignTask.setTextSize(16);
                mTvTitleDailyTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_666666));
                mTvTitleDailyTask.setTextSize(16);
                mTvTitleAchieveTask.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
                mTvTitleAchieveTask.setTextSize(18);
                if (canDo) {
                    mNestedScrollView.scrollTo(0, mLlContent.getChildAt(2).getTop());
                }
                break;
        }
    }

    @Override
    public void signChangeTask(ChangeTaskBean changeTaskBean) {
        if (changeTaskBean != null) {
            ConfigDefaults.baseValue = changeTaskBean.getIsNoChangeTask();
            if (changeTaskBean.getIsNoChangeTask() == 1) {
                SignUpdateTaskDialog dialog = new SignUpdateTaskDialog(_mActivity, changeTaskBean, new SignUpdateTaskDialog.OnUpdateListener() {
                    @Override
                    public void update() {
                        if (mSignListBean != null) {
                            // The swap is submitted with the current signCfgId and the change and
                            // old task ids from the same bean. Success comes back through
                            // signSubmitChange.
                            mPresenter.submitSignChange(mSignListBean.getSignCfgId(), changeTaskBean.getChangeTaskId(), changeTaskBean.getOldTaskId());
                        } else {
                            ToastUtils.toast("数据异常，请重试");
                        }
                    }
                });
                dialog.show();
            } else {
                ToastUtils.toast(changeTaskBean.getMsg());
                getData();
            }
        }
    }

    @Override
    public void signChangeTaskFail(String errMsg) {
        ToastUtils.toast(errMsg);
    }

    @Override
    public void signSubmitChange() {
        getData();
    }

    @Override
    public void signSubmitChangeFail(String errMsg) {
        ToastUtils.toast(errMsg);
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        if (!isSupportVisible) {
            getData();
        }
    }
}
