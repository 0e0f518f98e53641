package com.lanmelor;

/** The context of tasks scheduled without one: normal priority, nobody to tell. */
public final class TaskContexts {
    public static final TaskContext DEFAULT = new TaskContext() {
        @Override
        public int getPriority() {
            return 0;
        }

        @Override
        public void onTaskFinished() {
        }

        @Override
        public String toString() {
            return "DEFAULT";
        }
    };

    private TaskContexts() {
    }
}
