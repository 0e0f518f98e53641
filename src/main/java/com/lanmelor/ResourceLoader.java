package com.lanmelor;

import java.util.List;

/**
 * Declares lookups of font data, whole or by name, and font names.
 */
public interface ResourceLoader {
    FontData getFonts();

    FontData findFont(String name);

    FontData findGlyphs(String name);

    FontData getCharacters();

    List<String> getFontNames();
}
