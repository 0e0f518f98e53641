/*
 * Shows toasts through TaskWallToast, and the show methods post the toast work to the main looper
 * so they can be called from any thread. show builds a new toast on each call. showSafe reuses one
 * toast kept in a static field and created on first use. showHighlighted colours a bracketed part
 * and the text around "分钟" before showing the message.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class ToastUtil {

    /**
     * Shared toast, created once by ensureInit and reused by showSafe.
     */
    public static com.drabevia.sdk.mddatasdk.o.TaskWallToast t;

    public static void showHighlighted(final Context context, String message) {
        final SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        // 设置第一个高亮颜色
        ForegroundColorSpan firstColorSpan = new ForegroundColorSpan(Color.YELLOW);
        // 设置第二个高亮颜色
        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(Color.YELLOW);
        // indexOf returns -1 when a marker is missing, and the checks below then skip that span.
        int firstColorStart = message.indexOf("[");
        int firstColorEnd = message.indexOf("]");
        int secondColorStart = message.indexOf("分钟");

        // Colours from the first "[" through the first "]" inclusive: in "a[bc]d" that is indices
        // 1 to 4, with span end 5.
        if (firstColorStart >= 0 && firstColorEnd > firstColorStart && firstColorEnd < message.length()) {
            spannableString.setSpan(firstColorSpan, firstColorStart, firstColorEnd + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Colours one character before "分钟" plus the two-character word: in "5分钟后" the start is 1,
        // so the span runs from 0 to 3. The span is skipped when nothing follows the word, so
        // "5分钟" alone stays plain.
        if (secondColorStart - 1 >= 0 && secondColorStart < message.length() - 2) {
            spannableString.setSpan(secondColorSpan, secondColorStart - 1, secondColorStart + 2,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The spans are built on the caller's thread; only toast creation and display are posted
        // to the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                com.drabevia.sdk.mddatasdk.o.TaskWallToast toast = new com.drabevia.sdk.mddatasdk.o.TaskWallToast(
                        context);
                toast.showSpanned(
                        spannableString);

            }
        });
    }

    /**
     * A null context returns at once without posting anything. synchronized covers only the
     * posting; the toast itself is shown later on the main thread.
     */
    public static synchronized void show(final Context context, final String text) {
        if (context == null) {
            return;
        }
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    com.drabevia.sdk.mddatasdk.o.TaskWallToast toast = new com.drabevia.sdk.mddatasdk.o.TaskWallToast(
                            context);
                    toast.showPlain(text);

                }
            });
        } catch (Exception e) {
            // Catches failures from creating the Handler or posting; exceptions thrown inside the
            // posted run are not caught here.
            e.printStackTrace();
            DebugLog.error("dev", "ToastUtil show Exception:" + e.getMessage());
        }
    }

    /**
     * Creates the shared toast once and reports whether it exists; returns false for a null
     * context.
     */
    public static boolean ensureInit(Context context) {
        if (context == null) {
            return false;
        }
        if (t == null) {
            t = new com.drabevia.sdk.mddatasdk.o.TaskWallToast(context);
        }
        return t != null ? true : false;
    }

    public static com.drabevia.sdk.mddatasdk.o.TaskWallToast getToast(){
        return t;
    }

    /**
     * Unlike show, reuses the single shared toast, which is created on the main thread on first
     * use.
     */
    public static synchronized void showSafe(final Context context, final String text){
        if (context == null) {
            return;
        }
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ensureInit(context)) {
                        getToast().showPlain(text);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("dev", "ToastUtil show Exception:" + e.getMessage());
        }
    }
}
