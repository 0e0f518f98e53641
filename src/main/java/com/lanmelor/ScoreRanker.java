package com.lanmelor;

/**
 * Owner of a ScoreComparator; the comparator does not keep it.
 */
public class ScoreRanker {
}
