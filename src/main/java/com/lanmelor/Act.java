package com.lanmelor;

/**
 * One reader-bottom activity entry parsed from the acts config: shown from triggerTime on with its
 * icon, text and day/night text colours.
 */
public class Act {
    public final CommonActManager manager;
    /** Run when the entry is tapped; null when the entry only shows. */
    public final Runnable action;
    public String taskId;
    public long triggerTime;
    public String icon;
    public String text;
    public String color;
    public String colorNight;

    public Act(CommonActManager manager, Runnable action) {
        this.manager = manager;
        this.action = action;
    }
}
