package com.hz.wzsdk.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's dialogs: no title, a transparent window, listeners told of show, resume,
 * cancel and dismiss, and a helper that places the window (gravity and a share of the screen
 * width).
 */
public class BaseDialog extends Dialog {

    /** The window's width as a share of the screen width, as last set. */
    protected double widthRatio = 1.0;
    private final List<DialogEventListener> mListeners = new ArrayList<>();

    public interface DialogEventListener {
        void onShow();

        void onDismiss();

        void onResume();

        void onCancel();
    }

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        super.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                for (DialogEventListener l : new ArrayList<>(mListeners)) {
                    l.onCancel();
                }
            }
        });
    }

    public void addOnDialogListener(DialogEventListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (DialogEventListener l : new ArrayList<>(mListeners)) {
            l.onResume();
        }
    }

    @Override
    public void show() {
        super.show();
        for (DialogEventListener l : new ArrayList<>(mListeners)) {
            l.onShow();
        }
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing) {
            for (DialogEventListener l : new ArrayList<>(mListeners)) {
                l.onDismiss();
            }
        }
    }

    /**
     * Places the window: the given gravity and widthRatio of the screen width.
     */
    public void setWindowParams(int gravity, double widthRatio) {
        this.widthRatio = widthRatio;
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * widthRatio);
        window.setAttributes(lp);
    }

    public void setWindowLayout(int gravity, double widthRatio) {
        setWindowParams(gravity, widthRatio);
    }

    public void setWindowGravityAndWidth(int gravity, double widthRatio) {
        setWindowParams(gravity, widthRatio);
    }

    public void setGravityAndWidth(int gravity, double widthRatio) {
        setWindowParams(gravity, widthRatio);
    }

    public void setGravityAndWidthRatio(int gravity, double widthRatio) {
        setWindowParams(gravity, widthRatio);
    }

    public void setWindowGravityAndDim(int gravity, double widthRatio) {
        setWindowParams(gravity, widthRatio);
    }

    public void setLayoutAttrs(int gravity, double widthRatio) {
        setWindowParams(gravity, widthRatio);
    }

    public void setDialogSize(int gravity, double widthRatio) {
        setWindowParams(gravity, widthRatio);
    }

    /** Full-width window at the bottom (the sheet style's default place). */
    public void setupWindow() {
        setWindowParams(Gravity.BOTTOM, 1.0);
    }
}
