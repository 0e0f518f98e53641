package com.lanmelor;

/**
 * One voice tone of the multi-role menu: its name and the short name shown on small screens.
 */
public class ToneInfo {
    public String name;
    public String lowName;
}
