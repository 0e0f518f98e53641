package novel.core.task.queue.flow.state;

/** Whether a TaskManager2 queue goes on after a step. */
public enum NextAction {
    CONTINUE, BREAK
}
