package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import novel.reader.data.model.BookInfo;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * Shelf, voice-player and danmu helpers of the reader pages.
 */
public class VoiceEvents {
    public static volatile boolean enabled;
    public static final Map<String, HudongCache> cacheByKey = new ConcurrentHashMap<>();
    public static final List<VoiceEventEntry> entries = new ArrayList<>();
    public static Popup currentEntity;

    /**
     * True when the book is on the shelf.
     */
    public static boolean isBookAvailable(BookInfo book) {
        if (book == null) {
            return false;
        }
        long gid = parseIdToLong(book.id != null ? book.id : book.bookId != null ? book.bookId : book.gid);
        return gid > 0 && BookDatabase.getInstance().getBookById(gid, true) != null;
    }

    /**
     * Puts the book on the shelf with the given book type, unless it is there already.
     */
    public static void saveBookRecord(BookInfo book, int bookType) {
        if (book == null) {
            return;
        }
        long gid = parseIdToLong(book.id != null ? book.id : book.bookId != null ? book.bookId : book.gid);
        if (gid <= 0) {
            return;
        }
        BookEntry entry = new BookEntry();
        entry.gid = gid;
        entry.groupId = gid;
        entry.name = book.name != null ? book.name : book.filename;
        entry.novelName = entry.name;
        entry.author = book.author;
        entry.coverUrl = book.coverUrl;
        entry.bookType = bookType;
        entry.type = bookType;
        BookDatabase.getInstance().insertIfAbsent(entry);
    }

    public static void showAddedToShelfToast(boolean canGoToShelf) {
        ToastHelper.makeText(NovelRuntime.getAppContext(), "已成功加入书架").show(canGoToShelf);
    }

    public static long parseIdToLong(String id) {
        return NovelUtility.parseLongOrDefault(id);
    }

    /**
     * The voice player may not open while it is switched off; true then.
     */
    public static boolean checkDisabled() {
        return !enabled;
    }

    public static VoiceEventEntry getFirstEntry() {
        synchronized (entries) {
            return entries.isEmpty() ? null : entries.get(0);
        }
    }

    public static void startVoicePlayerWithBundle(int requestCode, Bundle bundle) {
        Context context = NovelRuntime.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NovelVoicePlayerActivity.class);
        intent.putExtra("type", requestCode); // the player's message type (1000 to 1003: its dialogs and pay panel)
        if (bundle != null) {
            intent.putExtra("bundle", bundle); // the dialogs read it whole, the player its "book_info"
            intent.putExtras(bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A box blur of the bitmap with the given radius; the input is reused when allowed.
     */
    public static Bitmap fastBlur(Bitmap source, int radius, boolean reuse) {
        if (source == null || radius < 1) {
            return source;
        }
        Bitmap bitmap = reuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        blurPass(pix, out, w, h, radius, true);
        blurPass(out, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /** Brings up the voice player with its current book. */
    public static void startVoicePlayer() {
        startVoicePlayerWithBundle(0, null);
    }

    /** Opens the voice player on the book (autoPlay: it starts reading at once). */
    public static void playBook(BookInfo book, boolean autoPlay) {
        if (book == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("book_info", book);
        bundle.putBoolean("auto_play", autoPlay);
        startVoicePlayerWithBundle(0, bundle);
    }

    /** Whether reading aloud is forbidden for the book (its TTS permission says so). */
    public static boolean isAvailable(String bookId) {
        TtsPermission permission = AdNavigator.getBookData(bookId);
        return permission != null && permission.isTtsForbidden();
    }

    /** Tells the user the book can't be read aloud; listener hears the notice shown and gone. */
    public static void showTtsForbidDialogForId(String bookId, BaseConfig listener) {
        if (listener != null) {
            listener.onDialogShown();
        }
        ToastHelper.makeText(NovelRuntime.getAppContext(), "该书暂不支持语音朗读").show(false);
        if (listener != null) {
            listener.onDialogDismissed();
        }
    }
}
