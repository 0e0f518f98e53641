package com.baidu.searchbox.discovery.novel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.util.Base64;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.google.gson.JsonObject;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.AdStatistics;
import com.lanmelor.AppUtils2;
import com.lanmelor.BookDatabase;
import com.lanmelor.BookDeleteRecorder;
import com.lanmelor.BookEntry;
import com.lanmelor.BookModel;
import com.lanmelor.BookTouchController;
import com.lanmelor.ChapterHolder;
import com.lanmelor.CursorUtils;
import com.lanmelor.Database;
import com.lanmelor.InterceptCallback;
import com.lanmelor.NativeTabItem;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.NovelRuntime;
import com.lanmelor.NovelShelfManager;
import com.lanmelor.NovelUtility;
import com.lanmelor.PlayerState;
import com.lanmelor.SearchBoxDbHelper;
import com.lanmelor.ShelfDatabase;
import com.lanmelor.ShelfItem2;
import com.lanmelor.SortableItem;
import com.lanmelor.SpManager;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.business.data.BookShelfSync;
import standin.NovelEndpoints;

/** A book put on the shelf (the detail page's add path) shows in the home's shelf list; delete takes it off. */
@RunWith(RobolectricTestRunner.class)
public class NovelShelfJobTest extends ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void shelfListsAnAddedBookAndDeleteTakesItOff() throws Exception {
        BookEntry book = new BookEntry();
        book.gid = 7L;
        book.name = "山海记";
        book.lastChapter = "第二章";
        book.updateTime = System.currentTimeMillis() / 1000 - 3 * 3600 - 60; // seconds
        ActivityController<NovelHomeActivity> home = homeWith(book);
        try {
            NovelBookShelfTab shelf = (NovelBookShelfTab) ((NativeTabItem) home.get().shelfFragment).tab;
            List<String> shown = waitFor(() -> names(shelf).isEmpty() ? null : names(shelf));
            assertEquals(1, shown.size());
            assertEquals("山海记", shown.get(0)); // an online book's row (only txt books' names end in ".txt")
            // its update label: when the book was last updated
            assertEquals("3小时前更新", shelf.shelfAdapter.getItems().get(0).updateTimeText);
            // tapped while the voice player reads, the book opens once the voice has stopped
            AdStatistics.logEvent("7", "legal");
            PlayerState.getInstance().status = novel.core.reader.voice.player.status.PlayerStatus.PLAYING;
            AppUtils2.lastRepeatTime = 0; // a tap within a second of an earlier one (another test's) is dropped
            shelf.onItemClick(null, shelf.shelfAdapter.getItems().get(0));
            assertEquals("7", ((BookInfo) waitFor(() -> shadowOf(app).getNextStartedActivity()).getSerializableExtra("book_info")).id);
            assertFalse(com.lanmelor.NovelTtsHelper.isSpeaking());

            for (int i = 0; i < shelf.recyclerView.getChildCount(); i++) {
                if (shelf.recyclerView.getChildAt(i) instanceof NovelBaseShelfItemView) {
                    shelf.recyclerView.getChildAt(i).performLongClick(); // the book's row (the list head is row 0)
                }
            }
            Intent edit = shadowOf(app).getNextStartedActivity();
            assertEquals(7L, edit.getLongExtra("default_select_gid", -1L));
            ActivityController<NovelShelfEditActivity> page = Robolectric.buildActivity(NovelShelfEditActivity.class, edit).setup();
            page.get().deleteChecked();
            page.pause().stop().destroy();

            assertTrue(names(shelf).isEmpty());
            waitFor(() -> BookDatabase.getInstance().getShelfBooks().isEmpty()); // the delete runs on the db thread

            // a book the database got meanwhile shows once the sign-in page (shelf's cloud-sync login) closes
            book.gid = 9L;
            BookShelfSync.getInstance(app).addToShelf(book, true);
            ActivityController<ReaderLoginActivity> login = Robolectric.buildActivity(ReaderLoginActivity.class).setup();
            shadowOf(login.get()).receiveResult(shadowOf(login.get()).getNextStartedActivity(), 0, null);
            login.pause().stop().destroy();
            assertEquals(1, waitFor(() -> names(shelf).isEmpty() ? null : names(shelf)).size());

            // the shelf's server sync (a second after it opened) ends by reloading the list from the database;
            // the server's preset book, not on the shelf, is saved as a recommended book
            JsonObject preset = new JsonObject();
            preset.addProperty("gid", "12");
            server.state.novel.preset.add(preset);
            book.gid = 10L;
            BookShelfSync.getInstance(app).addToShelf(book, true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> names(shelf).size() >= 2); // (3 once the preset book below is in)
            waitFor(() -> BookDatabase.getInstance().getBookById(12L, false));
            assertTrue(BookDeleteRecorder.getInstance().isRecommended(12L));
        } finally {
            home.pause().stop().destroy();
        }
    }

    /** A transcoded book on the shelf opens the reader at the chapter read last; a site book opens on its site. */
    @Test
    public void transcodedShelfBookOpensAtTheChapterReadLast() throws Exception {
        BookEntry book = new BookEntry();
        book.gid = 8L;
        book.name = "远方";
        book.lastChapter = "第三章";
        book.currentCid = "c3";
        book.progress = 0.5f; // read progress (the name the shelf insert writes)
        ActivityController<NovelHomeActivity> home = homeWith(book);
        try {
            NovelBookShelfTab shelf = (NovelBookShelfTab) ((NativeTabItem) home.get().shelfFragment).tab;
            ShelfItem2 row = waitFor(() -> shelf.shelfAdapter.getItems().stream().filter(i -> i.gid == 8L).findFirst().orElse(null));
            AdStatistics.logEvent("8", "pirated"); // a transcoded book
            AppUtils2.lastRepeatTime = 0; // a tap within a second of an earlier one (another test's) is dropped
            shelf.onItemClick(null, row);
            BookInfo opened = (BookInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("book_info");
            assertEquals("8", opened.id);
            assertEquals("c3", opened.chapterId);
            assertEquals(0.5f, opened.progress, 0f); // and at the progress read last
            // the reader's saved progress goes back into the book's shelf row
            opened.chapterId = "c4";
            opened.currentChapter = "第四章";
            new NovelCoreReaderManagerCallbackImpl(app).saveReadProgress(opened);
            BookEntry saved = waitFor(() -> {
                BookEntry entry = BookDatabase.getInstance().queryDownloadInfo(8L);
                return entry != null && "c4".equals(entry.currentCid) ? entry : null;
            });
            assertEquals("第四章", saved.currentChapter);

            // a site book (its extra holds the site's data, as the shelf sync saves it) opens on its site
            BookEntry site = new BookEntry();
            site.gid = 13L;
            site.name = "雨巷";
            site.bookAuthor = "佚名";
            site.lastChapter = "第二章";
            site.extraInfo = "{\"hijack_website_url\":\"https://site.example/b/13\",\"hijack_chapter_id\":\"https://site.example/b/13/2.html\"}";
            BookShelfSync.getInstance(app).addToShelf(site, true);
            AdStatistics.logEvent("13", "hijack");
            waitFor(() -> BookDatabase.getInstance().getBookById(13L, false));
            shelf.refreshFromDb();
            ShelfItem2 siteRow = waitFor(() -> shelf.shelfAdapter.getItems().stream().filter(i -> i.gid == 13L).findFirst().orElse(null));
            AppUtils2.lastRepeatTime = 0; // a second tap within a second is dropped
            shelf.onItemClick(null, siteRow);
            BookInfo siteBook = (BookInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("book_info");
            assertEquals("https://site.example/b/13", siteBook.webSiteUrl);

            // a site book its page puts on the shelf (the bridge's follow step, signed as the page signs it) keeps the site's data as its row's extra
            String signed = Base64.encodeToString(URLEncoder.encode("14https://site.example/b/14https://img.example/14.png1", "UTF-8").getBytes(), 2);
            JSONObject follow = new JSONObject().put("gid", "14").put("name", "雨巷").put("author", "佚名").put("image", "https://img.example/14.png")
                    .put("url", "https://site.example/b/14/2.html").put("webSiteUrl", "https://site.example/b/14").put("jsParams", "p=1").put("follow", "1")
                    .put("needToast", "1").put("checksum", NovelCommonUtils.toMd5Hex(signed.replace("V", "@").replace("F", "$").getBytes(), false));
            NovelCommonUtils.dispatchScheme(app, Uri.parse("baiduboxapp://novel/transreaderfollow?callback=cb&params=" + Uri.encode(follow.toString())), "inside", null);
            BookEntry followed = waitFor(() -> BookDatabase.getInstance().getAllDownloads().stream().filter(e -> e.gid == 14L).findFirst().orElse(null));
            assertEquals("https://site.example/b/14", new JSONObject(followed.infoJson).getString("hijack_website_url"));
            assertEquals("https://site.example/b/14/2.html", new JSONObject(followed.infoJson).getString("hijack_chapter_id"));
            // the home's first shelf sync (a second after it opened) comes after the follow: the server keeps the
            // followed chapter, and the book keeps its kind (a transcoded book)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> !SpManager.getInstance("NOVEL_SP_BOOK_SHELF").getString(CursorUtils.getShelfServerTimeKey(), "").isEmpty());
            assertEquals("https://site.example/b/14/2.html", server.state.novel.shelf.get("14")[0]);
            // it shows on the shelf (a row needs a latest chapter: the followed chapter) and opens at that chapter,
            // read on from the novel API's catalogue of the transcoded book
            server.state.novel.books.put("14", new NovelEndpoints.Book("14", "雨巷", "佚名")
                    .chapter("https://site.example/b/14/1.html", "第一章", "撑着油纸伞。", 0)
                    .chapter("https://site.example/b/14/2.html", "第二章", "独自彷徨。", 0)
                    .chapter("https://site.example/b/14/3.html", "第三章", "悠长又寂寥。", 0));
            shelf.refreshFromDb();
            ShelfItem2 followedRow = waitFor(() -> shelf.shelfAdapter.getItems().stream().filter(i -> i.gid == 14L).findFirst().orElse(null));
            AppUtils2.lastRepeatTime = 0;
            shelf.onItemClick(null, followedRow);
            ActivityController<FBReader> reader = Robolectric.buildActivity(FBReader.class, shadowOf(app).getNextStartedActivity()).setup();
            try {
                BookTouchController page = reader.get().getController().readerView;
                assertTrue(waitFor(() -> page.pageState.index == 1 && chapterText(page.bookModel, 1).contains("独自彷徨")));
                long t = SystemClock.uptimeMillis();
                for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 800, 1500}, {MotionEvent.ACTION_MOVE, 200, 300}, {MotionEvent.ACTION_UP, 200, 300}}) {
                    reader.get().widget.onTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[2], 0));
                }
                assertTrue(waitFor(() -> page.pageState.index == 2 && chapterText(page.bookModel, 2).contains("悠长又寂寥")));
            } finally {
                Runnable idle = () -> shadowOf(Looper.getMainLooper()).idle();
                server.settle(idle);
                reader.pause().stop().destroy();
                server.settle(idle);
            }
            // the site page then asks for the book's shelf state (bridge "transreadershelfinfo"): followed, at that chapter
            String[] answer = new String[1];
            NovelCommonUtils.dispatchScheme(app, Uri.parse("baiduboxapp://novel/transreadershelfinfo?callback=cb&params=" + Uri.encode("{\"gid\":\"14\"}")),
                    "inside", new InterceptCallback() {
                        public void sendEvent(String name, String json) { answer[0] = json; }
                        public String getCurrentPageUrl() { return null; }
                    });
            JSONObject shelfInfo = new JSONObject(answer[0]).getJSONObject("data");
            assertEquals(1, shelfInfo.getInt("followed"));
            assertEquals("https://site.example/b/14/2.html", shelfInfo.getString("lastChapterUrl"));
        } finally {
            home.pause().stop().destroy();
        }
    }

    /** The shelf lists its groups, a book in a group under that group's row and not loose; the group's page lists it. */
    @Test
    public void groupedShelfBookShowsUnderItsGroup() throws Exception {
        NovelRuntime.init(app);
        freshDatabases();
        NovelShelfManager.getInstance().addGroupWithBooks("武侠", "", new ArrayList<>(Arrays.asList("11")));
        NovelShelfManager.getInstance().addGroup("空组", "");
        waitFor(() -> ShelfDatabase.getInstance().getAllGroupsByUid(NovelUtility.getCuid()).size() == 2);
        BookEntry book = new BookEntry();
        book.gid = 11L;
        book.name = "剑来";
        book.lastChapter = "第一章";
        ActivityController<NovelHomeActivity> home = homeWith(book);
        try {
            NovelBookShelfTab shelf = (NovelBookShelfTab) ((NativeTabItem) home.get().shelfFragment).tab;
            waitFor(() -> !shelf.shelfAdapter.getItems().isEmpty());
            List<String> rows = new ArrayList<>();
            for (SortableItem row : shelf.shelfAdapter.helper.items) {
                ChapterHolder group = (ChapterHolder) row;
                rows.add(group.displayName + ":" + (group.chapters == null ? 0 : group.chapters.size()));
            }
            Collections.sort(rows);
            assertEquals(Arrays.asList("武侠:1", "空组:0"), rows);

            // a tap on the group opens its page, which lists the group's book
            for (SortableItem row : shelf.shelfAdapter.helper.items) {
                if ("武侠".equals(((ChapterHolder) row).displayName)) {
                    AppUtils2.lastRepeatTime = 0; // a tap within a second of another is dropped
                    shelf.onItemClick(null, row);
                }
            }
            ActivityController<NovelShelfGroupActivity> group = Robolectric.buildActivity(NovelShelfGroupActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            NovelShelfGroupActivity.GroupAdapter books = group.get().adapter;
            waitFor(() -> books.getCount() == 1);
            assertEquals("剑来", ((TextView) books.getView(0, null, group.get().listContainer)).getText().toString());
            group.pause().stop().destroy();
        } finally {
            home.pause().stop().destroy();
        }
    }

    /** A book goes into a group also when the group holds a book whose id contains the book's id (1 and 11). */
    @Test
    public void bookGoesIntoAGroupHoldingALongerId() throws Exception {
        NovelRuntime.init(app);
        freshDatabases();
        NovelShelfManager.getInstance().addGroupWithBooks("武侠", "", new ArrayList<>(Arrays.asList("11")));
        String groupId = waitFor(() -> ShelfDatabase.getInstance().getGroupByUidAndName(NovelUtility.getCuid(), "武侠")).groupId;
        NovelShelfManager.getInstance().addBookToGroup(groupId, "1");
        assertEquals("11;1", waitFor(() -> {
            String ids = ShelfDatabase.getInstance().getGroupByGroupId(groupId).bookIds;
            return "11".equals(ids) ? null : ids; // the update is written on the database's thread
        }));
    }

    /** The store page's bridge ("fetchbooksandgroups") lists the shelf's books also when the shelf has no groups. */
    @Test
    public void storeBridgeListsShelfBooksWithoutGroups() throws Exception {
        BookEntry book = new BookEntry();
        book.gid = 15L;
        book.name = "边城";
        book.lastChapter = "第一章";
        ActivityController<NovelHomeActivity> home = homeWith(book);
        try {
            waitFor(() -> BookDatabase.getInstance().getBookById(15L, false));
            String[] answer = new String[1];
            NovelCommonUtils.dispatchScheme(app, Uri.parse("baiduboxapp://novel/fetchbooksandgroups?callback=cb"), "inside", new InterceptCallback() {
                public void sendEvent(String name, String json) { answer[0] = json; }
                public String getCurrentPageUrl() { return null; }
            });
            assertEquals("15", new JSONObject(answer[0]).getJSONObject("data").getJSONArray("books").getJSONObject(0).getString("gid"));
        } finally {
            home.pause().stop().destroy();
        }
    }

    /** The page's "offlineInfo" for a book that is not downloaded answers offline 0. */
    @Test
    public void offlineInfoAnswersForABookNotDownloaded() {
        NovelRuntime.init(app);
        freshDatabases();
        String[] answer = new String[1];
        NovelCommonUtils.dispatchScheme(app, Uri.parse("baiduboxapp://novel/offlineInfo?callback=cb&param=" + Uri.encode("{\"gid\":\"16\"}")), "inside", new InterceptCallback() {
            public void sendEvent(String name, String json) { answer[0] = json; }
            public String getCurrentPageUrl() { return null; }
        });
        assertEquals("{\"offline\":0}", answer[0]);
    }

    /** The novel home over a fresh shelf holding book. */
    private ActivityController<NovelHomeActivity> homeWith(BookEntry book) {
        System.setProperty("novel.api.url", server.url());
        NovelRuntime.init(app);
        freshDatabases();
        PlayerState.getInstance().clear(); // no voice reads: an earlier test's player left playing takes a book's tap off the main thread
        BookShelfSync.getInstance(app).addToShelf(book, true);
        return Robolectric.buildActivity(NovelHomeActivity.class).setup();
    }

    /** The shelf databases and list of this test's app (an earlier test's are closed with its app). */
    public static void freshDatabases() {
        SearchBoxDbHelper.instance = null;
        BookDatabase.instance = null;
        BookDeleteRecorder.getInstance().resetInstance();
        try { // Database keeps the helper of an earlier test's app, ShelfDatabase that app's context
            Field database = Database.class.getDeclaredField("instance");
            database.setAccessible(true);
            database.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShelfDatabase.groupRecordCache = null;
    }

    /** The text of a chapter the page reader loaded. */
    private static String chapterText(BookModel model, int chapter) {
        ZLTextModel text = model == null ? null : model.getModelAt(chapter, 1);
        StringBuilder all = new StringBuilder();
        for (int i = 0; text != null && i < text.getParagraphsNumber(); i++) {
            all.append(text.textAt(i));
        }
        return all.toString();
    }

    private static List<String> names(NovelBookShelfTab shelf) {
        List<String> names = new ArrayList<>();
        for (ShelfItem2 item : shelf.shelfAdapter.getItems()) {
            names.add(item.bookName);
        }
        return names;
    }

    /** Over a shelf with books the cloud-sync guide shows when the shelf checks it (after a sign-in), until closed. */
    @Test
    public void cloudSyncGuideShowsOverAShelfWithBooksUntilClosed() throws Exception {
        BookEntry book = new BookEntry();
        book.gid = 13L;
        book.name = "海上花";
        book.lastChapter = "第一章";
        ActivityController<NovelHomeActivity> home = homeWith(book);
        try {
            NovelBookShelfTab shelf = (NovelBookShelfTab) ((NativeTabItem) home.get().shelfFragment).tab;
            waitFor(() -> !names(shelf).isEmpty());
            ActivityController<ReaderLoginActivity> login = Robolectric.buildActivity(ReaderLoginActivity.class).setup();
            shadowOf(login.get()).receiveResult(shadowOf(login.get()).getNextStartedActivity(), 0, null);
            login.pause().stop().destroy();
            waitFor(() -> shelf.cloudSyncGuideView.getVisibility() == android.view.View.VISIBLE);
            shelf.cloudSyncGuideView.findViewById(com.example.novelaarmerge.R.id.novel_cloud_sync_close).performClick();
            org.junit.Assert.assertNull(shelf.cloudSyncGuideView.getParent());
        } finally {
            home.pause().stop().destroy();
        }
    }
}
