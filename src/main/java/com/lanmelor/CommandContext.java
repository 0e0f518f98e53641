package com.lanmelor;

/** The tap zone definition that a ZoneCommandHandler reads (its file name). */
public class CommandContext {
    public final String path;

    public CommandContext(String path) {
        this.path = path;
    }
}
