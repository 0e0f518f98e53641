package novel.sdk.core.task.pool;

/**
 * How a task pool runs its tasks: SERIAL runs them one after another, in order.
 */
public enum ExecutionMode {
    SERIAL
}
