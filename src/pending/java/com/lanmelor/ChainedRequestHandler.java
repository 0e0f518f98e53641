/*
 * Acts as one link in a chain of ad loaders: each load either goes straight to the next loader or
 * is intercepted. An intercepted load stores the request and its callbacks in one shared
 * ResponseTask, then starts a request built from the request JSON's type and the extras. Its
 * result comes back through processResponse, which rebuilds the stored request with before and
 * after requests and hands the task to the result. The task's dq() then forwards that request to
 * the next loader. Interception needs setAdType and setExtras, and setBypassed(true) stops results
 * being forwarded.
 */
package com.lanmelor;

import com.bytedance.adsdk.ugeno.layout.ox;
import com.bytedance.sdk.component.no.dq.dq_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 链式请求处理器，实现请求拦截和转发
 */
public class ChainedRequestHandler implements AdLoader6 {
    public boolean enabled = true;
    public boolean bypassed = false;
    /**
     * One task is shared by all intercepted loads, so each load replaces the request and callbacks
     * stored by the one before.
     */
    public volatile ResponseTask cachedTask;
    public AdLoader6 next;
    public JSONObject extras;

    public String adType;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * @param nextHandler 下一个处理者
     */
    public ChainedRequestHandler(AdLoader6 nextHandler) {
        this.next = nextHandler;
    }


