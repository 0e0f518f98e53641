/*
 * Runs a simulated red-envelope group chat in which a main-thread runnable adds one chat row about
 * every three seconds. Each row is a feed row, a red-envelope row or a plain text row, built from
 * decrypted asset text, cached nicknames and avatars, and a three-slot ad weight list read from
 * the dynamic config. Tapping an envelope fetches bonus info and shows a dialog. It then plays the
 * ad type stored on that item and claims the bonus through the server. The loop, the config reader
 * and the ad callbacks share adWeight, feedCount, textCount, wxShowList and clickItem, while a
 * separate countdown gates the double red button and visibility callbacks stop and restart the
 * loop.
 */
package com.hz.wzsdk.nodes.common.ui.redgroup;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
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
import com.hz.wzsdk.core.ui.dialog.IncomeDescDialog;
import com.hz.wzsdk.core.ui.view.RecommendedNodesView;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.wzactivities.view.GoldAnimLauncher;
import com.hz.wzsdk.wzactivities.view.GoldAnimView;
import com.lanmelor.AccessChecker;
import com.lanmelor.AdCallback3;
import com.lanmelor.AssetUtils;
import com.lanmelor.DoubleRedManager;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.MainThreadHandler;
import com.lanmelor.HzLogger;
import com.lanmelor.MoneyUtils;
import com.lanmelor.RecommendManager;
import com.lanmelor.RedGroupPresenter;
import com.lanmelor.RedGroupView;
import com.lanmelor.RequestBodies;
import com.lanmelor.StatusBarUtils;
import com.lanmelor.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * Shows the chat as a RecyclerView backed by wxShowList and acts as the presenter's view,
 * receiving user info in getUserInfoResult and the nickname list in getWxInfo.
 */
public class RedGroupFragment extends BaseCoreFragment implements RedGroupView {

    /**
     * Asked to load user info at start and after each successful claim, and to fetch the nickname
     * list when none is cached.
     */
    @FieldMarker
    RedGroupPresenter presenter;
    private RecommendedNodesView mRecommendView;
    private GoldAnimView mGoldAnim;
    private ShapeTextView mStvGold;
    private MultipleTextView mtvTitleLeft;
    private RelativeLayout mRlRecord;
    private ShapeTextView mStvRecord;
    private RelativeLayout mRlAmount;
    private ShapeTextView mStvAmount;
    private ShapeTextView mStvWithdrawal;
    private RecyclerView mRvRed;
    private LottieAnimationView mLavDoubleRed;
    private LinearLayout mLlDoubleRed;
    private ImageView mIvInvite;
    private MultipleTextView mtvTotal;
    private LinearLayout mLlRedGroupDisabled;
    private ShapeTextView mTvGoTask;
    private LinearLayout mLlRedGroupFinish;
    private LinearLayout mLlFinishTips;
    private MultipleTextView mTvFinishTips;
    private LinearLayout mLlUserInfo;
    private TextView mTvDevId;
    private TextView mTvMemberId;
    private View mLineId;
    private ShapeTextView mTvDoubleCooling;
    /**
     * True while the double red countdown runs; both double red click handlers only show a toast
     * and return while it is set.
     */
    private boolean isCooling;
    /**
     * Reused by every initDoubleRed call and cancelled there first, so only one cooldown countdown
     * ticks at a time.
     */
    private RxTimerUtils doubleRedTimer;

    private RedGroupAdapter redGroupAdapter;

    /**
     * Pool of plain chat lines; each line drawn is removed, and the pool is refilled from the
     * asset only once it is empty, so a line repeats only after the others were used.
     */
    private List<String> contentList = new ArrayList<>();

    /**
     * Decrypted text of the plain-line asset, kept so later refills skip the asset read and the
     * decryption.
     */
    private String dataContent = "";

    /**
     * Pool of envelope captions, drawn and consumed the same way as contentList.
     */
    private List<String> redTextList = new ArrayList<>();

    /**
     * Decrypted caption asset text, cached like dataContent.
     */
    private String dataRedContent = "";

    /**
     * Remaining envelope budget per video type: index 0 reward video, 1 interstitial, 2
     * full-screen, matching getVideoType. Empty or all zero means no envelope row is offered, and
     * it is refilled from config only while its sum is zero.
     */
    private List<Integer> adWeight = new ArrayList<>();

    /**
     * Configured number of rows between feed rows; zero or less turns feed rows off.
     */
    private int feedInterval = 0;

    /**
     * Rows added since the last feed row; text and envelope rows raise it, a feed row resets it to
     * zero.
     */
    private int feedCount = 0;

    /**
     * Stay time in milliseconds after which no more feed rows are added; zero or less means no
     * limit.
     */
    private int rewardFeedTime;

