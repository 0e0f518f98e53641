package com.hz.wzsdk.core.entity.window;

/**
 * What a floating window shows.
 */
public class SuspendInfo {
}
