package com.lanmelor;

import com.liulishuo.filedownloader.message.IFlowDirectly;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public class TaskMessageDispatcher {

    public volatile MessageListener listener;
    public volatile SnapshotThreadPool dispatcher;

    /**
     * Holder that lazily creates the single instance.
     */
    public static final class DispatcherHolder {

        public static final TaskMessageDispatcher INSTANCE = new TaskMessageDispatcher();

        public static TaskMessageDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static TaskMessageDispatcher getInstance() {
        return DispatcherHolder.getInstance();
    }

    public void setListener(MessageListener inflowListener) {
        this.listener = inflowListener;
        if (inflowListener == null) {
            this.dispatcher = null;
        } else {
            // Each non-null listener gets a fresh SnapshotThreadPool. A null listener clears both, so
            // later messages are dropped.
            dispatcher = new SnapshotThreadPool(5, inflowListener);
        }
    }

    public void dispatch(MessageSnapshot snapshot) {
        // A flow-directly snapshot skips the dispatcher and reaches the listener directly on the calling
        // thread.
        if (snapshot instanceof IFlowDirectly) {
            if (listener != null) {
                listener.onMessage(snapshot);
            }
            return;
        }

        if (dispatcher != null) {
            dispatcher.dispatch(snapshot);
        }
    }

    public interface MessageListener {

        void onMessage(MessageSnapshot snapshot);
    }
}
