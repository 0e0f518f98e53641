package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/**
 * How the search result page guides reading: the keyword searched (prefetchNeighbors), the deep
 * reading task (baseReadingCount of totalReadingCount articles, delaySeconds each, a timer with
 * deepReadingTimer gold), the hot-words popup (after the onDragPosition-th article, delaySeconds
 * shown), and the page's buttons. The default is plain reading: no task, no popup.
 */
public class GuideParams {
    public String prefetchNeighbors = "";
    public String traceId = "";
    public int baseReadingCount;
    public int totalReadingCount;
    public boolean jsInjectEnabled = true;
    public boolean disableUnfinishNotice;
    public boolean showCloseIcon;
    public boolean showFeedbackButton = true;
    public boolean showReadingTimer = true;
    public int deepReadingTimer;
    public boolean skipWebBack;
    public double delaySeconds;
    public List<Long> onDragPosition = new ArrayList<>();
    public List<Double> readingDelaySeconds = new ArrayList<>();

    public static GuideParams createDefault() {
        return new GuideParams();
    }

    public boolean isDeepReading() {
        return totalReadingCount > 0;
    }

    /** The wait (s) before the next article counts, with readSoFar read; the last configured wait repeats. */
    public double getDelaySeconds(int readSoFar) {
        if (readingDelaySeconds.isEmpty()) {
            return 0;
        }
        return readingDelaySeconds.get(Math.min(readSoFar, readingDelaySeconds.size() - 1));
    }
}
