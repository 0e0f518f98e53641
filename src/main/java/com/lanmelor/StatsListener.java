package com.lanmelor;

/** Listener the host sets on the task wall (BuildConfig.setStatsListener); the SDK only keeps it. */
public interface StatsListener {
}
