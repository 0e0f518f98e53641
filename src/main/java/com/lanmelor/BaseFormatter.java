package com.lanmelor;

import java.util.List;

/**
 * Turns a logging event into the text of one pattern field; options come from the pattern
 * (e.g. %field{20}), the first one is read by readConfigValue.
 */
public abstract class BaseFormatter {
    public List<String> options;
    public boolean started;

    public abstract String processText(LogEvent2 event);

    public void start() {
        started = true;
    }

    public String readConfigValue() {
        return options == null || options.isEmpty() ? null : options.get(0);
    }
}
