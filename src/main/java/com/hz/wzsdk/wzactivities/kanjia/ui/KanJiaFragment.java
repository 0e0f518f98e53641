/*
 * Runs a screen where each "cut" comes from watching a reward video, and the user then withdraws
 * early or in full once the amounts reach 100. getData sends three presenter requests. Their
 * KanJiaView callbacks overwrite the shared fields (available and withdrawn amounts, cut count,
 * allow flag) and then redraw the progress bar, the early-withdrawal widgets and whichever of the
 * cut button, cooling text or full-withdraw button is visible. watchVideo either plays a video and
 * reports its reward status, or starts a cooldown timer kept in mTimeCountDownMap. While that
 * timer runs for mTvCooling, the callbacks leave the buttons alone, and when it ends the page
 * reloads. Withdrawals pass an account-binding check and a queued dialog before reaching the
 * presenter.
 */
package com.hz.wzsdk.wzactivities.kanjia.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.kanjia.entity.KanJiaRewardRecordBean;
import com.lanmelor.AdListener3;
import com.lanmelor.AdLogger;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.KanJiaPresenter;
import com.lanmelor.KanJiaView;
import com.lanmelor.MoneyUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.lanmelor.RecommendManager;
import com.lanmelor.RiskControlManager;
import com.lanmelor.Task;

import java.util.HashMap;
import java.util.Map;

public class KanJiaFragment extends BaseCoreFragment implements KanJiaView {
    private MultipleTextView mMtvAlreadyWithdrawal;
    private ProgressBar mPbProgress;
    private MultipleTextView mMtvProgressText;
    private ImageView mIvCutBtn;
    private TextView mTvAllWithdrawal;
    private FrameLayout mAdBanner;

    /**
     * Time of the last accepted pull-to-refresh, used to drop refreshes that come within 2000 ms
     * of it.
     */
    private long lastRefreshTime;
    private KanJiaRecordAdapter mRecordAdapter;              //钱包明细（点赞记录）
    private SwipeRefreshLayout mSwiper;//刷新
    private LinearLayout mLlAdBanner;
    private TextView mTvCooling;    //明日再来
    private ImageView mIvBack;
    private ImageView mIvBeforeWithdrawalBtn;
    private LottieAnimationView mLavBeforeWithdrawalAnim;
    private LinearLayout mLlBeforeWithdrawal;
    private LottieAnimationView mLavBeforeWithdrawal;

    private KanJiaWithdrawalDialog mBeforeDialog;

    @FieldMarker
    private KanJiaPresenter mPresenter;

    /**
     * Bar units earned from cuts alone. It grows only in getCutDownNumProgress, is clamped at 8000
     * and is reset to 0 only by a full withdrawal.
     */
    private float mRemainMaxProgress = 0;
    /**
     * How many of the server's cuts (mCutDownNum) have already been added into mRemainMaxProgress.
     * Together with it, this lets a repeated update add only the new cuts.
     */
    private int mNowCutDownNum = 0;
    /**
     * Amount passed to the type-3 withdrawal dialog. It is set in updateProgressUi when a cut
     * carries a reward, and raised to 0.1 if it is not positive when the dialog opens.
     */
    private float mNowCutDownProNum = 0;
    /**
     * One countdown per cooling view. A present entry for mTvCooling means a cooldown is running,
     * which the presenter callbacks check before changing button visibility.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap = new HashMap<>();      //倒计时

    /**
     * Starts false in initView. Only onIsAllowJoin sets it, so callbacks that arrive before that
     * answer leave the buttons untouched.
     */
    private boolean mIsAllowJoin;
    private float mAvailableAmount = 0;
    /**
     * Cut count reported by the server, compared against mNowCutDownNum to find cuts not yet
     * drawn.
     */
    private int mCutDownNum = 0;
    /**
     * Cached by onUserInfo and read by bindWechat; null until that callback succeeds.
     */
    private MineInfo mMineInfo;
    private LottieAnimationView mLavProgress, mLavKnife;
    private NodeHeadView mNhvHead;
    private float mAlreadyWithdrawMoney;
    private RecyclerView mRcvWithdrawalRecord;
    /**
     * Preferences key that becomes true once the first-time early-withdrawal animation has played
     * its 5 seconds.
     */
    private String BEFORE_WITHDRAWAL_RECORD_ANIM = "KANJIA_BEFORE_WITHDRAWAL_RECORD_ANIM";

