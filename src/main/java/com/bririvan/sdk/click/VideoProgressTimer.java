package com.bririvan.sdk.click;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The shake interaction of a playing ad: while resumed it watches the accelerometer, and a shake
 * (acceleration beyond 15 m/s² on any axis) triggers the callback once. Paused while the screen is
 * paused; released for good afterwards.
 */
public class VideoProgressTimer implements SensorEventListener {
    private static final float SHAKE_THRESHOLD = 15f;

    private final SensorManager sensorManager;
    private final PlayCallback callback;
    private boolean triggered;
    private boolean released;

    public interface PlayCallback {
        void onTriggered();
    }

    public VideoProgressTimer(Context context, int templateId, String from, PlayCallback callback) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.callback = callback;
    }

    public void resume() {
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (!released && !triggered && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void pause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void release() {
        released = true;
        pause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (triggered || released) {
            return;
        }
        for (float value : event.values) {
            if (Math.abs(value) > SHAKE_THRESHOLD) {
                triggered = true;
                pause();
                callback.onTriggered();
                return;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
