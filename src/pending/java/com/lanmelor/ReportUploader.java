/*
 * Sends JSON reports either on a background task or on the calling thread, using a lazily created
 * shared instance that holds the runtime context. Each path derives a key from the configured
 * host. uploadAsync tags the object with upload_scene direct and sends it. buildPayload only
 * stores the object through PayloadStore and returns what the store gives back. uploadSync stores
 * first, then tags and sends, and removes the stored copy only when the send result's check
 * returns true, so after any other result the copy stays stored.
 */
package com.lanmelor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUploader {

    @LintSuppression("StaticFieldLeak")
    public static volatile ReportUploader instance;

    public volatile Context context;

    public ReportUploader(@NonNull Context context) {
        this.context = context;
    }

    public static ReportUploader getInstance() {
        if (instance == null) {
            instance = new ReportUploader(AppRuntime.getContext());
        }
        return instance;
    }

    public void uploadAsync(final JSONObject object) {
        // Null or empty objects are dropped before any work is queued.
        if (object == null || object.length() == 0) {
            return;
        }

        TaskDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                String key = com.bytedance.dq.d.mn.d.A0V0jcĊA0V0jcܕĊ(AppRuntime.getConfig().getHost());

                try {
                    // The caller's object is changed in place, and a failed put is only printed,
                    // so sending still goes ahead.
                    object.put("upload_scene", "direct");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                com.bytedance.dq.d.mn.d.Dc3Kl8ćDc3Kl8ঋć(key, object.toString());
            }
        });
    }

    @Nullable
    public String buildPayload(final JSONObject object) {
        if (object == null || object.length() <= 0) {
            return null;
        }

        try {
            String key = com.bytedance.dq.d.mn.d.A0V0jcĊA0V0jcܕĊ(AppRuntime.getConfig().getHost());
            // This stores with getScene, while uploadSync uses getSceneSecure, and any error
            // yields null.
            return PayloadStore.save(ReportConfig.getAppKey(context), ReportConfig.getScene(), key, object, com.bytedance.dq.d.mn.d.CKusVċCKusVࠂċ());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public void uploadSync(final JSONObject object) {
        if (object == null || object.length() <= 0) {
            return;
        }

        try {
            String key = com.bytedance.dq.d.mn.d.A0V0jcĊA0V0jcܕĊ(AppRuntime.getConfig().getHost());
            // The object is stored before the tag is added, so the saved copy has no upload_scene
            // field.
            String id = PayloadStore.save(ReportConfig.getAppKey(context), ReportConfig.getSceneSecure(), key, object, com.bytedance.dq.d.mn.d.u52IndĂu52IndનĂ());
            object.put("upload_scene", "direct");

            if (com.bytedance.dq.d.mn.d.Dc3Kl8ćDc3Kl8ঋć(key, object.toString()).sVtPXoāsVtPXo௩ā()) {
                PayloadStore.remove(id);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
