/*
 * Builds the earn screen: an assets header, a quick-entry grid, a five-slot sign-in strip with its
 * sign tasks, a card for another app's sign task, daily and achievement task lists, a notice bar
 * and a bottom banner ad. Every reload goes through getData, which calls mRedPresenter.loadAll.
 * The EarnTaskView callbacks near the end (updateSignConfig, updateSignList, updateDailyTask,
 * updateAchieveTask, updateFuncInletList, onMineInfoResult) take the loaded beans, fill the
 * adapters and show or hide each section. Item taps go to QuickManager, login flows, reward
 * dialogs or rewarded videos, and most successful paths call getData again. A 10-second timer
 * reshuffles the other-app card while the fragment is visible; it is cancelled when the fragment
 * is hidden or destroyed.
 */
package com.hz.wzsdk.ui.ui.fragments.earn;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.hz.wzsdk.common.widget.RollingText;
import com.hz.wzsdk.common.widget.TextBannerView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveBean;
import com.hz.wzsdk.core.entity.assets.DailyOrAchieveListBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.entity.reawrd.RewardNoticeBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;
import com.hz.wzsdk.core.ui.adapter.EarnSignAdapter;
import com.hz.wzsdk.core.ui.adapter.EarnSignTaskAdapter;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalToBalanceDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.event.EventRedPoint;
import com.hz.wzsdk.ui.ui.adapter.earn.EarnDailyTaskAdapter;
import com.hz.wzsdk.ui.ui.adapter.earn.EarnOtherSignAdapter;
import com.hz.wzsdk.ui.ui.adapter.earn.EarnQuickAdapter;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzLogger;
import com.lanmelor.LoopRewardManager;
import com.lanmelor.TaskManager4;
import com.lanmelor.EventDispatcher;
import com.lanmelor.UserManager;
import com.lanmelor.SignTaskPresenter2;
import com.lanmelor.AdLimitChecker;
import com.lanmelor.Task;
import com.lanmelor.EarnTaskView;
import com.lanmelor.LintSuppress;
import com.lanmelor.AdCallback3;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.GuideManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Fragment that implements EarnTaskView, so the overridden update and result methods below are its
 * data entry points. The layout variant depends on ContentConfig.getWz_sdk_type(), which hasHeader
 * and wzsdkAdapter both read.
 */
