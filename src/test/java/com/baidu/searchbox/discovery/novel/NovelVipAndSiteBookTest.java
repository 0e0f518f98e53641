package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.TextPageView;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.NovelRuntime;
import com.lanmelor.ReaderState3;
import com.lanmelor.ShelfHijackHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import novel.reader.data.model.BookInfo;
import standin.NovelEndpoints;

/** VIP purchase from a store page, and a third-party site book opened from the shelf. */
@RunWith(RobolectricTestRunner.class)
public class NovelVipAndSiteBookTest extends ScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void novel() {
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
    }

    /** The store page's VIP purchase gets a cashier order; the wallet leaves it unpaid, so the reader gets no VIP. */
    @Test
    public void vipPurchaseStaysUnpaid() throws Exception {
        int vipBefore = ReaderState3.instance.vipStatus;
        new NovelJsBridge(app, null).novelSubIAP("{\"product_id\":\"vip_month\",\"desc\":\"包月\",\"price\":\"15\","
                + "\"app_code\":\"novel\",\"goods_id\":1,\"callback\":\"onVip\"}");

        waitUntil(() -> ShadowToast.showedToast("支付未完成"));
        assertEquals(Collections.singletonList("vip_month"), server.state.novel.orders);
        assertEquals(vipBefore, ReaderState3.instance.vipStatus);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("key_vip_callback_name"));
    }

    /** A site book on the shelf (its extra holds the site's data) opens the reader on the site's chapter. */
    @Test
    public void siteBookFromTheShelfOpensInTheReader() throws Exception {
        String extra = "{\"hijack_website_url\":\"https://site.example/b/1\",\"hijack_jsparam\":\"p=1\","
                + "\"hijack_chapter_id\":\"https://site.example/b/1/3.html\",\"hijack_current_chapter_title\":\"第三章\"}";
        // As the shelf tab passes a site book's row (bookType 3): gid, name, author, cover, extra.
        ShelfHijackHelper.startHijackBookFromShelf(9L, "远方", "佚名", "https://img.example/9.png", extra);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiteReaderActivity.class.getName(), started.getComponent().getClassName());
        BookInfo book = (BookInfo) started.getSerializableExtra("book_info");
        assertEquals("9", book.bookId);
        assertEquals("https://site.example/b/1", book.webSiteUrl);
        assertEquals("https://site.example/b/1/3.html", book.chapterId);
        assertEquals("p=1", book.jsParams);
        assertEquals("https://img.example/9.png", book.coverUrl);
        // the reader takes the site's catalogue (the shelf's chapter amid blank entries) and shows that chapter
        server.state.novel.books.put("9", new NovelEndpoints.Book("9", "远方", "佚名")
                .chapter("https://site.example/b/1/3.html", "第三章", "雨停了。", 0));
        ActivityController<LiteReaderActivity> reader = Robolectric.buildActivity(LiteReaderActivity.class, started).setup();
        try {
            LiteReaderView list = reader.get().getLiteReaderView();
            assertTrue(waitFor(() -> list.getLastChapterIndex() == 500));
            assertTrue(TextPageView.chapterText(500).contains("雨停了"));
        } finally {
            Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
            server.settle(idle);
            reader.pause().stop().destroy();
            server.settle(idle);
        }
    }
}
