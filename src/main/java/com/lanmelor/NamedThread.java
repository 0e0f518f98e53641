package com.lanmelor;

/** A thread with a given name that runs its task at the given android.os.Process priority. */
public class NamedThread extends Thread {
    public final int priority;

    public NamedThread(Runnable runnable, String name, int priority) {
        super(runnable, name);
        this.priority = priority;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
