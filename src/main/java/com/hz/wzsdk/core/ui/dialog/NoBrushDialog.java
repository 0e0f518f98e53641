/*
 * Shows a non-cancelable risk-notice dialog built from an AdTipsBean: the user's ID line, a tip,
 * and either the time the risk lifts or a prompt to contact support. initData finds the views and
 * fills them, then picks one of two recommendation areas: the shared recommended-nodes view, or a
 * single entry drawn at random from the bean's own list. initViews wires the click handlers to
 * those views, so the views must already be found when it runs. The randomly drawn entry is kept
 * in selectedConfig, and the make-money handler reads it later to decide what to launch.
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
import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.data.TodaySpUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.BlackManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.RecommendNodesBean;
import com.hz.wzsdk.core.entity.RecommendNodesCfgBean;
import com.hz.wzsdk.core.entity.dialog.AdTipsBean;
import com.hz.wzsdk.core.ui.view.RecommendedNodesView;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FlowPolicyManager;
import com.lanmelor.HzLogger;
import com.lanmelor.RecommendManager;
import com.lanmelor.UserManager;

import java.util.Random;

public class NoBrushDialog extends AdDialog {
    public AdTipsBean adTipsBean;
    public Activity activity;
    public TextView idText, tipsText, solutionText;
    public MultipleTextView tipsMultiText;
    public ImageView contactServiceView, closeView, appLogoView;
    public TextView appNameText, makeMoneyText;
    public RecommendedNodesView recommendedNodesView;
    public View recommendLayout;
    public RelativeLayout riskBrushLayout;

    /**
     * Assigned only in showRandomNode. It stays null while the recommended-nodes view is shown or
     * the bean's list is empty, and the make-money click then does nothing.
     */
    public AdTipsBean.EnterConfigBean selectedConfig;

    public NoBrushDialog(Activity context, AdTipsBean adTipsBean) {
        super(context);
        this.adTipsBean = adTipsBean;
        this.activity = context;

        // Back press and outside touches are both disabled, so the dialog closes only through
        // dismiss() in the handlers below.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setLayoutAttrs(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_no_brush;
    }

    @Override
    public void initViews() {
        // Every view used here is assigned in initData, so initData must have run first or these
        // calls hit null fields.
        makeMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // An entry with a package name either launches that installed app or opens the
                // product detail page by app id. An entry without one is routed through its own
                // funcOpt and funcParam. The dialog is dismissed first in every case.
                if(selectedConfig!=null){
                    String packageName = selectedConfig.getAppPackageName();
                    dismiss();
                    if (!TextUtils.isEmpty(packageName)) {
                        if (AppUtils.isInstallApp(packageName)) {
                            AppUtils.launchApp(packageName);
                        } else {
                            QuickManager.INSTANCE.startWz(activityRef.get(), "PRODUCT_DETAIL", selectedConfig.getAppId());
                        }
                    }else{
                        QuickManager.INSTANCE.startWz(activityRef.get(), selectedConfig.getFuncOpt(),selectedConfig.getFuncParam());
                    }

                }

            }
        });

        contactServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                ContactServiceManager.getInstance().openDefaultService();

                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "防刷弹窗(进入 [链接地址])");

            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        recommendedNodesView.setStatusListener(new RecommendedNodesView.StatusListener() {
            @Override
            public void show() {

            }

            @Override
            public void hide() {
                // Collapses the whole recommendation block, not only the nodes view, when the
                // nodes view reports it has nothing to show.
                recommendLayout.setVisibility(View.GONE);
            }
        });
        solutionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is visible only when getBrushTipReason() is non-empty (see
                // initData), so the follow-up dialog always gets a reason to show.
                dismiss();
                new SolutionTipsDialog(activityRef.get(), adTipsBean.getBrushTipReason()).show();
            }
        });
    }

    @Override
    public void initData() {
        idText = findViewById(R.id.tv_id);
        tipsText = findViewById(R.id.tv_tips);
        tipsMultiText = findViewById(R.id.tv_tips2);
        contactServiceView = findViewById(R.id.tv_contact_service);
        closeView = findViewById(R.id.iv_close);

        recommendedNodesView = findViewById(R.id.rnv_nodes);
        recommendLayout = findViewById(R.id.ll_recommend);
        solutionText = findViewById(R.id.tv_solution);

        riskBrushLayout = findViewById(R.id.rl_recommend_risk_brush);
        appLogoView = riskBrushLayout.findViewById(R.id.iv_app_logo);
        appNameText = riskBrushLayout.findViewById(R.id.tv_app_name);
        makeMoneyText = riskBrushLayout.findViewById(R.id.tv_make_money);

        // A null bean and an empty reason both hide the solution button.
        if(adTipsBean!=null){
            if(!TextUtils.isEmpty(adTipsBean.getBrushTipReason())){
                solutionText.setVisibility(View.VISIBLE);
            }else{
                solutionText.setVisibility(View.GONE);
            }
        } else {
            solutionText.setVisibility(View.GONE);
        }

        MineInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // A mobile that is non-empty and not "0" picks the second format, with both device id
            // and member id. Otherwise the device id is shown alone if it is usable, and "-" is
            // shown when it is missing, "0", or there is no user info.
            if (!TextUtils.isEmpty(userInfo.getMobile()) && !userInfo.getMobile().equals("0")) {
                idText.setText(String.format(activity.getResources().getString(R.string.hzwz_diaolog_login_id2), userInfo.getDevId(), userInfo.getMemberId()));
            } else {
                if (!TextUtils.isEmpty(userInfo.getDevId()) && !userInfo.getDevId().equals("0")) {
                    idText.setText(String.format(activity.getResources().getString(R.string.hzwz_diaolog_login_id), userInfo.getDevId()));
                } else {
                    idText.setText(String.format(activity.getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
                }
            }
        } else {
            idText.setText(String.format(activity.getResources().getString(R.string.hzwz_diaolog_login_id), "-"));
        }

        if (adTipsBean != null && !TextUtils.isEmpty(adTipsBean.getTipWord())) {
            tipsText.setText(adTipsBean.getTipWord());
        }
        // The relieve time goes through millis2String, so it is in milliseconds. Any value of zero
        // or less falls back to the contact-support text with an empty suffix.
        if (adTipsBean != null && adTipsBean.getBrushRelieveTime() > 0) {
            tipsMultiText.setContentText(DateUtils.millis2String(adTipsBean.getBrushRelieveTime(), "yyyy-MM-dd HH:mm"));
            tipsMultiText.setSuffixText("后自动解除风险");

        } else {
            tipsMultiText.setContentText("如有疑问，请联系客服！");
            tipsMultiText.setSuffixText("");
        }

        RecommendNodesCfgBean nodesCfgBean = RecommendManager.getInstance().config;
        // The cap is checked only when popupMaxClickNum is above zero. Either the config's click
        // count or today's stored counter reaching it counts as too much. For example, with max 5,
        // clickNum 3 and today's counter at 5, tooMuch is true.
        if (nodesCfgBean != null && nodesCfgBean.getPopupMaxClickNum() > 0) {
            // Daily click limit for recommendations reached
            boolean tooMuch = nodesCfgBean.getClickNum() >= nodesCfgBean.getPopupMaxClickNum() || TodaySpUtils.getInt("clickPopopDownload",0)>= nodesCfgBean.getPopupMaxClickNum();
            if (tooMuch) {
                HzLogger.debug("单日推荐点击数大于最大点击上限");
                // The early return skips the nodes-list check below, so a capped user always gets
                // the random entry or no recommendation area.
                showRandomNode();
                return;
            }
        }

        RecommendNodesBean recommendNodesBean = RecommendManager.getInstance().recommendList;
        // The nodes view is chosen only when none of the three bans is set, the shared list is
        // non-empty, and at least one of the two ECPM checks passes or frontEndRec equals 1. Any
        // failed condition falls through to the random entry.
        if (!BlackManager.getInstance().isAdBanned() && !BlackManager.getInstance().isInfoFlowBanned()
                && !BlackManager.getInstance().isVideoBanned()
                && recommendNodesBean != null
                && recommendNodesBean.getList() != null
                && recommendNodesBean.getList().size() > 0
                && (RecommendManager.getInstance().checkRewardEcpm()||RecommendManager.getInstance().checkFullEcpm() ||FlowPolicyManager.getInstance().frontEndRec==1)) {
            recommendedNodesView.setVisibility(View.VISIBLE);
            riskBrushLayout.setVisibility(View.GONE);

        } else {
            showRandomNode();
        }

    }

    private void showRandomNode() {
        // nextInt(size) gives a uniform index in [0, size). For example, a list of 3 yields index
        // 0, 1 or 2. The size check above keeps nextInt from getting zero, which it rejects.
        if (adTipsBean != null && adTipsBean.getList() != null && adTipsBean.getList().size() > 0) {
            recommendedNodesView.setVisibility(View.GONE);
            riskBrushLayout.setVisibility(View.VISIBLE);
            Random random = new Random();
            int randomNumber = random.nextInt(adTipsBean.getList().size());
            selectedConfig = adTipsBean.getList().get(randomNumber);
            // Loads the entry's icon into the logo view, passing 7 dp converted to pixels for the
            // current screen.
            GlideUtils.with(activity, selectedConfig.getIconPath(), appLogoView, ScreenUtils.dp2px(getContext(), 7));
            appNameText.setText(selectedConfig.getTitle());
        } else {
            // With no local entries, the whole recommendation block is hidden and selectedConfig
            // keeps its previous value, null on a fresh dialog.
            recommendLayout.setVisibility(View.GONE);
        }
    }

}
