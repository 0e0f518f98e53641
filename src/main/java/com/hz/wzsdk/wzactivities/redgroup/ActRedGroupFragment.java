/*
 * Runs a simulated red-packet chat feed that pays out through ads. A main-thread runnable adds one
 * row at a time, 3 seconds apart, and each row is either plain chat text, a reward-funnel row or a
 * red-packet row. The ad type of a red-packet row is drawn from the per-type weights that remain.
 * Tapping an open packet fetches bonus info, shows a dialog, plays a reward, interstitial or
 * full-screen ad, then claims the bonus with a flag for whether the ad counted. initConfig turns
 * the dynamic config into the feed settings and zeroes ad types that are limited; once every
 * weight is zero it stops the feed and shows a disabled or finished panel. The feed starts only
 * after cached member infos exist and pauses while the fragment is hidden.
 */
package com.hz.wzsdk.wzactivities.redgroup;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.bouns.BonusInfoBean;
import com.hz.wzsdk.core.entity.reawrd.BonusResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.NodeHeadView;
import com.hz.wzsdk.core.ui.view.RecommendedNodesView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.view.GoldAnimLauncher;
import com.hz.wzsdk.wzactivities.view.GoldAnimView;
import com.lanmelor.RedGroupView;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzLogger;
import com.lanmelor.MainThreadHandler;
import com.lanmelor.UserManager;
import com.lanmelor.RecommendManager;
import com.lanmelor.AdListener3;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.RequestBodies;
import com.lanmelor.AccessChecker;
import com.hz.wzsdk.nodes.common.ui.redgroup.RedGroupAdapter;
import com.hz.wzsdk.nodes.common.ui.redgroup.RedGroupDialog;
import com.hz.wzsdk.nodes.common.ui.redgroup.WxInfoBean;
import com.hz.wzsdk.nodes.common.ui.redgroup.WxInfoListBean;
import com.lanmelor.AssetUtils;
import com.lanmelor.RedGroupPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 红包群
 */
public class ActRedGroupFragment extends BaseCoreFragment implements RedGroupView {
    private TextView mtvTitleLeft;
    private ShapeTextView stvGold;
    private RelativeLayout rlRecord;
    private ShapeTextView stvRecord;
    private RelativeLayout rlAmount;
    private ShapeTextView stvAmount;
    private ShapeTextView stvWithdrawal;
    private NodeHeadView mNhvHead;
    private RecyclerView rvRed;
    private FrameLayout mFlAdContainer;     //底部banner广告容器
    private RedGroupAdapter redGroupAdapter;
    private GoldAnimView goldAnim;

    /**
     * Pool of chat lines. Each line is removed once it is shown, so no line repeats until the pool
     * runs empty and is reloaded.
     */
    private List<String> contentList = new ArrayList<>();  //聊天内容集
    /**
     * Decrypted chat asset, kept for reuse: once it holds text, initContent only splits it again
     * and does not reread the asset.
     */
    private String dataContent = "";
    private List<String> redTextList = new ArrayList<>();  //红包文案内容集
    private String dataRedContent = "";
    /**
     * Remaining red-packet counts for reward (index 0), interstitial (1) and full-screen (2) ads.
     * Each red-packet row takes one from the type it draws, and a sum of zero means no more red
     * packets. The list is empty when the config value is missing or malformed.
     */
    private List<Integer> adWeight = new ArrayList<>();   //期望抽到广告的次数
    /**
     * A funnel row (item type 0) is added when feedCount is a positive multiple of this value; 0
     * turns funnel rows off.
     */
    private int feedInterval = 0;    //多少条数据后出奖励漏斗
    /**
     * Stored in milliseconds, the config's seconds times 1000, and compared with the page stay
     * time; 0 or less means funnel rows never expire.
     */
    private int rewardFeedTime = 0;    //奖励漏斗多少时间后过期
    /**
     * Counts text and red-packet rows added since the last funnel row, and is reset to 0 when a
     * funnel row is added.
     */
    private int feedCount = 0;    //已经刷数据条数
    /**
     * Plain-text rows still to show before the next red-packet row. initConfig draws it again from
     * a "start,end" range.
     */
    private int textCount = 3;    //普通文本内容条数，格式：3, 4
    /**
     * These three static flags outlive this fragment instance. They are set when the server
     * reports a daily limit for a type, and initConfig then keeps that type's weight at zero.
     */
    private static boolean rewardLimit = false;    //激励日上限
    private static boolean chapLimit = false;      //插屏日上限
    private static boolean fullLimit = false;      //全屏日上限
    /**
     * Loaded from AccessChecker.isSuspended() in initConfig.
     */
    private boolean infoAdStatus;    //为 true 时不插入信息流广告项
    // 推广位
    private LinearLayout mLlRedGroupDisabled;
    private ShapeTextView mTvGoTask;
    private LinearLayout mLlRedGroupFinish;
    private RecommendedNodesView mRecommendView;
    private MultipleTextView mTvFinishTips;
    private LinearLayout mLlUserInfo;
    private TextView mTvDevId;
    private View mLineId;
    private TextView mTvMemberId;
    private LinearLayout mLlFinishTips;

