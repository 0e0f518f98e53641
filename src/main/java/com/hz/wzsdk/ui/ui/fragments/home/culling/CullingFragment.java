/*
 * Drives a home page that shows the user's header, a scrolling dynamic banner, picture shortcut
 * rows, a shortcut grid, and recommend, topic and hot sections. A refresh calls getData, which
 * asks HomePagePresenter to load everything. The presenter then answers through the HomeView
 * callbacks below, and each callback hides its section when the data is empty. The three
 * picture-row lists and mPictureQuickCount are written by updatePictureQuickFuncUi and read by the
 * image click handlers. initListener needs the views and adapters that initView creates, so
 * initView must run first.
 */
package com.hz.wzsdk.ui.ui.fragments.home.culling;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.common.widget.TextBannerView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.entity.ranks.CommonBaseRankListBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.FraudTipsDialog;
import com.hz.wzsdk.core.ui.dialog.PlayingIncomeTipDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.home.culling.HotListBean;
import com.hz.wzsdk.ui.entity.play.PlayListBean;
import com.hz.wzsdk.ui.entity.recommend.RecListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingHotGradAdapter;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingQuickAdapter;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingRecommondAdapter;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingSpecialAdapter;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.HomePagePresenter;
import com.lanmelor.HomeView;
import com.lanmelor.HzLogger;
import com.lanmelor.LintSuppress;
import com.lanmelor.RecommendManager;
import com.lanmelor.RiskControlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements HomeView so the presenter can push each section's result back into this fragment, one
 * update method per section.
 */
public class CullingFragment extends BaseCoreFragment implements HomeView {

    /**
     * The pull-to-refresh container. Its spinner is stopped either by onCullingPageDataResult or
     * directly by the refresh throttle.
     */
    private SwipeRefreshLayout mSwipe;
    private NestedScrollView mNsvHomeRec;
    /**
     * Scroll-to-top button. It is routed through onClick, which calls fullScroll on mNsvHomeRec.
     */
    private ImageView mIvToTop;

    // 顶部
    private View mHeader;
    private ImageView mIvAvatar;
    private TextView mTvUserName;
    private TextView mCtvUserId;
    private TextView mTvPlayTips;
    private LinearLayout mLlPlayTips;
    private RelativeLayout mRlAmount;
    private RelativeLayout mRlGold;
    private RollingColourText mRctvAmount;
    private RollingColourText mRctvGold;

    /**
     * The container of the dynamic banner. It is hidden when updateDynamicUi gets no entries, and
     * a click on it opens the dynamic page.
     */
    private View mLayoutDynamic;
    private TextBannerView mTbvDynamic;
    // 快捷入口
    private LinearLayout mLlQuickEntryTop, mLlQuickEntryMiddle, mLlQuickEntryDown;
    /**
     * Image slots are tied to fixed list indexes: the top and middle rows use indexes 0 and 1 of
     * their list, and the bottom row uses indexes 0 to 3.
     */
    private ImageView mIvQuickEntryTop1, mIvQuickEntryTop2, mIvQuickEntryMiddle1, mIvQuickEntryMiddle2, mIvQuickEntryDown1, mIvQuickEntryDown2, mIvQuickEntryDown3, mIvQuickEntryDown4;

    /**
     * Holds the last non-empty entry list for the top picture row. It is cleared and refilled only
     * when a response has at least two entries, so a short response leaves the old entries in
     * place.
     */
    private List<FuncInletListBean.FuncInletBean> FuncInletBeanOne = new ArrayList<>();
    /**
     * Holds the entry list for the middle picture row. It follows the same refill rule as the top
     * row: a response needs at least two entries.
     */
    private List<FuncInletListBean.FuncInletBean> FuncInletBeanTwo = new ArrayList<>();

    /**
     * Holds the entry list for the bottom picture row. It is refilled only from a response with at
     * least four entries.
     */
    private List<FuncInletListBean.FuncInletBean> FuncInletBeanThree = new ArrayList<>();

    /**
     * Reset to zero by getData and raised once per picture callback. The overall picture container
     * is only re-shown once this count reaches three.
     */
    private int mPictureQuickCount = 0;  // 每次刷新 三种类型的入口是否已经加载完成


    private View mLayoutQuickEntry;
    private RecyclerView mRvQuick;
    /**
     * A wrapping row flexbox, so the quick grid flows onto new lines. The item decoration in
     * initView assumes five items per line.
     */
    private FlexboxLayoutManager mQuickManager;

    private View mLayoutRecommend;
    private RecyclerView mRvRecommend;

    private View mLayoutRecApp;
    private RecyclerView mRvRecApp;

    private View mLayoutRecGame;
    private RecyclerView mRvRecGame;

    private View mLayoutSpecial;
    private RecyclerView mRvSpecial;

    private View mLayoutHotApp;
    private CustomGridView mCgvHotApp;

    private View mLayoutHotGame;
    private CustomGridView mCgvHotGame;

    private CullingQuickAdapter mCullingQuickAdapter;
    /**
     * The recommend, recommend-app and recommend-game sections each get their own instance of the
     * same adapter type. updateRecUi picks one of them by its position argument.
     */
    private CullingRecommondAdapter mCullingRecommendAdapter;
    private CullingRecommondAdapter mCullingRecAppAdapter;
    private CullingRecommondAdapter mCullingRecGameAdapter;
    /**
     * The hot-app and hot-game grids also share an adapter type. updateHotUi picks the grid by its
     * position argument.
     */
    private CullingHotGradAdapter mHotAppAdapter;
    private CullingHotGradAdapter mHotGameAdapter;
    private CullingSpecialAdapter mCullingSpecialAdapter;
    private TextView mTvRecommendAll;
    private TextView mTvRecAppAll;
    private TextView mTvRecGameAll;
    private TextView mTvSpecialAll;
    private TextView mTvHotAppAll;
    private TextView mTvHotGameAll;


