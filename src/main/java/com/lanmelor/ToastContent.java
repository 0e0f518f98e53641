package com.lanmelor;

/**
 * Text of the reader's next toast, in a day and a night version.
 */
public class ToastContent {
    public String dayContent;
    public String nightContent;
}
