package support.core.loader;

/** Order in which queued loader tasks run: first in first out, or newest first. */
public enum QueueOrder {
    FIFO,
    LIFO
}
