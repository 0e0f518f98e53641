/*
 * A book record that adds download, catalogue and display fields to the reader's BookInfo, with a
 * string form written by toJson and merged back by fromJson. The constructors turn the caller's
 * bookType into the reader's type field and pass the source string to parseSource. parseSource
 * fills either catalog and catalogId or sourceType and sourceKey. The longer constructors build on
 * that core setup and then assign their extra fields. The private type() mapping used by fromJson
 * differs from the constructors' mapping, so the same bookType can yield a different type
 * depending on the path.
 */
package app.novel.book;

import android.text.TextUtils;
import android.util.Log;

import com.lanmelor.AppContext;
import com.lanmelor.NovelUtility;
import com.lanmelor.StringUtils3;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.data.model.BookInfo;

/**
 * Novel book info bean.
 */
public class NovelBookInfo extends BookInfo implements Serializable {
    public static final boolean DEBUG = AppContext.listView;

    private static final String TAG = "NovelBookInfo";

    public String filePath;
    public long downloadTime;
    public long downloadId;
    public int bookType;
    public String author;
    public String chapterUrl;
    public String directoryId;
    public String chapterCacheId;
    public String coverImageUrl;
    public String lastChapter;
    public long lastUpdateTime;
    public String downloadInfo;
    public String cardInfo;

    /**
     * The subclass fields are copied only when other is itself a NovelBookInfo. A plain BookInfo
     * gives an object whose added fields stay null or 0. The instanceof test is false for null,
     * but super(other) has already run with it.
     */
    public NovelBookInfo(BookInfo other) {
        super(other);
        if (other != null && other instanceof NovelBookInfo) {
            NovelBookInfo ob = (NovelBookInfo) other;
            filePath = ob.filePath;
            downloadTime = ob.downloadTime;
            downloadId = ob.downloadId;
            bookType = ob.bookType;
            author = ob.author;
            chapterUrl = ob.chapterUrl;
            directoryId = ob.directoryId;
            chapterCacheId = ob.chapterCacheId;
            coverImageUrl = ob.coverImageUrl;
            lastChapter = ob.lastChapter;
            lastUpdateTime = ob.lastUpdateTime;
            downloadInfo = ob.downloadInfo;
            cardInfo = ob.cardInfo;
        }
    }

