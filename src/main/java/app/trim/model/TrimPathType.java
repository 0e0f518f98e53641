/*
 * Maps stored integer codes to trim path modes: 1 gives SIMULTANEOUSLY, 2 gives INDIVIDUALLY, and
 * any other value throws.
 */
package app.trim.model;

import com.lanmelor.StringHelper;

public enum TrimPathType {
    SIMULTANEOUSLY,
    INDIVIDUALLY;

    public static TrimPathType fromValue(int value) {
        switch (value) {
            // Codes start at 1 rather than at the ordinal, so ordinal() cannot replace this
            // mapping.
            case 1:
                return SIMULTANEOUSLY;
            case 2:
                return INDIVIDUALLY;
            default:
                throw new IllegalArgumentException(StringHelper.format("Unknown trim path type ", value));
        }
    }
}
