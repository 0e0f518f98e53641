/*
 * Hooks the main Looper's message logging to see when each main-thread message starts and ends,
 * and runs registered tasks on a background handler thread at set delays after each start. The
 * printer calls onDispatchStart and onDispatchFinished on the main thread. The first stamps
 * startTime and posts MSG_INIT, and handleMessage then walks delayedTasks key by key until
 * onDispatchFinished cancels the walk and posts MSG_RUN_TASK. delayedTasks is read and written
 * only under its own lock.
 */
package com.lanmelor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Printer;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 消息分发器
 */
public class MessageDispatcher implements Handler.Callback {
    private static final int MSG_INIT = 0;
    private static final int MSG_RUN_TASK = 1;
    private static final int MSG_DISPATCH_TASK = 2;

    public static Printer originalPrinter;
    /**
     * Called on the main thread for each line the Looper logs; lines are still passed on to any
     * earlier printer, with an identity check so it never forwards to itself.
     */
    public static final Printer dispatchPrinter = new Printer() {
        @Override
        public void println(String x) {
            if (x == null) {
                return;
            }
            if (x.startsWith(">>>>> Dispatching")) {
                MessageDispatcher.getInstance().onDispatchStart(x);
            } else if (x.startsWith("<<<<< Finished")) {
                MessageDispatcher.getInstance().onDispatchFinished(x);
            }
            if (MessageDispatcher.getOriginalPrinter() != null && MessageDispatcher.getOriginalPrinter() != MessageDispatcher.getDispatchPrinter()) {
                MessageDispatcher.getOriginalPrinter().println(x);
            }
        }
    };

    public static Printer getOriginalPrinter() {
        return originalPrinter;
    }

    public static Printer getDispatchPrinter() {
        return dispatchPrinter;
    }

    public static MessageDispatcher instance;

    /**
     * Uptime in milliseconds when the current main-thread message began; each delay key is added
     * to it.
     */
    public long startTime;
    public long finishedTime;
    public boolean initialized;
    public Handler handler;

    /**
     * Index in the key-sorted delayedTasks of the next bucket to run; changed only under the
     * delayedTasks lock.
     */
    public int dispatchIndex = 0;
    /**
     * Maps a delay in milliseconds to its tasks; SparseArray keeps keys ascending, so index 0
     * holds the smallest delay and an Integer.MAX_VALUE key, if any, is last.
     */
    public final SparseArray<List<Runnable>> delayedTasks = new SparseArray<>();
    public final List<Printer> startPrinters = new LinkedList<>();
    public final List<Printer> finishPrinters = new LinkedList<>();
    public boolean started = false;

