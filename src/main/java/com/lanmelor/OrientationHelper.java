/*
 * Reads device orientation through two Android listeners and publishes the results in static
 * fields that any code can read. startSensors first restarts an OrientationEventListener that
 * snaps screen rotation into lastOrientation, then registers a one-shot listener on the
 * orientation sensor that records azimuth and a tilt angle before unregistering itself. Setup
 * failures are printed and swallowed, so the fields keep their previous values.
 */
package com.lanmelor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

public class OrientationHelper {
    /**
     * Larger absolute value of the second and third sensor readings, or 0 when they are equal.
     */
    public static int sensorAngle;
    public static float azimuth;
    /**
     * Holds only 0, 90, 180 or 270, written by the orientation listener.
     */
    public static double lastOrientation;
    private static OrientationEventListener activeOrientationListener;

    public static void startOrientationListener(final Context context) {
        try {
            if (activeOrientationListener != null) {
                activeOrientationListener.disable();
            }
            OrientationEventListener orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Only angles close to 90, 180 or 270 are kept; everything else counts as 0.
                    int snapped = 0;
                    // For example, 95 becomes 90, while 45 or 355 match no range and leave 0.
                    if (orientation <= 350 && orientation >= 10) {
                        if (orientation > 80 && orientation < 100) {
                            snapped = 90;
                        } else if (orientation > 170 && orientation < 190) {
                            snapped = 180;
                        } else if (orientation > 260 && orientation < 280) {
                            snapped = 270;
                        }
                    }
                    lastOrientation = snapped;
                }
            };

            // Each call makes a new listener. The previous one is disabled first, so only one
            // listener is active at a time.
            activeOrientationListener = orientationListener;
            // If the device can't report orientation, the listener stays off and lastOrientation
            // keeps its last value.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            } else {
                orientationListener.disable();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void startSensors(Context context) {
        startOrientationListener(context);

        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

            SensorEventListener sensorListener = new SensorEventListener() {
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }

                @Override
                public void onSensorChanged(SensorEvent event) {
                    float[] values = event.values;
                    Sensor sensor = event.sensor;

                    if (sensor.getType() == Sensor.TYPE_ORIENTATION) {
                        float azimuth = values[0];
                        int y = Math.abs((int) values[1]);
                        int z = Math.abs((int) values[2]);

                        // Example: readings 12.7 and -30.2 truncate to 12 and 30, so sensorAngle
                        // becomes 30; equal magnitudes give 0.
                        sensorAngle = (y > z) ? y : ((y < z) ? z : 0);
                        OrientationHelper.azimuth = azimuth;
                        // Unregistering after the first orientation event makes this a single
                        // sample; a fresh reading needs another startSensors call.
                        sensorManager.unregisterListener(this);
                    }
                }
            };

            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
