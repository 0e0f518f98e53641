/*
 * Confirmation dialog with a title, a message and up to three buttons. The constructor stores
 * texts, colors and listeners and inflates the layout, so the view lookups in show and applyTheme
 * find their targets. show fills the views, hides buttons whose text is null or empty together
 * with their dividers, attaches click listeners, sets the window width, applies theme colors and
 * only then displays the dialog. dismiss never throws; failures are logged.
 */
package com.lanmelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BaseDialog;
import com.example.novelaarmerge.R;

public final class ConfirmDialog extends BaseDialog {
    public String message;
    public AdDialogAction negativeListener;
    public String negativeText;
    public int negativeColor;
    public String neutralText;
    public int neutralColor;
    public AdDialogAction neutralListener;
    public AdDialogAction positiveListener;
    public String positiveText;
    public int positiveColor;
    public String title;

    public ConfirmDialog(Context context, String title, String message, String postiveText, int postiveColor, String neutralText, int neutralColor, String negativeText, int negativeColor, AdDialogAction postiveListener, AdDialogAction neutralListener, AdDialogAction negativeListener) {
        // Uses the platform Material dialog theme without an action bar.
        super(context, android.R.style.Theme_Material_Dialog_NoActionBar);
        this.title = title;
        this.message = message;
        this.positiveText = postiveText;
        this.positiveColor = postiveColor;
        this.neutralText = neutralText;
        this.neutralColor = neutralColor;
        this.negativeText = negativeText;
        this.negativeColor = negativeColor;
        this.positiveListener = postiveListener;
        this.neutralListener = neutralListener;
        this.negativeListener = negativeListener;
        setContentView(R.layout.novel_alert_dialog);
        // Touching outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is logged and swallowed, so callers never see a
        // failure while closing.
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }

    @ResourceScope("PrivateResource")
    public final void applyTheme() {
        // Colors and drawables come from the application context's resources, not the dialog's own
        // context.
        Resources resources = AppContext.getContext().getResources();
        Drawable dialog_bg = resources.getDrawable(R.drawable.novel_styles_dialog_bg_white);
        int dialog_title_text_color = resources.getColor(R.color.dialog_title_text_color);
        int dialog_btn_text_color = resources.getColor(R.color.dialog_btn_text_color);
        int dialog_btn_text_color_press = resources.getColor(R.color.novel_color_EE6420_download);
        int box_dialog_message_text_color = resources.getColor(R.color.box_dialog_message_text_color);
        int novel_dialog_gray = resources.getColor(R.color.novel_dialog_gray);
        Drawable right = resources.getDrawable(R.drawable.novel_styles_alertdialog_button_day_bg_right_selector);
        Drawable left = resources.getDrawable(R.drawable.novel_styles_alertdialog_button_day_bg_left_selector);
        findViewById(R.id.dialog_root).setBackground(dialog_bg);
        ((TextView) findViewById(R.id.dialog_title)).setTextColor(dialog_title_text_color);
        ((TextView) findViewById(R.id.dialog_message)).setTextColor(box_dialog_message_text_color);
        // -1 means "no custom color": fall back to the theme color
        TextView textView = (TextView) findViewById(R.id.positive_button);
        textView.setTextColor(this.positiveColor == -1 ? dialog_btn_text_color_press : this.positiveColor);
        textView = (TextView) findViewById(R.id.neutral_button);
        // Neutral falls back to the same accent color as positive, while negative below falls back
        // to the plain button color.
        textView.setTextColor(this.neutralColor != -1 ? this.neutralColor : dialog_btn_text_color_press);
        textView = (TextView) findViewById(R.id.negative_button);
        textView.setTextColor(this.negativeColor != -1 ? this.negativeColor : dialog_btn_text_color);
        ((TextView) findViewById(R.id.positive_button)).setBackground(right);
        ((TextView) findViewById(R.id.negative_button)).setBackground(left);
        findViewById(R.id.divider2).setBackgroundColor(novel_dialog_gray);
        findViewById(R.id.divider3).setBackgroundColor(novel_dialog_gray);
        findViewById(R.id.divider4).setBackgroundColor(novel_dialog_gray);
    }


    @Override
    public void show() {
        TextView titleView = (TextView) findViewById(R.id.dialog_title);
        TextView messageView = (TextView) findViewById(R.id.dialog_message);
        TextView positiveView = (TextView) findViewById(R.id.positive_button);
        TextView neutralView = (TextView) findViewById(R.id.neutral_button);
        TextView negativeView = (TextView) findViewById(R.id.negative_button);

        titleView.setText(this.title);
        messageView.setText(this.message);
        setButtonText(positiveView, this.positiveText);
        // Read after setButtonText, so divider3 is hidden exactly when the positive button is;
        // divider4 follows the neutral button the same way.
        findViewById(R.id.divider3).setVisibility(positiveView.getVisibility());
        setButtonText(neutralView, this.neutralText);
        findViewById(R.id.divider4).setVisibility(neutralView.getVisibility());
        // No divider is tied to the negative button.
        setButtonText(negativeView, this.negativeText);
        // Each click listener is given this dialog instance.
        positiveView.setOnClickListener(new PositiveClickListener(this));
        neutralView.setOnClickListener(new NeutralClickListener(this));
        negativeView.setOnClickListener(new NegativeClickListener(this));
        Resources resources = getContext().getResources();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        getContext();
        // Width is the screen width minus a 36dp margin on each side; for a 1080 px screen at 3x
        // density that is 1080 - 2 × 108 = 864 px.
        layoutParams.width = ScreenUtils.getScreenWidth() - (resources.getDimensionPixelSize(R.dimen.novel_dimens_36dp) * 2);

        getWindow().setAttributes(layoutParams);
        // Colors are applied after texts and visibility are set and before super.show, so the
        // dialog appears already themed.
        applyTheme();


        super.show();
    }

    /**
     * Null or empty text makes the button GONE, which removes it from layout entirely; any other
     * text makes it VISIBLE, so a reused dialog can reveal a button hidden before.
     */
    public final void setButtonText(TextView textView, String text) {
        if (text == null || text.length() == 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
