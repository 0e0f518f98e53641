package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.example.novelaarmerge.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.novel.NovelTempFragment;
import com.lanmelor.BookEntry;
import com.lanmelor.BuyFreeAdAuthDialog;
import com.lanmelor.BookModel;
import com.lanmelor.ConfigManager2;
import com.lanmelor.ChapterBuyResult;
import com.lanmelor.MenuController;
import com.lanmelor.NovelPayManager;
import com.lanmelor.NovelRuntime;
import com.lanmelor.PageCurlAnimation;
import com.lanmelor.SlidePageTurnView;
import com.lanmelor.ToastUtils3;
import com.lanmelor.ReadTimeTracker;
import com.lanmelor.ReaderSession;
import com.lanmelor.ResourceSpec;
import com.lanmelor.ResultCallback;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import core.core.sdk.api.model.PageTurnMode;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.business.data.BookShelfSync;
import reader.engine.core.page.turn.ChapterPosition;

import app.log.NovelShelfManager;
import app.reader.chapter.ChapterInfo;
import app.reader.error.NovelErrorView;
import app.reader.list.holder.ErrorViewHolder;
import app.reader.lite.core.ItemStatus;
import app.reader.menu.settings.PayPanel;
import app.reader.menu.settings.ReadSettingsMenuView;
import standin.NovelEndpoints;

