/*
 * Keeps one lazily created process-wide instance that wraps a core object built from a Context,
 * and offers static calls that forward to that core once the instance exists. If the feature
 * switch is on when the instance is built, it also sets the shared static recorder to a new
 * started one, which the static lookup methods read.
 */
package com.lanmelor;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsightManager {

    public final com.apm.insight.b.b core;
    public static EventRecorder recorder;
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile InsightManager instance;

    public static JSONArray getRecordedEvents(){
        // Reads the static field once into a local, so the null check and the call below see the
        // same recorder.
        EventRecorder current = recorder;
        if (current == null) return null;
        return current.getEvents();
    }

    public static void flushEvents(){
        // Does nothing until getInstance has created the instance.
        if (instance != null && instance.core != null)
            instance.core.y5usVęy5usVМę();
    }

    public static void pause() {
        if (instance != null && instance.core != null)
            instance.core.xhexBěxhexBրě();
    }

    public static void resume() {
        if (instance != null && instance.core != null)
            instance.core.HkcCuĜHkcCuםĜ();
    }

    public static InsightManager getInstance(Context context){
        if (instance == null) {
            synchronized (InsightManager.class) {
                if (instance == null) {
                    instance = new InsightManager(context);
                }
            }
        }
        return instance;
    }

    public static JSONObject getEventById(long id){
        EventRecorder current = recorder;
        if (current == null) return null;
        return current.getEvent(id).toJson();
    }

    public void start() {
        this.core.eBOxĐeBOx߄Đ();
    }

    public void stop() {
        this.core.NKD1HUąNKD1HUҬą();
    }

    public InsightManager(@NonNull Context context){
        this.core = new com.apm.insight.b.b(context);
        if(FeatureSwitch.isEnabled()){
            recorder = new EventRecorder(0);
            recorder.start();
        }
    }
}
