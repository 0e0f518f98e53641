/*
 * Nested-scroll callbacks on top of NestedScrollingParent that add a type argument to each stage:
 * accept, start, pre-scroll, scroll and stop.
 */
package com.lanmelor;

import android.view.View;

import androidx.core.view.NestedScrollingParent;

public interface NestedScrollListener extends NestedScrollingParent {
	void acceptNestedScroll(View target,
			View initiator, int axes, int type);
			
	boolean startNestedScroll(View target,
			View initiator, int axes, int type);
			
	void preNestedScroll(View target,
			int dxConsumedLocalSpace, int dyConsumedLocalSpace,
			int[] consumed,
			int type);

	void dispatchNestedScroll(View target, int dxConsumed, int dyConsumed,
			int dxUnconsumed, int dyUnconsumed,
			int type);

	void stopNestedScroll(View target, int type);
}
