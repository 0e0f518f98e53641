/*
 * Starts recommendation fetches and keeps per-id cached items. fetchFile records the id, path and
 * name so reload can repeat the same request. It hands the request a FetchCallback bound to this
 * loader. resetIfIdChanged empties both caches when a different id arrives.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import novel.sdk.base.ui.widget.recommend.model.AdItem;

public class SessionLoader {
    public List<AdItem> pendingItems;
    public Map<String, AdItem> itemsById;
    public int concurrency = 1;
    public String currentId;
    public String rootPath;
    public String fileName;
    public int maxRetries = 3;

    public SessionLoader() {
        this.pendingItems = new ArrayList<>();
        this.itemsById = new HashMap<>();
    }

    public void fetchFile(String id, String rootPath, String fileName) {
        this.currentId = id;
        this.rootPath = rootPath;
        this.fileName = fileName;

        RecommendRequest task = new RecommendRequest(id, 1);
        task.cache = new FetchCallback(SessionLoader.this);
        task.execute();
    }

    public void reload() {
        // Before any fetchFile call these fields are still null, so null arguments are passed on.
        fetchFile(currentId, rootPath, fileName);
    }

    public void resetIfIdChanged(String newId) {
        // A null or empty id leaves the caches and position untouched.
        if (!TextUtils.isEmpty(newId)) {
            // Switching to another id drops the cached items
            if (!newId.equals(currentId)) {
                if (itemsById != null) {
                    itemsById.clear();
                }
                if (pendingItems != null) {
                    pendingItems.clear();
                }
                // The shared manager's position restarts only on an actual id change.
                BookRecommendManager.getInstance().position = 0;
            }
        }
    }
}
