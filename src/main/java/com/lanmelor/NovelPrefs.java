package com.lanmelor;

/**
 * Preferences of the novel home; an empty name means the shared "novel_prefs" file.
 */
public class NovelPrefs extends SpManager {

    public NovelPrefs(String name) {
        super(name == null || name.isEmpty() ? "novel_prefs" : name, NovelRuntime.getAppContext());
    }
}
