package com.hz.drama.widget

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.djx.IDJXWidget

/**
 * Keeps the drama player paused while something is over it: each holdPlayback (a dialog, an ad)
 * needs its releasePlayback, and setForcePaused pauses until cleared. Applies to the player page
 * in front (the last one resumed).
 */
class VideoPausedObserver(activity: Activity, private val playerView: View, private val widget: IDJXWidget) :
    DefaultLifecycleObserver {
    private var paused = false
    private var resumed = false

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        current = this
        update()
    }

    override fun onPause(owner: LifecycleOwner) {
        resumed = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (current === this) current = null
    }

    private fun update() {
        val pause = isPaused
        if (!resumed || pause == paused) return
        paused = pause
        playerView.keepScreenOn = !pause
        val fragment = widget.fragment ?: return
        if (pause) fragment.onPause() else fragment.onResume()
    }

    companion object {
        private var current: VideoPausedObserver? = null
        private var holds = 0
        private var forcePaused = false

        val isPaused: Boolean
            get() = holds > 0 || forcePaused

        @JvmStatic
        fun setForcePaused(paused: Boolean) {
            forcePaused = paused
            current?.update()
        }

        @JvmStatic
        fun holdPlayback() {
            holds++
            current?.update()
        }

        @JvmStatic
        fun releasePlayback() {
            if (holds > 0) holds--
            current?.update()
        }
    }
}
