/*
 * Renders one feed ad from the first entry of a DataDTO as an inflated big-image view and reports
 * its show and click events. Callers hand in context, ad and data through excute, then render
 * fetches the cover image; the image callback, posted through a main-looper handler, stores the
 * bitmap and signals render success, and getFeedView should follow so createView can place that
 * bitmap. getFeedView also schedules a one-second visibility check that reports exposure and, when
 * the ad's shake flag is 1, plays a looping wobble animation and listens to the accelerometer. A
 * tap or a detected shake both end in handleClick, and touch and shake coordinates go into
 * ClickTracker's static fields.
 */
package com.lanmelor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.lanmelor.infos.AdInfoDTO;
import com.lanmelor.infos.DataDTO;
import com.lanmelor.infos.MaterialFeatureDTO;
import com.lanmelor.interfaces.ImageCallBack;
import com.lanmelor.main.LanmeLorDispatcher;
import com.lanmelor.main.info.MgAdInteractionListener;
import com.lanmelor.main.info.LanmeLorAD;
import com.lanmelor.main.info.LanmeLorDownloadListener;
import com.lanmelor.main.info.LanmeLorFeedAd;
import com.lanmelor.start.LanmeLorLogUtil;

public class FeedAdView extends BaseAd implements LanmeLorFeedAd, ImageCallBack, SensorEventListener {
    /**
     * These are static and public, so a change affects every instance; they are read when
     * buildShakeAnimator runs, so an animator built earlier keeps the old angles and step time.
     */
    public static int shakeStepDuration = 50;   // 摇动动画单步时长
    public static int shakeAngleLeft = -12;      // 摇动小幅度角度
    public static int shakeAngleLeftLarge = -25; // 摇动大角度
    public static int shakeAngleRight = 12;      // 摇动小幅度角度
    public static int shakeAngleRightLarge = 25; // 摇动大角度

    public Context context;
    public LanmeLorAD mgAd;
    public DataDTO data;
    public SplashCache sensorHelper;
    public SensorManager sensorManager;
    /**
     * Per-axis acceleration limit in m/s², replaced in excute by the ad's shake grade; a reading
     * counts when any axis's absolute value goes above it.
     */
    public int shakeThreshold = 10;
    /**
     * A shake fires once the count goes above this limit, so with 2 the third qualifying reading
     * triggers.
     */
    public int shakeCountLimit = 2;
    public int shakeCount = 0;
    /**
     * Time of the last reading over the threshold; a gap longer than shakeWindowMs clears
     * shakeCount.
     */
    public long lastShakeTime = 0;
    public long shakeWindowMs = 1500;// 摇动计数的时间窗口
    /**
     * Filled only by the image-success message, and createView reads it once, so a view built
     * before the image arrives shows no cover.
     */
    public Bitmap coverBitmap;
    public View feedView;
    /**
     * Turns true after the first click, so the click upload is sent only once per instance while
     * click info still goes out each time.
     */
    public boolean clicked = false;
    public MgAdInteractionListener interactionListener;
    /**
     * Built only for shake-style ads; while it is non-null the end listener keeps restarting it.
     */
    public Animator shakeAnimator;

