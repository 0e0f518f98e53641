/*
 * Builds the shake-to-interact overlay and wires the motion sensors that detect a shake. Callers
 * fill the public fields, then call setupShakeView, which inflates one of three layouts by style,
 * sets images, click listeners and either a repeating swing animation or a second-by-second
 * countdown, and adds the root view to container. In the same call it copies thresholds from
 * shakeParams into a ShakeDetector registered for accelerometer and gyroscope. Taps flow to
 * actionListener and detected shakes to shakeListener; the countdown lives in ShakeCountHandler,
 * which shares the image fields and tickCount.
 */
package com.lanmelor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alliance.ssp.ad.R;
import com.alliance.ssp.ad.bean.Shake;
import com.alliance.ssp.ad.utils.ShakeDetector;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 摇一摇UI管理类
 */
public final class ShakeDecorator2 {

    public boolean running = false;

    /**
     * Parent that receives the inflated view; when null, only the sensor half of setupShakeView
     * runs.
     */
    public ViewGroup container;
    /**
     * Picks the layout in setupShakeView: 1, 2 and 3 each inflate their own layout, and any other
     * value logs and loads nothing.
     */
    public int style;
    public Context context;
    /**
     * Must be non-null, or setupShakeView registers no sensors at all.
     */
    public ShakeCallback shakeListener;
    /**
     * Must be set before any click arrives, since each click handler calls it directly.
     */
    public ShakeActions actionListener;

    /**
     * Source of acceleration, rotation angle and operation time, copied into the three Double
     * fields below.
     */
    public Shake shakeParams;
    public ShakeDetector shakeDetector = null;
    public SensorManager sensorManager = null;
    public ShakeDetector.a detectorListener = null;
    public Double acceleration;
    public Double rotationAngle;
    /**
     * Holds shakeParams.operationTime times 1000, e.g. 1.5 becomes 1500.0, before it is passed to
     * ShakeDetector.
     */
    public Double operationTimeMillis;

    /**
     * Created only for style 3; ShakeCountHandler queues each next tick through this field.
     */
    public Handler countHandler;

    /**
     * Seconds counted by ShakeCountHandler, starting at 0; ticks 3 and 6 are the ones it acts on.
     */
    public volatile AtomicInteger tickCount = new AtomicInteger(0);

    /**
     * Root of the inflated layout; if it is non-null after the switch, it is added to container.
     */
    public View shakeView;
    public ImageView bodyImage;
    public ImageView backgroundImage;
    /**
     * Only looked up for style 3; ShakeCountHandler stops ticking if it is null.
     */
    public ImageView toastImage;
    /**
     * Only looked up for style 2.
     */
    public ImageView textImage;

    public interface ShakeCallback {
        void onShake();//摇动回调
    }
    /**
     * Body, background and toast image taps map to onIconClick, the white text image to
     * onTextClick, the root view to onShakeViewClick, and the toast after the sixth tick to
     * onRestartClick.
     */
    public interface ShakeActions {
        void onTextClick();

        void onIconClick();

        void onShakeViewClick();

        void onRestartClick();
    }

    /**
     * Leaves every field at its default; the caller assigns context, container, style, listeners
     * and shakeParams before calling setupShakeView.
     */
    public ShakeDecorator2() {
    }

