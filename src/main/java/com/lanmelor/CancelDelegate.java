/*
 * Forwards each cancel notification to the wrapped download task's cancel method.
 */
package com.lanmelor;

public class CancelDelegate implements CancelListener2 {
    public final DownloadTask3 target;

    public CancelDelegate(DownloadTask3 task) {
        this.target = task;
    }
    @Override
    public void onCancel() {
        target.cancel();
    }
}
