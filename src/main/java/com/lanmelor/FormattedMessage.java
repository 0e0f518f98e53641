package com.lanmelor;

import org.slf4j.event.LoggingEvent;

/**
 * Bundles a message, its arguments and an optional throwable. Any of them may be null.
 */
public class FormattedMessage {
    public final String message;
    public final Object[] argArray;
    public final Throwable throwable;

    public FormattedMessage(String message, Object[] argArray, Throwable throwable) {
        this.message = message;
        this.argArray = argArray;
        this.throwable = throwable;
    }

    public FormattedMessage(String message, Object[] argArray) {
        this(message, argArray, null);
    }

    /**
     * Returns the message.
     *
     * @return the message or null if not available
     */
    public String getMessage() {
        return message;
    }

    /**
     * Returns the Object array parameters if available to be used for the parametrized message.
     *
     * @return the parameters for the parametrized message or null
     */
    public Object[] getArguments() {
        return argArray;
    }

    /**
     * Returns the throwable if available.  Null is returned to indicate the lack of a throwable.
     *
     * @return the throwable
     */
    public Throwable getThrowable() {
        return throwable;
    }

    public static FormattedMessage fromLogEvent(LoggingEvent event) {
        return create(event.getMessage(), event.getArgumentArray(), event.getThrowable());
    }

    /**
     * An explicit throwable wins. In that case the arguments are not scanned, so a Throwable
     * passed as the last argument stays an argument.
     */
    public static FormattedMessage create(String message, Object[] argArray, Throwable throwable) {
        // first check if a throwable is available
        if (throwable != null) {
            return new FormattedMessage(message, argArray, throwable);
        }

        // no throwable; check if the args are non-null and potentially contain a throwable
        if (argArray != null && argArray.length != 0) {
            Throwable candidate = getThrowableCandidate(argArray);
            if (candidate != null) {
                // The arguments passed on are the result of argumentsWithoutLast, not the original
                // array.
                argArray = trimmedCopy(argArray);
                return new FormattedMessage(message, argArray, candidate);
            } else {
                return new FormattedMessage(message, argArray);
            }
        }

        // args are null or empty
        return new FormattedMessage(message, argArray, throwable);

    }

    /**
     * Determine whether a candidate variable substitution argument could possibly be a Throwable
     * and return it.
     *
     * @param args candidate arguments to check
     * @return the Throwable instance or <code>null</code> otherwise
     */
    public static Throwable getThrowableCandidate(final Object[] args) {
        // Only the last entry is checked. A Throwable at any earlier position stays an ordinary
        // argument.
        if (args == null || args.length == 0) {
            return null;
        }

        final Object lastEntry = args[args.length - 1];
        return lastEntry instanceof Throwable ? (Throwable) lastEntry : null;
    }

    /**
     * Returns a copy of the arguments without the last entry.
     *
     * @param args the arguments, neither null nor empty
     * @return the arguments without the last one
     */
    public static Object[] trimmedCopy(Object[] args) {
        // Throws instead of returning an empty array, so callers must pass at least one entry.
        if (args == null || args.length == 0) {
            throw new IllegalStateException("non-sensical empty or null argument array");
        }
        int trimmedLength = args.length - 1;
        Object[] trimmed = new Object[trimmedLength];
        // A one-element array yields an empty array. A length of 3 copies the first 2 entries.
        if (trimmedLength > 0) {
            System.arraycopy(args, 0, trimmed, 0, trimmedLength);
        }
        return trimmed;
    }

}
