package novel.core.task.queue.flow.state;

/** State of a TaskManager2 queue. */
public enum TaskState {
    NEW, READY, RUNNING, FINISHED
}
