package org.geometerplus.fbreader.fbreader;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.lanmelor.TtsStateHandler;
import com.lanmelor.VoicePlayItem;
import com.lanmelor.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the book aloud with the platform's text-to-speech engine: play, pause, stop, and the
 * speaker ("tone") chosen from the list. The play state is what the reader's menus and ads check.
 */
public class VoicePlayManager implements TextToSpeech.OnInitListener {
    /** Stopped, speaking, paused by the user, or blocked (e.g. by a paid chapter). */
    public enum PlayState {
        STOP,
        PLAYING,
        PAUSE,
        BLOCK
    }

    /** Pause between two spoken pages, in milliseconds. */
    public static long delayMillis = 500L;
    /** When the current playback started, 0 while nothing plays. */
    public static long playStartTime;
    public static final List speakers = new ArrayList();
    public static final List toneList = new ArrayList();
    public static final List playItems = new ArrayList();
    public static VoicePlayItem aiRoleItem;

    public final Context context;
    public PlayState playState = PlayState.STOP;
    public String text = "";
    public int role;
    private TextToSpeech engine;
    private boolean engineReady;

    public VoicePlayManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static List getToneList() {
        return toneList;
    }

    public static List getPlayItems() {
        return playItems;
    }

    public static VoiceSpeaker getDefaultSpeaker() {
        return speakers.isEmpty() ? null : (VoiceSpeaker) speakers.get(0);
    }

    public PlayState getPlayState() {
        return playState;
    }

    public void setPlayState(PlayState state) {
        if (state == PlayState.STOP || state == PlayState.PAUSE) {
            if (engine != null) {
                engine.stop();
            }
            playStartTime = 0L;
        }
        playState = state;
    }

    @Override
    public void onInit(int status) {
        engineReady = status == TextToSpeech.SUCCESS;
        if (engineReady) {
            engine.setLanguage(Locale.CHINESE);
            if (playState == PlayState.PLAYING) {
                speak();
            }
        }
    }

    /** Starts reading the current text aloud. */
    public void play() {
        playState = PlayState.PLAYING;
        playStartTime = System.currentTimeMillis();
        if (engine == null) {
            engine = new TextToSpeech(context, this);
        } else if (engineReady) {
            speak();
        }
    }

    private void speak() {
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "novel_page");
    }

    /** Switches to another speaker; playing text restarts in that voice when asked. */
    public void playRole(int role, TtsStateHandler listener, boolean restart) {
        this.role = role;
        if (restart && playState == PlayState.PLAYING) {
            play();
        }
    }

    /** Speaks the text again after it changed, e.g. on the next page. */
    public void refreshState() {
        if (playState == PlayState.PLAYING && engineReady) {
            speak();
        }
    }

    public void release() {
        setPlayState(PlayState.STOP);
        if (engine != null) {
            engine.shutdown();
            engine = null;
            engineReady = false;
        }
    }
}
