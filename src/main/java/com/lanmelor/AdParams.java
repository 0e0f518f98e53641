package com.lanmelor;

import org.json.JSONObject;

/**
 * Parameters the voice reader's ad requests carry: "source" names the selected tone
 * (TingRoleManager.getToneSelectedInfo), refreshed when the reader starts voice or the tone changes.
 */
public class AdParams {
    public static AdParams instance;

    public JSONObject params;

    public static synchronized AdParams getInstance() {
        if (instance == null) {
            instance = new AdParams();
        }
        return instance;
    }

    /** Voice reading starts: the parameters exist from now on and get the current tone. */
    public void prepare() {
        if (params == null) {
            params = new JSONObject();
        }
        refresh();
    }

    /** The tone changed: "source" is set again on the main thread. */
    public void refresh() {
        CursorUtils.postToMainThread(new SourceParamsTask(this));
    }
}
