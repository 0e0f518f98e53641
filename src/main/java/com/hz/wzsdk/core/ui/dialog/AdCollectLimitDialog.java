/*
 * Builds a dialog that cannot be cancelled, with a title from the tips bean, a banner ad and a
 * tips line about the daily reset. The tips wording depends on whether errorCode is "204". When it
 * is not, the wording also depends on the product type of the first recommended item that
 * PackageMatcher does not match against this context. When the recommendation click cap is
 * reached, setup stops after the banner request, so the tips text and the recommended nodes view
 * stay as the layout defines them.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.ui.view.RecommendedNodesView;
import com.lanmelor.HzLogger;
import com.lanmelor.PackageMatcher;
import com.lanmelor.RecommendManager;

public class AdCollectLimitDialog extends AdDialog {

    public AdTipsBean tipsBean;

    public TextView titleView;
    public TextView tipsView;
    public RecommendedNodesView recommendedNodesView;
    public RoundFrameLayout bannerLayout;
    public Activity activity;


    public String errorCode;

    /**
     * The back key and touches outside the dialog do not close it, so the user has to act on the
     * dialog itself. The window is requested at the centre with 0.85 as the width argument.
     */
    public AdCollectLimitDialog(Activity activity, String errorCode, AdTipsBean tipsBean) {
        super(activity);
        this.errorCode = errorCode;
        this.tipsBean = tipsBean;
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowGravityAndWidth(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_ad_collect_limit;
    }

    @Override
    public void initViews() {
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public void initData() {
        // Views are looked up here rather than in initViews, which is empty, so every view used
        // below is available from this point on.
        titleView = findViewById(R.id.tv_title);
        tipsView = findViewById(R.id.tv_tips);
        recommendedNodesView = findViewById(R.id.rnv_nodes);
        bannerLayout = findViewById(R.id.bannerLayout);
        if (tipsBean != null) {
            if (!TextUtils.isEmpty(tipsBean.getTipWord())) {
                titleView.setText(tipsBean.getTipWord());
            }
        }
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);

        RecommendNodesCfgBean recommendNodesCfgBean = RecommendManager.getInstance().config;

        // The cap applies only when the popup maximum is positive. Either the configured click
        // count or today's stored count can trigger it. For example, with maximum 3, clickNum 1
        // and a stored count of 3, setup returns here.
        if (recommendNodesCfgBean != null && recommendNodesCfgBean.getPopupMaxClickNum() > 0) {

            int maxClickNum = recommendNodesCfgBean.getPopupMaxClickNum();
            int clickNum = recommendNodesCfgBean.getClickNum();
            int todayClickNum = TodaySpUtils.getInt("clickPopopDownload", 0);
            if (clickNum >= maxClickNum || todayClickNum >= maxClickNum) {
                HzLogger.debug("单日推荐点击数大于最大点击上限");
                return;
            }

        }
        // A null or any other errorCode gets the general wording. Later steps may replace it.
        if ("204".equals(errorCode)) {
            tipsView.setText("您可以去其他产品继续争取名额，或于\n明日 00:00 重置后报名参与");
        } else {
            tipsView.setText("您可以去其他产品【看广告赚钱】或【做任务赚钱】，或于\n明日 00:00 重置后报名参与");
        }
        RecommendNodesBean recommendNodesBean = RecommendManager.getInstance().recommendList;
        if (recommendNodesBean != null && recommendNodesBean.getList() != null && recommendNodesBean.getList().size() > 0) {

            RecommendNodesBean.ListBean recommendItem = null;

            // Takes the first item whose package does not match this context, then stops. If every
            // item matches, recommendItem stays null and the default text is kept.
            for (RecommendNodesBean.ListBean item : recommendNodesBean.getList()) {
                if (!PackageMatcher.matchesPackage(item.getPackageName(), getContext())) {
                    recommendItem = item;
                    break;
                }
            }
            // For "204" the text set above is kept even when an item was found. Product type 2
            // gets the task wording, and any other type gets the ad wording.
            if (recommendItem != null&& !"204".equals(errorCode)) {

                if (recommendItem.getProductType() == 2) {
                    tipsView.setText("您可以去其他产品【做任务赚钱】，或于\n明日 00:00 重置后报名参与");
                } else {
                    tipsView.setText("您可以去其他产品【看广告赚钱】，或于\n明日 00:00 重置后报名参与");
                }

            }
            // Shown whenever the list is non-empty, including when no item was picked above.
            recommendedNodesView.setVisibility(View.VISIBLE);

        }
    }
}
