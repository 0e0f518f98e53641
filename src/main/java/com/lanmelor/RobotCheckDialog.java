/*
 * Shows a modal check that loads an image with Glide and asks the user to tap a named character on
 * it to earn an ad reward. onCreate binds the views, renders the image and a red-highlighted
 * prompt, then wires the touch and close handlers. Each touch-down on the image is reported to the
 * ClickListener with its coordinates. The close button opens a confirmation prompt, and only
 * confirming dismisses this dialog and fires onCloseClick. updateContent reruns the rendering step
 * for a new image and word, so it needs onCreate to have bound the views first.
 */
package com.lanmelor;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.hz.ad.sdk.R;

public class RobotCheckDialog extends Dialog {

    public Activity activity;
    public String backImg;
    public String word;
    public ImageView bgView;
    public ImageView closeButton;
    public TextView tipsText;
    /**
     * May stay null; every callback checks it before use, so touches and confirmed closes are then
     * silently ignored.
     */
    public ClickListener listener;

    public interface ClickListener {
        void onImageTouch(float x, float y);
        void onCloseClick();
    }

    public RobotCheckDialog(@NonNull Activity activity, String img, String word) {
        super(activity, R.style.dialog_style);
        this.activity = activity;
        this.backImg = img;
        this.word = word;

        // Together with the key listener below, this leaves the confirmed close button as the only
        // way to dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        
        // Swallow the back key so the dialog can only be closed through the close button
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes both the down and up events of the back key, while every other key
                // falls through to normal handling.
                return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
            }
        });
        setContentView(R.layout.dialog_robot_check);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Assigns flags outright, replacing any window flags already set; with
        // FLAG_NOT_TOUCH_MODAL, touches outside the dialog's bounds reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(params);
    }

    public final void showCloseConfirm() {
        final MessageDialog dialog = new MessageDialog(activity, "提示", "您是否确认关闭,关闭将获取不到此广告的奖励哦!", "确认", "取消");
        dialog.setConfirmListener(new MessageDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // The prompt is dismissed before this dialog, and the listener is told only after
                // both are gone.
                dialog.dismiss();
                RobotCheckDialog.this.dismiss();
                if (listener != null) {
                    listener.onCloseClick();
                }
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Uses bgView and tipsText, which stay null until onCreate has run.
     */
    public void updateContent(String img, String word) {
        Glide.with(getContext()).load(img).into(bgView);
        String text = "请点击\"" + word + "\"字，获得此广告";

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        SpannableString sp = new SpannableString(text);
        SpannableString sp1 = new SpannableString("奖励");

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FA3831"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FA3831"));

        // Indices 3 to 6 cover the opening quote and the next two characters, so for a
        // one-character word such as "山" the colored range is the quoted "山".
        sp.setSpan(foregroundColorSpan, 3, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.append(sp);

        // The appended "奖励" is colored in full, so the two red parts read as the word and the
        // reward.
        sp1.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.append(sp1);

        tipsText.setText(spannable);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @LintSuppression("ClickableViewAccessibility")
    public final void bindClickListeners() {
        bgView.setClickable(true);
        bgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the initial press is reported, with x and y relative to the image view.
                if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                    listener.onImageTouch(event.getX(), event.getY());
                }
                // Returning true for every event consumes the whole gesture, so the view's own
                // click handling never runs.
                return true;
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseConfirm();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views exist only after setContentView in the constructor; show() triggers onCreate,
        // which must run before updateContent or bindClickListeners.
        bgView = findViewById(R.id.iv_check_bg);
        closeButton = findViewById(R.id.iv_close);
        tipsText = findViewById(R.id.tv_check_tips);

        Glide.with(getContext()).load(backImg).into(bgView);
        String text = "请点击\"" + word + "\"字，获得此广告";

        SpannableStringBuilder spannable = new SpannableStringBuilder();

        SpannableString sp = new SpannableString(text);
        SpannableString sp1 = new SpannableString("奖励");

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FA3831"));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FA3831"));

        sp.setSpan(foregroundColorSpan, 3, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.append(sp);

        sp1.setSpan(foregroundColorSpan1, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.append(sp1);

        tipsText.setText(spannable);

        // Bound last, so a touch can't reach the listener before the image and prompt are set.
        bindClickListeners();
    }
}
