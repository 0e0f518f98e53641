package com.baidu.searchbox.story.piratedwebsite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanmelor.AppContext;
import com.lanmelor.NovelBridgeHandler;
import com.lanmelor.NovelPiratedDismissListener;
import com.lanmelor.PiratedDialogCallback;
import com.lanmelor.PiratedDialogClickListener;
import com.lanmelor.PiratedDialogClickListener4;
import com.lanmelor.ReaderClosePopupListener;

import novel.novel.sdk.business.common.LocalBookStore;
import novel.reader.data.model.BookInfo;

/**
 * Asks whether a book read on a partner site goes on the shelf. The intent carries gid,
 * book_name, cid, need_toast ("1": confirm with a toast), dec_type and is_hijack; the page that
 * asked hears the outcome through the pending dialog callback.
 */
public class NovelPiratedDialogActivity extends Activity {
    public BookInfo bookInfo;
    public String needToast;
    public String chapterId;
    public boolean hijack;
    public long gid;
    public AlertDialog dialog;

    public static BookInfo getBookInfo(NovelPiratedDialogActivity activity) {
        return activity.bookInfo;
    }

    public static String getNeedToast(NovelPiratedDialogActivity activity) {
        return activity.needToast == null ? "" : activity.needToast;
    }

    public static boolean isHijack(NovelPiratedDialogActivity activity) {
        return activity.hijack;
    }

    public static long getGid(NovelPiratedDialogActivity activity) {
        return activity.gid;
    }

    public static String getChapterId(NovelPiratedDialogActivity activity) {
        return activity.chapterId == null ? "" : activity.chapterId;
    }

    /** Puts the book on the shelf, tells the page and closes. */
    public static void addToBookshelf(NovelPiratedDialogActivity activity, BookInfo book) {
        LocalBookStore.getInstance(AppContext.getInstance()).saveLocalBook(book);
        activity.answerPage();
        activity.closeDialog();
    }

    /** Closes without shelving; the page still hears that the dialog is gone. */
    public static void closeWithoutAdding(NovelPiratedDialogActivity activity, BookInfo book) {
        activity.answerPage();
        activity.closeDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Object gidExtra = intent.getExtras() == null ? null : intent.getExtras().get("gid");
        gid = gidExtra instanceof Long ? (Long) gidExtra : parseGid(gidExtra);
        needToast = intent.getStringExtra("need_toast");
        chapterId = intent.getStringExtra("cid");
        hijack = intent.getBooleanExtra("is_hijack", true);
        String name = intent.getStringExtra("book_name");
        bookInfo = new BookInfo();
        bookInfo.gid = String.valueOf(gid);
        bookInfo.bookId = bookInfo.gid;
        bookInfo.name = name;
        bookInfo.cid = chapterId;
        bookInfo.isHijack = hijack;

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        addButton(buttons, "加入书架", new PiratedDialogClickListener4(this));
        addButton(buttons, "继续阅读", new PiratedDialogClickListener(this));
        addButton(buttons, "不了，谢谢", new ReaderClosePopupListener(this, bookInfo));
        dialog = new AlertDialog.Builder(this)
                .setTitle(TextUtils.isEmpty(name) ? "加入书架" : name)
                .setMessage("喜欢这本书就加入书架吧")
                .setView(buttons)
                .create();
        dialog.setOnDismissListener(new NovelPiratedDismissListener(this));
        dialog.show();
    }

    public void addButton(LinearLayout parent, String text, android.view.View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
    }

    public static long parseGid(Object value) {
        try {
            return value == null ? -1L : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    public void answerPage() {
        PiratedDialogCallback callback = NovelBridgeHandler.pendingDialogCallback;
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /** Dismissing the dialog finishes the activity as well. */
    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (!isFinishing()) {
            finish();
        }
    }
}
