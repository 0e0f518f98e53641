/*
 * Tracks the drama player's paused state and, while the host is resumed, dispatches synthetic taps
 * at the screen center to move playback toward what the video callbacks request. Player pause
 * reports flow through pausedLiveData into playState, and a "playing" report also clears
 * playStack. Video pause and play callbacks flow through playLiveData, which is only observed
 * between onResume and onPause. A false pushes onto playStack and taps to pause, retrying after
 * two seconds; a true taps to play only when the stack is empty and the player reports paused.
 */
package com.lanmelor

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.djx.IDJXWidget
import com.hz.drama.event.EventLiveData
import com.hz.lib.xutil.display.ScreenUtils
import com.hz.wzsdk.common.utils.RxTimerUtils
import java.util.Stack
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates

/**
 * 监听短剧播放/暂停状态，必要时在播放器中心模拟点击以切换播放状态
 */
class DramaPlaybackObserver(fragment: Fragment, parentView: View, widget: IDJXWidget?){
    private val logTag = "DramaPausedObserver"
    /**
     * Holds one entry per pending pause request. onVideoPlay pops an entry, and a "player playing"
     * report clears the stack.
     */
    private val playStack: Stack<Boolean> by lazy { Stack() }
    private var djxWidget: IDJXWidget? = null
    /**
     * Computed once from the screen size, so a 1080-wide screen gives 540.
     */
    private val centerX: Float by lazy { ScreenUtils.getScreenWidth() / 2f }
    private val centerY: Float by lazy { ScreenUtils.getScreenHeight() / 2f }
    private var parentView: View by Delegates.notNull()

    private var owner: LifecycleOwner by Delegates.notNull()
    private var activity: AppCompatActivity by Delegates.notNull()
    /**
     * True when the player last reported paused. It is written by a LiveData observer, so it lags
     * behind postValue.
     */
    private val playState by lazy { AtomicBoolean(false) }
    private val pausedLiveData by lazy { EventLiveData<Boolean>() }
    private val playLiveData by lazy { EventLiveData<Boolean>() }
    /**
     * True only between onResume and onPause; video callbacks return early while it is false.
     */
    private var playing: Boolean = false
    private val timerUtils by lazy { RxTimerUtils.get() }

    /**
     * Must run once the fragment view exists, because viewLifecycleOwner throws before then and
     * the activity cast requires an AppCompatActivity.
     */
    init {
        this.parentView = parentView
        this.djxWidget = widget
        owner = fragment.viewLifecycleOwner
        activity = fragment.requireActivity() as AppCompatActivity
        pausedLiveData.observe(owner) {
            playState.set(it)
            if (!it) {
                playStack.clear()
            }
        }
    }

    fun onVideoPaused() {
        if (!playing) return
        AdLogger.logError(logTag, "video=====onVideoPaused")
        playLiveData.postValue(false)
    }

    fun onPlayerPausedChanged(isPlayerPaused: Boolean) {
        AdLogger.logError(logTag, "video=====isPlayerPaused====$isPlayerPaused")
        pausedLiveData.postValue(isPlayerPaused)
        // While the host is not resumed, a player that reports it is playing gets one tap to
        // toggle it.
        if (!(playing || isPlayerPaused)) {
            // 触屏播放
            simulateTouch()
        }
    }

    /**
     * Drops the playLiveData observers and cancels any pending retap timer.
     */
    fun onPause(owner: LifecycleOwner) {
        playing = false
        AdLogger.logError(logTag, "video=====onPause")
        playLiveData.removeObservers(owner)
        timerUtils?.cancel()
    }

    // 在屏幕中心模拟一次按下/抬起的点击
    private fun simulateTouch() {
        // The up event is stamped 500 ms after the down event, so the pair reads as a press of
        // that length; both events are recycled after dispatch.
        val touchEvent1 = SystemClock.uptimeMillis()
        val downEvent1 = MotionEvent.obtain(
            touchEvent1, touchEvent1, MotionEvent.ACTION_DOWN,
            centerX, centerY, 0
        )
        val upEvent1 = MotionEvent.obtain(
            touchEvent1 + 500, touchEvent1 + 500,
            MotionEvent.ACTION_UP, centerX, centerY, 0
        )
        parentView.dispatchTouchEvent(downEvent1)
        parentView.dispatchTouchEvent(upEvent1)
        downEvent1.recycle()
        upEvent1.recycle()
    }

    fun onVideoPlay() {
        if (!playing) return
        AdLogger.logError(logTag, "video=====onVideoPlay")
        try {
            // Popping an empty stack throws EmptyStackException. It is caught here, so a play with
            // no earlier pause still posts true.
            playStack.pop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        playLiveData.postValue(true)
    }

    fun onResume(owner: LifecycleOwner) {
        playing = true
        AdLogger.logError(logTag, "video=====onResume")
        playLiveData.observe(owner) {
            if (it == false) {
                // 取消倒计时
                timerUtils?.cancel()
                // When pass is true the player is already paused, so no tap is needed.
                val pass = playState.get()
                if (!pass) {
                    AdLogger.logError(
                        logTag,
                        "video=====暂停"
                    )
                    simulateTouch()
                }
                playStack.push(false)
                AdLogger.logError(
                    logTag,
                    "video=====playStack.size====" + playStack.size + "===playState===" + playState.get()
                )
                // The tap's effect arrives through a posted value, so this usually still reads
                // false here. The timer then retaps after 2000 ms if no pause was reported.
                if (!playState.get()) {
                    timerUtils.timer(2000L, object : RxTimerUtils.OnRxTimer {
                        override fun doNext(long: Long) {
                            AdLogger.logError(
                                logTag,
                                "video=====countdown finish===playState===" + playState.get()
                            )
                            // 倒计时 2s 后仍未播放则模拟点击
                            if (!playState.get()) {
                                simulateTouch()
                            }
                        }

                        override fun onComplete() {
                        }
                    })
                }
            } else if (it == true) {
                AdLogger.logError(
                    logTag,
                    "video=====playStack.size====" + playStack.size + "===playState===" + playState.get()
                )
                val pass = playState.get()
                if (pass) {
                    // For example, two pauses followed by one play leave a size of 1, so no tap is
                    // made.
                    if (playStack.isEmpty()) {
                        // 取消暂停的倒计时
                        timerUtils?.cancel()
                        AdLogger.logError(
                            logTag,
                            "video=====播放"
                        )
                        simulateTouch()
                    }
                }
            }
        }
    }

    /**
     * Only the paused observers are removed here; onPause already removes the play observers.
     */
    fun onDestroy(owner: LifecycleOwner) {
        pausedLiveData.removeObservers(owner)
    }

}
