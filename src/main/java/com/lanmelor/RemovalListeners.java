/*
 * Wraps a cache removal listener so that each removal notification is passed to an executor as a
 * separate task. The wrapped listener is then called from that task.
 */
package com.lanmelor;

import com.google.common.base.Preconditions;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;

import java.util.concurrent.Executor;

@NonnullDefault
@MarkerAnnotation2
public final class RemovalListeners {

    public static void dispatchRemovalOn(
            final Executor executor,
            final RemovalListener listener,
            final RemovalNotification notification) {

        executor.execute(() -> dispatchRemoval(listener, notification));
    }

    public static void dispatchRemoval(
            final RemovalListener listener,
            final RemovalNotification notification) {

        listener.onRemoval(notification);
    }

    public static <K, V> RemovalListener<K, V> createAsyncListener(
            final RemovalListener<K, V> listener,
            final Executor executor) {

        // Both arguments are checked when wrapping, so a null fails here rather than later, when
        // an entry is removed.
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(executor);

        // The returned lambda keeps both references and builds one executor task for each
        // notification it receives.
        return notification -> dispatchRemovalOn(
                executor,
                listener,
                notification);
    }
}
