/*
 * A dialog fragment offers a purchase authorization with a buy button and a close button.
 * onCreateView inflates the layout and binds every widget through initViews, which also styles
 * them through applyTheme. It then fills the texts from an AuthDialogInfo parsed from the "extra"
 * argument string. A click on either button calls dismissDialog and then notifies the optional
 * listener; the buy callback receives the parsed info, which is null if no extra was given.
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

import app.reader.chapter.AuthDialogInfo;

/**
 * 免广告购买授权弹窗
 */
public class BuyFreeAdAuthDialog extends BaseDialogFragment implements View.OnClickListener {
    public RelativeLayout rootContainer;

    public NovelContainerImageView logoView;

    public TextView authTitleView;

    public TextView authDescView;

    public TextView ruleDescView;

    public View shadowView;

    public Button buyButton;

    public TextView buyDescView;

    public ImageView closeView;

    /**
     * Set in onCreateView from the "extra" argument; it stays null when that argument is missing
     * or empty, and onBuyClick then receives null.
     */
    public AuthDialogInfo adInfo;

    public View ruleTitlePostfix;

    /**
     * Assigned from outside the class and may be null, in which case a click only dismisses the
     * dialog.
     */
    public AuthDialogListener listener;

    /**
     * Must run before applyTheme and before onCreateView writes any text, because every view field
     * is assigned here; an id absent from the inflated layout would leave a field null and make
     * applyTheme fail.
     */
    public final void initViews(View view) {
        rootContainer = view.findViewById(R.id.rl_root_container);
        logoView = view.findViewById(R.id.iv_logo);
        authTitleView = view.findViewById(R.id.tv_buy_free_ad_auth_title);
        authDescView = view.findViewById(R.id.tv_buy_free_ad_auth_desc);
        ruleDescView = view.findViewById(R.id.tv_rule_desc);
        shadowView = view.findViewById(R.id.v_shadow);
        buyButton = view.findViewById(R.id.btn_buy);
        buyDescView = view.findViewById(R.id.tv_buy_desc);
        closeView = view.findViewById(R.id.iv_close);
        ruleTitlePostfix = view.findViewById(R.id.v_rule_title_postfix);
        // Both buttons share one handler, and onClick tells them apart by view id.
        buyButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        applyTheme();
    }

    /**
     * Applies one of two complete style sets: the night-named resources when
     * ServiceLocator.hasPendingEvents() returns true, the day ones otherwise. Each branch sets
     * every styled view, so calling this again restyles the whole dialog.
     */
    public final void applyTheme() {
        if (ServiceLocator.hasPendingEvents()) {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            logoView.setImageResource(R.drawable.novel_pay_preview_buy_whole_book_dialog_icon_night);
            authTitleView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_A74616_download_text));
            authDescView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_666666));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            buyButton.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_99ffffff));
            buyButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
            buyDescView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_555555));
            closeView.setImageResource(R.drawable.novel_cash_back_close_night);
            ruleTitlePostfix.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_833e1b));
        } else {
            rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
            String buyFreeAdAuthDialogLogo = "https://images.example/22d7e5842fe1.png";
            // In this branch the logo is fetched from a remote image into logoView instead of
            // coming from a local drawable as in the night branch.
            ImageLoader5.getInstance().getPreFetchBitmap(buyFreeAdAuthDialogLogo, logoView, null);
            authTitleView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_ff5519));
            authDescView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_666666));
            ruleDescView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_999999));
            shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
            buyButton.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_ffffff));
            buyButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
            buyDescView.setTextColor(NovelUtils.getSkinColor(R.color.novel_color_999999));
            closeView.setImageResource(R.drawable.novel_cash_back_close);
            ruleTitlePostfix.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_d9a54a));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog gets content; the transparent
        // window background leaves only the layout's own background visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(getHostContext().getResources()
                .getDrawable(android.R.color.transparent));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.novel_pay_preview_book_bouns_dialog, container, false);
        initViews(view);

        Bundle args = getArgs();
        // Each text is replaced only when its parsed field is non-empty, so blank fields keep the
        // layout's default text.
        if (args != null) {
            String extra = args.getString("extra");
            if (!TextUtils.isEmpty(extra)) {
                adInfo = new AuthDialogInfo(extra);
                if (authTitleView != null && !TextUtils.isEmpty(adInfo.title)) {
                    authTitleView.setText(adInfo.title);
                }
                if (authDescView != null && !TextUtils.isEmpty(adInfo.desc)) {
                    authDescView.setText(adInfo.desc);
                }
                if (ruleDescView != null && !TextUtils.isEmpty(adInfo.ruleDesc)) {
                    ruleDescView.setText(adInfo.ruleDesc);
                }
                if (buyDescView != null && !TextUtils.isEmpty(adInfo.buyDesc)) {
                    buyDescView.setText(adInfo.buyDesc);
                }
            }
        }
        // Back press and outside touches do not close the dialog, so the user leaves it through
        // the two buttons.
        setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The listener is read into a local after dismissing, and a null listener is skipped.
        AuthDialogListener compatListener;
        if (v.getId() == R.id.btn_buy) {
            dismissDialog();
            compatListener = listener;
            if (compatListener != null) {
                compatListener.onBuyClick(adInfo);
            }
        } else if (v.getId() == R.id.iv_close) {
            dismissDialog();
            compatListener = listener;
            if (compatListener != null) {
                compatListener.onCloseClick();
            }
        }
    }
}
