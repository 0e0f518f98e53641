package com.lanmelor;

/** After the fade-out: the view leaves its container and the callback is told. */
public class FadeOutEndTask implements Runnable {
    public final FadeOutListener listener;

    public FadeOutEndTask(FadeOutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.container != null && listener.view != null) {
            listener.container.removeView(listener.view);
        }
        if (listener.callback != null) {
            listener.callback.onAnimationEnd();
        }
    }
}
