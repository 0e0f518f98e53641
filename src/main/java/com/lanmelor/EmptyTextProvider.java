/*
 * Formatter that turns every LogEvent2 into an empty string.
 */
package com.lanmelor;

public class EmptyTextProvider extends BaseFormatter {

    @Override
    public String processText(LogEvent2 item) {
        return "";
    }
}
