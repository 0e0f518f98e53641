// Stand-in for the SAAlliance ad SDK (com.alliance.ssp): not served; only the members this app calls.
package com.alliance.ssp.ad.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake once the phone was both moved harder than the acceleration (beyond gravity) and
 * turned further than the rotation angle, within the operation time (ms) of each other.
 */
public class ShakeDetector implements SensorEventListener {
    /** The shake callback. */
    public interface a {
        void a();
    }

    public enum DETECTOR_STATE { RUNNING, PAUSE }

    /** The detector's state: a paused detector reports nothing. */
    public DETECTOR_STATE YceK9ŦYceK9ҜŦ = DETECTOR_STATE.RUNNING;

    public final a listener;
    public final double acceleration;
    public final double rotationAngle;
    public final double operationTime;
    public long accelerationTime;
    public long rotationTime;
    public double angle;
    public long lastGyroTime;

    public ShakeDetector(a listener, Context context, Double acceleration, Double rotationAngle, Double operationTime) {
        this.listener = listener;
        this.acceleration = acceleration == null ? 0 : acceleration;
        this.rotationAngle = rotationAngle == null ? 0 : rotationAngle;
        this.operationTime = operationTime == null ? 0 : operationTime;
    }

    /** Resumes detection from a fresh start. */
    public void u52IndĂu52IndનĂ() {
        accelerationTime = 0;
        rotationTime = 0;
        angle = 0;
        lastGyroTime = 0;
        YceK9ŦYceK9ҜŦ = DETECTOR_STATE.RUNNING;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (YceK9ŦYceK9ҜŦ == DETECTOR_STATE.PAUSE || event == null || event.sensor == null) {
            return;
        }
        long now = System.currentTimeMillis();
        float x = event.values[0], y = event.values[1], z = event.values[2];
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            if (Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH) >= acceleration) {
                accelerationTime = now;
            }
        } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (lastGyroTime > 0 && now - lastGyroTime < 1000) {
                angle += Math.toDegrees(Math.sqrt(x * x + y * y + z * z)) * (now - lastGyroTime) / 1000.0;
            } else {
                angle = 0;
            }
            lastGyroTime = now;
            if (angle >= rotationAngle) {
                rotationTime = now;
                angle = 0;
            }
        }
        if (accelerationTime > 0 && rotationTime > 0 && Math.abs(accelerationTime - rotationTime) <= operationTime) {
            accelerationTime = 0;
            rotationTime = 0;
            if (listener != null) {
                listener.a();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
