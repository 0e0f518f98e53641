package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import app.reader.chapter.AdInfo;

/**
 * The ad pages waiting to be shown between the chapters of a transcoded book ("piratedad"
 * replies): the reader polls them one by one, and a new one is asked for when the queue runs out.
 */
public class ResourceStore {
    public List<AdInfo> pending = new ArrayList<>();
    public boolean loading;

    public static ResourceStore getInstance() {
        return ResourceManager.getInstance().store;
    }

    public static List<AdInfo> getList(ResourceStore store) {
        return store.pending;
    }

    /** Asks the server for the next ad page (one request at a time). */
    public synchronized void refresh() {
        if (loading) {
            return;
        }
        loading = true;
        PiratedAdRequest request = new PiratedAdRequest();
        request.cache = new ListAddCallback(this);
        if (!request.start()) {
            loading = false;
        }
    }

    /** The queue is used up (or about to be): ask for the next page. */
    public void release() {
        refresh();
    }

    /** A chapter of an online book was loaded: keep an ad page ready for it. */
    public void addResource(ResourceSpec chapter) {
        if (chapter != null && pending.isEmpty()) {
            refresh();
        }
    }
}