public class EarnFragment extends MainHeaderFragment implements EarnTaskView {
    /**
     * SPUtils key for a running count of successful task-list actions. handleTaskListAction
     * increments it on each onSuccess and resets it to 1 on the first success of a new day.
     */
    private final String watchVideoMaxNum = "watch_video_max_num";
    /**
     * SPUtils key holding the millisecond timestamp of the last daily reset of the
     * watchVideoMaxNum counter; DateUtils.isToday compares against it.
     */
    private final String watchVideoMaxNumTime = "watch_video_max_num_time";
    /**
     * Period in milliseconds for the signLoopTimer that calls refreshAppSignList.
     */
    private final long loopTime = 10000l;//轮询的时间，10s
    private SwipeRefreshLayout mSwipe;
    private RelativeLayout mRlBg;
    private ImageView mIvBg;
    private RelativeLayout mRlGuideSignTask;
    private TextView mTvEarnFullTip;
    private TextView mTvEarnFloatTip;
    private LinearLayout mLlAssets;
    private RollingText mRtvAmount;
    private RollingText mRtvGold;
    private LinearLayout mLlNotify;
    private TextBannerView mTvNotify;
    private RecyclerView mRcQuick;
    private EarnQuickAdapter mEarnQuickAdapter;
    private View mLayoutSign;
    private View mVieweLine;
    private View mVieweLine2;
    private RecyclerView mRvSignList;
    private RecyclerView mRvSignTask;
    private RelativeLayout mRlShine;
    private EarnSignAdapter mEarnSignAdapter;
    private EarnSignTaskAdapter mEarnSignTaskAdapter;
    private View mLayoutOtherSign;
    private TextView mTvAllSign;
    private RecyclerView mRvOtherSign;
    private EarnOtherSignAdapter mEarnOtherSignAdapter;
    private View mLayoutDaily;
    private RecyclerView mRvDailyTask;
    private EarnDailyTaskAdapter mEarnDailyTaskAdapter;
    private View mLayoutAchieve;
    private RecyclerView mRvAchieveTask;
    private EarnDailyTaskAdapter mEarnAchieveTaskAdapter;
    /**
     * Copy of the last todaySignStatus received in updateSignUi. The strip click handler reads the
     * status from mSignListBean, not from this field.
     */
    private int mSignStatus = 0;
    private NestedScrollView mNestedScrollView;
    /**
     * Latest sign configuration. It is set only when updateSignUi gets a bean with at least one
     * sign condition, and it stays null before that. The strip click handler returns early while
     * it is null.
     */
    private SignListBean mSignListBean;
    /**
     * Presenter that getData and the click handlers rely on for loadAll, receiveSignReward,
     * reportTask and getSignTaskList. It is dereferenced without a null check, so it must be set
     * before initListener callbacks or onSupportVisible run.
     */
    @FieldMarker
    private SignTaskPresenter2 mRedPresenter;
    private RxTimerUtils mRxTimerUtils;
    private RelativeLayout mRlStatus;
    private TextView mTvStatus;
    /**
     * Polling timer for the other-app sign card. It is created lazily by onSupportVisible or
     * updateSignList and cancelled before each new interval, so restarts do not pile up.
     * onSupportInvisible and onDestroy cancel it.
     */
    private RxTimerUtils signLoopTimer;
    /**
     * True when the daily list is empty or missing, or when no daily task still has status 1 (not
     * done). updateDailyTask recomputes it.
     */
    private boolean mDailyAllDone = false;
    private ColourTextView mCtvSignTitle;
    /**
     * Highlight overlay built in the strip click handler. onSupportInvisible and the
     * completed-sign branch of updateSignListUi dismiss it if it exists.
     */
    private GuideCaseView guideCaseView;

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_earn;
    }

    @Override
    public boolean hasHeader() {
        // Type 2 selects the header variant. wzsdkAdapter uses the same test to pick margins and
        // which tip and asset views are shown.
        return ContentConfig.getWz_sdk_type() == 2;
    }


    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Shows the loading state before the first load. onMineInfoResult or onCullingPageError
        // hides it again.
        showLoading(null);
        getData();
    }

    @LintSuppress("WrongConstant")
    @Override
    public void initView() {
        super.initView();
        // Resets the flag each time the view is built, so a fresh view never starts out treating
        // the daily list as finished.
        mDailyAllDone = false;
        mNestedScrollView = findChildViewById(R.id.nsv_earn);
        mRlGuideSignTask = findChildViewById(R.id.rl_guide_sign_task);
        mRlBg = findChildViewById(R.id.rl_bg);
        mSwipe = findChildViewById(R.id.earn_swipe);
        mIvBg = (ImageView) findChildViewById(R.id.iv_bg);

        mTvEarnFullTip = (TextView) findChildViewById(R.id.tv_earn_full_tip);
        mTvEarnFloatTip = (TextView) findChildViewById(R.id.tv_earn_float_tip);

        mLlAssets = (LinearLayout) findChildViewById(R.id.ll_assets);
        mRtvAmount = findChildViewById(R.id.rtv_amount);
        // Each RollingText gets its unit before any runWithAnimation call in updateMineInfo, which
        // sends it a number string.
        mRtvAmount.setUnit(2);

        mRtvGold = findChildViewById(R.id.rtv_gold);
        mRtvGold.setUnit(0);
        mLlNotify = findChildViewById(R.id.ll_notify);


        mRcQuick = (RecyclerView) findChildViewById(R.id.rv_quick_top);
        mEarnQuickAdapter = new EarnQuickAdapter();
        // Five columns, matching updateFuncInletList, which passes at most five entries so the
        // grid fills a single row.
        mRcQuick.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRcQuick.setAdapter(mEarnQuickAdapter);

        mVieweLine = findChildViewById(R.id.view_line);
        mVieweLine2 = findChildViewById(R.id.view_line2);

        mLayoutSign = findChildViewById(R.id.layout_sign);

        mRvSignList = findChildViewById(R.id.rv_sign_list);
        mRvSignTask = findChildViewById(R.id.rv_sign_task);
        mRlShine = findChildViewById(R.id.rl_shine);
        mCtvSignTitle = findChildViewById(R.id.ctv_layout_earn_sign_task_title);

        mRlStatus = findChildViewById(R.id.rl_layout_earn_sign_task_status);
        mTvStatus = findChildViewById(R.id.tv_layout_earn_sign_task_status);

        mEarnSignAdapter = new EarnSignAdapter();
        mRvSignList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvSignList.setAdapter(mEarnSignAdapter);
        // The strip adapter reports a status text for the status row. A non-empty text shows the
        // row. An empty text hides it with INVISIBLE rather than GONE, so the row keeps its space
        // and the layout below does not jump.
        mEarnSignAdapter.setOnBtnStatusListener(new EarnSignAdapter.OnBtnStatusListener() {
            @Override
            public void onBtnStatusChanged(final String status) {
                if (!TextUtils.isEmpty(status)) {
                    mRlStatus.setVisibility(View.VISIBLE);
                    mTvStatus.setText(status);
                } else {
                    mRlStatus.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onBtnClick(View view) {
                // Button clicks in the strip start the delayed swing hint on the clicked view.
                pocketSwingAnim(view);
            }
        });
        // Adds dp_18 of left spacing before every sign item except the first. The first item stays
        // flush with the list's left edge.
        mRvSignList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildPosition(view);
                if (pos == 0) {
                    return;
                }
                outRect.left = (int) ResUtils.getDimens(R.dimen.dp_18);
            }
        });

        mEarnSignTaskAdapter = new EarnSignTaskAdapter();
        mRvSignTask.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvSignTask.setAdapter(mEarnSignTaskAdapter);


        mLayoutOtherSign = findChildViewById(R.id.layout_other_sign);

        mTvAllSign = findChildViewById(R.id.tv_all_sign);

        mRvOtherSign = findChildViewById(R.id.rv_other_sign);
        mEarnOtherSignAdapter = new EarnOtherSignAdapter();
        mRvOtherSign.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvOtherSign.setAdapter(mEarnOtherSignAdapter);

        mLayoutDaily = findChildViewById(R.id.layout_daily_task);

        mRvDailyTask = findChildViewById(R.id.rv_daily_task);
        // The tag passed to each task adapter matches the showTaskType string that the click
        // handlers later hand to handleTaskListAction for the same list.
        mEarnDailyTaskAdapter = new EarnDailyTaskAdapter("COOLING_DAILY_TASKS");
        mRvDailyTask.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvDailyTask.setAdapter(mEarnDailyTaskAdapter);


        mLayoutAchieve = findChildViewById(R.id.layout_achieve_task);

        mRvAchieveTask = (RecyclerView) findChildViewById(R.id.rv_achieve_task);
        mEarnAchieveTaskAdapter = new EarnDailyTaskAdapter("ACHIEVEMENT_TASKS");
        mRvAchieveTask.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvAchieveTask.setAdapter(mEarnAchieveTaskAdapter);

        ((ColourTextView) mLayoutAchieve.findViewById(R.id.ctv_title)).getPaint().setFakeBoldText(true);
        ((ColourTextView) mLayoutDaily.findViewById(R.id.ctv_title)).getPaint().setFakeBoldText(true);
        ((ColourTextView) mLayoutOtherSign.findViewById(R.id.ctv_title)).getPaint().setFakeBoldText(true);
        ((ColourTextView) mLayoutSign.findViewById(R.id.ctv_title)).getPaint().setFakeBoldText(true);

        // An empty listener still makes the section clickable, so taps on its blank area stop at
        // the section and do not reach the views behind it.
        mLayoutOtherSign.setOnClickListener(v -> {
        });

        // Banner container views, looked up here and filled by loadBannerAd. mLlAdBanner stays in
        // its layout state until an ad loads.
        mLlAdBanner = (LinearLayout) findChildViewById(R.id.ll_ad_banner);
        mAdBanner = (FrameLayout) findChildViewById(R.id.ad_banner);
    }


    /**
     * Banner广告
     */
    private FrameLayout mAdBanner;
    private LinearLayout mLlAdBanner;

    /**
     * Requests a bottom-of-screen banner into mAdBanner with the ScreenBottom placement.
     * onSupportVisible calls it on every visibility change, not only the first one.
     */
    private void loadBannerAd() {
        QuickManager.INSTANCE.showBannerAd(
                _mActivity,
                mAdBanner,
                AdPlaceEnum.ScreenBottom.getKey(),
                0,
                new AdCallback3() {

                    @Override
                    public void onAdRequest() {

                    }

                    @Override
                    public void onAdLoaded() {
                        // The wrapping row is revealed only after an ad actually loads. A failed
                        // request leaves it as the layout set it.
                        mLlAdBanner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdSuccess(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onAdFail(WZAdError adMode) {

                    }

                    @Override
                    public void onVideoWatched(final long watchDuration) {

                    }

                    @Override
                    public void onAdVideoStart() {

                    }

                    @Override
                    public void onAdPlayDuration(final long time) {

                    }

                    @Override
                    public void onAdPlayFail(WZAdError adMode) {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                }
        );
    }

    @Override
    public void initData() {
        // Records that the go-earn guide has been shown as soon as this screen's data is
        // initialised.
        GuideManager.getInstance().markGoEarnGuideShown();
    }

    @Override
    public void initListener() {
        super.initListener();
        mLlNotify.setOnClickListener(this);
        mTvAllSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickManager.INSTANCE.startWithAndroid(mContext, "OPEN_MORE_SIGN");
            }
        });
        // Pull-to-refresh reloads everything. onMineInfoResult or onCullingPageError ends the
        // spinner.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();

            }
        });
        mEarnSignAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<SignListBean.SignReward>() {
            @Override
            public void onItemClick(View view, SignListBean.SignReward signReward, int position) {

                // Only the centre slot (index 2) reacts. dealWithSignList always puts today's
                // reward there, so the other four slots are display only. A fast double tap or a
                // missing config also ends the handler.
                if (position != 2 || mSignListBean == null || ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                int todaySignStatus = mSignListBean.getTodaySignStatus();

                // Status 1 means today is already signed. Instead of signing again, the handler
                // points at the sign-task area with a guide overlay.
                if (todaySignStatus == 1) {//签到过
                    // Scrolls to the top first, then waits 400 ms. The location of mRlShine is
                    // read only after the scroll, so the overlay lines up with where the view ends
                    // up.
                    mNestedScrollView.fullScroll(View.FOCUS_UP);
                    postDelayed(new Task() {
                        @Override
                        public void work(Object... params) {
                            // The fragment may have been hidden during the 400 ms wait, so the
                            // overlay is not built in that case.
                            if (!isSupportVisible()) {
                                return;
                            }
                            int[] location = new int[2];
                            mRlShine.getLocationOnScreen(location);

                            // The highlight box is mRlShine's size plus dp_16 in each dimension.
                            // focusScale(1.5) then enlarges it further.
                            int editHeight = mRlShine.getHeight() + (int) getResources().getDimension(R.dimen.dp_16);
                            int editWidth = mRlShine.getWidth() + (int) getResources().getDimension(R.dimen.dp_16);

                            // Top margin for the hint image: the screen top of mRlShine, minus
                            // dp_8, minus the image's own height. This places the image just above
                            // the highlighted area.
                            int barHeight = location[1] - (int) getResources().getDimension(R.dimen.dp_8) - getResources().getDrawable(R.drawable.ic_sign_hit).getIntrinsicHeight();

                            int x = location[0] + mRlShine.getWidth() / 2;
                            // The focus centre is the middle of mRlShine, raised by dp_10.
                            int y = location[1] + mRlShine.getHeight() / 2 - (int) getResources().getDimension(R.dimen.dp_10);//上方虚线跟文字   气泡

                            Animation enterAnimation = new AlphaAnimation(0.0f, 1f);
                            enterAnimation.setDuration(300);
                            Animation exitAnimation = new AlphaAnimation(1f, 0.0f);
                            exitAnimation.setDuration(250);

                            guideCaseView = new GuideCaseView.Builder(getActivity())
                                    .focusRectAtPosition(x, y, editWidth, editHeight) //设置引导高亮区域
                                    .guideImage(R.drawable.ic_sign_hit)
                                    .guideImageType(1)
                                    .guideImageMarginTop(barHeight)
                                    .focusScale(1.5D)//扩展边界， 缩放比例
                                    .focusShape(FocusShape.ROUNDED_RECTANGLE) // 控制 引导高亮区域的形状
                                    .focusBorderColor(Color.GREEN) // 引导高亮区域外边框
                                    .closeOnTouch()
                                    .fitWindowsAuto()//触摸焦点以外，是否会消失
                                    .enterAnimation(enterAnimation) //引导区域 进入动画
                                    .exitAnimation(exitAnimation) //引导区域 退出动画
                                    .build();
                            // show() comes before the exit listener is attached. The listener
                            // takes effect when the exit animation ends and dismisses the overlay.
                            guideCaseView.show();

                            exitAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    guideCaseView.dismiss();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }, 400);
                } else if (todaySignStatus == 2) {//去签到，将礼包领取了，补签

                    // Status 2 allows claiming today's reward. Devices flagged by AdLimitChecker
                    // get a toast and no claim.
                    if (AdLimitChecker.getInstance().isDeviceAbnormal()) {
                        ToastUtils.toast("此设备异常，不允许签到");
                        return;
                    }

                    // receiveType 2 needs login plus an extra authorisation step before the claim.
                    // Any other type only needs a login.
                    if (signReward.getReceiveType() == 2) {
                        //去认证，然后领取礼包
                        HZWzLogin.OnLoginAuthListener listener = new HZWzLogin.OnLoginAuthListener() {
                            @Override
                            public void onAuthSuccess() {
                                showLoading();
                                //认证成功
                                UserManager.getInstance().refreshUser();
                                // Inside this branch receiveType is 2, so the second argument is
                                // always false here.
                                mRedPresenter.receiveSignReward(mSignListBean.getSignCfgId(), signReward.getReceiveType() == 1);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                ToastUtils.toast(errorMsg);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onLoginSuccess() {
                            }
                        };
                        // The auth listener's onAuthSuccess sends the claim. A failure only shows
                        // a toast, and cancel does nothing.
                        LoginApi.getInstance().loginAndWxAuth(getActivity(), listener);

                    } else {
                        //全额领取
                        HZWzLogin.OnUserLoginListener listener = new HZWzLogin.OnUserLoginListener() {
                            @Override
                            public void onSuccess() {
                                showLoading();
                                //telling the server to receive the rewards
                                mRedPresenter.receiveSignReward(mSignListBean.getSignCfgId(), signReward.getReceiveType() == 1);
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                ToastUtils.toast(errorMsg);
                            }

                            @Override
                            public void onVisitor() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        };
                        // Only onSuccess sends the claim. A visitor login or a cancel leaves the
                        // strip unchanged.
                        LoginApi.getInstance().login(getActivity(), listener);
                    }

                } else {
                    // Any other status, such as 3, shows the already-complete toast.
                    ToastUtils.toast(R.string.hzwz_tips_today_sign_complete);
                }

            }
        });
        mEarnQuickAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {
            @Override
            public void onItemClick(View view, FuncInletListBean.FuncInletBean funcInletBean, int position) {
                // Opens the tapped quick entry with its own type, option and parameter. The
                // entry's title is then sent as a throttled task-bar-click statistic.
                QuickManager.INSTANCE
                        .start(
                                getActivity(),
                                funcInletBean.getFuncType(),
                                funcInletBean.getFuncOpt(),
                                funcInletBean.getFuncParam()
                        );

                //赚钱页-底部任务快捷栏
                DelayPutStatHelper
                        .getInstance()
                        .putThrottled(DelayPutStatHelper.DelayPutStatMnum.TASK_BAR_CLICK.key,
                                funcInletBean.getTitle());
            }


        });
        mEarnSignTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<SignListBean.SignCond>() {
            @Override
            public void onItemChildClick(View view, SignListBean.SignCond signCond, int position) {
                // Any tap on a sign-task button marks the sign-task guide as shown, even when the
                // task is already complete.
                GuideManager.getInstance().markSignTaskGuideShown();
                // Status 2 means this sign condition is already complete, so only a toast is
                // shown.
                if (signCond.getStatus() == 2) {
                    ToastUtils.toast(R.string.hzwz_text_completed);
                    return;
                }

                //启动其他App
                if (TextUtils.equals(signCond.getFuncOpt(), "PRODUCT_DETAIL") &&
                        !TextUtils.isEmpty(signCond.getTargetAppPackageName()) &&
                        AppUtils.isInstallApp(signCond.getTargetAppPackageName())) {
                    // For PRODUCT_DETAIL tasks whose target app is already installed, the app is
                    // launched directly and no statistics are recorded.
                    AppUtils.launchApp(signCond.getTargetAppPackageName());
                    return;
                }

                if ("PRODUCT_DETAIL".equals(signCond.getFuncOpt())) {// 详情
                    try {
                        // funcParam must parse as an int app id for the entry statistic. A
                        // non-numeric value is logged and the handler continues to the task action
                        // anyway.
                        int appId = Integer.parseInt(signCond.getFuncParam());
                        PutStatHelper.getInstance().enterWithLoc(appId,
                                PutStatHelper.PutStatLocationEnumNew.LOC_EARN_SIGN_TASK.index);
                    } catch (Exception e) {
                        Log.e("TaskLog", "签到任务，参数异常：funcParam--" + signCond.getFuncParam());
                        e.printStackTrace();
                    }
                }
                //显示更多广告签到弹窗
                if ("OPEN_ERAM_MORE".equals(signCond.getFuncOpt())) {
                    // OPEN_ERAM_MORE opens the extra-ads dialog and does not go through
                    // handleSignTaskListAction.
                    DialogApi.getInstance().showEarmMoreDialog(getActivity(), null);
                    return;
                }
                // Sign tasks use task type 1 and the SIGN_IN_TASKS show type. This type affects
                // the cooldown lookup in handleSignTaskListAction.
                handleSignTaskListAction(view, signCond.getFuncType(), signCond.getFuncOpt(), signCond.getFuncParam(), signCond.getTaskKey(), 1, "SIGN_IN_TASKS");
            }
        });

        mEarnOtherSignAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemChildClick(View view, AppSignTaskListBean.AppSignTaskBean appSignTaskBean, int position) {
                // Tapping the card or its button records the same statistic and opens the same
                // product detail page for the app id.
                PutStatHelper.getInstance().enterWithLoc(appSignTaskBean.getAppId(),
                        PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE
                        .startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(appSignTaskBean.getAppId()));
            }
        });
        mEarnOtherSignAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemClick(View view, AppSignTaskListBean.AppSignTaskBean appSignTaskBean, int position) {
                PutStatHelper.getInstance().enterWithLoc(appSignTaskBean.getAppId(),
                        PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE
                        .startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(appSignTaskBean.getAppId()));
            }
        });
        mEarnDailyTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<DailyOrAchieveBean>() {
            @Override
            public void onItemChildClick(View view, DailyOrAchieveBean dailyOrAchieveBean, int position) {
                // A null bean shows a toast and returns before the status switch.
                if (dailyOrAchieveBean == null) {
                    ToastUtils.toast("数据异常");
                    return;
                }
                // Daily status codes: 1 not done, 2 reward ready, 3 done, -2 join a group, -1 open
                // the task's page.
                switch (dailyOrAchieveBean.getStatus()) {
                    case 1:
                        //未完成

                        if (TextUtils.equals(dailyOrAchieveBean.getFuncOpt(), "PRODUCT_DETAIL") &&
                                !TextUtils.isEmpty(dailyOrAchieveBean.getTargetAppPackageName()) &&
                                AppUtils.isInstallApp(dailyOrAchieveBean.getTargetAppPackageName())) {
                            AppUtils.launchApp(dailyOrAchieveBean.getTargetAppPackageName());
                            return;
                        }

                        if ("PRODUCT_DETAIL".equals(dailyOrAchieveBean.getFuncOpt())) {// 详情
                            PutStatHelper.getInstance()
                                    .enterWithLoc(dailyOrAchieveBean.getTargetAppId(),
                                            PutStatHelper.PutStatLocationEnumNew.LOC_EARN_DAILY_TASK.index);
                        }
                        handleTaskListAction(view, dailyOrAchieveBean.getFuncType(), dailyOrAchieveBean.getFuncOpt(), dailyOrAchieveBean.getFuncParam(), dailyOrAchieveBean.getTaskKey(), 2, "COOLING_DAILY_TASKS");
                        break;
                    case 2:
                        // The reward key is the configured TASK reward point, a '#', and the task
                        // id. For example, a TASK value of T and task id 12 give "T#12". Flagged
                        // devices get a toast instead.
                        if (!AdLimitChecker.getInstance().isNoDailyTaskBlocked()) {
                            //可领取,唤起激励
                            showRewardNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getTASK() + "#" + dailyOrAchieveBean.getTaskId());
                        } else {
                            ToastUtils.toast("此设备异常，无法领取奖励");
                        }
                        break;
                    case 3:
                        //已完成
                        ToastUtils.toast(R.string.hzwz_text_completed);
                        break;
                    case -2://加群
                        // JOIN_QQ_GROUP hands funcParam to QuickManager. Any other option treats
                        // funcParam as an image path for the group dialog.
                        if ("JOIN_QQ_GROUP".equals(dailyOrAchieveBean.getFuncOpt())) { //QQ
                            QuickManager.INSTANCE
                                    .startWithAndroid(getContext(), "JOIN_QQ_GROUP", dailyOrAchieveBean.getFuncParam());
                        } else { //微信
                            // The fragment's context is cast to Activity for the dialog, so the
                            // fragment must be attached to an Activity host.
                            JoinWxGroupDialog dialog = new JoinWxGroupDialog((Activity) getContext());
                            dialog.setImagePath(dailyOrAchieveBean.getFuncParam());
                            dialog.show();
                        }
                        break;
                    // The funcOpt itself names the page that startWithAndroid opens.
                    case -1:
                        //进入任务后台打开那个任务
                        QuickManager.INSTANCE
                                .startWithAndroid(getContext(), dailyOrAchieveBean.getFuncOpt());
                        break;

                    default:
                        break;
                }

            }
        });
        mEarnAchieveTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<DailyOrAchieveBean>() {
            @Override
            public void onItemChildClick(View view, DailyOrAchieveBean dailyOrAchieveBean, int position) {
                // Handles statuses 1, 2 and 3 like the daily list, with achievement statistics,
                // task type 3 and the ACHIEVEMENT_TASKS show type. Other statuses do nothing.
                switch (dailyOrAchieveBean.getStatus()) {
                    case 1:
                        //未完成

                        if (TextUtils.equals(dailyOrAchieveBean.getFuncOpt(), "PRODUCT_DETAIL") &&
                                !TextUtils.isEmpty(dailyOrAchieveBean.getTargetAppPackageName()) &&
                                AppUtils.isInstallApp(dailyOrAchieveBean.getTargetAppPackageName())) {
                            AppUtils.launchApp(dailyOrAchieveBean.getTargetAppPackageName());
                            return;
                        }

                        if ("PRODUCT_DETAIL".equals(dailyOrAchieveBean.getFuncOpt())) {// 详情
                            PutStatHelper.getInstance()
                                    .enterWithLoc(dailyOrAchieveBean.getTargetAppId(),
                                            PutStatHelper.PutStatLocationEnumNew.LOC_EARN_ACHIEVED_TASK.index);
                        }
                        handleTaskListAction(view, dailyOrAchieveBean.getFuncType(), dailyOrAchieveBean.getFuncOpt(), dailyOrAchieveBean.getFuncParam(), dailyOrAchieveBean.getTaskKey(), 3, "ACHIEVEMENT_TASKS");
                        break;
                    case 2:
                        if (!AdLimitChecker.getInstance().isNoAchieveTaskBlocked()) {
                            //可领取,唤起激励
                            showRewardNotice(ContentConfig.mBaseFinalBean.getRewardpoints().getTASK() + "#" + dailyOrAchieveBean.getTaskId());
                        } else {
                            ToastUtils.toast("此设备异常，无法领取奖励");
                        }
                        break;
                    case 3:
                        //已完成
                        ToastUtils.toast(R.string.hzwz_text_completed);
                        break;

                    default:
                        break;
                }

            }
        });

        // Both the amount row and its detail link open withdrawal. Both the gold row and its link
        // open gold exchange. onClick matches them by id.
        findChildViewById(R.id.rl_amount).setOnClickListener(this);
        findChildViewById(R.id.tv_amount_detail).setOnClickListener(this);
        findChildViewById(R.id.rl_gold).setOnClickListener(this);
        findChildViewById(R.id.tv_gold_detail).setOnClickListener(this);
    }

    // 通过悬浮，领取准备，摇晃动画提示
    private void pocketSwingAnim(View view) {
        // A null view gets no animation.
        if (null == view) {
            return;
        }
        // Rotation keyframes swing between +18 and -18 degrees, narrowing by 5 degrees per pair
        // down to ±3, then come to rest at 0. The whole run takes 1600 ms.
        final ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(
                        view, "rotation",
                        0f, 18f, -18f, 13f, -13f, 8f, -8f, 3f, -3f, 0f);
        // The animation starts 1000 ms after the click, as a single run with no repeat.
        objectAnimator.setDuration(1600);
        objectAnimator.setRepeatCount(0);

        // 延迟
        postDelayed(new Task() {
            @Override
            public void work(Object... params) {
                objectAnimator.start();
            }
        }, 1000L);
    }

    // 弹出奖励提示，关闭后刷新数据
    private void showRewardNotice(String rewardKey) {
        // Loading stays visible until the dialog reports its notice result.
        showLoading();
        // Shows the reward notice for rewardKey. onNoticeResult returns true and hides loading.
        // Dismissing the dialog shows loading again and reloads all data, so the task list
        // reflects the claim.
        DialogApi.getInstance().showRewardNoticeDialog(getActivity(), rewardKey, 2, true, new DialogManager.OnRewardNoticeDialogCallback() {
            @Override
            public void onDialogDismiss() {
                showLoading();
                getData();
            }

            @Override
            public boolean onNoticeResult(RewardNoticeBean rewardNoticeBean) {
                hideLoading();
                return true;
            }

            @Override
            public void onReward(BonusResultBean bonusResultBean) {
            }
        });
    }


    /**
     * 我要签到的“确定”
     */
    public void handleSignTaskListAction(View view, int type, String funcOpt, String modOpt, final String signCondKey,
                                         final int taskType, String showTaskType) {
        // Voice-pocket and watch-video tasks are rate limited. Voice-pocket uses its own funcOpt
        // as the cooldown key, while watch-video keeps the caller's show type.
        if ("OPERATE_VOICE_RED_POCKET".equals(funcOpt) || "OPERATE_WATCH_VIDEO".equals(funcOpt)) {
            if ("OPERATE_VOICE_RED_POCKET".equals(funcOpt)) {
                showTaskType = funcOpt;
            }
            HzLogger.logDebug("pgaipc668", "点击签到任务  funcOpt：" + funcOpt + "   funcParam:" + modOpt + "   taskKey:" + signCondKey + "  taskType" + showTaskType);
            // canWatchTime = now - last watch - interval. For example, with the last watch 20 s
            // ago and a 30 s interval it is -10 s, so the task is still cooling down.
            long lastWatchTime = QuickManager.INSTANCE.getWatchVideoTime(showTaskType);
            long canWatchTime = System.currentTimeMillis() - lastWatchTime - QuickManager.INSTANCE.getIntervalTime();

            // While cooling down, any pending loop task for this key is cleared. The button is
            // then bound to LoopRewardManager, and nothing is launched.
            if (canWatchTime < 0) {
                // 清除
                LoopRewardManager.getInstance().clearTask(signCondKey);
                LoopRewardManager.getInstance().bindOperateView((TextView) view.findViewById(R.id.tv_operate), signCondKey, showTaskType);
                return;
            }
        }

        // Watch-video tasks play a rewarded video on the TaskVideo placement. The caller's modOpt
        // is replaced by that placement key.
        if ("OPERATE_WATCH_VIDEO".equals(funcOpt)) {
            modOpt = AdPlaceEnum.TaskVideo.getKey();
            QuickManager.INSTANCE.watchRewardVideo(
                    _mActivity,
                    modOpt,
                    true,
                    2,
                    new AdCallback3() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdRequest() {

                        }

                        @Override
                        public void onAdSuccess(WzAdInfo wzAdInfo) {
                        }


                        @Override
                        public void onAdFail(WZAdError adMode) {

                        }

                        @Override
                        public void onAdClosed(final long watchDuration) {
                            // The close time is saved first, even when the watch turns out too
                            // short for a reward.
                            SPUtils.put("loop_watch_sign_in_tasks_reward_time", System.currentTimeMillis());

                            NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                            // The minimum watch time defaults to 5000 ms. A configured vt is used
                            // only if it is positive, so a vt of 0 from config still falls back to
                            // 5000.
                            long vt = 5000;
                            if (config != null) {
                                vt = config.getAppIn().getVt();
                            }
                            vt = vt > 0 ? vt : 5000L;
                            // For example, with vt 5000 a 3000 ms watch only shows the no-reward
                            // toast. A 6000 ms watch reports the task and clears its loop task.
                            if (watchDuration < vt) {
                                ToastUtils.toast("暂无奖励！");
                            } else {
                                mRedPresenter.reportTask(signCondKey);
                                // 清除
                                LoopRewardManager.getInstance().clearTask(signCondKey);
                            }
                        }

                        @Override
                        public void onAdVideoStart() {

                        }

                        @Override
                        public void onAdPlayDuration(final long time) {

                        }

                        @Override
                        public void onAdPlayFail(WZAdError adMode) {

                        }

                        @Override
                        public void onAdClicked() {

                        }
                    }
            );
        } else {
            // Voice-pocket and novel-video tasks are launched with the TaskVideo placement.
            // DRAW_VIDEO uses "showToast". Other options keep modOpt as passed.
            if ("OPERATE_VOICE_RED_POCKET".equals(funcOpt) || "OPERATE_NOVEL_VIDEO".equals(funcOpt)) {//视频
                modOpt = AdPlaceEnum.TaskVideo.getKey();
            } else if ("DRAW_VIDEO".equals(funcOpt)) {//图片
                modOpt = "showToast";
            }
            QuickManager.INSTANCE.start(
                    this.getActivity(),
                    type,
                    funcOpt,
                    modOpt,
                    showTaskType,
                    new QuickManager.QuickCallback() {
                        @Override
                        public void onSuccess(String funcOpt) {
                            // Only OPERATE_NOVEL_VIDEO successes report progress through
                            // TaskManager4. Other sign tasks are reported elsewhere or not at all.
                            if ("OPERATE_NOVEL_VIDEO".equals(funcOpt)) {//视频，小说等广告视频播放完成
                                TaskManager4.getInstance()
                                        .reportTaskProgress(signCondKey);
                            }
                            // Turning on notifications changes task status, so the screen is
                            // reloaded.
                            if ("OPEN_NOTIFICATION".equals(funcOpt)) {//开启通知
                                getData();
                            }
                        }

                        @Override
                        public void onFail(String funcOpt, String msg) {
                            HzLogger.logDebug("pgaipc668", "签到任务失败回调  modOpt：" + funcOpt + "   msg:" + msg);
                        }

                        @Override
                        public void onAdInfo(WzAdInfo wzAdInfo) {

                        }

                        // Whatever the reward outcome, the loop task for this key is cleared.
                        @Override
                        public void onRewardStatus(boolean success) {
                            // 清除
                            LoopRewardManager.getInstance().clearTask(signCondKey);
                        }

                        @Override
                        public void onVideoPlayComplete() {
                        }
                    });
        }


    }


    /**
     * 立即赚钱
     */
    public void handleTaskListAction(View view, int type, String funcOpt, String modOpt, final String signCondKey,
                                     final int taskType, String showTaskType) {
        // Same cooldown check as handleSignTaskListAction. Daily and achievement callers pass
        // their list name as the show type unless the task is a voice pocket.
        if ("OPERATE_VOICE_RED_POCKET".equals(funcOpt) || "OPERATE_WATCH_VIDEO".equals(funcOpt)) {
            if ("OPERATE_VOICE_RED_POCKET".equals(funcOpt)) {
                showTaskType = funcOpt;
            }
            HzLogger.logDebug("pgaipc668", "点击签到任务  funcOpt：" + funcOpt + "   funcParam:" + modOpt + "   taskKey:" + signCondKey + "  taskType" + showTaskType);
            long lastWatchTime = QuickManager.INSTANCE.getWatchVideoTime(showTaskType);
            long canWatchTime = System.currentTimeMillis() - lastWatchTime - QuickManager.INSTANCE.getIntervalTime();

            if (canWatchTime < 0) {
                // 清除
                LoopRewardManager.getInstance().clearTask(signCondKey);
                LoopRewardManager.getInstance().bindOperateView((TextView) view.findViewById(R.id.tv_operate), signCondKey, showTaskType);
                return;
            }
        }

        // All three video-style options, including OPERATE_WATCH_VIDEO, go through
        // QuickManager.start with the TaskVideo placement. No direct rewarded video is played
        // here.
        if ("OPERATE_WATCH_VIDEO".equals(funcOpt) ||
                "OPERATE_VOICE_RED_POCKET".equals(funcOpt) ||
                "OPERATE_NOVEL_VIDEO".equals(funcOpt)) {//视频,小说视频,弹窗刷视频
            modOpt = AdPlaceEnum.TaskVideo.getKey();
        } else if ("DRAW_VIDEO".equals(funcOpt)) {//图片
            modOpt = "showToast";
        }
        QuickManager.INSTANCE.start(
                this.getActivity(),
                type,
                funcOpt,
                modOpt,
                showTaskType,
                new QuickManager.QuickCallback() {
                    @Override
                    public void onSuccess(String funcOpt) {
                        // Reads the stored success count before any report. A missing key reads as
                        // 0.
                        int watchNum = (Integer) SPUtils.get(watchVideoMaxNum, 0);
                        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
                        if (config != null) {
                            config.getAppIn().getSingleAppWatchVideoDaylimit();
                        }

                        // Watch-video successes are reported to the presenter. Novel-video
                        // successes are reported to TaskManager4.
                        if ("OPERATE_WATCH_VIDEO".equals(funcOpt)) {//视频
                            mRedPresenter.reportTask(signCondKey);
                        }
                        if ("OPERATE_NOVEL_VIDEO".equals(funcOpt)) {//视频，小说等广告视频播放完成
                            TaskManager4.getInstance()
                                    .reportTaskProgress(signCondKey);
                        }
                        // The count is incremented on every success, for every task type.
                        SPUtils.put(watchVideoMaxNum, watchNum + 1);

                        // For daily (2) and achievement (3) callers, the first success on a new
                        // day stamps the current time and sets the count to 1. This overwrites the
                        // increment just made, so, for example, a count of 7 from yesterday
                        // becomes 1, not 8.
                        if (taskType == 2 || taskType == 3) {
                            long time = (Long) SPUtils.get(watchVideoMaxNumTime, 0l);
                            if (!DateUtils.isToday(time)) {
                                SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                                SPUtils.put(watchVideoMaxNum, 1);
                            }
                        }

                        // Turning on notifications changes task status, so the screen is reloaded.
                        if ("OPEN_NOTIFICATION".equals(funcOpt)) {//开启通知
                            getData();
                        }
                    }

                    @Override
                    public void onFail(String funcOpt, String msg) {
                        HzLogger.logDebug("pgaipc668", "签到任务失败回调  modOpt：" + funcOpt + "   msg:" + msg);
                    }

                    @Override
                    public void onAdInfo(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onRewardStatus(boolean success) {
                        // 清除
                        LoopRewardManager.getInstance().clearTask(signCondKey);
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }
                });
    }


    /**
     * Fills the sign section from the config bean. Missing or empty sign conditions hide both the
     * section and its guide, and leave mSignListBean unchanged.
     */
    private void updateSignUi(SignListBean bean) {
        if (bean == null || bean.getSignConds() == null || bean.getSignConds().size() == 0) {
            mLayoutSign.setVisibility(View.GONE);
            mRlGuideSignTask.setVisibility(View.GONE);
            return;
        }

        // The guide row hides itself after 3000 ms through message 1001, which onHandler handles.
        // onSupportInvisible removes a pending message.
        if (GuideManager.getInstance().shouldShowSignTaskGuide(getActivity())) {
            mRlGuideSignTask.setVisibility(View.VISIBLE);
            sendEmptyMessageDelayed(1001, 3000);
        }

        mRvSignTask.setVisibility(View.VISIBLE);

        // The "isFirstRound" preference starts true and is switched off for good the first time a
        // bean arrives with cycleSignStatus 1. Nothing shown here sets it back to true.
        boolean firstRound = SPUtils.getBoolean("isFirstRound", true);
        if (firstRound && bean.getCycleSignStatus() == 1) {
            SPUtils.putBoolean("isFirstRound", false);
            firstRound = false;
        }

        // The adapter needs today's status before replaceAll, so the centre slot binds with the
        // current value.
        mEarnSignAdapter.setTodaySignStatus(bean.getTodaySignStatus());
        mSignListBean = bean;
        mLayoutSign.setVisibility(View.VISIBLE);

        // The strip always shows the five-slot window built by dealWithSignList, not the raw
        // reward list.
        mEarnSignAdapter.replaceAll(dealWithSignList(bean.getRewards(), firstRound));
        mEarnSignTaskAdapter.replaceAll(bean.getSignConds());
        mSignStatus = bean.getTodaySignStatus();

        // Status 3 hides the task list and marks the main guide as done. Statuses 1 and 2 show the
        // task list.
        updateSignListUi(bean.getTodaySignStatus());//签到任务界面
    }


    /**
     * 处理签到顺序：取今天及前后各两天的奖励
     */
    public List<SignListBean.SignReward> dealWithSignList(List<SignListBean.SignReward> rewards, boolean isFirstRound) {
        // Builds a five-slot window with today in slot 2. Slots that fall outside the list get
        // placeholders from getNullBean. The list must be non-empty, because the today entry is
        // read without a size check.
        List<SignListBean.SignReward> signRewards = new ArrayList<>();
        int todayNum = 0;
        int index = 0;
        // Today is the first reward with todayNum above 0. If none qualifies, index and todayNum
        // both stay 0, and slot 2 shows day 0.
        for (int i = 0; i < rewards.size(); i++) {
            if (rewards.get(i).getTodayNum() > 0) {
                index = i;
                todayNum = rewards.get(i).getTodayNum();
                break;
            }
        }
        // Day labels wrap within a 7-day cycle. For example, todayNum 1 at index 2 labels two days
        // before as 1 + 5 = 6 and the day before as 1 + 6 = 7.
        SignListBean.SignReward twoDaysBefore = index - 2 < 0 ? getNullBean() : rewards.get(index - 2);
        if (index - 2 >= 0) {
            int tempNum = todayNum - 2;
            tempNum = tempNum < 1 ? todayNum + 5 : tempNum;
            twoDaysBefore.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), tempNum));
        }
        signRewards.add(twoDaysBefore);

        SignListBean.SignReward dayBefore = index - 1 < 0 ? getNullBean() : rewards.get(index - 1);
        if (index - 1 >= 0) {
            int tempNum = todayNum - 1;
            tempNum = tempNum < 1 ? todayNum + 6 : tempNum;
            dayBefore.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), tempNum));
        }
        signRewards.add(dayBefore);


        // Slot 2 is labelled with todayNum itself. The entries taken from rewards are the list's
        // own objects, and their date text is changed in place.
        SignListBean.SignReward today = rewards.get(index);
        today.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), todayNum));
        signRewards.add(today);


        // Labels after today wrap the same way. For example, todayNum 7 gives 8, which exceeds 7,
        // so the day after becomes 7 - 6 = 1. Two days after gives 9, which becomes 7 - 5 = 2.
        SignListBean.SignReward dayAfter = index + 1 >= rewards.size() ? getNullBean() : rewards.get(index + 1);
        if (index + 1 < rewards.size()) {
            int tempNum = todayNum + 1;
            tempNum = tempNum > 7 ? todayNum - 6 : tempNum;
            dayAfter.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), tempNum));
        }
        signRewards.add(dayAfter);

        // For example, with 7 rewards and today at index 5 (todayNum 6), the slots read 4, 5, 6,
        // 7, then a placeholder, because index 7 is past the end.
        SignListBean.SignReward twoDaysAfter = index + 2 >= rewards.size() ? getNullBean() : rewards.get(index + 2);
        if (index + 2 < rewards.size()) {
            int tempNum = todayNum + 2;
            tempNum = tempNum > 7 ? todayNum - 5 : tempNum;
            twoDaysAfter.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), tempNum));
        }
        signRewards.add(twoDaysAfter);

        Drawable drawable;
        // Background by slot: slot 2 gets the large pocket, the two ends get the small one, and
        // slots 1 and 3 get the medium one.
        for (int i = 0; i < signRewards.size(); i++) {
            if (i == 2) {
                drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_max);
            } else if (i == 0 || i == signRewards.size() - 1) {
                drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_min);
            } else {
                drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_mid);
            }
            signRewards.get(i).setBackground(drawable);
        }
        return signRewards;
    }


    /**
     * Empty filler slot for positions outside the reward list. It is flagged with setQm(true) and
     * has empty amount and date text.
     */
    public SignListBean.SignReward getNullBean() {
        SignListBean.SignReward placeholder = new SignListBean.SignReward();
        placeholder.setQm(true);
        placeholder.setShowRewardAmount("");
        placeholder.setDateText("");
        return placeholder;
    }


    private void updateSignListUi(int status) {

        // Statuses 1 and 2 keep the sign tasks visible with the task description title. Status 3
        // hides them, switches the title and ends the guides. Any other status leaves the views as
        // they were.
        switch (status) {
            case 1:
            case 2:
                mRvSignTask.setVisibility(View.VISIBLE);
                mCtvSignTitle.setText(getResources().getText(R.string.hzwz_text_sign_task_desc));

                break;
            case 3:
                mRvSignTask.setVisibility(View.GONE);
                mCtvSignTitle.setText(getResources().getText(R.string.hzwz_text_sign_task_sign));

                //签到完成
                GuideManager.getInstance().hasShownMainGuide = true;
                mRlGuideSignTask.setVisibility(View.GONE);
                // The overlay is dismissed if the strip click handler has built one.
                if (guideCaseView != null) {
                    guideCaseView.dismiss();
                }
                break;
        }

    }


    // 通知数据
    private void updateDynamicUi(DiscoverDynamicRankBean bean) {
        // A null bean hides the notice bar.
        if (null == bean) {
            mLlNotify.setVisibility(View.GONE);
            return;
        }

        mLlNotify.setVisibility(View.VISIBLE);
        List<String> mTitleList = new ArrayList<>();
        // Each line reads: the congratulation text, the user name, "(ID:" with the user id and
        // ")", then the content. Group type 4 adds no amount. Otherwise currency 1 adds gold and
        // any other currency adds yuan.
        for (DiscoverDynamicRankBean.RankListBean rankBean : bean.getList()) {
            StringBuffer content = new StringBuffer(ResUtils.getString(R.string.hzwz_text_gongxi));
            content.append(rankBean.getUserName());
            content.append("(ID:");
            content.append(rankBean.getUserId());
            content.append(")");
            content.append(rankBean.getContent());

            if (rankBean.getGroupType() != 4) {
                if (rankBean.getCurrencyType() == 1) {
                    content.append(rankBean.getShowGold()).append(ResUtils.getString(R.string.hzwz_text_gold));
                } else {
                    content.append(rankBean.getShowAmount()).append(ResUtils.getString(R.string.hzwz_text_yuan));
                }
            }

            mTitleList.add(content.toString());
        }
    }


    // 更新我的资产
    private void updateMineInfo(MineInfo info) {
        // A null info leaves the asset views unchanged.
        if (info == null) {
            return;
        }

        // Both totals animate from their current display to the new value.
        mRtvAmount.runWithAnimation(String.valueOf(info.getAmount()));
        mRtvGold.runWithAnimation(String.valueOf(info.getGold()));

        StringBuffer tip = new StringBuffer(ResUtils.getString(R.string.hzwz_text_today_earned));
        tip.append(info.getShowTodayRewardGold());
        tip.append(ResUtils.getString(R.string.hzwz_text_gold));
        mTvEarnFullTip.setText(tip.toString());
        // The same "today earned" text goes to both tip views. wzsdkAdapter decides which of the
        // two is visible.
        mTvEarnFloatTip.setText(tip.toString());
    }

    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);

        // Each visibility change records a throttled show statistic and reloads all data.
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MAKE_MONEY_SHOW.key, "");

        getData();

        // If the presenter already holds other-app sign tasks from an earlier load, polling
        // restarts at once. It does not wait for updateSignList.
        if (mRedPresenter.getSignTaskList() != null && mRedPresenter.getSignTaskList().getList() != null) {
            if (signLoopTimer == null) {
                signLoopTimer = RxTimerUtils.get();
            }
            signLoopTimer.cancel();
            signLoopTimer.interval(loopTime, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    refreshAppSignList();
                }

                @Override
                public void onComplete() {
                }
            });
        }

        // A new banner request is made on every visibility change.
        loadBannerAd();
    }

    private void getData() {
        // Single reload path. The view callbacks below handle the results.
        mRedPresenter.loadAll();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // A MineInfo event refreshes only the asset header. A String event equal to the configured
        // refresh tag reloads the whole screen. Other events only reach the superclass.
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        } else if (event instanceof String && TextUtils.equals(ContentConfig.mBaseFinalBean.getEventBusTag()
                .getRefresh_to_earn_data(), (String) event)) {
            HzLogger.logInfo(TAG, "通知弹窗定时===>REFRESH_TO_EARN_DATA");
            getData();
        }
    }

    @Override
    public void onHandler(Message msg) {
        super.onHandler(msg);

        // Message 1001, queued by updateSignUi, hides the sign-task guide row after its 3 s delay
        // and marks the main guide as shown.
        if (msg.what == 1001) {
            GuideManager.getInstance().hasShownMainGuide = true;
            mRlGuideSignTask.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fast double taps are dropped after the superclass has handled the click.
        if (ClickUtils.isFastDoubleClick(v)) return;

        if (v.getId() == R.id.ll_notify) {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "HOME_DISCOVER_DYNAMIC");
        }

        if (v.getId() == R.id.tv_amount_detail || v.getId() == R.id.rl_amount) {
            QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL");
        }

        if (v.getId() == R.id.tv_gold_detail || v.getId() == R.id.rl_gold) {
            // Gold entries record a throttled gold-page statistic with the stored earnEntry value
            // before opening gold exchange.
            DelayPutStatHelper
                    .getInstance()
                    .putThrottled(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key,
                            DelayPutStatHelper.getInstance().earnEntry
                    );
            QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The polling timer is stopped when the fragment is destroyed, so the 10 s callbacks do
        // not outlive it.
        if (signLoopTimer != null) {
            signLoopTimer.cancel();
        }
    }

    @Override
    public void onMineInfoResult(MineInfo info) {
        // Clears both loading variants, the error view and the swipe spinner, then updates the
        // asset header.
        hideLoading(null);
        hideLoading();
        hideErrorView();
        mSwipe.setRefreshing(false);
        updateMineInfo(info);
    }

    @Override
    public void onReportReward() {
        // The reload waits 2000 ms after a reward report, with loading shown in the meantime.
        showLoading();
        postDelayed(new Task() {
            @Override
            public void work(Object... params) {
                getData();
            }
        }, 2000);

    }


    @Override
    public void onCullingPageError() {
        // A page load failure replaces the content with the error view and ends every loading
        // indicator, including the swipe spinner.
        hideLoading();
        showErrorView();
        mSwipe.setRefreshing(false);
        hideLoading(null);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // On hiding, the pending guide-hide message is removed, the guide row and overlay are
        // closed, and polling stops. onSupportVisible restarts these when the fragment shows
        // again.
        removeMessages(1001);
        mRlGuideSignTask.setVisibility(View.GONE);
        if (guideCaseView != null) {
            guideCaseView.dismiss();
        }
        if (signLoopTimer != null) {
            signLoopTimer.cancel();
        }

    }

    @Override
    public void onReceiveSignRewardSuccess(RewardBean bean, boolean isFull) {
        // isFull true (receiveType 1) only shows a toast with the amount. Otherwise rewardType 2
        // queues the to-balance dialog and any other type queues the withdrawal-success dialog
        // with the amount.
        if (isFull) {
            ToastUtils.toast(bean.getShowRewardAmount() + "元已存入余额，请查收!~");
        } else {
            if (bean.getRewardType() == 2) {
                WithdrawalToBalanceDialog dialog = new WithdrawalToBalanceDialog(_mActivity);
                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog, true);
            } else {
                EarnWithdrawalSuccessDialog dialog = new EarnWithdrawalSuccessDialog(getActivity(), bean.getShowRewardAmount());
                DialogQueueManager.INSTANCE.addTask(_mActivity, dialog, true);
            }
        }
        // The user profile is refreshed and the screen reloaded, so the assets and today's sign
        // status update after the claim.
        UserManager.getInstance().refreshUser();
        getData();

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void wzsdkAdapter() {
        super.wzsdkAdapter();
        // The layout params are taken as RelativeLayout params, so view_line2, rl_bg and the quick
        // grid must sit inside RelativeLayout parents.
        ViewGroup.MarginLayoutParams mViewLine2Layout = (RelativeLayout.LayoutParams) mVieweLine2.getLayoutParams();
        RelativeLayout.LayoutParams mRlBgLayout = (RelativeLayout.LayoutParams) mRlBg.getLayoutParams();
        RelativeLayout.LayoutParams mLlnotifyLayout = (RelativeLayout.LayoutParams) mRcQuick.getLayoutParams();
        // Without the header variant, the assets row, notice bar, background image and full tip
        // are shown, with larger top spacing. Type 2 hides them, shows the float tip and uses a
        // white background.
        if (ContentConfig.getWz_sdk_type() != 2) {
            mVieweLine.setBackgroundColor(ResUtils.getColor(R.color.hzwz_color_00ff));
            mVieweLine2.setBackgroundColor(ResUtils.getColor(R.color.hzwz_color_00ff));
            mLlnotifyLayout.topMargin = (int) ResUtils.getDimens(R.dimen.dp_30);
            mLlnotifyLayout.bottomMargin = 0;
            mViewLine2Layout.setMargins(0, (int) ResUtils.getDimens(R.dimen.dp_150), 0, 0);
            mTvEarnFloatTip.setVisibility(View.GONE);
            mTvEarnFullTip.setVisibility(View.VISIBLE);
            mLlNotify.setVisibility(View.VISIBLE);
            mLlAssets.setVisibility(View.VISIBLE);
            mIvBg.setVisibility(View.VISIBLE);
        } else {
            mVieweLine.setBackgroundColor(ResUtils.getColor(R.color.hzwz_color_00ff));
            mVieweLine2.setBackgroundColor(ResUtils.getColor(R.color.hzwz_color_f6f7));
            mLlnotifyLayout.topMargin = (int) ResUtils.getDimens(R.dimen.dp_20);
            mLlnotifyLayout.bottomMargin = (int) ResUtils.getDimens(R.dimen.dp_10);
            mViewLine2Layout.setMargins(0, (int) ResUtils.getDimens(R.dimen.dp_28), 0, 0);
            mTvEarnFloatTip.setVisibility(View.VISIBLE);
            mTvEarnFullTip.setVisibility(View.GONE);
            mLlNotify.setVisibility(View.GONE);
            mLlAssets.setVisibility(View.GONE);
            mIvBg.setVisibility(View.GONE);
            mRlBg.setBackgroundColor(ResUtils.getColor(R.color.hzwz_color_ffff));
        }
        // The params were changed in place, so setting them again makes the views lay out with the
        // new margins.
        mRlBg.setLayoutParams(mRlBgLayout);
        mVieweLine2.setLayoutParams(mViewLine2Layout);

    }

    private void refreshAppSignList() {
        // Runs every loopTime while polling. Tasks with status 3 are filtered out of a copy, so
        // the presenter's own list is left untouched.
        AppSignTaskListBean signTaskList = this.mRedPresenter.getSignTaskList();
        if (signTaskList == null || signTaskList.getList() == null || signTaskList.getList().size() <= 0) {
            return;
        }

        List<AppSignTaskListBean.AppSignTaskBean> temps = new ArrayList<>(signTaskList.getList());
        Iterator<AppSignTaskListBean.AppSignTaskBean> iterator = temps.iterator();
        while (iterator.hasNext()) {
            AppSignTaskListBean.AppSignTaskBean next = iterator.next();
            if (next.getStatus() == 3) {
                iterator.remove();
            }
        }

        List<AppSignTaskListBean.AppSignTaskBean> signTaskBeans = new ArrayList<>();
        // One remaining task is picked at random for the card. If every task has status 3, the
        // first task of the full list is shown instead.
        if (temps.size() > 0) {
            signTaskBeans.add(temps.get(new Random().nextInt(temps.size())));
        } else {
            signTaskBeans.add(signTaskList.getList().get(0));
        }

        mEarnOtherSignAdapter.replaceAll(signTaskBeans);
    }

    @Override
    public void updateDynamic(DiscoverDynamicRankBean bean) {
    }

    @Override
    public void updateSignConfig(SignListBean bean) {
        updateSignUi(bean);
    }

    @Override
    public void updateSignList(AppSignTaskListBean bean) {
        // Only the first task is shown at first. Later polls may swap in another one at random.
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            mLayoutOtherSign.setVisibility(View.GONE);
        } else {
            mLayoutOtherSign.setVisibility(View.VISIBLE);
            mEarnOtherSignAdapter.replaceAll(bean.getList().subList(0, 1));
        }

        // Polling restarts after every list update, even when the section was just hidden for an
        // empty list.
        if (signLoopTimer == null) {
            signLoopTimer = RxTimerUtils.get();
        }
        signLoopTimer.cancel();
        signLoopTimer.interval(loopTime, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                refreshAppSignList();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void updateDailyTask(DailyOrAchieveListBean bean) {
        // An empty or missing daily list hides the section and counts as all done.
        if (bean == null || bean.getDailyTask() == null || bean.getDailyTask().size() <= 0) {
            mLayoutDaily.setVisibility(View.GONE);
            mDailyAllDone = true;
        } else {
            mLayoutDaily.setVisibility(View.VISIBLE);
            mEarnDailyTaskAdapter.replaceAll(bean.getDailyTask());
            mDailyAllDone = false;
        }

        // With tasks present, the list counts as all done only if no task has status 1. For
        // example, statuses 2, 3, 3 give true, while 3, 1 gives false.
        if (!mDailyAllDone) {
            mDailyAllDone = true;
            for (DailyOrAchieveBean bean1 : bean.getDailyTask()) {
                if (1 == bean1.getStatus()) {
                    mDailyAllDone = false;
                    break;
                }
            }
        }

    }

    @Override
    public void updateAchieveTask(DailyOrAchieveListBean bean) {
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        // A nonzero achievement switch in the dynamic config hides the achievement section and
        // sets the daily adapter's status to 1 before calling changeData.
        if (config != null && config.getAppIn() != null &&
                config.getAppIn().getAchievementTask() != null && config.getAppIn().getAchievementTask().getAchievementTaskSwitch() != 0) {
            // 隐藏 成就任务
            mLayoutAchieve.setVisibility(View.GONE);
            mEarnDailyTaskAdapter.setStatus(1);
            // 显示 任务列表
            mEarnDailyTaskAdapter.changeData();
        } else {
            // With the switch at 0 or no config, achievements show the bean's list. A null bean
            // hides the section.
            mLayoutAchieve.setVisibility(View.VISIBLE);
            if (bean != null) {
                mLayoutAchieve.setVisibility(View.VISIBLE);
                mEarnAchieveTaskAdapter.replaceAll(bean.getAchieveList());
            } else {
                mLayoutAchieve.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateFuncInletList(FuncInletListBean.FuncInletBeanList bean) {
        // An empty or missing quick-entry list hides the whole top area. For example, seven
        // entries show only the first five.
        if (null == bean || bean.getFuncList() == null || bean.getFuncList().size() <= 0) {
            mRlBg.setVisibility(View.GONE);
        } else {
            mRlBg.setVisibility(View.VISIBLE);
            if (bean.getFuncList().size() > 5) {
                mEarnQuickAdapter.replaceAll(bean.getFuncList().subList(0, 5));
            } else {
                mEarnQuickAdapter.replaceAll(bean.getFuncList());
            }
        }
    }

    @Override
    public void onTaskFinish(final int num) {
        // Posts a red-point event of type 2 with the finished count.
        EventDispatcher.getInstance().post(new EventRedPoint(2, num));
    }

}
