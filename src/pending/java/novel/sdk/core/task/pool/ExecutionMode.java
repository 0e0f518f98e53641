package novel.sdk.core.task.pool;

public class ExecutionMode {
}
