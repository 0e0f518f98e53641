/*
 * Runs a daily level-passing activity page with four parts: a five-level progress strip, four
 * fixed reward tasks, a reward record list and a bottom banner ad. The presenter returns data
 * through the PassBarrierView callbacks. These store the current level, maximum level, ban type
 * and bind flag in fields and then rebuild the adapters. Each "go pass" or claim action first
 * clears and refills the shared mParamsMap, then calls watchVideo. watchVideo either shows a
 * cool-down countdown or plays a rewarded video, and that video's reward callback sends the map to
 * receiveCheckPointReward. The claim is only sent when signParam is in the map at reward time;
 * updateCheckPointRecord is the only method here that puts it.
 */
package com.hz.wzsdk.wzactivities.passbarrier.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierCfgBean;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierMyProBean;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierPassTaskBean;
import com.hz.wzsdk.wzactivities.passbarrier.entity.PassBarrierRewardBean;
import com.lanmelor.AdCallback3;
import com.lanmelor.CoreGroupManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.PassBarrierPresenter;
import com.lanmelor.PassBarrierView;
import com.lanmelor.RecommendManager;
import com.lanmelor.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * initData and initListener use the maps, views and adapters created in initView, so initView has
 * to run before either of them.
 */
public class PassBarrierFragment extends BaseCoreFragment implements PassBarrierView {
    /**
     * One request map is shared by every report and claim. Each action clears it before filling
     * it, so values from an earlier action are gone unless they are put again, signParam included.
     */
    private Map<String, Object> mParamsMap;
    /**
     * Holds at most one running countdown per target TextView. Starting another countdown on the
     * same view cancels the old one, finished countdowns remove their entry, and onDestroy cancels
     * whatever is left.
     */
    private Map<View, RxTimerUtils> mTimeCountDownMap;
    /**
     * Time of the last accepted pull-to-refresh. It starts at 0, so the first pull always passes
     * the 5-second throttle.
     */
    private long lastRefreshTime;
    private SwipeRefreshLayout mSwiper;// 下拉刷新SwipeRefreshLayout
    private NodeHeadView mNhvHead;// 头部HeadView
    private CustomGridView mGvMyproList;// 我的进度list
    private PassBarrierMyProAdapter mMyProAdapter;// 我的进度adapter
    private MultipleTextView mMtvMyproTitle;// 我的进度标题
    private MultipleTextView mMtvMyproMoney;// 我的进度已领取金币
    private RelativeLayout mRlMyproGopass;// 我的进度继续过关main
    private ImageView mIvMyproLimit;// 我的进度超过限制
    private TextView mTvMyproGopass;// 我的进度去过关
    private TextView mTvMyproCountDown;// 我的进度倒计时
    /**
     * Points at the most recently started countdown only; mTimeCountDownMap is what tracks all of
     * them.
     */
    private RxTimerUtils mCountDownRxTimerUtils;
    private boolean mIsCooling = false;
    private RecyclerView mRcvTask;// 进度任务
    private PassBarrierPassTaskAdapter mTaskAdapter;// 进度任务adapter
    private RelativeLayout mRlRecordMain;// 领奖记录main
    private RecyclerView mRcvRecord;// 领奖记录
    private PassBarrierRecordAdapter mRecordAdapter;// 领奖记录
    private LinearLayout mLlAdBanner;// banner容器
    private FrameLayout mAdBanner;// banner广告容器

    /**
     * Rebuilt from scratch on every initMyProData call.
     */
    private PassBarrierMyProBean mMyProBean;
    /**
     * Built once by initPassTask and then changed in place by updateTaskUi, so a row's claimed
     * state lasts across config reloads.
     */
    private PassBarrierPassTaskBean mPassTaskBean;

    @FieldMarker
    private PassBarrierPresenter mPresenter;

    /**
     * Levels below this one count as passed, so the number of passes is mServerNowPass - 1.
     */
    private int mServerNowPass = 1;// 当前关卡
    private int mServerMaxLevel = 50;// 最大关卡，默认50，服务端返回
    private int mBanType = 0;// 活动结束类型，0：未结束
    /**
     * updateTaskUi treats the value 1 as bound; any other value leaves the first task row as it
     * is.
     */
    private int mWxBind = 0;

    /**
     * 获取Fragment实例方法
     */

