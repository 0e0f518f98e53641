package com.lanmelor;

import android.widget.Toast;

/**
 * 在主线程执行时显示 toast
 */
public class ToastShowRunnable implements Runnable {

    public final Toast toast;

    /**
     * 构造函数
     *
     * @param activity 宿主上下文，不会被使用
     * @param toast    toast object
     */
    public ToastShowRunnable(HostContext activity, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        // The activity argument is discarded. The toast shows on whatever thread calls run, and a
        // null toast is skipped.
        Toast toast = this.toast;
         if (toast != null) {
            toast.show();
        }
    }
}
