package com.lanmelor;

/**
 * A preference that takes children while a preference file is inflated.
 */
public interface PreferenceParent {
    void setParams(Object child);
}
