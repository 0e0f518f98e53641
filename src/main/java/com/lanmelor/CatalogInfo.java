package com.lanmelor;

import java.util.concurrent.atomic.AtomicLong;

import novel.sdk.core.config.ConfigReader;

/**
 * A reader task's request to the host's data service (pluginConfig). The task sends the request
 * under this object's id (getId/getTimestamp; as text getBookId/getKey), then waits for the answer
 * (clearPluginConfig, releaseConfig, notifyLoaded, refreshConfig, resetPlugin: each task names the
 * wait its own way). The host answers through ConfigReader.dispatch(id, code, values); the task then
 * reads the code and values under its own names (resultCode/results, errorCode/params, status/args
 * or extras). A fresh id is taken after each answer, so a late answer to an old request is ignored.
 */
public class CatalogInfo implements EventListener<Object[]> {
    private static final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());
    /** How long a task waits for the host's answer; no answer counts as a failure (code 1). */
    public static long answerTimeoutMillis = 30000L;

    public Object[] args;
    public String bookId;
    public int errorCode;
    public Object[] extras;
    public long id;
    public Object[] params;
    public PluginConfig pluginConfig;
    public int resultCode;
    public Object[] results;
    public int status;
    public long timestamp;
    private boolean answered;

    public CatalogInfo() {
        takeId();
        ConfigReader.getInstance(null).dispatchListeners.add(this);
    }

    private void takeId() {
        id = nextId.incrementAndGet();
        timestamp = id;
        bookId = String.valueOf(id);
    }

    /** The host's answer (request id, code, values) from ConfigReader.dispatch. */
    @Override
    public synchronized void onEvent(Object[] message) {
        if (message == null || message.length < 3 || !(message[0] instanceof Long) || (Long) message[0] != id) {
            return;
        }
        answer((Integer) message[1], (Object[]) message[2]);
    }

    private synchronized void answer(int code, Object[] values) {
        resultCode = errorCode = status = code;
        results = params = args = extras = values;
        answered = true;
        notifyAll();
    }

    /** Waits for the answer to the request just sent, then takes a fresh id for the next one. */
    private synchronized void awaitAnswer() {
        long end = System.currentTimeMillis() + answerTimeoutMillis;
        try {
            while (!answered && System.currentTimeMillis() < end) {
                wait(Math.max(1L, end - System.currentTimeMillis()));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!answered) {
            resultCode = errorCode = status = 1;
            results = params = args = extras = null;
        }
        answered = false;
        takeId();
    }

    public void clearPluginConfig() {
        awaitAnswer();
    }

    public String getBookId() {
        return bookId;
    }

    public long getId() {
        return id;
    }

    /** The request id as text (the host reads it as the gid its answers go to). */
    public String getKey() {
        return bookId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void notifyLoaded() {
        awaitAnswer();
    }

    public void refreshConfig() {
        awaitAnswer();
    }

    public void releaseConfig() {
        awaitAnswer();
    }

    public void resetPlugin() {
        awaitAnswer();
    }

    /** The waiting task was cancelled: it stops waiting, with no answer (code 1). */
    public synchronized void load() {
        if (!answered) {
            answer(1, null);
        }
    }

    public void stop() {
        load();
    }
}