    /**
     * The argument bundle is empty; all state is loaded later through getData.
     */
    public static KanJiaFragment newInstance() {
        Bundle args = new Bundle();
        KanJiaFragment fragment = new KanJiaFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kanjia;
    }

    /**
     * Back is consumed whenever the head view exists and is passed to that view; the default
     * handling runs only when it is null.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mNhvHead != null) {
            mNhvHead.performBack();
            return true;
        }
        return super.onBackPressedSupport();
    }
    /**
     * Needs mNhvHead to have been bound in initView, otherwise this call fails. Closing from the
     * head view pops the fragment, and the first load starts afterwards.
     */
    @Override
    public void initData() {
        mNhvHead.setHeadDefault("OPEN_KANJIA_KING", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {
            @Override
            public void onClose() {
                pop();
            }
            @Override
            public void onTitleClick(String adId) {
            }
            @Override
            public void onRightClick() {
            }
        });
        getData();
    }

    /**
     * The three requests answer through separate callbacks in no order fixed here, so each
     * callback must be able to run on its own.
     */
    private void getData() {
        mPresenter.getRewardRecordList();//领取钱包（点赞记录）
        mPresenter.getUserInfo();//用户信息
        mPresenter.checkAllowJoin();//检查还能不能参与
    }


    @Override
    public void initListener() {
        super.initListener();

        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // For example, a pull 1500 ms after the last accepted one only stops the spinner;
                // a pull at 2500 ms reloads and records the new time.
                if (System.currentTimeMillis() - lastRefreshTime > 2000) {
                    lastRefreshTime = System.currentTimeMillis();
                    mSwiper.setRefreshing(true);
                    getData();
                } else {
                    mSwiper.setRefreshing(false);
                }
            }
        });
        mIvBack.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            pop();
        });
        // The cut goes through watchVideo, which may start a cooldown instead of a video if the
        // interval has not passed.
        mIvCutBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            watchVideo(mTvCooling, AdPlaceEnum.MiniEvent.getKey());
        });
        // Type 1 comes from the animated early-withdrawal button and type 2 from the full-withdraw
        // button; type 3 is used only from updateBeforeWithdrawalUi.
        mLavBeforeWithdrawalAnim.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            bindWechat(1);
        });
        mTvAllWithdrawal.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            bindWechat(2);
        });

        mIvBeforeWithdrawalBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // The static button only gives hints. Totals of 100 or more point to the full
            // withdrawal, smaller totals to cutting.
            if (mAvailableAmount + mAlreadyWithdrawMoney >= 100) {
                ToastUtils.toast("快去全部提现吧~");
            } else {
                ToastUtils.toast("快去砍一刀获取提前提现资格吧~");
            }
        });
    }


    @Override
    public void initView() {
        // Reset here so that the record callbacks ignore button state until checkAllowJoin has
        // answered.
        mIsAllowJoin = false;
        //获取子控件
        mIvBack = findViewById(R.id.iv_fragment_kanjia_back);
        mIvBeforeWithdrawalBtn = findViewById(R.id.iv_fragment_kanjia_before_withdrawal);
        mLavBeforeWithdrawalAnim = findViewById(R.id.lav_fragment_kanjia_before_withdrawal);
        mLlBeforeWithdrawal = findViewById(R.id.ll_fragment_kanjia_before_withdrawal);
        mLavBeforeWithdrawal = findViewById(R.id.lav_fragment_kanjia_before_withdrawal2);
        mMtvAlreadyWithdrawal = findViewById(R.id.mtv_fragment_kanjia_already_withdrawal);
        mPbProgress = findViewById(R.id.pb_fragment_kanjia_progress);
        mMtvProgressText = findViewById(R.id.mtv_fragment_kanjia_progresstext);
        mIvCutBtn = findViewById(R.id.iv_fragment_kanjia_cutbtn);
        mTvAllWithdrawal = findViewById(R.id.tv_fragment_kanjia_all_withdrawal);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRcvWithdrawalRecord = findViewById(R.id.rcv_fragment_kanjia_withdrawal_record);
        mRcvWithdrawalRecord.setLayoutManager(layoutManager);

        mRecordAdapter = new KanJiaRecordAdapter();
        mRcvWithdrawalRecord.setAdapter(mRecordAdapter);

        mSwiper = findViewById(R.id.swipe_kanjia_main);
        mLavProgress = findViewById(R.id.lav_fragment_kanjia_progress);
        mLavKnife = findViewById(R.id.lav_fragment_kanjia_knife);
        mTvCooling = findViewById(R.id.tv_fragment_kanjia_all_cooling);

        // The popup interval started here is cancelled in onDestroy.
        RecommendManager.getInstance().startPopupInterval(_mActivity);
        CoreGroupManager.getInstance().checkAndShow(_mActivity, 1);

        mLlAdBanner = findViewById(R.id.ll_ad_banner);
        mAdBanner = findViewById(R.id.ad_banner);
        mNhvHead = findViewById(R.id.nhv_head);
        // The banner container is changed only in onAdLoaded; every other ad callback leaves it as
        // the layout set it.
        loadBannerAd();
    }

    private void loadBannerAd() {
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner,
                AdPlaceEnum.PageBottom.getKey(), 0, new AdListener3() {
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
                    public void onAdLoadTime(long time) {
                    }

                    @Override
                    public void onAdRendered() {
                    }

                    @Override
                    public void onAdLoaded() {
                        mLlAdBanner.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdShowTime(long time) {
                    }

                    @Override
                    public void onAdShowFailed(WZAdError error) {
                    }

                    @Override
                    public void onAdClicked() {
                    }
                });
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        CoreGroupManager.getInstance().showPendingDialog();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops the popup interval started in initView, and the cool-down countdowns (their end
        // reloads the page's data).
        RecommendManager.getInstance().cancelTimer();
        // Each stored timer is cancelled so that a finishing countdown cannot call getData on a
        // destroyed fragment.
        for (RxTimerUtils timer : mTimeCountDownMap.values()) {
            timer.cancel();
        }
    }

    /**
     * Handles a reward for one cut. The amounts and cut count are copied first because
     * updateProgressUi and updateBeforeWithdrawalUi read those fields, and the cut's reward is
     * passed on so that a dialog may open.
     */
    @Override
    public void onCotDownReward(KanJiaRewardRecordBean bean) {
        //砍一刀领取奖励回调
        if (bean == null) {
            return;
        }
        ToastUtils.toast("砍价成功");
        mAvailableAmount = bean.getAvailableAmount();
        mAlreadyWithdrawMoney = bean.getAlreadyWithdrawMoney();
        mMtvAlreadyWithdrawal.setContentText(mAlreadyWithdrawMoney + "");
        mAvailableAmount = bean.getAvailableAmount();
        mCutDownNum = bean.getRewardNum();
        updateProgressUi(bean.getReward());
        updateBeforeWithdrawalUi(bean.getBeforeWithdrawFlag(), bean.getReward());
        // A running cooldown owns the buttons, so the withdraw/cut choice below is applied only
        // when joining is allowed and no timer exists for mTvCooling.
        if (!mIsAllowJoin) {
            return;
        }
        if (mTimeCountDownMap.get(mTvCooling) != null) {
            return;
        }
        // An all-withdraw flag of 1 swaps the cut button for the full-withdraw button; any other
        // value shows the cut button.
        if (bean.getAllWithdrawFlag() == 1) {
            mIvCutBtn.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.VISIBLE);
        } else {
            mIvCutBtn.setVisibility(View.VISIBLE);
            mTvCooling.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a withdrawal result. A missing bean or a non-positive amount only shows the server
     * message. Reward type 1 or 2 chooses the dialog texts, and any other type is logged and
     * ignored, with no dialog and no reset.
     */
    @Override
    public void onCotDownWithdraw(int status, KanJiaRewardRecordBean bean, String message) {
        //砍价提现回调 领取奖励 回调(归零，刷新记录)
        if (bean == null || bean.getWithdrawMoney() <= 0) {
            Log.e("pgaipckanjia", "onCotDownWithdraw--->" + "提现失败 金额为0");
            ToastUtils.toast("" + message);
            return;
        }
        String title, content;
        if (bean.getRewardType() == 1) {
            title = "提现成功";
            content = "现金已经发送到您的现金账户。";
        } else if (bean.getRewardType() == 2) {
            title = "存入余额";
            content = "提现失败，现金已存入余额。";
        } else {
            Log.e("pgaipckanjia", "onCotDownWithdraw-->" + "RewardType-->" + bean.getRewardType());
            return;
        }

        // Status 2 is the full withdrawal. Every local counter, including the cut history in
        // mRemainMaxProgress and mNowCutDownNum, returns to zero so that the next update rebuilds
        // the bar from scratch.
        if (status == 2) {
            //全部提现
            mAvailableAmount = 0;
            mAlreadyWithdrawMoney = 0;
            mCutDownNum = 0;
            mPbProgress.setProgress(0);
            mMtvProgressText.setContentText("0");
            mRemainMaxProgress = 0;
            mNowCutDownProNum = 0;
            mNowCutDownNum = 0;
        }
        CommonWithdrawalSuccessDialog dialog = new CommonWithdrawalSuccessDialog(getActivity(), title, MoneyUtils.formatMoney(bean.getWithdrawMoney()),
                content,
                "继续砍",
                AdPlaceEnum.MiniEvent.getKey());
        // The confirm button starts another cut, and any dismissal reloads all three requests so
        // that the page shows the server state after the withdrawal.
        dialog.setOnConfirmListener(new CommonWithdrawalSuccessDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                watchVideo(mTvCooling, AdPlaceEnum.MiniEvent.getKey());
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                getData();
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);

    }

    /**
     * Handles the record list on first load, on refresh and after each cooldown. Reward 0 is
     * passed so that the progress and early-withdrawal updates redraw without opening a withdrawal
     * dialog.
     */
    @Override
    public void onRewardRecordList(KanJiaRewardRecordBean bean) {
        //领取记录回调
        mSwiper.setRefreshing(false);
        if (bean == null) {
            return;
        }
        mAlreadyWithdrawMoney = bean.getAlreadyWithdrawMoney();
        mMtvAlreadyWithdrawal.setContentText(mAlreadyWithdrawMoney + "");
        mAvailableAmount = bean.getAvailableAmount();
        mCutDownNum = bean.getRewardNum();
        updateProgressUi(0);
        updateBeforeWithdrawalUi(bean.getBeforeWithdrawFlag(), 0);
        // An empty or missing list keeps the records already shown instead of clearing them.
        if (bean.getList() != null && bean.getList().size() > 0) {
            mRecordAdapter.replaceAll(bean.getList());
        }
        // If this arrives before onIsAllowJoin, mIsAllowJoin still holds its previous value, false
        // on first load, and the buttons are left as they are.
        if (!mIsAllowJoin) {
            return;
        }
        if (mTimeCountDownMap.get(mTvCooling) != null) {
            return;
        }
        if (bean.getAllWithdrawFlag() == 1) {
            mIvCutBtn.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.VISIBLE);
        } else {
            mIvCutBtn.setVisibility(View.VISIBLE);
            mTvCooling.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUserInfo(MineInfo mineInfo) {
        mSwiper.setRefreshing(false);
        if (mineInfo == null) {
            return;
        }
        mMineInfo = mineInfo;
    }

    /**
     * Users whose binding flag is 1 go straight to the dialog. Everyone else is sent to the
     * binding operation first, which continues with the same type on success and shows the failure
     * message otherwise.
     */
    private void bindWechat(final int type) {
        if (mMineInfo != null && mMineInfo.getWxBind() == 1) {
            //就进砍价提现
            beforeWithdrawal(type);
        } else {
            //跳去绑微信
            QuickManager.INSTANCE.startWithAndroid(getActivity(),
                    "OPERATE_BIND_WECHAT",
                    null, new QuickManager.QuickCallback() {
                @Override
                public void onSuccess(String msg) {
                    //跳起砍价提现
                    beforeWithdrawal(type);
                }

                @Override
                public void onFail(String modOpt, String msg) {
                    ToastUtils.toast(msg);
                }

                @Override
                public void onAdInfo(WzAdInfo info) {
                }

                @Override
                public void onVideoPlayComplete() {
                }

                @Override
                public void onRewardStatus(boolean isReward) {
                }
            });
        }
    }

    /**
     * Type 3 skips the device risk check and shows the amount of the last cut (at least 0.1)
     * instead of the available balance. The dialog then reports the withdrawal type the user
     * picks, or asks for another cut.
     */
    private void beforeWithdrawal(int type) {
        if (type != 3 && RiskControlManager.getInstance().hasNoWithdrawFlag()) {
            ToastUtils.toast("此设备异常，不允许提现");
            return;
        }
        float availableAmount = mAvailableAmount;
        if (type == 3) {
            if (mNowCutDownProNum <= 0) {
                mNowCutDownProNum = (float) 0.1;
            }
            availableAmount = mNowCutDownProNum;
        }
        mBeforeDialog = new KanJiaWithdrawalDialog(getActivity(), availableAmount, type, new KanJiaWithdrawalDialog.WithdrawCallback() {
            @Override
            public void onWithdraw(int type) {
                mPresenter.withdraw(type);
            }

            @Override
            public void onCut() {
                watchVideo(mTvCooling, AdPlaceEnum.MiniEvent.getKey());
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, mBeforeDialog);
    }

    /**
     * Flag 1 shows the early-withdrawal animation. The first time, it shows the intro layout for
     * 5000 ms, then swaps to the animated button and stores the preference, without opening a
     * dialog. Later times show the animated button at once, and a positive reward opens the type-2
     * dialog when the total is 100 or more, or type 3 otherwise. Any other flag hides the
     * animations, shows the static button only if the intro was seen before, and opens the same
     * dialogs for a positive reward.
     */
    private void updateBeforeWithdrawalUi(int mBeforeWithdrawFlag, float reward) {
        if (mBeforeWithdrawFlag == 1) {
            //显示资格图标
            if (!SPUtils.getBoolean(BEFORE_WITHDRAWAL_RECORD_ANIM, false)) {
                //首次显示动画
                mLlBeforeWithdrawal.setVisibility(View.VISIBLE);
                mLavBeforeWithdrawal.playAnimation();
                postDelayed(new Task() {
                    @Override
                    public void work(Object... params) {
                        mLlBeforeWithdrawal.setVisibility(View.GONE);
                        mIvBeforeWithdrawalBtn.setVisibility(View.GONE);
                        mLavBeforeWithdrawalAnim.setVisibility(View.VISIBLE);
                        SPUtils.putBoolean(BEFORE_WITHDRAWAL_RECORD_ANIM, true);
                    }
                }, 5000);

            } else {
                mLlBeforeWithdrawal.setVisibility(View.GONE);
                mLavBeforeWithdrawal.cancelAnimation();

                mIvBeforeWithdrawalBtn.setVisibility(View.GONE);
                mLavBeforeWithdrawalAnim.setVisibility(View.VISIBLE);
                if (reward > 0) {
                    if (mAvailableAmount + mAlreadyWithdrawMoney >= 100) {
                        //跳去提现 砍价提前提现
                        beforeWithdrawal(2);
                    } else {
                        //点击进砍一刀页面
                        beforeWithdrawal(3);
                    }
                }
            }
        } else {
            //隐藏
            mLlBeforeWithdrawal.setVisibility(View.GONE);
            mLavBeforeWithdrawalAnim.setVisibility(View.GONE);
            if (!SPUtils.getBoolean(BEFORE_WITHDRAWAL_RECORD_ANIM, false)) {
                mIvBeforeWithdrawalBtn.setVisibility(View.GONE);
            } else {
                mIvBeforeWithdrawalBtn.setVisibility(View.VISIBLE);
            }
            if (reward > 0) {
                if (mAvailableAmount + mAlreadyWithdrawMoney >= 100) {
                    //跳去提现 砍价提前提现
                    beforeWithdrawal(2);
                } else {
                    //点击进砍一刀页面
                    beforeWithdrawal(3);
                }
            }
        }
    }

    /**
     * The bar has two parts: cuts fill up to 8000 units through mRemainMaxProgress, and money adds
     * 20 units per unit of amount, up to 2000 at a total of 100. That makes 10000, the value used
     * as full below.
     */
    private void updateProgressUi(float reward) {
        try {
            float progress = mAvailableAmount + mAlreadyWithdrawMoney;
            Log.e("pgaipckanjia", "mCutDownNum--->" + mCutDownNum);
            Log.e("pgaipckanjia", "amount--->" + progress + " ---mAvailableAmount " + mAvailableAmount);
            // With no cuts and no amount, the bar is emptied and the cut history is left alone.
            if (mCutDownNum <= 0 && progress <= 0) {
                mCutDownNum = 0;
                mPbProgress.setProgress(0);
                return;
            }

            // A total of 100 or more pins the bar and text to full and skips the cut calculation,
            // so mNowCutDownNum is not advanced on this call.
            if (progress >= 100) {
                mMtvProgressText.setContentText("100");
                mPbProgress.setProgress(10000);
                return;
            }

            // Called before the reward check, so any new cuts are folded in even when reward is 0.
            float cutDownNumProgress = getCutDownNumProgress();
            if (reward > 0) {
                // For example, with a last cut of 418.30 units and a reward of 0.5, the result is
                // (418.30 + 10) / 100 = 4.283.
                mNowCutDownProNum = (float) ((cutDownNumProgress + reward * 20) / 100);
            }
            // For example, with 888.89 cut units and a total of 5, the bar is 988.89 units; the
            // text shows 988.89 / 100 as formatted by MoneyUtils, and the bar gets the value
            // formatted with 0 decimals.
            float indexPro = mRemainMaxProgress + progress * 20;
            mMtvProgressText.setContentText(MoneyUtils.formatAmount(indexPro / 100));
            mPbProgress.setProgress(Integer.parseInt(NumberFormatUtils.format(String.valueOf(indexPro), 0)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 计算已经砍的刀数之和
     *
     */
    private float getCutDownNumProgress() {
        // Adds one step per cut from mNowCutDownNum up to mCutDownNum. Each step is (8000 -
        // current) / (17 + cuts already done), so steps shrink: the first from 0 is 8000 / 17 =
        // 470.59, the second (8000 - 470.59) / 18 = 418.30, giving 888.89. Once the total reaches
        // 7000, each step is 0.1. At 8000 the total is clamped and the loop stops. The last step
        // is returned, or 0.1 if no cut was new.
        float indexPro = (float) 0.1;
        while (mCutDownNum > mNowCutDownNum) {
            if (mRemainMaxProgress < 8000) {
                indexPro = (float) (8000 - mRemainMaxProgress) / (17 + mNowCutDownNum++);
                if (mRemainMaxProgress >= 7000) {
                    indexPro = (float) 0.1;
                }
                mRemainMaxProgress += indexPro;
                Log.e("pgaipckanjia", "第" + mNowCutDownNum + "刀---->砍 " + indexPro + " / 已砍" + mRemainMaxProgress);
            } else {
                mRemainMaxProgress = 8000;
                break;
            }
        }
        return indexPro;
    }


    //看视频
    public void watchVideo(TextView coolingText, String pageType) {
        // Cooldown check: with an interval of 30000 ms and a last reward 10000 ms ago, subValue is
        // -20000, so a 20000 ms countdown starts instead of a video.
        long intervalTime = QuickManager.INSTANCE.getIntervalTime();
        long lastRewardTime = (long) SPUtils.get("loop_watch_reward_time_" + pageType, 0L);
        long spaceTime = System.currentTimeMillis() - lastRewardTime;
        long subValue = spaceTime - intervalTime;
        if (subValue < 0) {
            //倒计时
            WatchVideoTime(coolingText, pageType);
            return;
        }

        //播放视频
        QuickManager.INSTANCE.start(_mActivity, 2,
                "OPERATE_WATCH_VIDEO", pageType, pageType,
                new QuickManager.QuickCallback() {
                    @Override
                    public void onSuccess(String msg) {

                    }

                    @Override
                    public void onFail(String modOpt, String msg) {
                        AdLogger.logDebug("dev_log", "签到任务失败回调" + "  modOpt：" + modOpt + "   msg:" + msg);
                    }

                    @Override
                    public void onAdInfo(WzAdInfo info) {

                    }

                    // The cooldown is started from the new reward time whether or not the reward
                    // was granted, and the presenter is told the ecpm, uuid and 1 or 0.
                    @Override
                    public void onRewardStatus(boolean isReward) {
                        WatchVideoTime(coolingText, pageType);
                        mPresenter.reportVideoReward(QuickManager.INSTANCE.ecpm, QuickManager.INSTANCE.uuid, isReward ? 1 : 0);
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
    }

    /**
     * 倒计时 更新数据
     *
     * @param mTvCoolTime:     cooling的textview
     * @param pageEvent:       上面保存sp用到的key
     */
    public void WatchVideoTime(TextView mTvCoolTime, String pageEvent) {
        // Does the same elapsed-time check as watchVideo, so a call after the interval has passed
        // does nothing.
        long lastRewardTime = (long) SPUtils.get("loop_watch_reward_time_" + pageEvent, 0L);
        long spaceTime = System.currentTimeMillis() - lastRewardTime;
        long intervalTime = QuickManager.INSTANCE.getIntervalTime();
        long subValue = spaceTime - intervalTime;
        if (subValue < 0) {
            long afterTime = Math.abs(subValue);
            RxTimerUtils rxTimerUtils;
            // An existing timer for this view is cancelled and reused, so a view never has two
            // countdowns running.
            if (mTimeCountDownMap.get(mTvCoolTime) != null) {
                rxTimerUtils = mTimeCountDownMap.get(mTvCoolTime);
                rxTimerUtils.cancel();
            } else {
                rxTimerUtils = RxTimerUtils.get();
            }
            // The cut and full-withdraw buttons stay hidden for the whole countdown, and the
            // callbacks will not show them while the map entry exists.
            mIvCutBtn.setVisibility(View.GONE);
            mTvAllWithdrawal.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.VISIBLE);
            rxTimerUtils.countdown(afterTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    // The value is in milliseconds and is formatted with the seconds pattern only.
                    mTvCooling.setText(DateUtils.millis2String(number, "ss") + " 秒再砍");
                }

                @Override
                public void onComplete() {
                    // The map entry is removed before reloading, so that the callbacks started by
                    // getData may show the buttons again.
                    if (mTimeCountDownMap.get(mTvCoolTime) != null) {
                        mTimeCountDownMap.get(mTvCoolTime).cancel();
                        mTimeCountDownMap.remove(mTvCoolTime);
                    }
                    mTvCooling.setText("明日再来");
                    getData();
                }
            });
            mTimeCountDownMap.put(mTvCoolTime, rxTimerUtils);
        }
    }

    /**
     * A non-empty message counts as a global error: the cut button is hidden, the cooling text is
     * shown and joining is refused, whatever isAllow says.
     */
    @Override
    public void onIsAllowJoin(boolean isAllow, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            //全局错误
            mIvCutBtn.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.VISIBLE);
            mTvCooling.setText("明日再来");
            mIsAllowJoin = false;
            Log.e("pgaipckanjia", "onIsAllowJoin--->" + msg);
            return;
        }
        // The full-withdraw button is always hidden here; only the record or reward callbacks can
        // show it again.
        mTvAllWithdrawal.setVisibility(View.GONE);
        mIsAllowJoin = isAllow;
        if (isAllow) {
            // While a cooldown is running, the cooling text keeps its place even though joining is
            // allowed.
            if (mTimeCountDownMap.get(mTvCooling) == null) {
                mIvCutBtn.setVisibility(View.VISIBLE);
                mTvCooling.setVisibility(View.GONE);
            }
        } else {
            mIvCutBtn.setVisibility(View.GONE);
            mTvCooling.setVisibility(View.VISIBLE);
            mTvCooling.setText("明日再来");
        }
    }

}
