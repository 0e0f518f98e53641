/*
 * Watches scrolling of the catalog list inside a menu view. On each scroll it checks every visible
 * row against the catalog items. For each row equal to the marker string, it sends a show
 * notification with book and chapter ids to the configured ad provider. It then forwards the
 * scroll to the menu view with a target row. When scrolling stops with both lists at their end, it
 * either attaches a footer and requests the menu through the JS bridge, or removes an existing
 * footer, depending on whether the chapter directory has loaded.
 */
package com.lanmelor;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AbsListView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import java.util.List;

import org.json.JSONObject;

import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;

public class CatalogScrollListener implements AbsListView.OnScrollListener {
    public final int position;
    public final boolean reversed;
    public final int pageOffset;
    public final NADefaultMenuView menuView;

    public CatalogScrollListener(NADefaultMenuView menuView, int position, boolean reversed, int pageOffset) {
        this.menuView = menuView;
        this.position = position;
        this.reversed = reversed;
        this.pageOffset = pageOffset;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        try {
            // Any exception, such as a null catalog state, ends this loop early. It is caught
            // below, so the forwarding after the loop still runs.
            for (int i = 0; i < visibleItemCount; i++) {
                CatalogState catalogState = NADefaultMenuView.XxbHfŊXxbHfඨŊ(menuView);
                List<String> list = catalogState.items;
                // Rows at or past the end of the item list give null, which never matches the
                // marker.
                String item = (list != null && list.size() > i + firstVisibleItem) ? catalogState.items.get(i + firstVisibleItem) : null;
                if ("******".equals(item)) {
                    AdProvider adProvider = ConfigReader.getInstance(NADefaultMenuView.UfDjFŒUfDjF૭Œ(menuView)).adProvider;
                    if (adProvider != null) {
                        JSONObject jSONObject = new JSONObject();
                        String str = null;
                        String str2 = null;
                        try {
                            LiteReaderActivity liteReaderActivity = AdUtils.getLiteReaderActivity();
                            if (liteReaderActivity != null) {
                                BookInfo bookInfo = liteReaderActivity.rA2UWƌrA2UW৫ƌ();
                                if (bookInfo != null) {
                                    str = bookInfo.bookId;
                                }
                                // The catalog may be shown in reverse order, so map the row back to the chapter index
                                int chapterIndex = NADefaultMenuView.GUluŕGUluבŕ(menuView) ? i + firstVisibleItem : (NADefaultMenuView.PsqDvŗPsqDvఋŗ(menuView) - 1) - (i + firstVisibleItem);
                                CatalogItem chapter = AdUtils.getChapterDirectory().getChapter(chapterIndex);
                                if (chapter != null) {
                                    str2 = chapter.chapterId;
                                }
                                // Falls back to the book's default chapter id when the chapter is
                                // missing or its id is empty.
                                if (TextUtils.isEmpty(str2) && bookInfo != null) {
                                    str2 = bookInfo.defaultChapterId;
                                }
                                jSONObject.put("gid", str);
                                jSONObject.put("cid", str2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The event is sent even when the activity is missing or a step above
                        // threw; the JSON then holds only what was put before that point.
                        adProvider.dispatch("NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW", jSONObject);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The target passed on is position when reversed, and otherwise counted from the end: with
        // 50 rows and position 5, it is 50 - 5 - 1 = 44.
        if (absListView != null && this.position >= 0) {
            NADefaultMenuView.vp9Iĥvp9Iइĥ(this.menuView, absListView, firstVisibleItem, visibleItemCount, !this.reversed ? (totalItemCount - this.position) - 1 : this.position, this.pageOffset);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Acts only when scrolling goes idle (state 0) and both this list and the menu's list show
        // their last row.
        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && scrollState == 0 && NADefaultMenuView.dCbcLİdCbcLࠠİ(this.menuView).getLastVisiblePosition() == NADefaultMenuView.dCbcLİdCbcLࠠİ(this.menuView).getCount() - 1) {
            // Each guard below returns without touching the footer.
            if (ConfigReader.getInstance((Context) null).config == null) {
                return;
            }
            ChapterList chapterDirectory = AdUtils.getChapterDirectory();
            if (chapterDirectory == null) {
                return;
            }
            if (NADefaultMenuView.LWgIiŁLWgIiڳŁ(this.menuView)) {
                return;
            }
            LiteReaderActivity liteReaderActivity = AdUtils.getLiteReaderActivity();
            if (liteReaderActivity == null) {
                return;
            }
            BookInfo bookInfo = liteReaderActivity.rA2UWƌrA2UW৫ƌ();
            if (bookInfo == null) {
                return;
            }
            // An unloaded chapter directory, for a book that has a catalog, gets a footer and a
            // menu request.
            if (!chapterDirectory.loaded && bookInfo.hasCatalog) {
                if (NADefaultMenuView.LDCI2ŃLDCI2ۆŃ(this.menuView) == null) {
                    NADefaultMenuView.WDXX3ĘWDXX3ڴĘ(this.menuView, NADefaultMenuView.vBOYiŅvBOYiൟŅ(this.menuView));
                    NADefaultMenuView.dCbcLİdCbcLࠠİ(this.menuView).addFooterView(NADefaultMenuView.LDCI2ŃLDCI2ۆŃ(this.menuView));
                }
                // The footer is attached when first created, and again whenever the list has no
                // footers. A second pass over an attached footer therefore does not add it twice.
                if (NADefaultMenuView.dCbcLİdCbcLࠠİ(this.menuView).getFooterViewsCount() <= 0) {
                    NADefaultMenuView.dCbcLİdCbcLࠠİ(this.menuView).addFooterView(NADefaultMenuView.LDCI2ŃLDCI2ۆŃ(this.menuView));
                }
                BookInfo currentBook = ReaderDataManager.instance.currentBook;
                // A missing current book gives an empty URL, which skips the JS call.
                String menuUrl = currentBook != null ? currentBook.menuUrl : "";
                if (!TextUtils.isEmpty(menuUrl)) {
                    BridgeHost.getInstance().callJs("getMenu", menuUrl, null);
                }
                NADefaultMenuView.beTN1įbeTN1݁į(this.menuView, true);
                return;
            } else if (NADefaultMenuView.LDCI2ŃLDCI2ۆŃ(this.menuView) != null) {
                NADefaultMenuView.dCbcLİdCbcLࠠİ(this.menuView).removeFooterView(NADefaultMenuView.LDCI2ŃLDCI2ۆŃ(this.menuView));
                NADefaultMenuView.WDXX3ĘWDXX3ڴĘ(this.menuView, null);
                NADefaultMenuView.rOKavħrOKavತħ(this.menuView, false);
                return;
            }
        }
    }
}
