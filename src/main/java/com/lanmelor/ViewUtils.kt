/*
 * Extension helpers for Android views: detaching a view from its parent, finding its parent,
 * checking clipped-subview removal on an enclosing React scroll view, and reading a solid
 * background color.
 */
package com.lanmelor

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.facebook.react.views.scroll.ReactHorizontalScrollView
import com.facebook.react.views.scroll.ReactScrollView
import com.swmansion.rnscreens.ScreenStack

fun View.detachView() = this.apply {
    val parentViewGroup = this.getParentViewGroup()
    // Ending any pending transition first lets removeView drop the view at once rather than keep
    // it for a disappearing animation.
    parentViewGroup?.endViewTransition(this)
    parentViewGroup?.removeView(this)
    this.visibility = View.VISIBLE
}

fun View.getParentViewGroup(): ViewGroup? {
    return if (this.parent is ViewGroup) { this.parent as ViewGroup } else { null }
}

fun View.getParentView(): View? {
    return if (this.parent is View) { this.parent as View } else { null }
}

// Looks up the nearest enclosing scroll view below a ScreenStack; a scroll view itself never counts.
fun View.hasRemoveClippedSubviews(): Boolean {
    if(this is ReactHorizontalScrollView) {
        return false
    } else if(this is ReactScrollView) {
        return false
    }
    var parentView = this.parent
    // The walk stops at a ScreenStack or at a parent that is not a ViewGroup, giving false.
    while (parentView is ViewGroup && parentView !is ScreenStack) {
        if(parentView is ReactHorizontalScrollView) {
            return (parentView as ReactHorizontalScrollView).removeClippedSubviews
        } else if(parentView is ReactScrollView) {
            return (parentView as ReactScrollView).removeClippedSubviews
        }
        parentView = parentView.parent
    }
    return false
}

fun View.getBackgroundColor(): Int?{
    // Null unless the background is a ColorDrawable.
    return (background as? ColorDrawable)?.color
}
