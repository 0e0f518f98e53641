/*
 * Hooks a Printer into message-dispatch logging, reading a leading '>' as a dispatch start and '<'
 * as its end. Each event goes to the registered MessageMonitor instances plus an optional active
 * monitor. Every event first records wall and thread CPU start times into MessageMonitor's static
 * fields. While collecting is true, it also sums the time spent inside dispatchMessage and reports
 * that total to the listener.
 */
package com.lanmelor;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Printer;

import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterMonitor {
    public static Printer printer;
    public static volatile boolean installed;
    public static final CopyOnWriteArrayList<MessageMonitor> monitors = new CopyOnWriteArrayList<>();
    public static MessageMonitor activeMonitor;
    public static volatile boolean collecting = false;
    public static long collectTimeNanos = 0L;
    public static int counter = 0;
    public static void addMonitor(MessageMonitor monitor) {
        synchronized (monitors) {
            monitors.add(monitor);
        }
    }
    /**
     * 将消息分发的开始/结束事件派发给各个监控指标
     * @param isStart 当handler分发开始消息确定true
     * @param eventMessage handler分发事件消息
     */
    public static void dispatchMessage(boolean isStart, String eventMessage) {
        long eventStart = System.nanoTime();
        MessageMonitor.wallStartMillis = eventStart / 1000000L;
        MessageMonitor.cpuStartMillis = SystemClock.currentThreadTimeMillis();
        // The active monitor begins before the registered monitors and ends after them, so its
        // span encloses theirs.
        if (isStart && activeMonitor != null && activeMonitor.isEnabled()) {
            activeMonitor.begin(eventMessage);
        }
        for (int i = 0; i < monitors.size(); i++) {
            MessageMonitor monitor = monitors.get(i);
            if (monitor != null && monitor.isEnabled()) {
                if (isStart) {
                    // The started flag keeps a monitor from beginning twice. On an end event, a
                    // monitor that was disabled after it started is still closed, with an empty
                    // message.
                    if (!monitor.started) {
                        monitor.begin(eventMessage);
                    }
                } else if (monitor.started) {
                    monitor.end(eventMessage);
                }
            } else if (!isStart && monitor.started) {
                //设置消息指标已结束消息
                monitor.end("");
            }
        }
        if (!isStart && activeMonitor != null && activeMonitor.isEnabled()) {
            activeMonitor.end("");
        }
        if (collecting) {
            //更新消息派发耗时
            collectTimeNanos += System.nanoTime() - eventStart;
            //超过1000次派发消息进行上报
            if (counter++ >= 1000) {
                if (listener != null) {
                    //消息分发耗时上报
                    listener.onTimeReport(collectTimeNanos);
                }
                counter = 0;
                collecting = false;
                collectTimeNanos = 0;
            }
        }
    }
    /**
     * 只安装一次
     * */
    public static void install() {
        if (!installed) {
            installed = true;
            printer = new Printer() {
                @Override
                public void println(String eventMessage) {
                    // Empty lines, and lines starting with any character other than '>' or '<',
                    // are ignored.
                    if (TextUtils.isEmpty(eventMessage)) {
                        return;
                    }
                    boolean isStart;
                    //'>' 开始
                    if (eventMessage.charAt(0) == '>') {
                        isStart = true;
                    } else if (eventMessage.charAt(0) == '<') {
                        //'<' 结束
                        isStart = false;
                    } else {
                        return;
                    }
                    //分发Message
                    dispatchMessage(isStart, eventMessage);
                }
            };
            //安装钩子并设置Printer，接收消息分发的开始和结束
            PrinterHook.hook();
            // The installed flag keeps a second install from building another printer or hooking
            // again.
            PrinterHook.setPrinter(printer);
        }
    }
    public interface TimeListener {
        void onTimeReport(long nanos);
    }
    public static volatile TimeListener listener;
}
