/*
 * Requests a stream video ad over the network and, for the returned ad data, inflates a layout and
 * plays the ad's video muted on a SurfaceView while a seconds countdown runs. A successful
 * response flows into bindAdView. It calls createAdView to capture the child views into fields,
 * sizes the surface, and installs the attach, surface and click listeners from the companion
 * classes. Those listeners share the surfaceReady and prepared flags with playVideo, so the player
 * gets its display whichever comes first, surface creation or player creation. Detaching the view
 * or destroying the surface releases the player, and a later attach or surface creation builds a
 * new one. Load failures go to reportError with code 100005, and playback failures are posted to
 * the stream listener's onAdError on the main handler.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alliance.ssp.ad.R;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.stream.SAStreamAdLoadListener;
import com.alliance.ssp.ad.bean.Material;
import com.alliance.ssp.ad.bean.SAAllianceAdData;
import com.alliance.ssp.ad.bean.SAAllianceEngineData;
import com.alliance.ssp.ad.http.action.BaseNetAction;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class NmStreamAd extends BaseAdLoader2<SAStreamAdLoadListener> {
    /**
     * The view fields below are null until createAdView fills them from the inflated layout, and
     * each new inflation overwrites them.
     */
    public SurfaceView surfaceView = null;
    public CheckBox audioSwitch = null;
    public TextView countDownText = null;
    public ImageView checkInfoIcon = null;
    public ImageView screenOrientationButton = null;
    public ImageView backButton = null;
    /**
     * The same params object is edited by bindAdView, showFullscreenLayout and showPortraitLayout,
     * so the surface size is whatever the last of these wrote.
     */
    public FrameLayout.LayoutParams surfaceLayoutParams = null;
    public String price = "";
    /**
     * Created in bindAdView; until then it is null, which is why every callback path checks it and
     * its listener before notifying.
     */
    public StreamAdState streamAdState = null;
    public MediaPlayer mediaPlayer = null;
    public SurfaceHolder surfaceHolder = null;
    /**
     * True between surfaceCreated and surfaceDestroyed; playVideo only hands the holder to the
     * player while this is set.
     */
    public AtomicBoolean surfaceReady = new AtomicBoolean(false);
    /**
     * Set only in onPrepared and cleared on reset, error and release; startPlayback plays only
     * while it is true.
     */
    public AtomicBoolean prepared = new AtomicBoolean(false);

    /**
     * Holds the last item of the response list, since the load loop overwrites it for each item.
     */
    public SAAllianceAdData adData = null;
    /**
     * Starts at 5, but createAdView and onPrepared replace it with the material's duration before
     * the countdown runs.
     */
    public volatile AtomicInteger countDownSeconds = new AtomicInteger(5);
    /**
     * Each tick shows the current value, then decrements and reschedules itself one second later
     * until the value reaches zero.
     */
    public Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Looks up the context from the weak activity reference on every tick, so the text
            // uses the current resources.
            Context context = ActivityUtils2.getContext(activityRef);
            if (countDownText != null) {
                countDownText.setText(String.format(context.getResources()
                        .getString(R.string.nm_stream_count_down_tip), countDownSeconds.get()));
            }
            // The zero check comes after the text update so the final 0 is shown. For example, a
            // duration of 3 shows 3, 2, 1, 0 about a second apart and then stops.
            if (countDownSeconds.get() == 0) {
                return;
            }
            countDownSeconds.decrementAndGet();

            countDownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    public NmStreamAd(WeakReference<Activity> activity, final SAAllianceAdParams streamAdParams, SAStreamAdLoadListener streamAdListener, AdConfig3 adConfig) {
        super(activity, "", "", streamAdParams, streamAdListener, adConfig);

        adConfig.streamAd = this;

        //请求广告数据
        com.alliance.ssp.ad.http.action.c eventAction = new com.alliance.ssp.ad.http.action.c(streamAdParams, sdkTag, slotId, 0, new AdDataCallback() {
            @Override
            public void onSuccess(Object data) {
                SAAllianceEngineData barrageEngineData = (SAAllianceEngineData)data;
                List<SAAllianceAdData> adDatas = null;
                // Anything thrown while reading the list or binding the view is reported as a
                // parse error below rather than escaping the callback.
                try {
                    adDatas = barrageEngineData.getData();
                    if (adDatas != null && adDatas.size() > 0 && !barrageEngineData.getData().isEmpty() && barrageEngineData.getData() != null) {
                        // Each item overwrites adData and price and rebinds the view, so with
                        // several items the last one wins.
                        for (SAAllianceAdData streamData : adDatas) {
                            adData = streamData;
                            price = streamData.getPrice();
                            //开始动态加载视频广告模板视图
                            bindAdView(NmStreamAd.this, streamAdParams);
                        }
                    } else {
                        // An empty or absent list is reported with reason code 002 to separate it
                        // from the 001 failures.
                        reportEmptyAd(NmStreamAd.this, "002", "无填充");
                    }
                } catch (Exception e) {
                    reportParseError(NmStreamAd.this, "001", "无填充");
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                reportRequestError(NmStreamAd.this, "001", msg);
            }
        }, BaseNetAction.Method.POST);
        // The ad view is only built from inside the callback above, never directly from this
        // constructor.
        AdNetwork.request(eventAction);
    }

    /**
     * These static helpers let StreamAdAttachListener, StreamAdClickListener and
     * StreamAdSurfaceCallback read and drive this instance.
     */
    public static AtomicInteger getCountDownSeconds(NmStreamAd ad) {
        return ad.countDownSeconds;
    }

    public static AtomicBoolean getPrepared(NmStreamAd ad) {
        return ad.prepared;
    }

    /**
     * All three report helpers send the same code 100005; only the caller's reason code and text
     * tell an empty, a parse and a request failure apart.
     */
    public static void reportEmptyAd(NmStreamAd ad, String reasonCode, final String reasonDesc) {
        ad.reportError(100005, reasonCode, reasonDesc);
    }

    public static AtomicBoolean getSurfaceReady(NmStreamAd ad) {
        return ad.surfaceReady;
    }

    public static void playVideoOnSurface(NmStreamAd ad, String url) {
        ad.playVideo(url);
    }

    public static void reportParseError(NmStreamAd ad, String reasonCode, final String reasonDesc) {
        ad.reportError(100005, reasonCode, reasonDesc);
    }

    public static void reportRequestError(NmStreamAd ad, String reasonCode, final String reasonDesc) {
        ad.reportError(100005, reasonCode, reasonDesc);
    }

    public static boolean handleClick(NmStreamAd ad, Material material, SAAllianceAdData data) {
        return ad.checkClickable(material, data, true);
    }

    public static WeakReference getActivityReference(NmStreamAd ad) {
        return ad.activityRef;
    }

    public static MediaPlayer getMediaPlayer(NmStreamAd ad) {
        return ad.mediaPlayer;
    }

    public static void dispatchLoadAd(NmStreamAd ad, String first, String second, SAAllianceAdData data) {
        ad.reportEvent(first, second, data);
    }

    public static void dispatchAdAttached(NmStreamAd ad) {
        ad.refreshAd();
    }

    public static StreamAdState getStreamAdState(NmStreamAd ad) {
        return ad.streamAdState;
    }

    public static Handler getCountDownHandler(NmStreamAd ad) {
        return ad.countDownHandler;
    }

    public static CheckBox getAudioSwitch(NmStreamAd ad) {
        return ad.audioSwitch;
    }

    public static String setPrice(NmStreamAd ad, String value) {
        ad.price = value;
        return value;
    }

    public static TextView getCountDownText(NmStreamAd ad) {
        return ad.countDownText;
    }

    /**
     * Needs both params and adData, reports no fill otherwise, and builds the view before creating
     * streamAdState so a missing view leaves the state untouched.
     */
    public static void bindAdView(NmStreamAd ad, final SAAllianceAdParams streamAdParams) {
        AdLog.log(ad, "load nm stream ad, params: " + streamAdParams + "; third pos id: " + ad.slotId);
        if (streamAdParams == null || ad.adData == null) {
            ad.reportError(100005, "001", "无填充");
            return;
        }

        ad.adData.getRestype();
        Material material = ad.adData.getMaterial();
        final String tempid = material.getTempid();
        final String finalVideoUrl = material.getVideourl();
        final View adView = ad.createAdView(tempid, material);
        if (adView == null) {
            ad.reportError(100005, "001", "无填充");
            return;
        }

        // A fresh state is created before the listeners are installed, so attach, surface and
        // click callbacks find a non-null state.
        ad.streamAdState = new StreamAdState();

        //动态调整视频区域宽高
        ad.surfaceLayoutParams = (FrameLayout.LayoutParams)ad.surfaceView.getLayoutParams();
        // The surface takes the accepted express size from the params; showPortraitLayout restores
        // these same values after fullscreen.
        ad.surfaceLayoutParams.width = streamAdParams.getExpressViewAcceptedWidth();
        ad.surfaceLayoutParams.height = streamAdParams.getExpressViewAcceptedHeight();
        ad.surfaceView.setLayoutParams(ad.surfaceLayoutParams);

        ad.streamAdState.adView = adView;
        // The video url is captured here so attaching the view can start or resume playback
        // without looking it up again.
        adView.addOnAttachStateChangeListener(new StreamAdAttachListener(ad, finalVideoUrl));

        ad.bindStreamAdState(ad.streamAdState);

        if (ad.surfaceView != null) {
            ad.surfaceHolder = ad.surfaceView.getHolder();
            if (ad.surfaceHolder != null) {
                // The surface callback supplies the display to the player, or starts loading it if
                // no player exists yet.
                ad.surfaceHolder.addCallback(new StreamAdSurfaceCallback(ad, finalVideoUrl));
            }
        }

        adView.setOnClickListener(new StreamAdClickListener(ad, material));
    }

    /**
     * Returns null when the material is missing, inflation throws or no context is found;
     * bindAdView treats each of these as no fill.
     */
    public final View createAdView(String tempid, Material adInfo) {
        if (adInfo == null) {
            return null;
        }

        View adView = null;
        Context context = ActivityUtils2.getContext(activityRef);
        try {
            if("5".equalsIgnoreCase(tempid)){
                adView = LayoutInflater.from(context).inflate(R.layout.layout_nmssp_stream, null, false);
            }else{
                adView = LayoutInflater.from(context).inflate(R.layout.layout_nmssp_stream, null, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adView == null || context == null) {
            return null;
        }

        surfaceView = (SurfaceView)adView.findViewById(R.id.sv_nm_stream_ad);
        audioSwitch = (CheckBox)adView.findViewById(R.id.cb_nm_stream_audio_switch);
        countDownText = (TextView)adView.findViewById(R.id.tv_nm_stream_count_down);
        checkInfoIcon = (ImageView)adView.findViewById(R.id.iv_nm_stream_check_info);
        screenOrientationButton = (ImageView)adView.findViewById(R.id.iv_nm_stream_screen_orientation);
        backButton = (ImageView)adView.findViewById(R.id.iv_nm_stream_back);

        //设置倒计时文字初始值
        countDownSeconds.set(adInfo.getDuration());
        if (countDownText != null && countDownSeconds.get() > 0) {
            countDownText.setText(String.format(context.getResources()
                    .getString(R.string.nm_stream_count_down_tip), countDownSeconds.get()));
        }

        if (countDownText != null) {
            countDownText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pending ticks are cleared first so the countdown stops before the skip
                    // callback runs.
                    countDownHandler.removeCallbacksAndMessages(null);
                    if (getStreamAdState(NmStreamAd.this) != null && getStreamAdState(NmStreamAd.this).listener != null) {
                        // The skip notification is posted to the main handler rather than called
                        // inline.
                        ThreadPools3.getInstance().mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getStreamAdState(NmStreamAd.this).listener.onAdSkip();
                            }
                        });
                    }
                }
            });
        }

        if (screenOrientationButton != null) {
            screenOrientationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The orientation toggles act on the top activity, not on activityRef.
                    Activity activity = ActivityUtils2.getTopActivity();
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        showFullscreenLayout(NmStreamAd.this);
                    }
                }
            });
        }
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = ActivityUtils2.getTopActivity();
                    if (activity != null) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        showPortraitLayout(NmStreamAd.this);
                    }
                }
            });
        }

        return adView;
    }

    /**
     * An empty url is reported as error 200005 and returns before any player is created; otherwise
     * it creates or reuses the player and starts an asynchronous prepare whose listener begins
     * playback.
     */
    public final void playVideo(final String url) {
        if (TextUtils.isEmpty(url)) {
            if (streamAdState != null && streamAdState.listener != null) {
                ThreadPools3.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyUrlEmpty();
                    }
                });
            }
            return;
        }

        //创建或者切换数据源
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            mediaPlayer.reset();
        }

        try {
            prepared.set(false);
            // Without a ready surface the display is left unset, and
            // StreamAdSurfaceCallback.surfaceCreated attaches it later.
            if (surfaceReady.get()) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            // Playback starts muted.
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            // The call returns before preparation ends, and playback continues in the prepared
            // listener set below.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Failures in setting the source or starting preparation are reported as error 200006.
            if (streamAdState != null && streamAdState.listener != null) {
                ThreadPools3.getInstance().mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadError();
                    }
                });
            }
        }

        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The flag is set before startPlayback because startPlayback plays only when
                    // prepared is true.
                    prepared.set(true);
                    startPlayback(NmStreamAd.this, url);
                    // Restarts the countdown from the material duration, so each new preparation
                    // counts from the full value.
                    countDownHandler.removeCallbacksAndMessages(null);
                    if (adData != null && adData.getMaterial() != null) {
                        countDownSeconds.set(adData.getMaterial().getDuration());
                    }
                    countDownHandler.sendEmptyMessageAtTime(0, 1000);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audioSwitch.setChecked(false);
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false tells MediaPlayer the error was not handled, so it then
                    // calls the completion listener, which unchecks the audio switch.
                    prepared.set(false);
                    return false;
                }
            });
        }
    }

    /**
     * With no player it calls playVideo, which returns here from onPrepared; with a prepared
     * player it rewinds to 0, starts muted, shows the surface and unchecks the audio switch; an
     * unprepared player is left for onPrepared.
     */
    public static void startPlayback(NmStreamAd ad, String selectedVideo) {
        try {
            if (ad.mediaPlayer == null) {
                ad.playVideo(selectedVideo);
            } else {
                if (ad.prepared.get()) {
                    ad.mediaPlayer.setVolume(0f, 0f);
                    ad.mediaPlayer.seekTo(0);
                    ad.mediaPlayer.start();
                    ad.surfaceView.setVisibility(View.VISIBLE);
                    ad.audioSwitch.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyLoadError() {
        streamAdState.listener.onAdError(200006, "贴片初始化失败");
    }

    private void notifyUrlEmpty() {
        streamAdState.listener.onAdError(200005, "贴片链接为空");
    }

    /**
     * Clears prepared first, stops only a playing player, releases it and nulls the field so the
     * next playVideo creates a fresh one.
     */
    public static void releasePlayer(NmStreamAd ad) {
        ad.prepared.set(false);
        if (ad.mediaPlayer != null) {
            if (ad.mediaPlayer.isPlaying()) {
                ad.mediaPlayer.stop();
            }
            ad.mediaPlayer.release();
            ad.mediaPlayer = null;
        }
    }

    /**
     * Shows the back button, hides the orientation button and sizes the surface to the screen,
     * falling back to 360 by 540 without a context; errors such as views not yet inflated are
     * caught and printed.
     */
    public static void showFullscreenLayout(NmStreamAd ad) {
        try {
            Context context = ActivityUtils2.getContext(ad.activityRef);

            ad.backButton.setVisibility(View.VISIBLE);
            ad.screenOrientationButton.setVisibility(View.GONE);
            ad.surfaceLayoutParams.width = context != null ? ScreenUtils2.getScreenSize(context).x : 360;
            ad.surfaceLayoutParams.height = context != null ? ScreenUtils2.getScreenSize(context).y : 540;
            ad.surfaceView.setLayoutParams(ad.surfaceLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the fullscreen layout and restores the size accepted from the ad params.
     */
    public static void showPortraitLayout(NmStreamAd ad) {
        try {
            ad.screenOrientationButton.setVisibility(View.VISIBLE);
            ad.backButton.setVisibility(View.GONE);
            ad.surfaceLayoutParams.width = ad.adParams.getExpressViewAcceptedWidth();
            ad.surfaceLayoutParams.height = ad.adParams.getExpressViewAcceptedHeight();
            ad.surfaceView.setLayoutParams(ad.surfaceLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
