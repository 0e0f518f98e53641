package novel.reader.sdk.ui.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanmelor.ToastClickAction;
import com.lanmelor.ToastUtils3;

import core.core.ui.widget.toast.model.ToastPosition;

/**
 * Toast of the novel pages. It is built with makeText, optionally given an action, and shown with
 * show; a toast with an action is ToastUtils3's toast with a jump area that shows the action text
 * and runs the action when tapped.
 */
public class ToastHelper {
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    public final Context context;
    public final CharSequence text;
    public int duration = LENGTH_SHORT;
    public int gravity;
    public boolean clickable = true;
    public CharSequence actionText;
    public ToastClickAction onActionListener;

    public ToastHelper(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    public static ToastHelper makeText(Context context, CharSequence text) {
        return new ToastHelper(context, text);
    }

    /**
     * A resource id that cannot be read (or a null context) gives an empty text.
     */
    public static ToastHelper makeText(Context context, int resId) {
        CharSequence text = "";
        if (context != null) {
            try {
                text = context.getText(resId);
            } catch (Exception e) {
                text = "";
            }
        }
        return new ToastHelper(context, text);
    }

    public ToastHelper setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ToastHelper setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show() {
        show(clickable);
    }

    /**
     * Shows the toast on the main thread. Nothing is shown without a context or a text.
     */
    public void show(boolean clickable) {
        this.clickable = clickable;
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        final int length = duration == LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(actionText)) {
                    // ToastCustom counts seconds: 3 shows as long as a long Toast, 2 as a short one.
                    ToastUtils3.showToast(context, null, null, null, text, null, actionText, null,
                            length == Toast.LENGTH_LONG ? 3 : 2, ToastPosition.BOTTOM,
                            onActionListener == null ? null : onActionListener::run, ToastHelper.this.clickable);
                    return;
                }
                Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                        text, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
