package com.lanmelor;

/**
 * A point that shapes a ViewAnimationTrack's wave; the track keeps them in order.
 */
public class TrackModifier {
}
