/*
 * Wraps a reason string in a new FileSystemException, passed as its file argument.
 */
package com.lanmelor;

import java.nio.file.FileSystemException;

public final class FileExceptions {
    public static FileSystemException createFileException(String reason) {
        return new FileSystemException(reason);
    }
}
