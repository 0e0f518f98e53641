package com.lanmelor;

/**
 * Posted on the novel event bus when the shelf changed.
 */
public class RefreshEvent {
}
