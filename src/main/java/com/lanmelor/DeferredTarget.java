package com.lanmelor;

/** Something whose work can be retried later, from the given attempt count. */
public interface DeferredTarget {
    void retry(int attempt);
}
