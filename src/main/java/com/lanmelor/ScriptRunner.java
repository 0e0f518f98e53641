package com.lanmelor;

/**
 * Runs JavaScript in a page.
 */
public interface ScriptRunner {
    void runScript(String script);
}
