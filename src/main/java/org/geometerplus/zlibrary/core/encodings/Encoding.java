package org.geometerplus.zlibrary.core.encodings;

/**
 * One text encoding offered to the reader: the group it is listed under, its charset name and
 * the name shown to the user.
 */
public final class Encoding {
    public final String Family;
    public final String Name;
    public final String DisplayName;

    public Encoding(String family, String name, String displayName) {
        Family = family;
        Name = name;
        DisplayName = displayName;
    }

}
