package com.lanmelor;

/** Listener ConfigManager keeps for the template config; its callers invoke no methods on it. */
public interface ConfigListener {
}
