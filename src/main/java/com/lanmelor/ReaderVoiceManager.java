/*
 * Coordinates read-aloud playback for the reader through a lazily created singleton. It forwards
 * player commands to VoiceController and keeps shared playback data in the PlayerState singleton.
 * It talks to the reader page through string-keyed sendEvent and readConfig calls on ConfigReader.
 * Page turns, pauses and state saving are posted to the main thread as task objects.
 * saveVoiceState() and resumeVoice() are a pair: the first takes a snapshot of book id, page index
 * and chapter name, and the second writes that snapshot back onto the current BookInfo and starts
 * voice again.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.core.reader.voice.player.status.PlayerStatus;
import sdk.novel.business.reader.tts.reward.bean.Provider;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

public class ReaderVoiceManager implements ReaderCallback {

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    public static volatile ReaderVoiceManager instance;
    /**
     * Held weakly so this long-lived singleton does not keep a finished activity reachable;
     * pauseActivity compares against it and detachActivity clears it.
     */
    public WeakReference<Activity> activityRef;

    public boolean mIsReady = true;
    public boolean mIsActivityAttached = false;
    public boolean mAutoTurn = false;
    public boolean mVoicePlaying = false;
    /**
     * True from saveVoiceState until resumeVoice. It makes each call one-shot: a second save
     * cannot overwrite the first snapshot, and a resume without a save does nothing.
     */
    public boolean mSavedStateSet;
    public boolean mFlagE = false;
    /** The chapter being read aloud has loaded (cleared when loading fails or voice exits). */
    public boolean chapterLoaded;

    public String savedBookId;
    /**
     * Holds the page index from getPageIndex, which resumeVoice copies into BookInfo.rate.
     */
    public int savedRate;
    public String savedChapterName;
    public int mSavedFlagA;
    public int mSavedFlagB;
    public int mSavedFlagC;
    public int mSavedFlagD;

    public ReaderEventListener mEventListener;

    public static ReaderVoiceManager getInstance() {
        if (instance == null) {
            synchronized (ReaderVoiceManager.class) {
                if (instance == null) {
                    instance = new ReaderVoiceManager();
                }
            }
        }
        return instance;
    }

    public ReaderVoiceManager() {
        if (mEventListener == null) {
            mEventListener = new ReaderEventListener();
        }
        // Each construction adds its own listener to the lifecycle dispatcher, so only going
        // through getInstance keeps this to a single registration.
        MainLiteReaderLifecycleDispatcher.getInstance().listeners.add(mEventListener);
        CursorUtils.doNothingVoid();
        CursorUtils.isEnabled();
        CursorUtils.doNothingVoid();
        CursorUtils.isEnabled();
        mIsReady = true;
    }

    // Offline is fine as long as the target page is already loaded.
    public final boolean ensureNetworkAvailable(int pageCount) {
        // If there is no connection and the reader cannot supply the requested page, this shows a
        // network-lost toast and stops playback, then returns false so the caller skips its page
        // turn.
        Context ctx = AppContext.getContext();
        if (CursorUtils.isNetworkConnected(ctx)) {
            return true;
        }

        ReaderVoiceManager manager = getInstance();
        if (manager.hasNextData(pageCount)) {
            return true;
        }

        Context toastCtx = AppContext.getContext();
        ToastHelper toast = ToastHelper.makeText(toastCtx, "网络已断开，请检查网络设置");
        toast.show(false);

        ReaderVoiceManager vm = getInstance();
        // stopAndRelease stores the reading position before it posts the pause.
        vm.stopAndRelease();
        return false;
    }

    public void initReader(Context context) {
        try {
            VoiceController controller = VoiceController.getInstance();
            controller.init(context);
        } catch (Exception e) {
            String errMsg = e.toString();
            Logger3.logError(errMsg);
        }
    }

    public void pauseReading() {
        // Does nothing until isReady reports true, so the controller is never paused before
        // set-up.
        if (!isReady()) return;
        VoiceController controller = VoiceController.getInstance();
        controller.pause();
    }

    public void resumeVoice() {
        // Clearing the flag first makes this a one-shot: a repeated call returns at once until
        // saveVoiceState runs again.
        if (!mSavedStateSet) return;

        mSavedStateSet = false;

        PlayerState state = PlayerState.getInstance();
        BookInfo bookInfo = state.bookInfo;
        if (bookInfo == null) return;

        postSaveState();

        // Only non-negative values are written back; for example, a saved -1 leaves bookInfo.rate
        // unchanged.
        if (savedRate >= 0) {
            bookInfo.rate = savedRate;
        }

        if (!TextUtils.isEmpty(savedBookId)) {
            bookInfo.bookId = savedBookId;
        }

        if (!TextUtils.isEmpty(savedChapterName)) {
            bookInfo.chapterName = savedChapterName;
        }

        // The updated BookInfo goes out as JSON with the same start-voice event that restartVoice
        // uses.
        JSONObject json = bookInfo.toJsonObject();
        String jsonStr = json.toString();

        novel.sdk.core.config.ConfigReader.getInstance(null).sendEvent("READER_MSG_TYPE_START_VOICE", jsonStr);
    }

    public void startReader(Context context) {
        try {
            VoiceController controller = VoiceController.getInstance();
            controller.start(context);
        } catch (Exception e) {
            String errMsg = e.toString();
            Logger3.logError(errMsg);
        }
    }

    public void bindView(ViewHost view) {
        // With a null view, the subtitle, title toast and status are skipped, but the playing
        // state is still recorded below.
        if (view != null) {
            PlayerState state = PlayerState.getInstance();
            String name = state.getDisplayText();
            if (!TextUtils.isEmpty(name)) {
                view.setSubtitle(name);
            }

            BookRepository repo = BookRepository.getInstance();
            PlayerState state2 = PlayerState.getInstance();
            BookInfo bookInfo = state2.bookInfo;
            String title = repo.getBookTitle(bookInfo);
            view.showToast(title);
            view.setStatus(PlayerStatus.PLAYING);
        }

        ReaderVoiceManager manager = getInstance();
        // The flag is set on the shared instance, not necessarily this one.
        manager.mVoicePlaying = true;
        PlayerState state3 = PlayerState.getInstance();
        state3.status = PlayerStatus.PLAYING;
        updatePlayState(view);
    }

    public void onIdle() {
    }

    /**
     * Does nothing without a current book. Otherwise it asks the reader to start voice for that
     * book, marks playback as active and shows the REFRESHING status.
     */
    public void restartVoice() {
        PlayerState state = PlayerState.getInstance();
        BookInfo bookInfo = state.bookInfo;
        if (bookInfo == null) return;

        JSONObject json = bookInfo.toJsonObject();
        String jsonStr = json.toString();

        novel.sdk.core.config.ConfigReader.getInstance(null).sendEvent("READER_MSG_TYPE_START_VOICE", jsonStr);

        mVoicePlaying = true;
        markRefreshing();
    }

    public void clearCache() {
        VoiceController controller = VoiceController.getInstance();
        controller.clearCache();
    }

    public void updatePlayState(ViewHost view) {
        if (view == null) return;

        PlayerState state = PlayerState.getInstance();
        String chapterName = state.getChapterName();
        if (TextUtils.isEmpty(chapterName)) return;

        int status;
        Provider provider;

        // Maps the provider for the chapter to a code for setLoading. Supported gives 0, present
        // but unsupported gives 1, and no provider gives -1. The lookup runs a second time in the
        // fallback branch.
        provider = ProviderRegistry.getProvider(chapterName);
        if (provider != null && provider.supported) {
            status = 0;
        } else {
            Provider provider2 = ProviderRegistry.getProvider(chapterName);
            if (provider2 != null) {
                status = 1;
            } else {
                status = -1;
            }
        }

        PlayerState state2 = PlayerState.getInstance();
        boolean loadingMode = state2.isLoadingMode();
        view.setLoading(status, loadingMode);
    }

    public void bindActivity(Activity activity) {
        try {
            VoiceController controller = VoiceController.getInstance();
            controller.bindActivity(activity);
        } catch (Exception e) {
            String errMsg = e.toString();
            Logger3.logError(errMsg);
        }
    }

    public void detachActivity() {
        // Returns early while the app is visible, so the activity is released only when the app is
        // in the background.
        boolean visible = NovelUtils.isAppVisible();
        if (visible) return;

        mIsActivityAttached = false;
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }

        VoiceController controller = VoiceController.getInstance();
        controller.setActivityAttached(false);
    }

    public void setSleepTimer() {
        PlayerState state = PlayerState.getInstance();
        ViewHost view = state.playerUi;
        if (view == null) return;

        PlayerState state2 = PlayerState.getInstance();
        int minutes = state2.getSleepMinutes();
        // A zero or negative minute count leaves any existing sleep timer as it is.
        if (minutes > 0) {
            VoiceController controller = VoiceController.getInstance();
            controller.setSleepTimer(minutes);
        }
    }

    public void refreshReaderView() {
        PlayerState state = PlayerState.getInstance();
        boolean active = state.isActive();
        // The repaint event is sent only when playback is both active and complete.
        if (!active) return;

        PlayerState state2 = PlayerState.getInstance();
        boolean complete = state2.isComplete();
        if (!complete) return;

        novel.sdk.core.config.ConfigReader.getInstance(null).sendEvent("READER_MSG_RESET_AND_REPAINT", null);
    }

    public void postReaderTask() {
        Runnable task = new UpdateTask(this);
        CursorUtils.postToMainThread(task);
    }

    public boolean isLoadingComplete() {
        PlayerState state = PlayerState.getInstance();
        return state.isLoadingComplete();
    }

    public void switchToVoice() {
        PlayerState state = PlayerState.getInstance();
        BookInfo pendingBook = state.getPendingBook();
        if (pendingBook == null) return;

        PlayerState state2 = PlayerState.getInstance();
        state2.bookInfo = pendingBook;

        BookRepository repo = BookRepository.getInstance();
        repo.saveBook(pendingBook);

        restartVoice();
    }

    public void startOldVoice() {
        novel.sdk.core.config.ConfigReader.getInstance(null).sendEvent("READER_MSG_START_OLD_VOICE", null);
    }

    public void setAutoTurn(boolean autoTurn) {
        mAutoTurn = autoTurn;
    }

    public void postDetachTask() {
        Runnable task = new DetachCheckTask(this);
        CursorUtils.postToMainThread(task);
    }

    public boolean hasNextData(int arg) {
        novel.sdk.core.config.ConfigReader reader = novel.sdk.core.config.ConfigReader.getInstance(null);
        String key = "READER_GET_HAS_NEXT_DATA";
        String keyStr = String.valueOf(arg);
        // The page number is passed to the reader as a string. A null or non-Boolean reply counts
        // as no data.
        Object result = reader.readConfig(key, keyStr);

        boolean hasNext = false;
        if (result instanceof Boolean) {
            hasNext = ((Boolean) result).booleanValue();
        }
        return hasNext;
    }

    public void saveVoiceState() {
        // Keeps the first snapshot; later calls return until resumeVoice clears the flag.
        if (mSavedStateSet) return;

        mSavedStateSet = true;

        PlayerState state = PlayerState.getInstance();
        String bookId = state.getBookId();
        savedBookId = bookId;

        PlayerState state2 = PlayerState.getInstance();
        int rate = state2.getPageIndex();
        savedRate = rate;

        PlayerState state3 = PlayerState.getInstance();
        String chapterName = state3.getChapterName();
        savedChapterName = chapterName;
    }

    public void goToPosition() {
        PlayerState state = PlayerState.getInstance();
        boolean active = state.isActive();
        if (!active) return;

        novel.sdk.core.config.ConfigReader.getInstance(null).sendEvent("READER_MSG_GOTO_POSITION", null);
    }

    public void postSaveState() {
        Runnable task = new SaveStateTask(this);
        CursorUtils.postToMainThread(task);
    }

    public boolean isReady() {
        return mIsReady || AppContext.initFinished;
    }

    public void playMessage(String spoken, String fullText) {
        ReaderVoiceManager manager = getInstance();
        // The position is saved before the message plays, so resumeVoice can return to it
        // afterwards.
        manager.saveVoiceState();

        PlayerState state = PlayerState.getInstance();
        state.status = PlayerStatus.PAUSE_PLAYING;

        JSONObject json = new JSONObject();
        // If building the JSON fails, the error is only printed and whatever was put so far is
        // still sent.
        try {
            json.put("id", spoken);
            json.put("message", fullText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonStr = json.toString();
        novel.sdk.core.config.ConfigReader.getInstance(null).sendEvent("READER_MSG_PLAY_MESSAGE", jsonStr);
    }

    public void nextPage() {
        // Checks whether the next page is available before a network-dependent turn; offline
        // reading can continue while the reader already has that page.
        boolean ok = ensureNetworkAvailable(PlayerState.getInstance().getPageIndex() + 1);
        if (!ok) return;

        NextPageTask task = new NextPageTask(this);
        CursorUtils.postToMainThread(task);
    }

    public void postRefresh() {
        PauseTask2 task = new PauseTask2(this);
        CursorUtils.postToMainThread(task);
    }

    public void stopAndRelease() {
        // The position is stored right away, before the pause task runs later on the main thread.
        storePosition();
        PauseTask task = new PauseTask(this);
        CursorUtils.postToMainThread(task);
    }

    public void hideMenu() {
        novel.sdk.core.config.ConfigReader.getInstance(null).sendEvent("READER_MSG_HIDE_MAIN_MENU_VIEW", null);
        pauseReading();
    }

    public void postResumeTask() {
        PlayTransitionRunnable task = new PlayTransitionRunnable(this);
        CursorUtils.postToMainThread(task);
    }

    public void sendVoiceMessage() {
        PlayerState state = PlayerState.getInstance();
        ViewHost view = state.playerUi;
        if (view == null) return;

        PlayerState state2 = PlayerState.getInstance();
        String text = state2.getDisplayText();
        if (!TextUtils.isEmpty(text)) {
            view.setSubtitle(text);
        }
    }

    public void markRefreshing() {
        PlayerState state = PlayerState.getInstance();
        ViewHost view = state.playerUi;
        if (view == null) return;

        PlayerState state2 = PlayerState.getInstance();
        // The assignment inside the argument records REFRESHING in PlayerState and also shows it
        // on the view.
        view.setStatus(state2.status = PlayerStatus.REFRESHING);
    }

    public ResourceSpec getPayPreviewChapter() {
        novel.sdk.core.config.ConfigReader reader = novel.sdk.core.config.ConfigReader.getInstance(null);
        String key = "READER_GET_MSG_PAY_PREVIEW_CHAPTER";
        Object value = reader.readConfig(key, null);

        // instanceof already rejects null; any other type of result gives null.
        if (value != null && (value instanceof ResourceSpec)) {
            return (ResourceSpec) value;
        }
        return null;
    }

    public void prevPage() {
        // Asks for the index one below the current page, which is -1 when reading is on page 0.
        boolean ok = ensureNetworkAvailable(PlayerState.getInstance().getPageIndex() - 1);
        if (!ok) return;

        PrevPageTask task = new PrevPageTask(this);
        CursorUtils.postToMainThread(task);
    }

    public void storePosition() {
        novel.sdk.core.config.ConfigReader.getInstance(null).sendEvent("READER_MSG_STORE_POSITION", null);
    }

    /** The reader activity pauses: the voice player lets go of it when it is the bound one. */
    public void pauseActivity(Activity activity) {
        // Compares by reference, so pausing any activity other than the bound one leaves the
        // binding in place.
        if (activityRef != null && activityRef.get() == activity) {
            detachActivity();
        }
    }
}
