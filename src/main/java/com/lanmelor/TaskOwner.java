package com.lanmelor;

/** What a task belongs to; the tasks take it when made ({@link TaskBase#owner}). */
public class TaskOwner {
}
