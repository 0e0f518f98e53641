package com.lanmelor;

/** Builds a message in two steps: start it, then finish it with the remaining parts. */
public class StringConcat {
    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static String finish(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
