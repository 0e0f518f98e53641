/*
 * Builds a dialog that cannot be cancelled, with a tip, an earning hint, an optional
 * contact-service button and one recommendation slot. The slot is chosen in initData by checks on
 * RiskControlManager flags. The no-withdraw flag hides the slot. Any of six ad or video limits
 * picks a random allowed tips entry. Otherwise the code picks a random recommended app, or falls
 * back to the first allowed tips entry. The chosen entry goes into enterConfig or recommendItem,
 * and the click handler from initViews reads these to launch an installed app or open a page
 * through QuickManager.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.HzLogger;
import com.lanmelor.RecommendManager;
import com.lanmelor.RiskControlManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdToastDialog extends AdDialog {

    /**
     * 风控显示方式: 1 时显示全部赚钱方式，否则只显示看广告赚钱
     */
    public int riskShowType;
    /**
     * When false, the contact-service view is made INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    public boolean isShowBtn;
    public AdTipsBean tipsBean;

    public TextView tipsView;
    public TextView earnTypeView;
    public View lineView;
    public ImageView contactServiceView;
    public RelativeLayout recommendLayout;
    public ImageView appIconView;
    public TextView appNameView;
    public TextView makeMoneyView;

    /**
     * Each initData pass sets at most one of these two fields. The make-money click checks
     * enterConfig first.
     */
    public RecommendNodesBean.ListBean recommendItem;
    public AdTipsBean.EnterConfigBean enterConfig;

    /**
     * The back key and outside touches are disabled, and the window is requested at the centre
     * with 0.85 as the width argument.
     */
    public AdToastDialog(Activity activity, AdTipsBean tipsBean, int riskShowType, boolean isShowBtn) {
        super(activity);
        this.tipsBean = tipsBean;
        this.riskShowType = riskShowType;
        this.isShowBtn = isShowBtn;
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
        return R.layout.dialog_ad_toast;
    }

    @Override
    public void initViews() {
        // makeMoneyView is only assigned in initData, so this relies on initData having run before
        // initViews.
        makeMoneyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The dialog is dismissed before navigating. If the recommended item has an empty
                // package name, the click only closes the dialog.
                dismiss();

                if (enterConfig != null) {
                    openEnterConfig(enterConfig);
                } else if (recommendItem != null) {

                    String packageNameRecommend = recommendItem.getPackageName();
                    if (!TextUtils.isEmpty(packageNameRecommend)) {
                        if (AppUtils.isInstallApp(packageNameRecommend)) {
                            AppUtils.launchApp(packageNameRecommend);
                        } else {
                            // The numeric appId is turned into a string by concatenation for the
                            // product detail page.
                            QuickManager.INSTANCE.startWz(activityRef.get(), "PRODUCT_DETAIL", "" + recommendItem.getAppId());
                        }
                    }
                } else {
                    // Reached only when neither field was set, for example when a click comes
                    // before any slot was chosen.
                    ToastUtils.toast("数据异常，请重试");
                }

            }
        });
        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // 打开联系客服
                ContactServiceManager.getInstance().openDefaultService();

                // 联系客服计数上报 风控弹窗(进入 [链接地址])
                DelayPutStatHelper.getInstance().putThrottled(
                        "Group_EnterCustomerService",
                        "风控弹窗(进入 [链接地址])");
            }
        });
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
        tipsView = findViewById(R.id.tv_tips);
        earnTypeView = findViewById(R.id.tv_earn_type);
        lineView = findViewById(R.id.line);
        contactServiceView = findViewById(R.id.tv_contact_service);
        recommendLayout = findViewById(R.id.rl_recommend_risk);
        // These three views are searched inside the recommendation layout, not across the whole
        // dialog.
        appIconView = recommendLayout.findViewById(R.id.iv_app_logo);
        appNameView = recommendLayout.findViewById(R.id.tv_app_name);
        makeMoneyView = recommendLayout.findViewById(R.id.tv_make_money);


        if (tipsBean != null) {
            if (!TextUtils.isEmpty(tipsBean.getTipWord())) {
                tipsView.setText(tipsBean.getTipWord());
            }
        }
        // Value 1 gets the wording for all earning methods. Any other value, including 0, gets the
        // ad-only wording.
        if (riskShowType == 1) {
            earnTypeView.setText("您可继续通过以下方式赚钱");
        } else {
            earnTypeView.setText("您可通过以下软件继续看广告赚钱");
        }

        if (isShowBtn) {
            contactServiceView.setVisibility(View.VISIBLE);
        } else {
            contactServiceView.setVisibility(View.INVISIBLE);
        }
        // The checks run in order: the no-withdraw flag wins over the six limit checks, and those
        // win over the recommendation list.
        if (RiskControlManager.getInstance().hasNoWithdrawFlag()) {
            lineView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        } else if (RiskControlManager.getInstance().isAppInOtherAdBlocked()
                || RiskControlManager.getInstance().hasNoInterstitialVideoFlag()
                || RiskControlManager.getInstance().isPlatformDayVideoLimited()
                || RiskControlManager.getInstance().isPlatformLifeVideoLimited()
                || RiskControlManager.getInstance().checkPlatformLifeEcpmLimit()
                || RiskControlManager.getInstance().isPlatformDayEcpmLimitReached()
        ) {
            if (tipsBean != null) {
                if (tipsBean.getList() != null && !tipsBean.getList().isEmpty()) {
                    List<AdTipsBean.EnterConfigBean> enterConfigList = new ArrayList<>();
                    for (int i = 0; i < tipsBean.getList().size(); i++) {
                        AdTipsBean.EnterConfigBean enterConfigBean = tipsBean.getList().get(i);
                        // Entries with an empty funcOpt are skipped. The rest are kept only if
                        // funcOpt is not blocked. This branch filters by funcOpt, while
                        // showFirstValidEnter filters by appId.
                        if (!TextUtils.isEmpty(enterConfigBean.getFuncOpt())) {
                            if (!RiskControlManager.getInstance().isItemBlocked(enterConfigBean.getFuncOpt())) {
                                enterConfigList.add(enterConfigBean);
                            }
                        }
                    }
                    if (enterConfigList.size() > 0) {
                        lineView.setVisibility(View.VISIBLE);
                        recommendLayout.setVisibility(View.VISIBLE);
                        // The pick is random and uniform. With 3 surviving entries, nextInt(3)
                        // gives index 0, 1 or 2. The icon is loaded with a 7dp corner value.
                        enterConfig = enterConfigList.get(new Random().nextInt(enterConfigList.size()));
                        GlideUtils.with(activityRef.get(), enterConfig.getIconPath(), appIconView, ScreenUtils.dp2px(getContext(), 7));
                        appNameView.setText(enterConfig.getTitle());
                    } else {
                        // When no entry survives, or the tips list is empty or null, both the
                        // divider and the slot are hidden.
                        lineView.setVisibility(View.GONE);
                        recommendLayout.setVisibility(View.GONE);
                    }
                } else {
                    lineView.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.GONE);
                }

            } else {
                lineView.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
            }


        } else {
            RecommendNodesCfgBean recommendNodesCfgBean = RecommendManager.getInstance().config;
            if (recommendNodesCfgBean != null && recommendNodesCfgBean.getPopupMaxClickNum() > 0) {

                int maxClickNum = recommendNodesCfgBean.getPopupMaxClickNum();
                int clickNum = recommendNodesCfgBean.getClickNum();
                int todayClickNum = TodaySpUtils.getInt("clickPopopDownload", 0);
                // As in the limit check of the other dialog, either count reaching the positive
                // maximum triggers this. Here the code falls back to the first allowed tips entry
                // instead of leaving the slot unset.
                if (clickNum >= maxClickNum || todayClickNum >= maxClickNum) {
                    HzLogger.debug("单日推荐点击数大于最大点击上限");
                    showFirstValidEnter();
                    return;
                }

            }
            RecommendNodesBean recommendNodesBean = RecommendManager.getInstance().recommendList;
            if (recommendNodesBean != null && recommendNodesBean.getList() != null && recommendNodesBean.getList().size() > 0) {

                lineView.setVisibility(View.VISIBLE);
                recommendLayout.setVisibility(View.VISIBLE);
                List<RecommendNodesBean.ListBean> recommendList = recommendNodesBean.getList();
                // Any item can be picked, with no installed-package check. With 5 items,
                // nextInt(5) gives 0 to 4.
                recommendItem = recommendList.get(new Random().nextInt(recommendList.size()));
                GlideUtils.with(activityRef.get(), recommendItem.getAppIcon(), appIconView, ScreenUtils.dp2px(getContext(), 7));
                appNameView.setText(recommendItem.getAppName());
            } else {
                showFirstValidEnter();
            }
        }
    }

    /**
     * A non-empty package name means the app is launched if installed, or its product detail page
     * is opened by appId. An empty package name routes by funcOpt and funcParam instead.
     */
    public final void openEnterConfig(AdTipsBean.EnterConfigBean enterConfig) {
        String packageName = enterConfig.getAppPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            if (AppUtils.isInstallApp(packageName)) {
                AppUtils.launchApp(packageName);
            } else {
                QuickManager.INSTANCE.startWz(activityRef.get(), "PRODUCT_DETAIL", enterConfig.getAppId());
            }
        } else {
            QuickManager.INSTANCE.startWz(activityRef.get(), enterConfig.getFuncOpt(), enterConfig.getFuncParam());
        }

    }

    /**
     * Unlike the risk branch, this keeps entries with a non-empty appId that is not blocked and
     * takes the first, not a random one. For example, with entries A (empty appId), B (blocked)
     * and C, C is shown. It sets enterConfig but never clears recommendItem.
     */
    public final void showFirstValidEnter() {
        if (tipsBean != null) {
            if (tipsBean.getList() != null && !tipsBean.getList().isEmpty()) {
                List<AdTipsBean.EnterConfigBean> enterConfigList = new ArrayList<>();
                for (int i = 0; i < tipsBean.getList().size(); i++) {
                    AdTipsBean.EnterConfigBean enterConfigBean = tipsBean.getList().get(i);
                    if (!TextUtils.isEmpty(enterConfigBean.getAppId())) {
                        if (!RiskControlManager.getInstance().isItemBlocked(enterConfigBean.getAppId())) {
                            enterConfigList.add(enterConfigBean);
                        }
                    }
                }
                if (enterConfigList.size() > 0) {
                    lineView.setVisibility(View.VISIBLE);
                    recommendLayout.setVisibility(View.VISIBLE);
                    enterConfig = enterConfigList.get(0);
                    GlideUtils.with(activityRef.get(), enterConfig.getIconPath(), appIconView, ScreenUtils.dp2px(getContext(), 7));
                    appNameView.setText(enterConfig.getTitle());
                } else {
                    lineView.setVisibility(View.GONE);
                    recommendLayout.setVisibility(View.GONE);
                }
            } else {
                lineView.setVisibility(View.GONE);
                recommendLayout.setVisibility(View.GONE);
            }

        } else {
            lineView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }
    }
}