    /**
     * 初始化
     */
    public MessageDispatcher() {
        HandlerThread thread = ThreadHolder.getHandlerThread();
        handler = new Handler(thread.getLooper(), this);
        installLogger();
    }

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * One exception is reported and ends the loop: with three tasks where the second throws, the
     * third never runs.
     */
    public static void runTasks(List<? extends Runnable> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return;
        }
        try {
            for (Runnable task : tasks) {
                task.run();
            }
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    /**
     * 登记在主线程消息分发开始后按延时执行的任务
     *
     * @param task     the task to run
     * @param delay    the task initial delay
     * @param count    the task run times
     * @param interval the task interval delay
     */
    public void schedule(long delay, Runnable task, int count, long interval) {
        if (delay < 0) {
            return;
        }
        int id;
        List<Runnable> list;
        // Adds the task under count keys spaced by interval: delay 100, count 3, interval 50 gives
        // 100, 150 and 200.
        for (int i = 0; i < count; ++i) {
            id = (int) delay;
            // Looked up and appended under the lock so two callers never create two lists for one key.
            synchronized (delayedTasks) {
                list = delayedTasks.get(id);
                if (list == null) {
                    list = new LinkedList<>();
                    delayedTasks.put(id, list);
                }
                list.add(task);
            }
            delay += interval;
        }
    }

    private static List<Runnable> copyTasks(List<Runnable> list) {
        return list == null ? null : new ArrayList<>(list);
    }

    /**
     * Reads the Looper's private mLogging field by reflection; any failure is logged and returns
     * null.
     */
    public final Printer readMainLooperPrinter() {
        Looper looper;
        try {
            looper = Looper.getMainLooper();
            Class<?> cls = Class.forName("android.os.Looper");
            Field field = cls.getDeclaredField("mLogging");
            field.setAccessible(true);
            return (Printer) field.get(looper);
        } catch (Exception e) {
            ErrorReporter2.log(e);
            return null;
        }
    }

    public void onDispatchStart(String msg) {
        if (!initialized) {
            TimingUtil.record(32L);
            initialized = true;
        }
        startTime = SystemClock.uptimeMillis();
        try {
            notifyPrinters(startPrinters, msg);
            // Makes the handler thread restart its walk over delayedTasks for this message.
            handler.sendEmptyMessage(MSG_INIT);
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    @SuppressWarnings("unused")
    public void postTask(long delay, Runnable task) {
        schedule(delay, task, 1, 0);
    }

    public final synchronized void notifyPrinters(List<? extends Printer> printers, String msg) {
        if (printers == null || printers.isEmpty()) {
            return;
        }
        try {
            for (Printer printer : printers) {
                printer.println(msg);
            }
        } catch (Exception e) {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            // A pending MSG_INIT means a newer main-thread message has started, so this older
            // message of any kind is dropped.
            if (handler.hasMessages(MSG_INIT)) {
                return true;
            }

            List<Runnable> tasks = null;
            boolean finished = false;
            boolean hasNext = false;
            long when = 0;
            // Buckets are copied under the lock and run outside it, so schedule callers are not
            // blocked by running tasks.
            synchronized (delayedTasks) {
                switch (msg.what) {
                    case MSG_INIT:
                        dispatchIndex = 0;
                        if (delayedTasks.size() != 0 && delayedTasks.keyAt(0) == 0) {
                            tasks = copyTasks(delayedTasks.valueAt(0));
                            ++dispatchIndex;
                        }
                        break;
                    case MSG_RUN_TASK:
                        // Also removes a dispatch message that handleMessage posted after
                        // onDispatchFinished's removal on the main thread.
                        handler.removeMessages(MSG_DISPATCH_TASK);
                        finished = true;
                        // 延时为 Integer.MAX_VALUE 的任务在消息处理结束时执行
                        if (delayedTasks.size() != 0
                                && delayedTasks.keyAt(delayedTasks.size() - 1) == Integer.MAX_VALUE) {
                            tasks = copyTasks(delayedTasks.get(Integer.MAX_VALUE));
                        }
                        break;
                    case MSG_DISPATCH_TASK:
                        // Buckets stay registered after running, so each later message that lasts
                        // long enough runs them again.
                        tasks = copyTasks(delayedTasks.valueAt(dispatchIndex));
                        ++dispatchIndex;
                        break;
                    default:
                        break;
                }
                // Keys {0, 100, 200}, start at uptime 1000: init runs key 0 and posts for 1100,
                // which runs key 100 and posts for 1200; a finish at 1150 cancels that one.
                if (!finished && dispatchIndex < delayedTasks.size()) {
                    when = delayedTasks.keyAt(dispatchIndex);
                    hasNext = true;
                }
            }
            runTasks(tasks);

            if (!hasNext) {
                return true;
            }
            // Integer.MAX_VALUE tasks only run from MSG_RUN_TASK, so no timed message is posted
            // for them.
            if (when == Integer.MAX_VALUE) {
                return true;
            }
            handler.sendEmptyMessageAtTime(MSG_DISPATCH_TASK, startTime + when);
        } catch (Throwable ignore) {
        }
        return true;
    }

    public void installLogger() {
        if (started) {
            return;
        }
        started = true;
        Printer original = readMainLooperPrinter();
        originalPrinter = original;
        // Keeping dispatchPrinter as the original would make it forward every line back to itself.
        if (original == dispatchPrinter) {
            originalPrinter = null;
        }
        Looper.getMainLooper().setMessageLogging(dispatchPrinter);
    }

    public void onDispatchFinished(String msg) {
        finishedTime = SystemClock.uptimeMillis();
        try {
            // Cancels the next timed bucket so none starts after the message ended.
            handler.removeMessages(MSG_DISPATCH_TASK);
            notifyPrinters(finishPrinters, msg);
            handler.sendEmptyMessage(MSG_RUN_TASK);
        } catch (Exception e) {
            ErrorReporter2.log(e);
        }
    }
}
