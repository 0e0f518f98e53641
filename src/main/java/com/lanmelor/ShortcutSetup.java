package com.lanmelor;

/**
 * Called before each launcher shortcut is built. The shortcut API needs nothing set up first on
 * the levels DynamicShortCutsHelper runs on (it has already checked that the launcher supports them).
 */
public class ShortcutSetup {
    public static void prepare() {
    }
}
