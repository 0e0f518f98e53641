/*
 * Maps each page kind to its protobuf wire number and back again through forNumber, which
 * internalValueMap also uses for lookups by number.
 */
package com.quadalio.searchlibrary;

import com.google.protobuf.Internal;

public enum PageType implements Internal.EnumLite {
    /**
     * <pre>
     * 检索结果页
     * </pre>
     *
     * <code>PageTypeSearchResult = 0;</code>
     */
    PageTypeSearchResult(0),
    /**
     * <pre>
     * 关键词列表页
     * </pre>
     *
     * <code>PageTypeKeyword = 1;</code>
     */
    PageTypeKeyword(1),
    /**
     * Stands for numbers this enum does not list; its -1 is never handed out as a wire number.
     */
    UNRECOGNIZED(-1),
    ;

    @Override
    public final int getNumber() {
        // Throws here so that the -1 of UNRECOGNIZED never goes out as a real number.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static PageType forNumber(int value) {
        switch (value) {
            case 0:
                return PageTypeSearchResult;
            case 1:
                return PageTypeKeyword;
            // Any other number, such as 2, gives null, not UNRECOGNIZED.
            default:
                return null;
        }
    }

    private static final Internal.EnumLiteMap<
            PageType> internalValueMap =
            new Internal.EnumLiteMap<PageType>() {
                @Override
                public PageType findValueByNumber(int number) {
                    return PageType.forNumber(number);
                }
            };

    private final int value;

    private PageType(int value) {
        this.value = value;
    }
}
