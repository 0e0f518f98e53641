package app.reader.list.holder;

import app.reader.error.NovelErrorView.ErrorRetryListener;
import app.reader.model.CommentItem;

/**
 * The error page's buttons in the scroll reader: each one goes to the adapter's retry listener that
 * the holder holds at the time of the tap (item and pos are the page it was bound to).
 */
public class ErrorRetryForwarder implements ErrorRetryListener {
    public final ErrorViewHolder holder;
    public final CommentItem item;
    public final int pos;

    public ErrorRetryForwarder(ErrorViewHolder holder, CommentItem item, int pos) {
        this.holder = holder;
        this.item = item;
        this.pos = pos;
    }

    @Override
    public void onNetworkRetry() {
        ErrorRetryListener listener = ErrorViewHolder.getRetryListener(holder);
        if (listener != null) {
            listener.onNetworkRetry();
        }
    }

    @Override
    public void onBackToWebPage() {
        ErrorRetryListener listener = ErrorViewHolder.getRetryListener(holder);
        if (listener != null) {
            listener.onBackToWebPage();
        }
    }

    @Override
    public void onChapterRetry() {
        ErrorRetryListener listener = ErrorViewHolder.getRetryListener(holder);
        if (listener != null) {
            listener.onChapterRetry();
        }
    }

    @Override
    public void onBookRetry() {
        ErrorRetryListener listener = ErrorViewHolder.getRetryListener(holder);
        if (listener != null) {
            listener.onBookRetry();
        }
    }

    @Override
    public void onWebContentError() {
        ErrorRetryListener listener = ErrorViewHolder.getRetryListener(holder);
        if (listener != null) {
            listener.onWebContentError();
        }
    }
}
