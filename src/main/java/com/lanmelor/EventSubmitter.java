package com.lanmelor;

/**
 * Sends a reader command to the open reader as a web command.
 */
public class EventSubmitter {
    public static final EventSubmitter instance = new EventSubmitter();

    public static EventSubmitter getInstance() {
        return instance;
    }

    public void send(Object cmd) {
        ActionMap reader = ReaderHolder.instance;
        if (reader != null && cmd != null) {
            reader.handleWebCommand(String.valueOf(cmd), null);
        }
    }
}
