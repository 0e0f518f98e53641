package org.geometerplus.zlibrary.text.model;

/** The cached text of a model could not be read back. */
public class CachedCharStorageException extends RuntimeException {
    public CachedCharStorageException(String message) {
        super(message);
    }
}
