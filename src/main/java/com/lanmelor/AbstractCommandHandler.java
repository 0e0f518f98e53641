package com.lanmelor;

/**
 * Base of the XML tag handlers: a reader hands each start tag with its attributes to handle,
 * which passes it on to processTag unless a subclass takes it over. Returning true stops reading.
 */
public abstract class AbstractCommandHandler {

    public boolean handle(String tag, CommandParams attributes) {
        return processTag(tag, attributes);
    }

    public boolean processTag(String tag, CommandParams attributes) {
        return false;
    }

    /** Whether the reader may hand this handler attribute values it does not keep (false by default). */
    public boolean isEnabled() {
        return false;
    }
}
