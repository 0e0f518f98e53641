/*
 * Drives the user's "mine" page. initView binds the views and builds the app-name list, initData
 * sets the today-earned label, and initListener wires clicks that mostly pass a route key to
 * QuickManager. User data is requested through UserInfoTask.loadUserInfo and arrives either in
 * getUserInfoResult or as a MineInfo event in onEvent; both paths end in updateMineInfo. After a
 * login or auth, a delayed MSG message reloads the data through onHandler. onDestroy removes any
 * pending MSG and tears down the bottom info-flow ad.
 */
package com.hz.wzsdk.nodes.common.ui.mine;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.RollingColourText;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.LatestVersionDialog;
import com.hz.wzsdk.core.ui.dialog.MineGradleTipsDialog;
import com.hz.wzsdk.nodes.common.R;
import com.lanmelor.FieldMarker;
import com.lanmelor.UserInfoView;
import com.lanmelor.AmountUtils;
import com.lanmelor.UserInfoTask;
import com.lanmelor.AdUserConfig;

import java.util.ArrayList;
import java.util.List;

public class NodesMineFragment extends BaseCoreFragment implements UserInfoView {
    /**
     * What-code of the delayed reload message. onHandler reloads only on this code, and onDestroy
     * removes it so no reload runs after the fragment is gone.
     */
    private static final int MSG = 77890;
    /**
     * App names that keep the app's own name out of the today-earned label. The list is filled in
     * initView and read in initData, so initData throws NullPointerException if it runs before
     * initView.
     */
    public List<String> WZ_APP_NAMEARRAY;

    private RelativeLayout mRlVersion;
    private RelativeLayout mRlFeed;
    private RelativeLayout mRlService;
    private RelativeLayout mRlInviteFriends;
    private RelativeLayout mRlIncomeDetail;
    private LinearLayout mLlVersionHit;
    private ColourTextView mCtvVersionHit;
    private ImageView mIvHead;
    private ColourTextView mCtvUserName;
    private ColourTextView mCtvId;
    private ColourTextView mCtvMasterId;
    private RollingColourText mCtvGold;
    private RollingColourText mCtvCash;
    private TextView mTvGoldExchange, mTvCashExchange;
    private ColourTextView mCtvTodayName;
    private RollingColourText mCtvTodayMoney;
    private SwipeRefreshLayout mSwipeMine;
    /**
     * Presenter behind getData. Its answer returns through getUserInfoResult or getUserInfoFailed
     * on this class, which implements UserInfoView.
     */
    @FieldMarker
    private UserInfoTask mPresenter;
    private ImageView ivSetting, mIvInviteFriends;
    /**
     * True while a pull-to-refresh load is in flight. It is set in onRefresh and cleared only in
     * getUserInfoResult.
     */
    private boolean isRefresh;
    private ViewGroup adContainer;
    private LinearLayout mLlMineGradle;
    private TextView mTvMineGradleName;
    private ImageView mIvMineGradleTips;

    /**
     * Starts an asynchronous load and returns at once. The result arrives later through the
     * UserInfoView callbacks.
     */
    public void getData() {
        mPresenter.loadUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nodes_mine;
    }

    @Override
    public void initData() {
        String appName = AppUtils.getAppName();
        String todayTip = "今日";
        // Adds the app name only when it is non-empty and not in the list. App name "Foo" gives
        // "今日Foo已赚". Both "玩赚" and an empty name give "今日已赚".
        if (!TextUtils.isEmpty(appName) && !WZ_APP_NAMEARRAY.contains(appName)) {
            todayTip += AppUtils.getAppName();
        }
        todayTip += "已赚";
        mCtvTodayName.setText(todayTip);
    }

