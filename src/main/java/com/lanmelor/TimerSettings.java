package com.lanmelor;

/** The voice reading timer option last chosen in the speech menu (0: none; the 30-minute option is 2). */
public class TimerSettings {
    public static int selectedOption;
}