    /**
     * Time of the last accepted pull-to-refresh, in milliseconds. It starts at 0, so the first
     * pull always passes the 10-second check.
     */
    private long lastRefreshTime;

    private List<String> mHintQuick;

    private Map<String, Object> mParamMap;

    @FieldMarker
    private HomePagePresenter mCullingPresenter;
    /**
     * The most quick-grid cells to show. initView reads it from the dynamic config and falls back
     * to 15 when the config is missing or gives 0.
     */
    private int mHomeEntryMaxLimit;
    /**
     * Created on first use by showFraudDialog and kept for reuse, so one dialog instance is never
     * added twice while it is showing.
     */
    private FraudTipsDialog fraudTipsDialog;

    /**
     * Resets the picture-callback counter before the load starts, so the three callbacks of this
     * load count up from zero and don't add to the last load's total.
     */
    private void getData() {
        mPictureQuickCount = 0;
        mCullingPresenter.loadAll();
    }

    /**
     * Calls jumpDetail. If that throws, the stack trace is printed and the same jump is run once
     * more with the same arguments, and any exception from that second call reaches the caller.
     */
    private void checkVerionAndJump(ProductBean productBean, int locationIndex) {
        try {
            jumpDetail(productBean, locationIndex);

        } catch (Exception e) {
            e.printStackTrace();
            jumpDetail(productBean, locationIndex);
        }
    }