    /**
     * initView calls this presenter before anything else uses it, so it must already be set when
     * the view is built.
     */
    @FieldMarker
    RedGroupPresenter presenter;
    /**
     * Backing list shared with redGroupAdapter. Every change to it needs a matching notify call,
     * and the feed keeps it to at most 30 rows.
     */
    private List<WxInfoBean> wxShowList = new LinkedList<>();
    /**
     * Last tapped packet. The bonus callbacks, updateRedStatus and getReward read it after their
     * async work finishes, so tapping another packet in the meantime sends their updates to the
     * new packet.
     */
    private WxInfoBean clickItem;     //当前点击的红包信息
    /**
     * Created on the first startCountDown and reused after that, so any ad callback can cancel the
     * running timeout.
     */
    private RxTimerUtils mRxTimerUtils = null;    //视频任务超时处理

    /**
     * Ad callbacks set this flag and watchVideo clears it before each ad. onAdClosed passes its
     * value to getReward.
     */
    boolean isReward = false;     //是否满足视频奖励规则

    @Override
    public int getLayoutId() {
        return R.layout.fragment_act_red_group;
    }

    /**
     * Sets up the header, whose close action pops this fragment, then loads both text pools and
     * the config. initConfig may already hide the list here if every weight is zero.
     */
    @Override
    public void initData() {
        mNhvHead.setHeadDefault("OPEN_ALIPAY_RED_POCKET_GROUP", getActivity(), 0, "", new NodeHeadView.NodeHeadCallback() {
            @Override
            public void onTitleClick(String content) {
            }

            @Override
            public void onClose() {
                pop();
            }

            @Override
            public void onRightClick() {
            }
        });
        initContent();
        initRedData();
        initConfig();
    }

