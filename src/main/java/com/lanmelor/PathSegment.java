package com.lanmelor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One part of a path pattern: a fixed path or a name pattern. matchesName tells whether a file
 * fits this part; listMatching lists where matching starts when the part comes first.
 */
public abstract class PathSegment {
    public final String pattern;

    public PathSegment(String pattern) {
        this.pattern = pattern;
    }

    public abstract boolean matchesName(File file);

    public abstract List<File> listMatching(FileSystem fileSystem);

    /** The entries of dir that fit this part. */
    public List<File> listFiles(FileSystem fileSystem, String dir) {
        List<File> result = new ArrayList<>();
        for (File file : Arrays.asList(fileSystem.listFiles(new File(dir), null))) {
            if (matchesName(file)) {
                result.add(file);
            }
        }
        return result;
    }
}