    public final JSONObject buildResponseJson(ox node, AdRequest request, com.bytedance.sdk.component.no.ox.dq result) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (result != null) {
                // The map from result.ox() is copied in after type, so a map key named type would
                // replace it; setNode on the request happens only when result is not null.
                Map<String, String> headers = result.ox();
                String actionType = result.dq();
                request.setNode(node);
                jsonObject.put("type", actionType);
                if (headers != null && !headers.isEmpty()) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            return jsonObject;
        } catch (JSONException e) {
            // A failed put yields an empty object rather than a partial one.
            return new JSONObject();
        }
    }

    /**
     * 设置额外参数
     * @param extras 额外参数
     */
    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBypassed(boolean bypassed) {
        this.bypassed = bypassed;
    }

    public final void handleIntercepted(AdRequest request, AdLoader6.AdResultCallback resultCallback, AdLoader6.AdRequestParams errorCallback) {

        if (cachedTask == null) {
            cachedTask = obtainTask();
        }
        // The task is updated even when the JSON below is missing; in that case nothing is
        // forwarded and neither callback is invoked.
        cachedTask.setResponse(request);
        cachedTask.setSuccessCallback(resultCallback);
        cachedTask.setErrorCallback(errorCallback);

        JSONObject jsonResult = request.getJsonResult();
        if (jsonResult == null) {
            return;
        }

        // The callback given here routes the eventual result into processResponse.
        new com.bytedance.sdk.component.no.dq.d.dq(jsonResult.optString("type"))
                .d(extras)
                .dq(new com.bytedance.sdk.component.no.p.ox() {
                    @Override
                    public void dq(dq_2 result) {
                        processResponse(result);
                    }
                })
                .dq()
                .dq();
    }

    /**
     * 透传请求到下一个处理器
     * @param request 广告请求对象
     * @param resultCallback 结果回调
     * @param errorCallback 错误回调
     */
    public final void forwardToNext(AdRequest request,
                               AdLoader6.AdResultCallback resultCallback,
                               AdLoader6.AdRequestParams errorCallback) {
        // Without a next loader the request is dropped and no callback runs.
        if (next == null) {
            return;
        }
        next.loadAdWithCallbacks(request, resultCallback, errorCallback);
    }

    /**
     * 处理回调结果
     * @param callback 回调结果
     */
    public final void processResponse(dq_2 callback) {
        // When bypassed, the result is ignored and the stored request is never forwarded.
        if (bypassed) {
            return;
        }

        ResponseTask task = obtainTask();

        AdRequest request = mergeResponses(task.getResponse(), callback);
        task.setResponse(request);
        // The task is handed over through the result's dq method; the task's own dq() is what
        // forwards its request to the next loader.
        callback.dq(task);
    }

    /**
     * 获取 ResponseTask 实例
     * @return ResponseTask 实例
     */
    public final ResponseTask obtainTask() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once a
        // task exists, and the check inside the lock keeps two threads from creating two tasks.
        if (cachedTask != null) {
            return cachedTask;
        } else {
            synchronized (ResponseTask.class){
                if (cachedTask == null) {
                    cachedTask = new ResponseTask();
                } else {
                    return cachedTask;
                }
            }
            return cachedTask;
        }
    }

    /**
     * 根据回调结果创建新的请求对象，并附加前置和后置请求
     * @param request 原始请求
     * @param result 响应回调
     * @return 合并后的请求对象
     */
    public AdRequest mergeResponses(AdRequest request, dq_2 result) {
        if (request == null || result == null) {
            // Missing input, or a request without a node below, returns the original request
            // unchanged.
            return request;
        }
        AdRequest adRequest = new AdRequest();
        adRequest.setAdSlot(request.getAdSlot());

        ox node = request.getNode();
        if (node == null) {
            return request;
        }

        com.bytedance.sdk.component.no.ox.dq response = result.mn();
        JSONObject jsonObject = buildResponseJson(node, adRequest, response);

        com.bytedance.sdk.component.no.ox.ox requestTypeAlphaAction = com.bytedance.sdk.component.no.ox.d.INSTANCE.dq(result.p());

        List<com.bytedance.sdk.component.no.ox.dq> beforeRequests = requestTypeAlphaAction.dq(response, node.o(), new HashMap<>());


        // The merged request carries the original's ad slot, the node set by buildResponseJson and
        // the JSON built from result.mn().
        adRequest.setJsonResult(jsonObject);

        // Only the first entry of the before and after lists is used; a null first entry returns
        // at once, so a null before entry also skips the after list.
        if (!beforeRequests.isEmpty()) {
            com.bytedance.sdk.component.no.ox.dq beforeResponse = beforeRequests.get(0);
            if (beforeResponse != null) {
                AdRequest beforeReq = new AdRequest();
                JSONObject beforeJsonObject = buildResponseJson(node, beforeReq, beforeResponse);
                beforeReq.setJsonResult(beforeJsonObject);
                beforeReq.setNode(node);
                adRequest.addBefore(beforeReq);
            } else {
                return adRequest;
            }
        }

        List<com.bytedance.sdk.component.no.ox.dq> afterRequests = requestTypeAlphaAction.d(response, node.o(), new HashMap<>());
        if (!afterRequests.isEmpty()) {
            com.bytedance.sdk.component.no.ox.dq afterResponse = afterRequests.get(0);
            if (afterResponse != null) {
                AdRequest afterReq = new AdRequest();
                JSONObject afterJsonObject = buildResponseJson(node, afterReq, afterResponse);
                afterReq.setJsonResult(afterJsonObject);
                afterReq.setNode(node);
                adRequest.addAfter(afterReq);
            } else {
                return adRequest;
            }

        }
        return adRequest;
    }

    /**
     * 判断是否需要拦截处理
     * @return 是否需要处理
     */
    public boolean shouldIntercept() {
        // 检查是否激活
        if (!enabled) {
            return false;
        }

        // 检查是否是支持的广告类型
        String adTypeStr = adType;
        if (adTypeStr == null) {
            return false;
        }

        // The comparison is on strings, not numbers: "3" and "4" pass, while "2" and "10" are
        // rejected because "3" sorts after them.
        if ("3".compareTo(adTypeStr) > 0) {
            return false;
        }

        // 检查额外参数
        if (extras == null) {
            return false;
        }

        return true;
    }

    @Override
    public void loadAdWithCallbacks(AdRequest request,
                                    AdLoader6.AdResultCallback resultCallback,
                                    AdLoader6.AdRequestParams errorCallback) {

        // Interception needs enabled to be true, an ad type that does not sort before "3" and
        // non-null extras; anything else is forwarded unchanged.
        if (shouldIntercept()) {
            // 拦截处理
            handleIntercepted(request, resultCallback, errorCallback);
        } else {
            // 透传给下一个处理器
            forwardToNext(request, resultCallback, errorCallback);
        }
    }

    @Override
    public void loadAd(ox node, String variableName, AdTemplate.WidgetListener widgetListener) {
        // Widget loads are never intercepted; they go to the next loader if there is one.
        if ((next == null)) {
            return;
        }
        next.loadAd(node, variableName, widgetListener);
    }

    /**
     * An inner class, so dq() calls the enclosing handler's forwardToNext with whatever request
     * and callbacks were stored last.
     */
    public class ResponseTask implements com.bytedance.sdk.component.no.p.d {
        public AdRequest response;
        public AdLoader6.AdResultCallback successCallback;
        public AdLoader6.AdRequestParams errorCallback;

        public void setResponse(AdRequest response) {
            this.response = response;
        }

        public AdRequest getResponse() {
            return this.response;
        }

        public void setSuccessCallback(AdResultCallback successCallback) {
            this.successCallback = successCallback;
        }
        
        public void setErrorCallback(AdRequestParams errorCallback) {
            this.errorCallback = errorCallback;
        }

        @Override
        public void dq() {
            forwardToNext(response, successCallback, errorCallback);
        }
    }
}
