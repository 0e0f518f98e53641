package novel.core.task.queue.flow.state;

/** Phase of one step of a TaskManager2 queue. */
public enum TaskPhase {
    NEW, RUNNING, FINISHED
}
