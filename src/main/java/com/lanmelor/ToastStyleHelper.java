package com.lanmelor;

import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Sets a toast's window animation: Toast keeps its window params in its hidden "mTN" helper, so
 * the style is written there; on platforms without those fields the toast keeps its default.
 */
public final class ToastStyleHelper {
    private ToastStyleHelper() {
    }

    public static void setAnimationStyle(Toast toast, int style) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            Object params = paramsField.get(tn);
            if (params instanceof WindowManager.LayoutParams) {
                ((WindowManager.LayoutParams) params).windowAnimations = style;
            }
        } catch (Exception e) {
            Logger3.logDebug("ToastStyleHelper", e.toString());
        }
    }
}
