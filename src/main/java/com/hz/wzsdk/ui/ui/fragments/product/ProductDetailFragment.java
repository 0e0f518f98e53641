/*
 * Shows the detail page for one app whose id arrives as the numeric "params" argument. initView
 * binds views and adapters, initData parses the id, and onFirstLoadRemoteData shows loading and
 * calls getData, which runs three presenter fetches on a serial IO task. The presenter answers
 * through the ProductDetailView callbacks getDetailInfo, onAlikeResult, onDynamicResult,
 * collectResult, shareConfigResult and showError, which fill or hide sections. mAppDetailBean
 * keeps the last detail result and is null-checked by the collect, share and description actions.
 * When the sdk type is not 2 a tall collapsing header is used and an offset listener restyles the
 * toolbar on collapse and expand; type 2 uses a short, fixed header.
 */
package com.hz.wzsdk.ui.ui.fragments.product;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.TextViewSpanUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.assets.ProductBean;
import com.hz.wzsdk.core.entity.assets.Tag;
import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.PhotoViewActivity;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.view.AppDownloadButton;
import com.hz.wzsdk.core.ui.view.TagListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.common.Reward;
import com.hz.wzsdk.ui.entity.earn.AppDetailBean;
import com.hz.wzsdk.ui.entity.product.ProductAlikeListBean;
import com.hz.wzsdk.ui.ui.adapter.product.ProductAlikeAdapter;
import com.hz.wzsdk.ui.ui.adapter.product.ProductDetailFivePicAdapter;
import com.hz.wzsdk.ui.ui.adapter.product.ProductDynamicAdapter;
import com.lanmelor.FieldMarker;
import com.lanmelor.LintSuppress;
import com.lanmelor.ProductDetailPresenter;
import com.lanmelor.ProductDetailView;
import com.lanmelor.Task;
import com.lanmelor.TaskRunner;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailFragment extends BaseCoreFragment implements ProductDetailView {

    private AppBarLayout mAppLayout;
    private CollapsingToolbarLayout mCtlBar;
    private Toolbar mToolbar;
    private ImageView mIvBack;
    private ImageView mIvKefu;
    private TextView mTvTitle;
    private ImageView mIvBig;
    private ImageView mIvAppIcon;
    private ColourTextView mCtvAppName;
    private TextView mTvTag1;
    private TextView mTvTag2;
    private TagListView mTlvTag;
    private ColourTextView mCtvDesc;
    private ColourTextView mCtvAmount;
    private ColourTextView mCtvScore;
    private ColourTextView mCtvHot;
    TagListView mTlvRewrads;
    private RecyclerView mRvFive;
    private ProductDetailFivePicAdapter mFivePicAdapter;
    private TextView mTvContent;
    private View mLayoutDynamic;
    private TextView mTvDynamicAll;
    private RecyclerView mRvDynamic;
    private ProductDynamicAdapter mDynamicAdapter;
    private View mLayoutAlike;
    private RecyclerView mRvAlike;
    private ProductAlikeAdapter mAlikeAdapter;
    private AppDownloadButton mAdbDown;
    private RelativeLayout mRlCollect;
    private ImageView mIvCollect;
    private TextView mTvCollect;
    private RelativeLayout mRlShare;
    private TextView mCollectReward;
    private MultipleTextView mMtvPlayTime;
    private MultipleTextView mMtvSignTimes;
    private MultipleTextView mMtvAmount;
    private MultipleTextView mMtvGold;
    private TextView mShareReward;
    private static int mLocId;
    @FieldMarker
    private ProductDetailPresenter mPresenter;
    /**
     * Last non-null detail result from getDetailInfo; null until the first one arrives, so click
     * handlers that read it return early or do nothing before then.
     */
    private AppDetailBean mAppDetailBean;
    /**
     * Stays 0 when the "params" argument is not numeric, and that 0 is still passed to every fetch
     * in getData.
     */
    private int mAppId;
    /**
     * Makes the download button get its app info only from the first detail result; later
     * refetches, such as after a collect, leave it untouched.
     */
    private boolean isFristGetData = true;

    /**
     * Turns raw AppBarLayout offsets into three coarse states and reports only transitions, so
     * subclasses do not restyle views on every scroll pixel.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts as IDLE, so the first offset of 0 at layout time does report EXPANDED.
         */
        public State currentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Offset 0 means fully expanded; an absolute offset reaching the total scroll range
            // means fully collapsed; anything in between is IDLE. With a scroll range of 300, an
            // offset of -300 gives COLLAPSED and -150 gives IDLE.
            if (verticalOffset == 0) {
                if (currentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                currentState = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (currentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                currentState = State.COLLAPSED;
            } else {
                if (currentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                currentState = State.IDLE;
            }
        }

        /**
         * Notifies listeners, if the state of App bar changes.
         *
         * @param appBarLayout The {@link AppBarLayout} which state has changed.
         * @param state        The new state of App bar.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
    /**
     * Starts as COLLAPSED, which lets the first EXPANDED report from the listener apply the
     * transparent, expanded toolbar look.
     */
    private AppBarStateChangeListener.State mState = AppBarStateChangeListener.State.COLLAPSED;
    /**
     * Starts true so the first contentMore call, made from getDetailInfo, flips it to false and
     * shows the description collapsed to two lines.
     */
    private boolean isExpandDescripe = true;

    /**
     * Every call flips the expand flag. Collapsed means two lines with an expand-all link in color
     * ff48; expanded means no line limit. toggleEllipsize then rebuilds the text for the new
     * state.
     */
    private void contentMore(String appBrif) {
        if (isExpandDescripe) {
            isExpandDescripe = false;
            mTvContent.setMaxLines(2);
        } else {
            isExpandDescripe = true;
            mTvContent.setMaxLines(Integer.MAX_VALUE);
        }
        TextViewSpanUtils.toggleEllipsize(getContext(),
                mTvContent,
                2,
                appBrif,
                ResUtils.getString(R.string.hzwz_text_expand_all),
                R.color.hzwz_color_ff48,
                isExpandDescripe);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    public void wzsdkAdapter() {
        super.wzsdkAdapter();
        CoordinatorLayout.LayoutParams mLayoutParams = (CoordinatorLayout.LayoutParams) mAppLayout.getLayoutParams();
        AppBarLayout.LayoutParams ctbLayoutParams = (AppBarLayout.LayoutParams) mCtlBar.getLayoutParams();
        CollapsingToolbarLayout.LayoutParams ivLayoutParams = (CollapsingToolbarLayout.LayoutParams) mIvBig.getLayoutParams();
        // Sdk type 2 gets a 39dp header with a white background and the dark back and service
        // icons, matching the collapsed style, because initListener attaches no offset listener in
        // that mode. Every other type gets a 227dp header that can collapse.
        if (ContentConfig.getWz_sdk_type() != 2) {
            mLayoutParams.height = (int) ResUtils.getDimens(R.dimen.dp_227);
            ctbLayoutParams.height = (int) ResUtils.getDimens(R.dimen.dp_227);
            ivLayoutParams.height = (int) ResUtils.getDimens(R.dimen.dp_227);
        } else {
            mLayoutParams.height = (int) ResUtils.getDimens(R.dimen.dp_39);
            ctbLayoutParams.height = (int) ResUtils.getDimens(R.dimen.dp_39);
            ivLayoutParams.height = (int) ResUtils.getDimens(R.dimen.dp_39);
            mIvBig.setBackgroundColor(ResUtils.getColor(R.color.hzwz_color_ffff));
            mIvBack.setBackground(ResUtils.getDrawable(R.drawable.ic_black_left_back));
            mIvKefu.setBackground(ResUtils.getDrawable(R.drawable.ic_detail_kefu));
        }
        // The edited params are set back on each view so the new heights take effect.
        mAppLayout.setLayoutParams(mLayoutParams);
        mCtlBar.setLayoutParams(ctbLayoutParams);
        mIvBig.setLayoutParams(ivLayoutParams);
    }


    @Override
    public void initData() {
        Bundle bundle = getSupportArguments();
        String param = bundle.getString("params");
        // A non-numeric or missing id leaves mAppId at 0.
        if (RegexUtils.isNumeric(param))
            mAppId = Integer.valueOf(param);
    }

    @Override
    public void initListener() {
        super.initListener();
        // The collapse listener exists only for the tall header, because the type-2 header has no
        // scroll range to react to.
        if (ContentConfig.getWz_sdk_type() != 2) {
            mAppLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state) {
                    // Entering COLLAPSED from any other saved state shows the dark icons and a
                    // white toolbar, puts the app name in the title (or a generic detail label
                    // before data arrives), and hides the big header image.
                    if (state == State.COLLAPSED && mState != State.COLLAPSED) {
                        mState = State.COLLAPSED;
                        mIvBack.setBackground(ResUtils.getDrawable(R.drawable.ic_black_left_back));
                        mIvKefu.setBackground(ResUtils.getDrawable(R.drawable.ic_detail_kefu));
                        if (mAppDetailBean==null)
                            mTvTitle.setText(ResUtils.getString(R.string.hzwz_text_product_detail));
                        else
                            mTvTitle.setText(mAppDetailBean.getAppName());
                        mToolbar.setBackgroundColor(ResUtils.getColor(R.color.hzwz_color_ffff));
                        mIvBig.setVisibility(View.INVISIBLE);
                    }
                    // Leaving COLLAPSED for EXPANDED or IDLE restores the light icons, an empty
                    // title, a transparent toolbar and the visible header image. The mState check
                    // keeps each branch from repeating while the bar stays on one side.
                    if (state != State.COLLAPSED && mState == State.COLLAPSED) {
                        mState = state;
                        mIvBack.setBackground(ResUtils.getDrawable(R.drawable.ic_detail_back));
                        mIvKefu.setBackground(ResUtils.getDrawable(R.drawable.ic_detail_kef2));
                        mTvTitle.setText("");
                        mToolbar.setBackgroundColor(ResUtils.getColor(R.color.hzwz_color_00ff));
                        mIvBig.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        // Opens the full-screen viewer on the tapped picture. The list passed is the bean's
        // brief-image list, which getDetailInfo guarantees is non-null and may have padded with
        // three empty entries.
        mFivePicAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String item, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images", (ArrayList<String>) mAppDetailBean.getAppBriefImgs());
                bundle.putInt("position", position);
                bundle.putInt("default", R.drawable.ic_default_icon_3);
                startActivity(new android.content.Intent(getContext(), PhotoViewActivity.class).putExtras(bundle));
            }
        });
        mAlikeAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(View view, ProductBean productBean, int position) {
                // Records the entry under the similar-product location before opening that app's
                // own detail page.
                PutStatHelper.getInstance().enterWithLoc(productBean.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_DETAILS_SIMILARPRODUCT.index);
                QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(productBean.getAppId()));
            }
        });
        // All six views route to onClick below, which dispatches on the view id.
        mIvBack.setOnClickListener(this);
        mIvKefu.setOnClickListener(this);
        mTvContent.setOnClickListener(this);
        mTvDynamicAll.setOnClickListener(this);
        mRlCollect.setOnClickListener(this);
        mRlShare.setOnClickListener(this);
    }

    @Override
    @LintSuppress("WrongConstant")
    public void initView() {
        // Every view is looked up here, so initView must run before wzsdkAdapter, initListener or
        // any result callback touches these fields.
        mAppLayout = (AppBarLayout) findViewById(R.id.aaa_bar_la);
        mCtlBar = (CollapsingToolbarLayout) findViewById(R.id.ctl_bar);
        mToolbar = (Toolbar) findViewById(R.id.tool_bar);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvKefu = (ImageView) findViewById(R.id.iv_kefu);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvBig = (ImageView) findViewById(R.id.iv_big);
        mIvAppIcon = (ImageView) findViewById(R.id.iv_detail_icon);
        mCtvAppName = (ColourTextView) findViewById(R.id.ctv_app_name);
        mTvTag1 = (TextView) findViewById(R.id.tv_tag1);
        mTvTag2 = (TextView) findViewById(R.id.tv_tag2);
        mTlvTag = (TagListView) findViewById(R.id.tlv_tags);
        mCtvDesc = (ColourTextView) findViewById(R.id.ctv_desc);
        mCtvAmount = (ColourTextView) findViewById(R.id.ctv_amount);
        mCtvScore = (ColourTextView) findViewById(R.id.ctv_score);
        mCtvHot = (ColourTextView) findViewById(R.id.ctv_hot);
        mTlvRewrads = (TagListView) findViewById(R.id.tlv_rewards);
        mRvFive = (RecyclerView) findViewById(R.id.rv_five);
        mFivePicAdapter = new ProductDetailFivePicAdapter();
        // Screenshot strip scrolls horizontally, with nested scrolling off so it does not fight
        // the collapsing app bar.
        mRvFive.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRvFive.setHasFixedSize(true);
        mRvFive.setNestedScrollingEnabled(false);
        mRvFive.setAdapter(mFivePicAdapter);
        mTvContent = (TextView) findViewById(R.id.app_detail_content);
        mMtvPlayTime = (MultipleTextView) findViewById(R.id.mtv_game_time);
        mMtvSignTimes = (MultipleTextView) findViewById(R.id.mtv_sign_times);
        mMtvAmount = (MultipleTextView) findViewById(R.id.mtv_amount);
        mMtvGold = (MultipleTextView) findViewById(R.id.mtv_gold);
        mLayoutDynamic = findViewById(R.id.layout_dynamic);
        mTvDynamicAll = (TextView) findViewById(R.id.tv_dunamic_all);
        mRvDynamic = (RecyclerView) findViewById(R.id.rv_dynamic);
        mDynamicAdapter = new ProductDynamicAdapter();
        mRvDynamic.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRvDynamic.setAdapter(mDynamicAdapter);
        mLayoutAlike = findViewById(R.id.layout_alike);
        mRvAlike = (RecyclerView) findViewById(R.id.rv_alike);
        mAlikeAdapter = new ProductAlikeAdapter();
        mRvAlike.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRvAlike.setAdapter(mAlikeAdapter);
        mAdbDown = (AppDownloadButton) findViewById(R.id.adb_product_down);
        mRlCollect = (RelativeLayout) findViewById(R.id.rl_collect);
        mIvCollect = (ImageView) findViewById(R.id.iv_collect);
        mTvCollect = (TextView) findViewById(R.id.tv_collect);
        mRlShare = (RelativeLayout) findViewById(R.id.rl_share);
        mCollectReward = (TextView) findViewById(R.id.tv_collect_reward);
        mShareReward = (TextView) findViewById(R.id.tv_share_reward);
        TextView mTvTitle3 = (TextView) findViewById(R.id.app_detail_sub_title_record3);
        TextView mTvTitle1 = (TextView) findViewById(R.id.tv_product_intro);
        TextView mTvTitle2 = (TextView) findViewById(R.id.app_detail_sub_title_record2);
        TextView mTvTitle4 = (TextView) findViewById(R.id.app_detail_sub_title_record4);
        // Section headings are drawn faux-bold through their Paint rather than with a bold
        // typeface.
        mTvTitle3.getPaint().setFakeBoldText(true);
        mTvTitle1.getPaint().setFakeBoldText(true);
        mTvTitle2.getPaint().setFakeBoldText(true);
        mTvTitle4.getPaint().setFakeBoldText(true);

    }

    /**
     * These static accessors expose the given fragment's fields; getData reaches the presenter and
     * id through getPresenter and getAppId.
     */
    public static AppBarStateChangeListener.State getState(ProductDetailFragment fragment) {
        return fragment.mState;
    }

    public static void setState(ProductDetailFragment fragment, AppBarStateChangeListener.State state) {
        fragment.mState = state;
    }

    @Override
    public void onSupportVisible(boolean isSupportVisible) {
        super.onSupportVisible(isSupportVisible);
        // The download button refreshes its status only when the fragment stops being visible.
        if (!isSupportVisible) {
            mAdbDown.refreshStatus();
        }
    }

    public static AppDetailBean getAppDetailBean(ProductDetailFragment fragment) {
        return fragment.mAppDetailBean;
    }

    public static ImageView getKefuView(ProductDetailFragment fragment) {
        return fragment.mIvKefu;
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading view is hidden again by getDetailInfo or showError.
        showLoading(null);
        getData();
    }

    public static TextView getTitleView(ProductDetailFragment fragment) {
        return fragment.mTvTitle;
    }

    public static Toolbar getToolbar(ProductDetailFragment fragment) {
        return fragment.mToolbar;
    }

    public static int getAppId(ProductDetailFragment fragment) {
        return fragment.mAppId;
    }

    public static ImageView getBigImageView(ProductDetailFragment fragment) {
        return fragment.mIvBig;
    }

    public static ProductDetailPresenter getPresenter(ProductDetailFragment fragment) {
        return fragment.mPresenter;
    }

    /**
     * The three requests run one after another on the serial IO queue: detail, similar apps, then
     * the dynamic ranking page 1 with size 10. Each one answers through its own view callback. The
     * method is called again after a successful collect to refresh everything.
     */
    public void getData() {
        TaskRunner.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... params) {
                ProductDetailFragment.getPresenter(ProductDetailFragment.this).fetchAppDetail(ProductDetailFragment.getAppId(ProductDetailFragment.this));
                ProductDetailFragment.getPresenter(ProductDetailFragment.this).fetchAlikeList(ProductDetailFragment.getAppId(ProductDetailFragment.this));
                // Requests the first page of up to 10 dynamic entries.
                ProductDetailFragment.getPresenter(ProductDetailFragment.this).fetchDynamicRank(ProductDetailFragment.getAppId(ProductDetailFragment.this), 1, 10);
            }
        });
    }

    public static ImageView getBackView(ProductDetailFragment fragment) {
        return fragment.mIvBack;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The branches are separate ifs, but each id matches at most one. Every branch except back
        // ignores fast repeated taps.
        if (id == R.id.iv_back) {
            pop();
        }
        if (id == R.id.iv_kefu) {
            if (ClickUtils.isFastDoubleClick(v))
                return;
            QuickManager.INSTANCE.startWithAndroid(getContext(), "CUSTOMER_SERVICE", "");
        }
        if (id == R.id.tv_dunamic_all) {
            if (ClickUtils.isFastDoubleClick(v))
                return;
            QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL_DYNAMIC", String.valueOf(mAppId));
        }
        if (id == R.id.app_detail_content) {
            if (ClickUtils.isFastDoubleClick(v))
                return;
            // Toggling the description needs the brief text, so nothing happens before detail data
            // has loaded.
            if (mAppDetailBean != null)
                contentMore(mAppDetailBean.getAppBrif());
        }
        if (id == R.id.rl_collect) {
            if (ClickUtils.isFastDoubleClick(v))
                return;
            if (mAppDetailBean == null)
                return;
            //参数：app名称
            DelayPutStatHelper.getInstance().putThrottled(
                    DelayPutStatHelper.DelayPutStatMnum.COLLECT_CLICK.key,
                    mAppDetailBean.getAppName()
            );
            // Sends 1 when the app is currently uncollected (status 0), and 2 otherwise.
            // collectResult shows the collected look only for action 1.
            int status = mAppDetailBean.getCollectStatus() == 0 ? 1 : 2;
            mPresenter.toggleCollect(status, mAppId);
        }
        if (id == R.id.rl_share) {
            if (ClickUtils.isFastDoubleClick(v))
                return;
            if (mAppDetailBean == null)
                return;
            //参数：app名称
            DelayPutStatHelper.getInstance().putThrottled(
                    DelayPutStatHelper.DelayPutStatMnum.SHARE_CLICK.key,
                    mAppDetailBean.getAppName()
            );
            // The share itself starts later in shareConfigResult, once the config arrives.
            mPresenter.fetchShareConfig(mAppDetailBean.getAppId());
        }
    }

    @Override
    public void onDynamicResult(DiscoverDynamicRankBean bean) {
        // A null result hides the whole dynamic section.
        if (bean == null) {
            mLayoutDynamic.setVisibility(View.GONE);
            return;
        }
        mLayoutDynamic.setVisibility(View.VISIBLE);
        // Shows at most the first five entries of the page. Ten entries would display items 0 to
        // 4, and the "all" link opens the full list.
        if (bean.getList().size() > 5) {
            mDynamicAdapter.replaceAll(bean.getList().subList(0, 5));
        } else {
            mDynamicAdapter.replaceAll(bean.getList());
        }
    }

    @Override
    public void onAlikeResult(ProductAlikeListBean bean) {
        // Null, a null list and an empty list all hide the similar-apps section.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            mLayoutAlike.setVisibility(View.GONE);
            return;
        }
        mLayoutAlike.setVisibility(View.VISIBLE);
        mAlikeAdapter.replaceAll(bean.getList());
    }

    @Override
    public void collectResult(int action, boolean isSuccess) {
        // A failed toggle changes nothing on screen.
        if (!isSuccess)
            return;
        // Refetches all data so mAppDetailBean picks up the new collect status, which the next
        // collect click reads.
        getData();
        if (action == 1) {
            mIvCollect.setBackground(ResUtils.getDrawable(R.drawable.ic_collected));
            mTvCollect.setTextColor(ResUtils.getColor(R.color.hzwz_color_ff48));
            ToastUtils.toast(R.string.hzwz_text_collect_success);
            // The bonus key joins the configured collect reward-points value and the app id with
            // "#"; it is passed to showTimerBonus together with 5.
            String key= ContentConfig.mBaseFinalBean.getRewardpoints().getCOLLECT()+"#"+mAppId;
            DialogApi.getInstance().showTimerBonus(_mActivity, new DialogApi.BonusCallback() {
                @Override
                public void onSkip() {

                }

                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onSuccess() {

                }
            }, 5,key);
        } else {
            // Any action other than 1 is shown as uncollected.
            mIvCollect.setBackground(ResUtils.getDrawable(R.drawable.ic_uncollect));
            mTvCollect.setTextColor(ResUtils.getColor(R.color.hzwz_color_1920));
            ToastUtils.toast(R.string.hzwz_text_uncollect_success);
        }
    }

    @Override
    public void showError(String msg) {
        // Both hideLoading variants are called, matching getDetailInfo.
        showEmptyView();
        ToastUtils.toast(msg);
        hideLoading();
        hideLoading(null);
    }

    @Override
    public void getDetailInfo(AppDetailBean bean) {
        // Loading and error views are cleared first, so a null bean shows only the error view.
        hideErrorView();
        hideLoading();
        hideLoading(null);
        if (bean == null) {
            showErrorView(true);
            return;
        }
        mAppDetailBean = bean;
        // The big header image is loaded only for the tall header. It uses the first header image,
        // or an empty URL when the list is missing or empty, with ic_default_icon_4 as the
        // fallback.
        if (ContentConfig.getWz_sdk_type() != 2) {
            String imgUrl = "";
            if (bean.getAppHeaderImgs() != null && bean.getAppHeaderImgs().size() > 0) {
                imgUrl = (String) bean.getAppHeaderImgs().get(0);
            }
            GlideUtils.with(getContext(),
                    imgUrl,
                    mIvBig,
                    0,
                    R.drawable.ic_default_icon_4);
        }
        // In type 2 there is no collapse listener, so the title is set directly here.
        if (ContentConfig.getWz_sdk_type() == 2) {
            mTvTitle.setText(bean.getAppName());
        }
        GlideUtils.with(getContext(), bean.getAppIcon(), mIvAppIcon, (int) ResUtils.getDimens(R.dimen.dp_13));
        mCtvAppName.setText(bean.getAppName());
        List<String> tagList = new ArrayList<>();
        if (bean.getTags() != null) {
            for (Tag tag : bean.getTags()) {
                tagList.add(tag.getName());
            }
        }
        mTlvTag.setData(tagList);
        // The score always reads "9.5" and does not come from the bean.
        mCtvScore.setText("9.5");
        mCtvAmount.setText(bean.getTotalShowRewardAmount());
        mCtvHot.setText(bean.getTotalPlayNum() + ResUtils.getString(R.string.hzwz_text_hot_earn));
        // A collect status of 0 is drawn as uncollected; any other value is drawn as collected.
        if (bean.getCollectStatus() == 0) {
            mIvCollect.setBackground(ResUtils.getDrawable(R.drawable.ic_uncollect));
            mTvCollect.setTextColor(ResUtils.getColor(R.color.hzwz_color_1920));
        } else {
            mIvCollect.setBackground(ResUtils.getDrawable(R.drawable.ic_collected));
            mTvCollect.setTextColor(ResUtils.getColor(R.color.hzwz_color_ff48));
        }

        // Rewards are shown as their description strings; the row is hidden when the list is null
        // or empty.
        if (bean.getRewards() != null && bean.getRewards().size() != 0) {
            mTlvRewrads.setVisibility(View.VISIBLE);
            List<String> dataList = new ArrayList<>();
            for (Reward reward : bean.getRewards()) {
                dataList.add(reward.getRewardDesc());
            }
            mTlvRewrads.setData(dataList);
        } else {
            mTlvRewrads.setVisibility(View.GONE);
        }
        // Ensures the brief-image list exists and, when empty, fills it with three empty URLs so
        // the strip shows three placeholder slots. This changes the bean's own list, which the
        // picture click later passes to the viewer.
        if (bean.getAppBriefImgs() == null)
            bean.setAppBriefImgs(new ArrayList<>());
        if (bean.getAppBriefImgs().size() == 0) {
            bean.getAppBriefImgs().add("");
            bean.getAppBriefImgs().add("");
            bean.getAppBriefImgs().add("");
        }
        mFivePicAdapter.replaceAll(bean.getAppBriefImgs());
        // Each detail result flips the description's expanded state through contentMore.
        contentMore(bean.getAppBrif());

        // Converts play time in milliseconds to a minutes string. For up to 60000 ms it drops the
        // sub-second part and rounds up: 45000 becomes "1", 60000 becomes "1", 500 becomes "0".
        // Above that, the integer division floors to whole minutes: 90500 first gives
        // ceil(90000/60000.0) = 2, then the override gives 60000/60000 = 1, so "1" is shown.
        long ms = bean.getMyPlayTime();
        long ms_min = ms % 1000;
        long ms_pre = ms - ms_min;
        int min = (int) Math.ceil(ms_pre / 60000.0);
        String showTime = String.valueOf(min);
        if (ms > 60 * 1000) {
            long ms1_min = ms % (60 * 1000);
            long ms1_pre = ms - ms1_min;
            int min1 = (int) Math.ceil(ms1_pre / (60 * 1000));
            showTime = String.valueOf(min1);
        }
        mMtvPlayTime.setContentText(showTime);
        mMtvSignTimes.setContentText(String.valueOf(bean.getMySignNum()));
        mMtvAmount.setContentText(bean.getMyShowRewardAmount());
        mMtvGold.setContentText(bean.getMyShowRewardGold());

        if (isFristGetData) {
            // A non-numeric version code is passed as 0. The current stat location is taken at
            // this moment.
            mAdbDown.setAppInfo(0,
                    mAppDetailBean.getAppId(),
                    mAppDetailBean.getPackageName(),
                    RegexUtils.isNumeric(mAppDetailBean.getAppVersionCode()) ? Integer.valueOf(mAppDetailBean.getAppVersionCode()) : 0,
                    mAppDetailBean.getAppName(),
                    mAppDetailBean.getAppIcon(),
                    mAppDetailBean.getAppDownUrl(),
                    PutStatHelper.getInstance().getCurrentLoc());
            isFristGetData = false;
        }
    }

    @Override
    public void shareConfigResult(ShareConfigBean bean) {
        // Without a config the share cannot start, so only a toast is shown.
        if (bean == null) {
            ToastUtils.toast("未获取到分享配置");
            return;
        }
        // Only a finished or cancelled share shows a toast; start and error are ignored.
        ShareManager.INSTANCE.share(getActivity(), ShareLoc.APP_DETAIL, bean, new HZShareListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult() {
                ToastUtils.toast("分享成功!");
            }

            @Override
            public void onError(String error) {

            }

            @Override
            public void onCancel() {
                ToastUtils.toast("分享取消");
            }
        });
    }
}
