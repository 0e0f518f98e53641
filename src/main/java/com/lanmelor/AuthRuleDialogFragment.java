/*
 * Shows a rule dialog that cannot be cancelled. Its description comes from the reader settings
 * title, and its colors and images follow a two-way theme switch. onCreateView inflates a portrait
 * or landscape layout, then initViews binds the views and calls applyTheme, so applyTheme needs
 * every view field set first. The close button is the only exit wired here: it dismisses the
 * dialog and, when activityHolder has been assigned from outside, finishes that holder's activity.
 */
package com.lanmelor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class AuthRuleDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Stays null unless another class assigns it, and onClick checks for null before finishing the
     * activity.
     */
    public ActivityHolder activityHolder;
    public ImageView closeButton;
    public TextView descView;
    public NovelContainerImageView logoView;
    public RelativeLayout rootContainer;
    public View shadowView;
    public TextView titleView;

    /**
     * Every id looked up here must exist in both layout variants, because the casts and the later
     * calls assume non-null views. The description falls back to an empty string when ReaderState3
     * has no settings.
     */
    public final void initViews(View view) {
        this.rootContainer = (RelativeLayout) view.findViewById(R.id.rl_root_container);
        this.logoView = (NovelContainerImageView) view.findViewById(R.id.iv_logo);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        this.descView = (TextView) view.findViewById(R.id.tv_rule_desc);
        this.shadowView = view.findViewById(R.id.v_shadow);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
        this.closeButton = imageView;
        imageView.setOnClickListener(this);
        TextView textView = this.descView;
        ReaderSettings readerSettings = ReaderState3.instance.settings;
        textView.setText(readerSettings != null ? readerSettings.title : "");
        applyTheme();
    }

    /**
     * When ServiceLocator.hasPendingEvents() returns true, the _night resources are applied and
     * the method returns early. Otherwise the day resources are used, and the logo is fetched
     * through ImageLoader5 instead of being set from a drawable.
     */
    public final void applyTheme() {
        if (ServiceLocator.hasPendingEvents()) {
            this.rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg_night);
            this.logoView.setImageResource(R.drawable.novel_buy_free_ad_auth_dialog_logo_night);
            this.titleView.setTextColor(AdNavigator.getSkinColor(R.color.novel_color_833e1b));
            this.descView.setTextColor(AdNavigator.getSkinColor(R.color.novel_color_666666));
            this.shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom_night);
            this.closeButton.setImageResource(R.drawable.novel_cash_back_close_night);
            return;
        }
        this.rootContainer.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_bg);
        ImageLoader5.getInstance().getPreFetchBitmap("https://assets.example/logo.png", this.logoView, null);
        this.titleView.setTextColor(AdNavigator.getSkinColor(R.color.novel_color_ee6420_day));
        this.descView.setTextColor(AdNavigator.getSkinColor(R.color.novel_color_4d2c12));
        this.shadowView.setBackgroundResource(R.drawable.novel_buy_free_ad_auth_dialog_gradient_bottom);
        this.closeButton.setImageResource(R.drawable.novel_cash_back_close);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        onCreateDialog.requestWindowFeature(1);
        onCreateDialog.getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(17170445));
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // AdUtils.isLandscape() selects the _hor layout, and the view is inflated without a
        // parent.
        View inflate = layoutInflater.inflate(!AdUtils.isLandscape() ? R.layout.novel_buy_free_ad_auth_rule_dialog : R.layout.novel_buy_free_ad_auth_rule_dialog_hor, null);
        initViews(inflate);
        // Back presses and outside touches will not close the dialog, so the close button is the
        // way out.
        setCancelable(false);
        return inflate;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
            ActivityHolder activityHolder2 = this.activityHolder;
            if (activityHolder2 != null) {
                activityHolder2.novelActivity.finish();
            }
        }
    }
}
