package com.baidu.searchbox.novel.common.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lanmelor.CursorUtils;

/**
 * A toast with its own view, shown as a panel over the current activity for duration seconds
 * (a cancelable one is dismissed by a touch). Without an activity it shows as a plain Toast.
 */
public class ToastCustom {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View view;
    public boolean cancelable;
    public int gravity;
    public int xOffset;
    public int yOffset;
    public int duration = 2;
    public int animationStyle;
    public WindowManager windowManager;
    public final Runnable dismissTask = this::dismiss;

    public ToastCustom(Context context) {
        this.context = context;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public void setDuration(int seconds) {
        this.duration = seconds;
    }

    public void setAnimationStyle(int style) {
        this.animationStyle = style;
    }

    public void show() {
        if (view == null) {
            return;
        }
        Activity activity = CursorUtils.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            Toast toast = new Toast(context);
            toast.setView(view);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.setDuration(duration > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | (cancelable ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE),
                PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
        params.windowAnimations = animationStyle;
        if (cancelable) {
            view.setOnClickListener(v -> dismiss());
        }
        windowManager = activity.getWindowManager();
        windowManager.addView(view, params);
        handler.postDelayed(dismissTask, Math.max(duration, 1) * 1000L);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (windowManager != null && view != null && view.getParent() != null) {
            windowManager.removeViewImmediate(view);
        }
        windowManager = null;
    }
}
