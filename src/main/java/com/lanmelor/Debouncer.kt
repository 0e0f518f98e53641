/*
 * Runs the task 500 ms after a call on the main handler, dropping calls made while one is pending.
 */
package com.lanmelor

class Debouncer(val task: Runnable) : MainThreadTask() {
    @Volatile var ready = true
    override fun runOnMainThread() {
        if (ready) {
            ready = false
            mainHandler.removeCallbacks(task)
            mainHandler.postDelayed({
                task.run()
                ready = true
            }, 500)
        }
    }
}
