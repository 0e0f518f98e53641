package com.lanmelor;

/**
 * Base type of the value converters.
 */
public interface BaseConverter {
}
