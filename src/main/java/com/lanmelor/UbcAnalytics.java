/*
 * Sends statistics events and flows through a UBCManager looked up from ServiceRegistry.
 * reportEvent turns the JSON payload into a string and passes it through translateValue, which
 * adds package name, apps id and SDK version under "ext" before onEvent is called. startFlow and
 * startFlowWithCode open a Flow and wrap it in a FlowReporter. They return null when no manager is
 * available.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import org.json.JSONException;
import org.json.JSONObject;

import platform.runtime.service.registry.ServiceRegistry;

/**
 * 通过 UBC 上报统计事件与流程。
 *
 */
public class UbcAnalytics implements AdSource {

    public UBCManager ubcManager;

    /**
     * Repeats the registry lookup on every call while the cached field is still null, and keeps
     * the first non-null result.
     */
    public final UBCManager getUbcManager() {
        if (ubcManager == null) {
            ubcManager = (UBCManager) ServiceRegistry.getService(UBCManager.SERVICE_REFERENCE);
        }
        return ubcManager;
    }

    /**
     * 生成组合的统计数据信息
     *
     * @param value 当前的内容数据
     * @return 当前被组合后的内容数据
     */
    public final String translateValue(String value) {
        try {
            // Null or empty input comes back unchanged. So reportEvent with a null payload sends
            // an empty string with no union extras.
            if (!TextUtils.isEmpty(value)) {
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(value);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Text that is not a JSON object is wrapped instead: for example "abc" becomes
                    // {"content":"abc"} before the extras are added.
                    jsonObject = new JSONObject();
                    jsonObject.put("content", value);
                }

                jsonObject = appendUnionExtras(jsonObject);

                if (jsonObject != null) {
                    value = jsonObject.toString();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TEST", "FUNC translateValue 90 value = " + value);
        }

        return value;
    }

    /**
     * 附加组合的相关内容至 ext 字段中
     *
     * @param jsonObject 被检测的 JSON 文件
     * @return 被附加数据之后的 JSONObject
     *
     */
    public final JSONObject appendUnionExtras(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                JSONObject ext = null;
                // An existing ext value is read as a string and parsed again. If it is not a JSON
                // object, a fresh empty object replaces it and its old content is lost.
                if (jsonObject.has("ext")) {
                    String extData = jsonObject.getString("ext");
                    try {
                        ext = new JSONObject(extData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (ext == null) {
                        ext = new JSONObject();
                    }

                } else {
                    ext = new JSONObject();
                }

                ext.put("union_pakagename", PackageInfo2.packageName);
                ext.put("union_appsid", PackageInfo2.getAppsId(AppInfo.getContext()));
                ext.put("union_sdkver", SdkInfo.sdkVersion);
                // Replaces the previous ext entry with the object, so ext ends up nested as a JSON
                // object rather than as a string.
                jsonObject.put("ext", ext);

            } catch (Exception e) {
                e.printStackTrace();
                Log.d("TEST", "FUNC translateValue 117 jsonObject = " + jsonObject);
            }
        }
        return jsonObject;
    }

    /**
     * 上传统计数据到统计平台
     *
     * @param index 当前上传统计数据的 index 索引
     * @param value 当前上传统计数据的内容
     */
    public void reportEvent(String index, JSONObject value) {

        String content = "";

        if (value != null) {
            content = value.toString();
        }

        content = translateValue(content);

        // When no manager can be obtained, the event is dropped without any error.
        if (getUbcManager() != null) {
            getUbcManager().onEvent(index, content);
        }
    }

    public FlowReporter startFlow(String ubcFlow) {
        if (getUbcManager() != null) {
            Flow flow = getUbcManager().beginFlow(ubcFlow);
            return new FlowReporter(flow);
        }
        return null;
    }

    public FlowReporter startFlowWithCode(String ubcFlow, int resId) {
        if (getUbcManager() != null) {
            Flow flow = getUbcManager().beginFlow(ubcFlow, resId);
            return new FlowReporter(flow);
        }
        return null;
    }


}