    /**
     * Reads redGroupAdapter, which initView creates, so this must run after initView.
     */
    @Override
    public void initListener() {
        super.initListener();
        rlAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeat taps that come too fast so the target screen does not open twice.
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL");
            }
        });
        rlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE");
            }
        });
        // Only a tap on the packet icon of a row starts the claim flow.
        redGroupAdapter.setOnItemChildClickListener(R.id.iv_red, new RVAdapter.OnItemChildClickListener<WxInfoBean>() {
            @Override
            public void onItemChildClick(View view, WxInfoBean itemBean, int position) {
                if (itemBean.getOver()) {
                    ToastUtils.toast("该红包已被抢完，试试其他红包吧");
                } else {
                    clickItem = itemBean;
                    HzLogger.logDebug("RedGroupFragment", "clickItem:" + GsonUtils.toJson(clickItem));
                    String sign = "";
                    // The bonus sign is the reward-point key for the packet's ad type followed by
                    // "#1"; a videoType outside 0..2 leaves the sign empty.
                    if (clickItem.getVideoType() == 0) {
                        sign = ContentConfig.mBaseFinalBean.getRewardpoints().getHongbaoVideoAD() + "#1";
                    } else if (clickItem.getVideoType() == 1) {
                        sign = ContentConfig.mBaseFinalBean.getRewardpoints().getHongbaoNotificationAD() + "#1";
                    } else if (clickItem.getVideoType() == 2) {
                        sign = ContentConfig.mBaseFinalBean.getRewardpoints().getHongbaoFullNotificationAD() + "#1";
                    }

                    DataApi.getInstance().getBonusInfo(sign, true, new DataApi.BonusInfoCallback() {
                        @Override
                        public void onFail(String code, String msg, String message) {
                            // isAdded() guards getString, which needs an attached fragment. When
                            // the message equals the daily-limit string, the packet's type weight
                            // and its static flag are both cleared, so later initConfig calls keep
                            // that type off. The packet is then marked over.
                            if (isAdded() && getString(R.string.hzwz_text_reward_get_limit).equals(message)) {
                                if (clickItem.getVideoType() == 0) {
                                    if (adWeight != null && adWeight.size() == 3) {
                                        adWeight.set(0, 0);
                                    }
                                    rewardLimit = true;
                                } else if (clickItem.getVideoType() == 1) {
                                    if (adWeight != null && adWeight.size() == 3) {
                                        adWeight.set(1, 0);
                                    }
                                    chapLimit = true;
                                } else if (clickItem.getVideoType() == 2) {
                                    if (adWeight != null && adWeight.size() == 3) {
                                        adWeight.set(2, 0);
                                    }
                                    fullLimit = true;
                                }
                                updateRedStatus();
                            }

                            // The server message code "1001" shows the ad tip dialog with the
                            // forbid-reward ban code and the server message.
                            if ("1001".equals(msg)) {
                                DialogManager.getInstance()
                                        .showAdTip(_mActivity, 1, 1, null, BlackManager.BanTypeModule.FORBID_REWARD.getCode(), message);
                            }
                        }

                        @Override
                        public void onSuccess(BonusInfoBean bean) {
                            // A null bonus ends the flow quietly and leaves the packet open.
                            if (null == bean) {
                                return;
                            }

                            // The dialog's reward action plays the ad place that matches the
                            // packet's type: 0 reward, 1 interstitial, 2 full-screen.
                            new RedGroupDialog(_mActivity, clickItem, bean, new RedGroupDialog.RewardCallback() {
                                @Override
                                public void onReward(BonusInfoBean bonusInfoBean) {
                                    if (clickItem.getVideoType() == 0) {
                                        watchVideo(AdPlaceEnum.RedGroupReward.getKey(), bonusInfoBean, 0);
                                    } else if (clickItem.getVideoType() == 1) {
                                        watchVideo(AdPlaceEnum.RedGroupChap.getKey(), bonusInfoBean, 1);
                                    } else if (clickItem.getVideoType() == 2) {
                                        watchVideo(AdPlaceEnum.RedGroupFull.getKey(), bonusInfoBean, 2);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                        }
                    });

                }
            }
        });

        // The go-task button on the disabled panel just leaves this page.
        mTvGoTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
    }

    @Override
    public void initView() {
        mtvTitleLeft = (TextView) findViewById(R.id.mtv_title_left);
        stvGold = (ShapeTextView) findViewById(R.id.stv_gold);
        rlRecord = (RelativeLayout) findViewById(R.id.rl_record);
        stvRecord = (ShapeTextView) findViewById(R.id.stv_record);
        rlAmount = (RelativeLayout) findViewById(R.id.rl_amount);
        stvAmount = (ShapeTextView) findViewById(R.id.stv_amount);
        stvWithdrawal = (ShapeTextView) findViewById(R.id.stv_withdrawal);
        mNhvHead = (NodeHeadView) findViewById(R.id.nhv_head);
        rvRed = (RecyclerView) findViewById(R.id.rv_red);
        mFlAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        goldAnim = (GoldAnimView) findViewById(R.id.gold_anim);

        mLlRedGroupDisabled = (LinearLayout) findViewById(R.id.ll_red_group_disabled);
        mTvGoTask = (ShapeTextView) findViewById(R.id.tv_go_task);
        mLlRedGroupFinish = (LinearLayout) findViewById(R.id.ll_red_group_finish);
        mLlFinishTips = (LinearLayout) findViewById(R.id.ll_finish_tips);
        mRecommendView = (RecommendedNodesView) findViewById(R.id.recommend_view);
        mTvFinishTips = (MultipleTextView) findViewById(R.id.tv_finish_tips);
        mLlUserInfo = (LinearLayout) findViewById(R.id.ll_user_info);
        mTvDevId = (TextView) findViewById(R.id.tv_dev_id);
        mLineId = findViewById(R.id.line_id);
        mTvMemberId = (TextView) findViewById(R.id.tv_member_id);

        // The title uses a random group number from 1 to 49 and a member count from 1800 to 2000.
        // For example, nextInt(49)=0 gives group 1, and nextInt(201)=200 gives 2000.
        int groupNo = new Random().nextInt(49) + 1;
        int num = new Random().nextInt(201) + 1800;
        mtvTitleLeft.setText("红包" + groupNo + "群" + "(" + num + ")");

        // The adapter wraps wxShowList itself, so the feed changes the list directly and then
        // notifies.
        redGroupAdapter = new RedGroupAdapter(wxShowList);
        rvRed.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvRed.setAdapter(redGroupAdapter);
        // Bonus state 1 is requested when the page opens. The stay timer is then reset so that
        // rewardFeedTime counts from entry to this page.
        presenter.initialize(true);
        presenter.requestBonusState(1);
        AppEventManager.INSTANCE.resetStayTimer();

        loadBanner();
    }

    /**
     * Back is routed through the header's own back handling and reported as consumed whenever the
     * header exists.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (mNhvHead != null) {
            mNhvHead.performBack();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onDestroyView() {
        // The banner is destroyed before the view hierarchy is torn down.
        QuickManager.INSTANCE.destroyBanner(mFlAdContainer);
        super.onDestroyView();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // MineInfo events refresh the gold and amount labels.
        if (event instanceof MineInfo) {
            updateUserInfo((MineInfo) event);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Only the feed runnable is removed. Expiry runnables posted by checkGetStatus keep their
        // 16-second schedule.
        MainThreadHandler.getMainHandler().removeCallbacks(addRedRunnable);
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        // With an empty feed, the feed starts from the cached member infos if there are any;
        // otherwise fetchWxInfo is asked for them, and getWxInfo starts the feed later. A
        // non-empty feed resumes after 3 seconds.
        if (wxShowList.size() == 0) {
            if (AccessChecker.cachedWxInfos != null && AccessChecker.cachedWxInfos.size() > 0) {
                startFirst();
            } else {
                presenter.fetchWxInfo();
            }
        } else {
            addRedStart(3000);
        }
    }

    /**
     * Re-reads the config only for an empty feed. addRedStart then posts at once, because the list
     * is still empty.
     */
    private void startFirst() {
        if (wxShowList.size() == 0) {
            initConfig();
        }
        addRedStart(3000);
    }

    /**
     * Stores the member list in the shared static cache so later visits skip the fetch. A null or
     * empty result leaves the feed unstarted.
     */
    @Override
    public void getWxInfo(WxInfoListBean bean) {
        if (null != bean && bean.getList() != null && bean.getList().size() > 0) {
            AccessChecker.cachedWxInfos = bean.getList();
            startFirst();
        }
    }

    @Override
    public void getUserInfoResult(MineInfo data) {
        updateUserInfo(data);
    }

    /**
     * The asset is read and decrypted once. Its text is split on the two-character sequence
     * backslash-n, because the regex "\\\\n" matches a literal backslash followed by n, not a
     * newline. For example, a\nb gives ["a","b"]. Lines are appended, so this is only called again
     * when the pool is empty.
     */
    private void initContent() {
        if (dataContent.isEmpty()) {
            dataContent = AssetUtils.readAssetText(_mActivity, "text_content_sign.txt");
            dataContent = AesUtils.decrypt2(dataContent, RequestBodies.getAesKey());
        }

        if (!TextUtils.isEmpty(dataContent)) {
            contentList.addAll(Arrays.asList(dataContent.split("\\\\n")));
        }
    }

    /**
     * Same load-and-split steps as initContent, for the red-packet captions.
     */
    private void initRedData() {
        if (dataRedContent.isEmpty()) {
            dataRedContent = AssetUtils.readAssetText(_mActivity, "red_content_sign.txt");
            dataRedContent = AesUtils.decrypt2(dataRedContent, RequestBodies.getAesKey());
        }

        if (!TextUtils.isEmpty(dataRedContent)) {
            redTextList.addAll(Arrays.asList(dataRedContent.split("\\\\n")));
        }
    }

    /**
     * Each run adds exactly one row and then schedules the next. Branches are checked in order:
     * funnel row, red-packet row, then plain text.
     */
    private Runnable addRedRunnable = new Runnable() {
        @Override
        public void run() {
            // Refills pools that earlier runs emptied by removing shown lines.
            if (contentList.size() == 0) {
                initContent();
            }
            if (redTextList.size() == 0) {
                initRedData();
            }
            // Once the weights are spent, initConfig is called; it reloads the weights from config
            // only while their sum is zero.
            if (!checkRedItemIsShow()) {
                initConfig();
            }
            // Drops the oldest row before adding, so the feed holds at most 30 rows.
            if (wxShowList.size() >= 30) {
                redGroupAdapter.notifyItemRemoved(0);
                wxShowList.remove(0);
            }
            WxInfoBean itemBean;
            // Funnel row conditions: feedCount is a positive multiple of feedInterval, stay time
            // is still below rewardFeedTime (or there is no expiry), and infoAdStatus is false.
            // For example, with feedInterval 5 the 5th counted row is followed by a funnel row,
            // and feedCount goes back to 0.
            if (feedCount > 0 && feedInterval > 0 && feedCount % feedInterval == 0 && (rewardFeedTime <= 0 || AppEventManager.INSTANCE.getStayTime() < rewardFeedTime) && !infoAdStatus) {
                feedCount = 0;
                // Random.nextInt needs a non-empty member cache; the feed is only started once the
                // cache has entries.
                int index1 = new Random().nextInt(AccessChecker.cachedWxInfos.size());
                WxInfoBean bean = AccessChecker.cachedWxInfos.get(index1);
                itemBean = new WxInfoBean();
                itemBean.setNickname(bean.getNickname());
                itemBean.setAvatar(bean.getAvatar());
                itemBean.setItemType(0);
                addItemList(itemBean);
            } else if (checkRedItemIsShow() && (wxShowList.size() == 0 || textCount == 0)) {
                int index = new Random().nextInt(AccessChecker.cachedWxInfos.size());
                WxInfoBean bean = AccessChecker.cachedWxInfos.get(index);
                itemBean = new WxInfoBean();
                itemBean.setNickname(bean.getNickname());
                itemBean.setAvatar(bean.getAvatar());
                itemBean.setItemType(2);
                //0激励,1插屏,2全屏
                itemBean.setVideoType(getAdWeight());
                HzLogger.logDebug("RedGroupFragment","VideoType" + getAdWeight());
                if (!adWeight.isEmpty() && adWeight.size() > itemBean.getVideoType()) {
                    if (adWeight.get(itemBean.getVideoType()) > 0) {
                        int weight = adWeight.get(itemBean.getVideoType()) - 1;
                        adWeight.set(itemBean.getVideoType(), weight);
                        HzLogger.logDebug("RedGroupFragment","adWeight1:" + weight);
                    } else {
                        adWeight.set(itemBean.getVideoType(), 0);
                        HzLogger.logDebug("RedGroupFragment","adWeight2:" + 0);
                    }
                }
                // A caption is picked at random and removed by value, so it does not repeat until
                // the pool is reloaded. Random.nextInt requires the pool to be non-empty.
                int index1 = new Random().nextInt(redTextList.size());
                itemBean.setContent(redTextList.get(index1));
                redTextList.remove(itemBean.getContent());
                itemBean.setOver(false);
                addItemList(itemBean);
                feedCount++;
                // Draws a fresh textCount for the next stretch of plain text; adWeight is left
                // alone unless its sum is zero.
                initConfig();

                // A packet nobody claims within 16 seconds is marked over by the runnable from
                // checkGetStatus.
                MainThreadHandler.getMainHandler().postDelayed(checkGetStatus(itemBean), 16000);
            } else {
                // Plain-text row: a random member with a random chat line. Each one brings the
                // next red-packet row closer by lowering textCount.
                int index = new Random().nextInt(AccessChecker.cachedWxInfos.size());
                WxInfoBean bean = AccessChecker.cachedWxInfos.get(index);
                itemBean = new WxInfoBean();
                itemBean.setNickname(bean.getNickname());
                itemBean.setAvatar(bean.getAvatar());
                int index1 = new Random().nextInt(contentList.size());
                itemBean.setContent(contentList.get(index1));
                contentList.remove(itemBean.getContent());
                itemBean.setOver(false);
                addItemList(itemBean);
                feedCount++;
                textCount--;
            }

            // Announces the row added at the end, then scrolls to the last row after 500 ms so the
            // insertion can lay out first.
            redGroupAdapter.notifyItemInserted(wxShowList.size() - 1);
            rvRed.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvRed.smoothScrollToPosition(redGroupAdapter.getDataSize() - 1);
                }
            }, 500);

            // Schedules the next row; a fragment that is shown again also passes through
            // addRedStart, so there is never more than one pending run.
            addRedStart(3000);
        }
    };

    private void addItemList(WxInfoBean itemBean) {
        wxShowList.add(itemBean);
    }

    /**
     * Removes any pending run first so there is only ever one timer. It posts at once for an empty
     * feed and otherwise waits the given delay.
     */
    private void addRedStart(long time) {
        MainThreadHandler.getMainHandler().removeCallbacks(addRedRunnable);
        if (wxShowList.size() == 0) {
            MainThreadHandler.getMainHandler().post(addRedRunnable);
        } else {
            MainThreadHandler.getMainHandler().postDelayed(addRedRunnable, time);
        }
    }

    /**
     * Builds a closure over one packet. It does nothing once the activity is gone, and refreshes
     * the row only if the packet is still in the list, since the 30-row cap may already have
     * dropped it.
     */
    private Runnable checkGetStatus(WxInfoBean itemBean) {
        return new Runnable() {
            @Override
            public void run() {
                if (_mActivity != null && !_mActivity.isDestroyed()) {
                    if (!itemBean.getOver()) {
                        itemBean.setOver(true);

                        if (wxShowList.contains(itemBean)) {
                            int index = wxShowList.indexOf(itemBean);
                            if (index >= 0) {
                                redGroupAdapter.notifyItemChanged(index);
                            }
                        }
                    }
                }
            }
        };
    }

    /**
     * True while any weight is positive; an empty list sums to 0 and counts as no red packets.
     */
    private boolean checkRedItemIsShow() {
        int sum = adWeight.stream().mapToInt(Integer::intValue).sum();
        return sum != 0;
    }

    /**
     * Weighted draw over the three weights. For example, with weights [2,1,3] the sum is 6;
     * randNum 0–1 returns 0, 2 returns 1, and 3–5 returns 2. A zero weight has an empty interval
     * and is never picked. The result is 0 when the list size is not 3 or the sum is 0.
     */
    private int getAdWeight() {
        if (adWeight.size() != 3) {
            return 0;
        }

        int sumNum = adWeight.stream().mapToInt(Integer::intValue).sum();
        HzLogger.logDebug("RedGroupFragment", "adWeight:" + GsonUtils.toJson(adWeight) + ",sumNum:" + sumNum);
        if (sumNum == 0) {
            return 0;
        }
        Random random = new Random();
        int randNum = random.nextInt(sumNum);
        HzLogger.logDebug("RedGroupFragment", "randNum:" + randNum);

        int start = 0; //起始区间
        int end = 0;   //终止区间
        for (int i = 0; i < adWeight.size(); i++) {
            end += adWeight.get(i);
            if (randNum >= start && randNum < end) {
                HzLogger.logDebug("RedGroupFragment", "i:" + i);
                return i;
            }
            start += adWeight.get(i);
        }
        return 0;
    }

    /**
     * 15-second ad timeout: if no ad callback cancels it first, a "too slow" toast is shown.
     * Calling it again cancels the countdown that is running and starts a new one.
     */
    private void startCountDown() {
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        } else {
            mRxTimerUtils = RxTimerUtils.get();
        }

        mRxTimerUtils.countdown(15000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void onComplete() {
                ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
            }

            @Override
            public void doNext(long number) {

            }
        });
    }

    /**
     * Starts the timeout and clears isReward, then plays the ad type given. The reward is counted
     * in onReward for type 0, and in onAdShown for types 1 and 2.
     */
    private void watchVideo(String videoSign, BonusInfoBean bonusInfoBean, int videoType) {
        startCountDown();

        isReward = false;

        if (videoType == 0) {
            QuickManager.INSTANCE.watchRewardVideo(_mActivity, videoSign, true, 0, new AdListener3() {
                @Override
                public void onAdLoaded() {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdClosed(long exp) {
                    // Closing the ad shows a progress dialog and claims the bonus with isReward as
                    // it stands at close time; getReward dismisses the dialog.
                    CustomProgressDialog.show(_mActivity, "奖励领取中");
                    getReward(bonusInfoBean, isReward, videoType);
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onReward(long progress) {
                    isReward = true;
                }

                @Override
                public void onAdLoadError(WZAdError error) {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdError(WZAdError error) {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                    // An error code other than "0000" shows the toast and turns reward-type
                    // packets off. Either way, the tapped packet is marked over.
                    if (null != error && !error.getErrorCode().equals("0000")) {
                        ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
                        if (adWeight != null && adWeight.size() == 3) {
                            adWeight.set(0, 0);
                        }
                    }

                    updateRedStatus();
                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdClose() {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdClicked() {

                }
            });
        } else if (videoType == 1) {
            // Interstitial path: onReward is empty, so the reward counts as soon as the ad is
            // shown.
            QuickManager.INSTANCE.watchInterstitialVideo(_mActivity, videoSign, true, true, 0, new AdListener3() {
                @Override
                public void onAdLoaded() {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdClosed(long exp) {
                    CustomProgressDialog.show(_mActivity, "奖励领取中");
                    getReward(bonusInfoBean, isReward, videoType);
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onReward(long progress) {

                }

                @Override
                public void onAdLoadError(WZAdError error) {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdError(WZAdError error) {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }

                    // Same error handling as the reward path, but it clears the interstitial
                    // weight at index 1.
                    if (null != error && !error.getErrorCode().equals("0000")) {
                        ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
                        if (adWeight != null && adWeight.size() == 3) {
                            adWeight.set(1, 0);
                        }
                    }

                    updateRedStatus();
                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                    isReward = true;
                }

                @Override
                public void onAdClose() {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdClicked() {

                }
            });
        } else if (videoType == 2) {
            // Full-screen path: like the interstitial one, the reward counts when the ad is shown.
            QuickManager.INSTANCE.watchFullVideo(_mActivity, videoSign, true, 0, new AdListener3() {
                @Override
                public void onAdLoaded() {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdClosed(long exp) {
                    CustomProgressDialog.show(_mActivity, "奖励领取中");
                    getReward(bonusInfoBean, isReward, videoType);
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onReward(long progress) {

                }

                @Override
                public void onAdLoadError(WZAdError error) {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdError(WZAdError error) {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }

                    // Same error handling, clearing the full-screen weight at index 2.
                    if (null != error && !error.getErrorCode().equals("0000")) {
                        ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
                        if (adWeight != null && adWeight.size() == 3) {
                            adWeight.set(2, 0);
                        }
                    }

                    updateRedStatus();
                }

                @Override
                public void onAdShown(WzAdInfo wzAdInfo) {
                    isReward = true;
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdClose() {
                    if (mRxTimerUtils != null) {
                        mRxTimerUtils.cancel();
                    }
                }

                @Override
                public void onAdClicked() {

                }
            });
        }
    }

    /**
     * Claims the bonus by its reward sign and dismisses the progress dialog on both outcomes. On
     * success the packet is marked over. Types 0 and 2 open the reward page with the packet's
     * avatar, nickname, caption and gold as JSON; type 1 shows a reward toast and the coin
     * animation instead. Bonus state 2 is then requested.
     */
    public void getReward(BonusInfoBean bonusInfoBean, boolean isReward, int videoType) {
        DataApi.getInstance().bonusReceive(bonusInfoBean.getRewardSign(), isReward, new DataApi.BonusReceiveCallback() {
            @Override
            public void onFail(String message) {
                CustomProgressDialog.disMissDialog();
                ToastUtils.toast(message);
            }

            @Override
            public void onSuccess(BonusResultBean data) {
                CustomProgressDialog.disMissDialog();
                // A null result counts as a failed grab and skips the status refresh.
                if (null == data) {
                    ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
                    return;
                }

                updateRedStatus();
                if (videoType != 1) {
                    WxInfoBean infoBean = new WxInfoBean();
                    infoBean.setAvatar(clickItem.getAvatar());
                    infoBean.setNickname(clickItem.getNickname());
                    infoBean.setContent(clickItem.getContent());
                    infoBean.setRewardGold(String.valueOf(data.getRewardGold()));
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "OPEN_RED_GROUP_REWARD", GsonUtils.toJson(infoBean));
                } else {
                    String reward = "+" + data.getShowRewardGold() + "金币";
                    ToastUtils.toastReward(R.drawable.ic_notice_dialog_gold, "看视频", reward);
                    playGoldAnim();
                }
                presenter.requestBonusState(2);
            }
        });
    }

    /**
     * Coins start from a 100-pixel square at the screen centre and fly to the gold label. For
     * example, a 1080×2340 screen gives the rect (490,1120,590,1220).
     */
    private void playGoldAnim() {
        Rect startRect = new Rect(ScreenUtils.getScreenWidth() / 2 - 50,
                ScreenUtils.getScreenHeight() / 2 - 50,
                ScreenUtils.getScreenWidth() / 2 + 50,
                ScreenUtils.getScreenHeight() / 2 + 50);

        GoldAnimLauncher.showGoldAnimationFromRect(startRect, stvGold, goldAnim);
    }

    /**
     * Uses clickItem, which is only set by a packet tap, so this runs only after a tap.
     */
    private void updateRedStatus() {
        clickItem.setOver(true);

        if (wxShowList.contains(clickItem)) {
            int index = wxShowList.indexOf(clickItem);
            if (index >= 0) {
                redGroupAdapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * Does nothing unless the dynamic config has a reward-group section.
     */
    private void initConfig() {
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getRewardGroup() != null) {
            feedInterval = newDynamicConfig.getAppIn().getRewardGroup().getRewardFeedNum();
            // Config seconds become milliseconds; for example, 30 becomes 30000.
            rewardFeedTime = newDynamicConfig.getAppIn().getRewardGroup().getRewardFeedTime() * 1000;
            try {
                // Expects "start,end". Equal bounds give a fixed count; otherwise the count is
                // uniform over the inclusive range. For example, "3,5" gives nextInt(3)+3, which
                // is 3 to 5. A missing part, a non-number or end below start throws, and the count
                // becomes 0, so the next run shows a red packet straight away if weights remain.
                String textNum = newDynamicConfig.getAppIn().getRewardGroup().getRewardTextNum();
                String[] textNums = textNum.split(",");
                int start = Integer.parseInt(textNums[0]);
                int end = Integer.parseInt(textNums[1]);
                if (start == end) {
                    textCount = Integer.parseInt(textNums[0]);
                } else {
                    Random random = new Random();
                    int sjNum = random.nextInt(end - start + 1) + start;
                    textCount = sjNum;
                }
            } catch (Exception e) {
                textCount = 0;
            }

            // 激励、插屏、全屏的加载样式以及期望对应样式的次数，格式：1:1:1
            try {
                // Weights "a:b:c" are loaded only when the current weights are all spent. The list
                // is cleared first, so any count other than three parts leaves it empty and turns
                // red packets off.
                String num = newDynamicConfig.getAppIn().getRewardGroup().getRewardInterstitialFullNum();
                if (!TextUtils.isEmpty(num) && !checkRedItemIsShow()) {
                    num = num.trim();
                    String[] nums = num.split(":");
                    adWeight.clear();
                    if (nums.length == 3) {
                        for (int i = 0; i < nums.length; i++) {
                            adWeight.add(i, Integer.valueOf(nums[i]));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                adWeight.clear();
            }

            // The AccessChecker results and the static limit flags each zero the matching weight.
            // The class-qualified names reach the static flags, which these locals hide.
            boolean videoLimit = AccessChecker.isVipUser();
            boolean rewardLimit = AccessChecker.isVipUser();
            boolean chapLimit = AccessChecker.isBlocked();
            boolean cprLimit = AccessChecker.isBlocked();
            boolean fullLimit = AccessChecker.isRestricted();
            boolean drawLimit = AccessChecker.isRestricted();

            if (adWeight != null && adWeight.size() == 3) {
                if (videoLimit || rewardLimit || ActRedGroupFragment.rewardLimit) {
                    adWeight.set(0, 0);
                }
                if (chapLimit || cprLimit || ActRedGroupFragment.chapLimit) {
                    adWeight.set(1, 0);
                }
                if (fullLimit || drawLimit || ActRedGroupFragment.fullLimit) {
                    adWeight.set(2, 0);
                }
            }

            infoAdStatus = AccessChecker.isSuspended();
            HzLogger.logDebug("RedGroupFragment", GsonUtils.toJson(adWeight));

            // Each type's remaining count is taken as 0 when the weights do not have exactly three
            // entries.
            int rewardVideoNum = adWeight.size() == 3 ? adWeight.get(0) : 0;
            int chapVideoNum = adWeight.size() == 3 ? adWeight.get(1) : 0;
            int fullVideoNum = adWeight.size() == 3 ? adWeight.get(2) : 0;

            // With nothing left to show, the list is hidden and the feed stopped and cleared. If
            // any AccessChecker check applies, the disabled panel is shown, with the device ID
            // and, when present, the member ID. Otherwise the finished panel is shown; its prefix,
            // padding and recommendation view depend on whether recommendations can be shown.
            if (0 == rewardVideoNum && 0 == chapVideoNum && 0 == fullVideoNum) {
                rvRed.setVisibility(View.GONE);
                if (videoLimit || chapLimit || fullLimit) {
                    mLlRedGroupDisabled.setVisibility(View.VISIBLE);
                    MineInfo mineInfo = UserManager.getInstance().getMineInfo();
                    if (mineInfo != null && !TextUtils.isEmpty(mineInfo.getDevId())) {
                        mLlUserInfo.setVisibility(View.VISIBLE);
                        mTvDevId.setText("游客ID: " + mineInfo.getDevId());
                        if (!TextUtils.isEmpty(mineInfo.getMemberId())) {
                            mLineId.setVisibility(View.VISIBLE);
                            mTvMemberId.setVisibility(View.VISIBLE);
                            mTvMemberId.setText("会员ID: " + mineInfo.getMemberId());
                        } else {
                            mLineId.setVisibility(View.GONE);
                            mTvMemberId.setVisibility(View.GONE);
                        }
                    }
                    mLlRedGroupFinish.setVisibility(View.GONE);
                } else {
                    mLlRedGroupDisabled.setVisibility(View.GONE);
                    mLlRedGroupFinish.setVisibility(View.VISIBLE);
                    if (RecommendManager.getInstance().checkShowCondition(2) && RecommendManager.getInstance().hasUninstalledApp()) {
                        mTvFinishTips.setPrefixText("今日红包已发完，");
                        mLlFinishTips.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp_30), 0, getResources().getDimensionPixelOffset(R.dimen.dp_30));
                        mRecommendView.setVisibility(View.VISIBLE);
                    } else {
                        mTvFinishTips.setPrefixText("当前应用不可用，");
                        mLlFinishTips.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp_70), 0, getResources().getDimensionPixelOffset(R.dimen.dp_70));
                        mRecommendView.setVisibility(View.GONE);
                    }
                }
                MainThreadHandler.getMainHandler().removeCallbacks(addRedRunnable);
                redGroupAdapter.clear();
            } else {
                // Any remaining weight brings the list back and hides both panels.
                mLlRedGroupDisabled.setVisibility(View.GONE);
                mLlRedGroupFinish.setVisibility(View.GONE);
                rvRed.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gold above 10000 is shown in units of 10000 using integer division. For example, 25300 shows
     * "2w+", while exactly 10000 shows "10000".
     */
    private void updateUserInfo(MineInfo info) {
        if (null != info) {
            if (info.getGold() > 10000) {
                stvGold.setText(info.getGold() / 10000 + "w+");
            } else {
                stvGold.setText(String.valueOf(info.getGold()));
            }

            stvAmount.setText(String.valueOf(info.getAmount()));
        }
    }

    /**
     * Bottom banner: its container is shown when the ad loads and hidden on load or show errors.
     * onDestroyView destroys it.
     */
    private void loadBanner(){
        QuickManager.INSTANCE.showBannerAd(_mActivity,
                mFlAdContainer,
                AdPlaceEnum.PageBottom.getKey(),
                0,
                new AdListener3() {
                    @Override
                    public void onAdLoaded() {
                        mFlAdContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdLoadError(WZAdError error) {
                        mFlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdReward(long exp) {

                    }

                    @Override
                    public void onAdProgress(long progress) {

                    }

                    @Override
                    public void onAdError(WZAdError error) {
                        mFlAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdDone(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
    }
}
