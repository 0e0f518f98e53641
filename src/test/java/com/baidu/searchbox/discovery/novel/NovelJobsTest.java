package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.novel.NovelTempFragment;
import com.lanmelor.BookDatabase;
import com.lanmelor.BookEntry;
import com.lanmelor.NativeTabItem;
import com.lanmelor.NovelPayManager;
import com.lanmelor.ReadTimeTracker;
import com.lanmelor.ResultCallback;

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

/** K0 read time, K2 shelf, K4 reader, K5 chapter purchase, against the novel API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NovelJobsTest extends ScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void books() {
        // ScreenTest started the stand-in; the novel API reads this address when NovelBaseTask loads.
        System.setProperty("novel.api.url", server.url());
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

    /** K2: a book saved in the shelf database is listed by the home's shelf tab. */
    @Test
    public void shelfListsASavedBook() throws Exception {
        BookEntry book = book();
        BookDatabase.getInstance().saveDownload(book, false, true);

        ActivityController<NovelHomeActivity> home = Robolectric.buildActivity(NovelHomeActivity.class,
                new Intent(app, NovelHomeActivity.class)).setup();
        try {
            NovelBookShelfTab tab = (NovelBookShelfTab) ((NativeTabItem) home.get().shelfFragment).tab;
            assertTrue(waitFor(() -> tab.shelfAdapter != null && tab.shelfAdapter.getItems() != null
                    && tab.shelfAdapter.getItems().stream().anyMatch(i -> "山海记".equals(i.bookName))));
        } finally {
            settle(home);
        }
    }

    /** K4: opening a shelf book starts the reader on it, which loads the chapter from the novel API. */
    @Test
    public void openingABookShowsItsChapter() throws Exception {
        BookEntry book = book();
        NovelShelfManager.getInstance(app).openBookReader(app, book, "shelf", true);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiteReaderActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class, started).setup();
        try {
            assertEquals("7", reader.get().getCurrentBook().id);
            // TODO: the view that shows the page text (LiteReaderView's adapter item) as promoted
            assertTrue(waitFor(() -> shows(reader.get().getLiteReaderView(), "天色渐明")));
        } finally {
            settle(reader);
        }
    }

    /** K5: buying a paid chapter with no beans buys nothing; the pay page hears the unpaid answer. */
    @Test
    public void buyingWithoutBeansLeavesTheChapterUnpaid() throws Exception {
        final Object[] answer = new Object[1];
        NovelPayManager pay = NovelPayManager.getInstance(); // TODO: or through PayPreviewManager.onSingleBuy as promoted
        pay.previewCallback = new ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                answer[0] = result;
            }

            @Override
            public void onFinished() {
                answer[0] = "finished";
            }
        };
        pay.startBuy(app, 7L, "c2", null, 1, 0);

        waitFor(() -> answer[0]);
        assertTrue(server.state.novel.bought.isEmpty());
        assertEquals(0, server.state.novel.beans);
        // TODO: ChapterBuyResult as promoted: status 2 (insufficient balance), charge_beans 30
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
