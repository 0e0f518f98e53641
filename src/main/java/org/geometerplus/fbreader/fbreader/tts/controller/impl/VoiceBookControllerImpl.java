/*
 * Serves a voice playback API for one book, keeping the `Book` set by `openBook` and a lazily
 * built `BookModel` in `voiceBook` as shared state. `loadItem` first reuses a `PlayResult` cached
 * in `ReaderApp`. Otherwise, while `dataLoaded` is false, it builds the model and asks the
 * repository to load the book's voices; after that it fetches single chapters through
 * `fetchVoice`. The lookup methods read `voiceBook` and fall back to defaults when it is null, and
 * `clearCache` clears it so the next `loadItem` reloads everything. `setLabel` stores the playback
 * position in the book and reports it, and `reset` advances the reader by one voice page.
 */
package org.geometerplus.fbreader.fbreader.tts.controller.impl;

import com.lanmelor.ActionMap;

import novel.sdk.core.config.ConfigReader;

import novel.reader.data.model.BookInfo;

import com.lanmelor.ChapterList;

import com.lanmelor.MathUtils;

import com.lanmelor.AdUtils;

import android.content.Context;
import android.text.TextUtils;

import com.lanmelor.ActionHandler;
import com.lanmelor.AdProvider;
import com.lanmelor.BookModel;
import com.lanmelor.CatalogItem;
import com.lanmelor.ChapterContent;
import com.lanmelor.ChapterEntry;
import com.lanmelor.HostBridge;
import com.lanmelor.PageKey;
import com.lanmelor.PlayItem;
import com.lanmelor.PlayResult;
import com.lanmelor.PlayState;
import com.lanmelor.ReaderApi;
import com.lanmelor.ReaderApp;
import com.lanmelor.ReaderRefreshTask2;
import com.lanmelor.ResourceSpec;
import com.lanmelor.ShiftPageViewController;
import com.lanmelor.VoiceBookRepository;
import com.lanmelor.VoiceCallback;
import com.lanmelor.VoiceFetchCallback;
import com.lanmelor.VoiceListener;
import com.lanmelor.VoiceLoadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.tts.repository.impl.VoiceBookRepositoryImpl;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.lite.core.ItemStatus;

import reader.controller.ReaderController;
import com.lanmelor.ReaderHolder;
import reader.core.view.platform.android.library.AndroidLibraryHost;
import engine.text.page.model.state.ChapterLoadState;

public class VoiceBookControllerImpl implements ReaderApi {
    public Context context;
    public Book book;
    public VoiceBookRepository repository;
    /**
     * While false, `loadItem` starts a full book load rather than a per-chapter fetch;
     * `clearCache` puts it back to false.
     */
    public boolean dataLoaded = false;
    /**
     * Stays null until `loadItem` builds it from the opened book, and `clearCache` nulls it again.
     */
    public BookModel voiceBook;
    public VoiceListener voiceListener;
    public VoiceBookControllerImpl(Context context) {
        this.context = context;
        repository = new VoiceBookRepositoryImpl(this.context);
    }

