package com.lanmelor;

/** Holds the reader platform instance (a ZLibrary) once it is created. */
public final class LibraryHolder {
    public static volatile Object mInstance;

    private LibraryHolder() {
    }
}
