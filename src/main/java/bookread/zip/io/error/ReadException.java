package bookread.zip.io.error;

import java.io.IOException;

/** A zip archive could not be read: it ends early or lacks the named entry. */
public class ReadException extends IOException {
    public ReadException(String message) {
        super(message);
    }
}
