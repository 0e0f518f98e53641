/*
 * Remove, add and update callbacks, each given the affected DataSource2.
 */
package com.lanmelor;

public interface ShelfChangeListener extends DataSource2 {

    void onRemoved(DataSource2 source);
    void onAdded(DataSource2 source);
    void onUpdated(DataSource2 source);
}
