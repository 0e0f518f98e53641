package app.core.thread.ui;

import android.os.Handler;
import android.os.Looper;

/** The one handler on the main thread, for posting and removing work there. */
public class MainHandler {
    public static volatile Handler handler;

    public static Handler get() {
        if (handler == null) {
            synchronized (MainHandler.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
