package com.hz.wzsdk.core.ui.window.red;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Runs the red-packet float's circle: each turn fills the ring (when it is a ProgressBar) over the turn time; a turn
 * starting is reported with onStart(turn) and a turn completed with onTick(turns done). After a
 * turn the circle waits (the float reports the turn and shows its reward) until stop() starts the
 * next (during a turn stop() starts that turn over); pause/resume keep the position, reset clears the count.
 */
public class CircleCountdownTimer {
    private static final long FRAME = 100;
    private final long turnMillis;
    private final ProgressBar progressBar;
    private final CountdownListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public int currentTurns;
    private long elapsed;
    private long lastFrame;
    private boolean running;
    private boolean turning;

    public interface CountdownListener {
        void onStart(int turns);

        void onTick(int turns);
    }

    public CircleCountdownTimer(long turnMillis, View ring, CountdownListener listener) {
        this.turnMillis = Math.max(turnMillis, FRAME);
        this.progressBar = ring instanceof ProgressBar ? (ProgressBar) ring : null;
        this.listener = listener;
        if (progressBar != null) {
            progressBar.setMax(1000);
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            elapsed += now - lastFrame;
            lastFrame = now;
            if (elapsed >= turnMillis) {
                elapsed = turnMillis;
                show();
                pause();
                turning = false;
                listener.onTick(currentTurns);
                return;
            }
            show();
            handler.postDelayed(this, FRAME);
        }
    };

    private void startTurn() {
        turning = true;
        currentTurns++;
        listener.onStart(currentTurns);
    }

    private void show() {
        if (progressBar != null) {
            progressBar.setProgress((int) (1000 * elapsed / turnMillis));
        }
    }

    public void resume() {
        if (running || !turning) {
            return;
        }
        running = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(frame);
    }

    public void stop() {
        pause();
        elapsed = 0;
        show();
        if (!turning) {
            startTurn();
        }
        resume();
    }

    public void reset() {
        pause();
        turning = false;
        elapsed = 0;
        show();
        currentTurns = 0;
    }
}
