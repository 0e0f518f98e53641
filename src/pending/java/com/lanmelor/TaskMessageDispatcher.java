package com.lanmelor;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public class TaskMessageDispatcher {

    public volatile MessageListener listener;
    public volatile TaskDispatcher dispatcher;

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
            // Each non-null listener gets a fresh TaskDispatcher. A null listener clears both, so
            // later messages are dropped.
            dispatcher = new TaskDispatcher(5, inflowListener);
        }
    }

    public void dispatch(MessageSnapshot snapshot) {
        // DirectSnapshot skips the dispatcher and reaches the listener directly on the calling
        // thread.
        if (snapshot instanceof DirectSnapshot) {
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
