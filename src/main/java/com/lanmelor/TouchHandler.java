package com.lanmelor;

/** The swipe that drives a transition (its onSwipe settings); a transition without one has none. */
public class TouchHandler {
}
