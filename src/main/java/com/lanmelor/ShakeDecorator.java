/*
 * Builds a square shake prompt view in one of three layouts, rocks one of its images on a
 * repeating timer, and forwards shakes sensed by the accelerometer and gyroscope to a
 * ShakeListener. The constructor sizes the view, then starts the animation, then registers the
 * sensors. registerSensors, pauseDetection, resumeDetection and release share the detector and
 * sensor manager fields. The scheduler thread posts each animation run to the main handler,
 * because Android views are touched on the UI thread. The timer and the sensor callbacks keep
 * running until release is called.
 */
package com.lanmelor;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alliance.ssp.ad.R;
import com.alliance.ssp.ad.bean.Shake;
import com.alliance.ssp.ad.utils.ShakeDetector;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ShakeDecorator {

    /**
     * Factory that only forwards its arguments to the constructor.
     */
    public static ShakeDecorator create(Context context, int shakeStyle, int baseSize, Shake shake, ShakeDecorator.ShakeListener shakeDecoratorListener) {
        return new ShakeDecorator(context, shakeStyle, baseSize, shake, shakeDecoratorListener);
    }

    /**
     * Root FrameLayout built by the constructor; it stays null when shakeStyle is not 1, 2 or 3.
     */
    public View view;
    /**
     * Side of the square in pixels; every child size and margin below is a fraction of it.
     */
    public int iconSize;
    public Context context;
    public Shake shakeParams;
    /**
     * Set only by registerSensors and cleared by release; pauseDetection and resumeDetection do
     * nothing while it is null.
     */
    public ShakeDetector shakeDetector = null;
    public SensorManager sensorManager = null;
    public ShakeDetector.a shakeListener = null;
    public ShakeDecorator.ShakeListener listener = null;
    /**
     * Handle to the repeating animation task, kept so release can cancel it.
     */
    private ScheduledFuture<?> animationTask = null;

    public Double acceleration;
    public Double rotationAngle;
    /**
     * Copied from the Shake parameters by registerSensors; operationTime is then multiplied by
     * 1000 before it reaches the detector.
     */
    public Double operationTime;

    public ShakeDecorator(Context context, int shakeStyle, int baseSize, Shake shake, ShakeDecorator.ShakeListener shakeDecoratorListener) {
        this.context = context;
        // With no context, the error is logged and baseSize is used unscaled. Otherwise dp become
        // pixels rounded to nearest: 100 at density 2.625 gives 262.5 + 0.5 = 263.
        if (context == null) AdLog.e("ADallianceLog", "ShakeDecoratorNew: context is null");
        else baseSize = (int) (baseSize * context.getResources().getDisplayMetrics().density + 0.5f);
        iconSize = (int) baseSize;
        shakeParams = shake;
        listener = shakeDecoratorListener;
        // Any other style builds nothing: view stays null, and neither the animation nor the
        // sensors start.
        switch (shakeStyle) {
            // Style 1 is a background image filling the square, with a smaller shake icon over it.
            case 1: {
                FrameLayout shakeLayout = new FrameLayout(context);
                shakeLayout.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));

                ImageView shakeBackground = new ImageView(context);
                shakeBackground.setImageResource(R.drawable.nmadssp_icon_shake_background);
                shakeBackground.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView shakeIcon = new ImageView(context);
                // The icon is 43.5% of the side and lifted 37% from the bottom; for iconSize 263
                // that is 114 px wide and 97 px up.
                FrameLayout.LayoutParams shakeIconParam = new FrameLayout.LayoutParams((int) (iconSize * 0.435), (int) (iconSize * 0.435));
                shakeIconParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                shakeIconParam.bottomMargin = (int) (iconSize * 0.37);
                shakeIcon.setLayoutParams(shakeIconParam);
                shakeIcon.setImageResource(R.drawable.nmadssp_icon_shake);

                // The background is added first so the icon draws on top of it.
                shakeLayout.addView(shakeBackground);
                shakeLayout.addView(shakeIcon);
                view = shakeLayout;
                animationTask = scheduleAnimationTask(shakeIcon);
                registerSensors();
                break;
            }
            // Style 2 has no background; the same icon sits above a white text label.
            case 2: {
                FrameLayout shakeLayout = new FrameLayout(context);
                shakeLayout.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));

                ImageView shakeIcon = new ImageView(context);
                FrameLayout.LayoutParams shakeIconParam = new FrameLayout.LayoutParams((int) (iconSize * 0.435), (int) (iconSize * 0.435));
                shakeIconParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                shakeIconParam.bottomMargin = (int) (iconSize * 0.37);
                shakeIcon.setLayoutParams(shakeIconParam);
                shakeIcon.setImageResource(R.drawable.nmadssp_icon_shake);

                TextView shakeText = new TextView(context);
                FrameLayout.LayoutParams shakeTextParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                shakeTextParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                shakeText.setTextColor(Color.WHITE);
                shakeText.setText("摇一摇");
                shakeText.setTextSize(12f);
                // Text starts at 12 sp and shrinks in pixel tiers: up to 180 gives 9, up to 240
                // gives 10, up to 300 gives 11, and larger keeps 12. For iconSize 263 the label is
                // 11 sp.
                if(iconSize <= 180) {
                    shakeText.setTextSize(9f);
                } else if(iconSize <= 240) {
                    shakeText.setTextSize(10f);
                } else if(iconSize <= 300) {
                    shakeText.setTextSize(11f);
                }
                // The label sits 12% of the side above the bottom, 31 px for iconSize 263.
                shakeTextParam.bottomMargin = (int) (iconSize * 0.12);
                shakeText.setLayoutParams(shakeTextParam);

                shakeLayout.addView(shakeIcon);
                shakeLayout.addView(shakeText);
                view = shakeLayout;
                animationTask = scheduleAnimationTask(shakeIcon);
                registerSensors();
                break;
            }
            // Style 3 stacks three images: a full-width text image along the bottom, a phone image
            // lifted 45.4%, and an arrow image lifted 54.5%.
            case 3: {
                FrameLayout shakeLayout = new FrameLayout(context);
                shakeLayout.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));

                ImageView shakeArr = new ImageView(context);
                FrameLayout.LayoutParams shakeArrParam = new FrameLayout.LayoutParams((int) (iconSize * 0.746), (int) (iconSize * 0.259));
                shakeArrParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                shakeArrParam.bottomMargin = (int) (iconSize * 0.545);
                shakeArr.setLayoutParams(shakeArrParam);
                shakeArr.setImageResource(R.drawable.nmadssp_shake_arr);

                ImageView shakeMobile = new ImageView(context);
                FrameLayout.LayoutParams shakeMobileParam = new FrameLayout.LayoutParams((int) (iconSize * 0.272), (int) (iconSize * 0.428));
                shakeMobileParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                shakeMobileParam.bottomMargin = (int) (iconSize * 0.454);
                shakeMobile.setLayoutParams(shakeMobileParam);
                shakeMobile.setImageResource(R.drawable.nmadssp_shake_mobile);

                ImageView shakeWText = new ImageView(context);
                FrameLayout.LayoutParams shakeWTextParam = new FrameLayout.LayoutParams(iconSize, (int) (iconSize * 0.337));
                shakeWTextParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                shakeWText.setLayoutParams(shakeWTextParam);
                shakeWText.setImageResource(R.drawable.nmadssp_shake_white_text);

                shakeLayout.addView(shakeArr);
                shakeLayout.addView(shakeMobile);
                shakeLayout.addView(shakeWText);
                view = shakeLayout;

                // 动画应用在手机图标上
                animationTask = scheduleAnimationTask(shakeMobile);
                registerSensors();
                break;
            }
        }
    }

    /**
     * Called on every shake the detector reports, through the callback built in registerSensors.
     */
    public interface ShakeListener {
        void onShake();
    }

    /**
     * Release can run more than once: the second call finds both handles null and does nothing.
     * cancel(false) stops future runs, but an animation already posted to the main handler still
     * starts.
     */
    public void release() {
        if (animationTask != null) {
            animationTask.cancel(false);
            animationTask = null;
        }
        // Both fields are cleared together, so later pause or resume calls become no-ops.
        if (sensorManager != null && shakeDetector != null) {
            sensorManager.unregisterListener(shakeDetector);
            shakeDetector = null;
            sensorManager = null;
        }
    }

    /**
     * If context, parameters or listener is missing, the method logs the problem and returns
     * without a detector. Otherwise one detector is registered for both accelerometer and
     * gyroscope at the normal sensor rate.
     */
    public void registerSensors() {
        if (context == null || shakeParams == null || listener == null) {
            AdLog.e("ADallianceLog", "ShakeDecoratorNew: context is null = " + (context == null) + ", shakeParams is null = " + (shakeParams == null) + ", shakeDecoratorListener is null = " + (listener == null));
            return;
        }
        AdLog.d("ADallianceLog", "ShakeDecoratorNew: shakeParams.acceleration = " + shakeParams.acceleration +
                ", shakeParams.rotationAngle = " + shakeParams.rotationAngle +
                ", shakeParams.operationTime = " + shakeParams.operationTime);
        acceleration = shakeParams.acceleration;
        rotationAngle = shakeParams.rotationAngle;
        operationTime = shakeParams.operationTime;
        // Scales the value by 1000, so 2.0 becomes 2000.0.
        operationTime *= 1000;
        // The callback handed to the detector only forwards to listener.onShake.
        shakeListener = new ShakeDetector.a() {
            @Override
            public void a() {
                listener.onShake();
            }
        };
        shakeDetector = new ShakeDetector(shakeListener, context, acceleration, rotationAngle, operationTime);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * 停止检测摇动
     */
    public void pauseDetection() {
        // Sets the detector's state to PAUSE, then unregisters it from both sensors.
        if (shakeDetector != null) {
            shakeDetector.YceK9ŦYceK9ҜŦ = ShakeDetector.DETECTOR_STATE.PAUSE;
            if (sensorManager != null)sensorManager.unregisterListener(shakeDetector);
        }
    }

    /**
     * 恢复检测摇动
     */
    public void resumeDetection() {
        // Resets the detector through its own method, then registers it again for the same two
        // sensors at the same rate as registerSensors.
        if (shakeDetector != null) {
            shakeDetector.u52IndĂu52IndનĂ();
            if (sensorManager != null) {
                sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    /**
     * 动画
     */
    public static void scheduleAnimation(final View target) {
        // Starts the same repeating animation as the constructor but returns nothing, so the
        // caller gets no handle to cancel it.
        scheduleAnimationTask(target);
    }

    /**
     * One AnimationSet is built per call and reused for every run. The first run is at 400 ms,
     * then one every 1600 ms; each run lasts 1200 ms, leaving 400 ms of rest.
     */
    private static ScheduledFuture<?> scheduleAnimationTask(final View target) {
        final AnimationSet animation = createShakeAnimation();
        // 初始延迟时间和动画播放周期时间，单位毫秒
        long initialDelayMillis = 400;
        long delayMillis = 1600;
        // 创建周期性任务
        return ThreadPools3.getInstance().scheduler.scheduleAtFixedRate(() -> postAnimation(target, animation),
                initialDelayMillis, delayMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Five rotations about the view's centre, chained by start offsets: 0 to 20 degrees over 0 to
     * 150 ms, then swings to -20, 20 and -20 over the 150 to 1050 ms span, and back to 0 by 1200
     * ms. Each step turns 20 degrees per 150 ms, so the rocking speed stays even.
     */
    public static AnimationSet createShakeAnimation() {
        // 创建动画效果
        RotateAnimation rotate1 = new RotateAnimation(0, 20, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate1.setDuration(150);
        rotate1.setStartOffset(0);

        RotateAnimation rotate2 = new RotateAnimation(20, -20, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate2.setDuration(300);
        rotate2.setStartOffset(150);

        RotateAnimation rotate3 = new RotateAnimation(-20, 20, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate3.setDuration(300);
        rotate3.setStartOffset(450);

        RotateAnimation rotate4 = new RotateAnimation(20, -20, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate4.setDuration(300);
        rotate4.setStartOffset(750);

        RotateAnimation rotate5 = new RotateAnimation(-20, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate5.setDuration(150);
        rotate5.setStartOffset(1050);

        // false lets each child rotation keep its own interpolator rather than sharing the set's.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(rotate1);
        animation.addAnimation(rotate2);
        animation.addAnimation(rotate3);
        animation.addAnimation(rotate4);
        animation.addAnimation(rotate5);
        return animation;
    }

    public static void postAnimation(final View target, final AnimationSet animation) {
        // Hops from the scheduler thread to the main thread before touching the view.
        ThreadPools3.getInstance().mainHandler.post(() -> startAnimation(target, animation));
    }

    public static void startAnimation(View target, AnimationSet animation) {
        // Restarts the set from its beginning on each call.
        target.startAnimation(animation);
    }
}
