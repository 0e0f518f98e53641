package com.lanmelor;

import android.widget.Toast;

/**
 * The reader's toast being shown (ApiClient.activeToast): the toast and how long it stays, in ms.
 */
public class HostContext {
    public final Toast toast;
    public final int duration;

    public HostContext(Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    /** Shows the toast on the main thread, long when it is to stay more than two seconds. */
    public void show() {
        toast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        CursorUtils.postToMainThread(new ToastShowRunnable(this, toast));
    }
}