    public static PassBarrierFragment newInstance() {
        // The Bundle is empty; the page takes no arguments and reads everything from the
        // presenter.
        Bundle args = new Bundle();

        PassBarrierFragment fragment = new PassBarrierFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pass_barrier;
    }

    @Override
    public void initData() {
        mNhvHead.setHeadDefault("OPEN_CLEAR_CLASS_ACT", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {
            @Override
            public void onTitleClick(String type) {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onClose() {
                pop();
            }
        });
        // Reports recordType 0 on open and asks for server data, then builds local defaults so
        // both lists have rows before any reply. If a presenter callback arrives before
        // initPassTask has run, updateTaskUi returns early because mPassTaskBean is still null.
        mParamsMap.clear();
        mParamsMap.put("recordType", 0);
        mPresenter.reportCheckPointRecord(mParamsMap);// 数据上报
        getData();
        initMyProData();
        initPassTask();
        // Shows the default rows; these are the same objects that updateTaskUi later changes in
        // place.
        mTaskAdapter.replaceAll(mPassTaskBean.getList());
        mMyProAdapter.replaceAll(mMyProBean.getList());
    }

    /**
     * 点击事件
     */
    @Override
    public void initListener() {
        super.initListener();
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Drops refreshes that come within 5000 ms of the last accepted one and stops the
                // spinner. Example: a pull at t=0 is accepted, one at t=3000 is dropped, one at
                // t=6000 is accepted.
                if (System.currentTimeMillis() - lastRefreshTime > 5000) {
                    lastRefreshTime = System.currentTimeMillis();
                    mSwiper.setRefreshing(true);
                    getData();
                } else {
                    mSwiper.setRefreshing(false);
                }
            }
        });

        // The go-pass button claims the current level (recordType 1, type 0, param =
        // mServerNowPass). The countdown TextView is the cool-down target, so the countdown
        // replaces the button's label.
        mRlMyproGopass.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            mParamsMap.clear();
            mParamsMap.put("recordType", 1);
            mParamsMap.put("type", 0);
            mParamsMap.put("param", mServerNowPass);
            watchVideo(mTvMyproCountDown, AdPlaceEnum.MiniEvent.getKey());
        });

        // Task status codes used here: 1 not done, 2 claimable, 3 claimed. The type sent with a
        // claim is 1 for the binding row and 2 for the pass rows.
        mTaskAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PassBarrierPassTaskBean.PassTaskBean>() {
            @Override
            public void onItemClick(View view, PassBarrierPassTaskBean.PassTaskBean item, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The first row while still unfinished starts the binding flow instead of a video,
                // and it never falls through to the go-pass path.
                if (position == 0 && item.getTaskStatus() == 1) {
                    bindWx();
                    return;
                } else {
                    mParamsMap.clear();
                    if (item.getTaskStatus() == 2) {//可领取
                        // The row's status text becomes the cool-down target. When the countdown
                        // ends it is restored from its tag, or from a default label when the tag
                        // is empty.
                        TextView tvPassTask2 = view.findViewById(R.id.tv_pass_barrier_passtask_item_status2);
                        mParamsMap.put("recordType", 1);
                        mParamsMap.put("taskId", item.getTaskId());
                        // For task claims, param is the row's current progress, not the level
                        // number.
                        mParamsMap.put("param", item.getNowPro());
                        if (position == 0) {//绑定微信
                            mParamsMap.put("type", 1);
                        } else {//通关任务
                            mParamsMap.put("type", 2);
                        }
                        watchVideo(tvPassTask2, AdPlaceEnum.MiniEvent.getKey());
                        return;
                    } else if (item.getTaskStatus() == 1) {//未完成，去过关
                        // Once the activity has ended (mBanType not 0), unfinished rows show a
                        // toast and start no video.
                        if (mBanType != 0) {
                            ToastUtils.toast("今日活动已结束");
                            return;
                        }
                        TextView tvPassTask1 = view.findViewById(R.id.tv_pass_barrier_passtask_item_status1);
                        mParamsMap.put("recordType", 1);
                        mParamsMap.put("type", 0);
                        mParamsMap.put("param", mServerNowPass);
                        watchVideo(tvPassTask1, AdPlaceEnum.MiniEvent.getKey());
                        return;
                    } else if (item.getTaskStatus() == 3) {//任务已完成
                        ToastUtils.toast("该任务已完成!");
                        return;
                    }
                }
            }
        });

        // The limit image is visible only when every level is passed or the activity is banned,
        // and tapping it only shows a toast.
        mIvMyproLimit.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            ToastUtils.toast("今日活动已结束,请明日再来看看吧~");

        });
    }

    /**
     * 初始化方法
     */
    @Override
    public void initView() {
        // The maps are created before anything else, because listeners, callbacks and onDestroy
        // all read them.
        mParamsMap = new HashMap<>();
        mTimeCountDownMap = new HashMap<>();
        mSwiper = (SwipeRefreshLayout) findViewById(R.id.swipe_pass_barrier_main);

        mNhvHead = (NodeHeadView) findViewById(R.id.nhv_head);

        mGvMyproList = (CustomGridView) findViewById(R.id.gv_pass_barrier_mypro_list);
        mMyProAdapter = new PassBarrierMyProAdapter(getActivity());
        mGvMyproList.setAdapter(mMyProAdapter);

        mMtvMyproTitle = (MultipleTextView) findViewById(R.id.mtv_pass_barrier_mypro_title);
        mMtvMyproMoney = (MultipleTextView) findViewById(R.id.mtv_pass_barrier_mypro_money);
        mRlMyproGopass = (RelativeLayout) findViewById(R.id.rl_pass_barrier_mypro_gopass);
        mIvMyproLimit = (ImageView) findViewById(R.id.iv_pass_barrier_mypro_limit);
        mTvMyproGopass = (TextView) findViewById(R.id.tv_pass_barrier_mypro_gopass);
        mTvMyproCountDown = (TextView) findViewById(R.id.tv_pass_barrier_mypro_countdown);

        LinearLayoutManager linearLayoutManagerTask = new LinearLayoutManager(mContext);
        mRcvTask = (RecyclerView) findViewById(R.id.rcv_pass_barrier_passtask_list);
        mRcvTask.setLayoutManager(linearLayoutManagerTask);
        mTaskAdapter = new PassBarrierPassTaskAdapter();
        mRcvTask.setAdapter(mTaskAdapter);

        mRlRecordMain = (RelativeLayout) findViewById(R.id.rl_pass_barrier_record_main);

        LinearLayoutManager linearLayoutManagerRecord = new LinearLayoutManager(mContext);
        mRcvRecord = (RecyclerView) findViewById(R.id.rcv_pass_barrier_record_list);
        mRcvRecord.setLayoutManager(linearLayoutManagerRecord);
        mRecordAdapter = new PassBarrierRecordAdapter();
        mRcvRecord.setAdapter(mRecordAdapter);

        // Starts the popup interval timer that onDestroy cancels.
        RecommendManager.getInstance().startPopupInterval(_mActivity);
        CoreGroupManager.getInstance().checkAndShow(_mActivity, 1);
        mLlAdBanner = (LinearLayout) findViewById(R.id.ll_ad_banner);
        mAdBanner = (FrameLayout) findViewById(R.id.ad_banner);
        // The banner row is made visible only in onAdLoaded. Every other ad callback is empty, so
        // after a failed load the row keeps its layout visibility.
        loadBannerAd();
    }

    private void loadBannerAd() {
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.PageBottom.getKey(), 0, new AdCallback3() {
            @Override
            public void onEcpm(long ecpm) {

            }

            @Override
            public void onCoolDown(long cdTime) {

            }

            @Override
            public void onAdLoadFailed(WZAdError error) {

            }

            @Override
            public void onAdShowFailed(WZAdError error) {

            }

            @Override
            public void onAdRequested() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdShown(WzAdInfo ad) {

            }

            @Override
            public void onAdLoaded() {
                mLlAdBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    @Override
    public void updateCheckPointCfg(PassBarrierCfgBean passBarrierCfgBean) {
        // Stops the spinner first, so a null config still ends the refresh.
        mSwiper.setRefreshing(false);
        if (passBarrierCfgBean == null) {
            return;
        }
        // A server maximum below 5 becomes 50, because initMyProData shows levels from max - 4 and
        // a smaller max would start the strip at 0 or below. Example: 3 becomes 50; 30 stays 30.
        if (passBarrierCfgBean.getMaxCheckpointNum() < 5) {
            mServerMaxLevel = 50;//默认
        } else {
            mServerMaxLevel = passBarrierCfgBean.getMaxCheckpointNum();//最大关卡设置
        }
        // These fields are set before initMyProData and updateTaskUi because both of those methods
        // read them.
        mServerNowPass = passBarrierCfgBean.getCheckpointNum();
        mBanType = passBarrierCfgBean.getBanType();
        initMyProData();
        updateTaskUi(passBarrierCfgBean);
        mMtvMyproMoney.setContentText(passBarrierCfgBean.getReceiveGoldNum() + "");
    }

    /**
     * Recomputes the four fixed task rows from mServerNowPass, mServerMaxLevel and mWxBind. A row
     * already marked claimed (3) keeps that status, then any task id listed by the server is
     * forced to claimed. Calls from updateUserInfo pass null and skip the server list.
     */
    private void updateTaskUi(PassBarrierCfgBean passBarrierCfgBean) {
        if (mPassTaskBean == null || mPassTaskBean.getList() == null || mPassTaskBean.getList().size() == 0) {
            return;
        }
        // There is no else branch, so a later mWxBind of 0 does not turn an already claimable row
        // 0 back to unfinished.
        if (mWxBind == 1) {//绑定微信处理
            mPassTaskBean.getList().get(0).setNowPro(1);//任务进度
            if (mPassTaskBean.getList().get(0).getTaskStatus() == 3) {//已领取
            } else {
                mPassTaskBean.getList().get(0).setTaskStatus(2);//任务状态
            }
        }
        // Example: mServerNowPass 1 means nothing is passed, giving progress 0 and status 1. At 2,
        // progress is 1 and the row becomes claimable unless it is already claimed. The else
        // branch sets status 1 even on a claimed row; only the server list loop below can restore
        // it.
        if (mServerNowPass > 1) {//通关一次处理
            mPassTaskBean.getList().get(1).setNowPro(1);//任务进度
            if (mPassTaskBean.getList().get(1).getTaskStatus() == 3) {//已领取
            } else {
                mPassTaskBean.getList().get(1).setTaskStatus(2);//任务状态
            }
        } else {
            mPassTaskBean.getList().get(1).setNowPro(0);//任务进度
            mPassTaskBean.getList().get(1).setTaskStatus(1);//任务状态
        }
        // Three passes need mServerNowPass of 4 or more. Example: at 3 the row shows 2 with status
        // 1; at 5 it shows 3 and is claimable.
        if (mServerNowPass > 3) {//通关任意3关处理
            mPassTaskBean.getList().get(2).setNowPro(3);//任务进度
            if (mPassTaskBean.getList().get(2).getTaskStatus() == 3) {//已领取
            } else {
                mPassTaskBean.getList().get(2).setTaskStatus(2);//任务状态
            }
        } else {
            mPassTaskBean.getList().get(2).setNowPro(mServerNowPass - 1);//任务进度
            mPassTaskBean.getList().get(2).setTaskStatus(1);//任务状态
        }
        // Every level is passed only when mServerNowPass is above the maximum. Example: with max
        // 50, level 51 shows 50/50 as claimable, while level 20 shows 19/50.
        if (mServerNowPass > mServerMaxLevel) {//通关所有关卡处理
            mPassTaskBean.getList().get(3).setNowPro(mServerMaxLevel);//任务进度
            mPassTaskBean.getList().get(3).setMaxPro(mServerMaxLevel);//任务进度
            if (mPassTaskBean.getList().get(3).getTaskStatus() == 3) {//已领取
            } else {
                mPassTaskBean.getList().get(3).setTaskStatus(2);//任务状态
            }
        } else {
            mPassTaskBean.getList().get(3).setNowPro(mServerNowPass - 1);//任务进度
            mPassTaskBean.getList().get(3).setMaxPro(mServerMaxLevel);//任务进度
            mPassTaskBean.getList().get(3).setTaskStatus(1);//任务状态
        }
        // This runs last, so server-reported claimed tasks override the computed statuses.
        // Matching is by task id against the four local ids set in initPassTask.
        if (passBarrierCfgBean != null) {
            if (passBarrierCfgBean.getTaskList() != null && passBarrierCfgBean.getTaskList().size() > 0) {
                for (PassBarrierCfgBean.TaskBean taskBean : passBarrierCfgBean.getTaskList()) {
                    if (taskBean.getTaskId() == mPassTaskBean.getList().get(0).getTaskId()) {
                        mPassTaskBean.getList().get(0).setTaskStatus(3);//任务状态
                        mPassTaskBean.getList().get(0).setNowPro(mPassTaskBean.getList().get(0).getMaxPro());//任务进度
                    } else if (taskBean.getTaskId() == mPassTaskBean.getList().get(1).getTaskId()) {
                        mPassTaskBean.getList().get(1).setTaskStatus(3);//任务状态
                        mPassTaskBean.getList().get(1).setNowPro(mPassTaskBean.getList().get(1).getMaxPro());//任务进度
                    } else if (taskBean.getTaskId() == mPassTaskBean.getList().get(2).getTaskId()) {
                        mPassTaskBean.getList().get(2).setTaskStatus(3);//任务状态
                        mPassTaskBean.getList().get(2).setNowPro(mPassTaskBean.getList().get(2).getMaxPro());//任务进度
                    } else if (taskBean.getTaskId() == mPassTaskBean.getList().get(3).getTaskId()) {
                        mPassTaskBean.getList().get(3).setTaskStatus(3);//任务状态
                        mPassTaskBean.getList().get(3).setNowPro(mPassTaskBean.getList().get(3).getMaxPro());//任务进度
                    }
                }
            }
        }
        // The adapter gets a new list object, but its elements are the same row objects held in
        // mPassTaskBean.
        List<PassBarrierPassTaskBean.PassTaskBean> passBarrierPassTaskBeanList = new ArrayList<>();
        passBarrierPassTaskBeanList.addAll(mPassTaskBean.getList());
        mTaskAdapter.replaceAll(passBarrierPassTaskBeanList);
    }

    /**
     * Builds a five-level window around the current level. Example with max 50: level 1 gives
     * levels 1 to 5; level 10 gives 9 to 13; level 48 gives 46 to 50 because 48 + 4 > 50; level 51
     * also gives 46 to 50, all marked passed.
     */
    private void initMyProData() {
        mMyProBean = new PassBarrierMyProBean();
        if (mServerNowPass < 1) {
            // Clamps a current level below 1 to 1, so the window never starts below level 1 in the
            // normal branch.
            mServerNowPass = 1;//当前关卡为负数风险防护
        }
        int startLevel;//开始关卡
        int endLevel;//结束关卡
        if (mServerNowPass + 4 > mServerMaxLevel) {//接近最大关卡，显示最后5关
            startLevel = mServerMaxLevel - 4;
            endLevel = mServerMaxLevel + 1;
        } else {
            startLevel = mServerNowPass >= 2 ? mServerNowPass - 1 : 1;
            endLevel = startLevel + 5;
        }
        List<PassBarrierMyProBean.MyProBean> list = new ArrayList<>();
        for (int i = startLevel; i < endLevel; i++) {
            PassBarrierMyProBean.MyProBean myProBean = new PassBarrierMyProBean.MyProBean();
            // Every level that is a multiple of 5 is flagged big. The id is 1000 plus the level
            // number.
            myProBean.setBig(i % 5 == 0);
            myProBean.setLevelId(1000 + i);
            myProBean.setLevelName("第" + i + "关");
            myProBean.setStatus(1);
            // Levels below the current one get status 2 (passed). The current level and those
            // after it keep status 1.
            if (mServerNowPass > i) {
                myProBean.setStatus(2);
            } else {
                myProBean.setStatus(1);
            }
            list.add(myProBean);
        }
        mMyProBean.setList(list);
        mMyProAdapter.replaceAll(list);
        // The title and button are set first and the ban check afterwards. This order lets a ban
        // hide the go button even when levels remain.
        if (mServerNowPass > mServerMaxLevel) {//通关所有关卡处理
            mMtvMyproTitle.setPrefixText("恭喜您已全部通关");
            mMtvMyproTitle.setContentText("");
            mMtvMyproTitle.setSuffixText("");
            mRlMyproGopass.setVisibility(View.GONE);
            mIvMyproLimit.setVisibility(View.VISIBLE);
        } else {
            mMtvMyproTitle.setPrefixText("当前位于第");
            mMtvMyproTitle.setContentText(mServerNowPass + "");
            mMtvMyproTitle.setSuffixText("关");
            mRlMyproGopass.setVisibility(View.VISIBLE);
            mIvMyproLimit.setVisibility(View.GONE);
        }

        if (mBanType != 0) {//活动结束
            mRlMyproGopass.setVisibility(View.GONE);
            mIvMyproLimit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the four rows in a fixed order: index 0 binding, 1 first pass, 2 three passes, 3 all
     * levels. updateTaskUi and the item click listener rely on these indexes, and the ids 20001 to
     * 20004 are matched against server task ids.
     */
    private void initPassTask() {
        mPassTaskBean = new PassBarrierPassTaskBean();
        List<PassBarrierPassTaskBean.PassTaskBean> list = new ArrayList<>();
        PassBarrierPassTaskBean.PassTaskBean passTaskBeanWx = new PassBarrierPassTaskBean.PassTaskBean();
        passTaskBeanWx.setTaskId(20001);
        passTaskBeanWx.setTaskDesc("绑定微信即可领取奖励");
        passTaskBeanWx.setTaskIcon(R.drawable.icon_pass_barrier_passtask_item_wx);
        passTaskBeanWx.setTaskTitle("绑定微信");
        passTaskBeanWx.setTaskStatus(1);
        passTaskBeanWx.setMaxPro(1);
        passTaskBeanWx.setNowPro(0);
        list.add(passTaskBeanWx);
        PassBarrierPassTaskBean.PassTaskBean passTaskBeanPass1 = new PassBarrierPassTaskBean.PassTaskBean();
        passTaskBeanPass1.setTaskId(20002);
        passTaskBeanPass1.setTaskDesc("完成今日首关，领取额外奖励");
        passTaskBeanPass1.setTaskIcon(R.drawable.icon_pass_barrier_passtask_item_pass1);
        passTaskBeanPass1.setTaskTitle("首次通关");
        passTaskBeanPass1.setTaskStatus(1);
        passTaskBeanPass1.setMaxPro(1);
        passTaskBeanPass1.setNowPro(0);
        list.add(passTaskBeanPass1);
        PassBarrierPassTaskBean.PassTaskBean passTaskBeanPass3 = new PassBarrierPassTaskBean.PassTaskBean();
        passTaskBeanPass3.setTaskId(20003);
        passTaskBeanPass3.setTaskDesc("今日完成3关，领取额外奖励");
        passTaskBeanPass3.setTaskIcon(R.drawable.icon_pass_barrier_passtask_item_pass3);
        passTaskBeanPass3.setTaskTitle("完成3关");
        passTaskBeanPass3.setTaskStatus(1);
        passTaskBeanPass3.setMaxPro(3);
        passTaskBeanPass3.setNowPro(0);
        list.add(passTaskBeanPass3);
        PassBarrierPassTaskBean.PassTaskBean passTaskBeanPassAll = new PassBarrierPassTaskBean.PassTaskBean();
        passTaskBeanPassAll.setTaskId(20004);
        passTaskBeanPassAll.setTaskDesc("今日闯过所有关卡，领取额外奖励");
        passTaskBeanPassAll.setTaskIcon(R.drawable.icon_pass_barrier_passtask_item_passall);
        passTaskBeanPassAll.setTaskTitle("完成所有关卡");
        passTaskBeanPassAll.setTaskStatus(1);
        // The last row is built from the field values at the time of the call. When called from
        // initData these are still the defaults 50 and 1, until updateTaskUi rewrites them.
        passTaskBeanPassAll.setMaxPro(mServerMaxLevel);
        passTaskBeanPassAll.setNowPro(mServerNowPass - 1);
        list.add(passTaskBeanPassAll);
        mPassTaskBean.setList(list);
    }

    @Override
    public void updateCheckPointRecord(Map<String, Object> data, String signParam) {
        mSwiper.setRefreshing(false);
        if (signParam == null) {
            return;
        }
        mParamsMap.put("signParam", signParam);
    }

    /**
     * The remaining cool-down is last reward time + interval - now. Example: with a 30000 ms
     * interval and a reward 10000 ms ago, diff is -20000, so a 20-second countdown starts. When
     * diff is 0 or more, nothing happens.
     */
    public void WatchVideoTime(TextView tvTarget, String key){
        long safeTime = (long)SPUtils.get(key, 0L);
        long diff = System.currentTimeMillis() - safeTime - QuickManager.INSTANCE.getIntervalTime();
        if (diff < 0) {
            diff = Math.abs(diff);
            // Cancels any countdown already writing to this view so that two timers never update
            // the same text.
            if (mTimeCountDownMap.get(tvTarget) != null) {
                mCountDownRxTimerUtils = mTimeCountDownMap.get(tvTarget);
                mCountDownRxTimerUtils.cancel();
            }
            mCountDownRxTimerUtils = RxTimerUtils.get();
            mCountDownRxTimerUtils.countdown(diff, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long millis) {
                    // Only the main countdown view swaps places with the go-pass label; task row
                    // views just have their text replaced.
                    if (mTvMyproCountDown.equals(tvTarget)) {
                        tvTarget.setVisibility(View.VISIBLE);
                        mTvMyproGopass.setVisibility(View.GONE);
                    }
                    // The "ss" pattern shows only the seconds field of the remaining time.
                    tvTarget.setText(DateUtils.millis2String(millis, "ss") + "s 再闯");
                    mIsCooling = true;
                }

                @Override
                public void onComplete() {
                    // On completion the entry is dropped, the label is restored and the data is
                    // reloaded so the row states match the server again.
                    mTimeCountDownMap.remove(tvTarget);
                    if (mTvMyproCountDown.equals(tvTarget)) {
                        tvTarget.setText("");
                        tvTarget.setVisibility(View.GONE);
                        mTvMyproGopass.setVisibility(View.VISIBLE);
                    } else {
                        if (tvTarget.getTag() != null && !TextUtils.isEmpty(tvTarget.getTag().toString())) {
                            tvTarget.setText(tvTarget.getTag().toString());
                        } else {
                            tvTarget.setText("点击过关");
                        }
                    }
                    mIsCooling = false;
                    getData();
                }
            });
            mTimeCountDownMap.put(tvTarget, mCountDownRxTimerUtils);
        }
    }

    @Override
    public void updateCheckPointReward(int goldNum) {
        // A zero or negative amount shows a toast and opens no dialog.
        if (goldNum <= 0) {
            ToastUtils.toast("暂无奖励");
            return;
        }
        // Closing the dialog either way reloads the data. Confirm also clears the map and starts
        // another pass video for the current level, using the same params as the go-pass button.
        PassBarrierNoticeDialog passBarrierNoticeDialog = new PassBarrierNoticeDialog(getActivity(), goldNum, new PassBarrierNoticeDialog.OnNoticeListener() {
            @Override
            public void onDismiss() {
                getData();
            }

            @Override
            public void onConfirm() {
                getData();
                mParamsMap.clear();
                mParamsMap.put("recordType", 1);
                mParamsMap.put("type", 0);
                mParamsMap.put("param", mServerNowPass);
                watchVideo(mTvMyproCountDown, AdPlaceEnum.MiniEvent.getKey());
            }
        });
        // The dialog is queued through DialogQueueManager instead of being shown directly.
        DialogQueueManager.INSTANCE.addTask(_mActivity, passBarrierNoticeDialog, false);
    }

    @Override
    public void updateCheckPointRewardList(PassBarrierRewardBean passBarrierRewardBean) {
        mSwiper.setRefreshing(false);
        // The record section is hidden when the bean is null or its list is empty.
        if (passBarrierRewardBean == null || passBarrierRewardBean.getList().size() == 0) {
            mRlRecordMain.setVisibility(View.GONE);
        } else {
            mRlRecordMain.setVisibility(View.VISIBLE);
            mRecordAdapter.replaceAll(passBarrierRewardBean.getList());
        }
    }

    @Override
    public void updateCheckPointRewardFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void updateUserInfo(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        mWxBind = mineInfo.getWxBind();
        // Passes null, so only locally computed progress is applied. The server's claimed-task
        // list is only read when updateCheckPointCfg calls this method.
        updateTaskUi(null);
    }

    /**
     * Requests config, reward list and user info. Their replies come back through the update
     * callbacks above. It runs on open, on refresh, at the end of each countdown, after a reward,
     * after the reward dialog and after a successful bind.
     */
    private void getData() {
        mPresenter.loadCheckPointCfg();
        mPresenter.loadRewardList();
        mPresenter.loadUserInfo();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is delegated to the head view whenever it exists, so the page's own back handling
        // is used only before initView has run.
        if (mNhvHead != null) {
            mNhvHead.performBack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * The last reward time is stored under the ad place key, and every caller here passes the same
     * key. That makes one cool-down shared by the go button and all task rows, though a row shows
     * the countdown only after it is tapped. If no time is stored, safeTime is 0, diff is large
     * and the video plays.
     */
    public void watchVideo(TextView tvTarget, String key) {
        long safeTime = (long)SPUtils.get(key, 0L);
        long diff = System.currentTimeMillis() - safeTime;
        QuickManager manager = QuickManager.INSTANCE;
        if (diff - manager.getIntervalTime() < 0) {
            WatchVideoTime(tvTarget, key);
            return;
        }
        manager.start(_mActivity, 2, "OPERATE_WATCH_VIDEO", key, new QuickManager.QuickCallback() {
            @Override
            public void onSuccess(String operate) {
            }

            @Override
            public void onFail(String code, String msg) {

            }

            @Override
            public void onRewardStatus(boolean getReward) {
                // The reward time is saved before calling WatchVideoTime, so a full-interval
                // countdown starts at once on the tapped view.
                SPUtils.put(key, System.currentTimeMillis());
                WatchVideoTime(tvTarget, key);

                // The claim only goes out when signParam is present. rewardBeh sends 1 or 0 for
                // the reward result, and the ad fields are copied from QuickManager.
                if (mParamsMap.get("signParam") != null && !TextUtils.isEmpty(mParamsMap.get("signParam").toString())) {
                    mParamsMap.put("rewardBeh", getReward ? 1 : 0);
                    // The encoded ecpm replaces the raw value put into the map by onAdInfo.
                    String ecpm = RequestParams.encode(QuickManager.INSTANCE.ecpm);
                    mParamsMap.put("ecpm", ecpm);
                    mParamsMap.put("uuid", manager.uuid);
                    mParamsMap.put("segmentName", manager.segmentName);
                    mParamsMap.put("adp", manager.adp);
                    mParamsMap.put("adType", manager.adType);
                    mParamsMap.put("placeId", manager.placeId);
                    mParamsMap.put("requestId", manager.requestId);
                    mParamsMap.put("adProviderKey", manager.adProviderKey);
                    mPresenter.receiveCheckPointReward(mParamsMap);// 领取奖励
                } else {
                    Log.e("pgaipcpassbarrier", "signParam--->为空");
                }
                // Reloads the data whether or not a claim was sent.
                getData();
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onAdInfo(WzAdInfo ad) {
                Log.e("pgaipcpassbarrier", "ecpm--->" + ad.getEcpm());
                Log.e("pgaipcpassbarrier", "adp--->" + ad.getNetworkPlacementId());
                Log.e("pgaipcpassbarrier", "adType--->" + ad.getAdType());
                // Runs with the map as filled by the click, so the report carries recordType, type
                // and param plus these two ad fields.
                mParamsMap.put("adp", ad.getNetworkPlacementId());
                mParamsMap.put("ecpm", ad.getEcpm());
                mPresenter.reportCheckPointRecord(mParamsMap);// 数据上报
            }
        });
    }

    private void bindWx() {
        // Does nothing when LoginApi already reports an authorised login. A successful bind
        // reloads the data, so updateUserInfo can mark the row as claimable.
        if (LoginApi.getInstance().isAuth()) {
            return;
        }
        QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.QuickCallback() {
            @Override
            public void onSuccess(String operate) {
                getData();
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtils.toast(msg);
            }

            @Override
            public void onRewardStatus(boolean getReward) {
            }

            @Override
            public void onVideoPlayComplete() {
            }

            @Override
            public void onAdInfo(WzAdInfo ad) {
            }
        });
    }

    @Override
    public void onDestroy() { //销毁定时器
        super.onDestroy();
        // Cancels the popup interval timer started in initView.
        RecommendManager.getInstance().cancelTimer();
        if (mTimeCountDownMap != null) { // the cool-down countdowns end with the page (their end reloads its data)
            for (RxTimerUtils timer : mTimeCountDownMap.values()) {
                timer.cancel();
            }
        }
    }

    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        // Each time the page becomes visible, any dialog that CoreGroupManager is holding back is
        // shown.
        CoreGroupManager.getInstance().showPendingDialog();
    }
}
