package com.lanmelor;

/**
 * Told the storage folder of the novel files each time it is looked up.
 */
public interface PathListener {
    void onPathResolved(String path);
}
