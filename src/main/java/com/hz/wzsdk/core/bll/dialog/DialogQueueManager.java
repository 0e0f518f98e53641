package com.hz.wzsdk.core.bll.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows an activity's popups one at a time: a dialog added while another is up waits and shows
 * when the one before it is dismissed; a priority dialog (one the user asks for, often from the
 * dialog up) shows at once over the one up, which the others still wait for. Dialogs of
 * a finished activity are dropped. Dialogs that are not BaseDialogs cannot report their dismissal
 * and show at once.
 */
public enum DialogQueueManager {
    INSTANCE;

    private final Map<Activity, Deque<BaseDialog>> waiting = new WeakHashMap<>();
    private final Map<Activity, BaseDialog> showing = new WeakHashMap<>();

    public void addTask(Activity activity, Dialog dialog) {
        addTask(activity, dialog, false);
    }

    public synchronized void addTask(final Activity activity, Dialog dialog, boolean priority) {
        if (activity == null || dialog == null || activity.isFinishing()) {
            return;
        }
        if (!(dialog instanceof BaseDialog)) {
            dialog.show();
            return;
        }
        final BaseDialog baseDialog = (BaseDialog) dialog;
        baseDialog.addOnDialogListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                next(activity, baseDialog);
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onCancel() {
            }
        });
        BaseDialog current = showing.get(activity);
        if (current != null && current.isShowing()) {
            if (priority) {
                baseDialog.show();
                return;
            }
            Deque<BaseDialog> queue = waiting.get(activity);
            if (queue == null) {
                queue = new ArrayDeque<>();
                waiting.put(activity, queue);
            }
            queue.addLast(baseDialog);
            return;
        }
        showing.put(activity, baseDialog);
        baseDialog.show();
    }

    private synchronized void next(Activity activity, BaseDialog dismissed) {
        if (showing.get(activity) != dismissed) {
            return;
        }
        showing.remove(activity);
        Deque<BaseDialog> queue = waiting.get(activity);
        if (queue == null || queue.isEmpty() || activity.isFinishing()) {
            waiting.remove(activity);
            return;
        }
        BaseDialog nextDialog = queue.pollFirst();
        showing.put(activity, nextDialog);
        nextDialog.show();
    }
}
