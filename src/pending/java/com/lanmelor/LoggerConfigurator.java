/*
 * Reads a status listener class name from the logback.statusListenerClass property and
 * instantiates that class by reflection against the logger context. It then registers the listener
 * with the context's executor config. Calls go configureStatusListener, attachListenerByName,
 * instantiateListener, then attachStatusListener. A failed instantiation prints its stack trace
 * and yields null, which attachStatusListener skips.
 */
package com.lanmelor;

public class LoggerConfigurator {
    public static void configureStatusListener(LoggerContext loggerContext) {
        String key = StringUtil.getProperty("logback.statusListenerClass");
        // A missing or empty property leaves the context unchanged.
        if (!StringUtil.isEmpty(key)) {
            attachListenerByName(loggerContext, key);
        }
    }

    public static void attachListenerByName(LoggerContext loggerContext, String className) {
        attachStatusListener(loggerContext, instantiateListener(loggerContext, className));
    }

    public static void attachStatusListener(LoggerContext loggerContext, ResultListener4 listener) {
        if (listener != null) {
            // An Appender listener gets the context before it is added, so it already has it if it
            // is started.
            if (listener instanceof Appender) {
                ((Appender) listener).setContext(loggerContext);
            }
            // The listener is added to the executor config, and started only when the add succeeds
            // and it is a Logger5.
            if (loggerContext.getExecutorConfig().add(listener) && (listener instanceof Logger5)) {
                ((Logger5) listener).start();
            }
        }
    }

    public static ResultListener4 instantiateListener(LoggerContext loggerContext, String className) {
        try {
            return (ResultListener4) StringUtil
                    .instantiateByClassName(className, ResultListener4.class, loggerContext);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void startComponent(LoggerContext loggerContext, ConsoleStreamProvider component) {
        component.setContext(loggerContext);
        // The component is started only when the executor config already holds it. Otherwise it
        // only receives the context.
        if (loggerContext.getExecutorConfig().contains(component)) {
            component.start();
        }
    }
}
