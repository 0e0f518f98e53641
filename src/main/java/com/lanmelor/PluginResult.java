package com.lanmelor;

/** Base of the result types a scheme plugin's actions answer with. */
public class PluginResult {
}