/** Read time, the reader and chapter purchase, against the novel API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NovelJobsTest extends ScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void books() throws Exception {
        // ScreenTest started the stand-in; the novel API reads this address when NovelBaseTask loads.
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app); // one process per test: the novel pages' context is this test's app
        // the host keeps the position read last in the book's row (the database outlives a test): start on this test's
        // own, empty one (a delete of the row runs later on the db thread, where it could take this test's added row)
        com.baidu.searchbox.discovery.novel.tab.NovelShelfJobTest.freshDatabases();
        // the reader keeps the chapters it got by chapter id for the process (another book's "c2" of an earlier test)
        com.lanmelor.ReaderDataManager.instance.chapterCache.clear();
        DataServiceCallbackImpl.currentCatalog = null; // a book opened again uses the catalogue held for it, fetching nothing ahead
        DataServiceCallbackImpl.chapterInfoMap.clear(); // and the first chapter it fetched ahead with the catalogue
        // an earlier test's voice player left playing: the page reader's pay page then leaves its buys to the player's listener
        com.lanmelor.PlayerState.getInstance().clear();
        // a book opens from the top activity: an earlier test's host left undestroyed on the stack would take the start
        for (android.app.Activity a; (a = com.hz.lib.xutil.XUtil.getActivityLifecycleHelper().getCurrentActivity()) != null; ) {
            com.hz.lib.xutil.XUtil.getActivityLifecycleHelper().onActivityDestroyed(a);
        }
        server.state.novel.books.put("7", new NovelEndpoints.Book("7", "山海记", "佚名")
                .chapter("c1", "第一章", "天色渐明。", 0).chapter("c2", "第二章", "他回到了城里。", 30));
    }

    /** The novel channel's page hears the reader close and adds the seconds read to the day's read time. */
    @Test
    public void closingTheReaderAddsTheTimeRead() throws Exception {
        open("NOVEL_INDEX", "", NovelTempFragment.class);
        long before = ReadTimeTracker.getReadTime();

        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        settle(reader);

        assertEquals(before + 90, ReadTimeTracker.getReadTime());
    }

    /**
     * Opening a shelf book starts the page reader, which gets the catalogue and first chapter from the host; a
     * chapter picked in the catalogue opens. A book whose catalogue does not load shows the catalogue's error view, whose
     * retry loads it.
     */
    @Test
    public void openingABookStartsTheReaderOnIt() throws Exception {
        DataServiceCallbackImpl.currentCid = null;
        novel.sdk.core.config.ConfigReader.getInstance(app).readerCallback = null; // the host callback starts pages from this test's app
        NovelShelfManager.getInstance(app).openBookReader(app, book(), "shelf", true);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), started.getComponent().getClassName());
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, started).setup();
        try {
            assertEquals("7", reader.get().getBookInfo().id);
            assertTrue(waitFor(() -> chapterText(reader.get().getController().readerView.bookModel, 0).contains("天色渐明")));
            // the page on screen, drawn as the screen asks for it, is painted from the chapter's first line: the
            // paragraphs the painter laid out on it
            assertTrue(waitFor(() -> reader.get().widget.renderPage(ChapterPosition.current) != null
                    && reader.get().getController().readerView.pageState.items.stream().anyMatch(i -> i.content.textAt(i.offset).contains("天色渐明"))));
            // the first chapter was fetched ahead with the catalogue, by its id
            assertEquals("c1", DataServiceCallbackImpl.currentCid);
            // the chapter menu lists the catalogue; a chapter picked there opens on the page
            server.state.novel.bought.add("7/c2");
            MenuController menu = reader.get().widget.readerMenuController;
            // a tap in the page's centre opens the main menu; its catalogue item opens the chapter menu in its place
            long t = android.os.SystemClock.uptimeMillis();
            Runnable centreTap = () -> {
                for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, a, reader.get().widget.getWidth() / 2, reader.get().widget.getHeight() / 2, 0));
                }
            };
            centreTap.run();
            assertTrue(menu.mainMenu.isShown());
            ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(2).performClick(); // "目录"
            assertTrue(menu.changeChapterMenu.isShown() && !menu.mainMenu.isShown());
            com.lanmelor.ChapterListFragment catalogue = menu.changeChapterMenu.chapterListFragment;
            assertCatalogue(catalogue, 2, 0); // its rows, no error view or 暂无章节, the chapter read marked
            catalogue.chapterAdapter.getView(1, null, null).performClick();
            com.lanmelor.BookTouchController page = reader.get().getController().readerView;
            assertTrue(waitFor(() -> page.pageState.index == 1 && chapterText(page.bookModel, 1).contains("他回到了城里")));
            centreTap.run(); // the pick closed the chapter menu: the main menu opens again
            ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(2).performClick();
            assertCatalogue(catalogue, 2, 1);
            centreTap.run(); // closes the chapter menu
            centreTap.run();
            assertTrue(menu.mainMenu.isShown());
            // its "夜间" item turns the page to the night style, and a second tap turns it back to the background the
            // settings menu set
            ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(3).performClick(); // "设置"
            ((ReadSettingsMenuView) menu.brightnessMenu).yellowItem.performClick(); // parchment
            shadowOf(Looper.getMainLooper()).idle();
            centreTap.run(); // closes the settings menu
            centreTap.run();
            View night = ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(6);
            night.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(reader.get().getController().isDefaultDarkTheme());
            night.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("parchment", reader.get().getController().getColorProfileName());
            // its "简介" item opens the book's detail page under the book's name
            com.lanmelor.AdUtils.lastClickTime = 0;
            ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(0).performClick();
            Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(DiscoveryNovelDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertTrue(detail.getStringExtra("key_request_postdata").contains("\"gid\":\"7\""));
            assertEquals("山海记", detail.getStringExtra("key_novel_title"));
            // the reader's added-to-shelf toast (its one-time notice shown before) while the voice player reads: "查看"
            // opens the stop-reading guide over the reader, and the menu on its page closes
            com.lanmelor.PreferenceHelper shelfPrefs = com.lanmelor.PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF");
            shelfPrefs.putBoolean("key_add_to_book_shelf_success_dialog_showed", true);
            ToastUtils3.lastCustomToast = null;
            novel.sdk.core.config.ConfigReader.getInstance(app).adController.sendEvent("SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG", new org.json.JSONObject());
            shelfPrefs.putBoolean("key_add_to_book_shelf_success_dialog_showed", false); // NovelStoreJobTest expects the notice
            com.lanmelor.PlayerState.getInstance().status = novel.core.reader.voice.player.status.PlayerStatus.PLAYING;
            waitFor(() -> ToastUtils3.lastCustomToast == null ? null : ToastUtils3.lastCustomToast.get().view)
                    .findViewById(com.example.novelaarmerge.R.id.right_toast_click_area).performClick();
            Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("stop_tts_for_goto_book_shelf_dlg", guide.getStringExtra("guide_type"));
            assertFalse(reader.get().isFinishing() || menu.mainMenu.isShown());
            // the guide's "停止并去书架" stops the voice and opens the shelf; the reader closes
            Robolectric.buildActivity(com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity.class, guide).setup();
            org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(com.lanmelor.NovelTtsHelper.isSpeaking());
            assertEquals(NovelHomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertTrue(reader.get().isFinishing());
        } finally {
            com.lanmelor.PlayerState.getInstance().clear();
            settle(reader);
        }
        // a book whose catalogue does not load: 目录 shows the error view; its retry, once the API has the book, loads it
        BookEntry unknown = book();
        unknown.groupId = 12L;
        unknown.novelName = "晚钟";
        NovelShelfManager.getInstance(app).openBookReader(app, unknown, "shelf", true);
        ActivityController<FBReader> failed = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            BookModel model = waitFor(() -> failed.get().getController().readerView.bookModel.initialized ? failed.get().getController().readerView.bookModel : null);
            centreTap(failed.get());
            MenuController menu = failed.get().widget.readerMenuController;
            ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(2).performClick(); // "目录"
            com.lanmelor.ChapterListFragment catalogue = menu.changeChapterMenu.chapterListFragment;
            assertTrue(catalogue.errorView.isShown() && !catalogue.chapterListView.isShown());
            server.state.novel.books.put("12", new NovelEndpoints.Book("12", "晚钟", "佚名").chapter("e1", "第一章", "钟声响起。", 0));
            catalogue.reloadButton.performClick();
            assertTrue(waitFor(() -> model.isReadable()));
            centreTap(failed.get());
            ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(2).performClick();
            assertCatalogue(catalogue, 1, 0);
        } finally {
            settle(failed);
        }
    }

    /** The catalogue page shows this many rows and neither its error view nor 暂无章节; the current chapter's row stands out. */
    private static void assertCatalogue(com.lanmelor.ChapterListFragment catalogue, int rows, int current) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(catalogue.chapterListView.isShown() && !catalogue.errorView.isShown()
                && !catalogue.getView().findViewById(R.id.chapter_empty_text_remind).isShown());
        assertEquals(rows, catalogue.chapterListView.getCount());
        for (int i = 0; i < rows; i++) {
            int colour = ((android.widget.TextView) catalogue.chapterAdapter.getView(i, null, null).findViewById(R.id.chapter_name)).getCurrentTextColor();
            assertEquals(i == current, colour == catalogue.chapterAdapter.currentTextColor && colour != catalogue.chapterAdapter.normalTextColor);
        }
    }

    /**
     * A store book opened over the novel home: its menu's 加入书架 puts it on the shelf (then 去书架), which the home
     * lists with its latest chapter when it comes back, and so does a home opened again.
     */
    @Test
    public void mainMenuPutsTheBookOnTheShelf() throws Exception {
        ActivityController<NovelHomeActivity> home = Robolectric.buildActivity(NovelHomeActivity.class).setup();
        home.get().storeTabView.performClick();
        app.novel.tabs.NovelTopTabFragment store = home.get().storeFragment;
        store.tabHost.tabBar.getChildAt(1).performClick();
        android.webkit.WebView web = waitFor(() -> ((com.baidu.searchbox.discovery.novel.tab.NovelWebTab) store.tabs.get(1)).webView);
        assertTrue(((com.lanmelor.NovelJsBridge) shadowOf(web).getJavascriptInterface("Bdbox_android_novel")).openReader("{\"gid\":\"7\",\"name\":\"山海记\"}"));
        home.pause().stop();
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            assertTrue(waitFor(() -> chapterText(reader.get().getController().readerView.bookModel, 0).contains("天色渐明")));
            centreTap(reader.get());
            com.baidu.searchbox.reader.view.MainMenuView menu = (com.baidu.searchbox.reader.view.MainMenuView) reader.get().widget.readerMenuController.mainMenu;
            android.widget.TextView shelf = (android.widget.TextView) menu.shelfItem;
            assertTrue(menu.isShown() && shelf.isShown());
            assertEquals("加入书架", shelf.getText().toString());
            shelf.performClick();
            assertTrue(waitFor(() -> com.lanmelor.BookRepository.getInstance().findById("7") != null));
            centreTap(reader.get()); // the menu closes
            centreTap(reader.get()); // and shows again
            assertTrue(menu.isShown());
            assertEquals("去书架", shelf.getText().toString());
        } finally {
            settle(reader);
        }
        home.restart().resume();
        home.get().shelfTabView.performClick();
        assertEquals("第二章", shelfRow(home).latestChapter);
        home.pause().stop().destroy();
        ActivityController<NovelHomeActivity> again = Robolectric.buildActivity(NovelHomeActivity.class).setup();
        again.get().shelfTabView.performClick();
        assertEquals("山海记", shelfRow(again).bookName);
        again.pause().stop().destroy();
    }

    /** Book 7's row in the home's shelf list, once it shows. */
    private static com.lanmelor.ShelfItem2 shelfRow(ActivityController<NovelHomeActivity> home) throws Exception {
        com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab shelf = (com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab)
                ((com.lanmelor.NativeTabItem) home.get().shelfFragment).tab;
        return waitFor(() -> shelf.shelfAdapter.getItems().stream().filter(i -> i.gid == 7L).findFirst().orElse(null));
    }

    /**
     * The reader's 听书 button reads the page shown aloud; a tap on the page shows the speech menu with the voice
     * bar; its 30分钟 stops the reading when the clock has run 30 minutes, its 退出听书 stops it at once.
     */
    @Test
    public void listenButtonReadsThePageAloudUntilStopped() throws Exception {
        // one chapter longer than the timer's 30 minutes (a character each 250 ms)
        server.state.novel.books.put("7", new NovelEndpoints.Book("7", "山海记", "佚名").chapter("c1", "第一章", "天色渐明。".repeat(1500), 0));
        NovelShelfManager.getInstance(app).openBookReader(app, book(), "shelf", true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            assertTrue(waitFor(() -> reader.get().widget.renderPage(ChapterPosition.current) != null
                    && !reader.get().getController().readerView.pageState.items.isEmpty()));
            org.geometerplus.fbreader.fbreader.VoicePlayManager voice = reader.get().getController().voicePlayManager;
            MenuController menu = reader.get().widget.readerMenuController;
            for (int round = 0; round < 2; round++) {
                listen(reader.get());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertEquals(org.geometerplus.fbreader.fbreader.VoicePlayManager.PlayState.PLAYING, voice.getPlayState());
                assertTrue(voice.text, voice.text.startsWith("第一章") && voice.text.contains("天色渐明")); // the page shown: title, text
                centreTap(reader.get());
                assertTrue(menu.speechMenu.isShown() && menu.speechMenu.ttsTopView.isShown());
                if (round == 0) {
                    // a tap on the multi-role bar's word 开通会员 opens its page
                    com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView top = (com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView) menu.speechMenu.ttsTopView;
                    shadowOf(Looper.getMainLooper()).idle(); // laid out
                    int[] word = new int[2];
                    int[] bar = new int[2];
                    top.chargeVipText.getLocationInWindow(word);
                    top.getLocationInWindow(bar);
                    long t = android.os.SystemClock.uptimeMillis();
                    for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                        top.dispatchTouchEvent(MotionEvent.obtain(t, t, a, word[0] - bar[0] + 2, word[1] - bar[1] + 2, 0));
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                    assertEquals(NovelHomeActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
                    menu.speechMenu.timerOption.performClick(); // 30分钟
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
                    assertEquals(org.geometerplus.fbreader.fbreader.VoicePlayManager.PlayState.PLAYING, voice.getPlayState());
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
                } else {
                    menu.speechMenu.panel.getChildAt(0).performClick(); // 退出听书
                    shadowOf(Looper.getMainLooper()).idle();
                    assertFalse(menu.speechMenu.isShown());
                }
                assertEquals(org.geometerplus.fbreader.fbreader.VoicePlayManager.PlayState.STOP, voice.getPlayState());
            }
        } finally {
            settle(reader);
        }
    }

    /**
     * The voice reads the chapter to its end and goes on into the next one as the reader turns to it, reads on
     * from a page the user turns to, and stops on the pay page of a paid chapter it comes to.
     */
    @Test
    public void readingAloudGoesOnThroughTheChaptersAndFromAPageTurnedTo() throws Exception {
        server.state.novel.bought.add("7/c2");
        server.state.novel.books.get("7").chapter("c3", "第三章", "夜深了。", 30);
        NovelShelfManager.getInstance(app).openBookReader(app, book(), "shelf", true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            com.lanmelor.BookTouchController page = reader.get().getController().readerView;
            assertTrue(waitFor(() -> reader.get().widget.renderPage(ChapterPosition.current) != null && !page.pageState.items.isEmpty()));
            org.geometerplus.fbreader.fbreader.VoicePlayManager voice = reader.get().getController().voicePlayManager;
            listen(reader.get());
            reading(voice, page, 0, "第一章", "天色渐明");
            reading(voice, page, 1, "第二章", "他回到了城里"); // read to its end: the reader turned to the next chapter
            long t = android.os.SystemClock.uptimeMillis();
            for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a tap on the left edge turns back
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, a, 5, reader.get().widget.getHeight() / 2, 0));
            }
            reading(voice, page, 0, "第一章", "天色渐明");
            PayPanel pay = reader.get().widget.getPayPreviewController();
            assertTrue(waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return page.pageState.index == 2 && pay != null && pay.isShowing()
                        && voice.getPlayState() == org.geometerplus.fbreader.fbreader.VoicePlayManager.PlayState.BLOCK;
            }));
        } finally {
            reader.get().getController().voicePlayManager.release(); // reading ends, as 退出听书 ends it
            com.lanmelor.SpeechStateHolder.instance.active = false;
            settle(reader);
        }
    }

    /** Waits, the clock moving, until the voice reads that chapter on screen, its title and then the text given. */
    private static void reading(org.geometerplus.fbreader.fbreader.VoicePlayManager voice, com.lanmelor.BookTouchController page, int chapter, String title, String text) throws Exception {
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.pageState.index == chapter && voice.text.startsWith(title) && voice.text.contains(text)
                    && voice.getPlayState() == org.geometerplus.fbreader.fbreader.VoicePlayManager.PlayState.PLAYING;
        }));
    }

    /** A tap on the reader's 听书 button. */
    private static void listen(FBReader reader) {
        com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView listen = null;
        for (int i = 0; i < reader.readerLayout.getChildCount(); i++) {
            if (reader.readerLayout.getChildAt(i) instanceof com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView) {
                listen = (com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView) reader.readerLayout.getChildAt(i);
            }
        }
        assertTrue(listen.isShown());
        listen.menuButton.performClick();
    }

    private static void centreTap(FBReader reader) {
        long t = android.os.SystemClock.uptimeMillis();
        for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            reader.widget.onTouchEvent(MotionEvent.obtain(t, t, a, reader.widget.getWidth() / 2, reader.widget.getHeight() / 2, 0));
        }
    }

    /** A drag over the page reader turns to the next chapter and fetches its text. */
    @Test
    public void draggingThePageTurnsToTheNextChapter() throws Exception {
        server.state.novel.bought.add("7/c2");
        NovelShelfManager.getInstance(app).openBookReader(app, book(), "shelf", true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, started).setup();
        try {
            com.lanmelor.BookTouchController page = reader.get().getController().readerView;
            assertTrue(waitFor(() -> chapterText(page.bookModel, 0).contains("天色渐明")));
            long t = android.os.SystemClock.uptimeMillis();
            // up and to the left: forward for the horizontal and the vertical turn setting
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 800, 1500}, {MotionEvent.ACTION_MOVE, 200, 300}, {MotionEvent.ACTION_UP, 200, 300}}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
            }
            assertTrue(waitFor(() -> page.pageState.index == 1 && chapterText(page.bookModel, 1).contains("他回到了城里")));
            // once the text is in, the reader draws the turned page by itself (on the loader's thread), from its first line
            assertTrue(waitFor(() -> new java.util.ArrayList<>(page.pageState.items).stream()
                    .anyMatch(i -> i != null && i.content.textAt(i.offset).contains("他回到了城里"))));
            // the host gets the chapter on screen for the shelf row ("rps:<chapterIndex>_<chapterId>")
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "rps:1_c2".equals(i.getStringExtra("book_info_read_position"))));
            // the change-source menu (a web-site book) names the chapter on screen
            reader.get().getController().currentBook.setPiratedWebsite("", true);
            MenuController menu = reader.get().widget.readerMenuController;
            menu.selectMenu();
            menu.switchMenu(1);
            assertEquals("第二章", menu.changeSrcMenu.titleView.getText().toString());
            // the page widget hears the sites picked in this menu (it reads the chapter again from the one picked)
            assertSame(reader.get().widget.sourceListener, menu.menuHelper);
            menu.changeSrcMenu.hide(); // closed again: a tap on the page turns it
            // a tap on the left edge of the page (its tap zone map: previousPage) turns back
            int y = reader.get().widget.getHeight() / 2;
            for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, a, 5, y, 0));
            }
            assertTrue(waitFor(() -> page.pageState.index == 0));
        } finally {
            settle(reader);
        }
    }

    /** The catalogue the page reader got is saved for the book (an offline open reads it from there). */
    @Test
    public void theCatalogueIsSavedForTheBook() throws Exception {
        NovelShelfManager.getInstance(app).openBookReader(app, book(), "shelf", true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            assertTrue(waitFor(() -> chapterText(reader.get().getController().readerView.bookModel, 0).contains("天色渐明")));
            novel.reader.model.book.type.BookFormat type = reader.get().getController().currentBook.getReadType();
            com.lanmelor.ChapterList saved = new com.lanmelor.ChapterList();
            assertTrue(saved.loadFromPbFile("7", type));
            assertEquals(2, saved.chapterList.size());
        } finally {
            settle(reader);
        }
    }

    /**
     * Auto flip: the settings menu's auto flip turns the page by itself at the saved speed; a tap shows its menu,
     * whose exit ends it.
     */
    @Test
    public void autoFlipTurnsThePageByItself() throws Exception {
        server.state.novel.bought.add("7/c2");
        server.state.novel.books.get("7").chapter("c3", "第三章", "夜深了。", 0);
        NovelShelfManager.getInstance(app).openBookReader(app, book(), "shelf", true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            com.lanmelor.BookTouchController page = reader.get().getController().readerView;
            assertTrue(waitFor(() -> chapterText(page.bookModel, 0).contains("天色渐明")));
            MenuController menu = reader.get().widget.readerMenuController;
            // a tap in the page's centre opens the main menu; its "设置" item opens the settings menu
            long t = android.os.SystemClock.uptimeMillis();
            Runnable centreTap = () -> {
                for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, a, reader.get().widget.getWidth() / 2, reader.get().widget.getHeight() / 2, 0));
                }
            };
            centreTap.run();
            ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(3).performClick(); // "设置"
            ((ReadSettingsMenuView) menu.brightnessMenu).autoScrollBtnBg.performClick(); // "自动翻页"
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // it starts once the pages are reset
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the saved speed 4 (shown 5): a page each 6 s
            assertTrue(waitFor(() -> page.pageState.index == 1 && chapterText(page.bookModel, 1).contains("他回到了城里")));
            centreTap.run(); // now it shows the auto flip's menu; its exit ends the turning
            assertTrue(menu.autoScrollMenu.isShown());
            menu.autoScrollMenu.panel.getChildAt(0).performClick(); // "退出自动翻页"
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertEquals(1, page.pageState.index);
        } finally {
            settle(reader);
        }
    }

    /** A book on the shelf opens the page reader again at the chapter read last (the shelf row's read position). */
    @Test
    public void shelfBookReopensAtTheChapterReadLast() throws Exception {
        server.state.novel.bought.add("7/c2");
        BookEntry book = book();
        book.gid = 7L;
        BookShelfSync.getInstance(app).addToShelf(book, true);
        assertTrue(waitFor(() -> NovelShelfManager.getInstance(app).isReadableBook(7L)));
        NovelShelfManager.getInstance(app).openBookReader(app, book, "shelf", true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            com.lanmelor.BookTouchController page = reader.get().getController().readerView;
            assertTrue(waitFor(() -> chapterText(page.bookModel, 0).contains("天色渐明")));
            long t = android.os.SystemClock.uptimeMillis();
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 800, 1500}, {MotionEvent.ACTION_MOVE, 200, 300}, {MotionEvent.ACTION_UP, 200, 300}}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
            }
            // the host keeps the chapter on screen in the book's shelf row
            assertTrue(waitFor(() -> "rps:1_c2".equals(com.lanmelor.BookDatabase.getInstance().queryDownloadInfo(7L).readPosition)));
        } finally {
            settle(reader);
        }
        NovelShelfManager.getInstance(app).openBookReader(app, book, "shelf", true);
        reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            com.lanmelor.BookTouchController page = reader.get().getController().readerView;
            assertTrue(waitFor(() -> chapterText(page.bookModel, 1).contains("他回到了城里")));
            assertEquals(1, page.pageState.index);
        } finally {
            settle(reader);
        }
    }

    /**
     * A local txt book on the shelf opens in the page reader, which reads the chapters from its file; opened again
     * from the reader's cache of it; a txt row of type 4 has its chapter read from the file by the host.
     */
    @Test
    public void localTxtBookOpensFromItsFile() throws Exception {
        java.io.File file = new java.io.File(app.getFilesDir(), "山海记.txt");
        java.nio.file.Files.write(file.toPath(), "第一章\n灯下读书。\n".getBytes("UTF-8")); // not the text the novel API serves for book 7
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState("mounted");
        BookEntry book = book();
        book.bookType = 0; // a local file
        book.bookPath = file.getPath();
        for (int open = 0; open < 2; open++) { // the second open restores the book from the cache the first one wrote
            NovelShelfManager.getInstance(app).openLocalFileBook(app, book, "shelf", true);
            ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            try {
                assertTrue(waitFor(() -> chapterText(reader.get().getController().readerView.bookModel, 0).contains("灯下读书")));
            } finally {
                settle(reader);
            }
        }
        java.io.File txt = new java.io.File(app.getFilesDir(), "雨夜.txt");
        java.nio.file.Files.write(txt.toPath(), "第一章\n雨中行路。\n".getBytes("UTF-8"));
        BookEntry txtBook = book();
        txtBook.groupId = 9L; // another book, not on the novel API
        txtBook.bookType = 4; // a local txt book: the reader asks the host for the chapter
        txtBook.bookPath = txt.getPath();
        NovelShelfManager.getInstance(app).openLocalFileBook(app, txtBook, "shelf", true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            assertTrue(waitFor(() -> chapterText(reader.get().getController().readerView.bookModel, 0).contains("雨中行路")));
        } finally {
            settle(reader);
        }
    }

    /** Scroll reader: a web book opens at the chapter read last; reading on or a jump loads a chapter's text. */
    @Test
    public void scrollReaderLoadsTheNextChapter() throws Exception {
        BookInfo info = new BookInfo();
        info.id = "7";
        info.name = "山海记";
        info.isHijack = true; // a transcoded web book: the scroll reader
        info.chapterId = "c2"; // the chapter read last, as the shelf passes it
        server.state.novel.bought.add("7/c2");
        server.state.novel.books.get("7").chapter("c3", "第三章", "夜深了。", 0);
        ReaderSession.getInstance().openReader(app, info, true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class, started).setup();
        try {
            LiteReaderView list = reader.get().getLiteReaderView();
            assertTrue(waitFor(() -> list.getLastChapterIndex() == 1));
            assertTrue(TextPageView.chapterText(1).contains("他回到了城里"));
            reader.get().updateReadStatus(); // as a scroll does: the host gets the chapter read (its shelf row's cid)
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "c2".equals(i.getStringExtra("book_info_current_chapter_id"))));
            list.endlessListener.loadMore();
            assertTrue(waitFor(() -> list.getLastChapterIndex() == 2));
            assertTrue(TextPageView.chapterText(2).contains("夜深了"));
            // the host's continue-reading jump (its float guide) puts the saved chapter into the list
            novel.sdk.core.config.ConfigReader.getInstance(app).sendEvent("jump_chapter_for_lite", "{\"lastReadChapterId\":\"c1\"}");
            assertTrue(waitFor(() -> list.adapter.getPageAt(0).chapterIndex == 0));
            assertTrue(TextPageView.chapterText(0).contains("天色渐明"));
        } finally {
            settle(reader);
        }
    }

    /** Scroll reader: a book that did not load shows the error page; its reload button opens the book. */
    @Test
    public void scrollReaderErrorPageReloadsTheBook() throws Exception {
        BookInfo info = new BookInfo();
        info.id = "12"; // not on the novel API yet: its catalogue does not load
        info.name = "晚钟";
        info.isHijack = true; // a transcoded web book: the scroll reader
        ReaderSession.getInstance().openReader(app, info, true);
        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            RecyclerView rows = LiteReaderView.getRecyclerView(reader.get().getLiteReaderView());
            NovelErrorView error = waitFor(() -> rows.findViewHolderForAdapterPosition(0) instanceof ErrorViewHolder
                    ? (NovelErrorView) rows.findViewHolderForAdapterPosition(0).itemView : null);
            server.state.novel.books.put("12", new NovelEndpoints.Book("12", "晚钟", "佚名").chapter("e1", "第一章", "钟声响起。", 0));
            error.jumpButton.performClick(); // "重新加载"
            assertTrue(waitFor(() -> reader.get().getLiteReaderView().getLastChapterIndex() == 0));
            assertTrue(TextPageView.chapterText(0).contains("钟声响起"));
        } finally {
            settle(reader);
        }
    }

    /** Scroll reader: a site book's chapter the site's filter caught shows the error page; 返回原网页 opens the book's site page. */
    @Test
    public void siteBookErrorPageOpensTheSitePage() throws Exception {
        BookInfo info = new BookInfo();
        info.id = "7";
        info.name = "山海记";
        info.isHijack = true; // a transcoded web book: the scroll reader
        info.webSiteUrl = "https://site.example/shanhai"; // read from its site
        server.state.novel.filtered.add("7/c1");
        ReaderSession.getInstance().openReader(app, info, true);
        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            RecyclerView rows = LiteReaderView.getRecyclerView(reader.get().getLiteReaderView());
            NovelErrorView error = waitFor(() -> rows.findViewHolderForAdapterPosition(0) instanceof ErrorViewHolder
                    ? (NovelErrorView) rows.findViewHolderForAdapterPosition(0).itemView : null);
            assertEquals("返回原网页", error.jumpButton.getText().toString());
            error.jumpButton.performClick();
            Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(com.baidu.searchbox.lightbrowser.LightBrowserActivity.class.getName(), site.getComponent().getClassName());
            assertEquals("https://site.example/shanhai", site.getStringExtra("bdsb_light_start_url"));
            assertTrue(reader.get().isFinishing());
        } finally {
            settle(reader);
        }
    }

    /** Settings: the page reader sets up its menu actions on open; the night action darkens the page. */
    @Test
    public void nightActionDarkensThePageReader() throws Exception {
        ActivityController<FBReader> page = Robolectric.buildActivity(FBReader.class).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(page.get().getController().isDefaultDarkTheme());
            MenuController.runNamedAction(page.get().widget.readerMenuController, "night");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.get().getController().isDefaultDarkTheme());
            // the settings panel's A+ steps the font size by one and keeps the theme
            MenuController menu = page.get().widget.readerMenuController;
            menu.selectMenu();
            menu.switchMenu(2);
            int size = ConfigManager2.getInstance().fontSize.getValue();
            ((ReadSettingsMenuView) menu.brightnessMenu).textSizeMenuView.larger.performClick();
            assertEquals(size + 1, ConfigManager2.getInstance().fontSize.getValue());
            assertTrue(page.get().getController().isDefaultDarkTheme());
        } finally {
            settle(page);
        }
    }

    /** Bookmarks: the main menu's "more" entry shows the bookmark button for the page on screen; also its comment entry. */
    @Test
    public void moreMenuOffersABookmark() throws Exception {
        NovelShelfManager.getInstance(app).openBookReader(app, book(), "shelf", true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, started).setup();
        try {
            assertTrue(waitFor(() -> chapterText(reader.get().getController().readerView.bookModel, 0).contains("天色渐明")));
            MenuController menu = reader.get().widget.readerMenuController;
            menu.selectMenu();
            menu.switchMenu(9);
            assertTrue(menu.readerMarkMoreMenu.setProgress.isShown()); // the "more" menu shows over the page
            assertEquals("添加书签", menu.readerMarkMoreMenu.setProgress.getText().toString());
            // the tap saves the page on screen, with its chapter, as the bookmark
            menu.readerMarkMoreMenu.setProgress.performClick();
            assertEquals("第一章", reader.get().getController().novelSession.snapshot.chapterName);
            // half a second later the host's statistics listener hears the tap and confirms the bookmark
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("已成功添加书签"));
            // a tap on the page while the menu shows closes the menu (the reader's menu_hide action)
            menu.currentMenu.show();
            long t = android.os.SystemClock.uptimeMillis();
            for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, a, 5, reader.get().widget.getHeight() / 2, 0));
            }
            assertTrue(menu.isCurrentMenuHidden());

            // The menu's comment entry opens the book's comments (for a reader with a name), listed from the novel API
            android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_novel_user_name", "读者").commit();
            com.google.gson.JsonObject comment = new com.google.gson.JsonObject();
            for (String[] f : new String[][] {{"commentid", "1"}, {"uname", "老王"}, {"content", "好看"}, {"up_count", "3"}, {"create_time", "昨天"}}) {
                comment.addProperty(f[0], f[1]);
            }
            server.state.novel.comments.computeIfAbsent("7", gid -> new com.google.gson.JsonArray()).add(comment);
            menu.switchMenu(9);
            com.lanmelor.AdUtils.lastClickTime = 0;
            menu.readerMarkMoreMenu.setHeaderState.performClick();
            Intent comments = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ActivityController<DiscoveryNovelCommentActivity> list = Robolectric.buildActivity(DiscoveryNovelCommentActivity.class, comments).setup();
            try {
                waitFor(() -> list.get().adapter.getCount() == 1);
                View row = list.get().adapter.getView(0, null, list.get().listView);
                assertEquals("老王", ((android.widget.TextView) row.findViewById(com.example.novelaarmerge.R.id.username)).getText().toString());
                assertEquals("好看", ((android.widget.TextView) row.findViewById(com.example.novelaarmerge.R.id.commentContent)).getText().toString());
            } finally {
                list.pause().stop().destroy();
            }
        } finally {
            settle(reader);
        }
    }

    /** The page-turn setting picks the page reader's turn animation. */
    @Test
    public void pageTurnSettingPicksTheTurnAnimation() throws Exception {
        ActivityController<FBReader> page = Robolectric.buildActivity(FBReader.class).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            page.get().getController().onPageTurnModeChanged(PageTurnMode.curl);
            assertTrue(page.get().widget.getAnimationProvider() instanceof PageCurlAnimation);
            page.get().getController().onPageTurnModeChanged(PageTurnMode.none);
            assertTrue(page.get().widget.getAnimationProvider() instanceof SlidePageTurnView);
        } finally {
            settle(page);
        }
    }

    /** Buying a paid chapter with no beans buys nothing; the pay page hears the unpaid answer. */
    @Test
    public void buyingWithoutBeansLeavesTheChapterUnpaid() throws Exception {
        final AtomicReference<ChapterBuyResult> answer = new AtomicReference<>(); // set on the request thread
        NovelPayManager pay = NovelPayManager.getInstance();
        pay.previewCallback = new ResultCallback<ChapterBuyResult>() {
            @Override
            public void onResult(ChapterBuyResult result) {
                answer.set(result);
            }
        };
        pay.startBuy(app, 7L, "c2", null, 1, 0);

        waitFor(answer::get);
        assertEquals(2, answer.get().status);
        assertEquals(30, answer.get().needPayChargeBeans);
        assertTrue(server.state.novel.bought.isEmpty());
    }

    /**
     * Pay page: its pay button buys the chapter the reader's pay chapter names (its extra's cid), or opens the
     * recharge panel; its book-sale gift link shows the gift's dialog, buying nothing. It takes the reader's page colour.
     */
    @Test
    public void payPageButtonBuysItsChapter() throws Exception {
        ChapterInfo chapter = new ChapterInfo();
        // with the book-sale gift the page offers (its dialog's texts in "extra"), until 2100
        org.json.JSONObject gift = new org.json.JSONObject().put("button_text", "买全本送礼").put("expire_time", 4102444800L)
                .put("extra", new org.json.JSONObject().put("title", "全本礼包").toString());
        chapter.buyInfo = new org.json.JSONObject().put("buy_type", "chapter").put("affordable", 1).put("need_pay_beans", 30)
                .put("book_sale_act", gift.toString()).toString();
        ResourceSpec spec = DataServiceCallbackImpl.buildPayChapter("2", chapter, 7L, "c2");
        spec.status = ItemStatus.STATUS_NOT_PAY;
        PayPreviewManager page = new PayPreviewManager(app);
        novel.sdk.core.config.ConfigReader.getInstance(app).backgroundColor = 0xFFF6F1E7; // the reader's day ("simple") page
        assertTrue(page.applyPayInfo(spec));
        novel.sdk.core.config.ConfigReader.getInstance(app).backgroundColor = 0;
        assertEquals(0xFFF6F1E7, ((android.graphics.drawable.ColorDrawable) page.mPageRootView.getBackground()).getColor());
        assertEquals("30书豆", page.mDetailIconView.getText().toString()); // the price, in beans
        final AtomicReference<ChapterBuyResult> answer = new AtomicReference<>(); // set on the request thread
        NovelPayManager.getInstance().previewCallback = new ResultCallback<ChapterBuyResult>() {
            @Override
            public void onResult(ChapterBuyResult result) {
                answer.set(result);
            }
        };
        page.mPayButton.performClick();

        waitFor(answer::get);
        assertEquals(2, answer.get().status); // no beans: c2 (30 beans) stays unpaid
        assertEquals(30, answer.get().needPayChargeBeans);
        assertTrue(server.state.novel.bought.isEmpty());
        page.mBuyInfo.affordable = 0; // too few beans: the pay button opens the recharge panel
        page.mPayButton.performClick();
        assertEquals(View.VISIBLE, page.mDiscountDialog.halfBuyPanel.getVisibility());

        // the gift link opens the gift's dialog over a guide page, with the gift's texts; closing it closes the page
        page.mBuyMoreTextView.performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<NovelFloatGuideActivity> popup = Robolectric.buildActivity(NovelFloatGuideActivity.class, guide).setup();
        try {
            BuyFreeAdAuthDialog dialog = (BuyFreeAdAuthDialog) popup.get().getSupportFragmentManager().findFragmentByTag("buy_book_sale_bouns_dlg");
            assertEquals("全本礼包", dialog.authTitleView.getText().toString());
            dialog.closeView.performClick();
            assertTrue(popup.get().isFinishing());
            assertTrue(server.state.novel.bought.isEmpty());
        } finally {
            popup.pause().stop().destroy();
        }
    }

    /**
     * Pay page "buy more" over the reader: the batch panel offers the chapters left; the chosen option's 优惠详情 opens
     * after the pay page's and closes back to the panel; each option reads the beans held, whether they cover it or not; its
     * 购买 goes through the recharge panel, is refused with too few beans (the recharge panel's 返回 goes back to the batch
     * panel) and buys the option's chapters for its 实付, and the panels close.
     */
    @Test
    public void payPageBuysMoreChaptersThroughTheRecharge() throws Exception {
        // book 8 (the reader keeps book 7's chapters of the other tests): 12 paid chapters, options of 10 and 12
        NovelEndpoints.Book book = new NovelEndpoints.Book("8", "山海记", "佚名").chapter("c1", "第一章", "天色渐明。", 0);
        for (int i = 2; i <= 13; i++) {
            book.chapter("c" + i, "第" + i + "章", "他回到了城里。", 20);
        }
        book.discount = 30; // 14 beans a chapter
        server.state.novel.books.put("8", book);
        server.state.novel.beans = 150;
        BookEntry entry = book();
        entry.groupId = 8L;
        NovelShelfManager.getInstance(app).openBookReader(app, entry, "shelf", true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            com.lanmelor.BookTouchController page = reader.get().getController().readerView;
            assertTrue(waitFor(() -> chapterText(page.bookModel, 0).contains("天色渐明")));
            long t = android.os.SystemClock.uptimeMillis();
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 800, 1500}, {MotionEvent.ACTION_MOVE, 200, 300}, {MotionEvent.ACTION_UP, 200, 300}}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
            }
            PayPanel pay = reader.get().widget.getPayPreviewController();
            assertTrue(waitFor(() -> pay != null && pay.isShowing()));
            ShadowWindowManagerImpl all = Shadow.extract(reader.get().getSystemService(Context.WINDOW_SERVICE));
            Windows windows = new Windows(all); // the panels this test opens (an earlier test's stay in the list)
            com.lanmelor.StatsReporter.lastClickTime = 0; // no click of another test counts as a repeat
            pay.payView.findViewById(R.id.tv_pay_preview_coupon_detail_tip).performClick(); // the pay page's 优惠详情
            assertEquals("实付 14书豆", text(shown(windows, R.id.discount_info_view), R.id.discount_sum_desc) + " " + text(shown(windows, R.id.discount_info_view), R.id.discount_sum_bean));
            tap(shown(windows, R.id.discount_info_view).findViewById(R.id.discount_close));
            assertEquals(null, shown(windows, R.id.discount_info_view));

            tap(onScreen(pay.payView.findViewById(R.id.ll_auto_buy_more_container))); // 购买多章
            assertTrue(waitFor(() -> shown(windows, R.id.buy_muti_chapters_view) != null
                    && "12章".equals(text(shown(windows, R.id.buy_muti_chapters_view), R.id.tv_buy_muti_chapter_cell_1_text))));
            View panel = shown(windows, R.id.buy_muti_chapters_view);
            // the day theme reaches the panel, and its balance line is on screen
            assertEquals(app.getColor(R.color.GC1), ((android.widget.TextView) onScreen(panel.findViewById(R.id.tv_buy_mutichapters_self_total))).getCurrentTextColor());
            tap(panel.findViewById(R.id.rl_buy_muti_chapter_cell_0)); // 10 chapters: 140 of the 150 beans held
            assertEquals("余额150书豆", text(panel, R.id.tv_buy_mutichapters_self_total));
            assertEquals("140书豆", text(panel, R.id.tv_buy_mutichapters_total_price)); // the option's total
            tap(panel.findViewById(R.id.tv_pay_preview_coupon_detail_tip)); // its 优惠详情
            View detail = shown(windows, R.id.discount_info_view);
            assertEquals("原价 200书豆", text(detail, R.id.discount_line0_desc) + " " + text(detail, R.id.discount_line0_bean));
            assertEquals("折扣优惠 -60书豆", text(detail, R.id.discount_line1_desc) + " " + text(detail, R.id.discount_line1_bean));
            assertEquals("实付 140书豆", text(detail, R.id.discount_sum_desc) + " " + text(detail, R.id.discount_sum_bean));
            tap(detail.findViewById(R.id.discount_close)); // back to the batch panel
            assertFalse(detail.isShown());
            assertTrue(panel.isShown());
            tap(panel.findViewById(R.id.rl_buy_muti_chapter_cell_1)); // 12 chapters: 168 beans, more than those held
            assertEquals("余额150书豆", text(panel, R.id.tv_buy_mutichapters_self_total));
            assertEquals("168书豆", text(panel, R.id.tv_buy_mutichapters_total_price));

            tap(panel.findViewById(R.id.bt_pay_submit)); // 购买: the recharge panel, then its 购买 with 150 of the 168 beans
            View half = shown(windows, R.id.half_buy_view);
            onScreen(half.findViewById(R.id.tv_half_buy_title));
            assertEquals("余额150书豆 + 0书券", text(half, R.id.tv_buy_account_balance));
            tap(half.findViewById(R.id.bt_pay_submit));
            assertTrue(waitFor(() -> "购买失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            assertTrue(server.state.novel.bought.isEmpty());
            tap(half.findViewById(R.id.sdv_half_buy_goback)); // 返回
            assertFalse(half.isShown());
            assertTrue(panel.isShown());

            server.state.novel.beans = 200;
            tap(panel.findViewById(R.id.bt_pay_submit));
            View batchHalf = shown(windows, R.id.half_buy_view);
            tap(batchHalf.findViewById(R.id.bt_pay_submit));
            assertTrue(waitFor(() -> chapterText(page.bookModel, 1).contains("他回到了城里")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(batchHalf.isShown());
            assertFalse(panel.isShown());
            assertEquals(32, server.state.novel.beans); // 168 taken for c2..c13
            assertEquals(12, server.state.novel.bought.size());
        } finally {
            settle(reader);
        }
    }

    /**
     * Reader: a paid chapter turned to shows its pay page over the reader, under the menu opened on the chapter before
     * (its 目录 opens the catalogue there, where a free chapter picked shows with no pay page over it); its 优惠详情 shows
     * the book's discount; with too
     * few beans the half panel's 购买 is refused and says so; with enough it buys the chapter, the panels close, and the reader
     * shows it; the next paid chapter, turned to, is bought for the beans held (自动购买下一章 ticked) and shown with no pay page.
     */
    @Test
    public void paidChapterIsBoughtFromThePayPageOverTheReader() throws Exception {
        server.state.novel.beans = 20;
        server.state.novel.books.get("7").discount = 20; // c2: 30 beans, 24 with the discount
        server.state.novel.books.get("7").chapter("c3", "第三章", "夜深了。", 30);
        NovelShelfManager.getInstance(app).openBookReader(app, book(), "shelf", true);
        ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        try {
            com.lanmelor.BookTouchController page = reader.get().getController().readerView;
            assertTrue(waitFor(() -> chapterText(page.bookModel, 0).contains("天色渐明")));
            // a finger's tap reaches the view on top where it lands; the main menu is first opened (and closed) here
            View screen = reader.get().getWindow().getDecorView();
            java.util.function.BiConsumer<Integer, Integer> finger = (x, y) -> {
                long at = android.os.SystemClock.uptimeMillis();
                for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    screen.dispatchTouchEvent(MotionEvent.obtain(at, at, a, x, y, 0));
                }
                shadowOf(Looper.getMainLooper()).idle();
            };
            MenuController menu = reader.get().widget.readerMenuController;
            finger.accept(screen.getWidth() / 2, screen.getHeight() / 2);
            assertTrue(menu.mainMenu.isShown());
            finger.accept(screen.getWidth() / 2, screen.getHeight() / 2);
            assertFalse(menu.mainMenu.isShown());
            long t = android.os.SystemClock.uptimeMillis();
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 800, 1500}, {MotionEvent.ACTION_MOVE, 200, 300}, {MotionEvent.ACTION_UP, 200, 300}}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
            }
            PayPanel pay = reader.get().widget.getPayPreviewController();
            assertTrue(waitFor(() -> pay != null && pay.isShowing()));
            assertSame(reader.get().readerLayout, pay.payView.getParent());
            // the pay page lies under that menu: a tap in the page's centre zone, off the pay page's controls, shows its
            // bar over the page, and a tap on its 目录 the catalogue
            finger.accept(screen.getWidth() / 2, screen.getHeight() * 3 / 5);
            assertTrue(menu.mainMenu.isShown());
            assertTrue(reader.get().readerLayout.indexOfChild(menu.mainMenu) > reader.get().readerLayout.indexOfChild(pay.payView));
            View catalogue = ((com.baidu.searchbox.reader.view.MainMenuView) menu.mainMenu).itemBar.getChildAt(2);
            int[] spot = new int[2];
            catalogue.getLocationInWindow(spot);
            finger.accept(spot[0] + catalogue.getWidth() / 2, spot[1] + catalogue.getHeight() / 2);
            assertTrue(menu.changeChapterMenu != null && menu.changeChapterMenu.isShown());
            finger.accept(screen.getWidth() / 2, screen.getHeight() * 3 / 5); // and a tap there closes it
            assertFalse(menu.changeChapterMenu.isShown());
            // the free c1 picked there is painted with no pay page over it; turned to again, c2 shows its pay page
            finger.accept(screen.getWidth() / 2, screen.getHeight() * 3 / 5);
            finger.accept(spot[0] + catalogue.getWidth() / 2, spot[1] + catalogue.getHeight() / 2);
            menu.changeChapterMenu.chapterListFragment.chapterAdapter.getView(0, null, null).performClick();
            assertTrue(waitFor(() -> reader.get().widget.renderPage(ChapterPosition.current) != null && page.pageState.index == 0
                    && page.pageState.items.stream().anyMatch(i -> i.content.textAt(i.offset).contains("天色渐明"))));
            assertFalse(pay.payView.isShown());
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 800, 1500}, {MotionEvent.ACTION_MOVE, 200, 300}, {MotionEvent.ACTION_UP, 200, 300}}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
            }
            assertTrue(waitFor(() -> pay.isShowing() && pay.payView.isShown()));
            assertFalse(pay.payView.findViewById(R.id.novel_pay_preview_loading).isShown()); // no 加载中… once loaded
            com.lanmelor.StatsReporter.lastClickTime = 0; // no click of another test counts as a repeat
            pay.payView.findViewById(R.id.tv_pay_preview_coupon_detail_tip).performClick(); // "优惠详情": its panel over the page
            ShadowWindowManagerImpl windows = Shadow.extract(reader.get().getSystemService(Context.WINDOW_SERVICE));
            View detail = windows.getViews().stream().map(v -> v.<View>findViewById(R.id.discount_info_view)).filter(v -> v != null && v.isShown())
                    .findFirst().get();
            assertEquals("原价 30书豆", text(detail, R.id.discount_line0_desc) + " " + text(detail, R.id.discount_line0_bean));
            assertEquals("折扣优惠 -6书豆", text(detail, R.id.discount_line1_desc) + " " + text(detail, R.id.discount_line1_bean));
            assertEquals("实付 24书豆", text(detail, R.id.discount_sum_desc) + " " + text(detail, R.id.discount_sum_bean));
            assertEquals(View.GONE, detail.findViewById(R.id.discount_line2_desc).getVisibility()); // two rows
            View payButton = pay.payView.findViewById(R.id.bt_pay_submit);
            payButton.performClick(); // "购买本章" with 20 beans: the half panel
            View half = windows.getViews().stream().map(v -> v.<View>findViewById(R.id.half_buy_view)).filter(v -> v != null && v.isShown())
                    .findFirst().get();
            half.findViewById(R.id.bt_pay_submit).performClick(); // its 购买: refused (too few beans), and said so
            assertTrue(waitFor(() -> "购买失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            assertTrue(payButton.isClickable());
            assertEquals(20, server.state.novel.beans);
            server.state.novel.beans = 100;
            half.findViewById(R.id.bt_pay_submit).performClick(); // 24 of the 100 beans
            assertTrue(waitFor(() -> chapterText(page.bookModel, 1).contains("他回到了城里")));
            assertFalse(pay.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(half.isShown());
            for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 800, 1500}, {MotionEvent.ACTION_MOVE, 200, 300}, {MotionEvent.ACTION_UP, 200, 300}}) {
                reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
            }
            assertTrue(waitFor(() -> chapterText(page.bookModel, 2).contains("夜深了"))); // c3 bought too (自动购买下一章 ticked)
            assertFalse(pay.isShowing());
            assertEquals(52, server.state.novel.beans);
        } finally {
            settle(reader);
        }
    }

    /** The windows added after it was made (the reader's panels' popups). */
    private static class Windows {
        final ShadowWindowManagerImpl all;
        final java.util.List<View> earlier;

        Windows(ShadowWindowManagerImpl all) {
            this.all = all;
            this.earlier = new java.util.ArrayList<>(all.getViews());
        }
    }

    /** The view of that id on one of those windows that shows, or null. */
    private static View shown(Windows windows, int id) {
        return windows.all.getViews().stream().filter(v -> !windows.earlier.contains(v)).map(v -> v.<View>findViewById(id)).filter(v -> v != null && v.isShown())
                .findFirst().orElse(null);
    }

    /** A tap well after the last one (the panels' repeat guards read the wall clock), and their animations run out. */
    private static void tap(View view) {
        com.lanmelor.StatsReporter.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a chapter the reader loaded, paragraph after paragraph. */
    private static String chapterText(BookModel model, int chapter) {
        ZLTextModel text = model == null ? null : model.getModelAt(chapter, 1);
        StringBuilder all = new StringBuilder();
        for (int i = 0; text != null && i < text.getParagraphsNumber(); i++) {
            all.append(text.textAt(i));
        }
        return all.toString();
    }

    private static BookEntry book() {
        BookEntry book = new BookEntry();
        book.groupId = 7L;
        book.novelName = "山海记";
        book.latestChapter = "第二章";
        return book;
    }

    private void settle(ActivityController<?> page) throws Exception {
        Runnable idle = () -> shadowOf(android.os.Looper.getMainLooper()).idle();
        server.settle(idle);
        page.pause().stop().destroy();
        server.settle(idle);
    }
}
