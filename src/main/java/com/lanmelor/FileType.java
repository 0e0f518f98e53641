package com.lanmelor;

/** A kind of file, known by its name. */
public class FileType {
    public final String name;

    public FileType(String name) {
        this.name = name;
    }
}
