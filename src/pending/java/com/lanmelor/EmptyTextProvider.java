package com.lanmelor;

public class EmptyTextProvider extends TextProvider {

    @Override
    public String getSubtitle(LogEvent2 item) {
        // Never null: every item, including null, yields an empty string.
        return "";
    }
}
