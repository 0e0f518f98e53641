/*
 * Drives a sign-in page that shows a five-slot daily reward strip, today's sign tasks, a list of
 * other apps' sign tasks, a single recommended-app slot and a bottom banner ad. Loading runs
 * through mMoreSignPresenter: getData asks it to load on a serial IO task, and it answers through
 * the SignView callbacks updateSignConfig, updateSignList, adTipsCfg, signChangeTask and the
 * reward callbacks. Taps go back to the presenter through fetchReward, requestChangeTask,
 * submitSignChange and submitTaskReport, and most success paths end in getData so the page
 * reloads. Click handlers read mSignListBean, which updateSignUi stores. updateSignList reads
 * isUpdateSignConfig, which updateSignUi also sets, to decide whether to show its empty state.
 */
package com.hz.wzsdk.ui.ui.fragments.earn;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ChangeTaskBean;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.assets.RewardBean;
import com.hz.wzsdk.core.entity.assets.SignListBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.entity.red.AppSignTaskListBean;
import com.hz.wzsdk.core.ui.adapter.EarnSignAdapter;
import com.hz.wzsdk.core.ui.adapter.EarnSignTaskAdapter;
import com.hz.wzsdk.core.ui.adapter.EarnSignTaskMoreAdapter;
import com.hz.wzsdk.core.ui.dialog.EarnWithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.H5StyleExitDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalToBalanceDialog;
import com.hz.wzsdk.nodes.common.ui.daily.SignUpdateTaskDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.AdCallback3;
import com.lanmelor.AdLimitChecker;
import com.lanmelor.ConfigDefaults;
import com.lanmelor.DynamicConfigManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.GuideManager;
import com.lanmelor.HzLogger;
import com.lanmelor.LoopRewardManager;
import com.lanmelor.RecommendManager;
import com.lanmelor.SignTaskPresenter3;
import com.lanmelor.SignView;
import com.lanmelor.Task;
import com.lanmelor.TaskManager4;
import com.lanmelor.TaskRunner;
import com.lanmelor.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Fragment that fills the sign-in page from presenter callbacks and turns taps on rewards, tasks
 * and the recommendation slot into presenter requests or app launches.
 */
public class MoreSignFragment extends MainHeaderFragment implements SignView{

    private View mLayoutSign;
    private RecyclerView mRvSignList;
    private RecyclerView mRvSignTask;
    private RecyclerView mRvSignTaskMore;
    private EarnSignAdapter mEarnSignAdapter;
    private EarnSignTaskAdapter mEarnSignTaskAdapter;
    private EarnSignTaskMoreAdapter mEarnSignTaskMoreAdapter;
    private ColourTextView mSignTaskTitle;
    private View mSignTaskTitleLine;
    private RelativeLayout mRlRecommend;
    /**
     * Copied from the latest todaySignStatus in updateSignUi.
     */
    private int mSignStatus = 0;
    private TextView mTvStatus;
    private RelativeLayout mRlStatus;
    private RelativeLayout mRlShine;
    @FieldMarker
    private SignTaskPresenter3 mMoreSignPresenter;
    private SwipeRefreshLayout mSwipe;
    private ColourTextView mCtvSignTitle;
    private ImageView mIvAppLogo;
    private TextView mTvAppName;
    private TextView mTvMakeMoney;
    /**
     * Recommendation chosen at random from RecommendManager's cached list when the sign-task list
     * comes back empty. The "make money" button uses it only while enterConfigBean is null.
     */
    private RecommendNodesBean.ListBean nodesBean;
    private LinearLayout mLlMore;
    private RelativeLayout mRlMoreTitle;
    private LinearLayout line;
    /**
     * Last sign config that carried at least one sign condition. It stays null until the first
     * such load, and every handler that needs the sign config id checks it for null first. A later
     * empty load leaves the previous value in place.
     */
    private SignListBean mSignListBean;
    private NestedScrollView mNestedScrollView;
    /**
     * Highlight overlay built when the user taps today's reward while it is still in status 1. The
     * exit animation's listener dismisses it.
     */
    private GuideCaseView guideCaseView;

    private LinearLayout mLlAdBanner;
    private FrameLayout mAdBanner;
    /**
     * First entry that passed the filter in adTipsCfg. When it is set, the "make money" button
     * opens it instead of nodesBean.
     */
    private AdTipsBean.EnterConfigBean enterConfigBean;

