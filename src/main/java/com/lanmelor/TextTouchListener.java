/*
 * Receives press and release touches on a TextView with their MotionEvent.
 */
package com.lanmelor;

import android.view.MotionEvent;
import android.widget.TextView;

public interface TextTouchListener {

	void onTextTouchDown(TextView textView, MotionEvent event);
	void onTextTouchUp(TextView textView, MotionEvent event);
}
