package com.lanmelor;

/**
 * Options of an EventDispatcher (none are used yet).
 */
public class DispatcherConfig {
}
