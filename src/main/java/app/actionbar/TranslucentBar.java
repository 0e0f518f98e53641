/*
 * Swipe-back activity that owns a CustomSwipeBackHelper and a set of transition animation ids.
 * Animation ids stored through the static setPendingAnimations are copied into the instance fields
 * by savePendingAnimations, which then calls SwipeBackActivity.setPendingAnimations with zeros.
 * The helper is created lazily by initSwipeHelper or notifyOffset, and only while swipeBackEnabled
 * is true; setSwipeBackEnabled releases and drops it when swipe-back is switched off.
 */
package app.actionbar;

import android.app.Activity;

import com.lanmelor.AdSource;
import com.lanmelor.CustomSwipeBackHelper;
import com.lanmelor.Subscriber;
import com.lanmelor.SwipeBackPage;
import com.lanmelor.TouchListener;
import com.lanmelor.TranslucentPage;

import java.lang.reflect.Method;

import app.base.SwipeBackActivity;

public class TranslucentBar extends SwipeBackActivity implements Subscriber , SwipeBackPage, TranslucentPage, AdSource{
	public static void setPendingAnimations(int enter, int exit,
			int finishEnter, int finishExit) {
		pendingEnterAnim = enter;
		pendingExitAnim = exit;
		pendingFinishEnterAnim = finishEnter;
		pendingFinishExitAnim = finishExit;
	}
	@Override
	public void makeOpaque() {
		// Calls Activity's non-public convertFromTranslucent by reflection; any Throwable,
		// including the method being absent on a platform version, is caught and only printed.
		try {
			Method m = Activity.class
					.getDeclaredMethod("convertFromTranslucent",
							new Class[] {});
			m.setAccessible(true);
			m.invoke(this, new Object[] {});
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onNightModeChanged(boolean isChanged) {

		// A night-mode change reattaches the helper, which is created first if it is missing, but
		// only while swipe-back is on.
		if (this.swipeBackEnabled) {
			initSwipeHelper();
		}
	}
	public void setSwipeState(boolean slidingEnabled,  TouchListener listener) {

		this.isSlidingEnabled = slidingEnabled;
		this.panelListener = listener;
	}
	@Override
	public void setSlidingEnabled(boolean enable) {
		this.isSlidingEnabled = enable;
	}
	
	/**
	 * The new handler is attached only when a previous handler was present, and the old handler is
	 * not released here.
	 */
	public void replaceHandler(CustomSwipeBackHelper handler) {
		CustomSwipeBackHelper oldHandler = swipeHelper;
		swipeHelper = handler;
		if (oldHandler != null) {
			swipeHelper.attach();
		}
	}
	@Override
	public void savePendingAnimations() {

		// Each pair is copied only when at least one of its ids is nonzero. For example, pending
		// (0, 0) keeps the current enterAnim and exitAnim, while pending (5, 0) sets enterAnim to
		// 5 and exitAnim to 0.
		if (pendingEnterAnim != 0 || pendingExitAnim != 0) {
			enterAnim = pendingEnterAnim;
			exitAnim = pendingExitAnim;
		}
		if (pendingFinishEnterAnim != 0 || pendingFinishExitAnim != 0) {

			finishEnterAnim = pendingFinishEnterAnim;
			finishExitAnim = pendingFinishExitAnim;
		}
		SwipeBackActivity.setPendingAnimations(0, 0, 0, 0);
	}
	/**
	 * Unlike initSwipeHelper, a helper created here is not attached before its offset is set.
	 */
	public void notifyOffset(int offset) {
		if (swipeBackEnabled) {
			if (swipeHelper == null) {
				swipeHelper = new CustomSwipeBackHelper(this);
			}
			swipeHelper.setOffset(offset);
		}
	}
	
	@Override
	public void setFinishAnimations(int enterAnim, int exitAnim,
			int finishEnterAnim, int finishExitAnim) {
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
		this.finishEnterAnim = finishEnterAnim;
		this.finishExitAnim = finishExitAnim;
	}
	
	@Override
	public boolean isSwipeBackEnabled() {
		return swipeBackEnabled;
	}

	
	@Override
	public void setSwipeBackEnabled(boolean enabled) {
		// Reset the swipehelper if swipeback is disabled now. But if
		// it was not enabled, don't do anything.
		if (!enabled && this.swipeBackEnabled) {
			if (swipeHelper != null) {
				swipeHelper.release();
				swipeHelper = null;
			}
		}
		// Enabling takes effect only where CustomSwipeBackHelper.supported is true.
		this.swipeBackEnabled = CustomSwipeBackHelper.supported && enabled;
	}
	@Override
	public void initSwipeHelper() {
		if (swipeBackEnabled) {
			if (swipeHelper == null) {
				swipeHelper = new CustomSwipeBackHelper(this);
			}
			swipeHelper.attach();
		}
	}
	
}
