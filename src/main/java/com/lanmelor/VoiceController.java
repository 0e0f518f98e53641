package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * The voice engine of the listen mode (platform text-to-speech): speaks the player's messages,
 * applies speed and pitch, stops after the sleep timer, tracks the progress the reader reports,
 * and shows the floating voice menu over the reader.
 */
public class VoiceController implements TextToSpeech.OnInitListener {
    /** Characters one price unit pays for. */
    public static final int LETTERS_PER_UNIT = 1000;

    public static VoiceController instance;

    public boolean ready;
    public boolean playable = true;
    public boolean activityAttached;
    public boolean previousEnabled;
    public boolean nextEnabled;
    public int progress;
    public int maxProgress;
    public int charged;
    public float speed = 1f;
    public float pitch = 1f;
    public String pendingText;
    public TextToSpeech engine;
    public WeakReference<Activity> activityRef;
    public VoiceMenuFloatView floatMenu;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable sleepTask = this::stop;

    public static VoiceController getInstance() {
        if (instance == null) {
            synchronized (VoiceController.class) {
                if (instance == null) {
                    instance = new VoiceController();
                }
            }
        }
        return instance;
    }

    /** Seeking on the player's bar moves the spoken position once the finger lifts. */
    public static SeekBar.OnSeekBarChangeListener getSeekBarListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar bar) {
            }

            public void onStopTrackingTouch(SeekBar bar) {
                getInstance().seekTo(bar.getProgress());
            }
        };
    }

    public void init(Context context) {
        if (engine == null) {
            engine = new TextToSpeech(context.getApplicationContext(), this);
        }
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            engine.setLanguage(Locale.CHINESE);
            engine.setSpeechRate(speed);
            engine.setPitch(pitch);
            if (pendingText != null) {
                showToast(pendingText);
            }
        }
    }

    public void start(Context context) {
        init(context);
        playable = true;
    }

    /** Speaks a player message (guide, reward or error notice) aloud. */
    public void showToast(String text) {
        if (text == null || !playable) {
            return;
        }
        if (!ready) {
            pendingText = text;
            return;
        }
        pendingText = null;
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "novel_voice_message");
    }

    public void pause() {
        if (engine != null) {
            engine.stop();
        }
    }

    public void stop() {
        pause();
        pendingText = null;
        handler.removeCallbacks(sleepTask);
    }

    public void stopPlaying() {
        pause();
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
        if (!playable) {
            pause();
        }
    }

    /** Speed index 0 is normal speed; each step adds a quarter. */
    public void setSpeed(int index) {
        speed = 1f + index * 0.25f;
        if (engine != null) {
            engine.setSpeechRate(speed);
        }
    }

    public void setPitch(int index) {
        pitch = 1f + index * 0.25f;
        if (engine != null) {
            engine.setPitch(pitch);
        }
    }

    /** Settings JSON of the reader: "speed" and "pitch" indexes. */
    public void applySettings(String data) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(data);
            setSpeed(json.optInt("speed"));
            setPitch(json.optInt("pitch"));
        } catch (Exception e) {
            Logger3.logError(e.toString());
        }
    }

    public void setSleepTimer(int minutes) {
        handler.removeCallbacks(sleepTask);
        handler.postDelayed(sleepTask, minutes * 60000L);
    }

    public void seekTo(int position) {
        progress = Math.max(0, maxProgress > 0 ? Math.min(position, maxProgress) : position);
    }

    /** The reader reports the length of the chapter in the progress unit. */
    public void mapToneSpeaker(String data) {
        try {
            maxProgress = Integer.parseInt(data);
        } catch (Exception e) {
            maxProgress = 0;
        }
    }

    public void updateNavigation(boolean previousEnabled, boolean nextEnabled) {
        this.previousEnabled = previousEnabled;
        this.nextEnabled = nextEnabled;
    }

    /** Price units of a text of that many characters (a started unit counts whole). */
    public int priceFor(int letterCount) {
        return letterCount <= 0 ? 0 : (letterCount + LETTERS_PER_UNIT - 1) / LETTERS_PER_UNIT;
    }

    public void recordCharge(int price) {
        charged += price;
    }

    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
        activityAttached = true;
    }

    public void setActivityAttached(boolean attached) {
        activityAttached = attached;
    }

    /** Shows the floating voice menu over the activity at the reader's bounds. */
    public void showFloatMenu(int left, int top, int right, int bottom, Activity activity) {
        if (activity == null) {
            return;
        }
        clearCache();
        floatMenu = new VoiceMenuFloatView(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Math.max(right - left, ViewGroup.LayoutParams.WRAP_CONTENT),
                Math.max(bottom - top, ViewGroup.LayoutParams.WRAP_CONTENT));
        params.leftMargin = left;
        params.topMargin = top;
        ((ViewGroup) activity.getWindow().getDecorView()).addView(floatMenu, params);
    }

    /** Removes the floating menu. */
    public void clearCache() {
        if (floatMenu != null && floatMenu.getParent() instanceof ViewGroup) {
            ((ViewGroup) floatMenu.getParent()).removeView(floatMenu);
        }
        floatMenu = null;
    }

    public void onStart(Activity activity) {
        bindActivity(activity);
    }

    public void onResume(Activity activity) {
        bindActivity(activity);
    }

    public void onStop(Activity activity) {
        if (activityRef != null && activityRef.get() == activity) {
            activityAttached = false;
        }
    }
}
