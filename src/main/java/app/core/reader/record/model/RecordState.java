package app.core.reader.record.model;

/** Whether a task queue records the tasks removed from it (TaskQueue counts them while RECORDING). */
public enum RecordState {
    UNINITIATED,
    RECORDING,
    RECORD_END
}
