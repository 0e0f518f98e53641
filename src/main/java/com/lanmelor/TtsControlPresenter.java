/*
 * Drives the TTS player screen: play and pause taps, menu and bookshelf clicks, and incoming
 * intents all update the shared PlayerState singleton and call the voice singletons
 * (ReaderVoiceManager, VoiceController, TingRoleManager, TtsEntityManager). PlayerState.status is
 * the central state: onPlayStateChanged reads it to choose a transition, writes the new status,
 * and only then pushes it to readerView. onNewIntent is the main entry point. It binds book info
 * and refreshes the view, then does one of three things: shows a forbid dialog, queues the intent
 * on the lazily created handler, or runs the refresh/stop path or tryStartPlayback. Calls on
 * readerView sit behind null checks, so state keeps changing while no view is attached.
 */
package com.lanmelor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;

import java.util.List;

import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.core.reader.voice.player.status.PlayerStatus;

/**
 * Presenter for the TTS player view.
 *
 * <p>Handles play / pause, the menus, the bookshelf actions and incoming intents.</p>
 */
public class TtsControlPresenter implements ReservedInterface {

    /**
     * Target of all view updates; may be null, and each method checks it before calling into it.
     */
    public ViewHost readerView;

    // Menu state objects
    public Popup mainMenu;
    /**
     * Filled on the first showCountdownMenu call with the same view stored in
     * CountdownMenuHolder.view; later calls reuse it while this field is non-null.
     */
    public Popup countdownMenu;
    /**
     * Filled on the first showTtsMenu call from CatalogMenuHolder and reused afterwards.
     */
    public Popup ttsMenu;

    // Message types that are delivered through the handler
    public List<Integer> messageTypes;

    // Deferred handler; created on first use
    public Handler handler;

    // ------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------

    /**
     * Returns the text shown after the book name.
     */
    public final String getTitle() {
        // The text comes straight from PlayerState; updateTitleText appends it after the book name
        // or uses it alone.
        String name = PlayerState.getInstance().getDisplayText();
        return name;
    }

    public void onShow() {
    }

    public void onHide() {
    }

    // ------------------------------------------------------------------
    // Internal helpers
    // ------------------------------------------------------------------

    /**
     * Closes the reader and resets the player state.
     */
    public void closeReader() {
        // Reports the remove-book click, then clears the attached flag so tryStartPlayback and
        // exitReader treat the activity as detached.
        TingRoleManager roleManager = TingRoleManager.getInstance();
        roleManager.clickRemoveBook();
        AppContext.getContext();
        CursorUtils.doNothing();

        ReaderVoiceManager floatMenu = ReaderVoiceManager.getInstance();
        floatMenu.mIsActivityAttached = false;

        // The close event goes out before PlayerState is cleared and the coordinator is reset, so
        // listeners still see the current book when they receive it.
        novel.sdk.core.config.ConfigReader messageCenter = novel.sdk.core.config.ConfigReader.getInstance(null);
        messageCenter.sendEvent("READER_MEG_CLOSE_READER", null);

        PlayerState playerState = PlayerState.getInstance();
        playerState.clear();
        PlaybackCoordinator.getInstance().reset();
    }

    /**
     * Sends the voice message and applies the current index as speed.
     */
    public final void updateTtsMenu(boolean refresh) {
        // The refresh flag is not read here. A positive tone speed is applied and playback is
        // marked not playable. Zero or a negative value skips setSpeed and marks it playable. For
        // example, 3 gives setSpeed(3) and setPlayable(false), while 0 gives only
        // setPlayable(true).
        ReaderVoiceManager.getInstance().sendVoiceMessage();

        PlayerState playerState = PlayerState.getInstance();
        int index = playerState.getToneSpeed();
        if (index > 0) {
            VoiceController.getInstance().setSpeed(index);
        }
        VoiceController.getInstance().setPlayable(index <= 0);
    }

    /**
     * Shows the countdown menu.  The menu view is created lazily and shared
     * through {@link CountdownMenuHolder}.
     */
    public void showCountdownMenu() {
        TingRoleManager.getInstance().clickTimingTts();
        // The chained assignment creates the view once and publishes it to CountdownMenuHolder;
        // detachReaderView later clears only the holder reference.
        if (countdownMenu == null) {
            countdownMenu = CountdownMenuHolder.view = new CountdownMenuView(AppContext.getContext());
        }
        countdownMenu.show();
        TingRoleManager.getInstance().showTtsTimePanel();
    }

