package com.lanmelor;

import android.os.Looper;
import android.util.Printer;

/**
 * Puts a Printer on the main looper, which then logs a ">>>>> Dispatching" line before and a
 * "<<<<< Finished" line after each message.
 */
public class PrinterHook {
    /**
     * Looper takes its Printer through a public setter, so nothing has to be patched first.
     */
    public static void hook() {
    }

    public static void setPrinter(Printer printer) {
        Looper.getMainLooper().setMessageLogging(printer);
    }
}
