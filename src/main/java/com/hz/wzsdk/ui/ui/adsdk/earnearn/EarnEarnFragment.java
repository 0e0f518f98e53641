/*
 * Builds an earnings home screen that shows the user's profile, balance and gold, a timed
 * video-reward button, a grid of quick-function entries and several fixed entrances that launch
 * other features. initView binds the views and sets up the four-column grid, initListener wires
 * every click, and initData starts the reward countdown and asks mPresenter for user info, quick
 * functions and the school entrance. The presenter answers through the EarnView callbacks
 * (onUserInfo, updateQuickFuncUi, getSchoolEntranceResult), each of which also stops the
 * pull-to-refresh spinner. The video reward's last-claim time is kept in SPUtils under a key built
 * from taskType, and both the click handler and showQuickEarnCountDown read that same key.
 */
package com.hz.wzsdk.ui.ui.adsdk.earnearn;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.IncomeDescDialog;
import com.hz.wzsdk.nodes.common.ui.mine.entry.SchoolEntranceBean;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.culling.CullingQuickAdapter;
import com.hz.wzsdk.ui.ui.adsdk.quickmore.QuickMoreDialog;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.EarnView;
import com.lanmelor.EntrancePresenter;
import com.lanmelor.FieldMarker;
import com.lanmelor.MoneyUtils;
import com.lanmelor.SdkConfigManager;
import com.lanmelor.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EarnEarnFragment extends BaseCoreFragment implements EarnView {

    // 最大支持功能个数,超过1行的会多一行
    private int mHomeEntryMaxLimit = 8;
    /**
     * Read once when the fragment is created and compared against a difference of
     * System.currentTimeMillis values, so it is a length in milliseconds; later config changes are
     * not seen by this instance.
     */
    private long intervalTime = SdkConfigManager.getInstance().getConfig().getVideoIntervalTime() ;
    /**
     * Forms the suffix of the SPUtils key "loop_watch_reward_time_" + taskType that stores the
     * last reward claim, so changing it resets every user's countdown.
     */
    private String taskType = "ad_sdk_quick_earn";
    /**
     * One timer shared by every countdown this fragment starts; showQuickEarnCountDown cancels it
     * before each new countdown and onDestroyView cancels it for good.
     */
    private RxTimerUtils videoTimer = RxTimerUtils.get();
    private ImageView mIvBack;
    private TextView mTvTitle;
    private TextView mTvContactService;
    private SwipeRefreshLayout mSwiper;
    private ImageView mIvUserIcon;
    private TextView mTvUserName;
    private MultipleTextView mTvUserId;
    private MultipleTextView mTvUserAmount;
    private ShapeTextView mTvWithdraw;
    private MultipleTextView mTvUserGold;
    private ShapeTextView mTvExchange;
    private LinearLayout mLlQuickEarn;
    private ShapeTextView mTvLook;
    private LinearLayout mLlLookLook;
    private TextView mTvFacai;
    private TextView mTvProgram;
    private RecyclerView mRvQuick;
    private RelativeLayout mRlInvite;
    private RelativeLayout mRlAddGroup;
    private TextView mTvAddGroup;
    private TextView mTvAddGroupDesc;
    private RelativeLayout mRlVideoAccount;
    private RelativeLayout mRlSchool;
    private TextView mTvSchoolName;
    private TextView mTvSchoolDesc;
    /**
     * Stays null until getSchoolEntranceResult delivers a value; the school click handler treats
     * null or an empty URL as "not loaded yet" and asks for it again.
     */
    private SchoolEntranceBean.SchoolEntranceDetailBean mSchoolEntrance;
    private RelativeLayout mRlAdRank;
    private RelativeLayout mRlGroupLeader;
    private CullingQuickAdapter mCullingQuickAdapter;
    private MultipleTextView mtvTotal;
    @FieldMarker
    EntrancePresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_earn_earn;
    }

    @Override
    public void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContactService = (TextView) findViewById(R.id.tv_contact_service);
        mSwiper = (SwipeRefreshLayout) findViewById(R.id.swiper);
        mIvUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvUserId = (MultipleTextView) findViewById(R.id.tv_user_id);
        mTvUserAmount = (MultipleTextView) findViewById(R.id.tv_user_amount);
        mTvWithdraw = (ShapeTextView) findViewById(R.id.tv_withdraw);
        mTvUserGold = (MultipleTextView) findViewById(R.id.tv_user_gold);
        mTvExchange = (ShapeTextView) findViewById(R.id.tv_exchange);
        mLlQuickEarn = (LinearLayout) findViewById(R.id.ll_quick_earn);
        mTvLook = (ShapeTextView) findViewById(R.id.tv_look);
        mLlLookLook = (LinearLayout) findViewById(R.id.ll_look_look);
        mTvFacai = (TextView) findViewById(R.id.tv_facai);
        mTvProgram = (TextView) findViewById(R.id.tv_program);
        mRvQuick = (RecyclerView) findViewById(R.id.rv_quick);
        mRlInvite = (RelativeLayout) findViewById(R.id.rl_invite);
        mRlAddGroup = (RelativeLayout) findViewById(R.id.rl_add_group);
        mTvAddGroup = (TextView) findViewById(R.id.tv_add_group);
        mTvAddGroupDesc = (TextView) findViewById(R.id.tv_add_group_desc);
        mRlVideoAccount = (RelativeLayout) findViewById(R.id.rl_video_account);
        mRlSchool = (RelativeLayout) findViewById(R.id.rl_school);
        mTvSchoolName = (TextView) findViewById(R.id.tv_school_name);
        mTvSchoolDesc = (TextView) findViewById(R.id.tv_school_desc);
        mRlAdRank = (RelativeLayout) findViewById(R.id.rl_ad_rank);
        mRlGroupLeader = (RelativeLayout) findViewById(R.id.rl_group_leader);
        mtvTotal = (MultipleTextView) findViewById(R.id.mtv_total);
        // A wrapping row layout turns the quick-function list into a grid, and the item decoration
        // added below spaces the items so that four fit in each row.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        mRvQuick.setLayoutManager(flexboxLayoutManager);
        mCullingQuickAdapter = new CullingQuickAdapter();
        mRvQuick.setAdapter(mCullingQuickAdapter);
        // Works out top and left offsets from each item's adapter position, assuming four items
        // per row and a fixed pixel width in every item's layout params.
        mRvQuick.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 4 and up fall in the second row or later, so they get a top gap; the
                // first row sits flush.
                if (parent.getChildAdapterPosition(view) > 3) {
                    //dp转px
                    outRect.top = (int) ResUtils.getDimens(R.dimen.dp_16);
                }

                // Positions 0, 4, 8 and so on start a row and get no left gap. This also means
                // that with a single item the division by itemCount - 1 below is never reached.
                if ((parent.getChildAdapterPosition(view)) % 4 == 0)
                    return;
                int parentWidth = parent.getWidth();
                int itemWidth = view.getLayoutParams().width;
                int itemCount = parent.getAdapter().getItemCount();
                int allWidth = 0;
                // With four or more items the space left over from four items is split into three
                // gaps. For example, a 1000px parent with 220px items gives (1000 - 880) / 3 =
                // 40px left of each non-first item.
                if (itemCount > 3) {
                    allWidth = parentWidth - itemWidth * 4;
                    outRect.left = allWidth / 3;
                } else {
                    allWidth = parentWidth - itemWidth * itemCount;
                    outRect.left = allWidth / (itemCount - 1);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Sets the reward button text from the stored claim time before any network data arrives,
        // so the countdown shows at once.
        showQuickEarnCountDown();
        getData(false);
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the countdown's doNext and onComplete, which write to mTvLook, stop
        // before the view hierarchy goes away.
        videoTimer.cancel();
        super.onDestroyView();
    }


    @Override
    public void initListener() {
        // Most handlers below first ask ClickUtils.isFastDoubleClick and return early, so a rapid
        // second tap does not open the same screen or dialog twice.
        mtvTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new IncomeDescDialog(_mActivity).show();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                exitSDK();
            }
        });
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                exitSDK();
            }
        });
        mTvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openDefaultService();
            }
        });
        // A pull refresh reloads all three data sets; isRefresh = true only changes how the user
        // info is requested.
        mSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The avatar, ID and name all lead to bindWeChat, which does nothing once the user is
        // already authorized.
        mIvUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                bindWeChat();
            }
        });
        mTvUserId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                bindWeChat();
            }
        });
        mTvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                bindWeChat();
            }
        });
        mTvWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The withdraw button and the amount text do the same thing: log a throttled
                // MONEY_PAGE_SHOW stat tagged with homeEntry, then open the withdrawal screen.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MONEY_PAGE_SHOW.key, DelayPutStatHelper.getInstance().homeEntry);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
            }
        });
        mTvUserAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MONEY_PAGE_SHOW.key, DelayPutStatHelper.getInstance().homeEntry);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
            }
        });
        mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The exchange button and the gold text both log GOLD_PAGE_SHOW and open the gold
                // exchange screen, the gold counterpart of the withdraw pair above.
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key, DelayPutStatHelper.getInstance().homeEntry);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
            }
        });
        mTvUserGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key, DelayPutStatHelper.getInstance().homeEntry);
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
            }
        });
        mLlQuickEarn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                //未到间隔时间则不处理
                long waitTime = intervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + taskType, 0L));
                if (waitTime > 0) {
                    return;
                }
                // The claim time is stored only in onSuccess, so a skipped or failed bonus leaves
                // the countdown untouched and the user can try again straight away.
                DialogApi.getInstance().showTimerBonus(_mActivity, new DialogApi.BonusCallback() {
                    @Override
                    public void onSuccess() {
                        // Saving the time before calling showQuickEarnCountDown is what makes the
                        // restarted countdown begin from the full interval.
                        SPUtils.putLong("loop_watch_reward_time_" + taskType, System.currentTimeMillis());
                        showQuickEarnCountDown();
                        UserManager.getInstance().refreshReward();
                    }

                    @Override
                    public void onSkip() {

                    }

                    @Override
                    public void onFail(String msg) {

                    }

                }, 5, ContentConfig.mBaseFinalBean.getRewardpoints().getSINGLEVIDEOGIFT() + "#1", AdPlaceEnum.Others.getKey());
            }
        });
        mLlLookLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_LOOK_GIFT_EARN", "");
            }
        });
        mTvFacai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_FACAI_TREE", "");
            }
        });
        mTvProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_APPLET_EARN", "");
            }
        });
        mRlInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.start(_mActivity, 2, "INVITE_FRIEND_ACTIVITY", "");
            }
        });
        mRlAddGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openServiceEntrance(_mActivity, 11);
            }
        });
        mRlVideoAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openServiceEntrance(_mActivity, 10);
            }
        });
        mRlSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // When the school entrance has not loaded, the user sees a toast and a new load
                // starts; a later tap succeeds once getSchoolEntranceResult has stored a bean with
                // a URL.
                if (mSchoolEntrance == null || TextUtils.isEmpty(mSchoolEntrance.getUrl())) {
                    ToastUtils.toast("获取商学院信息失败，请稍后重试");
                    mPresenter.loadSchoolEntrance();
                } else {
                    // Query parameters are appended with "?", so the stored URL is expected to
                    // carry no query string of its own.
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPEN_PROGRAM_H5", mSchoolEntrance.getUrl() + "?source=guanggao&tab=guanggao");
                }
            }
        });
        mRlAdRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The rank page URL is the configured base URL with "rank?type=3&rank_type=0"
                // appended directly, so the base must end in a path separator.
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_APP_H5", ContentConfig.mBaseFinalBean.getUrlConstants().getBenefitRankUrl() + "rank?type=3&rank_type=0");
            }
        });
        mRlGroupLeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.start(_mActivity, 2, "OPEN_GROUP_LEADER_RECRUIT", "");
            }
        });

        // Grid taps refresh black-list info and log the entry title before routing. The synthetic
        // "more" entry built in updateQuickFuncUi opens a dialog, and every other entry is
        // forwarded to QuickManager with its own type, operation and parameter.
        mCullingQuickAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {
            @Override
            public void onItemClick(View v, FuncInletListBean.FuncInletBean item, int position) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                BlackManager.getInstance().refreshBlackInfo();
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.HOME_BAR_CLICK.key,item.getTitle());
                if ("OPEN_QUICK_MORE".equals(item.getFuncOpt())) {
                    // 这个页面多出来的全部入口，在这个页面通过dialog展示
                    showQuickMoreDialog();
                } else {
                    QuickManager.INSTANCE.start(_mActivity,  item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
                }

                // Only entries with applet type 1 to 4 also report play info with the entry's
                // operation, icon and name; the other arguments are fixed at empty or zero.
                if (item.getAppletType() == 1
                        || item.getAppletType() == 2
                        || item.getAppletType() == 3
                        || item.getAppletType() == 4) {
                    DataApi.getInstance().reportPlayInfo(1, "", 0, ""
                            , item.getFuncOpt(), item.getIconPath(), item.getName(), 0);
                }
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Pushed MineInfo events refresh the header without a presenter call; other events are
        // left to the base class.
        if (event instanceof MineInfo) {
            updateUserInfo((MineInfo) event);
        }
    }

    @Override
    public void onUserInfo(MineInfo userInfo) {
        hideLoading();
        // Each of the three presenter callbacks clears the refresh spinner, so the first reply to
        // arrive ends the spinner even while the other two are still loading.
        mSwiper.setRefreshing(false);
        updateUserInfo(userInfo);
    }

    @Override
    public void updateQuickFuncUi(FuncInletListBean.FuncInletBeanList value) {
        hideLoading();
        mSwiper.setRefreshing(false);
        // A null holder, a null list or an empty list all hide the grid instead of showing an
        // empty one.
        if (value == null || value.getFuncList() == null || value.getFuncList().size() == 0) {
            mRvQuick.setVisibility(View.GONE);
        } else {
            mRvQuick.setVisibility(View.VISIBLE);
            String hao123Status = SPUtils.getString("lookCheck", "");
            boolean facaiStatus = TodaySpUtils.getBoolean("OPEN_MILLION_JACKPOT", false);
            // Filtering removes entries from the presenter's own list in place.
            // OPEN_LOOK_GIFT_EARN goes when the stored "lookCheck" value is "2", and
            // OPEN_MILLION_JACKPOT goes when today's flag for it is set. Each entry has a single
            // funcOpt, so at most one remove runs for it and the iterator never removes twice.
            if ("2".equals(hao123Status)||facaiStatus) {
                Iterator<FuncInletListBean.FuncInletBean> iterator = value.getFuncList().iterator();
                while (iterator.hasNext()) {
                    FuncInletListBean.FuncInletBean inletBean = iterator.next();
                    if ("2".equals(hao123Status) && "OPEN_LOOK_GIFT_EARN".equals(inletBean.getFuncOpt())) {
                        iterator.remove();
                    }
                    if (facaiStatus && "OPEN_MILLION_JACKPOT".equals(inletBean.getFuncOpt())) {
                        iterator.remove();
                    }
                }
            }

            // The limit is checked after filtering, so removed entries do not count toward the
            // eight slots.
            if (value.getFuncList().size() <= mHomeEntryMaxLimit) {
                // 展示所有功能项
                mCullingQuickAdapter.replaceAll(value.getFuncList());
            } else {
                // 需要添加一个更多的按钮
                List<FuncInletListBean.FuncInletBean> inletList = value.getFuncList();
                List<FuncInletListBean.FuncInletBean> limitBeanList = new ArrayList<>();
                // Keeps the first mHomeEntryMaxLimit - 1 entries so the appended "more" entry
                // brings the total back to the limit. For example, 12 entries give 7 shown plus
                // "more", for 8 in all; the rest are reached through QuickMoreDialog.
                for (int i = 0; i < inletList.size(); i++) {
                    if (i < mHomeEntryMaxLimit - 1) {
                        limitBeanList.add(inletList.get(i));
                    }
                }
                // The entry is built by hand with funcType 2 and an empty icon path; its funcOpt
                // "OPEN_QUICK_MORE" is what the item click handler checks to open the dialog
                // instead of routing.
                FuncInletListBean.FuncInletBean quickDialogBean = new FuncInletListBean.FuncInletBean();
                quickDialogBean.setFuncOpt("OPEN_QUICK_MORE");
                quickDialogBean.setIconPath("");
                quickDialogBean.setName("更多");
                quickDialogBean.setTitle("更多");
                quickDialogBean.setFuncType(2);
                limitBeanList.add(quickDialogBean);
                mCullingQuickAdapter.replaceAll(limitBeanList);
            }
        }
    }

    @Override
    public void getSchoolEntranceResult(SchoolEntranceBean.SchoolEntranceDetailBean schoolEntranceDetailBean) {
        hideLoading();
        mSwiper.setRefreshing(false);
        // Stored without checks; a null or URL-less bean is handled later by the school click
        // handler.
        mSchoolEntrance = schoolEntranceDetailBean;
    }

    /**
     * Fires three independent presenter requests, whose results come back through the EarnView
     * callbacks in any order; only refreshUserInfo receives the refresh flag.
     */
    private void getData(boolean isRefresh) {
        mPresenter.refreshUserInfo(isRefresh);
        mPresenter.loadQuickFuncs();
        mPresenter.loadSchoolEntrance();
    }

    private void bindWeChat() {
        if (LoginApi.getInstance().isAuth()) {
            return;
        }
        // Only onFail is acted on, by toasting its message; success and the ad or video callbacks
        // are ignored, and the header updates only when new user info arrives later.
        QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.QuickCallback() {
            @Override
            public void onFail(@Nullable String code, @Nullable String errMsg) {
                ToastUtils.toast(errMsg);
            }

            @Override
            public void onAdInfo(@NonNull WzAdInfo wzAdInfo) {

            }

            @Override
            public void onSuccess(@Nullable String objType) {


            }

            @Override
            public void onRewardStatus(boolean isAward) {

            }
            @Override
            public void onVideoPlayComplete() {

            }

        });
    }

    private void showQuickMoreDialog() {
        QuickMoreDialog moreDialog = new QuickMoreDialog(_mActivity);
        moreDialog.show();
    }


    private void updateUserInfo(MineInfo mineInfo) {
        // A null MineInfo, which can come from a pushed event or from onUserInfo, leaves the
        // header as it was.
        if (mineInfo == null) {
            return;
        }
        GlideUtils.with(mContext, mineInfo.getAvatar(), mIvUserIcon, -1, R.drawable.ic_setting_avatar);
        mTvUserName.setText(mineInfo.getUserName());
        // A member ID counts only when it is non-empty and not "0"; otherwise the device ID is
        // shown under the guest label.
        if (!"0".equals(mineInfo.getMemberId()) && !TextUtils.isEmpty(mineInfo.getMemberId())) {
            mTvUserId.setPrefixText("会员ID: ");
            mTvUserId.setContentText(mineInfo.getMemberId());
        } else {
            mTvUserId.setPrefixText("游客ID: ");
            mTvUserId.setContentText(mineInfo.getDevId());
        }

        mTvUserAmount.setPrefixText(MoneyUtils.formatMoney(mineInfo.getAmount()));

        // Counts above 10000 are shortened with a "w+" suffix. For an integral gold value, 25600
        // shows as "2w+", while exactly 10000 is still shown in full.
        if (mineInfo.getGold() > 10000) {
            mTvUserGold.setPrefixText(mineInfo.getGold() / 10000 + "w+");
        } else {
            mTvUserGold.setPrefixText(String.valueOf(mineInfo.getGold()));
        }
        mtvTotal.setContentText(MoneyUtils.formatMoney(mineInfo.getPlatTotalReward()));
    }

    private void showQuickEarnCountDown() {
        // Remaining wait is interval minus the time since the last claim. For example, with
        // 30000ms and a claim 25000ms ago, waitTime is 5000 and the button shows "05s"; a negative
        // or zero result shows the ready text instead.
        long waitTime = intervalTime - (System.currentTimeMillis() - SPUtils.getLong("loop_watch_reward_time_" + taskType, 0L));
        if (waitTime > 0) {
            String format = "";
            long second = waitTime / 1000;
            // Seconds are truncated, not rounded, and values under ten are padded to two digits,
            // so 9999ms shows as "09s".
            format = (second < 10 ? "0" + second + "s" : second + "s");
            mTvLook.setText(format);
            // Cancelling first keeps a single countdown running when this method is called again
            // after a new claim, so two timers never write to the same text.
            videoTimer.cancel();
            videoTimer.countdown(waitTime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {
                    String format = "";
                    long second = number / 1000;
                    format = (second < 10 ? "0" + second + "s" : second + "s");
                    mTvLook.setText(format);
                }

                @Override
                public void onComplete() {
                    // When the countdown ends the button switches to its ready text, matching the
                    // text the else branch shows when no wait is left.
                    mTvLook.setText("立即去看");
                }
            });
        } else {
            mTvLook.setText("立即去看");
        }
    }
}
