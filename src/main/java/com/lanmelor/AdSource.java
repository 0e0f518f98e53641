package com.lanmelor;

/**
 * Marker type of the novel SDK: the classes and enums that implement it declare their own members.
 */
public interface AdSource {
}
