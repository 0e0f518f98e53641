/*
 * Adds app identification fields to the values sent to a Flow. The constructor at once sets the
 * flow's value to buildParams(""), which holds only the three default fields. Later,
 * putDefaultParams or setDurationValue send caller data, and endFlow closes the flow. Each method
 * does nothing when the flow is null.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.baidu.ubc.Flow;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowReporter implements ArgsSource {
    public Flow flow;

    public FlowReporter(Flow flow) {
        this.flow = flow;
        if (this.flow != null) {
            this.flow.setValue(buildParams(""));
        }
    }

    public void endFlow() {
        if (flow != null) {
            this.flow.end();
        }
    }

    /**
     * Merges union_pakagename, union_appsid and union_sdkver into extinfo without overwriting keys
     * already present. For example, {"a":1} comes back with a plus the three defaults, and plain
     * text hello becomes {"content":"hello",...} with the defaults. If building the JSON throws,
     * the input is returned unchanged.
     */
    public final String buildParams(String extinfo) {

        try {
            if (!TextUtils.isEmpty(extinfo)) {
                JSONObject json = null;
                // Input that is not JSON is wrapped under "content"
                try {
                    // This parse only tests whether the text is valid JSON. On success json stays
                    // null and the text is parsed again below.
                    new JSONObject(extinfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    json = new JSONObject();
                    json.put("content", extinfo);
                }
                if (json == null) {
                    json = new JSONObject(extinfo);
                }
                if (!json.has("union_pakagename")) {
                    json.put("union_pakagename", PackageInfo2.packageName);
                }
                if (!json.has("union_appsid")) {
                    json.put("union_appsid", PackageInfo2.getAppsId(AppInfo.getInstance()));
                }
                if (!json.has("union_sdkver")) {
                    json.put("union_sdkver", SdkInfo.sdkVersion);
                }
                extinfo = json.toString();
                return extinfo;
            } else {
                JSONObject json = new JSONObject();
                json.put("union_pakagename", PackageInfo2.packageName);
                json.put("union_appsid", PackageInfo2.getAppsId(AppInfo.getInstance()));
                json.put("union_sdkver", SdkInfo.sdkVersion);

                extinfo = json.toString();
                return extinfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extinfo;
    }

    /**
     * A null map is replaced by a new one so the defaults are still sent, and keys already in the
     * map win over the defaults. A non-null caller map is changed in place.
     */
    public void putDefaultParams(HashMap<String, String> params) {
        if (flow != null) {
            if (params == null) {
                params = new HashMap<String, String>();
            }
            if (!params.containsKey("union_pakagename")) {
                params.put("union_pakagename", PackageInfo2.packageName);
            }
            if (!params.containsKey("union_appsid")) {
                params.put("union_appsid", PackageInfo2.getAppsId(AppInfo.getInstance()));
            }
            if (!params.containsKey("union_sdkver")) {
                params.put("union_sdkver", SdkInfo.sdkVersion);
            }
            flow.setValue(params);
        }
    }

    public void setDurationValue(String extInfo) {
        if (flow != null) {
            // Uses the same merge as the constructor, but passes the result to
            // setValueWithDuration.
            flow.setValueWithDuration(buildParams(extInfo));
        }
    }
}