    /**
     * Plain rows still to show before the next envelope; rerolled by initConfig after each
     * envelope row.
     */
    private int textCount = 3;

    /**
     * When true, the loop never adds feed rows.
     */
    private boolean infoAdStatus;

    /**
     * Backing list handed to the adapter itself, so each add or remove here has to be paired with
     * the matching notify call on redGroupAdapter.
     */
    private List<WxInfoBean> wxShowList = new LinkedList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_red_group;
    }

    /**
     * Fifteen second timer armed before each ad; any ad callback cancels it, and if none arrives
     * first it only shows the grabbed-out toast.
     */
    private RxTimerUtils mRxTimerUtils = null;


    /**
     * Whether the ad just played counts as watched; passed to the server by getReward.
     */
    boolean isReward = false;

    @Override
    public void initView() {
        // Binds every view once; initListener and the loop rely on these fields being set.
        StatusBarUtils.setImmersive(_mActivity);
        mtvTitleLeft = findViewById(R.id.mtv_title_left);
        mStvGold = findViewById(R.id.stv_gold);
        mRlRecord = findViewById(R.id.rl_record);
        mStvRecord = findViewById(R.id.stv_record);
        mRlAmount = findViewById(R.id.rl_amount);
        mStvAmount = findViewById(R.id.stv_amount);
        mStvWithdrawal = findViewById(R.id.stv_withdrawal);
        mRvRed = findViewById(R.id.rv_red);
        mLavDoubleRed = findViewById(R.id.lav_double_red);
        mLlDoubleRed = findViewById(R.id.ll_double_red);
        mTvDoubleCooling = findViewById(R.id.tv_double_cooling);
        mIvInvite = findViewById(R.id.iv_invite);
        mGoldAnim = findViewById(R.id.gold_anim);
        mtvTotal = findViewById(R.id.mtv_total);
        mLlRedGroupDisabled = findViewById(R.id.ll_red_group_disabled);
        mTvGoTask = findViewById(R.id.tv_go_task);
        mLlRedGroupFinish = findViewById(R.id.ll_red_group_finish);
        mLlFinishTips = findViewById(R.id.ll_finish_tips);
        mRecommendView = findViewById(R.id.recommend_view);
        mTvFinishTips = findViewById(R.id.tv_finish_tips);
        mLlUserInfo = findViewById(R.id.ll_user_info);
        mTvDevId = findViewById(R.id.tv_dev_id);
        mLineId = findViewById(R.id.line_id);
        mTvMemberId = findViewById(R.id.tv_member_id);

        // Random title: nextInt(49) gives 0 to 48, so the group number is 1 to 49, and
        // nextInt(201) + 1800 gives a member count from 1800 to 2000.
        int num = new Random().nextInt(49) + 1;
        int randomNum = new Random().nextInt(201) + 1800;
        mtvTitleLeft.setPrefixText("红包" + num + "群\n" + "(" + randomNum + ")");
        // The adapter is given wxShowList itself, so rows added by the loop appear after a notify
        // call.
        redGroupAdapter = new RedGroupAdapter(wxShowList);
        mRvRed.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvRed.setAdapter(redGroupAdapter);
        // Starts the user info load; the result arrives in getUserInfoResult and fills the gold,
        // amount and total labels.
        presenter.initialize(true);
        // true makes the cooldown continue from the stored start time instead of restarting it.
        initDoubleRed(true);
        // Restarts the stay-time measure that the loop compares with rewardFeedTime before adding
        // feed rows.
        AppEventManager.INSTANCE.resetStayTimer();
    }

    @Override
    public void getUserInfoResult(MineInfo result) {
        // Same label update as the MineInfo event.
        updateUserInfo(result);
    }

    @Override
    public void getWxInfo(WxInfoListBean result) {
        // A null or empty list is ignored, so the loop is not started and onSupportVisible asks
        // again on the next visibility.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            // Cached globally so later visits can start from it without another fetch.
            AccessChecker.cachedWxInfos = result.getList();
            startFirst();
        }
    }

    /**
     * Envelope last tapped; the ad and claim callbacks read this field rather than a copy, so a
     * second tap before a claim finishes points updateRedStatus and getReward at the newer item.
     */
    private WxInfoBean clickItem ;

    @Override
    public void initListener() {
        super.initListener();
        // The amount, record and invite views each open a page by route key through QuickManager,
        // behind a fast double-tap guard.
        mRlAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL");
            }
        });


        mRlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE");
            }
        });

        mIvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "INVITE_FRIEND_ACTIVITY");
            }
        });


        // Both double red views behave the same: blocked with a toast during cooldown, otherwise
        // the double red dialog opens.
        mLlDoubleRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (isCooling){
                    ToastUtils.toast("红包准备中，请稍后再来领取");
                    return;
                }
                DoubleRedManager.getInstance().showDoubleRedDialog(_mActivity);
            }
        });


        mLavDoubleRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (isCooling){
                    ToastUtils.toast("红包准备中，请稍后再来领取");
                    return;
                }
                DoubleRedManager.getInstance().showDoubleRedDialog(_mActivity);
            }
        });

        // Only the envelope image inside a row reacts to taps.
        redGroupAdapter.setOnItemChildClickListener(R.id.iv_red, new RVAdapter.ItemChildClickListener<WxInfoBean>() {
            @Override
            public void onItemChildClick(View view, WxInfoBean item, int position) {
                // Rows already marked over, by the 16 s timeout, an ad error or a claim, only show
                // a toast.
                if (item.getOver()) {
                    ToastUtils.toast("该红包已被抢完，试试其他红包吧");
                    return;
                }
                clickItem = item;
                HzLogger.logDebug("RedGroupFragment","clickItem:"+GsonUtils.toJson(clickItem));
                // The bonus sign is the configured reward point for the item's video type plus
                // "#1"; a video type other than 0, 1 or 2 leaves it empty.
                String sign = "";
                if (clickItem.getVideoType() == 0) {
                    //激励视频
                    sign = ContentConfig.mBaseFinalBean.getRewardpoints().getHongbaoVideoAD()+"#1";
                } else if (clickItem.getVideoType() == 1) {
                    //插屏视频
                    sign = ContentConfig.mBaseFinalBean.getRewardpoints().getHongbaoNotificationAD()+"#1";
                } else if (clickItem.getVideoType() == 2) {
                    //全屏视频
                    sign = ContentConfig.mBaseFinalBean.getRewardpoints().getHongbaoFullNotificationAD()+"#1";
                }
                DataApi.getInstance().getBonusInfo(sign, true, new DataApi.BonusInfoCallback() {
                    @Override
                    public void onFail(String sign, String code, String message) {
                        // Code 1001 shows the ad restriction tip with the forbid-reward ban type;
                        // any other failure just shows the server message.
                        if("1001".equals(code)){
                            DialogManager.getInstance().showAdTip(_mActivity, 1, 1, null, BlackManager.BanTypeModule.FORBID_REWARD.getCode(), message);
                        } else {
                            ToastUtils.toast(message);
                        }
                    }

                    @Override
                    public void onSuccess(BonusInfoBean result) {
                        // A null result shows nothing and no ad is played.
                        if (result == null) {
                            return;
                        }
                        RedGroupDialog gameTaskDialog = new RedGroupDialog(_mActivity, clickItem, result, new RedGroupDialog.RewardCallback() {
                            @Override
                            public void onReward(BonusInfoBean result) {
                                // The item's video type chooses the ad place, and the same index
                                // decides which callback flow runs and which adWeight slot an ad
                                // error clears.
                                if(clickItem.getVideoType()==0){
                                    //激励视频
                                    watchVideo(AdPlaceEnum.RedGroupReward.getKey(),result,0);
                                } else if(clickItem.getVideoType()==1){
                                    //插屏视频
                                    watchVideo(AdPlaceEnum.RedGroupChap.getKey(),result,1);
                                } else if(clickItem.getVideoType()==2){
                                    //全屏视频
                                    watchVideo(AdPlaceEnum.RedGroupFull.getKey(),result,2);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        gameTaskDialog.show();
                    }
                });
            }
        });

        // Opens the income description dialog, without the double-tap guard used by the other
        // views.
        mtvTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IncomeDescDialog incomeDescDialog = new IncomeDescDialog(_mActivity);
                incomeDescDialog.show();
            }
        });
    }

    @Override
    public void initData() {
        // Fills both text pools before reading the config; if the config is not ready, initConfig
        // returns early and the loop retries it.
        initContent();
        initRedData();
        initConfig();
    }

    private void initContent(){
        if (TextUtils.isEmpty(dataContent)) {
            // The asset is read and decrypted only while the cache is empty.
            dataContent = AssetUtils.readAssetText(_mActivity, "text_content_sign.txt");
            dataContent = AesUtils.decrypt2(dataContent, RequestBodies.getAesKey());
        }
        if (!TextUtils.isEmpty(dataContent)) {
            // The source literal "\\\\n" is the regex \\n, which matches a backslash followed by
            // n, so the decrypted text is split on that two-character sequence, not on real line
            // breaks.
            String[] split = dataContent.split("\\\\n");
            // addAll appends; the loop calls this only when contentList is empty, so entries are
            // not doubled.
            contentList.addAll(Arrays.asList(split));
        }
    }

    /**
     * Runs once nicknames are available; config is reloaded only for an empty chat so the first
     * rows use fresh weights, then the loop is scheduled, which runs at once because the chat is
     * still empty.
     */
    private void startFirst(){

        if (wxShowList.size()==0){
            initConfig();
        }

        addRedStart(3000);

    }

    /**
     * Same read, decrypt and split steps as initContent, filling the caption pool.
     */
    private void initRedData(){

        if (TextUtils.isEmpty(dataRedContent)) {
            dataRedContent = AssetUtils.readAssetText(_mActivity, "red_content_sign.txt");
            dataRedContent = AesUtils.decrypt2(dataRedContent, RequestBodies.getAesKey());
        }
        if (!TextUtils.isEmpty(dataRedContent)) {
            String[] split = dataRedContent.split("\\\\n");
            redTextList.addAll(Arrays.asList(split));
        }
    }

    /**
     * Reads the reward group section of the dynamic config; if any level is missing it returns
     * without changes, leaving the earlier values in place.
     */
    private void initConfig(){
        NewDynamicConfig config = DynamicConfigManager.getInstance().getConfig();
        if (config == null || config.getAppIn() == null || config.getAppIn().getRewardGroup() == null) {
            return;
        }
        // 信息流配置
        feedInterval = config.getAppIn().getRewardGroup().getRewardFeedNum();
        // Config gives seconds; for example 300 becomes 300000 ms.
        rewardFeedTime = config.getAppIn().getRewardGroup().getRewardFeedTime() * 1000;
        try {
            // Expects "min,max": "2,5" gives nextInt(4) + 2, so 2 to 5, and "3,3" gives exactly 3.
            // A null string, a missing comma or a bad number sets 0, which makes the next row an
            // envelope while budget remains.
            String textNum = config.getAppIn().getRewardGroup().getRewardTextNum();
            String[] split = textNum.split(",");
            int minNum = Integer.parseInt(split[0]);
            int maxNum = Integer.parseInt(split[1]);
            if (minNum==maxNum) {
                textCount  = minNum;
            } else {
                textCount = new Random().nextInt(maxNum - minNum + 1) + minNum;
            }
        } catch (Exception e) {
            textCount = 0;
        }

        try {
            // Three integers separated by colons, such as 2:1:3, are applied only when the current
            // budget sums to zero, so the reload after each envelope does not refill a partly
            // spent budget. Any other part count leaves the list empty.
            String redString = config.getAppIn().getRewardGroup().getRewardInterstitialFullNum();
            if (!TextUtils.isEmpty(redString) && !checkRedItemIsShow()) {
                String[] split = redString.trim().split(":");
                adWeight.clear();
                if (split.length==3) {
                    for (int i = 0; i < split.length; i++){
                        adWeight.add(i, Integer.valueOf(split[i]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            adWeight.clear();
        }
        // When true, each of these three checks zeroes one slot, in the order reward,
        // interstitial, full-screen; infoAdStatus below blocks feed rows.
        boolean rewardVideoStatus = AccessChecker.isVipUser();
        boolean interstitialStatus = AccessChecker.isBlocked();
        boolean fullVideoStatus = AccessChecker.isRestricted();
        if (adWeight!=null&&adWeight.size()==3){
            if (rewardVideoStatus) {
                adWeight.set(0,0);
            }
            if (interstitialStatus) {
                adWeight.set(1,0);
            }
            if (fullVideoStatus) {
                adWeight.set(2,0);
            }
        }
        infoAdStatus = AccessChecker.isSuspended();
        HzLogger.logDebug("RedGroupFragment", "rewardVideoStatus :" + rewardVideoStatus+",fullVideoStatus:"+fullVideoStatus+",interstitialStatus:"+interstitialStatus+",infoAdStatus:"+infoAdStatus);
        HzLogger.logDebug("RedGroupFragment",  GsonUtils.toJson(adWeight));
        // Without three weights the panels below keep their current visibility.
        if (adWeight.size() != 3) {
            return;
        }
        int reward1Weight = adWeight.get(0);
        int reward2Weight = adWeight.get(1);
        int reward3Weight = adWeight.get(2);
        // With all three weights zero the chat is hidden. The disabled panel with device and
        // member IDs shows if any slot was switched off by those checks; otherwise the finished
        // panel shows, with the recommend view only when both RecommendManager checks pass.
        if (reward1Weight==0&&reward2Weight==0&&reward3Weight==0){
            mRvRed.setVisibility(View.GONE);
            if (rewardVideoStatus||interstitialStatus||fullVideoStatus){
                mLlRedGroupDisabled.setVisibility(View.VISIBLE);
                MineInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo!=null&&!TextUtils.isEmpty(userInfo.getDevId())){
                    mLlUserInfo.setVisibility(View.VISIBLE);
                    mTvDevId.setText("游客ID: "+userInfo.getDevId());
                    if (!TextUtils.isEmpty(userInfo.getMemberId())){
                        mLineId.setVisibility(View.VISIBLE);
                        mTvMemberId.setVisibility(View.VISIBLE);
                        mTvMemberId.setText("会员ID: "+userInfo.getMemberId());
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
            // Drops any queued tick and clears the adapter; when this runs from inside the loop,
            // that tick still goes on and schedules the next one.
            MainThreadHandler.getMainHandler().removeCallbacks(addRedRunnable);
            redGroupAdapter.clear();
        } else {
            // Any remaining weight shows the chat and hides both panels.
            mLlRedGroupDisabled.setVisibility(View.GONE);
            mLlRedGroupFinish.setVisibility(View.GONE);
            mRvRed.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One tick of the chat loop: refill empty pools, reload config while no budget remains, trim
     * the chat to 30 rows, add exactly one row, scroll to it and schedule the next tick 3 s later.
     */
    private Runnable addRedRunnable = new Runnable() {
        @Override
        public void run() {
            if (contentList.size() == 0) {
                initContent();
            }
            if (redTextList.size() == 0) {
                initRedData();
            }
            // While no envelope budget remains the config is read on every tick, so weights that
            // arrive later are picked up.
            if (!checkRedItemIsShow()) {
                initConfig();
            }
            // Caps the chat at 30 rows by dropping the oldest one before the new row is added.
            if (wxShowList.size() >= 30) {
                redGroupAdapter.notifyItemRemoved(0);
                wxShowList.remove(0);
            }


            // Feed rule, for example feedInterval 4: after four text or envelope rows feedCount is
            // 4 and this tick adds a feed row and resets the count, provided stay time is below
            // rewardFeedTime and feed rows are allowed. A count of zero never matches, so the
            // first row is never a feed row.
            if (feedCount>0&&feedInterval>0&&feedCount % feedInterval == 0 && (rewardFeedTime<=0 || AppEventManager.INSTANCE.getStayTime()< rewardFeedTime )&&! infoAdStatus) {
                feedCount = 0;
                //发送信息流
                int random = new Random().nextInt(AccessChecker.cachedWxInfos.size());
                WxInfoBean wxInfoBean = AccessChecker.cachedWxInfos.get(random);
                WxInfoBean item = new WxInfoBean();
                item.setNickname(wxInfoBean.getNickname());
                item.setAvatar(wxInfoBean.getAvatar());
                // Type 0 is the feed row and 2 the envelope row; plain text rows leave the type
                // unset.
                item.setItemType(0);
                addItemList(item);
            } else if(checkRedItemIsShow()&&(wxShowList.size()==0||textCount==0)){
                //发送红包
                int random = new Random().nextInt(AccessChecker.cachedWxInfos.size());
                WxInfoBean wxInfoBean = AccessChecker.cachedWxInfos.get(random);
                WxInfoBean item = new WxInfoBean();
                item.setNickname(wxInfoBean.getNickname());
                item.setAvatar(wxInfoBean.getAvatar());
                item.setItemType(2);
                // Picks the video type by weight, then spends one unit of that slot; a slot
                // already at zero stays zero.
                int videoType = getAdWeight();
                item.setVideoType(videoType);
                HzLogger.logDebug("RedGroupFragment", "VideoType"+videoType);
                if (!adWeight.isEmpty()&& adWeight.size()> item.getVideoType()) {
                    if (adWeight.get(item.getVideoType())>0) {
                        int newWeight = adWeight.get(item.getVideoType()) - 1;
                        adWeight.set(item.getVideoType(), newWeight);
                        HzLogger.logDebug("RedGroupFragment", "adWeight1:" + newWeight);
                    } else {
                        adWeight.set(item.getVideoType(), 0);
                        HzLogger.logDebug("RedGroupFragment", "adWeight2:" + 0);
                    }
                }
                // A caption is drawn at random and removed by value, which drops the first equal
                // string in the pool.
                int textRandom =  new Random().nextInt(redTextList.size());
                item.setContent(redTextList.get(textRandom));
                redTextList.remove(item.getContent());
                item.setOver(false);
                addItemList(item);
                // Envelope rows also count toward the next feed row.
                feedCount++;
                // Rerolls textCount for the next gap and, if this envelope spent the last unit,
                // reloads weights or switches to the finished or disabled panel.
                initConfig();
                // After 16 s the envelope is marked over unless a claim or an error already did
                // so.
                MainThreadHandler.getMainHandler().postDelayed(checkGetStatus(item),16000);
            } else {
                //发送文字
                int random = new Random().nextInt(AccessChecker.cachedWxInfos.size());
                WxInfoBean wxInfoBean = AccessChecker.cachedWxInfos.get(random);
                WxInfoBean item = new WxInfoBean();
                item.setNickname(wxInfoBean.getNickname());
                item.setAvatar(wxInfoBean.getAvatar());
                int textRandom =  new Random().nextInt(contentList.size());
                item.setContent(contentList.get(textRandom));
                contentList.remove(item.getContent());
                item.setOver(false);
                addItemList(item);
                feedCount++;
                textCount--;
            }

            // The new row is always last, so the insert is notified at size - 1; the scroll is
            // posted on the RecyclerView 500 ms later.
            redGroupAdapter.notifyItemInserted(wxShowList.size()-1);
            mRvRed.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRvRed.smoothScrollToPosition(redGroupAdapter.getDataSize()-1);
                }
            }, 500);

            // Reschedules itself; addRedStart removes any other queued tick first.
            addRedStart(3000);
        }
    };


    /**
     * True when any weight is above zero; an empty list sums to zero and means no envelope rows.
     */
    private boolean checkRedItemIsShow(){
        int totalWeight = adWeight.stream().mapToInt(Integer::intValue).sum();
        return totalWeight != 0;
    }

    /**
     * Returns an index with probability proportional to its weight; for example [2,1,3] sums to 6,
     * randNum 0 or 1 returns 0, 2 returns 1, and 3 to 5 returns 2. A list that is not three long
     * or sums to zero gives 0.
     */
    private int getAdWeight() {
        if (adWeight.size() != 3) {
            return 0;
        }
        int sumNum = adWeight.stream().mapToInt(Integer::intValue).sum();
        HzLogger.logDebug("RedGroupFragment", "adWeight:" + GsonUtils.toJson(adWeight)+",sumNum:"+sumNum);
        if (sumNum == 0) return 0;
        // 随机一个数，范围是 0 到 sumNum - 1
        int randNum = new Random().nextInt(sumNum);
        HzLogger.logDebug("RedGroupFragment", "randNum:" + randNum);
        int sum = 0;
        for (int i = 0; i < adWeight.size(); i++) {
            sum += adWeight.get(i);
            // Index i owns the range from sum minus its weight up to sum, so a zero weight owns no
            // values and is never picked.
            if (randNum >= sum - adWeight.get(i) && randNum < sum) {
                HzLogger.logDebug("RedGroupFragment", "i:" + i);
                return i;
            }
        }
        return 0;
    }
    /**
     * Drops any queued tick first, so calls from visibility, nickname arrival and the end of each
     * tick never run two chains at once; an empty chat gets its first row immediately.
     */
    private void addRedStart(long time){
        MainThreadHandler.getMainHandler().removeCallbacks(addRedRunnable);
        if (wxShowList.size()==0){
            MainThreadHandler.getMainHandler().post(addRedRunnable);
        } else {
            MainThreadHandler.getMainHandler().postDelayed(addRedRunnable,time);
        }
    }

    /**
     * Marks the tapped envelope over and redraws its row if it is still listed; contains and
     * indexOf compare with equals.
     */
    private void updateRedStatus(){
        clickItem.setOver(true);
        if(wxShowList.contains(clickItem)){
            int index = wxShowList.indexOf(clickItem);
            if (index>=0){
                redGroupAdapter.notifyItemChanged(index);
            }
        }
    }

    private void addItemList(WxInfoBean wxInfoBean){
        wxShowList.add(wxInfoBean);
    }

    /**
     * Builds the 16 s timeout for one envelope; it holds that item rather than clickItem and does
     * nothing once the activity is gone or the item is already over.
     */
    private Runnable checkGetStatus(WxInfoBean info){
        return new Runnable() {
            @Override
            public void run() {
                if(_mActivity!=null&&!_mActivity.isDestroyed()&&!info.getOver()){
                    info.setOver(true);
                    if(wxShowList.contains(info)){
                        int index = wxShowList.indexOf(info);
                        if (index>=0){
                            redGroupAdapter.notifyItemChanged(index);
                        }
                    }
                }
            }
        };
    }


    /**
     * Handles three events: new user info, the double red reset string and a new dynamic config.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) {
            updateUserInfo((MineInfo)event);
        } else if ("reset_double_red".equals(event)) {
            // false restarts the full cooldown from now rather than from the stored start time,
            // and a gold animation plays.
            initDoubleRed(false);
            playGoldAnim();
        } else if(event instanceof NewDynamicConfig){
            // A new config only brings the double red button back if it is currently hidden.
            if(mLlDoubleRed.getVisibility()==View.GONE) {
                initDoubleRed(true);
            }
        }
    }

    /**
     * Null info leaves the labels unchanged. Gold above 10000 is shown divided by 10000 with a w+
     * suffix, while exactly 10000 is shown in full because the test is strict.
     */
    private void updateUserInfo(MineInfo info) {
        if (info != null) {
            if(info.getGold()>10000){
                mStvGold.setText((info.getGold()/10000)+"w+");
            } else {
                mStvGold.setText(String.valueOf(info.getGold()));
            }

            mStvAmount.setText(String.valueOf(info.getAmount()));
            mtvTotal.setContentText(MoneyUtils.formatMoney(info.getPlatTotalReward()));
        }
    }
    /**
     * Cancels any running countdown and animation, then hides the button when the limit is zero,
     * when it is disabled or when the duration is not positive.
     */
    private void initDoubleRed(boolean isServer){
        if (doubleRedTimer==null){
            doubleRedTimer = RxTimerUtils.get();
        }
        doubleRedTimer.cancel();
        mLavDoubleRed.cancelAnimation();
        if (DoubleRedManager.getInstance().getRedLimit() == 0) {
            mLlDoubleRed.setVisibility(View.GONE);
            return;
        }
        if (DoubleRedManager.getInstance().isDisabled()) {
            mLlDoubleRed.setVisibility(View.GONE);
            return;
        }
        long duration = DoubleRedManager.getInstance().getDoubleRedDuration();
        if (duration <= 0) {
            mLlDoubleRed.setVisibility(View.GONE);
            return;
        }
        // Example: a duration of 60000 ms with the stored start 45000 ms ago leaves 15000 ms,
        // shown as 15s; once 60000 ms or more have passed the button is ready at once.
        if(isServer){
            long startTime = DoubleRedManager.getInstance().getDoubleRedStartTime();
            long curTime = System.currentTimeMillis();
            long passTime = curTime - startTime;
            if(passTime >= duration){
                isCooling =false;
                mTvDoubleCooling.setVisibility(View.GONE);
                mLavDoubleRed.playAnimation();
                return;
            }
            duration = duration-passTime;
        }

        isCooling = true;
        mTvDoubleCooling.setVisibility(View.VISIBLE);
        // Whole seconds by integer division, so 15999 ms shows as 15s.
        mTvDoubleCooling.setText(duration / 1000 + "s");
        doubleRedTimer.countdown(duration, new RxTimerUtils.OnRxCountdown() {

            @Override
            public void doNext(long number) {
                mTvDoubleCooling.setText(number / 1000 + "s");
            }

            @Override
            public void onComplete() {
                // At the end taps are allowed again and the animation plays.
                isCooling = false;
                mTvDoubleCooling.setVisibility(View.GONE);
                mLavDoubleRed.playAnimation();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the cooldown and the ad timer before the views go away; the chat loop is stopped
        // in onSupportInvisible instead.
        if (doubleRedTimer != null) {
            doubleRedTimer.cancel();
        }
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the chat loop while hidden; 16 s timeouts that are already queued still fire.
        MainThreadHandler.getMainHandler().removeCallbacks(addRedRunnable);
    }

    @Override
    public void onSupportVisible(boolean isFirst) {
        super.onSupportVisible(isFirst);
        // An empty chat starts from cached nicknames or asks the presenter for them, and the reply
        // arrives in getWxInfo; a chat that has rows resumes after 3 s.
        if (wxShowList.size()==0){
            List<WxInfoBean> cachedWxInfos = AccessChecker.cachedWxInfos;
            if (cachedWxInfos!=null&&cachedWxInfos.size()>0){
                startFirst();
            } else {
                presenter.fetchWxInfo();
            }
        }else {
            addRedStart(3000);
        }
    }

    private void playGoldAnim() {
        // A 100 by 100 px square centred on the screen, passed with the gold label and the
        // animation view to start the gold animation.
        Rect rect = new Rect(
                ScreenUtils.getScreenWidth() / 2 - 50,
                ScreenUtils.getScreenHeight() / 2 - 50,
                ScreenUtils.getScreenWidth() / 2 + 50,
                ScreenUtils.getScreenHeight() / 2 + 50
        );
        GoldAnimLauncher.showGoldAnimationFromRect(rect, mStvGold, mGoldAnim);
    }

    /**
     * 观看广告
     */
    private void watchVideo(String advertId, BonusInfoBean bonusInfoBean, int type){
        // Arms the 15 s fallback timer before the ad is requested.
        startCountDown();
        // This is reset for each ad. For a reward video it is set by onReward, and for the other
        // two types by onAdShown. getReward receives its value as it stands when onAdClosed
        // fires.
        isReward = false;
        // type is the tapped item's video type: 0 reward video, 1 interstitial, 2 full-screen.
        switch (type) {
            case 0:
                QuickManager.INSTANCE.watchRewardVideo(_mActivity, advertId, true, 0, new AdCallback3() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdShown(WzAdInfo info) {
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdError(WZAdError error) {
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                        // Any error code other than "0000" shows the grabbed-out toast and clears
                        // the reward-video slot, so no more reward-video envelopes appear until
                        // weights are reloaded; every error marks the tapped envelope over.
                        if(error!=null&&!error.getErrorCode().equals("0000")){
                            ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
                            if (adWeight!=null&&adWeight.size()==3){
                                adWeight.set(0,0);
                            }
                        }
                        updateRedStatus();
                    }

                    @Override
                    public void onAdLoaded() {
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onReward(long showTime) {
                        isReward = true;
                    }

                    @Override
                    public void onAdClosed(long showTime) {
                        // The progress dialog is dismissed in both getReward callbacks.
                        CustomProgressDialog.show(_mActivity, "奖励领取中");
                        getReward(bonusInfoBean, isReward, 0);
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onAdLoadError(WZAdError error) {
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
                });
                break;
            case 1:
                QuickManager.INSTANCE.watchInterstitialVideo(_mActivity, advertId, true, true, 0, new AdCallback3() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdShown(WzAdInfo info) {
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                        isReward = true;
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdError(WZAdError error) {
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                        // Same error handling as the reward branch, applied to the interstitial
                        // slot.
                        if(error!=null&&!error.getErrorCode().equals("0000")){
                            ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
                            if (adWeight!=null&&adWeight.size()==3){
                                adWeight.set(1,0);
                            }
                        }
                        updateRedStatus();
                    }

                    @Override
                    public void onAdLoaded() {
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onReward(long showTime) {

                    }

                    @Override
                    public void onAdClosed(long showTime) {
                        CustomProgressDialog.show(_mActivity, "奖励领取中");
                        getReward(bonusInfoBean, isReward, 1);
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onAdLoadError(WZAdError error) {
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
                });
                break;
            case 2:
                QuickManager.INSTANCE.watchFullVideo(_mActivity,advertId, true, 0, new AdCallback3() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdShown(WzAdInfo info) {
                        isReward = true;
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdError(WZAdError error) {
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                        // Same error handling, applied to the full-screen slot.
                        if(error!=null&&!error.getErrorCode().equals("0000")){
                            ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
                            if (adWeight!=null&&adWeight.size()==3){
                                adWeight.set(2,0);
                            }
                        }
                        updateRedStatus();
                    }

                    @Override
                    public void onAdLoaded() {
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onReward(long showTime) {

                    }

                    @Override
                    public void onAdClosed(long showTime) {
                        CustomProgressDialog.show(_mActivity, "奖励领取中");
                        getReward(bonusInfoBean, isReward, 2);
                        if (mRxTimerUtils != null) {
                            mRxTimerUtils.cancel();
                        }
                    }

                    @Override
                    public void onAdLoadError(WZAdError error) {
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
                });
                break;
        }
    }

    /**
     * A single timer instance is reused: any earlier countdown is cancelled before a new 15 s one
     * starts.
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
     * Claims the bonus by its reward sign, passing whether the ad counted as watched.
     */
    public void getReward(BonusInfoBean bonusInfoBean, boolean isReward, int type) {
        DataApi.getInstance().bonusReceive(bonusInfoBean.getRewardSign(), isReward, new DataApi.BonusReceiveCallback() {
            @Override
            public void onFail(String message) {
                CustomProgressDialog.disMissDialog();
                ToastUtils.toast(message);
            }

            @Override
            public void onSuccess(BonusResultBean result) {
                CustomProgressDialog.disMissDialog();
                if (result != null) {
                    // On success the tapped envelope is marked over. Types 0 and 2 open the reward
                    // page with a copy of the tapped row plus the gold amount as JSON, and type 1
                    // shows a reward toast and the gold animation instead.
                    updateRedStatus();
                    if(type!=1){
                        WxInfoBean item = new WxInfoBean();
                        item.setAvatar(clickItem.getAvatar());
                        item.setNickname(clickItem.getNickname());
                        item.setContent(clickItem.getContent());
                        item.setRewardGold(String.valueOf(result.getRewardGold()));
                        QuickManager.INSTANCE.startWithAndroid(getContext(), "OPEN_RED_GROUP_REWARD", GsonUtils.toJson(item));
                    } else {
                        String gold = "+" + result.getShowRewardGold()+"金币";
                        ToastUtils.toastReward(R.drawable.ic_notice_dialog_gold, "看视频", gold);
                        playGoldAnim();
                    }
                    // Reloads user info so the gold, amount and total labels update.
                    presenter.initialize(true);
                } else {
                    // A success with a null result shows the grabbed-out toast and leaves the
                    // envelope as it was.
                    ToastUtils.showToast("手慢了，红包已被抢完", Toast.LENGTH_LONG, Gravity.CENTER);
                }
            }
        });
    }
}
