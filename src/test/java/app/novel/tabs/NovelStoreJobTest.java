package app.novel.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.discovery.novel.tab.NovelShelfJobTest;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.novel.NovelTempFragment;
import com.lanmelor.AdUtils;
import com.lanmelor.AppUtils2;
import com.lanmelor.BookDatabase;
import com.lanmelor.BookEntry;
import com.lanmelor.NativeTabItem;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.NovelRuntime;
import com.lanmelor.PlayerState;
import com.lanmelor.ReaderHolder;
import com.lanmelor.ShelfItem2;
import com.lanmelor.ToastUtils3;

import novel.reader.data.model.BookInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.NovelEndpoints;

/** The store tabs (and a listen book they open) and the book detail, opened as the novel channel opens them. */
@RunWith(RobolectricTestRunner.class)
public class NovelStoreJobTest extends ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshShelf() {
        NovelRuntime.init(app);
        NovelShelfJobTest.freshDatabases(); // not the shelf rows of an earlier test's app
    }

    /** Channel -> home -> store -> male page of the front end; its script opens a book's detail page. */
    @Test
    public void storeMalePageOpensABookDetail() throws Exception {
        NovelTempFragment channel = open("NOVEL_INDEX", "", NovelTempFragment.class);
        onScreen(((ViewGroup) channel.getView().findViewById(R.id.baidu_container)).getChildAt(0)).performClick();
        ActivityController<NovelHomeActivity> home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        try {
            home.get().storeTabView.performClick();
            NovelTopTabFragment store = home.get().storeFragment;
            store.tabHost.tabBar.getChildAt(1).performClick();
            WebView page = waitFor(() -> ((NovelWebTab) store.tabs.get(1)).webView);
            assertTrue(waitFor(() -> shadowOf(page).getLastLoadedUrl()).endsWith("/boxnovel/boy?fromaction=wz"));

            NovelJsBridge bridge = (NovelJsBridge) shadowOf(page).getJavascriptInterface("Bdbox_android_novel");
            assertTrue(bridge.openSubPage("{\"url\":\"http://fe.example/detail?gid=7\",\"pagetype\":\"1\"}"));
            Intent detail = shadowOf(app).getNextStartedActivity();
            assertEquals(DiscoveryNovelDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("http://fe.example/detail?gid=7", detail.getStringExtra("key_request_url"));
            // The page's "read" of a book it put on the shelf opens that book in the reader.
            assertTrue(bridge.follow("{\"gid\":\"8\",\"name\":\"书八\",\"newchapter\":\"\",\"cpsrc\":\"\",\"follow\":\"1\"}"));
            assertTrue(bridge.openReader("{\"gid\":\"8\",\"name\":\"书八\"}"));
            BookInfo opened = (BookInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("book_info");
            assertEquals("8", opened.id);
            assertEquals("书八", opened.name);
            // Its listen book (book 7 read aloud) opens the voice player; 加入书架 there, before a play, shelves book 7,
            // which the shelf lists with its latest chapter and opens on a tap
            System.setProperty("novel.api.url", server.url());
            PlayerState.getInstance().clear(); // no book of an earlier test's player
            server.state.novel.books.put("7", new NovelEndpoints.Book("7", "山海记", "佚名").chapter("c1", "第一章", "天色渐明。", 0));
            assertTrue(bridge.openReader("{\"gid\":\"7-1\",\"name\":\"山海记\",\"author\":\"佚名\"}"));
            ActivityController<NovelVoicePlayerActivity> player = Robolectric.buildActivity(NovelVoicePlayerActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            AdUtils.lastClickTime = 0L; // the player takes one tap a second
            player.get().bookshelfButton.performClick();
            assertEquals("已成功加入书架", ShadowToast.getTextOfLatestToast());
            player.pause().stop().destroy();
            home.get().shelfTabView.performClick();
            NovelBookShelfTab shelf = (NovelBookShelfTab) ((NativeTabItem) home.get().shelfFragment).tab;
            ShelfItem2 row = waitFor(() -> {
                shelf.refreshFromDb();
                return shelf.shelfAdapter.getItems().stream().filter(i -> i.gid == 7L).findFirst().orElse(null);
            });
            assertEquals("山海记", row.bookName);
            assertEquals("第一章", row.latestChapter);
            AppUtils2.lastRepeatTime = 0L; // a tap within a second of an earlier one is dropped
            shelf.onItemClick(null, row);
            assertEquals("7", ((BookInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("book_info")).id);
        } finally {
            home.pause().stop().destroy();
        }
    }

    /** The detail page shows the bottom bar its page asks for; "add to shelf" puts the book on the shelf. */
    @Test
    public void detailPageAddsTheBookToTheShelf() throws Exception {
        ActivityController<DiscoveryNovelDetailActivity> detail = Robolectric.buildActivity(DiscoveryNovelDetailActivity.class,
                new Intent(app, DiscoveryNovelDetailActivity.class).putExtra("key_request_url", "http://fe.example/detail?gid=7")).setup();
        try {
            WebView page = detail.get().browserContainer.getLightBrowserWebViewWarpper().webView;
            NovelJsBridge bridge = (NovelJsBridge) shadowOf(page).getJavascriptInterface("Bdbox_android_novel");
            bridge.showBottomButton("{\"btnInfo\":[{\"btn_type\":\"1\","
                    + "\"btn_content\":\"加入书架\",\"extInfo\":{\"gid\":\"7\",\"bookName\":\"山海记\",\"author\":\"佚名\"}}]}");
            waitFor(() -> shows(detail.get().bottomBar, "加入书架"));
            detail.get().bottomBar.getChildAt(0).performClick();

            BookEntry book = waitFor(() -> BookDatabase.getInstance().queryDownloadInfo(7L));
            assertEquals("山海记", book.novelName);
            // a chapter bought later sets the row's local path (ChapterContentCallback, the player's purchase); the name stays
            BookDatabase.getInstance().updateLocalPath(7L, "1");
            assertEquals("山海记", waitFor(() -> {
                BookEntry row = BookDatabase.getInstance().queryDownloadInfo(7L);
                return "1".equals(row.downloadInfo) ? row : null;
            }).novelName);
            assertTrue(shows(detail.get().bottomBar, "已在书架"));
            // The page asks for the book's shelf state and, after its visit, for the recent visits by name.
            assertTrue(bridge.readInfo("{\"gid\":\"7\"}").contains("\"inshelf\":1"));
            // the reader's saved progress is what the page reads back for the book
            novel.reader.data.model.BookInfo read = new novel.reader.data.model.BookInfo();
            read.id = "7";
            read.chapterId = "c2";
            new com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl(app).saveReadProgress(read);
            assertTrue(waitFor(() -> bridge.readInfo("{\"gid\":\"7\"}").contains("\"cid\":\"c2\"")));
            bridge.updateEnterDetailPageTime("{\"gid\":\"7\",\"name\":\"山海记\"}");
            waitFor(() -> bridge.getRecentAccessRecords("{\"pageSize\":20}").contains("山海记"));
            // a visited book that is not on the shelf is listed as the page's kind of book (content, not a site book)
            bridge.updateEnterDetailPageTime("{\"gid\":\"9\",\"name\":\"访客书\",\"type\":\"\"}");
            String recent = waitFor(() -> {
                String records = bridge.getRecentAccessRecords("{\"pageSize\":20}");
                return records.contains("访客书") ? records : null;
            });
            assertTrue(recent, recent.contains("\"name\":\"访客书\",\"contentType\":\"content\""));
            // The page's follow switch takes it off the shelf again (and its downloaded copy with it).
            assertTrue(bridge.follow("{\"gid\":\"7\",\"name\":\"山海记\",\"newchapter\":\"\",\"cpsrc\":\"\",\"follow\":\"0\"}"));
            waitFor(() -> bridge.readInfo("{\"gid\":\"7\"}").contains("\"inshelf\":0"));
            // Added again as a transcoded book: the one-time added-to-shelf notice shows; "查看" opens the shelf (no voice reads).
            NovelRuntime.init(app);
            PlayerState.getInstance().clear();
            ReaderHolder.instance = null;
            assertTrue(bridge.follow("{\"gid\":\"7\",\"name\":\"山海记\",\"newchapter\":\"\",\"cpsrc\":\"\",\"follow\":\"1\",\"logType\":\"transcode\"}"));
            Intent notice = waitFor(() -> {
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    if ("add_to_book_shelf_success_dlg".equals(next.getStringExtra("guide_type"))) {
                        return next;
                    }
                }
                return null;
            });
            ActivityController<NovelFloatGuideActivity> guide = Robolectric.buildActivity(NovelFloatGuideActivity.class, notice).setup();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(NovelHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(guide.get().isFinishing());
            guide.pause().stop().destroy();
            // Added once more: a toast tells it, with the notice's "查看" as its action; a tap on it opens the shelf.
            ToastUtils3.lastCustomToast = null;
            assertTrue(bridge.follow("{\"gid\":\"7\",\"name\":\"山海记\",\"newchapter\":\"\",\"cpsrc\":\"\",\"follow\":\"0\"}"));
            assertTrue(bridge.follow("{\"gid\":\"7\",\"name\":\"山海记\",\"newchapter\":\"\",\"cpsrc\":\"\",\"follow\":\"1\",\"logType\":\"transcode\"}"));
            android.view.View toast = waitFor(() -> ToastUtils3.lastCustomToast == null ? null : ToastUtils3.lastCustomToast.get().view);
            assertTrue(shows(toast, "已成功加入书架"));
            assertTrue(shows(toast, "查看"));
            toast.findViewById(com.example.novelaarmerge.R.id.right_toast_click_area).performClick();
            assertEquals(NovelHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // A chapter bought on the buy page of the visited book (not on the shelf) puts that book on the shelf.
            bridge.closeBuyChapterPage("{\"gid\":\"9\"}");
            assertEquals("访客书", waitFor(() -> BookDatabase.getInstance().queryDownloadInfo(9L)).novelName);
        } finally {
            detail.pause().stop().destroy();
        }
    }

    /** The store page, paused when the novel home leaves the screen, runs again when the home comes back. */
    @Test
    public void storePageRunsAgainWhenTheHomeComesBack() throws Exception {
        NovelTempFragment channel = open("NOVEL_INDEX", "", NovelTempFragment.class);
        onScreen(((ViewGroup) channel.getView().findViewById(R.id.baidu_container)).getChildAt(0)).performClick();
        ActivityController<NovelHomeActivity> home = Robolectric.buildActivity(NovelHomeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        try {
            home.get().storeTabView.performClick();
            NovelTopTabFragment store = home.get().storeFragment;
            store.tabHost.tabBar.getChildAt(1).performClick();
            WebView page = waitFor(() -> ((NovelWebTab) store.tabs.get(1)).webView);
            home.pause();
            assertTrue(shadowOf(page).wasOnPauseCalled());
            home.resume();
            assertTrue(shadowOf(page).wasOnResumeCalled());
        } finally {
            home.pause().stop().destroy();
        }
    }
}
