package com.lanmelor;

/**
 * Posted on the novel event bus when a novel login ends.
 */
public class LoginEvent {
    public final boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }
}