    @Override
    public void initView() {
        // A new list is built on every initView call, so entries never pile up across calls.
        WZ_APP_NAMEARRAY = new ArrayList<String>();
        WZ_APP_NAMEARRAY.add("玩赚");
        WZ_APP_NAMEARRAY.add("玩赚部落");
        WZ_APP_NAMEARRAY.add("玩赚小游戏");
        WZ_APP_NAMEARRAY.add("玩赚资讯");
        WZ_APP_NAMEARRAY.add("玩赚手游");
        WZ_APP_NAMEARRAY.add("玩赚短视频");
        WZ_APP_NAMEARRAY.add("玩赚悬赏");
        WZ_APP_NAMEARRAY.add("轻松赚");
        WZ_APP_NAMEARRAY.add("玩赚小说");
        WZ_APP_NAMEARRAY.add("玩赚赏金");
        WZ_APP_NAMEARRAY.add("疯狂赚");

        adContainer = findViewById(R.id.mine_ad_container);
        // Shows one info-flow ad in the page-bottom container. onDestroy calls
        // destroyRealTimeInfoFlow to release it.
        QuickManager.INSTANCE.showRealTimeInfoFlow(_mActivity, adContainer, AdPlaceEnum.PageBottom.getKey(), 1, null, 0, null);
        mSwipeMine = findViewById(R.id.sw_nodes_mine_mine);
        mIvHead = findViewById(R.id.iv_head);
        mCtvUserName = findViewById(R.id.ctv_name);
        mCtvId = findViewById(R.id.ctv_id);
        mCtvMasterId = findViewById(R.id.ctv_master_id);
        mCtvGold = findViewById(R.id.ctv_gold);
        mCtvCash = findViewById(R.id.ctv_cash);
        // Cash here and today's money below get setUnit(2), while the gold counter keeps its
        // default unit.
        mCtvCash.setUnit(2);
        mTvGoldExchange = findViewById(R.id.tv_gold_exchange);
        mTvCashExchange = findViewById(R.id.tv_cash_exchange);
        mCtvTodayName = findViewById(R.id.ctv_today_earn_name);
        mCtvTodayMoney = findViewById(R.id.ctv_today_earn_money);
        mCtvTodayMoney.setUnit(2);
        mRlVersion = findViewById(R.id.rl_nodes_mine_version);
        mRlFeed = findViewById(R.id.rl_nodes_mine_feed);
        mRlService = findViewById(R.id.rl_nodes_mine_service);
        mLlVersionHit = findViewById(R.id.ll_version_hit);
        mCtvVersionHit = findViewById(R.id.ctv_version_hit);
        mRlInviteFriends = findViewById(R.id.rl_nodes_mine_invite_friends);
        mRlIncomeDetail = findViewById(R.id.rl_nodes_mine_income_detail);
        ivSetting = findViewById(R.id.iv_setting);
        mIvInviteFriends = findViewById(R.id.iv_nodes_mine_invite_friends);
        mLlMineGradle = findViewById(R.id.ll_mine_gradle);
        mTvMineGradleName = findViewById(R.id.tv_mine_gradle_name);
        mIvMineGradleTips = findViewById(R.id.iv_mine_gradle_tips);
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipeMine.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignores further pulls until getUserInfoResult clears the flag, so overlapping
                // swipes do not start duplicate loads.
                if (isRefresh) return;
                isRefresh = true;
                mSwipeMine.setRefreshing(true);
                getData();
                // The version hint is refreshed together with the user data.
                checkVersion();
            }
        });

        mTvGoldExchange.setOnClickListener(view -> {
            // Each click handler that starts with this check drops a rapid second tap, so one tap
            // opens one screen.
            if (ClickUtils.isFastDoubleClick(view)) return;
            QuickManager.INSTANCE.startWithAndroid(getContext(), "GOLD_EXCHANGE");
        });

        mTvCashExchange.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWAL");
        });

        mRlFeed.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            QuickManager.INSTANCE.startWithAndroid(getContext(), "FEEDBACK");
        });

        mRlIncomeDetail.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            QuickManager.INSTANCE.startWithAndroid(getContext(), "INCOME_DETAIL_CASH");
        });

        mRlInviteFriends.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            QuickManager.INSTANCE.startWithAndroid(getContext(), "INVITE_FRIEND_ACTIVITY");
        });

        mIvInviteFriends.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            QuickManager.INSTANCE.startWithAndroid(getContext(), "OPEN_WANZ_GREAT_PLAYER");
        });

        // Unlike the handlers around it, this click goes straight to the customer-service route
        // with no double-tap check.
        mRlService.setOnClickListener(view -> QuickManager.INSTANCE.startWithAndroid(getContext(), "CUSTOMER_SERVICE"));

        mRlVersion.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            // Only onNoUpdate does anything here: it shows LatestVersionDialog. The other outcomes
            // are left to DialogApi.
            DialogApi.getInstance().checkUpdate(getActivity(), new DialogApi.OnCheckUpdateCallback() {
                @Override
                public void onUpdate() {}

                @Override
                public void onNoUpdate() {
                    new LatestVersionDialog(getActivity()).show();
                }

                @Override
                public void onCancelUpdate() {}

                @Override
                public void onCheckFail() {}

                @Override
                public void onComplete() {}
            });
        });

        mIvHead.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) return;
            // Tapping the avatar starts login only for a logged-out user. A logged-in user's tap
            // does nothing.
            if (LoginApi.getInstance().isLogin()) return;
            LoginApi.getInstance().loginAndWxAuth(getActivity(), new HZWzLogin.OnLoginAuthListener() {
                @Override
                public void onLoginSuccess() {
                    // Reloads the user info 500 ms after login, through MSG and onHandler.
                    sendEmptyMessageDelayed(MSG, 500);
                }

                @Override
                public void onAuthSuccess() {
                    // Clears a reload still pending from onLoginSuccess, so a login that is
                    // quickly followed by auth triggers a single reload.
                    removeMessages(MSG);
                    sendEmptyMessageDelayed(MSG, 500);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onFail(String message) {
                }
            });

        });

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "SETTING");
            }
        });
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading view shown here is hidden in getUserInfoResult.
        showLoading(null);
        getData();
        checkVersion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a reload still queued from the login callbacks, so getData never runs after
        // destroy.
        removeMessages(MSG);
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    @Override
    public void onEvent(Object message) {
        super.onEvent(message);
        // Data pushed as a MineInfo event updates the views directly. The loading and refresh
        // state are left as they are.
        if (message instanceof MineInfo) {
            updateMineInfo((MineInfo) message);
        }
    }

    @Override
    public void getUserInfoResult(MineInfo mineInfo) {
        // Clears the loading view, the error view and the refresh spinner, and resets isRefresh so
        // that a new pull can start a load.
        hideLoading(null);
        hideErrorView();
        mSwipeMine.setRefreshing(false);
        isRefresh = false;
        updateMineInfo(mineInfo);
    }

    @Override
    public void getUserInfoFailed() {
    }

    private void updateMineInfo(MineInfo mineInfo) {
        // A null result leaves every view showing its previous values.
        if (mineInfo == null) {
            return;
        }
        // Loads the avatar into the head image, with R.drawable.ic_setting_avatar as the fallback
        // drawable.
        GlideUtils.with(mContext, mineInfo.getAvatar(), mIvHead, -1, R.drawable.ic_setting_avatar);
        mCtvUserName.setText(mineInfo.getUserName());
        mCtvUserName.getPaint().setFakeBoldText(true);
        mCtvId.setText(mineInfo.getUserId());
        // The master id row is shown only when the id is non-empty. If a later update brings an
        // empty id, the row is hidden again.
        if (TextUtils.isEmpty(mineInfo.getMasterId())) {
            mCtvMasterId.setVisibility(View.GONE);
        } else {
            mCtvMasterId.setVisibility(View.VISIBLE);
            mCtvMasterId.setText(mineInfo.getMasterId());
        }

        mCtvCash.runWithAnimation(String.valueOf(mineInfo.getAmount()));
        mCtvGold.runWithAnimation(String.valueOf(mineInfo.getGold()));
        // A zero reward shows "0". Any other reward is shown in the form AmountUtils.formatAmount
        // gives it.
        if (mineInfo.getReward() != 0) {
            mCtvTodayMoney.runWithAnimation(AmountUtils.formatAmount(mineInfo.getReward()));
        } else {
            mCtvTodayMoney.runWithAnimation("0");
        }

        // A non-null level name shows the level row. The listener is set again on each update, so
        // a tap on the tips icon opens the levelDesc from the latest MineInfo.
        if (mineInfo.getUserLevelName() != null) {
            mLlMineGradle.setVisibility(View.VISIBLE);
            mTvMineGradleName.setText(mineInfo.getUserLevelName());
            mIvMineGradleTips.setOnClickListener(v -> showGradleTipsDialog(mineInfo.getLevelDesc()));
        } else {
            mLlMineGradle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHandler(Message msg) {
        super.onHandler(msg);
        // Only MSG, which the login callbacks post, leads to a reload. Other messages go to the
        // base handler alone.
        if (msg.what == MSG) {
            getData();
        }
    }

    public void checkVersion() {
        // The hint row appears only while HttpClient reports a new version, and it is hidden
        // otherwise. It is set here, on first load and on each pull-to-refresh.
        if (HttpClient.isHasNewVersion()) {
            StringBuilder sb = new StringBuilder();
            sb.append("v");
            // With an app version name of "1.2.0", the hint reads "v1.2.0   当前有新版本".
            sb.append(AdUserConfig.getAppVersionName());
            // Three spaces separate the version from the notice text.
            sb.append("   " + "当前有新版本");
            mCtvVersionHit.setText(sb.toString());
            mLlVersionHit.setVisibility(View.VISIBLE);
        } else {
            mLlVersionHit.setVisibility(View.GONE);
        }
    }

    private void showGradleTipsDialog(String gradleTips) {
        // The dialog is built before the activity check. When the activity is null or finishing,
        // the method returns without showing it.
        AdDialog dialog = new MineGradleTipsDialog(_mActivity, gradleTips);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dialog.show();
    }
}
