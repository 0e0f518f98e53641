package com.lanmelor;

import android.content.Context;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Keeps recorded events on disk, one JSON object a line, in a file per session under the app's
 * files folder.
 */
public class EventStorage {
    public static volatile EventStorage instance;

    public final File dir;

    public EventStorage(Context context) {
        this.dir = new File(context.getFilesDir(), "event_records");
    }

    public static EventStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (EventStorage.class) {
                if (instance == null) {
                    instance = new EventStorage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public File getFile(String sessionKey) {
        return new File(dir, String.valueOf(sessionKey));
    }

    /**
     * Appends the events to the session's file.
     */
    public synchronized void saveEvents(String sessionKey, List<EventRecord> events) throws IOException, JSONException {
        StringBuilder lines = new StringBuilder();
        for (EventRecord event : events) {
            lines.append(event.toJson()).append('\n');
        }
        RequestBody2.writeText(getFile(sessionKey), lines.toString(), true);
    }
}
