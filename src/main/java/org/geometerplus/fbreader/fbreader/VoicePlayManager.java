package org.geometerplus.fbreader.fbreader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanmelor.AdUtils;
import com.lanmelor.SpeechEngine;
import com.lanmelor.SpeechStateHolder;
import com.lanmelor.TtsStateHandler;
import com.lanmelor.VoicePlayItem;
import com.lanmelor.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

import reader.controller.ReaderController;
import reader.engine.core.page.turn.ChapterPosition;
import reader.engine.core.page.turn.PageTurnMode;

/**
 * Reads the book aloud on the speech engine: play, pause, stop, and the speaker ("tone") chosen
 * from the list. The play state is what the reader's menus and ads check.
 */
public class VoicePlayManager implements SpeechEngine.Listener {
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
    /** The page (PageCollection.getPageKey) the text is read from; null while the page's text is not in. */
    public String page;
    public int role;
    private final SpeechEngine engine = new SpeechEngine(this);
    private final Handler handler = new Handler(Looper.getMainLooper());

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
        if (state != PlayState.PLAYING) {
            engine.stop();
            playStartTime = 0L;
        }
        playState = state;
    }

    /** Starts reading the current text aloud; reading is on (SpeechStateHolder) until the reader ends it. */
    public void play() {
        SpeechStateHolder.instance.active = true;
        playState = PlayState.PLAYING;
        playStartTime = System.currentTimeMillis();
        engine.speak(text);
    }

    /**
     * Switches to another speaker: the engine speaks in that voice and the listener hears the
     * switch (event 2, the role); playing text restarts in that voice when asked.
     */
    public void playRole(int role, TtsStateHandler listener, boolean restart) {
        this.role = role;
        engine.setVoice(role);
        if (listener != null) {
            listener.onTtsEvent(2, role);
        }
        if (restart && playState == PlayState.PLAYING) {
            play();
        }
    }

    /**
     * Follows the reading state once the caller's step is done: stops when the reader ended reading
     * (SpeechStateHolder, e.g. 退出听书 or the timer), else speaks the text again after it changed.
     */
    public void refreshState() {
        handler.post(() -> {
            if (!SpeechStateHolder.instance.active) {
                setPlayState(PlayState.STOP);
            } else if (playState == PlayState.PLAYING) {
                engine.speak(text);
            }
        });
    }

    @Override
    public void onSpeechProgress(String text, int spoken) {
    }

    /**
     * The text is read to the chapter's end: the reader turns to the next chapter, whose text the voice reads once it
     * is in (FBReader.refreshReader, VoicePlayTicker's step); on the book's last chapter the voice stops.
     */
    @Override
    public void onSpeechFinish(String text) {
        ReaderController reader = AdUtils.getReaderHost();
        if (reader != null && reader.voicePlayManager == this && reader.readerView != null && reader.readerView.canMove(ChapterPosition.next)) {
            reader.turnPage(ChapterPosition.next, PageTurnMode.rightToLeft, 0);
        } else {
            setPlayState(PlayState.STOP);
        }
    }

    public void release() {
        setPlayState(PlayState.STOP);
    }
}
