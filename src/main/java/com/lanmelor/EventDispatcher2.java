/*
 * Fans each event and report callback out to a set of registered listeners. Every callback method
 * loops over the set and forwards its arguments unchanged to each listener. Because the loops
 * assign an EventReportListener to both EventObserver and ReportCallback, that type must be a
 * subtype of both interfaces. CopyOnWriteArraySet lets listeners be added or removed during a
 * dispatch, which keeps iterating over the snapshot taken when its loop began.
 */
package com.lanmelor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class EventDispatcher2 implements EventObserver, ReportCallback {
    /**
     * Set semantics drop duplicate registrations, and iteration follows insertion order.
     */
    public final CopyOnWriteArraySet<EventReportListener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(EventReportListener listener) {
        // Null is skipped so the dispatch loops never call a method on a null element.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventReportListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A listener that throws ends the loop, so listeners after it miss this report.
        for (ReportCallback listener : listeners) {
            listener.onSuccess(jsonObject);
        }
    }

    @Override
    public void onFailure(JSONObject jsonObject) {
        for (ReportCallback listener : listeners) {
            listener.onFailure(jsonObject);
        }
    }

    @Override
    public void onEventV3(@NonNull String eventName, @Nullable JSONObject extParams) {
        for (EventObserver listener : listeners) {
            listener.onEventV3(eventName, extParams);
        }
    }

    @Override
    public void onEventV2(@NonNull String id, @NonNull String eventName, String type,
                          long value, long logid, String eventInfo) {
        for (EventObserver listener : listeners) {
            listener.onEventV2(id, eventName, type, value, logid, eventInfo);
        }
    }

    @Override
    public void onComplete(JSONObject jsonObject) {
        for (ReportCallback listener : listeners) {
            listener.onComplete(jsonObject);
        }
    }

}
