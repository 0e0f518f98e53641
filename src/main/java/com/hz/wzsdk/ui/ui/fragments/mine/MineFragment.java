/*
 * Shows a user's profile page: avatar, name and ids, cash and gold balances, a level badge, a
 * message dot, a row of top shortcuts, a banner image, a grid of common functions and an ad at the
 * bottom. getData asks the presenter for the page data, the banner and the profile, and loads the
 * ad. Results come back through the MineFragmentView callbacks, which clear the loading or error
 * state and fill the views. MineInfo events also refresh the profile. initListener attaches
 * listeners to the adapters and views that initView creates, so it has to run after initView.
 */
package com.hz.wzsdk.ui.ui.fragments.mine;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomGridView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.MineGradleTipsDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.adapter.mine.MineCommonUseAdapter;
import com.hz.wzsdk.ui.ui.adapter.mine.MineQuickTopAdapter;
import com.hz.wzsdk.ui.ui.fragments.MainHeaderFragment;
import com.lanmelor.FieldMarker;
import com.lanmelor.LintSuppress;
import com.lanmelor.MineFragmentView;
import com.lanmelor.MinePresenter2;

import java.util.List;

/**
 * Implements MineFragmentView so the presenter can hand results back through the onMine… and
 * showPoint callbacks below.
 */
public class MineFragment extends MainHeaderFragment implements MineFragmentView {


    /**
     * Every load call goes through this presenter: getData makes three of them, and
     * onSupportVisible makes one.
     */
    @FieldMarker
    private MinePresenter2 mPresenter;

    private ImageView mIvAvatar;
    private ColourTextView mCtvUserName;
    private ColourTextView mCtvUserId;
    private ColourTextView mCtvLine;
    private ColourTextView mCtvMasterId;

    private ImageView mIvSetting;
    private RelativeLayout mRlMessage;
    private ImageView mIvMessageDot;
    private TextView mTvCashExchange;
    private ColourTextView mCtvCash;
    private TextView mTvGoldExchange;
    private ColourTextView mCtvGold;
    private SwipeRefreshLayout mRefreshLayout;
    private FrameLayout ad;

    private RecyclerView mRvQuickTop;

    private ImageView mIvQuickMid;

    private CustomGridView mCgvQuickBottom;
    private LinearLayout mLlQuickBottom;
    private ImageView mIvCheckPending;

    private LinearLayout mLlMineGradle;
    private TextView mTvMineGradleName;
    private ImageView mIvMineGradleTips;
    private MineCommonUseAdapter mMineCommonUseAdapter;
    /**
     * Holds the first banner entry and stays null until a non-empty banner result arrives, so the
     * click handler checks for null. A later empty result hides the image but keeps the previous
     * entry.
     */
    private FuncInletListBean.FuncInletBean mMineBanner;

    private MineQuickTopAdapter mTopAdapter;

