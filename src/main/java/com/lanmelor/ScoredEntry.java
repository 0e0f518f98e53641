package com.lanmelor;

/**
 * An entry ranked by its score; ScoreComparator orders entries by descending score.
 */
public class ScoredEntry {
    public Float score;
}
