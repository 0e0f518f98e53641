package com.lanmelor;

/**
 * Listener that a SAAlliance feed ad holder keeps for its ad's events.
 */
public interface AdListener {
}
