/*
 * Immutable font description whose fields are all set once in the constructor: family and style
 * names, weight, slant, face index, size, spacing, flags, line metrics and an italic flag.
 */
package com.lanmelor;

import shared.core.model.text.font.style.FontSlant;

public class FontSpec {
    public final String familyName;
    public final String styleName;
    public final double weight;
    public final FontSlant slant;
    public final int fontIndex;
    public final double size;
    public final double letterSpacing;
    public final int flags;
    public final int lineCount;
    public final double lineHeight;
    public final boolean italic;

    public FontSpec(String familyName, String styleName, double weight, FontSlant slant,
            int fontIndex, double size, double letterSpacing, int flags,
            int lineCount, double lineHeight, boolean italic) {
        this.familyName = familyName;
        this.styleName = styleName;
        this.weight = weight;
        this.slant = slant;
        this.fontIndex = fontIndex;
        this.size = size;
        this.letterSpacing = letterSpacing;
        this.flags = flags;
        this.lineCount = lineCount;
        this.lineHeight = lineHeight;
        this.italic = italic;
    }

    @Override
    public int hashCode() {
        // familyName, styleName and slant must be non-null, or hashCode throws
        // NullPointerException.
        int result = familyName.hashCode();
        // Int math runs first and weight is added as a double, then the sum is truncated: style
        // hash 5 and result 1 give (5+31)*31 = 1116, plus weight 400.7 is 1516.7, cast to 1516.
        int styleHash = (int) ((styleName.hashCode() + (result * 31)) * 31 + weight);
        int slantHash = ((slant.ordinal() + (styleHash * 31)) * 31) + fontIndex;
        long sizeBits = Double.doubleToLongBits(size);
        // Size is folded by XORing the high and low halves of its bits, as Double.hashCode does;
        // letterSpacing, lineCount, lineHeight and italic do not affect the hash.
        return ((slantHash * 31) + (int) (sizeBits ^ (sizeBits >>> 32))) * 31 + flags;
    }
}
