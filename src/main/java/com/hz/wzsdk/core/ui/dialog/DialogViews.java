package com.hz.wzsdk.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the plain content of the SDK's simple dialogs: a white card with a title, a message and
 * a row of buttons (the first is the main one).
 */
public final class DialogViews {
    private DialogViews() {
    }

    public static LinearLayout card(Context context, CharSequence title, CharSequence message) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(context, 20);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 12));
        card.setBackground(bg);
        if (!TextUtils.isEmpty(title)) {
            TextView tv = new TextView(context);
            tv.setText(title);
            tv.setTextColor(0xFF222222);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setGravity(Gravity.CENTER);
            card.addView(tv);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView tv = new TextView(context);
            tv.setText(message);
            tv.setTextColor(0xFF555555);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(0, dp(context, 12), 0, dp(context, 12));
            card.addView(tv);
        }
        return card;
    }

    /**
     * Adds a row of buttons; the first gets the strong (red) style, the others a grey one.
     */
    public static Button[] buttons(LinearLayout card, String... labels) {
        Context context = card.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        Button[] out = new Button[labels.length];
        for (int i = 0; i < labels.length; i++) {
            Button b = new Button(context);
            b.setText(labels[i]);
            b.setTextColor(i == 0 ? Color.WHITE : 0xFF333333);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(i == 0 ? 0xFFE8453C : 0xFFE6E6E6);
            bg.setCornerRadius(dp(context, 20));
            b.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(dp(context, 6), 0, dp(context, 6), 0);
            row.addView(b, 0, lp);
            out[i] = b;
        }
        card.addView(row);
        return out;
    }

    /**
     * A button that only closes the dialog.
     */
    public static View.OnClickListener dismiss(final Dialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
