package com.lanmelor;

/**
 * 抽象标识
 */
public abstract class AbstractMarker2 {
}