    /**
     * Both the pull-to-refresh listener and the bind-success callback use this to reload
     * everything through getData.
     */
    public static void reloadMineData(MineFragment fragment) {
        fragment.getData();
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean hasSpace() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        // The spinner this starts is stopped only in onMinePageDataResult or onMinePageError, not
        // in the banner or info callbacks.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadMineData(MineFragment.this);
            }
        });

        // Each tap on a top shortcut records a throttled click stat with the item's title, then
        // launches the item by its func type, opt and param.
        mTopAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {

            @Override
            public void onItemClick(View view, FuncInletListBean.FuncInletBean data, int position) {
                //我的页面上方几个图标点击事件
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MY_BAR_CLICK.key, data.getTitle());

                QuickManager.INSTANCE.start(getActivity(), data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
            }
        });
        mMineCommonUseAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<FuncInletListBean.FuncInletBean>() {

            @Override
            public void onItemClick(View view, FuncInletListBean.FuncInletBean data, int position) {
                //常用功能列表item的点击事件
                DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MY_BAR_MORE_CLICK.key, data.getTitle());

                QuickManager.INSTANCE.start(getActivity(), data.getFuncType(), data.getFuncOpt(), data.getFuncParam());
            }
        });
        // These views share onClick, which dispatches by view id.
        mIvSetting.setOnClickListener(this);
        mRlMessage.setOnClickListener(this);
        mTvCashExchange.setOnClickListener(this);
        mTvGoldExchange.setOnClickListener(this);
        mIvQuickMid.setOnClickListener(this);
        mIvAvatar.setOnClickListener(this);
    }

    /**
     * Each request is answered by its own callback, so none of the sections waits for another to
     * arrive.
     */
    private void getData() {
        mPresenter.loadAll();
        mPresenter.loadBanner();
        mPresenter.loadMineInfo();
        loadAd();
    }

    @LintSuppress("WrongConstant")
    @Override
    public void initView() {
        super.initView();
        mIvAvatar = findChildViewById(R.id.iv_avatar);
        mCtvUserName = findChildViewById(R.id.ctv_username);
        mCtvUserId = findChildViewById(R.id.ctv_uid);
        mCtvLine = findChildViewById(R.id.ctv_line);
        mCtvMasterId = findChildViewById(R.id.ctv_master_id);

        mIvSetting = findChildViewById(R.id.iv_setting);
        mRlMessage = findChildViewById(R.id.rl_message);
        mIvMessageDot = findChildViewById(R.id.iv_message_dot);
        mTvCashExchange = findChildViewById(R.id.tv_cash_exchange);
        mCtvCash = findChildViewById(R.id.ctv_cash);
        mTvGoldExchange = findChildViewById(R.id.tv_gold_exchange);
        mCtvGold = findChildViewById(R.id.ctv_gold);

        mRvQuickTop = findChildViewById(R.id.rv_quick_top);

        mIvQuickMid = findChildViewById(R.id.iv_quick_mid);

        mCgvQuickBottom = findChildViewById(R.id.cgv_quick_bottom);
        // The adapter is created here because initListener later attaches its click listener.
        mMineCommonUseAdapter = new MineCommonUseAdapter(getActivity());
        mCgvQuickBottom.setAdapter(mMineCommonUseAdapter);

        mLlQuickBottom = findChildViewById(R.id.ll_quick_bottom);
        mIvCheckPending = findChildViewById(R.id.iv_check_pending);

        mRefreshLayout = findChildViewById(R.id.mine_swipe);
        ad = findChildViewById(R.id.mine_ad_container);
        mLlMineGradle = findViewById(R.id.ll_mine_gradle);
        mTvMineGradleName = findViewById(R.id.tv_mine_gradle_name);
        mIvMineGradleTips = findViewById(R.id.iv_mine_gradle_tips);

        mTopAdapter = new MineQuickTopAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvQuickTop.setLayoutManager(linearLayoutManager);
        mRvQuickTop.setAdapter(mTopAdapter);
        // Spaces the top shortcuts so the row spans the list's full width.
        mRvQuickTop.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets no left offset, so gaps appear only between items.
                int index = parent.getChildPosition(view);
                if (index == 0) {
                    return;
                }
                // spread the remaining width evenly between the items
                int rVWidth = parent.getWidth();
                int itemWidth = view.getLayoutParams().width;
                int itemCount = parent.getAdapter().getItemCount();
                // Example: list width 1000, item width 180, 5 items gives (1000 - 900) / 4 = 25 px
                // before each of items 1 to 4. Only items after index 0 reach this line, so
                // itemCount is at least 2 and the divisor is never zero. Integer division drops
                // any remainder.
                int widthPadding = (rVWidth - (itemWidth * itemCount)) / (itemCount - 1);
                outRect.left = widthPadding;
            }
        });
    }

    @Override
    public void onMineInfoResult(MineInfo mineInfo) {
        // Only clears the loading and error state. The profile views are filled by updateMineInfo,
        // which runs from onMinePageDataResult and onEvent.
        hideLoading();
        // Both overloads are called because loading may have been shown with showLoading() after
        // binding or with showLoading(null) on first load.
        hideLoading(null);
        hideErrorView();
    }

    @Override
    public void showPoint(boolean show) {
        hideLoading();
        hideLoading(null);
        hideErrorView();
        // The dot follows the flag on every call, so a false result hides a dot left from an
        // earlier call.
        if (show) {
            mIvMessageDot.setVisibility(View.VISIBLE);
        } else {
            mIvMessageDot.setVisibility(View.GONE);
        }

    }

    private void updateMineInfo(MineInfo mineInfo) {
        // A null profile leaves every view with its previous values.
        if (mineInfo == null) {
            return;
        }
        GlideUtils.with(mContext, mineInfo.getAvatar(), mIvAvatar, -1, R.drawable.ic_setting_avatar);
        mCtvUserName.setText(mineInfo.getUserName());
        mCtvUserId.setText(mineInfo.getUserId());
        // The master id and its separator line are shown or hidden together. An empty or null id
        // hides both.
        if (TextUtils.isEmpty(mineInfo.getMasterId())) {
            mCtvMasterId.setVisibility(View.GONE);
            mCtvLine.setVisibility(View.GONE);
        } else {
            mCtvMasterId.setVisibility(View.VISIBLE);
            mCtvLine.setVisibility(View.VISIBLE);
            mCtvMasterId.setText(mineInfo.getMasterId());
        }

        // The pending badge appears only for a positive check amount. Zero or a negative amount
        // hides it.
        if (mineInfo.getCheckAmount() > 0) {
            mIvCheckPending.setVisibility(View.VISIBLE);
        } else {
            mIvCheckPending.setVisibility(View.GONE);
        }

        mCtvCash.setText(String.valueOf(mineInfo.getAmount()));
        mCtvGold.setText(String.valueOf(mineInfo.getGold()));

        // A null level name hides the whole level row. The tips listener is attached again on each
        // update and captures that update's mineInfo, so the dialog shows the latest level
        // description.
        if (mineInfo.getUserLevelName() != null) {
            mLlMineGradle.setVisibility(View.VISIBLE);
            mTvMineGradleName.setText(mineInfo.getUserLevelName());
            mIvMineGradleTips.setOnClickListener(view -> {
                showGradleTipsDialog(mineInfo.getLevelDesc());
            });
        } else {
            mLlMineGradle.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMineBannerResult(FuncInletListBean.FuncInletBeanList funcInletBeanList) {
        hideLoading();
        hideLoading(null);
        hideErrorView();
        // Only the first banner entry is used. A null or empty list hides the banner image.
        if (funcInletBeanList == null || funcInletBeanList.getFuncList() == null || 0 == funcInletBeanList.getFuncList().size()) {
            mIvQuickMid.setVisibility(View.GONE);
        } else {
            mMineBanner = funcInletBeanList.getFuncList().get(0);
            mIvQuickMid.setVisibility(View.VISIBLE);
            GlideUtils.with(mContext, mMineBanner.getIconPath(), mIvQuickMid, (int) ResUtils.getDimens(R.dimen.dp_7), R.drawable.ic_default_icon_2);
        }
    }

    @Override
    public void onMinePageDataResult(MineInfo mineInfo, FuncInletListBean.FuncInletBeanList funcInletBeanList4Number, FuncInletListBean.FuncInletBeanList funcInletBeanList4Item) {
        hideLoading();
        hideLoading(null);
        hideErrorView();
        // Stops the pull-to-refresh spinner started by the refresh listener.
        mRefreshLayout.setRefreshing(false);

        updateMineInfo(mineInfo);

        // A null or empty list hides the whole common-function section, and the grid keeps its old
        // items.
        if (funcInletBeanList4Item == null || funcInletBeanList4Item.getFuncList() == null || 0 == funcInletBeanList4Item.getFuncList().size()) {
            mLlQuickBottom.setVisibility(View.GONE);
        } else {
            mLlQuickBottom.setVisibility(View.VISIBLE);
            List<FuncInletListBean.FuncInletBean> list4Item = funcInletBeanList4Item.getFuncList();
            mMineCommonUseAdapter.replaceAll(list4Item);
        }

        if (funcInletBeanList4Number == null || funcInletBeanList4Number.getFuncList() == null || 0 == funcInletBeanList4Number.getFuncList().size()) {
            mRvQuickTop.setVisibility(View.GONE);
        } else {
            mRvQuickTop.setVisibility(View.VISIBLE);
            List<FuncInletListBean.FuncInletBean> list4Number = funcInletBeanList4Number.getFuncList();
            // The top row is capped at five items. With 7 entries, only the first 5 are shown.
            // subList gives a view of the presenter's list rather than a copy.
            if (list4Number.size() > 5) {
                mTopAdapter.replaceAll(list4Number.subList(0, 5));
            } else {
                mTopAdapter.replaceAll(list4Number);
            }
        }
    }

    @Override
    public void onMinePageError() {
        hideLoading();
        hideLoading(null);
        // The error view replaces the page, and the spinner is stopped so a failed pull-to-refresh
        // can be tried again.
        showErrorView();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // An authorized user's avatar tap does nothing more. Otherwise the OPERATE_BIND_WECHAT
        // operation starts. On success the page shows loading and reloads everything, and on
        // failure the returned message is toasted. The other callbacks are left empty.
        if (id == R.id.iv_avatar) {
            if (LoginApi.getInstance().isAuth()) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_WECHAT", "", new QuickManager.QuickCallback() {
                @Override
                public void onSuccess(String operate) {
                    showLoading();
                    reloadMineData(MineFragment.this);
                }

                @Override
                public void onFail(String code, String msg) {
                    ToastUtils.toast(msg);
                }

                @Override
                public void onVideoPlayComplete() {

                }

                @Override
                public void onRewardStatus(boolean result) {

                }

                @Override
                public void onAdInfo(WzAdInfo adInfo) {

                }
            });
        }
        // These are separate ifs, but the view ids differ, so only one branch matches a click.
        if (id == R.id.iv_setting) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "SETTING");
        }
        if (id == R.id.rl_message) {
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.MESSAGE_SHOW.key, "");
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "MESSAGE_OFFICIAL_YI");
        }
        if (id == R.id.iv_quick_mid) {
            // Ignores taps until a banner result has set the entry.
            if (mMineBanner == null) {
                return;
            }
            QuickManager.INSTANCE.start(getActivity(), mMineBanner.getFuncType(), mMineBanner.getFuncOpt(), mMineBanner.getFuncParam());
        }
        if (id == R.id.tv_cash_exchange) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "WITHDRAWAL", "");
        }
        if (id == R.id.tv_gold_exchange) {
            // Records the gold page stat with the helper's mineEntry value before opening the
            // exchange.
            DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.GOLD_PAGE_SHOW.key
                    , DelayPutStatHelper.getInstance().mineEntry);
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "GOLD_EXCHANGE");
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Events of other types are handled only by the superclass.
        if (event instanceof MineInfo) {
            MineInfo mineInfo = (MineInfo) event;
            updateMineInfo(mineInfo);
        }
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The first load shows the page loader with a null argument, which the data callbacks
        // later clear with hideLoading(null).
        showLoading(null);
        getData();
    }

    private void loadAd() {
        // Fills the bottom container with the PageBottom placement. The flow is released in
        // onDestroy.
        QuickManager.INSTANCE.showRealTimeInfoFlow(_mActivity, ad, AdPlaceEnum.PageBottom.getKey(),
                1, null, 0, null);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onSupportVisible(boolean isResume) {
        super.onSupportVisible(isResume);
        // Only the profile is reloaded here, and only when isResume is false. The lists, the
        // banner and the ad are not refetched.
        if (!isResume) {
            mPresenter.loadMineInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the info flow started by loadAd.
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    //点击会员段位icon
    private void showGradleTipsDialog(String levelDesc) {
        // The dialog is built before the check but shown only while an activity is attached and
        // not finishing.
        AdDialog dialog = new MineGradleTipsDialog(_mActivity, levelDesc);
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog.show();
        }
    }

}
