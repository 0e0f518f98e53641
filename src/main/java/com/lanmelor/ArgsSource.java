package com.lanmelor;

/**
 * Marker type carried by argument holders and sources of the shelf and stats code.
 */
public interface ArgsSource {
}