    /**
     * SharedPreferences key for the running count of successful task actions, which
     * handleTaskListAction increments.
     */
    private final String watchVideoMaxNum = "watch_video_max_num";
    /**
     * SharedPreferences key for the time the count was last reset. It is read only for watch-video
     * scene types 2 and 3.
     */
    private final String watchVideoMaxNumTime = "watch_video_max_num_time";

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_moresign;
    }

    @Override
    public void initView() {
        super.initView();
        mNestedScrollView = findChildViewById(R.id.nsv_earn);
        mSwipe = findChildViewById(R.id.earn_swipe);

        mLayoutSign = findChildViewById(R.id.layout_sign);
        mSignTaskTitleLine = mLayoutSign.findViewById(R.id.view_line);
        mSignTaskTitle = mLayoutSign.findViewById(R.id.ctv_title);
        // The shared sign layout's own title and divider are hidden. The page shows its own title
        // view, mCtvSignTitle, instead.
        mSignTaskTitle.setVisibility(View.GONE);
        mSignTaskTitleLine.setVisibility(View.GONE);

        mRvSignList = findChildViewById(R.id.rv_sign_list);
        mRvSignTask = findChildViewById(R.id.rv_sign_task);
        //二级推荐任务
        mRvSignTaskMore = findChildViewById(R.id.rv_sign_task_more);
        mRlShine = findChildViewById(R.id.rl_shine);
        mCtvSignTitle = findChildViewById(R.id.ctv_layout_earn_sign_task_title);
        mRlStatus = findChildViewById(R.id.rl_layout_earn_sign_task_status);
        mTvStatus = findChildViewById(R.id.tv_layout_earn_sign_task_status);
        mRlMoreTitle = findChildViewById(R.id.rl_more_title);
        mLlMore = findChildViewById(R.id.ll_more);
        line = findViewById(R.id.line);
        mRlRecommend =findViewById(R.id.rl_recommend);
        mIvAppLogo = mRlRecommend.findViewById(R.id.iv_app_logo);
        mTvAppName =  mRlRecommend.findViewById(R.id.tv_app_name);
        mTvMakeMoney =  mRlRecommend.findViewById(R.id.tv_make_money);

        mEarnSignAdapter = new EarnSignAdapter();
        // The reward strip scrolls horizontally and always receives five items from
        // dealWithSignList.
        mRvSignList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvSignList.setAdapter(mEarnSignAdapter);
        mEarnSignAdapter.setOnBtnStatusListener(new EarnSignAdapter.OnBtnStatusListener() {
            @Override
            public void onBtnStatusChanged(String content) {
                // A non-empty status text shows the status row. An empty one sets it to INVISIBLE
                // rather than GONE, so the row keeps its space and the layout does not jump.
                if (!TextUtils.isEmpty(content)) {
                    getRlStatus(MoreSignFragment.this).setVisibility(View.VISIBLE);
                    getTvStatus(MoreSignFragment.this).setText(content);
                } else {
                    getRlStatus(MoreSignFragment.this).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onBtnClick(View view) {
            }
        });
        mRvSignList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no offset. Every later item is pushed right by dp_18, which
                // spaces the items apart without adding a leading gap.
                if (parent.getChildPosition(view) == 0) {
                    return;
                }
                outRect.left = (int) ResUtils.getDimens(R.dimen.dp_18);
            }
        });

        mEarnSignTaskAdapter = new EarnSignTaskAdapter(new EarnSignTaskAdapter.OnChangeTaskListener() {
            @Override
            public void onChangeTask(SignListBean.SignCond signCond) {
                // A change request needs the config id from the last loaded sign data. The
                // presenter answers through signChangeTask or signChangeTaskFail.
                if (getSignListBean(MoreSignFragment.this) != null) {
                    getMoreSignPresenter(MoreSignFragment.this).requestChangeTask(getSignListBean(MoreSignFragment.this).getSignCfgId(), signCond.getSignCondId());
                } else {
                    ToastUtils.toast("数据异常，请重试");
                }
            }
        });
        mRvSignTask.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvSignTask.setAdapter(mEarnSignTaskAdapter);

        mEarnSignTaskMoreAdapter = new EarnSignTaskMoreAdapter();
        mRvSignTaskMore.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvSignTaskMore.setAdapter(mEarnSignTaskMoreAdapter);

        ColourTextView ctvTitle = mLayoutSign.findViewById(R.id.ctv_title);
        // Bold is applied through the paint instead of a typeface, so it works with whatever font
        // the view already uses.
        ctvTitle.getPaint().setFakeBoldText(true);

        mLlAdBanner = findChildViewById(R.id.ll_ad_banner);
        mAdBanner = findChildViewById(R.id.ad_banner);
        // The banner load starts as soon as the views exist, independent of the sign data load
        // that onFirstLoadRemoteData begins.
        loadBannerAd();
    }

    private void loadBannerAd() {
        // Requests a banner for the ScreenBottom ad place inside mAdBanner.
        QuickManager.INSTANCE.showBannerAd(_mActivity, mAdBanner, AdPlaceEnum.ScreenBottom.getKey(), 0, new AdCallback3() {
            @Override
            public void onAdError(WZAdError wzAdError) {
            }

            @Override
            public void onAdLoaded() {
                // Only a successful load reveals the banner container. Errors, timeouts and the
                // other callbacks leave it in whatever state the layout gives it.
                getLlAdBanner(MoreSignFragment.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoadFail(WZAdError wzAdError) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdReady(WzAdInfo wzAdInfo) {
            }

            @Override
            public void onAdTimeout(long l) {
            }

            @Override
            public void onAdProgress(long l) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean hasSpace() {
        return true;
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads everything. The swipe spinner is stopped in
                // updateSignConfig or updateSignList.
                getData();
            }
        });

        findChildViewById(R.id.iv_bqgame_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back icon and the system back key both go through the same exit
                // dialog.
                showExitDialog();
            }
        });
        mEarnSignAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<SignListBean.SignReward>() {
            @Override
            public void onItemClick(View view, SignListBean.SignReward signReward, int position) {
                // Position 2 is always the centre slot of the five built by dealWithSignList,
                // which holds today's reward. Taps on the other slots, fast double taps, and taps
                // made before sign data has loaded are all ignored.
                if (position == 2 && getSignListBean(MoreSignFragment.this) != null && !ClickUtils.isFastDoubleClick(view) && signReward != null) {
                    // Status 1 leads to the guide overlay, status 2 to claiming the reward, and
                    // any other status to the "already signed today" toast.
                    if (getSignListBean(MoreSignFragment.this).getTodaySignStatus()  == 1) {
                        // The page scrolls to the top first, and the overlay is built 400 ms later
                        // so that the on-screen position of mRlShine is measured after the scroll.
                        getNestedScrollView(MoreSignFragment.this).fullScroll(View.FOCUS_UP);
                        postDelayed(new Task() {
                            @Override
                            public void work(Object... args) {
                                // The fragment may have been hidden during the delay. In that case
                                // no overlay is shown.
                                if (!isSupportVisible()) {
                                    return;
                                }
                                int[] location = new int[2];
                                getRlShine(MoreSignFragment.this).getLocationOnScreen(location);
                                // The focus rectangle is the shine view padded by dp_16 in each
                                // dimension. For example, if the view is 200×80 px and dp_16 is 48
                                // px, the focus area is 248×128 px, centred on the view.
                                int height = getRlShine(MoreSignFragment.this).getHeight() + (int) getResources().getDimension(R.dimen.dp_16);
                                int width = getRlShine(MoreSignFragment.this).getWidth() + (int) getResources().getDimension(R.dimen.dp_16);
                                // Places the hint image so that its bottom edge sits dp_8 above
                                // the view's top. For example, with the view's top at y=600, dp_8
                                // at 24 px and an image 150 px tall, marginTop is 600-24-150 =
                                // 426.
                                int marginTop = location[1] - (int) getResources().getDimension(R.dimen.dp_8) - getResources().getDrawable(R.drawable.ic_sign_hit).getIntrinsicHeight();
                                int centerX = location[0] + getRlShine(MoreSignFragment.this).getWidth() / 2;
                                // The focus centre is shifted up by dp_10 from the view's true
                                // centre.
                                int centerY = location[1] + getRlShine(MoreSignFragment.this).getHeight() / 2 - (int) getResources().getDimension(R.dimen.dp_10);
                                AlphaAnimation enterAnimation = new AlphaAnimation(0f, 1f);
                                enterAnimation.setDuration(300);
                                AlphaAnimation exitAnimation = new AlphaAnimation(1f, 0f);
                                exitAnimation.setDuration(250);
                                guideCaseView = new GuideCaseView.Builder(getActivity())
                                        .focusRectAtPosition(centerX, centerY, width, height)
                                        .guideImage(R.drawable.ic_sign_hit)
                                        .guideImageType(1)
                                        .guideImageMarginTop(marginTop)
                                        .focusScale(1.5) // 设置中心聚焦时的缩放比例
                                        .focusShape(FocusShape.ROUNDED_RECTANGLE)
                                        .focusBorderColor(Color.GREEN) // 高亮区域外边框
                                        .closeOnTouch()
                                        .fitWindowsAuto()
                                        .enterAnimation(enterAnimation) // 设置进入动画
                                        .exitAnimation(exitAnimation) // 设置退出动画
                                        .build();
                                guideCaseView.show();
                                // The listener is attached after show(), and it dismisses the
                                // overlay once the exit fade ends.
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
                    } else if(getSignListBean(MoreSignFragment.this).getTodaySignStatus()  == 2){
                        // The device risk check runs before any login prompt, so a flagged device
                        // never reaches fetchReward.
                        if (AdLimitChecker.getInstance().isDeviceRisky()) {
                            ToastUtils.toast("此设备异常，不允许签到");
                            return;
                        }
                        // Receive type 2 needs login plus WeChat authorization before claiming,
                        // and it refreshes the user's reward data first. Any other type needs only
                        // a normal login.
                        if (signReward.getReceiveType() == 2) {
                            HZWzLogin.OnLoginAuthListener listener = new HZWzLogin.OnLoginAuthListener() {
                                @Override
                                public void onAuthSuccess() {
                                    showLoading();
                                    UserManager.getInstance().refreshReward();
                                    // In this branch the receive type is 2, so the balance flag
                                    // passed to fetchReward is always false here.
                                    getMoreSignPresenter(MoreSignFragment.this).fetchReward(getSignListBean(MoreSignFragment.this).getSignCfgId(), signReward.getReceiveType() == 1);
                                }

                                @Override
                                public void onLoginSuccess() {

                                }
                                @Override
                                public void onFail(String message) {
                                    ToastUtils.toast(message);
                                }
                                @Override
                                public void onCancel() {
                                }
                            };
                            LoginApi.getInstance().loginAndWxAuth(MoreSignFragment.this.getActivity(), listener);
                        } else {
                            HZWzLogin.OnUserLoginListener listener = new HZWzLogin.OnUserLoginListener() {
                                @Override
                                public void onSuccess() {
                                    showLoading();
                                    // The second argument is true only when the receive type is 1.
                                    // The presenter passes this flag back as
                                    // onReceiveSignRewardSuccess's balance argument.
                                    getMoreSignPresenter(MoreSignFragment.this).fetchReward(getSignListBean(MoreSignFragment.this).getSignCfgId(), signReward.getReceiveType() == 1);
                                }

                                @Override
                                public void onFail(String message) {
                                    ToastUtils.toast(message);
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onVisitor() {
                                }
                            };
                            LoginApi.getInstance().login(MoreSignFragment.this.getActivity(), listener);
                        }
                    } else {
                        ToastUtils.toast(R.string.hzwz_tips_today_sign_complete);
                    }
                }
            }
        });
        mEarnSignTaskAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<SignListBean.SignCond>() {
            @Override
            public void onItemChildClick(View view, SignListBean.SignCond signCond, int position) {
                if (signCond == null) {
                    return;
                }
                // The sign-task guide is marked as shown on any operate tap, including taps on
                // tasks that are already completed.
                GuideManager.getInstance().markSignTaskGuideShown();
                if (signCond.getStatus() == 2) {
                    ToastUtils.toast(R.string.hzwz_text_completed);
                    return;
                }
                // If the target app is already installed, it is launched directly, and no stat is
                // reported for this tap.
                if (TextUtils.equals(signCond.getFuncOpt(), "PRODUCT_DETAIL") && !TextUtils.isEmpty(signCond.getTargetAppPackageName()) && AppUtils.isInstallApp(signCond.getTargetAppPackageName())){
                    AppUtils.launchApp(signCond.getTargetAppPackageName());
                    return;
                }

                if ("PRODUCT_DETAIL".equals(signCond.getFuncOpt())) {
                    try {
                        // funcParam must be a numeric app id to report the entry stat. If parsing
                        // fails, the error is logged and the tap still goes on to
                        // handleTaskListAction.
                        int appId = Integer.parseInt(signCond.getFuncParam());
                        PutStatHelper.getInstance().enterWithLoc(appId, PutStatHelper.PutStatLocationEnumNew.LOC_EARN_SIGN_TASK.index);
                    } catch (Exception e) {
                        Log.e("RNovak", "签到任务，参数异常：funcParam--" + signCond.getFuncParam());
                        e.printStackTrace();
                    }
                }
                // This action opens a dialog and skips handleTaskListAction entirely.
                if("OPEN_ERAM_MORE".equals(signCond.getFuncOpt())){
                    DialogApi.getInstance().showEarmMoreDialog(MoreSignFragment.this.getActivity(),null);
                    return;
                }
                // Watch-video scene type 1 with task type SIGN_IN_TASKS. With scene type 1,
                // handleTaskListAction never touches the daily reset branch.
                handleTaskListAction(view, signCond.getFuncType(), signCond.getFuncOpt(), signCond.getFuncParam(), signCond.getTaskKey(), 1, "SIGN_IN_TASKS");
            }
        });

        mEarnSignTaskMoreAdapter.setOnItemChildClickListener(R.id.tv_operate, new RVAdapter.OnItemChildClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemChildClick(View view, AppSignTaskListBean.AppSignTaskBean item, int position) {
                if (item == null) {
                    return;
                }

                // The button and the whole row behave the same way: report an entry stat for the
                // other-sign location and open the app's detail page by id.
                PutStatHelper.getInstance().enterWithLoc(item.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE.startWithAndroid(MoreSignFragment.this.getActivity(), "PRODUCT_DETAIL", item.getAppId() + "");
            }
        });

        mEarnSignTaskMoreAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<AppSignTaskListBean.AppSignTaskBean>() {
            @Override
            public void onItemClick(View v, AppSignTaskListBean.AppSignTaskBean item, int position) {
                if (item == null) {
                    return;
                }
                PutStatHelper.getInstance().enterWithLoc(item.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_EARN_OTHER_SIGN.index);
                QuickManager.INSTANCE.startWithAndroid(MoreSignFragment.this.getActivity(), "PRODUCT_DETAIL", item.getAppId() + "");
            }
        });

        mTvMakeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is handled in a fixed order of preference: an enterConfigBean from
                // adTipsCfg, then a random nodesBean from updateSignList, otherwise a toast.
                // Whichever one fills the slot last decides what the button opens.
                if(ClickUtils.isFastDoubleClick(v)){
                    return;
                }
                if(getEnterConfigBean(MoreSignFragment.this) !=null){
                    invokeStartIntent(MoreSignFragment.this, getEnterConfigBean(MoreSignFragment.this));
                }else if (getNodesBean(MoreSignFragment.this) != null) {
                    String packageName = getNodesBean(MoreSignFragment.this).getPackageName();
                    if (!TextUtils.isEmpty(packageName)) {
                        // An installed app is launched directly. Otherwise its detail page is
                        // opened by app id. An empty package name does neither, but the click is
                        // still reported.
                        if (AppUtils.isInstallApp(packageName)) {
                            AppUtils.launchApp(packageName);
                        }else{
                            QuickManager.INSTANCE.startWz(_mActivity, "PRODUCT_DETAIL", getNodesBean(MoreSignFragment.this).getAppId() + "");
                        }
                    }
                    // The tap is reported with action code 10, while filling the slot in
                    // updateSignList reports code 9 for the same item.
                    RecommendManager.getInstance().reportAction(getNodesBean(MoreSignFragment.this).getAppId(), getNodesBean(MoreSignFragment.this).getAppVersionCode(),getNodesBean(MoreSignFragment.this).getAppVersionName(), 10,getNodesBean(MoreSignFragment.this).getPackageName());
                } else {
                    ToastUtils.toast("数据异常，请重试");
                }
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        showExitDialog();
        // Returning true consumes the back press. The fragment is popped only when the exit dialog
        // reports finish.
        return true;
    }

    private void showExitDialog() {
        // The dialog is created with the "OPEN_MORE_SIGN" tag, and its finish callback pops this
        // fragment.
        H5StyleExitDialog h5StyleExitDialog = new H5StyleExitDialog(_mActivity, "OPEN_MORE_SIGN", new H5StyleExitDialog.OnFinishListener() {
            @Override
            public void onFinish() {
                pop();


            }
        });
        h5StyleExitDialog.show();
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(null);
        getData();
    }

    private void getData() {
        // Loading runs on the serial IO executor, so repeated getData calls queue up one after
        // another instead of overlapping.
        TaskRunner.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... objects) {
                getMoreSignPresenter(MoreSignFragment.this).loadSignData();
            }
        });
    }

    private void updateSignUi(SignListBean bean) {
        // The flag is cleared before the empty check, so an empty or null config leaves it false,
        // and updateSignList will then show its empty state.
        isUpdateSignConfig = false;
        if (bean == null || bean.getSignConds() == null || bean.getSignConds().size() == 0) {
            mLayoutSign.setVisibility(View.GONE);
            return;
        }
        isUpdateSignConfig = true;
        // Valid sign data hides any empty view that updateSignList may have shown earlier.
        hideEmptyView(mLlMore);
        mLlMore.setVisibility(View.GONE);
        if (GuideManager.getInstance().shouldShowSignTaskGuide(getActivity())) {

            // Message 1001 is posted 3 s later, and only when GuideManager reports that the
            // sign-task guide should appear.
            sendEmptyMessageDelayed(1001, 3000);
        }
        mRvSignTask.setVisibility(View.VISIBLE);

        // isFirstRound is stored in SharedPreferences and defaults to true. It flips to false
        // permanently the first time a config arrives with cycleSignStatus 1, and it is passed
        // into dealWithSignList.
        boolean isFirstRound = SPUtils.getBoolean("isFirstRound", true);

        if (isFirstRound && bean.getCycleSignStatus() == 1) {
            SPUtils.putBoolean("isFirstRound", false);
            isFirstRound = false;
        }
        // When the last change-task response stored 0 in ConfigDefaults.baseValue, every
        // condition's isChange flag is cleared before the adapter receives the list.
        if (ConfigDefaults.baseValue == 0) {
            for (int i = 0; i < bean.getSignConds().size(); i++) {
                bean.getSignConds().get(i).setIsChange(0);
            }
        }
        // The adapter gets the status before replaceAll, so the rebuilt items are bound with the
        // current status.
        mEarnSignAdapter.setTodaySignStatus(bean.getTodaySignStatus());
        mSignListBean = bean;
        mLayoutSign.setVisibility(View.VISIBLE);
        // dealWithSignList changes the reward beans in place (date text, amount, background) while
        // it builds the five-slot window.
        mEarnSignAdapter.replaceAll(dealWithSignList(bean.getRewards(), isFirstRound));
        mEarnSignTaskAdapter.replaceAll(bean.getSignConds());

        mSignStatus = bean.getTodaySignStatus();
        updateSignListUi(bean.getTodaySignStatus());
    }

    private void updateSignListUi(int todaySignStatus) {
        // Status 3 hides the task list and marks the main guide as shown. Statuses 1 and 2 show
        // the task list with the description title. Any other value leaves the visibility and
        // title as they were.
        switch (todaySignStatus) {
            case 3:
                mRvSignTask.setVisibility(View.GONE);
                mCtvSignTitle.setText(getResources().getText(R.string.hzwz_text_sign_task_sign));
                GuideManager.getInstance().hasShownMainGuide = true;
                break;
            case 1:
            case 2:
                mRvSignTask.setVisibility(View.VISIBLE);
                mCtvSignTitle.setText(getResources().getText(R.string.hzwz_text_sign_task_desc));

                break;
        }
    }

    @Override
    public void updateSignConfig(SignListBean bean) {
        // Ends both the swipe spinner and the two loading indicators before the UI is rebuilt, so
        // they clear even when the config is empty.
        mSwipe.setRefreshing(false);
        hideLoading();
        hideLoading(null);
        updateSignUi(bean);

    }



    @Override
    public void updateSignList(AppSignTaskListBean listBean) {
        // The recommendation slot is reset to hidden on every list result. Below it is filled
        // again only in the empty case, so any slot adTipsCfg showed earlier is hidden again when
        // this callback runs later.
        line.setVisibility(View.GONE);//这里是为了隐藏推荐位
        mRlRecommend.setVisibility(View.GONE);
        mSwipe.setRefreshing(false);
        hideLoading(null);
        mLlMore.setVisibility(View.GONE);
        hideEmptyView(mLlMore);
        hideLoading();
        // A null response or a null list counts as empty. An empty but non-null list skips this
        // branch and takes the else branch, which shows the "more" title above an empty adapter.
        if (listBean == null || listBean.getList() == null) {
            mRlMoreTitle.setVisibility(View.GONE);
            mRvSignTaskMore.setVisibility(View.GONE);
            // The empty view and the fallback recommendation appear only when the last
            // updateSignUi found no sign conditions. When there is sign data, the page shows only
            // that.
            if (!isUpdateSignConfig) {
                mLlMore.setVisibility(View.VISIBLE);
                // The layout params are cast to MarginLayoutParams, which requires the parent of
                // mLlMore to supply margin-capable params. The top margin is set to dp_100 before
                // the empty message is shown.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLlMore.getLayoutParams();
                layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp_100), 0, 0);
                mLlMore.setLayoutParams(layoutParams);
                showEmptyView("暂无签到推荐，请稍候再试", mLlMore);
                RecommendNodesBean recommendNodesBean = RecommendManager.getInstance().recommendList;
                if(recommendNodesBean !=null && recommendNodesBean.getList() != null && recommendNodesBean.getList().size() > 0 ){
                    line.setVisibility(View.VISIBLE);
                    mRlRecommend.setVisibility(View.VISIBLE);
                    List<RecommendNodesBean.ListBean> listBeans = recommendNodesBean.getList();
                    // A random cached recommendation fills the slot. For example, with 4 cached
                    // items, nextInt(4) picks one of indices 0 to 3, so each reload can show a
                    // different app.
                    nodesBean = listBeans.get(new Random().nextInt(listBeans.size()));
                    GlideUtils.with(_mActivity, nodesBean.getAppIcon(), mIvAppLogo, ScreenUtils.dp2px(_mActivity, 7));
                    mTvAppName.setText(nodesBean.getAppName());
                    RecommendManager.getInstance().reportAction(nodesBean.getAppId(), nodesBean.getAppVersionCode(),nodesBean.getAppVersionName(), 9,nodesBean.getPackageName());
                }else{
                    // With no cached recommendations, the list is fetched for the next time
                    // instead.
                    RecommendManager.getInstance().fetchRecommendList();
                }
            }else{
                hideEmptyView(mLlMore);
                mLlMore.setVisibility(View.GONE);
            }
        } else {
            mRlMoreTitle.setVisibility(View.VISIBLE);
            mRvSignTaskMore.setVisibility(View.VISIBLE);
            // replaceAll receives the list unchanged. Row taps are handled by the listeners set in
            // initListener.
            mEarnSignTaskMoreAdapter.replaceAll(listBean.getList());
        }
    }

    @Override
    public void onReceiveSignRewardSuccess(RewardBean rewardBean, boolean balance) {
        // A balance reward only shows a toast with the amount. A non-balance reward of type 2
        // queues the withdrawal-to-balance dialog. Every other reward queues the success dialog
        // with the shown amount. Both dialogs go through DialogQueueManager instead of being shown
        // directly.
        if (balance) {
            ToastUtils.toast(rewardBean.getShowRewardAmount() + "元已存入余额，请查收!~");
        } else if (rewardBean.getRewardType() == 2) {
            WithdrawalToBalanceDialog withdrawalToBalanceDialog = new WithdrawalToBalanceDialog(_mActivity);
            DialogQueueManager.INSTANCE.addTask(_mActivity, withdrawalToBalanceDialog, true);
        } else {
            EarnWithdrawalSuccessDialog successDialog = new EarnWithdrawalSuccessDialog(getActivity(), rewardBean.getShowRewardAmount());
            DialogQueueManager.INSTANCE.addTask(_mActivity, successDialog, true);
        }
        // After any claim, the user's reward data is refreshed and the page reloads, so the strip
        // moves on to the new status.
        UserManager.getInstance().refreshReward();
        getData();
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        if(!isSupportVisible){
            getData();
        }
    }

    @Override
    public void onReportReward() {
        showLoading();
        getData();
    }

    /**
     * Turns a task tap into a QuickManager action. Voice red-pocket and watch-video taps are first
     * held back by a per-task-type cooldown. Video actions are pointed at the TaskVideo ad place.
     * A successful action reports progress and updates the persisted watch counter. It is public
     * and takes the task fields as plain arguments.
     */
    public void handleTaskListAction(View view, int type, String action, String param, String taskKey, int watchVideoSceneType, String taskType) {
        String resolvedTaskType = taskType;
        String resolvedParam = param;
        // Only voice red-pocket and watch-video actions go through the cooldown check. For voice
        // red-pocket, the action name replaces the task type, so its cooldown is tracked
        // separately from SIGN_IN_TASKS.
        if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", action) || TextUtils.equals("OPERATE_WATCH_VIDEO", action)) {
            if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", action)) {
                resolvedTaskType = action;
            }
            HzLogger.logDebug("pgaipc668", "点击签到任务  funcOpt：" + action + "   funcParam:" + resolvedParam + "   taskKey:" + taskKey + "  taskType" + resolvedTaskType);
            long watchVideoTime = QuickManager.INSTANCE.getWatchVideoTime(resolvedTaskType);
            // 距上次观看视频还未到间隔时间
            if (System.currentTimeMillis() - watchVideoTime - QuickManager.INSTANCE.getIntervalTime() < 0) {
                LoopRewardManager.getInstance().markWatched(taskKey);
                LoopRewardManager.getInstance().bindOperateView((TextView) view.findViewById(R.id.tv_operate), taskKey, resolvedTaskType);
                return;
            }
        }

        // The voice, novel-video and watch-video actions all have their param replaced by the
        // TaskVideo ad place key, and DRAW_VIDEO gets "showToast". Any other action keeps the
        // param from the task.
        if (TextUtils.equals("OPERATE_VOICE_RED_POCKET", action) || TextUtils.equals("OPERATE_NOVEL_VIDEO", action) || TextUtils.equals("OPERATE_WATCH_VIDEO", action)) {
            resolvedParam = AdPlaceEnum.TaskVideo.getKey();
        } else if (TextUtils.equals("DRAW_VIDEO", action)) {
            resolvedParam = "showToast";
        }
        // Final copies are needed because the anonymous callback below captures them.
        String finalParam = resolvedParam;
        String finalTaskType = resolvedTaskType;
        QuickManager.INSTANCE.start(getActivity(), type, action, finalParam, finalTaskType, new QuickManager.QuickCallback() {
            /**
             * 事件操作成功回调
             *
             * @param modOpt 当前操作回调Action
             */
            @Override
            public void onSuccess(String modOpt) {
                // The stored count is read before any report, and it is written back as count+1
                // after any successful action, whatever the action was.
                Integer num = (Integer) SPUtils.get(watchVideoMaxNum, 0);
                if (DynamicConfigManager.getInstance().getConfig() != null) {
                    DynamicConfigManager.getInstance().getConfig().getAppIn().getSingleAppWatchVideoDaylimit();
                }

                // Progress is reported differently by action: watch-video goes to the presenter,
                // which later calls onReportReward, while novel-video goes to TaskManager4.
                if (TextUtils.equals("OPERATE_WATCH_VIDEO", modOpt)) {
                    getMoreSignPresenter(MoreSignFragment.this).submitTaskReport(taskKey);
                }
                if (TextUtils.equals("OPERATE_NOVEL_VIDEO", modOpt)) {
                    TaskManager4.getInstance().reportTaskProgress(taskKey);
                }

                SPUtils.put(watchVideoMaxNum, num + 1);
                // For scene types 2 and 3 the counter is daily. If the stored reset time is not
                // today, it is stamped now and the count restarts at 1, replacing the count+1
                // written just above. For example, a count of 4 from yesterday becomes 1, not 5.
                if (watchVideoSceneType == 2 || watchVideoSceneType == 3) {
                    long lastTime = (Long) SPUtils.get(watchVideoMaxNumTime, 0L);
                    boolean dateToday = DateUtils.isToday(lastTime);
                    if (!dateToday) {
                        SPUtils.put(watchVideoMaxNumTime, System.currentTimeMillis());
                        SPUtils.put(watchVideoMaxNum, 1);
                    }
                }
                // Only the notification action reloads the page from this callback.
                if (TextUtils.equals("OPEN_NOTIFICATION", modOpt)) {
                    invokeGetData(MoreSignFragment.this);
                }
            }

            /**
             * 事件操作失败
             */
            @Override
            public void onFail(String modOpt, String descMsg) {
                HzLogger.logDebug("pgaipc668", "签到任务失败回调  modOpt：" + modOpt + "   msg:" + descMsg);
            }

            @Override
            public void onRewardStatus(boolean reward) {
                // The task is marked watched whether the reward flag is true or false.
                LoopRewardManager.getInstance().markWatched(taskKey);
            }

            @Override
            public void onAdInfo(WzAdInfo wzAdInfo) {
            }

            @Override
            public void onVideoPlayComplete() {
            }
        });
    }

    @Override
    public void signChangeTask(ChangeTaskBean changeTaskBean) {
        if (changeTaskBean != null) {
            ConfigDefaults.baseValue = changeTaskBean.getIsNoChangeTask();

            if (changeTaskBean.getIsNoChangeTask() == 1) {
                SignUpdateTaskDialog signUpdateTaskDialog = new SignUpdateTaskDialog(_mActivity, changeTaskBean, new SignUpdateTaskDialog.OnUpdateListener() {
                    @Override
                    public void update() {
                        // Confirming sends the config id together with the new and old task ids.
                        // The presenter answers through signSubmitChange or signSubmitChangeFail.
                        if (getSignListBean(MoreSignFragment.this) != null) {
                            getMoreSignPresenter(MoreSignFragment.this).submitSignChange(getSignListBean(MoreSignFragment.this).getSignCfgId(), changeTaskBean.getChangeTaskId(), changeTaskBean.getOldTaskId());
                        } else {
                            ToastUtils.toast("数据异常，请重试");
                        }
                    }
                });
                signUpdateTaskDialog.show();
            } else {
                ToastUtils.toast(changeTaskBean.getMsg());
                getData();
            }

        }
    }

    @Override
    public void signChangeTaskFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void signSubmitChange() {
        // A successful swap reloads the page so the new task appears.
        getData();
    }

    @Override
    public void signSubmitChangeFail(String message) {
        ToastUtils.toast(message);
    }

    /**
     * True only when the last updateSignUi received non-empty sign conditions. updateSignList
     * reads it to decide between showing its empty state and hiding it.
     */
    private boolean isUpdateSignConfig = false;


    /**
     * When the entry has a package name, the app is launched if installed and otherwise its detail
     * page is opened by app id, and the tap is reported with code 10. That report parses the app
     * id, so the id must be numeric. An entry without a package name starts its own funcOpt and
     * funcParam instead.
     */
    private void startIntent(AdTipsBean.EnterConfigBean enterConfigBean){
        String packageName = enterConfigBean.getAppPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            if (AppUtils.isInstallApp(packageName)) {
                AppUtils.launchApp(packageName);
            }else{
                QuickManager.INSTANCE.startWz(_mActivity, "PRODUCT_DETAIL", enterConfigBean.getAppId());
            }
            RecommendManager.getInstance().reportAction(Integer.parseInt(enterConfigBean.getAppId()), 0,"", 10,enterConfigBean.getAppPackageName());
        } else {
            QuickManager.INSTANCE.startWz(_mActivity, enterConfigBean.getFuncOpt(), enterConfigBean.getFuncParam());
        }
    }

    /**
     * 获取回顾位广告位置
     * @param adTipsBean
     */
    @Override
    public void adTipsCfg(AdTipsBean adTipsBean) {
        // A null or empty config hides the recommendation slot and leaves any earlier
        // enterConfigBean in place.
        if (adTipsBean == null || adTipsBean.getList() == null || adTipsBean.getList().isEmpty()) {
            line.setVisibility(View.GONE);
            mRlRecommend.setVisibility(View.GONE);
            return;
        }
        List<AdTipsBean.EnterConfigBean> limitListBean = new ArrayList<>();
        for (int i = 0; i < adTipsBean.getList().size(); i++) {
            AdTipsBean.EnterConfigBean enterConfigBean = adTipsBean.getList().get(i);
            // Entries with an empty app id, and entries AdLimitChecker blocks, are dropped. Only
            // the first remaining entry is used.
            if (!TextUtils.isEmpty(enterConfigBean.getAppId()) && !AdLimitChecker.getInstance().isItemBlocked(enterConfigBean.getAppId())) {
                limitListBean.add(enterConfigBean);
            }
        }
        if (limitListBean.size() > 0) {
            line.setVisibility(View.VISIBLE);
            mRlRecommend.setVisibility(View.VISIBLE);
            enterConfigBean = limitListBean.get(0);

            GlideUtils.with(_mActivity,enterConfigBean.getIconPath(),  mIvAppLogo,  ScreenUtils.dp2px(_mActivity, 7));
            mTvAppName.setText(enterConfigBean.getTitle());
            // The app id is parsed as an int for the report, so a non-numeric id that passed the
            // filter would throw here.
            RecommendManager.getInstance().reportAction(Integer.parseInt(enterConfigBean.getAppId()), 0,"", 9,enterConfigBean.getAppPackageName());
        } else {
            line.setVisibility(View.GONE);
            mRlRecommend.setVisibility(View.GONE);
        }

    }

    // 取当天及前后各两天的奖励，设置日期文案和背景
    public List<SignListBean.SignReward> dealWithSignList(List<SignListBean.SignReward> rewardList, boolean firstRound) {
        List<SignListBean.SignReward> rewards = new ArrayList<>();
        int todayIndex = 0;//当天索引
        int todayDay = 0;//当天的第x天
        // Today is the first entry with todayNum > 0. If none has it, today defaults to index 0
        // and day 0.
        for (int i = 0; i < rewardList.size(); i++) {
            //找到当天的天数
            if (rewardList.get(i).getTodayNum() > 0) {
                todayIndex = i;
                todayDay = rewardList.get(i).getTodayNum();
                break;
            }
        }

        //左边第一个
        if (todayIndex - 2 < 0) {
            rewards.add(getNullBean());
        } else {
            SignListBean.SignReward rewardBean = rewardList.get(todayIndex - 2);
            int index = todayDay - 2;
            // Labels wrap backward into the previous week. For example, when today is day 1 and
            // todayIndex is 3, the entry two places back is labelled day -1+7 = 6.
            if (index < 1) {
                index += 7;
            }
            rewardBean.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), index));
            rewards.add(rewardBean);
        }

        //左边第二个
        if (todayIndex - 1 < 0) {
            rewards.add(getNullBean());
        } else {
            SignListBean.SignReward rewardBean = rewardList.get(todayIndex - 1);
            int index = todayDay - 1;
            if (index < 1) {
                index += 7;
            }
            rewardBean.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), index));
            rewards.add(rewardBean);
        }

        //当天
        rewards.add(rewardList.get(todayIndex));
        rewardList.get(todayIndex).setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), todayDay));

        //当前签到位右边第一个
        if (todayIndex + 1 >= rewardList.size()) {
            rewards.add(getNullBean());
        } else {
            SignListBean.SignReward rewardBean = rewardList.get(todayIndex + 1);
            int index = todayDay + 1;
            // Labels wrap forward. For example, when today is day 7, the next entry is labelled
            // day 8-7 = 1.
            if (index > 7) {
                index -= 7;
            }
            // Future amounts are replaced by "?" in the shared bean itself, so the real amount is
            // hidden from the adapter.
            rewardBean.setShowRewardAmount("?");
            rewardBean.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), index));
            rewards.add(rewardBean);
        }

        //当前签到位右边第二个
        if (todayIndex + 2 >= rewardList.size()) {
            rewards.add(getNullBean());
        } else {
            SignListBean.SignReward rewardBean = rewardList.get(todayIndex + 2);
            int index = todayDay + 2;
            if (index > 7) {
                index -= 7;
            }
            rewardBean.setDateText(String.format(ResUtils.getString(R.string.hzwz_text_di_tian), index));
            rewardBean.setShowRewardAmount("?");
            rewards.add(rewardBean);
        }

        //设置拆红包的背景
        for (int i = 0; i < rewards.size(); i++) {
            Drawable drawable;
            if (i == 2) {
                drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_max);
            } else if (i == 0 || i == rewards.size() - 1) {
                drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_min);
            } else {
                drawable = ResUtils.getDrawable(R.drawable.ic_earn_pocket_mid);
            }
            rewards.get(i).setBackground(drawable);

        }

        return rewards;
    }

    /**
     * Builds a placeholder reward with setQm(true) and empty amount and date texts. It fills strip
     * slots that have no matching entry in the reward list.
     */
    public SignListBean.SignReward getNullBean() {
        SignListBean.SignReward nullBean = new SignListBean.SignReward();
        nullBean.setQm(true);
        nullBean.setShowRewardAmount("");
        nullBean.setDateText("");
        return nullBean;
    }

    /**
     * The static accessors below return or set the fragment's private fields and call its private
     * methods. The anonymous listeners in this class use them instead of touching the fields
     * directly.
     */
    public static GuideCaseView getGuideCaseView(MoreSignFragment fragment) {
        return fragment.guideCaseView;
    }

    public static TextView getTvStatus(MoreSignFragment fragment) {
        return fragment.mTvStatus;
    }

    public static void invokeStartIntent(MoreSignFragment fragment, AdTipsBean.EnterConfigBean bean) {
        fragment.startIntent(bean);
    }

    public static LinearLayout getLlAdBanner(MoreSignFragment fragment) {
        return fragment.mLlAdBanner;
    }

    public static void invokeShowExitDialog(MoreSignFragment fragment) {
        fragment.showExitDialog();
    }

    public static RelativeLayout getRlStatus(MoreSignFragment fragment) {
        return fragment.mRlStatus;
    }

    public static RecommendNodesBean.ListBean getNodesBean(MoreSignFragment fragment) {
        return fragment.nodesBean;
    }

    public static SignTaskPresenter3 getMoreSignPresenter(MoreSignFragment fragment) {
        return fragment.mMoreSignPresenter;
    }

    public static RelativeLayout getRlShine(MoreSignFragment fragment) {
        return fragment.mRlShine;
    }

    public static AdTipsBean.EnterConfigBean getEnterConfigBean(MoreSignFragment fragment) {
        return fragment.enterConfigBean;
    }

    public static void setGuideCaseView(MoreSignFragment fragment, GuideCaseView guideCaseView) {
        fragment.guideCaseView = guideCaseView;
    }

    public static SignListBean getSignListBean(MoreSignFragment fragment) {
        return fragment.mSignListBean;
    }

    public static NestedScrollView getNestedScrollView(MoreSignFragment fragment) {
        return fragment.mNestedScrollView;
    }

    public static void invokeGetData(MoreSignFragment fragment) {
        fragment.getData();
    }
}