    /**
     * Shows the menu provided by {@link CatalogMenuHolder}.
     */
    public void showTtsMenu() {
        // Reports the catalog click, shows the shared catalog view, then reports that the catalog
        // panel was shown.
        TingRoleManager.getInstance().clickCatalog();
        if (ttsMenu == null) {
            ttsMenu = CatalogMenuHolder.getInstance().getView();
        }
        ttsMenu.show();
        TingRoleManager.getInstance().showCatalogPanel();
    }

    /**
     * Handles the new-book scenario when a new intent is received.
     *
     * @param openNewBook if {@code true} the provided intent starts a new book
     */
    public final void tryStartPlayback(boolean openNewBook) {
        // Only refreshes the title when the guards below let it through; every other branch
        // returns early.
        PlayerState playerState = PlayerState.getInstance();
        BookInfo bookInfo = playerState.bookInfo;

        // Books of type 4 are left untouched
        if (bookInfo != null && bookInfo.type == 4) {
            return;
        }

        if (openNewBook) {
            // With a new book requested but no book loaded, saved state is posted, the status
            // turns refreshing, speed and pitch go back to 0, and the stop/dialog path runs
            // instead of a title update.
            if (!playerState.hasBook()) {
                ReaderVoiceManager.getInstance().postSaveState();
                setRefreshing();
                VoiceController.getInstance().setSpeed(0);
                VoiceController.getInstance().setPitch(0);
                stopPlayback();
                return;
            }
            // Even when a book is loaded, a detached activity or the last chapter stops the title
            // update.
            if (!ReaderVoiceManager.getInstance().mIsActivityAttached
                    || playerState.isLastChapter()) {
                return;
            }
        } else {
            // The && binds tighter than ||, so this returns when the activity is detached, or when
            // a book is loaded and it is on its last chapter.
            if (!ReaderVoiceManager.getInstance().mIsActivityAttached
                    || playerState.hasBook()
                    && playerState.isLastChapter()) {
                return;
            }
        }
        updateTitleText();
    }

    // ------------------------------------------------------------------
    // Click handlers
    // ------------------------------------------------------------------

    /**
     * Switches the float menu to voice mode and rebinds the book info.
     */
    public void startPlaying() {
        // Switches the manager to voice mode first, then rebinds with isTonePrompt false.
        ReaderVoiceManager.getInstance().switchToVoice();
        bindBookInfo(false);
    }

    /**
     * Opens the novel tab when the book is on the shelf, otherwise adds the
     * book to the shelf.
     */
    public void onNovelTabClick() {
        // Both lookups read the same PlayerState.bookInfo. Shelf membership decides between
        // opening the novel tab and adding the book.
        boolean onShelf = BookRepository.getInstance().isOnShelf(PlayerState.getInstance().bookInfo);
        BookInfo book = PlayerState.getInstance().bookInfo;
        if (onShelf) {
            // When the book is on the shelf, the reader opens the novel tab URL, then the player
            // state is cleared and the coordinator reset, so the player stops holding this book.
            AdNavigator.openUrlInReader(
                    "baiduboxapp://novel/openNovelTab?param=%7B%22fromaction%22%3A%22global_tts%22%2C%22tab%22%3A1000%7D");
            PlayerState.getInstance().clear();
            TingRoleManager.getInstance().clickRemoveBookshelf();
            PlaybackCoordinator.getInstance().reset();
        } else {
            // Adding to the shelf is followed by setRefreshing(true), the same flag onNewIntent
            // derives from shelf membership, so the view shows the book as shelved.
            BookRepository.getInstance().addToShelf(book);
            VoiceEvents.showAddedToShelfToast(true);
            ViewHost view = readerView;
            if (view != null) {
                view.setRefreshing(true);
            }
            TingRoleManager.getInstance().clickAddBookshelf();
        }
    }

    /**
     * Detaches this presenter from the given view.  All view references are
     * cleared to prevent leaks.
     */
    public void detachReaderView(ViewHost detachedView) {
        PlayerState playerState = PlayerState.getInstance();
        // playerUi is cleared only when it is the detached view, so detaching an older view does
        // not drop a newer one that is already registered.
        if (detachedView == playerState.playerUi) {
            playerState.playerUi = null;
        }
        // The holder references below are cleared unconditionally, whichever view is detached.
        VoiceEvents.currentEntity = null;
        ToneMenuHolder.getInstance().view = null;
        CountdownMenuHolder.view = null;
        CountdownPresenter presenter = CountdownMenuHolder.presenter;
        if (presenter != null) {
            presenter.view = null;
        }
        SpeedMenuHolder.getInstance().view = null;
        CatalogMenuHolder.getInstance().view = null;
    }

