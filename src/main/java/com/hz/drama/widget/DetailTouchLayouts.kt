package com.hz.drama.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/** The player's box: while the intercept block answers true, taps on the player go to the touch block instead. */
class InterceptFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var interceptBlock: (() -> Boolean)? = null
    private var touchBlock: (() -> Unit)? = null

    fun setInterceptBlock(block: () -> Boolean) {
        interceptBlock = block
    }

    fun setTouchBlock(block: () -> Unit) {
        touchBlock = block
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        interceptBlock?.invoke() == true || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (interceptBlock?.invoke() != true) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) touchBlock?.invoke()
        return true
    }
}

/** The patch-ad box: a swipe across it counts as a tap on the ad (the slide listener). */
class SlideFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var slideListener: (() -> Unit)? = null
    private var downX = 0f
    private var downY = 0f

    fun setSlideListener(listener: () -> Unit) {
        slideListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_MOVE -> return abs(ev.x - downX) > touchSlop || abs(ev.y - downY) > touchSlop
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) slideListener?.invoke()
        return true
    }
}