    /**
     * The five-argument constructor sets type, channel, bookType and the source fields first. The
     * catalog fields are then assigned over that result.
     */
    public NovelBookInfo(String name, String url, int bookType, String source, String channel,
                         String directoryId, String chapterCacheId, String chapterUrl, String author,
                         String coverImageUrl, String lastChapter, long lastUpdateTime) {
        this(name, url, bookType, source, channel);
        this.directoryId = directoryId;
        this.chapterCacheId = chapterCacheId;
        this.chapterUrl = chapterUrl;

        this.author = author;
        this.coverImageUrl = coverImageUrl;
        this.lastChapter = lastChapter;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Makes a downloaded-file record with the core five-argument setup plus file and download
     * data; the catalogue and display fields stay null.
     */
    public NovelBookInfo(String name, String url, int bookType, String source, String channel, String filePath, long downloadTime, long downloadId) {
        this(name, url, bookType, source, channel);
        this.filePath = filePath;
        this.downloadTime = downloadTime;
        this.downloadId = downloadId;
    }

    /**
     * type mapping: 3 gives 3, 0 gives 0, and 4 or 5 give 4. Every other value gives 1, so 7
     * gives 1 here but 2 from type().
     */
    public NovelBookInfo(String name, String url, int bookType, String source, String channel) {
        super(name, url, -1, -1, null, 0.0f, null, null);
        // Derives type from bookType.
        int type = 3;
        // Trace: bookType 3 keeps 3, and 0 gives 0. bookType 5 is set to 4 and stays 4 because 5
        // is listed. bookType 2 passes through 4 and ends as 1.
        if (bookType != 3) {
            if (bookType == 0) {
                type = 0;
            } else {
                type = 4;
                if (bookType != 4 && bookType != 5) {
                    type = 1;
                }
            }
        }
        parseSource(source);
        this.type = type; // the reader book type (BookInfo.type: 0 local file, 1 online, 3 mixed, 4 local txt)
        this.channel = channel;
        this.bookType = bookType;
    }

    /**
     * Accepts two formats. A source of "rps:" plus exactly two underscore parts, e.g.
     * "rps:12_abc", sets catalog 12 and catalogId "abc". Otherwise three all-integer underscore
     * parts, or else four colon parts, set sourceType and sourceKey. Any input that matches none
     * of these leaves every field unchanged.
     */
    public void parseSource(String source) {
        if (!TextUtils.isEmpty(source)) {
            if (source.startsWith("rps:")) {
                if (!TextUtils.isEmpty(source) && source.startsWith("rps:")) {
                    // String.split drops trailing empty strings, so "rps:12_" gives one part and
                    // is rejected by the length check.
                    String[] sources = source.substring("rps:".length()).split("_");
                    if (sources != null && sources.length == 2) {
                        int bookId = -1;
                        String chapterId = null;
                        try {
                            // A non-numeric or out-of-int-range id throws before chapterId is set,
                            // so both stay at their rejected values and nothing is assigned.
                            bookId = Integer.valueOf(sources[0]);
                            chapterId = sources[1];
                        } catch (NumberFormatException e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }

                        // Zero is accepted as an id; "rps:-5_x" parses but is rejected as
                        // negative.
                        if (bookId >= 0 && !TextUtils.isEmpty(chapterId)) {
                            catalog = bookId;
                            catalogId = chapterId;
                        }
                    }
                }
            } else {
                String sources[] = source.split("_");
                if (sources != null && sources.length == 3) {
                    try {
                        // The parsed values are discarded; these calls only check that each part
                        // is an int. Example: "1_2_3" sets sourceType 1 and keeps the whole string
                        // as sourceKey, and the return skips the colon format.
                        Integer.parseInt(sources[0]);
                        Integer.parseInt(sources[1]);
                        Integer.parseInt(sources[2]);
                        sourceType = 1;
                        sourceKey = source;
                        return;
                    } catch (NumberFormatException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
                // Reached when the underscore form has the wrong count or a non-integer part.
                // "a:b:c:" splits into three parts because the trailing empty string is dropped,
                // so it is rejected.
                sources = source.split(":");
                if (sources != null && sources.length == 4) {
                    try {
                        // The parsed number is not kept; for "x:y:42:z" sourceKey becomes the text
                        // "42" and sourceType becomes 0.
                        NovelUtility.parseLongOrDefault(sources[2]);
                        sourceType = 0;
                        sourceKey = sources[2];
                    } catch (NumberFormatException e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // directoryId is printed under the label mDirectoryUrl. cardInfo and the closing bracket
        // are passed to StringUtils3.appendAndBuild rather than appended here.
        return StringUtils3.appendAndBuild(new StringBuilder().append(super.toString()).append(" NovelBookInfo [mFilePath=")
                .append(filePath).append(", mDownloadTime=").append(downloadTime).append(", mDownloadId=")
                .append(downloadId).append(", mBookType=").append(bookType).append(", mAuthor=").append(author)
                .append(", mChapterUrl=").append(chapterUrl).append(", mDirectoryUrl=").append(directoryId)
                .append(", mChapterCacheId=").append(chapterCacheId).append(", mCoverImageUrl=").append(coverImageUrl)
                .append(", mLastChapter=").append(lastChapter).append(", mLastUpdateTime=").append(lastUpdateTime)
                .append(", mDownloadInfo=").append(downloadInfo).append(", mCardInfo="), cardInfo, "]");
    }

    public NovelBookInfo(String name, String url, int bookType, String extra, String source, String channel,
                         String directoryId, String chapterCacheId, String chapterUrl,
                         String author, String coverImageUrl, String lastChapter, long lastUpdateTime) {
        // Repeats the bookType-to-type mapping instead of chaining, because it needs the base
        // constructor that takes extra, and Java allows only one this() or super() call per
        // constructor.
        super(name, url, -1, extra, -1, null, 0.0f, null, null);
        // Derives type from bookType.
        int type = 3;
        if (bookType != 3) {
            if (bookType == 0) {
                type = 0;
            } else {
                type = 4;
                if (bookType != 4 && bookType != 5) {
                    type = 1;
                }
            }
        }

        // parseSource runs after the base constructor and before channel, type and bookType are
        // assigned, the same order as the five-argument constructor.
        parseSource(source);
        this.type = type;
        this.channel = channel;
        this.bookType = bookType;
        this.directoryId = directoryId;
        this.chapterCacheId = chapterCacheId;
        this.chapterUrl = chapterUrl;
        this.author = author;
        this.coverImageUrl = coverImageUrl;
        this.lastChapter = lastChapter;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * book_type is always written. Strings are written only when non-empty. Numbers are written
     * only when >= 0, so their default of 0 is still written. type, channel and source are not
     * stored. Returns null if encoding fails.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // book_type is the one key fromJson needs to rebuild type, which is never written.
            json.put("book_type", bookType);

            if (!TextUtils.isEmpty(filePath)) {
                json.put("file_path", filePath);
            }

            if (downloadId >= 0) {
                json.put("download_id", downloadId);
            }

            if (downloadTime >= 0) {
                json.put("download_time", downloadTime);
            }

            if (!TextUtils.isEmpty(chapterUrl)) {
                json.put("chapter_url", chapterUrl);
            }

            if (!TextUtils.isEmpty(chapterCacheId)) {
                json.put("chapter_cache_id", chapterCacheId);
            }

            if (!TextUtils.isEmpty(directoryId)) {
                json.put("directory_id", directoryId);
            }

            if (!TextUtils.isEmpty(author)) {
                json.put("author", author);
            }

            if (!TextUtils.isEmpty(coverImageUrl)) {
                json.put("cover_image_url", coverImageUrl);
            }

            if (!TextUtils.isEmpty(lastChapter)) {
                json.put("last_chapter", lastChapter);
            }

            if (!TextUtils.isEmpty(downloadInfo)) {
                json.put("download_info", downloadInfo);
            }

            if (!TextUtils.isEmpty(cardInfo)) {
                json.put("card_info", cardInfo);
            }

            if (lastUpdateTime >= 0) {
                json.put("last_update_time", lastUpdateTime);
            }
            return json.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "json encode failed!", e);
            }
        }
        return null;
    }

    /**
     * Merges into the current object rather than resetting it: keys that are missing leave fields
     * unchanged, and a null or empty string changes nothing. A wrong-typed value, such as "abc"
     * for download_id, throws JSONException and stops at that key. Fields read before it keep
     * their new values and later ones keep their old values. Example: {"book_type":7} sets
     * bookType 7 and type 2.
     */
    public void fromJson(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                if (json.has("book_type")) {
                    bookType = json.getInt("book_type");
                    // type is not serialized, so it is rebuilt here from bookType.
                    type = type(bookType);
                }

                if (json.has("author")) {
                    author = json.getString("author");
                }

                if (json.has("chapter_cache_id")) {
                    chapterCacheId = json.getString("chapter_cache_id");
                }

                if (json.has("chapter_url")) {
                    chapterUrl = json.getString("chapter_url");
                }

                if (json.has("cover_image_url")) {
                    coverImageUrl = json.getString("cover_image_url");
                }

                if (json.has("directory_id")) {
                    directoryId = json.getString("directory_id");
                }

                if (json.has("download_id")) {
                    downloadId = json.getLong("download_id");
                }

                if (json.has("download_time")) {
                    downloadTime = json.getLong("download_time");
                }

                if (json.has("file_path")) {
                    filePath = json.getString("file_path");
                }

                if (json.has("last_chapter")) {
                    lastChapter = json.getString("last_chapter");
                }

                if (json.has("last_update_time")) {
                    lastUpdateTime = json.getLong("last_update_time");
                }
                if (json.has("download_info")) {
                    downloadInfo = json.getString("download_info");
                }
                if (json.has("card_info")) {
                    cardInfo = json.getString("card_info");
                }


            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d(TAG, "decode json string failed!", e);
                }
            }
        }
    }

    /**
     * Unlike the constructors, 1 and 2 both give 1 and every value outside 0 to 5 gives 2. For
     * example, -1 gives 2 here but 1 at construction.
     */
    private int type(int bType) {
        switch (bType) {
            case 0:
                return 0;
            case 1:
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
            case 5:
                return 4;
            default:
                return 2;
        }
    }
}