    /**
     * Records an entry stat for the app at the given location index first, then opens the
     * product-detail route with the app id turned into a string.
     */
    private void jumpDetail(ProductBean productBean, int locationIndex) {
        PutStatHelper.getInstance().enterWithLoc(productBean.getAppId(), locationIndex);
        QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(productBean.getAppId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_culling;
    }

    @Override
    public void initData() {

    }

    /**
     * Wires every click, refresh and item listener. Each adapter and view used here is created in
     * initView, so that method must have run first.
     */
    @Override
    public void initListener() {
        super.initListener();
        // Each picture slot reads a fixed index of its row's list, and the size check drops the
        // click when the list is too short. For example, the fourth bottom slot needs at least
        // four entries.
        mIvQuickEntryTop1.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanOne != null && FuncInletBeanOne.size() > 0) {
                pictureStartAndroid(FuncInletBeanOne.get(0));
            }
        });
        mIvQuickEntryTop2.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanOne != null && FuncInletBeanOne.size() > 1) {
                pictureStartAndroid(FuncInletBeanOne.get(1));
            }
        });
        mIvQuickEntryMiddle1.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanTwo != null && FuncInletBeanTwo.size() > 0) {
                pictureStartAndroid(FuncInletBeanTwo.get(0));
            }
        });
        mIvQuickEntryMiddle2.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanTwo != null && FuncInletBeanTwo.size() > 1) {
                pictureStartAndroid(FuncInletBeanTwo.get(1));
            }
        });
        mIvQuickEntryDown1.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanThree != null && FuncInletBeanThree.size() > 0) {
                pictureStartAndroid(FuncInletBeanThree.get(0));
            }
        });
        mIvQuickEntryDown2.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanThree != null && FuncInletBeanThree.size() > 1) {
                pictureStartAndroid(FuncInletBeanThree.get(1));
            }
        });
        mIvQuickEntryDown3.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanThree != null && FuncInletBeanThree.size() > 2) {
                pictureStartAndroid(FuncInletBeanThree.get(2));
            }
        });
        mIvQuickEntryDown4.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (FuncInletBeanThree != null && FuncInletBeanThree.size() > 3) {
                pictureStartAndroid(FuncInletBeanThree.get(3));
            }
        });
        // --------------------------------------
        mHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-double-click guard is checked first in every handler here, so a quick
                // second tap on the same view does nothing.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Already-authorised users get no action. Other users start the WeChat bind flow.
                if (LoginApi.getInstance().isAuth()) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.QuickCallback() {
                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onRewardStatus(boolean isRewarded) {

                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // A failed bind only shows the message it returns; the page is not
                        // reloaded.
                        ToastUtils.toast(msg);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // After a successful bind, the page shows loading and reloads every
                        // section through getData, so the header picks up the new account.
                        showLoading();
                        getData();
                    }

                    @Override
                    public void onAdInfo(WzAdInfo wzAdInfo) {

                    }
                });
            }
        });
        // --------------------------------------
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Allows at most one refresh per 10 seconds, measured from the last accepted
                // refresh. For example, after a refresh at t=0, a pull at 8 s is rejected and one
                // at 11 s loads again.
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastRefreshTime > 10000) {
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                } else {
                    // A rejected pull starts no load, so nothing else would stop the spinner. The
                    // refresh state and both loading overlays are cleared here directly.
                    mSwipe.setRefreshing(false);
                    hideLoading();
                    hideLoading(null);
                }
            }
        });

        // Tapping the banner area records a throttled dynamic-show stat and then opens the dynamic
        // page.
        mLayoutDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 动态埋点
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.JX_USER_MOVEMENT_SHOW.key, "");
                // 跳转到动态页
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "HOME_DISCOVER_DYNAMIC");
            }
        });

        // Grid clicks refresh the blacklist info and record a throttled bar-click stat with the
        // item title. They then launch the entry through QuickManager.start with its type, opt and
        // param.
        mCullingQuickAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {
            @Override
            public void onItemClick(View v, FuncInletListBean.FuncInletBean funcInletBean, int position) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // 黑名单
                BlackManager.getInstance().refreshBlackInfo();

                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.HOME_BAR_CLICK.key, funcInletBean.getTitle());


                QuickManager.INSTANCE.start(_mActivity, funcInletBean.getFuncType(), funcInletBean.getFuncOpt(), funcInletBean.getFuncParam());

                // For applet types 1 to 4, play info is reported after the launch, using the
                // entry's opt, icon and name. pictureStartAndroid reports the same fields, but
                // before it launches.
                if (funcInletBean.getAppletType()  == 1 || funcInletBean.getAppletType()   == 2 || funcInletBean.getAppletType()  == 3 || funcInletBean.getAppletType()  == 4	) {

                    DataApi.getInstance().reportPlayInfo(1, "", 0, "", funcInletBean.getFuncOpt(), funcInletBean.getIconPath(), funcInletBean.getName(), 0);
                }
            }
        });

        // Clicks on null items and ad items are ignored. Other items open the product detail with
        // the choice-recommend location index.
        mCullingRecommendAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<RecListBean.RecBean>() {
            @Override
            public void onItemClick(View v, RecListBean.RecBean recBean, int position) {
                if (recBean == null) {
                    return;
                }

                if (recBean.isHasAd()) {
                    return;
                }

                checkVerionAndJump(recBean, PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_CHOICEREC.index);

                // Items flagged as recommended apps also report action 4 with the parsed version
                // code. The detail page is already opening at this point, so a version code that
                // doesn't parse only skips this report.
                if (recBean.getIsRecApp() == 1) {
                    try {
                        RecommendManager.getInstance().reportAction(recBean.getAppId(), Integer.parseInt(recBean.getAppVersionCode()), "", 4, recBean.getPackageName());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Follows the same rules as the recommend list, but with the recommend-app location index.
        mCullingRecAppAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<RecListBean.RecBean>() {
            @Override
            public void onItemClick(View v, RecListBean.RecBean recBean, int position) {
                if (recBean == null) {
                    return;
                }
                if (recBean.isHasAd()) {
                    return;
                }
                checkVerionAndJump(recBean, PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_RECAPP.index);
            }
        });

        // Follows the same rules again, but with the recommend-game location index.
        mCullingRecGameAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<RecListBean.RecBean>() {
            @Override
            public void onItemClick(View v, RecListBean.RecBean recBean, int position) {
                if (recBean == null) {
                    return;
                }
                if (recBean.isHasAd()) {
                    return;
                }
                checkVerionAndJump(recBean, PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_RECGAME.index);
            }
        });

        // Topic clicks skip null and ad items, then open topic detail keyed by the topic id as a
        // string.
        mCullingSpecialAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<TopicListBean.TopicBean>() {
            @Override
            public void onItemClick(View v, TopicListBean.TopicBean topicBean, int position) {
                if (topicBean == null) {
                    return;
                }
                if (topicBean.isHasAd()) {
                    return;
                }
                // Topics go straight to their route, not through checkVerionAndJump, so no
                // entry-location stat is recorded for them.
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "TOPIC_DETAIL", String.valueOf(topicBean.getTopicId()));
            }
        });

        // Hot-app clicks skip null and ad items, then jump with the hot-app location index.
        mHotAppAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View v, ProductBean productBean, int position) {
                if (productBean == null) {
                    return;
                }
                if (productBean.isHasAd()) {
                    return;
                }
                checkVerionAndJump(productBean, PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_PREVALENT.index);
            }
        });
        // Hot-game clicks work the same way with the hot-game location index.
        mHotGameAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View v, ProductBean productBean, int position) {
                if (productBean == null) {
                    return;
                }
                if (productBean.isHasAd()) {
                    return;
                }
                checkVerionAndJump(productBean, PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_HOTGAME.index);
            }
        });
        // --------------------------------------
        mRlAmount.setOnClickListener(this);
        // These views use the fragment itself as listener, so their clicks are handled by the id
        // checks in onClick.
        mRlGold.setOnClickListener(this);

        mTvSpecialAll.setOnClickListener(this);

        // The tip dialog is handed to the dialog queue with the true flag, not shown straight
        // away.
        mLlPlayTips.setOnClickListener(v -> {
            PlayingIncomeTipDialog dialog = new PlayingIncomeTipDialog(getActivity());
            DialogQueueManager.INSTANCE.addTask(getActivity(), dialog, true);
        });
        // --------------------------------------
        mIvToTop.setOnClickListener(this);
        // --------------------------------------
        mTvRecommendAll.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "CULLING_RECOMMEND_LIST"));
        // Each "all" link opens its section's full-list route. The recommend link is registered
        // just above.
        mTvRecAppAll.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_APP"));
        mTvRecGameAll.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_GAME"));
        mTvHotAppAll.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_APP_HOT"));
        mTvHotGameAll.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_GAME_HOT"));

        // --------------------------------------
        mTbvDynamic.setItemOnClickListener(new TextBannerView.ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String content, int position) {
                // 跳转到动态页
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "HOME_DISCOVER_DYNAMIC");
            }
        });
    }

    /**
     * Checks the risk-control block list twice: first the entry's opt as a string, then its param
     * if the param is not empty. If either is blocked, a toast with the entry name is shown and
     * nothing launches.
     */
    private void pictureStartAndroid(FuncInletListBean.FuncInletBean funcInletBean) {
        if (RiskControlManager.getInstance().isItemBlocked(String.valueOf(funcInletBean.getFuncOpt()))) {
            ToastUtils.toast("您的设备异常，无法进入" + funcInletBean.getName());
            return;
        }
        if (!TextUtils.isEmpty(funcInletBean.getFuncParam()) && RiskControlManager.getInstance().isItemBlocked(funcInletBean.getFuncParam())) {
            ToastUtils.toast("您的设备异常，无法进入" + funcInletBean.getName());
            return;
        }
        // Play info for applet types 1 to 4 is reported here before the entry starts, which is the
        // reverse of the order used by the grid adapter's click handler.
        if (funcInletBean.getAppletType() == 1 || funcInletBean.getAppletType() == 2 || funcInletBean.getAppletType() == 3 || funcInletBean.getAppletType() == 4) {
            DataApi.getInstance().reportPlayInfo(1, "", 0, "", funcInletBean.getFuncOpt(), funcInletBean.getIconPath(), funcInletBean.getName(), 0);
        }
        QuickManager.INSTANCE.start(_mActivity, funcInletBean.getFuncType(), funcInletBean.getFuncOpt(), funcInletBean.getFuncParam());
    }

    /**
     * Finds every view, sets up each list's layout manager and adapter, and works out the
     * quick-entry limit. It ends by queueing the fraud tips dialog when it has never been shown.
     */
    @LintSuppress("WrongConstant")
    @Override
    public void initView() {
        mParamMap = new HashMap<>();
        mNsvHomeRec = (NestedScrollView) findViewById(R.id.nsv_home_rec);
        mIvToTop = (ImageView) findViewById(R.id.iv_to_top);

        mSwipe = (SwipeRefreshLayout) findViewById(R.id.culling_swipe);
        mHeader = findViewById(R.id.culling_header);
        // When the SDK type is 2, the user header is hidden. Its click listener is still attached,
        // but a gone view takes no taps.
        int wz_sdk_type = ContentConfig.getWz_sdk_type();
        if (wz_sdk_type != 2) {
            mHeader.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.GONE);
        }
        mIvAvatar = (ImageView) findViewById(R.id.iv_avatat);
        mTvUserName = (TextView) findViewById(R.id.tv_username);
        mCtvUserId = (TextView) findViewById(R.id.ctv_userid);
        mTvPlayTips = (TextView) findViewById(R.id.tv_play_tips);
        mLlPlayTips = (LinearLayout) findViewById(R.id.ll_play_tips);
        mRlAmount = (RelativeLayout) findViewById(R.id.rl_amount);
        mRlGold = (RelativeLayout) findViewById(R.id.rl_gold);
        mRctvAmount = (RollingColourText) findViewById(R.id.rtv_amount);
        mRctvAmount.setUnit(2);
        mRctvGold = (RollingColourText) findViewById(R.id.rtv_gold);

        mLayoutDynamic = findViewById(R.id.layout_dynamic);
        mTbvDynamic = (TextBannerView) findViewById(R.id.tv_msg);
        mLayoutQuickEntry = findViewById(R.id.layout_quick_entry);

        mLlQuickEntryTop =  (LinearLayout) findViewById(R.id.ll_culling_quick_entry_top);
        mIvQuickEntryTop1 = (ImageView) findViewById(R.id.iv_culling_quick_entry_top1);
        mIvQuickEntryTop2 = (ImageView) findViewById(R.id.iv_culling_quick_entry_top2);

        mLlQuickEntryMiddle =  (LinearLayout) findViewById(R.id.ll_culling_quick_entry_middle);
        mIvQuickEntryMiddle1 = (ImageView) findViewById(R.id.iv_culling_quick_entry_middle1);
        mIvQuickEntryMiddle2 = (ImageView) findViewById(R.id.iv_culling_quick_entry_middle2);

        mLlQuickEntryDown =  (LinearLayout) findViewById(R.id.ll_culling_quick_entry_down);
        mIvQuickEntryDown1 = (ImageView) findViewById(R.id.iv_culling_quick_entry_down1);
        mIvQuickEntryDown2 = (ImageView) findViewById(R.id.iv_culling_quick_entry_down2);
        mIvQuickEntryDown3 = (ImageView) findViewById(R.id.iv_culling_quick_entry_down3);
        mIvQuickEntryDown4 = (ImageView) findViewById(R.id.iv_culling_quick_entry_down4);

        mRvQuick = (RecyclerView) findViewById(R.id.rv_culling_quick);
        // Row direction with wrap and flex-start alignment lets the shortcut icons fill each line
        // left to right before wrapping.
        mQuickManager = new FlexboxLayoutManager(getActivity());
        mQuickManager.setFlexDirection(FlexDirection.ROW);
        mQuickManager.setFlexWrap(FlexWrap.WRAP);
        mQuickManager.setJustifyContent(JustifyContent.FLEX_START);
        mRvQuick.setLayoutManager(mQuickManager);
        mCullingQuickAdapter = new CullingQuickAdapter();
        mRvQuick.setAdapter(mCullingQuickAdapter);
        // Spaces grid items for five-per-row lines. Items past index 4 get top margin, and every
        // column but the first gets a left gap.
        mRvQuick.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                //这里表示该Item不处于第一排就距离顶部16
                if (parent.getChildAdapterPosition(view) > 4) {
                    outRect.top = (int) ResUtils.getDimens(R.dimen.dp_16);

                }

                // Positions 0, 5, 10 and so on start a row and get no left gap. With four or fewer
                // items only positions 1 to 3 reach the gap formula, so itemSize is at least 2
                // there and the divisor is never zero.
                int position = parent.getChildAdapterPosition(view);
                if (position % 5 == 0) {
                    //每排第一个不加左间距
                    return;
                }

                //参照RecyclerView的width和Item的width计算Item间的距离
                int width = parent.getWidth();
                int itemWidth = view.getLayoutParams().width;
                int itemSize = parent.getAdapter().getItemCount();
                int space;
                // With five or more items, the leftover width is split over four gaps. For width
                // 1000 and item width 160: (1000 - 800) / 4 = 50. With 3 items: (1000 - 480) / 2 =
                // 260.
                if (itemSize > 4) {
                    space = (width - (itemWidth * 5)) / 4;
                } else {
                    space = (width - (itemWidth * itemSize)) / (itemSize - 1);
                }
                outRect.left = space;
            }
        });

        // --------------------------------------
        mLayoutRecommend = findViewById(R.id.layout_recommond);
        // Each section inflates the same include layout with the same child ids. That is why each
        // lookup is scoped to its section's root view and not done from the fragment root.
        ColourTextView tvRecommodTitle = mLayoutRecommend.findViewById(R.id.ctv_title);
        tvRecommodTitle.setText(ResUtils.getString(R.string.hzwz_text_culling_recommond));
        tvRecommodTitle.getPaint().setFakeBoldText(true);
        mTvRecommendAll = mLayoutRecommend.findViewById(R.id.tv_recommond_all);

        mRvRecommend = mLayoutRecommend.findViewById(R.id.rv_recommond);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCullingRecommendAdapter = new CullingRecommondAdapter();
        mRvRecommend.setAdapter(mCullingRecommendAdapter);
        // --------------------------------------
        mLayoutRecApp = findViewById(R.id.layout_rec_app);
        ColourTextView tvRecAppTitle = mLayoutRecApp.findViewById(R.id.ctv_title);
        tvRecAppTitle.setText(ResUtils.getString(R.string.hzwz_text_culling_recommond_app));
        tvRecAppTitle.getPaint().setFakeBoldText(true);
        mTvRecAppAll = mLayoutRecApp.findViewById(R.id.tv_recommond_all);

        mRvRecApp = mLayoutRecApp.findViewById(R.id.rv_recommond);
        mRvRecApp.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCullingRecAppAdapter = new CullingRecommondAdapter();
        mRvRecApp.setAdapter(mCullingRecAppAdapter);
        // --------------------------------------
        mLayoutRecGame = findViewById(R.id.layout_rec_game);
        ColourTextView tvRecGameTitle = mLayoutRecGame.findViewById(R.id.ctv_title);
        tvRecGameTitle.setText(ResUtils.getString(R.string.hzwz_text_culling_recommond_game));
        tvRecGameTitle.getPaint().setFakeBoldText(true);
        mTvRecGameAll = mLayoutRecGame.findViewById(R.id.tv_recommond_all);

        mRvRecGame = mLayoutRecGame.findViewById(R.id.rv_recommond);
        mRvRecGame.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCullingRecGameAdapter = new CullingRecommondAdapter();
        mRvRecGame.setAdapter(mCullingRecGameAdapter);
        // --------------------------------------
        mLayoutSpecial = findViewById(R.id.layout_special);
        // The topic title is only set to bold here; its text comes from the layout.
        ColourTextView tvCtvSpecialTitle = mLayoutSpecial.findViewById(R.id.ctv_title);
        tvCtvSpecialTitle.getPaint().setFakeBoldText(true);
        mTvSpecialAll = mLayoutSpecial.findViewById(R.id.tv_special_all);

        mRvSpecial = mLayoutSpecial.findViewById(R.id.rv_special);
        mRvSpecial.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCullingSpecialAdapter = new CullingSpecialAdapter();
        mRvSpecial.setAdapter(mCullingSpecialAdapter);
        // --------------------------------------
        mLayoutHotApp = findViewById(R.id.layout_hot_app);
        ColourTextView tvCtvHotAppTitle = mLayoutHotApp.findViewById(R.id.ctv_hot_title);
        tvCtvHotAppTitle.setText(ResUtils.getString(R.string.hzwz_text_popular_app));
        tvCtvHotAppTitle.getPaint().setFakeBoldText(true);
        mTvHotAppAll = mLayoutHotApp.findViewById(R.id.tv_hot_all);
        mCgvHotApp = mLayoutHotApp.findViewById(R.id.cgv_hot);
        mHotAppAdapter = new CullingHotGradAdapter(getActivity());
        mCgvHotApp.setAdapter(mHotAppAdapter);
        // --------------------------------------
        mLayoutHotGame = findViewById(R.id.layout_hot_game);
        ColourTextView tvCtvHotGameTitle = mLayoutHotGame.findViewById(R.id.ctv_hot_title);
        tvCtvHotGameTitle.setText(ResUtils.getString(R.string.hzwz_text_hot_game));
        tvCtvHotGameTitle.getPaint().setFakeBoldText(true);
        mTvHotGameAll = mLayoutHotGame.findViewById(R.id.tv_hot_all);
        mCgvHotGame = mLayoutHotGame.findViewById(R.id.cgv_hot);
        mHotGameAdapter = new CullingHotGradAdapter(getActivity());
        mCgvHotGame.setAdapter(mHotGameAdapter);
        // --------------------------------------
        NewDynamicConfig newDynamicConfig = DynamicConfigManager.getInstance().getConfig();
        // Each link in the config chain is null-checked. A configured value of 0 counts as unset
        // and falls back to the default of 15.
        if (newDynamicConfig != null && newDynamicConfig.getAppIn() != null && newDynamicConfig.getAppIn().getWzProduct() != null && newDynamicConfig.getAppIn().getWzProduct().getHomeEntryMaxLimit() != 0) {
            mHomeEntryMaxLimit = newDynamicConfig.getAppIn().getWzProduct().getHomeEntryMaxLimit();
        } else {
            mHomeEntryMaxLimit = 15;
        }
        // The flag is set inside showFraudDialog before the dialog is queued, so the dialog is
        // attempted only once, even if it never actually displays.
        if (!SPUtils.getBoolean("isShowFraud", false)) {
            showFraudDialog(true);
        }
    }

    /**
     * Handles the clicks registered with the fragment as listener, matching on view id. Ids not
     * listed here are ignored after the superclass call.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Scrolls the nested scroll view to its top edge.
        if (id == R.id.iv_to_top) {
            // 返回顶部
            mNsvHomeRec.fullScroll(View.FOCUS_UP);
        } else if (id == R.id.rl_amount) {
            // 提现
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        } else if (id == R.id.rl_gold) {
            // 金币
            // 埋点
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key, DelayPutStatHelper.getInstance().newsEntry);

            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
        } else if (id == R.id.tv_playing_all) {
            // 更多玩赚
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "HOME_PLAY_ALL");
        } else if (id == R.id.tv_special_all) {
            // 更多专题
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "TOPIC_LIST");
        } else if (id == R.id.tv_guess_all) {
            // 更多猜你喜欢
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GUESS_LIKE_LIST");
        }
    }

    /**
     * Marks the end of a load: it clears both loading overlays, the error view and the refresh
     * spinner, then fills the header from the returned info.
     */
    @Override
    public void onCullingPageDataResult(MineInfo mineInfo) {
        hideLoading(null);
        hideLoading();
        hideErrorView();
        mSwipe.setRefreshing(false);
        updateMineInfo(mineInfo);
    }

    /**
     * 更新用户信息
     */
    private void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        GlideUtils.with(mContext, mineInfo.getAvatar(), mIvAvatar, -1, R.drawable.ic_setting_avatar);
        mTvUserName.setText(mineInfo.getUserName());
        String userId = mineInfo.getUserId();
        // Drops the first two characters of ids longer than two; for example "AB1234" shows as
        // "1234". Ids of two characters or fewer are shown unchanged.
        if (userId.length() > 2) {
            userId = userId.substring(2);
        }
        mCtvUserId.setText(userId);
        // Both balances are passed as strings to the rolling text views, which animate to the new
        // value.
        mRctvAmount.runWithAnimation(String.valueOf(mineInfo.getAmount()));
        mRctvGold.runWithAnimation(String.valueOf(mineInfo.getGold()));
    }

    /**
     * MineInfo objects that arrive as events refresh the header the same way a page load does.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
    }

    // 动态
    @Override
    public void updateDynamicUi(DiscoverDynamicRankBean data) {
        // The banner is hidden when there are no entries. Otherwise each entry becomes one line:
        // the greeting string, the user name, "(ID:id)", the content text and an optional reward.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            mLayoutDynamic.setVisibility(View.GONE);
        } else {
            mLayoutDynamic.setVisibility(View.VISIBLE);
            List<String> datas = new ArrayList<>();
            for (DiscoverDynamicRankBean.RankListBean bean : data.getList()) {
                StringBuffer content = new StringBuffer();
                content.append(ResUtils.getString(R.string.hzwz_text_gongxi));
                content.append(bean.getUserName());
                content.append("(ID:");
                content.append(bean.getUserId());
                content.append(")");
                content.append(bean.getContent());
                // Group type 4 gets no reward suffix. For the others, currency type 1 appends the
                // gold value with the gold unit, and any other type appends the amount with the
                // yuan unit.
                if (bean.getGroupType() != 4) {
                    if (bean.getCurrencyType() == 1) {
                        content.append(bean.getShowGold() + ResUtils.getString(R.string.hzwz_text_gold));
                    } else {
                        content.append(bean.getShowAmount() + ResUtils.getString(R.string.hzwz_text_yuan));
                    }
                }
                datas.add(content.toString());
            }
            mTbvDynamic.setDatas(datas);
        }
    }

    // 快捷入口
    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList data) {
        // The grid is hidden when the list is null or empty. Filtering and capping below run only
        // on a non-empty list.
        if (data != null && data.getFuncList() != null && data.getFuncList().size() != 0) {
            mRvQuick.setVisibility(View.VISIBLE);
            String failCountStr = SPUtils.getString("lookCheck", "");
            boolean open_million_jackpot = TodaySpUtils.getBoolean("OPEN_MILLION_JACKPOT", false);
            // A stored lookCheck of "2" drops the OPEN_LOOK_GIFT_EARN entry, and today's jackpot
            // flag drops OPEN_MILLION_JACKPOT. Both removals edit the list passed in, and an entry
            // can match at most one opt, so it is removed at most once.
            if ("2".equals(failCountStr) || open_million_jackpot) {
                Iterator<FuncInletListBean.FuncInletBean> iterator = data.getFuncList().iterator();
                while (iterator.hasNext()) {
                    FuncInletListBean.FuncInletBean funcInletBean = iterator.next();
                    if ("2".equals(failCountStr) && "OPEN_LOOK_GIFT_EARN".equals(funcInletBean.getFuncOpt())) {
                        iterator.remove();

                    }
                    if (open_million_jackpot && "OPEN_MILLION_JACKPOT".equals(funcInletBean.getFuncOpt())) {
                        iterator.remove();
                    }
                }
            }

            // Short lists are shown whole. For example, 15 entries with a limit of 15 show all 15.
            if (data.getFuncList().size() <= mHomeEntryMaxLimit) {
                mCullingQuickAdapter.replaceAll(data.getFuncList());
            } else {
                List<FuncInletListBean.FuncInletBean> funcList = data.getFuncList();
                List<FuncInletListBean.FuncInletBean> funcList1 = new ArrayList<>();
                // Longer lists keep the first limit - 1 entries. For example, 20 entries with a
                // limit of 15 keep 14 here, and the "more" cell makes 15.
                for (int i = 0; i < funcList.size() && i < mHomeEntryMaxLimit - 1; i++) {
                    funcList1.add(funcList.get(i));
                }
                // Builds a synthetic "more" cell with opt OPEN_QUICK_MORE, func type 2 and an
                // empty icon path. It is launched through the same grid click path as real
                // entries.
                FuncInletListBean.FuncInletBean funcInletBeanMore = new FuncInletListBean.FuncInletBean();
                funcInletBeanMore.setFuncOpt("OPEN_QUICK_MORE");
                funcInletBeanMore.setIconPath("");
                funcInletBeanMore.setName("更多");
                funcInletBeanMore.setTitle("更多");
                funcInletBeanMore.setFuncType(2);
                funcList1.add(funcInletBeanMore);

                mCullingQuickAdapter.replaceAll(funcList1);
            }
        } else {
            mRvQuick.setVisibility(View.GONE);
        }
    }
    /**
     * Called once for each picture position in a load. It fills the row whose configured key
     * matches the position and only re-shows the outer container after the third call.
     */
    @Override
    public void updatePictureQuickFuncUi(FuncInletListBean.FuncInletBeanList data, String position) {
        mPictureQuickCount++;
        // The container is hidden at the start of every call, so while earlier rows arrive it
        // stays hidden until the third call decides.
        mLayoutQuickEntry.setVisibility(View.GONE);

        if (data != null && data.getFuncList() != null && data.getFuncList().size() > 0) {
            List<FuncInletListBean.FuncInletBean> funcList = data.getFuncList();
            // The full list is stored, but only the first two icons load. A top list with fewer
            // than two entries hides the row and keeps the stored list.
            if (ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick1().equals(position)) {
                if (funcList.size() >= 2) {
                    mLlQuickEntryTop.setVisibility(View.VISIBLE);
                    GlideUtils.with(mContext, funcList.get(0).getIconPath(), mIvQuickEntryTop1, 0);
                    GlideUtils.with(mContext, funcList.get(1).getIconPath(), mIvQuickEntryTop2, 0);
                    FuncInletBeanOne.clear();
                    FuncInletBeanOne.addAll(funcList);
                } else {
                    mLlQuickEntryTop.setVisibility(View.GONE);
                }
            } else if (ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick2().equals(position)) {
                if (funcList.size() >= 2) {
                    mLlQuickEntryMiddle.setVisibility(View.VISIBLE);
                    GlideUtils.with(mContext, funcList.get(0).getIconPath(), mIvQuickEntryMiddle1, 0);
                    GlideUtils.with(mContext, funcList.get(1).getIconPath(), mIvQuickEntryMiddle2, 0);
                    FuncInletBeanTwo.clear();
                    FuncInletBeanTwo.addAll(funcList);
                } else {
                    mLlQuickEntryMiddle.setVisibility(View.GONE);
                }
            } else if (ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick3().equals(position)) {
                // The bottom row needs at least four entries, and only the first four icons are
                // loaded into its slots.
                if (funcList.size() >= 4) {
                    mLlQuickEntryDown.setVisibility(View.VISIBLE);
                    GlideUtils.with(mContext, funcList.get(0).getIconPath(), mIvQuickEntryDown1, 0);
                    GlideUtils.with(mContext, funcList.get(1).getIconPath(), mIvQuickEntryDown2, 0);
                    GlideUtils.with(mContext, funcList.get(2).getIconPath(), mIvQuickEntryDown3, 0);
                    GlideUtils.with(mContext, funcList.get(3).getIconPath(), mIvQuickEntryDown4, 0);
                    FuncInletBeanThree.clear();
                    FuncInletBeanThree.addAll(funcList);
                } else {
                    mLlQuickEntryDown.setVisibility(View.GONE);
                }
            }
        } else {
            // An empty or null response hides a row only if it never held entries. A row filled by
            // an earlier load stays as it was.
            if (ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick1().equals(position)) {
                if (FuncInletBeanOne.isEmpty()) {
                    mLlQuickEntryTop.setVisibility(View.GONE);
                }
            } else if (ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick2().equals(position)) {
                if (FuncInletBeanTwo.isEmpty()) {
                    mLlQuickEntryMiddle.setVisibility(View.GONE);
                }
            } else if (ContentConfig.mBaseFinalBean.getCategoryKeyConstants().getHome_picture_quick3().equals(position)) {
                if (FuncInletBeanThree.isEmpty()) {
                    mLlQuickEntryDown.setVisibility(View.GONE);
                }
            }
        }

        // For example, suppose the top row gets 2 entries, the middle row comes back empty but has
        // old entries, and the bottom row gets 3. The top row is shown, the middle row keeps its
        // state and the bottom row hides. Because the top row is visible, the container is shown.
        if (mPictureQuickCount >= 3) {
            if (mLlQuickEntryTop.getVisibility() == View.VISIBLE ||
                    mLlQuickEntryMiddle.getVisibility() == View.VISIBLE ||
                    mLlQuickEntryDown.getVisibility() == View.VISIBLE) {
                mLayoutQuickEntry.setVisibility(View.VISIBLE);
            } else {
                mLayoutQuickEntry.setVisibility(View.GONE);
            }
        }
    }

    // 推荐
    @Override
    public void updateRecUi(RecListBean data, int position) {
        // Position 0 feeds the recommend section, 2 the app section and 1 the game section; any
        // other position is ignored. Each section hides itself on empty data.
        if (position == 0) {
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                mLayoutRecommend.setVisibility(View.GONE);
            } else {
                mLayoutRecommend.setVisibility(View.VISIBLE);
                mCullingRecommendAdapter.replaceAll(data.getList());
            }
        } else if (position == 2) {
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                mLayoutRecApp.setVisibility(View.GONE);
            } else {
                mLayoutRecApp.setVisibility(View.VISIBLE);
                mCullingRecAppAdapter.replaceAll(data.getList());
            }
        } else if (position == 1) {
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                mLayoutRecGame.setVisibility(View.GONE);
            } else {
                mLayoutRecGame.setVisibility(View.VISIBLE);
                mCullingRecGameAdapter.replaceAll(data.getList());
            }
        }
    }

    // 玩赚
    @Override
    public void updatePlayingUi(PlayListBean data) {
        // The tip is hidden when the data is null or the tip text is empty.
        if (data == null || TextUtils.isEmpty(data.getRewardTip())) {
            mTvPlayTips.setVisibility(View.GONE);
        } else {
            mTvPlayTips.setVisibility(View.VISIBLE);
            // The span runs from index 6 to length-10, so it is only set on a tip of at least 16
            // characters. For example, a 20-character tip colours indices 6–9.
            SpannableString spannableString = new SpannableString(data.getRewardTip());
            // 去掉前6个和后10个字符，中间部分高亮
            if (data.getRewardTip().length() >= 16) {
                // The clickable span is used only to repaint the middle text in the highlight
                // colour; its click handler does nothing.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ResUtils.getColor(R.color.hzwz_color_ff48));
                    }

                    @Override
                    public void onClick(@NonNull View widget) {

                    }
                }, 6, data.getRewardTip().length() - 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvPlayTips.setText(spannableString);
        }
    }

    // 专题
    @Override
    public void updateTopicListUi(TopicListBean data) {
        // The topic section hides on empty data; otherwise the adapter's items are replaced with
        // the new list.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            mLayoutSpecial.setVisibility(View.GONE);
        } else {
            mLayoutSpecial.setVisibility(View.VISIBLE);
            mCullingSpecialAdapter.replaceAll(data.getList());
        }
    }

    // 热门
    @Override
    public void updateHotUi(HotListBean data, int position) {
        // Position 1 is the hot-game grid and 2 the hot-app grid; other positions are ignored.
        // Each grid's section hides on empty data.
        if (position == 1) {
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                mLayoutHotGame.setVisibility(View.GONE);
            } else {
                mLayoutHotGame.setVisibility(View.VISIBLE);
                mHotGameAdapter.replaceAll(data.getList());
            }
        } else if (position == 2) {
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                mLayoutHotApp.setVisibility(View.GONE);
            } else {
                mLayoutHotApp.setVisibility(View.VISIBLE);
                mHotAppAdapter.replaceAll(data.getList());
            }
        }
    }

    // 收益排行
    public void updateProfitRankUi(CommonBaseRankListBean data) {
    }

    /**
     * On the first remote load, the loading view is shown before getData starts the full load.
     */
    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);

        getData();
    }

    /**
     * Restarts the banner animation, then applies a daily reset to the stored lookCheck value that
     * updateQuickFuncUi uses for its filter.
     */
    @Override
    public void onSupportVisible(boolean lazyInit) {
        super.onSupportVisible(lazyInit);
        if (mTbvDynamic != null) {
            mTbvDynamic.startViewAnimator();
        }
        /*
        判断是否是一天时间
        是----清除lookCheck
        否----刷新弹窗字段数据

         */
        String currentDate = DateUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
        // The date is compared as a yyyy-MM-dd string. Any difference, including a missing saved
        // date, clears lookCheck.
        String saveDate = SPUtils.getString("lookDate", "");

        if (!currentDate.equals(saveDate)) {
            HzLogger.logDebug(TAG, "onSupportVisible: ----------新的一天了");
            SPUtils.putString("lookCheck", "");
        }


        // The presenter is asked to refresh lookCheck only while a value is stored, so after a
        // reset to empty no request is made.
        if (!TextUtils.isEmpty(SPUtils.getString("lookCheck", ""))) {
            mCullingPresenter.refreshLookCheck();
        }
    }

    /**
     * Stops the banner animation while the page is hidden. onSupportVisible and onResume start it
     * again.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mTbvDynamic != null) {
            mTbvDynamic.stopViewAnimator();
        }
    }

    /**
     * The shown flag is stored before any other check, so a skipped attempt is not retried. A
     * finishing activity or a dialog already on screen skips the show. With true the dialog goes
     * through the dialog queue; otherwise it shows at once.
     */
    private void showFraudDialog(boolean isCallQueue) {
        SPUtils.putBoolean("isShowFraud", true);
        if (fraudTipsDialog == null) {
            fraudTipsDialog = new FraudTipsDialog(_mActivity);
        }
        if (!_mActivity.isFinishing() && !fraudTipsDialog.isShowing()) {
            if (isCallQueue) {
                DialogQueueManager.INSTANCE.addTask(_mActivity, fraudTipsDialog);
            } else {
                fraudTipsDialog.show();
            }
        }
    }

    /**
     * Restarts the banner animation when the host resumes, alongside the restart in
     * onSupportVisible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mTbvDynamic != null) {
            mTbvDynamic.startViewAnimator();
        }
    }
}
