package com.hz.wzsdk.core.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanmelor.ContactServiceManager;

/**
 * The "customer service" corner entry of the earn pages: a small badge that opens the
 * default customer service (ContactServiceManager type 6, the WeChat link) when tapped.
 */
public class AddCustomServiceView extends AppCompatTextView {

    public AddCustomServiceView(Context context) {
        this(context, null);
    }

    public AddCustomServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setText("客服");
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        int pad = (int) (6 * density);
        setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(14 * density);
        bg.setColor(0xFFFF6A00);
        setBackground(bg);
        setOnClickListener(v -> ContactServiceManager.getInstance().openDefaultService());
    }
}
