package com.hz.lib.xutil.tip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hz.lib.xutil.XUtil;

/**
 * Toasts from any thread: plain, big (centered, larger text) and reward toasts (icon, title,
 * amount). A new toast replaces the one still showing.
 */
public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void toast(int resId) {
        toast(XUtil.getContext().getString(resId));
    }

    public static void toast(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        show(() -> Toast.makeText(XUtil.getContext(), msg, duration));
    }

    public static void showToast(String msg, int duration, int gravity) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        show(() -> {
            Toast toast = Toast.makeText(XUtil.getContext(), msg, duration);
            toast.setGravity(gravity, 0, 0);
            return toast;
        });
    }

    public static void toastBig(String msg) {
        toastBig(msg, Toast.LENGTH_SHORT);
    }

    public static void toastBig(String msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        show(() -> custom(view(0, null, msg, 20), duration));
    }

    public static void toastReward(String reward, int duration) {
        if (TextUtils.isEmpty(reward)) {
            return;
        }
        show(() -> custom(view(0, null, reward, 20), duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT));
    }

    public static void toastReward(int iconRes, String title, String reward) {
        show(() -> custom(view(iconRes, title, reward, 18), Toast.LENGTH_SHORT));
    }

    private interface Maker {
        Toast make();
    }

    private static void show(Maker maker) {
        Runnable r = () -> {
            if (sToast != null) {
                sToast.cancel();
            }
            sToast = maker.make();
            sToast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            XUtil.getMainHandler().post(r);
        }
    }

    @SuppressWarnings("deprecation")
    private static Toast custom(View view, int duration) {
        Toast toast = new Toast(XUtil.getContext());
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    private static View view(int iconRes, String title, String text, int textSp) {
        Context context = XUtil.getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon, new LinearLayout.LayoutParams(pad * 3, pad * 3));
        }
        if (!TextUtils.isEmpty(title)) {
            layout.addView(text(context, title, 14));
        }
        layout.addView(text(context, text, textSp));
        return layout;
    }

    private static TextView text(Context context, String s, int sp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return tv;
    }
}