    /**
     * Returns the catalog item's `chapterId`, or, when that is empty, the "cid" value parsed from
     * its `extraInfo` JSON. For example, an empty id with extraInfo {"cid":"42"} yields "42". It
     * returns null when there is no model, directory or item at that index.
     */
    public String getCid(int chapterIndex) {
        if (voiceBook != null) {
            ChapterList chapterDirectory = voiceBook.bookDirectory;
            if (chapterDirectory != null) {
                CatalogItem catalogItem = chapterDirectory.getChapter(chapterIndex);
                if (catalogItem != null) {
                    String chapterId = catalogItem.chapterId;
                    if (TextUtils.isEmpty(chapterId)) {
                        String extraInfo = catalogItem.extraInfo;
                        if (!TextUtils.isEmpty(extraInfo)) {
                            try {
                                JSONObject jsonObject = new JSONObject(extraInfo);
                                // `optString` yields an empty string when the key is missing, so a
                                // caller can get "" rather than null here.
                                chapterId = jsonObject.optString("cid");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    return chapterId;
                }
            }
        }
        return null;
    }

    /**
     * 加载音频
     */

    @Override
    public synchronized void loadItem(int chapIndex, String offset, VoiceCallback callback) {
        // Without a repository or callback there is nowhere to load from or report to, so the
        // request is dropped silently.
        if (repository == null || callback == null)
            return;
        // A cached result skips all loading: its key and state are filled for this offset and the
        // callback fires at once.
        if (ReaderApp.getInstance().getPlayResult(chapIndex) != null) {
            fillPlayResult(chapIndex, offset, ReaderApp.getInstance().getPlayResult(chapIndex));
            callback.onResult(chapIndex);
        } else {
            if (!dataLoaded) {
                if (book != null) {
                    String novelId = book.getNovelId();
                    // The model is recreated on every load attempt made before `dataLoaded` is
                    // set, replacing any earlier instance.
                    voiceBook = new BookModel(novelId, "zh", book.getReadType());
                    repository.loadBookVoices(book.getNovelId(), book, voiceBook, new VoiceLoadCallback(this, chapIndex, offset, callback));
                }
            } else {
                fetchVoice(chapIndex, offset, callback);
            }
        }
    }

    /**
     * Finds the page for `chapIndex` and `offset`, steps past it when it is the last page or lies
     * beyond the content items, then copies the key of the first play item whose info id equals
     * that page's id. Only map keys 0 through size-1 are looked up. When nothing matches, the
     * state keeps its default key.
     */
    public final void fillPlayResult(int chapIndex, String offset, PlayResult result) {
        Map<Integer, PlayItem> map = result.items;
        BookModel model = voiceBook;
        PageKey page = null;
        if (model != null) {
            page = model.findPosition(chapIndex, offset);
        }
        PlayState state = new PlayState();
        if (model != null) {
            float progress = model.getProgress(chapIndex, offset);
        }
        if (page != null) {
            ChapterContent content = page.content;
            if (content != null) {
                List items = content.contentItems;
                if (items != null && (page.chapterIndex >= items.size() || page.isLastPage())) {
                    page.moveNext();
                }
            }
        }
        if (!(map == null || page == null)) {
            int size = map.size();
            for (int i = 0; i < size; i++) {
                PlayItem info = map.get(i);
                if (!(info == null || page.getId() != info.info.getId())) {
                    int offset1 = info.info.offset;
                    state.key = info.key;
                    break;
                }
            }
        }
        // The key is written both directly and inside the new state, so callers reading either see
        // the same value.
        result.key = state.key;
        result.state = state;
    }

    public final void fetchVoice(int chapIndex, String offset, VoiceCallback callback) {
        if (callback != null && voiceBook != null && repository != null) {
            // A negative chapter is answered at once with a zero result and never reaches the
            // repository.
            if (chapIndex < 0) {
                callback.onResult(0, chapIndex);
                return;
            }

            repository.loadVoice(chapIndex, voiceBook, book, new VoiceFetchCallback(this,chapIndex,offset,callback));
        }
    }

    @Override
    public void clearCache() {
        voiceBook = null;
        dataLoaded = false;
    }


    @Override
    public String getTitleAt(int chapIndex, PageKey page) {
        // Without a loaded model the title falls back to a position formatted from zeros.
        if (voiceBook != null) {
            return voiceBook.getPositionString(chapIndex, page);
        }
        return BookModel.formatPosition(0, 0, 0);
    }

    @Override
    public String getLabel(int chapIndex) {
        if (voiceBook != null) {
            return voiceBook.getChapterTitle(chapIndex);
        }
        return null;
    }


    @Override
    public ResourceSpec getPageAt(int chapIndex) {
        ResourceSpec spec = null;
        if (voiceBook != null) {
            spec = voiceBook.getChapter(chapIndex);
            ChapterLoadState status = voiceBook.getStyleAt(chapIndex);
            // Statuses other than the two ordinals below leave `spec.status` as the model produced
            // it.
            if (spec != null) {
                // ChapterLoadState ordinals 6 and 7 map to the not-logged-in and not-paid states
                switch (status.ordinal()) {
                    case 6:
                        spec.status = ItemStatus.STATUS_NOT_LOGIN;
                        break;
                    case 7:
                        spec.status = ItemStatus.STATUS_NOT_PAY;
                        break;
                }
            }
        }
        return spec;
    }


    @Override
    public List<ChapterEntry> getChapters() {
        // The list is never null: it is empty until a model with a non-empty directory exists, and
        // null catalog items are skipped.
        List<ChapterEntry> list = new ArrayList<>();
        if (voiceBook != null) {
            ChapterList chapterDirectory = voiceBook.bookDirectory;
            if (chapterDirectory != null) {
                List<CatalogItem> catalogItems = chapterDirectory.chapterList;
                if (catalogItems != null && catalogItems.size() > 0) {
                    for (CatalogItem item : catalogItems) {
                        ChapterEntry entry = convertEntries(item);
                        if (entry != null) {
                            // Timestamp, encryption flag and page type are copied here because
                            // `convertEntries` only sets id, name, extra info and tag.
                            entry.setTimestamp(item.getTimestamp());
                            entry.encrypt = item.getEncrypt();
                            entry.pageType = item.pageType;
                            list.add(entry);
                        }
                    }
                }
            }
        }
        return list;
    }


    private ChapterEntry convertEntries(CatalogItem item) {
        if (item == null) {
            return null;
        }
        ChapterEntry entry = new ChapterEntry(item.chapterId, item.chapterName, item.extraInfo);
        entry.label = item.tag;
        return entry;
    }

    @Override
    public PageKey getCurrent() {
        // Both page lookups go through the current reader host and return null when no reader is
        // attached.
        ReaderController readerHost = AdUtils.getReaderHost();
        if (readerHost == null) {
            return null;
        }
        return readerHost.getPageInfo();
    }

    @Override
    public PageKey getNext() {
        ReaderController readerHost = AdUtils.getReaderHost();
        if (readerHost == null) {
            return null;
        }
        return readerHost.getNextPageInfo();
    }


    @Override
    public void openBook(Book book) {
        this.book = book;
    }

    @Override
    public void reset() {
        // In shift-page mode the refresh runs as a task on the reader's UI thread. Otherwise the
        // registered "nextPageVoice" action is invoked with no arguments, and nothing happens when
        // it is not registered.
        if (ShiftPageViewController.isEnabled())
        {
            AndroidLibraryHost host = (AndroidLibraryHost) ZLibrary.Instance();
            if (host != null)
            {
                FBReader reader = host.getReader();
                if (reader != null)
                {
                    reader.runOnUiThread(new ReaderRefreshTask2(this, reader));
                }
            }
        }
        else
        {
            ActionMap readerHost = ReaderHolder.instance;
            if (readerHost == null) {
                return;
            }
            Object[] args = new Object[0];
            ActionHandler handler = readerHost.actions.get("nextPageVoice");
            if (handler != null) {
                handler.invoke(args);
            }
        }
    }


    @Override
    public void setLabel(int chapIndex,String offset){
        if (voiceBook != null) {
            ChapterList chapterDirectory = voiceBook.bookDirectory;
            if (chapterDirectory == null)
                return;
            // Indices outside the directory are ignored, so no position is recorded for them.
            if (chapIndex < 0 || chapIndex >= chapterDirectory.chapterList.size())
                return;
            float progress = voiceBook.getProgress(chapIndex, offset);
            CatalogItem catalogItem = chapterDirectory.getChapter(chapIndex);
            int encrypt = 0;
            String chapterName = null;
            if (catalogItem != null) {
                chapterName = catalogItem.chapterName;
                encrypt = catalogItem.getEncrypt();
            }

            // Relies on `openBook` having set `book`; the position is written both into a fresh
            // `BookInfo` and into the book itself.
            BookInfo info = book.createBookInfo();
            info.chapterIndex = chapIndex;
            info.offset = offset;
            info.progress = progress;
            info.chapterName = chapterName;
            info.encrypt = encrypt;

            // The percent and cid come from `MathUtils` using the chapter index, independently of
            // `getCid` above.
            info.percent = MathUtils.computeProgress(progress, chapIndex);
            info.cid = MathUtils.getCidAt(info.chapterIndex);

            book.setChapterIndex(chapIndex);
            book.setChapterOffset(offset);

            ConfigReader reader = ConfigReader.getInstance(context);
            AdProvider adProvider = reader.adProvider;

            // Reporting only happens when the config supplies an ad provider.
            if (adProvider != null) {
                adProvider.report(info);
                // The same info is reported a second time with its id prefixed by "-", so an id of
                // "7" is sent again as "-7".
                info.id = "-"+info.id;
                adProvider.report(info);
            }
        }
    }


}
