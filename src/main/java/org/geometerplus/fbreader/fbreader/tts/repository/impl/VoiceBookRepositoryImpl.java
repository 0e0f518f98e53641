package org.geometerplus.fbreader.fbreader.tts.repository.impl;

import android.content.Context;

import com.lanmelor.BookInfoResult;
import com.lanmelor.BookLookup;
import com.lanmelor.BookModel;
import com.lanmelor.ChapterCacheTask;
import com.lanmelor.LoadBookCatalogTask;
import com.lanmelor.LoadOnlineChapterTask;
import com.lanmelor.VoiceBookRepository;
import com.lanmelor.VoiceFetchCallback;
import com.lanmelor.VoiceLoadCallback;

import org.geometerplus.fbreader.book.Book;

import core.core.sdk.api.model.LoadType;

/** The voice book's data through the reader's own load queue: the catalogue task, then chapter tasks. */
public class VoiceBookRepositoryImpl implements VoiceBookRepository {
    public final Context context;

    public VoiceBookRepositoryImpl(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void loadBookVoices(String novelId, Book book, BookModel model, VoiceLoadCallback callback) {
        BookInfoResult result = BookLookup.getLoadResult(context);
        if (result == null || book == null) {
            callback.onEvent(1);
            return;
        }
        result.submit(1, novelId, LoadType.ONLINEIMMEDIATELY, new LoadBookCatalogTask(context,
                ChapterCacheTask.buildCacheName(novelId, book.getReadType(), 3, true), book, model, callback), false);
    }

    @Override
    public void loadVoice(int chapterIndex, BookModel model, Book book, VoiceFetchCallback callback) {
        BookInfoResult result = BookLookup.getLoadResult(context);
        if (result == null || book == null) {
            callback.onEvent(1, chapterIndex);
            return;
        }
        result.submit(1, book.getNovelId(), LoadType.ONLINEIMMEDIATELY, new LoadOnlineChapterTask(context,
                ChapterCacheTask.buildChapterFileName(book.getNovelId(), chapterIndex, book.getReadType(), 3),
                book, chapterIndex, 2, model, callback), false);
    }
}
