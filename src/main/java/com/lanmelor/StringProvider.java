/*
 * Contract for a string holder: setValue takes a non-null string, while getValue may return null.
 */
package com.lanmelor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StringProvider {
    void setValue(@NonNull String value);

    @Nullable String getValue();
}
