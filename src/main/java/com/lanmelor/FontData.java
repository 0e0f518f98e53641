package com.lanmelor;

/** Font data a {@link ResourceLoader} hands out: fonts, glyphs or characters of a composition. */
public class FontData {
    public String name;

    public String getName() {
        return name;
    }
}
