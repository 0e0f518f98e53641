package com.cylelin.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The splash countdown ("跳过 N"): a round-cornered label in the top right corner of [frameLayout],
 * which the adapter adds over its ad.
 */
class RadiusTextView(context: Context?) : TextView(context) {
    val frameLayout = FrameLayout(getContext())

    init {
        val dp = resources.displayMetrics.density
        background = GradientDrawable().apply {
            cornerRadius = 14 * dp
            setColor(0x66000000)
        }
        setTextColor(Color.WHITE)
        textSize = 13f
        gravity = Gravity.CENTER
        setPadding((10 * dp).toInt(), (4 * dp).toInt(), (10 * dp).toInt(), (4 * dp).toInt())
        frameLayout.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
            setMargins(0, (40 * dp).toInt(), (16 * dp).toInt(), 0)
        })
    }

    /** Shows the whole seconds left of [millisLeft]. */
    fun setCountdown(millisLeft: Long) {
        text = "跳过 ${(millisLeft + 999) / 1000}"
    }
}
