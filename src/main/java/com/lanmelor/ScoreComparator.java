/*
 * Orders ScoredEntry objects by descending Float score; for scores 0.9 and 0.4 it returns -1, so
 * 0.9 sorts first.
 */
package com.lanmelor;

import java.util.Comparator;

public class ScoreComparator implements Comparator {

    public ScoreComparator(ScoreRanker ranker) {
    }

    @Override // java.util.Comparator
    public int compare(Object first, Object second) {
        ScoredEntry firstEntry = (ScoredEntry) first;
        ScoredEntry secondEntry = (ScoredEntry) second;
        float firstScore = ((Float) firstEntry.score).floatValue();
        float secondScore = ((Float) secondEntry.score).floatValue();
        if (secondScore > firstScore) {
            return 1;
        }
        // Equal scores return 0, and NaN is neither greater nor less, so it also yields 0.
        return firstScore > secondScore ? -1 : 0;
    }
}
