package com.baidu.searchbox.discovery.novel;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanmelor.BookEntry;
import com.lanmelor.BottomButton;
import com.lanmelor.BottomButtonInfo;
import app.novel.book.NovelBookInfo;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.NovelUtility;

import novel.sdk.core.business.data.BookShelfSync;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail page of a book (page type 1): the front end's page with a native bottom bar of
 * up to three buttons the page configures (add to shelf, rules, read).
 */
public class DiscoveryNovelDetailActivity extends DiscoveryNovelSecondActivity {
    public LinearLayout bottomBar;
    public ListView chapterListView;
    public BottomButtonInfo bottomButtonInfo;
    public NovelBookInfo bookInfo;
    public Object cacheInfo;

    public static ListView getChapterListView(DiscoveryNovelDetailActivity activity) {
        return activity.chapterListView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewGroup) browserContainer.getParent()).removeView(browserContainer);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(browserContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        chapterListView = new ListView(this);
        chapterListView.setVisibility(View.GONE);
        root.addView(chapterListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bottomBar = new LinearLayout(this);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setVisibility(View.GONE);
        root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public BottomButtonInfo getBottomButtonInfo() {
        return bottomButtonInfo;
    }

    /**
     * Replaces the bar with the buttons of info; null hides it.
     */
    public void showBottomButtons(BottomButtonInfo info) {
        bottomButtonInfo = info;
        refreshBottomButtons(info);
    }

    public void refreshBottomButtons(BottomButtonInfo info) {
        if (bottomBar == null) {
            return;
        }
        bottomBar.removeAllViews();
        if (info == null) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        addButton(info.shelfButton, v -> addToShelf(info.shelfButton));
        addButton(info.ruleButton, v -> new AlertDialog.Builder(this).setMessage(info.ruleButton.ruleDoc)
                .setPositiveButton(android.R.string.ok, null).show());
        addButton(info.readButton, v -> read(info.readButton));
        bottomBar.setVisibility(bottomBar.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void addButton(BottomButton button, View.OnClickListener listener) {
        if (button == null || TextUtils.isEmpty(button.content)) {
            return;
        }
        Button view = new Button(this);
        view.setText(button.inShelf ? "已在书架" : button.content);
        view.setEnabled(!button.inShelf);
        view.setOnClickListener(listener);
        bottomBar.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void addToShelf(BottomButton button) {
        BookEntry book = new BookEntry();
        book.gid = NovelUtility.parseLongOrDefault(button.gid);
        book.name = button.bookName;
        book.bookAuthor = button.author;
        book.cover = button.coverImage;
        book.lastChapter = button.lastChapterName;
        BookShelfSync.getInstance(this).addToShelf(book, true);
        button.inShelf = true;
        refreshBottomButtons(bottomButtonInfo);
    }

    public void read(BottomButton button) {
        if (!TextUtils.isEmpty(button.scheme) && NovelCommonUtils.openInsideScheme(this, Uri.parse(button.scheme))) {
            return;
        }
        JSONObject book = new JSONObject();
        try {
            book.put("gid", button.gid);
            book.put("name", button.bookName);
            book.put("author", button.author);
            book.put("image", button.coverImage);
            book.put("cid", button.cid);
            book.put("free", String.valueOf(button.free));
            book.put("slog", button.slog);
        } catch (JSONException ignored) {
            // plain values always fit
        }
        new NovelInterfaceProxySubject(this).openReader(book.toString());
    }

    /**
     * The book's shelf or read state changed elsewhere; refresh reloads the page.
     */
    public void updateItem(NovelBookInfo book, boolean refresh) {
        bookInfo = book;
        if (refresh) {
            refreshBookInfo();
        }
    }

    public void refreshBookInfo() {
        if (browserContainer != null) {
            browserContainer.reload();
        }
    }

    public void showCacheInfo(Object cache) {
        cacheInfo = cache;
    }
}
