package com.lanmelor;

/**
 * The data an EventListener receives with each event.
 */
public class EventArgs {
}
