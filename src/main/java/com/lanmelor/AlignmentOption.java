/*
 * Chained option object: the style setters ignore their argument and just return this, so
 * setAlignment is the only call that changes state.
 */
package com.lanmelor;

import android.text.TextUtils;

public class AlignmentOption {
    public int alignment;

    public AlignmentOption setTitleStyle(String style) {
        return this;
    }

    public AlignmentOption setSubtitleStyle(String style) {
        return this;
    }

    public AlignmentOption setBodyStyle(String style) {
        return this;
    }

    public AlignmentOption setAlignment(String value) {
        if (!TextUtils.isEmpty(value)) {
            // Codes map in reverse: "1" gives 2, "2" gives 1, and "3" or any other text gives 0.
            // Null or empty input leaves alignment as it was, which is 0 for a new object.
            switch (value) {
                case "1":
                    alignment = 2;
                    break;
                case "2":
                    alignment = 1;
                    break;
                case "3":
                    alignment = 0;
                    break;
                default:
                    alignment = 0;
                    break;
            }
        }
        return this;
    }

    public AlignmentOption setFooterStyle(String style) {
        return this;
    }
}
