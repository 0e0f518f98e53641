/*
 * Shows one topic's header (image, title, description) and a paged list of its items. The topic id
 * comes from the "params" argument, and each page is fetched through the presenter on a serial
 * background task. Results arrive in topicDetailResult, which replaces the list on page 1 and
 * appends on later pages; errors arrive in onError. ContentConfig.getWz_sdk_type() picks one of
 * two layouts. Type 2 uses the toolbar and a floating share card, while any other type uses the
 * back and share buttons drawn over the header image. initListener and wzsdkAdapter branch on the
 * same test and must stay in step. Tapping an item records a placement stat, then opens that app's
 * product detail.
 */
package com.hz.wzsdk.ui.ui.fragments.topic;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.topic.TopicDetailsListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;
import com.hz.wzsdk.ui.ui.adapter.topic.TopicDetailsAdapter;
import com.hz.wzsdk.ui.ui.fragments.libaray.BaseRcvPagingFragment;
import com.lanmelor.AdUserConfig;
import com.lanmelor.FieldMarker;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;
import com.lanmelor.TopicDetailPresenter;
import com.lanmelor.TopicDetailView;

public class TopicDetailsFragment extends BaseRcvPagingFragment<TopicDetailsListBean.TopicDetailsBean> implements TopicDetailView {

    private static final String TOPIC_ID = "topicId";

    @FieldMarker
    private TopicDetailPresenter mPresenter;
    /**
     * Parsed again from the arguments on every getData call, including refreshes and load-more.
     */
    private int topicId;

    private ImageView ivTop;
    private ImageView ivBack;
    private ImageView ivShare;
    private ImageView ivFloatShare;
    private ColourTextView ctvTitle;
    private TextView tvBrief;
    private CardView cvFloatHead;
    private RelativeLayout rlTitle;
    private RelativeLayout rlTop;
    private FrameLayout llHide;
    private CustomToolBar toolBar;

    @Override
    public void getData() {
        // A missing or empty "params" pops the page and starts no load. Otherwise Integer.valueOf
        // parses it, e.g. "12" gives topic 12, and non-numeric text throws NumberFormatException.
        String params = getSupportArguments().getString("params");
        if (TextUtils.isEmpty(params)) {
            pop();
        } else {
            topicId = Integer.valueOf(params);
            //在后台线程加载专题详情
            TaskExecutor2.getInstance().executeSerialIo(new Task() {
                @Override
                public void work(Object... objects) {
                    // Requests 20 items for the base class's current page value.
                    mPresenter.loadTopic(20, page, topicId);
                }
            });
        }
    }

    @Override
    public void hideLoadEtcView() {
        // Clears the base class's indicators, the empty view placed inside llHide, and both
        // loading indicators.
        super.hideLoadEtcView();
        hideEmptyView(llHide);
        hideLoading();
        hideLoading(null);
    }

