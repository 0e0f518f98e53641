package com.lanmelor;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * One scheme call such as "baiduboxapp://novel/openReader?param=...&callback=cb": the host names
 * the handler, the path the action, the query its parameters. intercepted (also read as handled
 * or completed) means the call only asks whether the action exists; response (also result) holds
 * the answer.
 */
public class InterceptRequest {
    public final Uri uri;
    public final String url;
    /** Where the call came from ("inside", a page name, ...). */
    public final String listView;
    public final HashMap<String, String> params = new HashMap<>();
    public boolean intercepted;
    public boolean handled;
    public boolean completed;
    public JSONObject response;
    public JSONObject result;
    public int actionIndex;

    public InterceptRequest(Uri uri, String source) {
        this.uri = uri;
        this.url = uri == null ? null : uri.toString();
        this.listView = source;
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }

    public String getHost() {
        return uri == null ? null : uri.getHost();
    }

    /**
     * The next path segment after the ones already taken; remove takes it.
     */
    public String getAction(boolean remove) {
        if (uri == null) {
            return null;
        }
        List<String> segments = uri.getPathSegments();
        if (segments == null || actionIndex >= segments.size()) {
            return null;
        }
        String action = segments.get(actionIndex);
        if (remove) {
            actionIndex++;
        }
        return TextUtils.isEmpty(action) ? null : action;
    }

    public String getParamString(boolean remove) {
        return getAction(remove);
    }
}
