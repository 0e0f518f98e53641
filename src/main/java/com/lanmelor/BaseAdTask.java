package com.lanmelor;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

/**
 * A handler that a job calls with the cause when it completes or is cancelled; job is the job it
 * was installed on.
 */
public abstract class BaseAdTask implements Function1 {
    public Job job;

    public Job getJob() {
        return job;
    }

    public abstract void handleThrowable(Throwable cause);
}