    /**
     * 构建动画
     *
     * @return AnimationSet
     */
    @NonNull
    public static AnimationSet createShakeAnimation() {
        // Five rotations about the view's centre chained by start offsets into one 1200 ms swing:
        // 0→20° (0–150 ms), 20→−20° (150–450), −20→20° (450–750), 20→−20° (750–1050), −20→0°
        // (1050–1200); each offset equals the previous offset plus its duration, so no steps
        // overlap.
        Animation animationRight = new RotateAnimation(0f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationRight.setDuration(150);
        animationRight.setStartOffset(0);

        Animation animationLeft = new RotateAnimation(20f, -20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationLeft.setDuration(300);
        animationLeft.setStartOffset(150);

        Animation animationRightS = new RotateAnimation(-20f, 20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationRightS.setDuration(300);
        animationRightS.setStartOffset(450);

        Animation animationLeftS = new RotateAnimation(20f, -20f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationLeftS.setDuration(300);
        animationLeftS.setStartOffset(750);

        Animation animationRightBack = new RotateAnimation(-20f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationRightBack.setDuration(150);
        animationRightBack.setStartOffset(1050);

        // Passing false lets each rotation keep its own interpolator instead of sharing one from
        // the set.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(animationRight);
        animationSet.addAnimation(animationLeft);
        animationSet.addAnimation(animationRightS);
        animationSet.addAnimation(animationLeftS);
        animationSet.addAnimation(animationRightBack);

        return animationSet;
    }

    /**
     * 构建摇一摇view
     */
    public static void setupShakeView(ShakeDecorator2 shake) {
        // a missing inflated view skips the remaining view setup and goes straight to the sensor setup
        loadView:
        if (shake.container == null) {
            AdLog.e("ADallianceLog", "ShakeDecorator: containerView is null");
        } else {
            AdLog.logInfo("ADallianceLog", "ShakeDecorator: start load sixElement view");
            try {
                switch (shake.style) {
                    case 1://黑色主题
                        // Inflated with no parent; it is attached to container only after the
                        // switch.
                        shake.shakeView = LayoutInflater.from(shake.context).inflate(R.layout.layout_nmssp_style_shake_black, null, false);
                        if (shake.shakeView == null) {
                            AdLog.e("ADallianceLog", "ShakeDecorator: shake view is null");
                            break loadView;
                        } else {
                            // findViewById returns null for an id absent from the layout, in which
                            // case this style sets no images, animation or image listeners but
                            // still adds the root view.
                            shake.bodyImage = shake.shakeView.findViewById(R.id.xml_shake_iv_body);
                            shake.backgroundImage = shake.shakeView.findViewById(R.id.xml_shake_iv_background);

                            // Both images must be present before any resource, animation or
                            // listener is set.
                            if (shake.bodyImage != null && shake.backgroundImage != null) {
                                shake.bodyImage.setImageResource(R.drawable.nmadssp_icon_shake);
                                shake.backgroundImage.setImageResource(R.drawable.nmadssp_icon_shake_background);

                                // 构建动画
                                AnimationSet animationSet = createShakeAnimation();

                                // 开启动画
                                ThreadPools3.getInstance().scheduler.scheduleAtFixedRate(() -> ThreadPools3.getInstance().mainHandler.post(() -> shake.startBlackBodyAnimation(animationSet)), 400, 4 * 400, TimeUnit.MILLISECONDS);

                                // The task scheduled just above first fires after 400 ms and then
                                // every 1600 ms, so each 1200 ms swing is followed by a 400 ms
                                // rest; the view call is posted through mainHandler instead of
                                // running on the scheduler's thread, and the same AnimationSet is
                                // restarted each time.
                                shake.bodyImage.setOnClickListener(v -> shake.onBlackBodyClick(v));
                                shake.backgroundImage.setOnClickListener(v -> shake.onBlackBackgroundClick(v));
                            }
                        }
                        break;

                    case 2://白色主题
                        shake.shakeView = LayoutInflater.from(shake.context).inflate(R.layout.layout_nmssp_style_shake_white, null, false);
                        if (shake.shakeView == null) {
                            AdLog.e("ADallianceLog", "ShakeDecorator: shake view is null");
                            break loadView;
                        } else {
                            shake.bodyImage = shake.shakeView.findViewById(R.id.xml_shake_iv_body);
                            shake.backgroundImage = shake.shakeView.findViewById(R.id.xml_shake_iv_background);
                            shake.textImage = shake.shakeView.findViewById(R.id.xml_shake_iv_text);

                            // The white theme also needs the text image, whose tap is the only one
                            // that reports onTextClick.
                            if (shake.bodyImage != null && shake.backgroundImage != null && shake.textImage != null) {
                                shake.bodyImage.setImageResource(R.drawable.nmadssp_shake_mobile);
                                shake.backgroundImage.setImageResource(R.drawable.nmadssp_shake_arr);
                                shake.textImage.setImageResource(R.drawable.nmadssp_shake_white_text);

                                // 构建动画
                                AnimationSet animationSet = createShakeAnimation();

                                // 开启动画
                                ThreadPools3.getInstance().scheduler.scheduleAtFixedRate(() -> ThreadPools3.getInstance().mainHandler.post(() -> shake.startWhiteBodyAnimation(animationSet)), 400, 4 * 400, TimeUnit.MILLISECONDS);

                                // Same 400 ms start and 1600 ms period as the black theme.
                                shake.bodyImage.setOnClickListener(v -> shake.onWhiteBodyClick(v));
                                shake.backgroundImage.setOnClickListener(v -> shake.onWhiteBackgroundClick(v));
                                shake.textImage.setOnClickListener(v -> shake.onWhiteTextClick(v));
                            }
                        }
                        break;

                    case 3:
                        shake.shakeView = LayoutInflater.from(shake.context).inflate(R.layout.layout_nmssp_style_shake_passenger, null, false);
                        if (shake.shakeView == null) {
                            AdLog.e("ADallianceLog", "ShakeDecorator: shake view is null");
                            break loadView;
                        } else {
                            shake.bodyImage = shake.shakeView.findViewById(R.id.xml_shake_iv_body);
                            shake.backgroundImage = shake.shakeView.findViewById(R.id.xml_shake_iv_background);
                            shake.toastImage = shake.shakeView.findViewById(R.id.xml_shake_iv_toast);

                            // Any missing image is logged along with which one it was, and the
                            // countdown is not started.
                            if (shake.bodyImage == null || shake.backgroundImage == null || shake.toastImage == null) {
                                AdLog.e("ADallianceLog", "ShakeDecorator: iv_body is null = " + (shake.bodyImage == null) +
                                        ", iv_background is null = " + (shake.backgroundImage == null) +
                                        ", iv_toast is null = " + (shake.toastImage == null));
                            } else {
                                shake.bodyImage.setImageResource(R.drawable.nmadssp_icon_shake);
                                shake.backgroundImage.setImageResource(R.drawable.nmadssp_icon_shake_background);

                                //隐藏
                                shake.bodyImage.setVisibility(View.INVISIBLE);
                                // INVISIBLE keeps their layout space; ShakeCountHandler makes them
                                // VISIBLE at the third tick.
                                shake.backgroundImage.setVisibility(View.INVISIBLE);

                                // The toast's listener here holds only until tick 6, when
                                // ShakeCountHandler swaps in onRestartClick.
                                shake.bodyImage.setOnClickListener(v -> shake.onPassengerBodyClick(v));
                                shake.backgroundImage.setOnClickListener(v -> shake.onPassengerBackgroundClick(v));
                                shake.toastImage.setOnClickListener(v -> shake.onPassengerToastClick(v));

                                //开始计时
                                shake.countHandler = new ShakeCountHandler(shake, Looper.getMainLooper());
                                // Clears any pending messages, then queues the first tick 1000 ms
                                // ahead; every later tick is queued by the handler itself.
                                shake.countHandler.removeCallbacksAndMessages(null);
                                shake.countHandler.sendEmptyMessageDelayed(0, 1000);
                            }
                        }
                        break;

                    default:
                        // Leaves shakeView as it was, so on a fresh decorator the load-fail branch
                        // below runs.
                        AdLog.e("ADallianceLog", "ShakeDecorator: invalid style flag");
                        break;
                }

            } catch (Exception e) {
                // Logs and reports under code "004"; shakeView keeps whatever value it had
                // reached, so a view inflated before the failure is still added below.
                AdLog.e("ADallianceLog", "ShakeDecorator: occur exception when load shake view" + ", e =\n" + e.getMessage());

                // 创建摇一摇view异常上报
                ErrorReporter.getInstance().report("004", "ShakeDecorator 001: " + e.getMessage(), e);
            }

            // Reached after every style and after a caught exception, but skipped by break
            // loadView.
            if (shake.shakeView == null) {
                AdLog.e("ADallianceLog", "ShakeDecorator: shakeView load fail");
            } else {
                shake.shakeView.setOnClickListener(v -> shake.onShakeViewClick(v));
                // Added last, so the root click listener is already in place when the view
                // appears.
                shake.container.addView(shake.shakeView);

                AdLog.logInfo("ADallianceLog", "ShakeDecorator: finish load shake view");
            }
        }

        // Sensor setup runs whether or not a view was loaded, and needs context, shakeParams and
        // shakeListener all non-null.
        if (shake.context == null ||
                shake.shakeParams == null ||
                shake.shakeListener == null) {
            AdLog.e("ADallianceLog", "ShakeDecorator: context is null = " + (shake.context == null) +
                    ", shakeParams is null = " + (shake.shakeParams == null) +
                    ", SDShakeListener is null = " + (shake.shakeListener == null));
        } else {
            //摇一摇敏感参数
            shake.acceleration = shake.shakeParams.acceleration;
            shake.rotationAngle = shake.shakeParams.rotationAngle;
            shake.operationTimeMillis = shake.shakeParams.operationTime;
            shake.operationTimeMillis *= 1000;

            // The callback forwards each detected shake to shakeListener.onShake.
            shake.detectorListener = new ShakeDetectorCallback(shake);
            shake.shakeDetector = new ShakeDetector(shake.detectorListener, shake.context,
                    shake.acceleration, shake.rotationAngle, shake.operationTimeMillis);
            shake.sensorManager = (SensorManager) shake.context.getSystemService(Context.SENSOR_SERVICE);
            // The same detector listens to both accelerometer and gyroscope at
            // SENSOR_DELAY_NORMAL, so it sees events from both.
            shake.sensorManager.registerListener(shake.shakeDetector, shake.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL); // 注册加速计
            shake.sensorManager.registerListener(shake.shakeDetector, shake.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);     // 注册陀螺仪
        }
    }

    /**
     * Every image handler below reports onIconClick, whatever theme or image it belongs to; only
     * onWhiteTextClick and onShakeViewClick differ.
     */
    public final void onWhiteBodyClick(View v) {
        actionListener.onIconClick();
    }

    public final void onWhiteBackgroundClick(View v) {
        actionListener.onIconClick();
    }

    public final void onWhiteTextClick(View v) {
        actionListener.onTextClick();
    }

    public final void onBlackBodyClick(View v) {
        actionListener.onIconClick();
    }

    public final void onBlackBackgroundClick(View v) {
        actionListener.onIconClick();
    }

    public final void onPassengerBodyClick(View v) {
        actionListener.onIconClick();
    }

    public final void onPassengerBackgroundClick(View v) {
        actionListener.onIconClick();
    }

    public final void onPassengerToastClick(View v) {
        actionListener.onIconClick();
    }

    /**
     * Bound to the root shake view for all three styles.
     */
    public final void onShakeViewClick(View v) {
        actionListener.onShakeViewClick();
    }

    /**
     * Run from the repeating scheduled task via mainHandler; the white and black variants both
     * restart the shared AnimationSet on bodyImage.
     */
    public final void startWhiteBodyAnimation(AnimationSet animationSet) {
        bodyImage.startAnimation(animationSet);
    }

    public final void startBlackBodyAnimation(AnimationSet animationSet) {
        bodyImage.startAnimation(animationSet);
    }

    /**
     * Each holder constructs its own ShakeDecorator2, since decorator is always null when the
     * constructor runs.
     */
    public static final class ShakeDecoratorHolder {
        public ShakeDecorator2 decorator;

        public ShakeDecoratorHolder() {
            if (decorator == null) {
                decorator = new ShakeDecorator2();
            }
        }
    }


}
