package com.lanmelor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/** Hears the app log's events as they are recorded (v3: name and parameters; v2: the older id/name/type/value form). */
public interface EventObserver {
    void onEventV3(@NonNull String eventName, @Nullable JSONObject extParams);

    void onEventV2(@NonNull String id, @NonNull String eventName, String type, long value, long logid, String eventInfo);
}
