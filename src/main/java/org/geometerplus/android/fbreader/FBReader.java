package org.geometerplus.android.fbreader;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.reader.menu.settings.PayPanel;

import com.lanmelor.ActionHandler;
import com.lanmelor.AdUtils;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.BookModel;
import com.lanmelor.MenuController;
import com.lanmelor.PageKey;
import com.lanmelor.ReaderBook;
import com.lanmelor.ReaderHelper;
import com.lanmelor.ReaderHolder;
import com.lanmelor.ReaderRenderer;
import com.lanmelor.ReaderSetupTask;
import com.lanmelor.ResourceSpec;
import com.lanmelor.SpeechStateHolder;
import com.lanmelor.VoicePlayStarter;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import java.io.Serializable;

import core.core.sdk.api.ReaderActivityBase;
import novel.reader.model.book.type.BookFormat;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import reader.controller.ReaderController;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import reader.core.view.text.page.PageCollection;
import reader.engine.core.page.turn.ChapterPosition;

/**
 * The page reader: shows the open book page by page in a ZLAndroidWidget and keeps the screen on
 * while reading. The running ReaderController owns the book and the views.
 */
public class FBReader extends ReaderActivityBase {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable screenOff = this::releaseScreenOn;
    public ZLAndroidWidget widget;
    public RelativeLayout readerLayout;
    public boolean showingPage;
    private long openedAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(ReaderHolder.instance instanceof ReaderController)) {
            new ReaderController(this);
        }
        readerLayout = new RelativeLayout(this);
        widget = new ZLAndroidWidget(this, null);
        readerLayout.addView(widget, new RelativeLayout.LayoutParams(-1, -1));
        // the host's banner panel at the page's foot (it shows the banner the host builds for the book loaded)
        BaseReaderCallback host = ConfigReader.get(this).readerCallback;
        View panel = host == null ? null : host.createPanelView(true);
        if (panel != null) {
            RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams(-1, -2);
            bottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            readerLayout.addView(panel, bottom);
        }
        // the host's floating 听书 button: a tap reads the open chapter aloud from the page shown
        View voiceMenu = ConfigReader.get(this).adController == null ? null
                : ConfigReader.get(this).adController.getView("GET_VOICE_MENU_VIEW", (Object) null);
        if (voiceMenu != null) {
            voiceMenu.setOnClickListener(v -> startVoice());
            RelativeLayout.LayoutParams side = new RelativeLayout.LayoutParams(-2, -2);
            side.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            side.addRule(RelativeLayout.CENTER_VERTICAL);
            readerLayout.addView(voiceMenu, side);
        }
        setContentView(readerLayout);
        showingPage = true;
        handler.post(new ReaderSetupTask(this));
        openedAt = SystemClock.elapsedRealtime();
        if (ReaderHelper.readerListener != null) {
            ReaderHelper.readerListener.onEnterReader(readerBook());
        }
    }

    /** Tells the host's reader listener (ReaderHelper) how long the book was read. */
    @Override
    protected void onDestroy() {
        ReaderBook book = readerBook();
        book.readSeconds = (SystemClock.elapsedRealtime() - openedAt) / 1000;
        if (ReaderHelper.readerListener != null) {
            ReaderHelper.readerListener.onQuitReader(book);
        }
        showingPage = false;
        if (controller() != null) {
            controller().isBookOpen = false;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public ReaderController getController() {
        return controller();
    }

    /**
     * Builds the reader menu over the page and hands it to the page widget (which hears its site
     * picks), with the pay page panel and the overlay renderer (no views of its own) that its page
     * refresh needs for a locked chapter; the menu's "menu_hide" action (a tap on the page, the
     * "more" menu) hides the menu shown.
     */
    public void setupMenu(ReaderController controller) {
        widget.setMenuController(new MenuController(this, readerLayout, controller, this));
        widget.setPayPreviewController(new PayPanel(this, readerLayout, controller));
        widget.readerRenderer = new ReaderRenderer();
        controller.actions.put("menu_hide", new ActionHandler(controller) {
            @Override
            public void execute(Object... params) {
                widget.readerMenuController.hideSpeechMenu();
            }
        });
        // the page's centre tap zone (DirectionHandler: "menu") opens the menu, as the shift page's centre tap does
        controller.actions.put("menu", new ActionHandler(controller) {
            @Override
            public void execute(Object... params) {
                showMenu();
            }
        });
    }

    /** Opens the given book, or else the intent's "book_info", in the running controller. */
    public void openBook(Intent intent, Book book, boolean skipAnim) {
        ReaderController controller = controller();
        Serializable extra = intent == null ? null : intent.getSerializableExtra("book_info");
        if (book == null && extra instanceof BookInfo) {
            BookInfo info = (BookInfo) extra;
            book = new Book(null, info.id);
            book.setDisplayName(info.name);
            book.setChapterId(info.chapterId); // the chapter to open (the catalogue load looks it up), as the shelf names it
            book.setAuxInfo(info.extraJson); // the host reads its extras (update time, file path) back from it
            if (info.type >= 0 && info.type < BookFormat.values().length) {
                book.setReadType(BookModel.readTypeFromOrdinal(info.type)); // the host's book type (1 online)
            }
        }
        if (controller != null && book != null) {
            controller.openBookWithCallback(book, null, null, null);
            controller.isBookOpen = true; // page refreshes and bookmark snapshots need an open book
            widget.readerMenuController.autoSpeechEnabled = true; // the menus show for the open book, as the shift page's onBookLoaded lets them
            BaseReaderCallback host = ConfigReader.get(this).readerCallback;
            if (host != null) {
                host.onBookLoaded(book.createBookInfo());
            }
        }
    }

    /** Reads the open chapter aloud (VoicePlayStarter), unless the voice reads already. */
    public void startVoice() {
        ReaderController controller = controller();
        if (controller != null && controller.currentBook != null && !controller.isVoiceActive()) {
            new VoicePlayStarter(controller.voicePlayManager, this).run();
        }
    }

    /** The voice reads the chapter on screen from the page shown; the menus know which chapter it reads. */
    @Override
    public void prepareVoicePlayback() {
        ReaderController controller = controller();
        PageCollection.Page page = controller.readerView.pageState;
        ZLTextModel text = controller.readerView.bookModel == null ? null : controller.readerView.bookModel.getModelAt(page.index, 1);
        StringBuilder words = new StringBuilder();
        for (int i = page.items.isEmpty() ? 0 : page.items.get(0).offset; text != null && i < text.getParagraphsNumber(); i++) {
            words.append(text.textAt(i));
        }
        controller.voicePlayManager.text = words.toString();
        controller.voicePlayManager.page = words.length() == 0 ? null : controller.readerView.getPageKey();
        ResourceSpec chapter = controller.getCurrentChapter();
        SpeechStateHolder.instance.chapterId = chapter == null ? null : chapter.key;
    }

    /** The runtime's book (ConfigReader.readerBook), made once over its config. */
    private ReaderBook readerBook() {
        ConfigReader runtime = ConfigReader.get(this);
        if (runtime.readerBook == null) {
            runtime.readerBook = new ReaderBook(runtime.config);
        }
        return runtime.readerBook;
    }

    private ReaderController controller() {
        return ReaderHolder.instance instanceof ReaderController ? (ReaderController) ReaderHolder.instance : null;
    }

    /** The reader shows the dark ("defaultDark") color profile. */
    public boolean isNightMode() {
        ReaderController controller = controller();
        return controller != null && controller.isDefaultDarkTheme();
    }

    public ZLAndroidWidget getWidget() {
        return widget;
    }

    public RelativeLayout getReaderLayout() {
        return readerLayout;
    }

    public boolean isReaderOpen() {
        return !isFinishing() && controller() != null && controller().currentBook != null;
    }

    public boolean isShowingPage() {
        return showingPage && isReaderOpen();
    }

    public boolean isFullScreen() {
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public BookInfo getBookInfo() {
        ReaderController controller = controller();
        Book book = controller == null ? null : controller.currentBook;
        return book == null ? null : book.createBookInfo();
    }

    public PageKey getCurrentPageKey() {
        ReaderController controller = controller();
        return controller == null || controller.readerView == null ? null : controller.readerView.getCurrentPageKey();
    }

    public PageKey getNextPageKey() {
        ReaderController controller = controller();
        return controller == null || controller.readerView == null ? null : controller.readerView.getNextPageKey();
    }

    public boolean canGoNext() {
        ReaderController controller = controller();
        return controller != null && controller.readerView != null && controller.readerView.canMove(ChapterPosition.next);
    }

    public boolean canGoToBookmark() {
        return isReaderOpen();
    }

    public boolean isPageReady() {
        ReaderController controller = controller();
        return controller != null && controller.readerView != null && controller.readerView.isActive();
    }

    /** Runs a reader command on the main thread. */
    public void runCommand(Runnable command) {
        runOnUiThread(command);
    }

    /** Runs a task on the main thread after delay milliseconds. */
    public void runDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }

    public void requestRepaint(boolean force) {
        if (widget != null && (force || isShowingPage())) {
            widget.postRepaint();
        }
    }

    /** Repaints the page; while the voice reads, it reads on from a page turned to once that page's text is in. */
    public void refreshReader() {
        requestRepaint(true);
        ReaderController controller = controller();
        VoicePlayManager voice = controller == null || controller.readerView == null ? null : controller.voicePlayManager;
        if (voice != null && voice.getPlayState() == VoicePlayManager.PlayState.PLAYING && !controller.readerView.getPageKey().equals(voice.page)) {
            prepareVoicePlayback();
            if (voice.page != null) {
                voice.play();
            }
        }
    }

    public void reload() {
        ReaderController controller = controller();
        if (controller != null && controller.readerView != null) {
            controller.readerView.reset();
        }
        requestRepaint(true);
    }

    /** Loads the chapter on screen again, e.g. after it was bought. */
    public void reloadChapter() {
        ReaderController controller = controller();
        if (controller != null && controller.readerView != null) {
            controller.downloadChapter(controller.readerView.pageState.index);
        }
        reload();
    }

    /** Shows the reader menu (a tap in the middle of the page while no menu is open). */
    public void showMenu() {
        MenuController menuController = AdUtils.getReaderMenuController();
        if (menuController != null) {
            menuController.reportMenuShow();
        }
    }

    public void hideMenu() {
        ReaderController controller = controller();
        if (controller != null) {
            controller.hideMenu();
        }
    }

    public void showDanmu() {
        requestRepaint(true);
    }

    /** Keeps the screen on for duration milliseconds of no touch. */
    public void keepScreenOn(int duration) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.removeCallbacks(screenOff);
        handler.postDelayed(screenOff, duration);
    }

    public void releaseScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
