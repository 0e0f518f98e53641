package com.lanmelor;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The command letters of SVG path data, upper case for absolute and lower case for relative
 * coordinates.
 */
public final class SvgCommands {
    public static final Set<String> COMMANDS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "M", "L", "H", "V", "C", "S", "Q", "T", "A", "Z",
            "m", "l", "h", "v", "c", "s", "q", "t", "a", "z")));

    public static Set<String> commands() {
        return COMMANDS;
    }
}
