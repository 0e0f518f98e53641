/*
 * Stores an activity and a popup reporter. showPopup sends two statistics events for the tts_popup
 * being shown.
 */
package com.lanmelor;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.core.novel.tts.popup.ui.view.PopupReporter;

public class TtsPopupTracker {

	/**
	 * A weak reference, so holding this tracker does not stop the activity from being garbage
	 * collected.
	 */
	public WeakReference<Activity> activityRef;
	public PopupReporter reporter;

	public TtsPopupTracker(Activity activity, PopupReporter reporter) {
		this.activityRef = new WeakReference(activity);
		this.reporter = reporter;
	}

	public void showPopup() {
		CursorUtils.sendOptionalStat("novel", "show", "tts_popup", null, null, null, null, null);
		CursorUtils.sendAdStat("novel", "show", "afd", "1429", "tts_free", null, "encourage");
	}
}