    /**
     * 摇一摇动画
     */
    public final Animator buildShakeAnimator(View target) {
        // Fifteen steps play one after another: a 500 ms tilt to the large left angle, a 340 ms
        // hold, a snap back, quick right and left wiggles, a 500 ms hold, then the mirrored run to
        // the large right angle. With the defaults one pass lasts 500 + 340 + 5×50 + 500 + 500 +
        // 340 + 5×50 = 2680 ms.
        AnimatorSet shakeSet = new AnimatorSet();
        ObjectAnimator rotation1 = ObjectAnimator.ofFloat(target, "rotation",
                0, shakeAngleLeftLarge).setDuration(500);
        // Animating alpha from 1 to 1 changes nothing visible; such steps only hold the current
        // rotation for their duration.
        ObjectAnimator rotation1_1 = ObjectAnimator.ofFloat(target, "alpha",
                1, 1);
        rotation1_1.setDuration(340);//重复停留动画
        ObjectAnimator rotation1_2 = ObjectAnimator.ofFloat(target, "rotation",
                shakeAngleLeftLarge, 0).setDuration(shakeStepDuration);
        ObjectAnimator rotation2 = ObjectAnimator.ofFloat(target, "rotation",
                0, shakeAngleRight).setDuration(shakeStepDuration);
        ObjectAnimator rotation3 = ObjectAnimator.ofFloat(target, "rotation",
                shakeAngleRight, 0).setDuration(shakeStepDuration);
        ObjectAnimator rotation4 = ObjectAnimator.ofFloat(target, "rotation",
                0, shakeAngleLeft).setDuration(shakeStepDuration);
        ObjectAnimator rotation5 = ObjectAnimator.ofFloat(target, "rotation",
                shakeAngleLeft, 0).setDuration(shakeStepDuration);
        ObjectAnimator rotation5_1 = ObjectAnimator.ofFloat(target, "alpha",
                1, 1);
        rotation5_1.setDuration(500);//重复停留动画
        ObjectAnimator rotation6 = ObjectAnimator.ofFloat(target, "rotation",
                0, shakeAngleRightLarge).setDuration(500);
        ObjectAnimator rotation6_1 = ObjectAnimator.ofFloat(target, "alpha",
                1, 1);
        rotation6_1.setDuration(340);//重复停留动画
        ObjectAnimator rotation7 = ObjectAnimator.ofFloat(target, "rotation",
                shakeAngleRightLarge, 0).setDuration(shakeStepDuration);
        ObjectAnimator rotation8 = ObjectAnimator.ofFloat(target, "rotation",
                0, shakeAngleLeft).setDuration(shakeStepDuration);
        ObjectAnimator rotation9 = ObjectAnimator.ofFloat(target, "rotation",
                shakeAngleLeft, 0).setDuration(shakeStepDuration);
        ObjectAnimator rotation10 = ObjectAnimator.ofFloat(target, "rotation",
                0, shakeAngleRight).setDuration(shakeStepDuration);
        ObjectAnimator rotation11 = ObjectAnimator.ofFloat(target, "rotation",
                shakeAngleRight, 0).setDuration(shakeStepDuration);
        shakeSet.playSequentially(rotation1, rotation1_1, rotation1_2, rotation2, rotation3, rotation4, rotation5, rotation5_1, rotation6, rotation6_1, rotation7, rotation8, rotation9, rotation10, rotation11);
        return shakeSet;
    }
    /**
     * Runs on the main thread, so image results and the delayed exposure check update the field,
     * listener and view there, whatever thread the image loader calls back on.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001: // 图片加载成功
                    coverBitmap = (Bitmap) msg.obj;
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess();
                    }
                    break;
                case 1004: // 图片加载失败
                    if (interactionListener != null) {
                        // msg.obj carries the error text given to error().
                        interactionListener.onRenderFail(msg.obj.toString());
                    }
                    break;
                case 1003: // 曝光检查
                    // Checked once, 1000 ms after getFeedView; a view that is not shown at that
                    // moment is not checked again and reports no show from here.
                    boolean isShown = feedView.isShown();
                    if (isShown) {
                        if (interactionListener != null) {
                            interactionListener.onAdShow();
                        }
                        reportShow();//上报曝光
                    }
                    break;
            }
        }
    };

    @Override
    public void excute(String key, Object value) {
        super.excute(key, value);
        try {
            LanmeLorLogUtil.d("MgFeedInfoView", "excute: ");
            // Expects value as Object[] {Context, LanmeLorAD, DataDTO}. A failed cast or lookup is
            // printed and swallowed, and fields after the failing step keep their earlier values.
            Object[] values = (Object[]) value;
            this.context = (Context) values[0];
            this.mgAd = (LanmeLorAD) values[1];
            this.data = (DataDTO) values[2];
            // A new helper is made per excute call; handleClick passes it to reportClickInfo on
            // every click.
            this.sensorHelper = new SplashCache();
            // The first ad's shake grade becomes the threshold that onSensorChanged compares each
            // axis against.
            this.shakeThreshold = data.getAdInfo().get(0).getAdBaseInfo().getShakeGrade();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void render() {
        LanmeLorLogUtil.d("MgFeedInfoView", "render: ");
        // Needs data from excute; with no material info nothing is requested and neither render
        // callback fires.
        if (data.getAdInfo().get(0).getAdMaterialInfo() != null) {
            String url = data.getAdInfo().get(0).getAdMaterialInfo().getMaterialFeature().get(0).getMaterialUrl();
            // Prefers the material URL and falls back to the cover URL when it is null, empty or
            // does not start with http, such as a relative path.
            if (url == null || url.isEmpty() || !url.startsWith("http")) {
                url = data.getAdInfo().get(0).getAdMaterialInfo().getMaterialFeature().get(0).getCoverUrl();
            }
            LanmeLorLogUtil.d("MgFeedInfoView", "render: materialUrl:" + url);
            if (url != null) {
                // The loader reports back through success or error on this object.
                ImageLoader4.getInstance().requestImage(url, this);
            }
        }
    }

    @Override
    public void setMgInteractionListener(MgAdInteractionListener listener) {
        interactionListener = listener;
    }

    @Override
    public int getECPM() {
        // Uses the first ad's price as the eCPM, the same value reportShow puts into ClickTracker.
        return data.getAdInfo().get(0).getAdBaseInfo().getPrice();
    }

    @Override
    public View getFeedView(Context ctx) {
        LanmeLorLogUtil.d("MgFeedInfoView", "getFeedView: ");
        // The sensor manager has to be set before createView, whose attach listener and non-shake
        // branch use it.
        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        // Registered for every ad, then dropped just below when the shake flag is not 1.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        feedView = createView();
        handler.sendEmptyMessageDelayed(1003, 1000);// 延时检查可见并上报曝光
        //判断是否使用摇一摇
        if (data.getAdInfo().get(0).getAdBaseInfo().getShake() != 1) {
            // 不使用摇一摇样式
            sensorManager.unregisterListener(this);
        }
        return feedView;
    }

    @Override
    public String getDesc() {
        return data.getAdInfo().get(0).getAdBaseInfo().getAdDescription();
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void setVideoPlayConfig() {

    }

    @Override
    public void setVideoSoundEnable(boolean enable) {
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void setMgDownLoadListener(LanmeLorDownloadListener listener) {

    }

    @Override
    public void uploadShow() {
        reportShow();
    }

    @Override
    public String getTitle() {
        return data.getAdInfo().get(0).getAdBaseInfo().getAdTitle();
    }

    @Override
    public void doClick() {
        handleClick();
    }

    @Override
    public void reportAdExposureFailed(int code, AdExposureFailedReason adExposureFailedReason) {

    }

    @Override
    public void setBidEcpm(long price, long secondPrice) {
    }

    @Override
    public void success(Bitmap bitmap, int width, int height) {
        // Hands the bitmap to the main-thread handler under code 1001; width and height are not
        // used.
        Message msg = new Message();
        msg.obj = bitmap;
        msg.what = 1001;
        handler.sendMessage(msg);
    }

    @Override
    public void error(String error) {
        Message msg = new Message();
        msg.obj = error;
        msg.what = 1004;
        handler.sendMessage(msg);
    }

    @Override
    public String imageUrl() {
        // Same material-then-cover choice as render.
        String url = data.getAdInfo().get(0).getAdMaterialInfo().getMaterialFeature().get(0).getMaterialUrl();
        if (url == null || url.isEmpty() || !url.startsWith("http")) {
            url = data.getAdInfo().get(0).getAdMaterialInfo().getMaterialFeature().get(0).getCoverUrl();
        }
        return url;
    }

    @Override
    public void excuteResult(String key, Object value) {
        super.excuteResult(key, value);
    }

    public void reportShow() {
        // Stores the first ad's price as text, so 350 becomes "350", before dispatching the show
        // upload with the whole DataDTO. No flag limits how often this runs: the exposure check
        // and uploadShow each dispatch when called.
        ClickTracker.price = data.getAdInfo().get(0).getAdBaseInfo().getPrice() + "";
        LanmeLorDispatcher.dispatcherResult("uploadShow", data);
    }

    public View createView() {
        // Inflates with the context from excute, not the one passed to getFeedView; a null parent
        // leaves layout params to whatever view adds this one.
        View view = LayoutInflater.from(context).inflate(R.layout.mg_feed_big, null);
        //ad info
        TextView tv_mg_feed_ad_info = view.findViewById(R.id.tv_mg_feed_ad_info);
        // Joins app name, corporation name and version into one line, so app "Foo", corporation
        // "Bar" and version "1.2" give "Foo Bar|版本号1.2|功能|权限|隐私".
        tv_mg_feed_ad_info.setText(data.getAdInfo().get(0).getAdBaseInfo().getAppName() + " " + data.getAdInfo().get(0).getAdBaseInfo().getCorporationName() + "|版本号" + data.getAdInfo().get(0).getAdBaseInfo().getAppVersion() + "|功能|权限|隐私");
        //cta
        TextView tv_mg_feed_cta = view.findViewById(R.id.tv_mg_feed_cta);
        tv_mg_feed_cta.setText(data.getAdInfo().get(0).getAdBaseInfo().getAdActionDescription());
        //摇一摇
        RelativeLayout rl_mg_shake = view.findViewById(R.id.rl_mg_shake_info);
        ImageView iv_splash_shake = view.findViewById(R.id.iv_mg_splash_d);
        //desc
        TextView tv_mg_feed_ad_desc = view.findViewById(R.id.tv_mg_feed_ad_desc);
        tv_mg_feed_ad_desc.setText(data.getAdInfo().get(0).getAdBaseInfo().getAdDescription());
        //cover
        ImageView iv_mg_feed = view.findViewById(R.id.iv_mg_feed);
        iv_mg_feed.setImageBitmap(coverBitmap);
        //name
        TextView tv_mg_feed_name = view.findViewById(R.id.tv_mg_feed_name);
        tv_mg_feed_name.setText(data.getAdInfo().get(0).getAdBaseInfo().getAppName());
        //整个view点击
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleTouch(v, event);
                // Returning false leaves the touch unconsumed, so the click listener below still
                // fires after the coordinates are recorded.
                return false;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a listener is set, since handleClick calls it without a
                // check.
                if (interactionListener != null) {
                    handleClick();
                }
            }
        });

        RelativeLayout rl_mg_feed_cta = view.findViewById(R.id.rl_mg_feed_cta);
        rl_mg_feed_cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                }
            }
        });
        //判断是否使用摇一摇
        rl_mg_shake.setVisibility(View.VISIBLE);
        // The shake area is first made visible, then hidden in the else branch for ads whose flag
        // is not 1.
        if (data.getAdInfo().get(0).getAdBaseInfo().getShake() == 1) {
            // 使用摇一摇样式
            shakeAnimator = buildShakeAnimator(iv_splash_shake);
            // 每次动画播放结束后延时500再播放
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Restarts 500 ms after each pass ends, giving a cycle of 2680 + 500 = 3180 ms
                    // with the default timings.
                    iv_splash_shake.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (shakeAnimator != null) {
                                shakeAnimator.start();
                            }
                        }
                    }, 500);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Puts the icon back upright when a pass is cut short mid-tilt.
                    iv_splash_shake.setRotation(0f);
                }
            });
            shakeAnimator.start();
            // The accelerometer listener lasts while the view is in a window: a dismissed ad
            // drops it, and an ad shown again takes it up again.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    sensorManager.registerListener(FeedAdView.this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    sensorManager.unregisterListener(FeedAdView.this);
                }
            });
        } else {
            // 不使用摇一摇样式
            sensorManager.unregisterListener(this);
            rl_mg_shake.setVisibility(View.GONE);
        }
        return view;
    }

    public void handleTouch(View v, MotionEvent event) {
        // ACTION_DOWN has no break, so it falls into the move and up branch and also writes the up
        // coordinates; after any down, move or up event the up fields hold that event's point, and
        // each down resets clickType to "0".
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ClickTracker.clickType = "0";
                LanmeLorLogUtil.d("MgFeedInfoView", "onTouch: x:" + event.getX());
                LanmeLorLogUtil.d("MgFeedInfoView", "onTouch: y:" + event.getY());
                ClickTracker.clickDownY = event.getY() + "";
                ClickTracker.downX = event.getX() + "";
                ClickTracker.downY = event.getY() + "";
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                LanmeLorLogUtil.d("MgFeedInfoView", "onTouch: x1:" + event.getX());
                LanmeLorLogUtil.d("MgFeedInfoView", "onTouch: y1:" + event.getY());
                ClickTracker.clickUpX = event.getX() + "";
                ClickTracker.clickUpY = event.getY() + "";
                ClickTracker.upX = event.getX() + "";
                ClickTracker.upY = event.getY() + "";
        }
    }

    public void handleClick() {
        // Requires interactionListener to be set: the tap and shake paths check it first, doClick
        // does not.
        interactionListener.onClicked();
        if (!clicked) {
            Log.d("MgFeedInfoView", "clickAction: 上报点击");
            reportClick();
        } else {
            Log.d("MgFeedInfoView", "clickAction: 已上传一次  无需再次上报");
        }
        // Click info goes out on every call with the flag as it was before this click, so it is
        // false only on the first click.
        reportClickInfo(context, sensorHelper, data, clicked);
        if (!clicked) clicked = true;
    }

    public void reportClick() {
        LanmeLorDispatcher.dispatcherResult("uploadClick", data);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long now = System.currentTimeMillis();
            // A gap over 1500 ms since the last qualifying reading starts the count over: readings
            // at 0, 400 and 900 ms count 1, 2, 3 and trigger, while one after a 1600 ms pause
            // starts again at 1.
            if (now - lastShakeTime > shakeWindowMs) {
                shakeCount = 0;
            }
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // Accelerometer values include gravity, about 9.8 on the axis facing up at rest, so
            // the default threshold of 10 needs movement beyond holding the device still.
            if (Math.abs(x) > shakeThreshold || Math.abs(y) > shakeThreshold || Math.abs(z) > shakeThreshold) {
                lastShakeTime = now;
                shakeCount++;
                // Without a listener the count keeps rising, so once a listener is set the next
                // qualifying reading inside the window triggers at once.
                if (shakeCount > shakeCountLimit && interactionListener != null) {
                    shakeCount = 0;
                    lastShakeTime = 0;
                    LanmeLorLogUtil.d("MgFeedInfoView", "onSensorChanged: 摇一摇成功");
                    ClickTracker.clickType = "2";
                    // Values are scaled by 100 before being stored as text, so 12.5 becomes
                    // "1250.0".
                    ClickTracker.shakeX = x * 100 + "";
                    ClickTracker.shakeY = y * 100 + "";
                    ClickTracker.shakeZ = z * 100 + "";
                    // Unregisters before clicking, so a shake clicks only once until the view is
                    // attached to a window again and the attach listener registers it afresh.
                    sensorManager.unregisterListener(this);
                    handleClick();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
