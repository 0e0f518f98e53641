package com.drabevia.sdk.mddatasdk.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar of the task wall's page: back, the title, feedback and close. Built in code; the page
 * sets the listeners.
 */
public class TitleBar extends LinearLayout {
    /** Debug actions of the bar; the page sets one with no actions. */
    public interface DebugActionListener {
    }

    private final TextView backView;
    private final TextView titleView;
    private final TextView feedbackView;
    private final TextView closeView;
    private DebugActionListener debugActionListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backView = addText("返回", 0);
        titleView = addText("", 1);
        feedbackView = addText("反馈", 0);
        closeView = addText("关闭", 0);
    }

    private TextView addText(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setBackPressListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setKKZFeedbackListenr(OnClickListener listener) {
        feedbackView.setOnClickListener(listener);
    }

    public void setCloseListener(OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setDebugACtion(DebugActionListener listener) {
        debugActionListener = listener;
    }
}
