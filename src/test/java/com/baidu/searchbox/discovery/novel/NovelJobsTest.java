package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.novel.NovelTempFragment;
import com.lanmelor.BookEntry;
import com.lanmelor.ChapterBuyResult;
import com.lanmelor.MenuController;
import com.lanmelor.NovelPayManager;
import com.lanmelor.NovelRuntime;
import com.lanmelor.ReadTimeTracker;
import com.lanmelor.ResultCallback;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.log.NovelShelfManager;
import standin.NovelEndpoints;

/** K0 read time, K4 reader, K5 chapter purchase, against the novel API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NovelJobsTest extends ScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void books() {
        // ScreenTest started the stand-in; the novel API reads this address when NovelBaseTask loads.
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app); // one process per test: the novel pages' context is this test's app
        server.state.novel.books.put("7", new NovelEndpoints.Book("7", "山海记", "佚名")
                .chapter("c1", "第一章", "天色渐明。", 0).chapter("c2", "第二章", "他回到了城里。", 30));
    }

    /** K0: the novel channel's page hears the reader close and adds the seconds read to the day's read time. */
    @Test
    public void closingTheReaderAddsTheTimeRead() throws Exception {
        open("NOVEL_INDEX", "", NovelTempFragment.class);
        long before = ReadTimeTracker.getReadTime();

        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        settle(reader);

        assertEquals(before + 90, ReadTimeTracker.getReadTime());
    }

    /** K4: opening a shelf book starts the reader page on that book. */
    @Test
    public void openingABookStartsTheReaderOnIt() throws Exception {
        BookEntry book = book();
        NovelShelfManager.getInstance(app).openBookReader(app, book, "shelf", true);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiteReaderActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class, started).setup();
        try {
            assertEquals("7", reader.get().getCurrentBook().id);
            assertEquals("山海记", reader.get().book.getDisplayName());
            // The page loads the catalogue and the first chapter from the novel API and shows its text.
            assertTrue(waitFor(() -> pageText(reader.get().getLiteReaderView()).contains("天色渐明")));
        } finally {
            settle(reader);
        }
    }

    /** K4 settings: the page reader sets up its menu actions on open; the night action darkens the page. */
    @Test
    public void nightActionDarkensThePageReader() throws Exception {
        ActivityController<FBReader> page = Robolectric.buildActivity(FBReader.class).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(page.get().getController().isDefaultDarkTheme());
            MenuController.runNamedAction(page.get().widget.readerMenuController, "night");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.get().getController().isDefaultDarkTheme());
        } finally {
            settle(page);
        }
    }

    /** K5: buying a paid chapter with no beans buys nothing; the pay page hears the unpaid answer. */
    @Test
    public void buyingWithoutBeansLeavesTheChapterUnpaid() throws Exception {
        final ChapterBuyResult[] answer = new ChapterBuyResult[1];
        NovelPayManager pay = NovelPayManager.getInstance();
        pay.previewCallback = new ResultCallback<ChapterBuyResult>() {
            @Override
            public void onResult(ChapterBuyResult result) {
                answer[0] = result;
            }
        };
        pay.startBuy(app, 7L, "c2", null, 1, 0);

        waitFor(() -> answer[0]);
        assertEquals(2, answer[0].status);
        assertEquals(30, answer[0].needPayChargeBeans);
        assertTrue(server.state.novel.bought.isEmpty());
    }

    /** The texts of the text views under root, one after the other. */
    private static String pageText(android.view.View root) {
        if (root instanceof android.widget.TextView) {
            return ((android.widget.TextView) root).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                text.append(pageText(group.getChildAt(i)));
            }
        }
        return text.toString();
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
