/*
 * Formats a stack trace array as indented text with box-drawing branch markers.
 */
package com.lanmelor;

public class StackTraceFormatter implements ValueFormatter {

    @Override
    public String convert(Object objectStackTrace) {
        // The argument must be a StackTraceElement array or null; any other type throws
        // ClassCastException.
        StackTraceElement[] stackTrace = (StackTraceElement[]) objectStackTrace;
        StringBuilder sb = new StringBuilder(256);
        // A null or empty trace gives null, not an empty string.
        if (stackTrace == null || stackTrace.length == 0) {
            return null;
        } else if (stackTrace.length == 1) {
            sb = new StringBuilder();
            sb.append("\t\u2500 ");
            sb.append(stackTrace[0].toString());
        } else {
            // For frames a, b and c the result is a newline, then tab-├-a, tab-├-b and tab-└-c,
            // each line except the last ending in a newline.
            for (int i = 0, len = stackTrace.length; i < len; i++) {
                if (i == 0) {
                    sb.append("\n");
                }
                if (i != len - 1) {
                    sb.append("\t\u251C ");
                    sb.append(stackTrace[i].toString());
                    sb.append("\n");
                } else {
                    sb.append("\t\u2514 ");
                    sb.append(stackTrace[i].toString());
                }
            }
        }
        return sb.toString();
    }

}
