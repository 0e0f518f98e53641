/*
 * Expands a path whose segments may be wrapped in marker groups into the files it matches.
 * wrapSegments marks segments as patterns and stripMarkers removes the marks. parseSegments splits
 * a marked path into PathSegment objects, merging runs of unmarked parts. The find methods list
 * the first segment through the FileSystem, then walk directories depth first, matching each later
 * segment against entry names.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PathMatcher {

    public FileSystem fileSystem;

    public PathMatcher(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    public static final String SEPARATOR = "/";
    // Optional marker groups that wrap a dynamic (pattern) path segment
    public static final String START_MARKER = "(?:\uFFFE)?";

    public static final String END_MARKER = "(?:\uFFFF)?";

    /**
     * Wraps every non-empty segment in both markers, so "a/b" becomes START_MARKER+"a"+END_MARKER,
     * a slash, then the same around "b". Empty parts from a leading or doubled slash stay empty,
     * and trailing slashes vanish because split drops trailing empty strings.
     */
    public static String wrapSegments(String path) {
        if (path.contains(SEPARATOR)) {
            String[] segments = path.split(SEPARATOR);

            for (int i = 0; i < segments.length; i++) {
                if (segments[i].length() > 0) {
                    segments[i] = START_MARKER + segments[i] + END_MARKER;
                }
            }

            return TextUtils.join(SEPARATOR, segments);
        } else {
            return START_MARKER + path + END_MARKER;
        }
    }

    public static String stripMarkers(String path) {
        return path.replace(START_MARKER, "").replace(END_MARKER, "");
    }

    /**
     * A part counts as dynamic only when it contains both markers. Consecutive plain parts are
     * joined with File.separator into one LiteralSegment, which is flushed before each dynamic
     * part and again at the end, so a leading "/" survives. For example, "/data/" + wrapped "x" +
     * "/y" gives LiteralSegment("/data"), RegexFileFilter("x"), LiteralSegment("y").
     */
    public List<PathSegment> parseSegments(String path) {
        List<PathSegment> segments = new ArrayList<>();

        List<String> literalSegments = new ArrayList<>();

        String[] parts = path.split(SEPARATOR);
        for (String part : parts) {
            boolean isDynamic = part.contains(START_MARKER) && part.contains(END_MARKER);
            String nonDynamicPart = part.replace(START_MARKER, "").replace(END_MARKER, "");

            if (isDynamic) {
                if (!literalSegments.isEmpty()) {
                    segments.add(new LiteralSegment(TextUtils.join(File.separator, literalSegments)));
                    literalSegments.clear();
                }

                segments.add(new RegexFileFilter(nonDynamicPart));
            } else {
                literalSegments.add(nonDynamicPart);
            }
        }
        if (!literalSegments.isEmpty()) {
            segments.add(new LiteralSegment(TextUtils.join(File.separator, literalSegments)));
        }
        return segments;
    }

    /**
     * Requires index to be a valid position in segments. Before the last segment it descends only
     * into directories whose name matches, recursing on their listing. At the last segment it
     * keeps any matching file, directory or not, so only leaf matches are returned.
     */
    public final List<File> collectMatches(List<File> files, List<PathSegment> segments, int index) {
        List<File> matches = new ArrayList<>();
        PathSegment segment = segments.get(index);
        int lastIndex = segments.size() - 1;

        Iterator<File> iterator = files.iterator();

        if (index >= lastIndex) {
            while (iterator.hasNext()) {
                File file = iterator.next();
                if (segment.matchesName(file)) {
                    matches.add(file);
                }
            }
            return matches;
        } else {
            while (iterator.hasNext()) {
                File file = iterator.next();
                if (fileSystem.isDirectory(file) && segment.matchesName(file)) {
                    List<File> entries = Arrays.asList(fileSystem.listFiles(file, null));
                    matches.addAll(collectMatches(entries, segments, index + 1));
                }
            }
            return matches;
        }
    }

    public List<String> findMatchingPaths(String dynamicPath) {
        // A path made only of separators parses to no segments, and get(0) then throws
        // IndexOutOfBoundsException.
        List<PathSegment> segments = parseSegments(dynamicPath);

        // A single-segment path returns the start segment's results directly.
        PathSegment startSegment = segments.get(0);

        List<File> results = startSegment.listMatching(fileSystem);

        if (segments.size() < 2) {
            return toAbsolutePaths(results);
        }

        return toAbsolutePaths(collectMatches(results, segments, 1));
    }

    public final List<String> toAbsolutePaths(List<File> files) {
        List<String> paths = new ArrayList<>();
        for (File nextFile : files) {
            paths.add(nextFile.getAbsolutePath());
        }
        return paths;
    }

    /**
     * Unlike findMatchingPaths, this returns the intermediate directories matched by segments 1
     * through size-2, not the start results or the final matches. With two or fewer segments the
     * list is empty.
     */
    public List<String> findAllPaths(String dynamicPath) {
        List<PathSegment> segments = parseSegments(dynamicPath);

        PathSegment startSegment = segments.get(0);
        List<File> startResults = startSegment.listMatching(fileSystem);

        ArrayList<File> results = new ArrayList<>();
        collectPaths(startResults, segments, 1, results);

        return toAbsolutePaths(results);
    }

    public final void collectPaths(List<File> files, List<PathSegment> segments, int index,
            List<File> currentResults) {
        // Stops before the last segment, so the final segment is never matched here.
        if (index >= segments.size() - 1) {
            return;
        }

        PathSegment segment = segments.get(index);

        Iterator<File> iterator = files.iterator();

        while (iterator.hasNext()) {
            File file = iterator.next();
            if (fileSystem.isDirectory(file) && segment.matchesName(file)) {
                // The parent is added before recursing, so results come out in depth-first
                // pre-order.
                currentResults.add(file);
                List<File> entries = Arrays.asList(fileSystem.listFiles(file, null));
                collectPaths(entries, segments, index + 1, currentResults);
            }
        }
    }
}
