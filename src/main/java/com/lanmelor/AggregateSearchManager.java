/*
 * Lazily creates one shared instance that forwards search events and start notifications to a
 * single replaceable listener. Both forwarding calls do nothing while no listener is set.
 */
package com.lanmelor;

public class AggregateSearchManager {
    public static final String TAG = "AGS.AggregateSearch";
    public static volatile AggregateSearchManager ourInstance;
    public SearchListener listener;

    public static AggregateSearchManager getInstance() {
        // Double-checked creation: the volatile field is tested again under the lock, so two
        // threads racing here build only one instance.
        if (ourInstance == null) {
            synchronized (TAG) {
                if (ourInstance == null) {
                    ourInstance = new AggregateSearchManager();
                }
            }
        }
        return ourInstance;
    }

    public void setListener(SearchListener searchListener) {
        this.listener = searchListener;
    }

    public void onEvent(String event) {
        // The listener is copied to a local once, so the null check and the call see the same
        // object even if setListener runs in between.
        SearchListener searchListener = this.listener;
        if (searchListener != null) {
            searchListener.onEvent(event);
        }
    }

    public void onStart() {
        SearchListener searchListener = this.listener;
        if (searchListener != null) {
            searchListener.onStart();
        }
    }
}
