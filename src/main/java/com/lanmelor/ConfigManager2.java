package com.lanmelor;

/** The reader's text style settings: font size level and line spacing. */
public class ConfigManager2 {
    private static final ConfigManager2 INSTANCE = new ConfigManager2();

    /** Font size level 0..9, an index into the text sizes (the menu shows it 1-based). */
    public final IntPreference fontSize = new IntPreference("Style", "FontSizeLevel", 3);
    /** Line spacing in percent of the font size: 161 close, 170 middle, 180 loose. */
    public final IntPreference rowSpacing = new IntPreference("Style", "LineSpace", 170);

    public static ConfigManager2 getInstance() {
        return INSTANCE;
    }

    public int getTextSizeLevel() {
        return fontSize.getValue();
    }

    public void setTextSizeLevel(int level) {
        fontSize.setValue(level);
    }
}
