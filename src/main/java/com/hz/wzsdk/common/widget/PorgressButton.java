package com.hz.wzsdk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button that fills from the left with its progress and reads "description progress".
 */
public class PorgressButton extends AppCompatTextView {

    private final Paint mTrack = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mDesc = "";
    private String mProgressText = "";
    private int mProgress;
    private int mMax = 100;

    public PorgressButton(Context context) {
        this(context, null);
    }

    public PorgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mTrack.setColor(0xFFFFD9C9);
        mFill.setColor(0xFFFF4806);
    }

    public void setDescText(String desc) {
        mDesc = desc == null ? "" : desc;
        setText((mDesc + " " + mProgressText).trim());
    }

    public void setProgressText(String progressText) {
        mProgressText = progressText == null ? "" : progressText;
        setDescText(mDesc);
    }

    public void setMaxProgress(int max) {
        mMax = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mTrack);
        canvas.drawRoundRect(0, 0, getWidth() * (float) mProgress / mMax, getHeight(), radius, radius, mFill);
        super.onDraw(canvas);
    }
}