    /**
     * If the network is available, runs {@link ShowDialogCallback} through
     * {@link TtsDialogHelper}; otherwise posts the stop task.
     */
    public final void stopPlayback() {
        // Both branches need the view: the dialog path asks it for its activity.
        if (readerView == null) {
            return;
        }

        // With a network, ShowDialogCallback goes through TtsDialogHelper on the view's activity;
        // without one, only a refresh is posted to the manager.
        if (NetworkUtils.isNetworkAvailable()) {
            ShowDialogCallback callback = new ShowDialogCallback(this);
            TtsDialogHelper.runWithNetworkCheck(
                    readerView.getActivity(), callback);
        } else {
            ReaderVoiceManager.getInstance().postRefresh();
        }
    }

    /**
     * Leaves the reader.  Saves the current book if applicable, then starts
     * {@link ReadyWaitTask} on a background thread and clears the player state.
     */
    public void exitReader() {
        PlayerState playerState = PlayerState.getInstance();

        // The book is saved only when there is no book or the activity is detached, and only when
        // the title is non-empty; it keeps the chapter being read aloud.
        if (!playerState.hasBook() || !ReaderVoiceManager.getInstance().mIsActivityAttached) {
            if (playerState.bookInfo != null) {
                ReaderVoiceManager floatMenu = ReaderVoiceManager.getInstance();
                floatMenu.storePosition();

                BookInfo book = playerState.bookInfo;
                if (book != null) {
                    String title = playerState.getBookName();
                    if (!TextUtils.isEmpty(title)) {
                        book.displayName = title;
                        book.chapterId = playerState.getChapterId();
                        ReaderSession.getInstance().openReader(AppContext.getContext(), book, false);
                    }
                }
            }
        }

        // The timestamp is taken just before the thread starts and handed to ReadyWaitTask;
        // PlayerState is cleared right after start() returns, without waiting for the task.
        long currentTimeMillis = System.currentTimeMillis();
        Thread t = new Thread(new ReadyWaitTask(this, currentTimeMillis));
        t.start();
        PlayerState.getInstance().clear();
        TingRoleManager.getInstance().clickViewOriginal();
    }

