/*
 * Defines byte status codes for chapters and two independent rule sets that decide whether one
 * status may follow another. Both rule sets share the same first guard: a negative old status is
 * final, and repeating a status is refused unless it is 3 or 5. canTransition is an allow-list and
 * accepts only listed target statuses. isTransitionAllowed is a deny-list and refuses only listed
 * ones. The two can disagree; for example, 0 to 5 passes isTransitionAllowed but fails
 * canTransition.
 */
package com.lanmelor;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Chapter status codes and the rules for changing between them.
 */
public class ChapterStatusCodes {

    /**
     * Because both transition methods reject any negative old status, no status below zero can be
     * left once it is reached.
     */
    public static final byte STATUS_ERROR = -1;
    public static final byte STATUS_CANCELLED = -2;
    public static final byte STATUS_PAUSED = -3;
    public static final byte STATUS_TIMEOUT = -4;
    public static final byte STATUS_IDLE = 0;
    public static final byte STATUS_QUEUED = 1;
    public static final byte STATUS_LOADED = 2;
    public static final byte STATUS_DOWNLOADING = 3;
    public static final byte STATUS_PENDING = 4;
    public static final byte STATUS_CACHED = 5;
    public static final byte STATUS_PURCHASED = 6;
    public static final byte STATUS_READY = 10;
    public static final byte STATUS_COMPLETE = 11;

    public static boolean isNegative(int i) {
        return i < 0;
    }

    public static boolean isPositive(int i) {
        return i > 0;
    }

    /**
     * Returns true if the status of the headers is 0 or 3.
     */
    public static boolean isFinished(BaseDownloadTask headers) {
        // The task's status is read twice, so the two reads can differ if the task changes in
        // between.
        return headers.getStatus() == 0 || headers.getStatus() == 3;
    }

    /**
     * Returns true if {@code oldStatus} may move to {@code newStatus} under the first rule set.
     */
    public static boolean canTransition(int oldStatus, int newStatus) {
        // Example: (3,3) and (5,5) get past this guard, but (2,2) and any old status below zero
        // return false here.
        if ((oldStatus != 3 && oldStatus != 5 && oldStatus == newStatus) || isNegative(oldStatus)) {
            return false;
        }
        // Once the guard is passed, moving to -2 or -1 is allowed from any old status, including
        // ones missing from the table below, such as 4.
        if (newStatus == -2) {
            return true;
        }
        if (newStatus == -1) {
            return true;
        }
        // The nested checks form an allow-list: 0 may go to 10; 1 to 6; 2 or 3 to -3, 3 or 5; 5 or
        // 6 to 2 or 5; 10 to 11; 11 to -4, -3 or 1. Any other old status gives false.
        if (oldStatus != 0) {
            if (oldStatus != 1) {
                if (oldStatus != 2 && oldStatus != 3) {
                    if (oldStatus != 5 && oldStatus != 6) {
                        if (oldStatus != 10) {
                            if (oldStatus != 11) {
                                return false;
                            }
                            return newStatus == -4 || newStatus == -3 || newStatus == 1;
                        } else if (newStatus != 11) {
                            return false;
                        } else {
                            return true;
                        }
                    } else if (newStatus != 2 && newStatus != 5) {
                        return false;
                    } else {
                        return true;
                    }
                } else if (newStatus != -3 && newStatus != 3 && newStatus != 5) {
                    return false;
                } else {
                    return true;
                }
            } else if (newStatus != 6) {
                return false;
            } else {
                return true;
            }
        } else if (newStatus != 10) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns true if the transition from {@code oldStatus} to {@code newStatus} is permitted.
     */
    public static boolean isTransitionAllowed(int oldStatus, int newStatus) {
        // This is the same guard as in canTransition, written the other way round. A failed guard
        // falls through to the final false.
        if ((oldStatus == 3 || oldStatus == 5 || oldStatus != newStatus) && !isNegative(oldStatus)) {
            // Statuses 1 through 6 can never jump to 10 or 11. Example: (2,11) returns false here
            // before the per-status rules are checked.
            if (oldStatus >= 1 && oldStatus <= 6 && newStatus >= 10 && newStatus <= 11) {
                return false;
            }
            if (oldStatus != 1) {
                if (oldStatus != 2) {
                    if (oldStatus != 3) {
                        if (oldStatus != 5) {
                            if (oldStatus != 6) {
                                // Any other old status accepts every target once past the guard.
                                // Examples: (0,5), (4,0) and (11,2) all return true.
                                return true;
                            }
                            if (newStatus == 0 || newStatus == 1) {
                                return false;
                            }
                            return true;
                        }
                        // An old status of 5 refuses only 1 and 6, so (5,5) and (5,0) are allowed.
                        return newStatus != 1 && newStatus != 6;
                    }
                    // An old status of 3 refuses 0, 1, 2 and 6, so (3,3) and (3,-3) are allowed.
                    if (newStatus == 0 || newStatus == 1 || newStatus == 2 || newStatus == 6) {
                        return false;
                    }
                    return true;
                }
                // An old status of 2 refuses 0, 1 and 6.
                return newStatus != 0 && newStatus != 1 && newStatus != 6;
            }
            // An old status of 1 refuses only 0. Targets 10 and 11 were already refused above.
            if (newStatus == 0) {
                return false;
            }
            return true;
        }
        return false;
    }
}
