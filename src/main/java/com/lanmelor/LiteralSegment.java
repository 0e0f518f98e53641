package com.lanmelor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A fixed part of a path pattern, such as "/sdcard/books": a file fits when its name is the
 * part's last name; as the first part it yields the path itself when that exists.
 */
public class LiteralSegment extends PathSegment {

    public LiteralSegment(String path) {
        super(path);
    }

    @Override
    public boolean matchesName(File file) {
        return file != null && file.getName().equals(new File(pattern).getName());
    }

    @Override
    public List<File> listMatching(FileSystem fileSystem) {
        List<File> result = new ArrayList<>();
        File start = new File(pattern.isEmpty() ? File.separator : pattern);
        if (start.exists()) {
            result.add(start);
        }
        return result;
    }
}