    /**
     * Binds book metadata from {@link PlayerState} to the view.
     */
    public final void bindBookInfo(boolean isTonePrompt) {
        PlayerState playerState = PlayerState.getInstance();
        BookInfo bookInfo = playerState.bookInfo;
        if (bookInfo != null && readerView != null) {
            // Author and cover come from the JSON in extraJson; optString returns an empty string
            // for a missing key, so absent fields fail the isEmpty checks instead of throwing.
            String json = bookInfo.extraJson;
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jSONObject = new JSONObject(json);
                    String bookName = bookInfo.bookName;
                    String author = jSONObject.optString("author");
                    String coverImage = jSONObject.optString("cover_image_url");

                    String subtitle = bookInfo.subtitle;
                    if (!TextUtils.isEmpty(subtitle)) {
                        readerView.setSubtitle(subtitle);
                    }
                    if (!TextUtils.isEmpty(author) || !TextUtils.isEmpty(bookName)) {
                        // bookName and author fill the two %s slots in that order; if bookName is
                        // null while author is set, String.format writes the text null in its
                        // slot.
                        readerView.setHint(String.format("\u300a%s\u300b\u00b7%s", bookName, author));
                    }
                    if (!TextUtils.isEmpty(coverImage)) {
                        readerView.setTitle(coverImage);
                        readerView.showError(coverImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs whether or not book info was bound, so the tone speed and status are applied even
        // without a book.
        updateTtsMenu(isTonePrompt);
        ViewHost view = readerView;
        if (view != null) {
            view.setStatus(playerState.status);
        }
    }

    // ------------------------------------------------------------------
    // Interface implementations
    // ------------------------------------------------------------------

    @Override
    public void onAttach() {
    }

    /**
     * Toggles between playing, paused, and resume states.
     */
    @Override
    public void onPlayStateChanged() {
        PlayerState playerState = PlayerState.getInstance();
        // Only the five statuses below change anything; any other status leaves state and view
        // untouched.
        PlayerStatus current = playerState.status;
        if (current == PlayerStatus.PLAYING) {
            TingRoleManager.getInstance().clickPause();
            // Status becomes PAUSE even without a view; releasing the voice manager happens only
            // when a view is attached.
            PlayerStatus newStatus = playerState.status = PlayerStatus.PAUSE;
            if (readerView != null) {
                readerView.setPayload(newStatus);
                ReaderVoiceManager.getInstance().stopAndRelease();
            }
        } else if (current == PlayerStatus.PAUSE) {
            TingRoleManager.getInstance().clickPlay();
            // Resuming from PAUSE tries three routes in order. With a network it runs the reward
            // dialog callback. Without one it lets TtsEntityManager play if canPlay(true) allows
            // it. Otherwise it posts a resume task.
            playerState.status = PlayerStatus.PLAYING;
            if (readerView != null) {
                readerView.setPayload(PlayerStatus.PLAYING);
                if (readerView != null) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        RewardClaimCallback callback = new RewardClaimCallback(this);
                        TtsDialogHelper.runWithNetworkCheck(readerView.getActivity(), callback);
                    } else if (TtsEntityManager.getInstance().canPlay(true)) {
                        TtsEntityManager.getInstance().play(readerView.getActivity());
                    } else {
                        ReaderVoiceManager.getInstance().postResumeTask();
                    }
                }
            }
        } else if (current == PlayerStatus.PAUSE_PLAYING) {
            TingRoleManager.getInstance().clickPlay();
            // Stops the voice controller before resuming through the manager, and shows REFRESHING
            // rather than PLAYING until playback reports back.
            VoiceController.getInstance().stop();
            playerState.status = PlayerStatus.PLAYING;
            if (readerView != null) {
                ReaderVoiceManager.getInstance().resumeVoice();
                readerView.setStatus(PlayerStatus.REFRESHING);
            }
        } else if (current == PlayerStatus.STOP) {
            TingRoleManager.getInstance().clickPlay();
            playerState.status = PlayerStatus.PLAYING;
            if (readerView != null) {
                readerView.setPayload(PlayerStatus.PLAYING);
                // From STOP, the status is set to PLAYING and then the same dialog/refresh path as
                // stopPlayback runs.
                stopPlayback();
            }
        } else if (current == PlayerStatus.STOP_WITH_CHAPTER_END) {
            TingRoleManager.getInstance().clickPlay();
            playerState.status = PlayerStatus.PLAYING;
            if (readerView != null) {
                readerView.setPayload(PlayerStatus.PLAYING);
                // After a chapter end, playing resumes by advancing one page through the manager.
                ReaderVoiceManager.getInstance().nextPage();
            }
        }
    }

    @Override
    public void onResumeTts() {
        // Reports a next-chapter click and advances the voice reader one page.
        TingRoleManager.getInstance().clickNextChapter();
        ReaderVoiceManager.getInstance().nextPage();
    }

    public final Handler getMessageHandler() {
        // Created once on first use; Handler(Callback) binds to the looper of the thread making
        // that first call.
        if (handler == null) {
            handler = new Handler(new TtsMessageHandler(this, null));
        }
        return handler;
    }

    public final void setRefreshing() {
        PlayerState playerState = PlayerState.getInstance();
        // When isPlayingState() is true the status is left as it is; otherwise it becomes
        // REFRESHING and the view is told.
        if (!playerState.isPlayingState()) {
            PlayerStatus newStatus = playerState.status = PlayerStatus.REFRESHING;
            if (readerView != null) {
                readerView.setStatus(newStatus);
            }
        }
    }

    @Override
    public void startSyncProgress() {
        ReaderVoiceManager floatMenu = ReaderVoiceManager.getInstance();
        // The position is stored before the sync task is posted, so the task works from the latest
        // saved position.
        floatMenu.storePosition();
        CursorUtils.postTask(
                new BookshelfSyncTask(floatMenu), "TtsSyncProgress", 3);
    }

    @Override
    public void onSyncTick() {
        // Only reports that the setting panel was shown.
        TingRoleManager.getInstance().showSettingPanel();
    }

    @Override
    public void refreshTitle() {
        // Reports a previous-chapter click and moves the voice reader back one page.
        TingRoleManager.getInstance().clickPrevChapter();
        ReaderVoiceManager.getInstance().prevPage();
    }

    @Override
    public void closeTts() {
        PlayerState playerState = PlayerState.getInstance();
        ViewHost view = playerState.playerUi;
        // Finishes the activity of the registered player UI when there is one. Saving state and
        // stopping the voice controller happen regardless.
        if (view != null && view.getActivity() != null) {
            view.getActivity().finish();
        }
        ReaderVoiceManager.getInstance().postSaveState();
        VoiceController.getInstance().stop();
    }

    /**
     * Handles a new intent: binds the book info and dispatches the requested
     * message type.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // Both extras have defaults: false for the new-book flag, and null for the page when
        // key_from_page is absent.
        boolean openNewBook = intent.getBooleanExtra("key_open_new_book", false);
        String fromPage = intent.getStringExtra("key_from_page");

        ReaderVoiceManager floatMenu = ReaderVoiceManager.getInstance();
        floatMenu.hideMenu();

        // The menu is hidden and book info rebound before any branching, so every path below
        // starts from a freshly bound view.
        bindBookInfo(openNewBook);

        if (readerView != null) {
            BookRepository bsRepo = BookRepository.getInstance();
            PlayerState playerState = PlayerState.getInstance();
            boolean onBookshelf = bsRepo.isOnShelf(playerState.bookInfo);
            readerView.setRefreshing(onBookshelf);
        }

        if (readerView != null) {
            novel.sdk.core.config.ConfigReader configReader = novel.sdk.core.config.ConfigReader.getInstance(null);
            Object textObj = configReader.readConfig("READER_GET_MSG_TONE_TEXT", null);
            // Any value that is not a String, including null, falls back to the default tone text.
            String toneText = (textObj instanceof String)
                    ? (String) textObj : "\u7cbe\u54c1\u7537\u58f0";
            readerView.setName(toneText);
        }

        floatMenu.updatePlayState(readerView);

        // Check if the forbidden rule blocks playback
        PlayerState playerState = PlayerState.getInstance();
        // Blocks playback only when no book is loaded, PlayerState reports the bookshelf as the
        // source page, and VoiceEvents.isAvailable holds for the book id. State is then saved and
        // the forbid dialog shown with a ConfigHolder2 callback.
        if (!playerState.hasBook() &&
                "value_from_book_shelf".equals(playerState.getFromPage())
                && VoiceEvents.isAvailable(PlayerState.getInstance().getBookId())) {
            floatMenu.postSaveState();
            String id = PlayerState.getInstance().getBookId();
            VoiceEvents.showTtsForbidDialogForId(id,
                    new ConfigHolder2(this));
        } else {
            // Missing type extras become 0. The boxed Integer lets List.contains compare by equals
            // against the stored types.
            Integer messageType = intent.getIntExtra("type", 0);
            int mType = messageType;
            if (messageTypes.contains(messageType)) {
                // Debounce the message type delivery
                if (!getMessageHandler().hasMessages(mType)) {
                    Message obtain = getMessageHandler().obtainMessage();
                    obtain.what = mType;
                    obtain.obj = intent;
                    getMessageHandler().sendMessageDelayed(obtain, 100L);
                }
            } else {
                // When not playing, a float-menu source only refreshes the tone settings and falls
                // through to tryStartPlayback. Any other source switches to refreshing, runs the
                // stop path, and returns.
                if (!PlayerState.getInstance().isPlayingState()) {
                    if ("value_from_tts_float_menu".equals(fromPage)) {
                        updateTtsMenu(openNewBook);
                    } else {
                        setRefreshing();
                        stopPlayback();
                        return;
                    }
                }
                tryStartPlayback(openNewBook);
            }
        }
    }

    @Override
    public void onSetup() {
        TingRoleManager.getInstance().clickVip();
        // Enables the SDK flag after reporting the VIP click, then constructs a NovelInitializer.
        FeatureFlags.sdkEnabled = true;
        new NovelInitializer();
    }

    public final void updateTitleText() {
        if (readerView != null) {
            String title;
            // With a book loaded only getTitle() is shown. Otherwise the book name is placed
            // between the two escaped marks, followed by getTitle().
            if (PlayerState.getInstance().hasBook()) {
                title = getTitle();
            } else {
                title = LogUtil.startWrap("\u300a")
                        .append(PlayerState.getInstance().getBookName())
                        .append("\u300b")
                        .append(getTitle())
                        .toString();
            }
            readerView.setUrl(title);
        }
    }

    // ------------------------------------------------------------------
    // Tone & speed menus
    // ------------------------------------------------------------------

    /**
     * Shows the tone selection menu.
     */
    public void showToneMenu() {
        TingRoleManager.getInstance().clickTone();
        // No view is built here; the tone menu is requested through a config event with the
        // payload "false".
        novel.sdk.core.config.ConfigReader messageCenter = novel.sdk.core.config.ConfigReader.getInstance(null);
        messageCenter.sendEvent("READER_MSG_SHOW_TONE_MENU", "false");
        TingRoleManager.getInstance().showTonePanel();
    }

    /**
     * Shows the playback speed menu.
     */
    public void showSpeedMenu() {
        TingRoleManager.getInstance().clickPreview();
        // The speed menu is requested through a config event with no payload, after the preview
        // click is reported.
        novel.sdk.core.config.ConfigReader messageCenter = novel.sdk.core.config.ConfigReader.getInstance(null);
        messageCenter.sendEvent("READER_MSG_SHOW_TTS_SPEED_MENU", null);
        TingRoleManager.getInstance().showPreviewPanel();
    }
}
