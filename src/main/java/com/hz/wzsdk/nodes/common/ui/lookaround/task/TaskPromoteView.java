/*
 * Builds a task promotion panel: a titled list of promoted items, an empty state, a tip line, two
 * buttons that open a fuller list, and a banner ad row. Both constructors inflate
 * layout_task_promote into the view itself and then call initViews. initViews finds the child
 * views, sets up the list, starts the banner load and attaches the click listeners, in that order.
 * Callers fill the panel through bindData, while the ad callbacks alone set whether the ad row is
 * visible. The context must be an Activity, since it is cast to one for both the adapter and the
 * banner.
 */
package com.hz.wzsdk.nodes.common.ui.lookaround.task;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.nodes.common.R;
import com.hz.wzsdk.nodes.common.ui.lookaround.PromoteListAdapter;
import com.hz.wzsdk.nodes.common.ui.lookaround.entity.PromoteBean;
import com.lanmelor.AdCallback3;
import com.lanmelor.HzLogger;
import com.lanmelor.JumpStatHelper;

import java.util.List;

public class TaskPromoteView extends LinearLayout {

    public Context context;

    public TextView moreText;
    public TextView tipsText;

    public RecyclerView recyclerView;
    public PromoteListAdapter promoteAdapter;

    public LinearLayout emptyView;
    public TextView titleText;
    public ShapeTextView lookMoreButton;

    public LinearLayout adLayout;
    public FrameLayout adContainer;

    /**
     * Delegates with null attributes, so creation from code and from XML share one setup path.
     */
    public TaskPromoteView(Context context) {
        this(context, null);
    }

    public TaskPromoteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_task_promote, this);
        initViews();
    }

    /**
     * Static accessor the banner callbacks use to reach the ad row of the enclosing view.
     */
    public static LinearLayout getAdLayout(TaskPromoteView view) {
        return view.adLayout;
    }

    public void bindData(List<PromoteBean> data, String title) {
        // A null or empty title leaves the title already on screen in place.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        // Null or empty data shows the empty view and hides the list without clearing the adapter,
        // so earlier rows remain but stay hidden.
        if (data == null || data.size() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            promoteAdapter.replaceAll(data);
        }
    }


    /**
     * Shows a banner in the ad container; the ad row is hidden when the banner fails or closes.
     */
    public final void loadBannerAd() {
        // Only onAdLoaded makes the ad row visible; the request uses the third banner id from
        // AdConfig and the page-center place key.
        QuickManager.INSTANCE.showPlaceIdBannerAd((Activity) context, adContainer, AdConfig.mAdConfigBean.getBannerID3(), AdPlaceEnum.PageCenter.getKey(), 0, new AdCallback3() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShown(WzAdInfo wzAdInfo) {
                HzLogger.logDebug("aaaaaa", "onAdShown");
            }

            @Override
            public void onAdLoadFailed(WZAdError adError) {
                getAdLayout(TaskPromoteView.this).setVisibility(GONE);
            }

            @Override
            public void onAdLoaded() {
                getAdLayout(TaskPromoteView.this).setVisibility(VISIBLE);
            }

            @Override
            public void onAdReward(long rewardCash) {
            }

            @Override
            public void onAdProgress(long rewardCash) {
            }

            @Override
            public void onAdClosed() {
                getAdLayout(TaskPromoteView.this).setVisibility(GONE);
            }

            @Override
            public void onAdShowFailed(WZAdError adError) {
                getAdLayout(TaskPromoteView.this).setVisibility(GONE);
            }

            @Override
            public void onAdStart() {
            }

        });
    }

    public final void initViews() {
        moreText = findViewById(R.id.tv_more);
        tipsText = findViewById(R.id.tv_tips);
        recyclerView = findViewById(R.id.recycler);
        lookMoreButton = findViewById(R.id.tv_look_more);
        emptyView = findViewById(R.id.ll_empty);
        titleText = findViewById(R.id.tv_title);

        // The two highlighted words are wrapped in font tags, so Html.fromHtml renders them in a
        // separate colour inside the tip sentence.
        String openText = "<font color=\"#FF304E\">“秒开”</font>";
        String downloadText = "<font color=\"#FF304E\">“下载”</font>";

        tipsText.setText(Html.fromHtml("点击" + openText + "按钮快捷做任务赚钱，或者点击" + downloadText + "按钮下载APP做更多任务赚钱"));
        // adLayout and adContainer must be assigned before loadBannerAd below, because the banner
        // is drawn into adContainer and its callbacks toggle adLayout.
        adLayout = findViewById(R.id.ll_ad);
        adContainer = findViewById(R.id.ad_container);

        // The adapter is tagged with the same jump source string that the click handlers report.
        promoteAdapter = new PromoteListAdapter((Activity) getContext(), "STAR_JUMP_TASK");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(promoteAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        loadBannerAd();
        // Listeners come last because setClickListeners attaches to promoteAdapter, which would
        // still be null before the lines above.
        setClickListeners();
    }

    public final void setClickListeners() {
        promoteAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<PromoteBean>() {
            @Override
            public void onItemClick(View view, PromoteBean data, int position) {
                // Product type 0 opens the product detail page by app id; parseInt needs
                // appVersionCode to be a decimal integer, otherwise NumberFormatException is
                // thrown after the page is started but before the jump is reported.
                if (data.getProductType() == 0) {
                    QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", String.valueOf(data.getAppId()));
                    JumpStatHelper.getInstance().reportJump(data.getAppId(), Integer.parseInt(data.getAppVersionCode()), data.getAppVersionName(), data.getPackageName(), 2, "STAR_JUMP_TASK", 1);
                } else {
                    // Any other product type opens its funcOpt target, then logs play info and a
                    // jump with empty app fields.
                    QuickManager.INSTANCE.startWithAndroid(getContext(), data.getFuncOpt());
                    DataApi.getInstance().reportPlayInfo(1, "", 0, "", data.getFuncOpt(), data.getFuncIcon(), data.getFuncName(), 0);
                    JumpStatHelper.getInstance().reportJump(0, 0, "", "", 2, "STAR_JUMP_TASK", 2);
                }
            }
        });

        moreText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped, so one press opens the more list only once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(getContext(), "LOOK_AROUND_MORE_LIST", "2");
                JumpStatHelper.getInstance().reportJump(0, 0, "", "", 2, "STAR_JUMP_TASK", 2);
            }
        });

        lookMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Same action as moreText: opens the more list with argument "2" and reports the
                // same jump.
                QuickManager.INSTANCE.startWithAndroid(getContext(), "LOOK_AROUND_MORE_LIST", "2");
                JumpStatHelper.getInstance().reportJump(0, 0, "", "", 2, "STAR_JUMP_TASK", 2);
            }
        });
    }
}
