/*
 * Serves one FontData as the whole ResourceLoader. Every lookup returns that item except
 * findGlyphs, which checks the name first.
 */
package com.lanmelor;

import java.util.Arrays;
import java.util.List;

public class SingleItemProvider implements ResourceLoader {
    public FontData item;

    public SingleItemProvider(FontData fontItem) {
        this.item = fontItem;
    }

    /**
     * Ignores the name and always returns the held item.
     */
    @Override // com.lanmelor.ResourceLoader
    public FontData findFont(String name) {
        return this.item;
    }

    @Override // com.lanmelor.ResourceLoader
    public FontData findGlyphs(String name) {
        // Exact, case-sensitive match on the item's name. Any other name, including null, yields
        // null.
        if (this.item.getName().equals(name)) {
            return this.item;
        }
        return null;
    }

    @Override // com.lanmelor.ResourceLoader
    public FontData getFonts() {
        return this.item;
    }

    @Override // com.lanmelor.ResourceLoader
    public List<String> getFontNames() {
        // Returns a fixed-size list holding the single name.
        return Arrays.asList(this.item.getName());
    }

    @Override // com.lanmelor.ResourceLoader
    public FontData getCharacters() {
        return getFonts();
    }
}
