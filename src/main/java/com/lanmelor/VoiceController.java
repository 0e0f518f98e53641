package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;
import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.tts.controller.impl.VoiceBookControllerImpl;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import novel.core.reader.voice.player.status.PlayerStatus;
import novel.reader.model.book.type.BookFormat;
import novel.reader.data.model.BookInfo;

/**
 * The voice reading of the listen mode: reads the player's book aloud, sentence after sentence
 * (the paragraphs of each chapter the voice book loads), on the speech engine, and goes on with
 * the next chapter; applies speed and pitch, stops after the sleep timer, tracks the progress
 * shown on the player's bar, and shows the floating voice menu over the reader. It reads on only
 * while the player plays.
 */
public class VoiceController implements SpeechEngine.Listener {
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
    public final SpeechEngine engine = new SpeechEngine(this);
    public WeakReference<Activity> activityRef;
    public VoiceMenuFloatView floatMenu;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The sleep timer's end: reading pauses as a tap on the player's pause does. */
    public final Runnable sleepTask = () -> {
        PlayerState.getInstance().status = PlayerStatus.PAUSE;
        engine.stop();
        ReaderVoiceManager.getInstance().stopAndRelease();
    };
    /** The book read aloud (the reader's voice book of its catalogue and chapters), null before the first. */
    public VoiceBookControllerImpl voiceBook;
    public int chapterIndex = -1;
    public int requestedChapter = -1;
    /** The sentences of the chapter read and the one being spoken. */
    public List<String> sentences = new ArrayList<>();
    public int sentence;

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
        ready = true;
    }

    public void start(Context context) {
        init(context);
        playable = true;
    }

    /**
     * Reads book aloud from its chapter (the host's READER_MSG_TYPE_START_VOICE): a listen book's
     * id is its book's with "-1" (NovelShelfManager.addBookToShelf). The chapter's text comes
     * through the voice book, which loads the catalogue first.
     */
    public void startVoice(BookInfo book) {
        String id = book == null ? null : book.id != null ? book.id : book.bookId;
        if (id == null) {
            return;
        }
        if (id.endsWith("-1")) {
            id = id.substring(0, id.length() - 2);
        }
        engine.stop();
        init(NovelRuntime.getAppContext());
        final int index = Math.max(0, book.chapterIndex);
        if (voiceBook != null && voiceBook.book != null && id.equals(voiceBook.book.getNovelId())) {
            loadChapter(index);
            return;
        }
        ReaderApp.getInstance().playResults.clear(); // the spoken pieces of another book's chapters
        voiceBook = new VoiceBookControllerImpl(NovelRuntime.getAppContext());
        Book voice = new Book(null, id);
        voice.setDisplayName(book.name != null ? book.name : book.bookName);
        voice.setReadType(BookFormat.ORGANIZED_ONLINE); // read from the novel API, as the page reader reads an online book
        voiceBook.openBook(voice);
        // the host loads the book's catalogue first, as it does before the page reader opens (its startReader)
        DataServiceCallbackImpl.preloadChapter2(NovelUtility.parseLongOrDefault(id), 1, "preload", 0L,
                new DataServiceCallbackImpl.ChapterCallback() {
                    @Override
                    public void onError() {
                        MainHandler2.post(() -> NovelMessageHandler.getInstance().handleMessage("NOVEL_MSG_LOAD_CHAPTER_FAIL", null));
                    }

                    @Override
                    public void onSuccess(ChapterPages catalog) {
                        MainHandler2.post(() -> loadChapter(index));
                    }
                });
    }

    /**
     * Loads the chapter to read; an answer for a chapter asked before another (or for another book) is dropped.
     * A chapter to be paid for (event 6) pauses the reading and shows the player's pay panel.
     */
    void loadChapter(final int index) {
        final VoiceBookControllerImpl reading = voiceBook;
        requestedChapter = index;
        reading.loadItem(index, BookModel.formatPosition(0, 0, 0), new VoiceCallback() {
            @Override
            public void onResult(final int chapter) {
                MainHandler2.post(() -> {
                    if (reading == voiceBook && index == requestedChapter) {
                        readChapter(chapter);
                    }
                });
            }

            @Override
            public void onResult(int code, int chapter) {
                MainHandler2.post(() -> {
                    if (code != 6) {
                        NovelMessageHandler.getInstance().handleMessage("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
                    } else if (reading == voiceBook && index == requestedChapter) {
                        PlayerState.getInstance().status = PlayerStatus.PAUSE;
                        NovelMessageHandler.getInstance().handleMessage("NOVEL_MSG_SHOW_CHARGE_MENU", null);
                    }
                });
            }
        });
    }

    /** The chapter has loaded: the player shows it and the catalogue, and its first sentence is spoken. */
    private void readChapter(int index) {
        BookModel model = voiceBook.voiceBook;
        ZLTextModel text = model == null ? null : model.getModelAt(index, 1);
        PlayResult pieces = ReaderApp.getInstance().getPlayResult(index);
        if (text == null || pieces == null) {
            NovelMessageHandler.getInstance().handleMessage("NOVEL_MSG_LOAD_CHAPTER_FAIL", null);
            return;
        }
        chapterIndex = index;
        sentences = new ArrayList<>();
        for (int i = 0; i < pieces.items.size(); i++) {
            sentences.add(text.textAt(pieces.items.get(i).info.offset));
        }
        sentence = pieces.key instanceof Integer ? (Integer) pieces.key : 0;
        PlayerState state = PlayerState.getInstance();
        state.chapters = voiceBook.getChapters();
        state.currentIndex = index;
        if (state.bookInfo != null && index < state.chapters.size()) {
            state.bookInfo.chapterIndex = index;
            state.bookInfo.chapterId = state.chapters.get(index).chapterId;
            state.bookInfo.chapterName = state.chapters.get(index).chapterName;
        }
        maxProgress = sentences.size();
        if (state.playerUi != null) {
            state.playerUi.setMax(maxProgress);
        }
        ReaderVoiceManager.getInstance().bindView(state.playerUi);
        speakSentence();
    }

    /** Speaks the sentence at the position; past the chapter's last one reading goes on with the next chapter. */
    private void speakSentence() {
        if (sentence < sentences.size()) {
            progress = sentence;
            ViewHost ui = PlayerState.getInstance().playerUi;
            if (ui != null) {
                ui.setCount(sentence);
            }
            engine.setVoice(VoiceSettings.getSpeakerIndex()); // the speaker picked in the tone menu
            engine.speak(sentences.get(sentence));
        } else if (voiceBook.getChapters().size() > chapterIndex + 1) {
            loadChapter(chapterIndex + 1);
        } else {
            PlayerState.getInstance().status = PlayerStatus.STOP_WITH_CHAPTER_END;
            ViewHost ui = PlayerState.getInstance().playerUi;
            if (ui != null) {
                ui.setStatus(PlayerStatus.STOP_WITH_CHAPTER_END);
            }
        }
    }

    /** The player paused (or stopped) while the sentence is spoken: it stops, to be spoken again on resume. */
    @Override
    public void onSpeechProgress(String text, int spoken) {
        if (isBookSentence(text) && !PlayerState.getInstance().isPlayingState()) {
            engine.stop();
        }
    }

    @Override
    public void onSpeechFinish(String text) {
        if (isBookSentence(text) && PlayerState.getInstance().isPlayingState()) {
            sentence++;
            speakSentence();
        }
    }

    private boolean isBookSentence(String text) {
        return sentence < sentences.size() && text == sentences.get(sentence);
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
        engine.speak(text);
    }

    public void pause() {
        engine.stop();
    }

    public void stop() {
        pause();
        pendingText = null;
        handler.removeCallbacks(sleepTask);
    }

    /** Ends a message spoken in place of the book, and reads on where the book stopped while the player plays. */
    public void stopPlaying() {
        pause();
        if (voiceBook != null && PlayerState.getInstance().isPlayingState()) {
            speakSentence();
        }
    }

    /** The host's position of the book read aloud (READER_MSG_STORE_POSITION): its chapter and sentence. */
    public void storePosition() {
        if (voiceBook != null && chapterIndex >= 0) {
            voiceBook.setLabel(chapterIndex, BookModel.formatPosition(sentence, 0, 0));
        }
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
        engine.setSpeed(speed);
    }

    public void setPitch(int index) {
        pitch = 1f + index * 0.25f;
        engine.setPitch(pitch);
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

    /** Moves the reading to the sentence at position (the player's bar counts the chapter's sentences). */
    public void seekTo(int position) {
        progress = Math.max(0, maxProgress > 0 ? Math.min(position, maxProgress) : position);
        if (voiceBook != null && progress < sentences.size()) {
            sentence = progress;
            if (PlayerState.getInstance().isPlayingState()) {
                speakSentence();
            }
        }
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
