/*
 * Callback interface that may return a string parameter map, or null, for a given log Level.
 */
package com.lanmelor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface ParamsProvider {
    @Nullable
    HashMap<String, String> getParamsForLevel(@NonNull Level level);
}
