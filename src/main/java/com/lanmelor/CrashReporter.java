package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import okhttp3.internal.Util;

/**
 * Process-wide handler that saves the last crash trace in preferences so it can be sent on the
 * next init.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static final CrashReporter INSTANCE = new CrashReporter();
    public Context context = null;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Converts a Throwable to a String of its stack trace.
     *
     * @param throwable the Throwable to convert
     * @return stack trace string
     * @throws IOException if conversion fails
     */
    public static String stackTraceToString(Throwable throwable) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(byteArrayOutputStream, Util.UTF_8);
        // Auto-flush makes the println calls inside printStackTrace push text through the writer,
        // so the buffer is complete before it is read below.
        PrintWriter printWriter = new PrintWriter(outputStreamWriter, true);
        throwable.printStackTrace(printWriter);
        String stackTrace = new String(byteArrayOutputStream.toByteArray(), Util.UTF_8);
        printWriter.close();
        outputStreamWriter.close();
        byteArrayOutputStream.close();
        return stackTrace;
    }

    /**
     * Sends any saved crash data and clears it.
     */
    public final void reportSavedCrash() {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("saveddata", Context.MODE_PRIVATE);
            String crashMsg = sharedPreferences.getString("adnsdkcrash", "");
            // An empty value means nothing is stored; uncaughtException also stores an empty
            // string when the trace could not be built.
            if (crashMsg.length() > 0) {
                ErrorReporter.getInstance().report("002", crashMsg, null);
                AdLog.log("ADallianceLogReport", "crashMsg: " + crashMsg);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // commit writes synchronously, so the trace is cleared before this returns and is
                // sent only once.
                edit.putString("adnsdkcrash", "");
                edit.commit();
            }
        }
    }

    /**
     * Installs this instance as the default uncaught exception handler,
     * keeping the previous one, and sends any saved crash data.
     *
     * @param context the context
     */
    public final void init(Context context) {
        this.context = context;
        // Kept so the crash still reaches the previous handler after the trace is saved.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Sends what a previous run saved.
        reportSavedCrash();
    }

    /**
     * Stores the crash's stack trace and passes the exception on to the previous handler.
     *
     * @param thread    the thread that died
     * @param throwable the exception
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        String stackTraceToString;
        try {
            stackTraceToString = stackTraceToString(throwable);
        } catch (IOException unused) {
            stackTraceToString = null;
        }
        Context context2 = this.context;
        if (context2 != null) {
            SharedPreferences sharedPreferences = context2.getSharedPreferences("saveddata", Context.MODE_PRIVATE);
            if (stackTraceToString == null) {
                stackTraceToString = "";
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("adnsdkcrash", stackTraceToString);
            // commit rather than apply, so the write finishes before the process dies.
            edit.commit();
        }
        defaultHandler.uncaughtException(thread, throwable);
    }
}
