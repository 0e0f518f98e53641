/*
 * Forwards download and install events to a page in a WebView through JsBridge.send. Progress and
 * finish are sent as download_result, a Gson-built JSON object with the app name, package name,
 * progress and an isFinish flag. Pause is sent as download_pause with no payload, and an install
 * as install_result carrying the package name.
 */
package com.meltara.speech.voicereadsdk.download;

import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.util.AppConfig2;
import com.meltara.speech.voicereadsdk.web.JsBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * 将下载和安装状态通过 JS 回调通知给 WebView
 */
public class DownloadWebCallback implements DownloadTask.DownloadListener2 {

    public String appName;
    public String appPackageName;
    public final WebView webView;

    public DownloadWebCallback(WebView webView, String appName, String appPackageName) {
        this.webView = webView;
        this.appName = appName;
        this.appPackageName = appPackageName;
    }

    @Override
    public void onProgress(int progress) {
        Map<String, Object> map = new HashMap<>();
        map.put("appName", appName);
        map.put("appPackageName", appPackageName);
        map.put("progress", progress);
        // Always false here, so the page tells progress updates from completion by this flag
        // rather than by the progress value.
        map.put("isFinish", false);
        JsBridge.send(webView, "download_result", AppConfig2.gson.toJson(map));
    }

    @Override
    public void onPause() {
        JsBridge.send(webView, "download_pause", null);
    }

    @Override
    public void onFinish() {
        Map<String, Object> map = new HashMap<>();
        map.put("appName", appName);
        map.put("appPackageName", appPackageName);
        // Finish always reports 100 with isFinish true, whatever the last progress value was.
        map.put("progress", 100);
        map.put("isFinish", true);
        JsBridge.send(webView, "download_result", AppConfig2.gson.toJson(map));
    }

    @Override
    public void onInstallResult(String packageName) {
        // The package name is wrapped in double quotes as a JSON string, so com.example.app is
        // sent as "com.example.app".
        JsBridge.send(webView, "install_result", String.format("\"%s\"", packageName));
    }
}