    @Override
    public void initAdapter() {
        // onDestroy casts mAdapter back to TopicDetailsAdapter, so this must stay that type.
        mAdapter = new TopicDetailsAdapter(getActivity());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initLayoutManager() {
        defaultLibLayoutManager();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Non-2 types wire the header-image back and share buttons. Type 2 wires the toolbar back
        // and the floating share button. Both share paths start OPERATE_SHARE with an empty extra
        // and only react to success with a toast; failure, reward and ad callbacks do nothing.
        if (ContentConfig.getWz_sdk_type() != 2) {
            ivBack.setOnClickListener(v -> {
                pop();
            });
            ivShare.setOnClickListener(v -> {
                QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_SHARE", "", new QuickManager.QuickCallback() {
                    @Override
                    public void onSuccess(String extra) {
                        ToastUtils.toast("分享成功!");
                    }

                    @Override
                    public void onRewardStatus(boolean status) {

                    }

                    @Override
                    public void onAdInfo(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onFail(String code, String message) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            });
        } else {
            toolBar.setOnBackClickListener(v -> {
                pop();
            });
            ivFloatShare.setOnClickListener(v -> {
                QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_SHARE", "", new QuickManager.QuickCallback() {
                    @Override
                    public void onSuccess(String extra) {
                        ToastUtils.toast("分享成功!");
                    }

                    @Override
                    public void onRewardStatus(boolean status) {

                    }

                    @Override
                    public void onAdInfo(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onFail(String code, String message) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            });
        }
        mAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<TopicDetailsListBean.TopicDetailsBean>() {
            @Override
            public void onItemClick(View view, TopicDetailsListBean.TopicDetailsBean data, int position) {
                // The stat is recorded with the item's app id before navigation, then product
                // detail opens with that id as a string.
                PutStatHelper.getInstance().enterWithLoc(data.getAppId(), PutStatHelper.PutStatLocationEnumNew.LOC_HOME_SELECTED_SPECIALGO.index);
                QuickManager.INSTANCE.startWithAndroid(mContext, "PRODUCT_DETAIL", String.valueOf(data.getAppId()));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ivTop = (ImageView) findChildViewById(R.id.iv_top);
        ivBack = (ImageView) findChildViewById(R.id.iv_back);
        ivShare = (ImageView) findChildViewById(R.id.iv_share);
        ctvTitle = (ColourTextView) findChildViewById(R.id.ctv_title);
        tvBrief = (TextView) findChildViewById(R.id.tv_brief);
        cvFloatHead = (CardView) findChildViewById(R.id.cv_float_head);
        rlTitle = (RelativeLayout) findChildViewById(R.id.rl_title);
        rlTop = (RelativeLayout) findChildViewById(R.id.rl_top);
        ivFloatShare = (ImageView) findChildViewById(R.id.iv_float_share);
        toolBar = (CustomToolBar) findChildViewById(R.id.tool_bar);
        // Serves as the container that showEmptyView and hideEmptyView use on this page.
        llHide = (FrameLayout) findChildViewById(R.id.ll_hide);
    }

    @Override
    public int getChildLayoutId() {
        return R.layout.fragment_topic_details;
    }

    @Override
    public void onClick(View v) {
        // The two ifs are independent, not else-branches. The refresh and empty-view taps reload
        // only when a token exists. Without one, checkToken runs on the serial background executor
        // instead, and no reload starts here.
        int netTipsId = com.hz.wzsdk.common.R.id.tv_net_tips;
        if (v.getId() == netTipsId) {
            this.showNetTips();
        }
        if (v.getId() == com.hz.wzsdk.common.R.id.tv_refresh || v.getId() == com.hz.wzsdk.common.R.id.ll_empty) {
            if (TextUtils.isEmpty(AdUserConfig.getToken())) {
                TaskExecutor2.getInstance().executeSerialIo(new Runnable() {
                    @Override
                    public void run() {
                        checkToken();
                    }
                });
            } else {
                refreshLoading();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ads held by the adapter when the fragment is destroyed.
        if (mAdapter != null) {
            ((TopicDetailsAdapter)mAdapter).destroyAd();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.toast(message);
        // Toasts the message, clears all loading and empty indicators, then shows the error view.
        hideLoadEtcView();
        showErrorView(true);
    }

    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
    }
    /**
     * Reloads with the current page value; it does not reset page to 1.
     */
    public void refreshLoading() {
        showLoading();
        getData();
    }
    @Override
    public void topicDetailResult(TopicListBean.TopicBean topic, TopicDetailsListBean list, boolean isCache) {
        // A null topic or a null list shows the error view. Otherwise the header is refilled on
        // every result, later pages included.
        hideLoadEtcView();
        if (null == topic || null == list) {
            showErrorView(true);
        } else {
            GlideUtils.with(mContext, topic.getImgPath(), ivTop);
            ctvTitle.setText(topic.getTitle());
            tvBrief.setText(topic.getDescription());
            hideLoadEtcView();
            // On page 1, any pull-to-refresh is finished and the load-more state is reset. Then
            // the items are replaced. An empty first page shows the empty view only when the
            // adapter holds nothing, so an earlier list stays on screen.
            if (page == 1) {
                if (isPullRefresh) {//处于下拉刷新
                    isPullRefresh = false;
                    mRecycle.refreshComplete();
                }
                mRecycle.loadMoreReLoad();
                //更新，有数据
                if (null != list.getList() && list.getList().size() != 0) {
                    mAdapter.replaceAll(list.getList());
                } else {//无数据
                    if (mAdapter.getData()== null || mAdapter.getData().size() == 0) {
                        showEmptyView(llHide);
                    }
                }
            } else {
                // A cached or empty later page is treated as the end of the list. Only a fresh
                // page with items is appended.
                if (isCache || null == list.getList() || list.getList().size() == 0) {
                    mRecycle.hasNoMore();
                } else {
                    mAdapter.addAll(list.getList());
                    mRecycle.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void wzsdkAdapter() {
        super.wzsdkAdapter();
        // Non-2 types give the title bar a background. Type 2 shows the floating header card and
        // hides the header image and its buttons. INVISIBLE keeps their layout space, so rlTop is
        // shrunk to dp_76 instead. Type 2 also puts the topic-detail title on the toolbar.
        if (ContentConfig.getWz_sdk_type() != 2) {
            rlTitle.setBackground(getResources().getDrawable(R.drawable.shape_topic_top_bg));
        } else {
            cvFloatHead.setVisibility(View.VISIBLE);
            ivTop.setVisibility(View.INVISIBLE);
            ivBack.setVisibility(View.INVISIBLE);
            ivShare.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = rlTop.getLayoutParams();
            params.height = (int) ResUtils.getDimens(R.dimen.dp_76);
            rlTop.setLayoutParams(params);
            toolBar.setTitle(R.string.hzwz_text_topic_detail);
        }
    }
}
