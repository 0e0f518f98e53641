package com.lanmelor;

/** One entry (such as an extension) that a FileType is given. */
public class FileTypeEntry {
}
