/*
 * Runs a named queue of steps in order, and each step transforms an argument holder that is passed
 * on to the next step. Steps are added with then or addTask and started with execute, which
 * creates the worker looper thread on first use and posts a runnable to its handler. runNext
 * removes the head task and either runs it inline and calls checkQueue, or hands it to the
 * main-thread handler as message 1. checkQueue keeps scheduling while tasks remain and the holder
 * is null or asks to CONTINUE; an empty queue either quits the thread or falls back to READY. Each
 * state change registers the manager by name in a static map, and FINISHED removes it.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;

import novel.core.task.queue.flow.state.NextAction;
import novel.core.task.queue.flow.state.TaskPhase;
import novel.core.task.queue.flow.state.TaskState;

/**
 * 任务管理器
 * 管理任务队列和执行
 */
public class TaskManager2 {

    public String name;
    public Handler mainHandler;
    public LinkedList<QueueTask> tasks = new LinkedList<>();
    public ArgHolder argHolder = new ArgHolder();
    public LooperThread workThread = null;
    public Handler workHandler = null;
    public TaskState state;
    public QueueTask currentTask;
    /**
     * When true, an empty queue quits the worker and unregisters the manager; when false, the
     * manager stays registered as READY.
     */
    public boolean destroyWhenEmpty;

    /**
     * Shared by all managers and guarded by its own lock; entries are keyed by name, so a later
     * manager with the same name replaces the earlier one.
     */
    public static HashMap<String, TaskManager2> taskRegistry = new HashMap<>();

    public TaskManager2(String name, boolean destroyWhenEmpty) {
        state = TaskState.NEW;
        currentTask = null;
        workThread = null;
        this.name = null;
        this.workHandler = null;
        this.destroyWhenEmpty = true;
        // Defaults are set first and then overwritten by the arguments; the handler is bound to
        // the main looper so that main-thread tasks can be sent to it.
        mainHandler = new MainHandler(this, Looper.getMainLooper());
        this.name = name;
        this.destroyWhenEmpty = destroyWhenEmpty;
    }

    public String getName() {
        return name;
    }

    public synchronized void quit() {
        if (workThread != null) {
            // Quitting the looper ends the worker thread, and the FINISHED state then removes this
            // manager from the registry.
            workThread.looper.quit();
            workThread = null;
        }
        workHandler = null;
        setState(TaskState.FINISHED);
    }

    public final void setState(TaskState state) {
        this.state = state;
        synchronized (taskRegistry) {
            if (state == TaskState.FINISHED) {
                String name = this.getName();
                taskRegistry.remove(name);
            } else {
                String name = this.getName();
                // Managers with an empty name are never added to the registry.
                if (!TextUtils.isEmpty(name)) {
                    taskRegistry.put(name, this);
                }
            }
        }
    }

    public final synchronized void checkQueue() {
        // A null holder counts as continue; it is null after any step whose transform is null or
        // returns null.
        boolean shouldContinue = (argHolder == null || argHolder.nextAction == NextAction.CONTINUE);
        boolean hasMore = (tasks != null && tasks.size() > 0);
        if (!hasMore) {
            if (destroyWhenEmpty) {
                quit();
            } else {
                setState(TaskState.READY);
            }
        }
        // With tasks left but a holder whose action is not CONTINUE, the queue stops without
        // quitting or changing state.
        if (shouldContinue && hasMore) {
            schedule();
        }
    }

    public synchronized void schedule() {
        if (tasks.size() > 0) {
            // The worker thread is created once and reused until quit clears it.
            if (workThread == null) {
                String name = null;
                if (!TextUtils.isEmpty(this.name)) {
                    name = this.name;
                } else {
                    // Falls back to a description built from the state and identity when the name
                    // is empty.
                    name = "Name = " + this.name + "  State = " + this.state + "  " + super.toString();
                }
                name = StringUtils3.buildThreadName("TaskManager_Thread_", name);
                workThread = new LooperThread(name);
                workHandler = new Handler(workThread.looper);
                setState(TaskState.READY);
            }
            // State passes through READY when the worker is first created, and it is RUNNING
            // whenever a step is posted.
            setState(TaskState.RUNNING);
            workHandler.post(new RunTaskRunnable(this));
        } else if (destroyWhenEmpty) {
            quit();
        } else {
            setState(TaskState.READY);
        }
    }

    /** Adds a step that runs on the main thread or on the queue's worker thread. */
    public TaskManager2 then(boolean onMainThread, ContextTransform transform) {
        return addTask(new QueueTask(onMainThread, transform));
    }

    /** Starts the queue. */
    public void execute() {
        schedule();
    }

    public TaskManager2 addTask(QueueTask task) {
        if (task == null) {
            throw new NullPointerException("task is null");
        }

        /** 入队之前赋予顺序索引sequence属性 */
        synchronized (tasks) {
            // The sequence is the queue length plus one at enqueue time, e.g. 1 and then 2 on an
            // empty queue; after runNext removes entries, a later task can receive a number
            // already used.
            task.sequence = tasks.size() + 1;
            tasks.add(task);
        }
        return this;
    }

    public final void runNext() {
        QueueTask task = null;
        // currentTask is cleared first, so dispatchOf finds nothing to deliver to once the queue
        // is empty.
        currentTask = null;

        synchronized (tasks) {
            /** 没有后续任务 */
            if (tasks.isEmpty()) {
                return;
            }

            /** 取队列第一个元素 */
            task = tasks.get(0);
            currentTask = task;

            /** 出队 */
            tasks.remove(0);
        }

        /** 根据任务配置选择运行模式 */
        int mode = task.nextAction.ordinal();
        // Ordinal 0 runs the task on the calling thread and then checks the queue; ordinal 1 sends
        // it to the main handler as message 1 without calling checkQueue here; any other ordinal
        // removes the task without running it.
        if (mode != 0) {
            if (mode == 1) {
                /** 交由主线程执行 */
                mainHandler.obtainMessage(1, task).sendToTarget();
            }
        } else {
            executeTask(task);
            this.checkQueue();
        }
    }

    @Override
    public String toString() {
        return "Name = " + name + "  State = " + state + "  " + super.toString();
    }

    /**
     * 执行一个任务
     * @param task 任务
     */
    public final void executeTask(QueueTask task) {
        if (task == null) {
            return;
        }

        task.setPhase(TaskPhase.RUNNING);
        try {
            ContextTransform transform = task.transform;
            ArgsProvider argsProvider = null;
            // The transform receives the current holder wrapped in an ArgsProvider, and the args
            // of its result become the holder for the next step; a null transform or a null result
            // resets the holder to null.
            if (transform != null && (argsProvider = transform.transform(new ArgsProvider(this.argHolder))) != null) {
                this.argHolder = argsProvider.args;
            } else {
                this.argHolder = null;
            }
        } catch (Exception e) {
            // On an exception the holder keeps its previous value, and the task is still marked
            // FINISHED.
            e.printStackTrace();
        }
        task.setPhase(TaskPhase.FINISHED);
    }


    /**
     * Static forwarders to runNext, delivery to the current task, executeTask and checkQueue.
     */
    public static void runNextOf(TaskManager2 tm) {
        tm.runNext();
    }

    public static void dispatchOf(TaskManager2 tm, Object data) {
        // Data is dropped when no task is current.
        if (tm.currentTask != null) {
            tm.currentTask.deliver(data);
        }
    }

    public static void executeOf(TaskManager2 tm, QueueTask task) {
        tm.executeTask(task);
    }

    public static void checkQueueOf(TaskManager2 tm) {
        tm.checkQueue();
    }
}
