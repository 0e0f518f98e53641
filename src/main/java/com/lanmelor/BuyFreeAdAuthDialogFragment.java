/*
 * Shows a non-cancelable dialog that offers to buy an ad-free period. onCreateDialog removes the
 * title and window background, and onCreateView inflates a portrait or landscape layout and hands
 * it to bindViews. bindViews wires the buy and close buttons, fills the texts and then styles the
 * views through applyThemeColors. Texts come either from a JSON string given to the constructor
 * (useOutData) or from the shared ReaderState3 settings. Each click dismisses the dialog and, when
 * host is set, starts a login flow or finishes the host activity, and sends a log event.
 */
package com.lanmelor;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

public class BuyFreeAdAuthDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * JSON key that the String constructor reads into useOutData; RULE_DESC_KEY below fills
     * ruleDesc the same way.
     */
    public static String USE_OUT_DATA_KEY = "AUTH_JSON_USE_OUT_DATA";
    public static String RULE_DESC_KEY = "AUTH_JSON_RULE_DESC";
    /**
     * When true, bindViews shows ruleDesc and the default buy texts instead of reading
     * ReaderState3 settings.
     */
    public boolean useOutData = false;
    public String ruleDesc;
    /**
     * Assigned outside this class; when null, both buttons only dismiss the dialog. Its source
     * field picks the reader-page or bookshelf path in onClick.
     */
    public FloatGuideInfo host;

    public RelativeLayout rlRootContainer;
    public NovelContainerImageView ivLogo;
    public TextView tvBuyFreeAdAuthTitle;
    public TextView tvBuyFreeAdAuthDesc;
    public TextView tvRuleTitle;
    public TextView tvRuleDesc;
    public View vRuleTitlePrefix;
    public View vRuleTitlePostfix;
    public View vShadow;
    public Button btnBuy;
    public TextView tvBuyDesc;
    public ImageView ivClose;

    /**
     * A fragment built this way keeps useOutData false and ruleDesc null, so bindViews takes the
     * settings-based branch.
     */
    public BuyFreeAdAuthDialogFragment() {
        super();
    }

    @LintSuppression("ValidFragment")
    public BuyFreeAdAuthDialogFragment(String info) {
        // Null or empty info skips parsing, and malformed JSON is logged while the defaults stay.
        // A missing key yields false or an empty string through optBoolean and optString.
        if (!TextUtils.isEmpty(info)) {
            JSONObject object;
            try {
                object = new JSONObject(info);
                useOutData = object.optBoolean(USE_OUT_DATA_KEY);
                ruleDesc = object.optString(RULE_DESC_KEY);
            } catch (Exception e) {
                Logger3.logError(e.toString());
            }
        }
    }


    /**
     * Expects the freshly inflated layout: the listeners, texts and applyThemeColors all use the
     * fields looked up here, so every id must exist in both layout variants.
     */
    public final void bindViews(View v) {
        rlRootContainer = v.findViewById(R.id.rl_root_container);
        ivLogo = v.findViewById(R.id.iv_logo);
        tvBuyFreeAdAuthTitle = v.findViewById(R.id.tv_buy_free_ad_auth_title);
        tvBuyFreeAdAuthDesc = v.findViewById(R.id.tv_buy_free_ad_auth_desc);
        tvRuleTitle = v.findViewById(R.id.tv_rule_title);
        tvRuleDesc = v.findViewById(R.id.tv_rule_desc);
        vShadow = v.findViewById(R.id.v_shadow);
        btnBuy = v.findViewById(R.id.btn_buy);
        tvBuyDesc = v.findViewById(R.id.tv_buy_desc);
        ivClose = v.findViewById(R.id.iv_close);
        vRuleTitlePrefix = v.findViewById(R.id.v_rule_title_prefix);
        vRuleTitlePostfix = v.findViewById(R.id.v_rule_title_postfix);

        btnBuy.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        if (useOutData) {
            tvRuleDesc.setText(ruleDesc);
            tvBuyDesc.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
            btnBuy.setText(getContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
        } else {
            // In ad-free mode the button offers a rebuy and the description shows a remind time
            // taken from settings.remindTimeMs.
            if (NovelUtility.isAdFreeMode()) {
                String prefix = getContext().getResources().getString(R.string.novel_buy_free_ad_auth_remind_time_prefix_1);
                int remindTimeMs = 0;
                String remindTime = "";
                ReaderSettings readerSettings = ReaderState3.instance.settings;
                if (readerSettings != null) {
                    remindTimeMs = readerSettings.remindTimeMs;
                }
                // A zero or missing remindTimeMs leaves remindTime empty, so the prefix is
                // formatted with ""; a nonzero value such as 3600000 goes through
                // ApiClient.formatTime first.
                if (remindTimeMs != 0) {
                    remindTime = ApiClient.formatTime(remindTimeMs);
                }
                String format = String.format(prefix, remindTime);
                tvBuyDesc.setText(format);
                btnBuy.setText(getContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn_rebuy));
            } else {
                tvBuyDesc.setText(R.string.novel_buy_free_ad_auth_dialog_btn_desc);
                btnBuy.setText(getContext().getResources().getString(R.string.novel_buy_free_ad_auth_dialog_btn));
            }
            ReaderSettings readerSettings = ReaderState3.instance.settings;
            // Missing settings give an empty rule text rather than null.
            tvRuleDesc.setText(readerSettings != null ? readerSettings.ruleDesc : "");
        }
        // Runs last so the colours land on views that are already bound.
        applyThemeColors();
    }


    public final void applyThemeColors() {
        // A true result from ServiceLocator.hasPendingEvents() selects the night resources and
        // false the day ones; both branches style the same views.
        final boolean isNight = ServiceLocator.hasPendingEvents();
        if (isNight) {
            rlRootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            ivLogo.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            tvBuyFreeAdAuthTitle.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_833e1b));
            tvBuyFreeAdAuthDesc.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_666666));
            tvRuleTitle.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_666666));
            tvRuleDesc.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_666666));
            vShadow.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            btnBuy.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_99ffffff));
            btnBuy.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn_night);
            tvBuyDesc.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_333333));
            ivClose.setImageResource(R.drawable.novel_cash_back_close_night);

            vRuleTitlePrefix.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_833e1b));
            vRuleTitlePostfix.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_833e1b));
        } else {
            rlRootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            // In day mode the logo is fetched through ImageLoader5 instead of being set from a
            // bundled drawable.
            ImageLoader5.getInstance().getPreFetchBitmap("https://images.example/eff3af377963.png", ivLogo, null);
            tvBuyFreeAdAuthTitle.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_ee6420_day));
            tvBuyFreeAdAuthDesc.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_333333));
            tvRuleTitle.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_999999));
            tvRuleDesc.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_999999));
            vShadow.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            btnBuy.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_ffffff));
            btnBuy.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_btn);
            tvBuyDesc.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_999999));
            ivClose.setImageResource(R.drawable.novel_cash_back_close);

            vRuleTitlePrefix.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_d9a54a));
            vRuleTitlePostfix.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_d9a54a));
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Has to run before the DialogFragment sets the dialog's content, which happens after this
        // method returns. The transparent window background leaves only the layout's own
        // background visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Orientation picks the layout once, at creation. Inflating with a null parent means the
        // root's XML layout params are not applied.
        View v = inflater.inflate(
                NovelUtility.isPortrait() ? R.layout.novel_buy_free_ad_auth_dialog :
                        R.layout.novel_buy_free_ad_auth_dialog_hor,
                null);
        bindViews(v);
        // Back presses and outside taps no longer close the dialog, so the buy and close buttons
        // are the only ways out.
        setCancelable(false);
        return v;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_buy) {
            // Dismisses before any host work, so the dialog closes even if what follows throws.
            dismiss();
            if (host != null) {
                // An empty source takes the reader-page path (BuyAdFlowCallback and the readpage
                // log). A non-empty one takes the bookshelf path (FinishOnResultCallback and the
                // bookshelf stat).
                if (TextUtils.isEmpty(host.source)) {
                    NovelPayManager.INSTANCE.recordLoginStat(new BuyAdFlowCallback(host));
                } else {
                    NovelPayManager.INSTANCE.startLoginFlow(new FinishOnResultCallback(host));
                }
                if (TextUtils.isEmpty(host.source)) {
                    AdHelper.sendNoAdLog("click", "readpage", "popupyes");
                } else {
                    CursorUtils.sendOptionalStat("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
            }
        } else if (v.getId() == R.id.iv_close){
            dismiss();
            if (host != null) {
                if (TextUtils.isEmpty(host.source)) {
                    AdHelper.sendNoAdLog("click", "readpage", "popupcancel");
                } else {
                    CursorUtils.sendOptionalStat("novel", "click", "bookshelf", "noad", "by", null, null, null);
                }
                // Closing also finishes the host's activity, so host.activity must be set whenever
                // host is.
                host.activity.finish();
            }
        }
    }


}
