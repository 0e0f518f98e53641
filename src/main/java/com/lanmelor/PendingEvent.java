package com.lanmelor;

/** An event held in PendingEventQueues until it is drained. */
public class PendingEvent {
}
