package com.lanmelor;

/**
 * The bottom bar of an activity page: its text and the task it starts.
 */
public class BottomBean {
    public String bottomText;
    public String extra;
    public String taskId;
    public String taskType;
    public String taskData;
}
