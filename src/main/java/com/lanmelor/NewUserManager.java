package com.lanmelor;

/**
 * Holds the new-user task the shelf last read from the stored sync result.
 */
public class NewUserManager {
    public static final NewUserManager instance = new NewUserManager();
    public NewUserTask task;

    public static NewUserManager getInstance() {
        return instance;
    }

    public synchronized void setTask(NewUserTask task) {
        this.task = task;
    }

    public synchronized void clearTask() {
        task = null;
    }

    public synchronized NewUserTask getTask() {
        return task;
    }
}
