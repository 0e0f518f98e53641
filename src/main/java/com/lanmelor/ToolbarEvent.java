package com.lanmelor;

/**
 * Posted to the toolbar pages while they are resumed.
 */
public class ToolbarEvent {
    public final Object data;

    public ToolbarEvent(Object data) {
        this.data = data;
    }
}
