package novel.reader.data.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A book as the reader opens it: its identity, the reading position and the data of a pirated
 * (transcoded web) book. The host passes it to the reader in an intent, as a Serializable or as
 * JSON text. Callers name several values differently; each name is kept as its own field.
 */
public class BookInfo implements Serializable {
    public String id;
    public String bookId;
    public String gid;
    public String name;
    public String bookName;
    public String displayName;
    public String filename;
    public String author;
    public String coverUrl;
    public String category;
    public int type;
    public int bookType;
    public int status;
    public int mode;
    public int priority;
    public String free;
    public String freeFlag;
    public String payFlag;
    public boolean vip;
    public String uid;
    public String txtId;
    public String path;
    public String filePath;
    public String key;
    public String bookKey;
    public String pageKey;
    public String sourceId;
    public String bookSource;
    public String cpSrc;
    public String subtitle;
    public String alias;
    public String appList;
    public String lum;

    // reading position
    public String chapterId;
    public String cid;
    public String defaultChapterId;
    public String fallbackCid;
    public String chapterName;
    public String currentChapter;
    public String chapterTitle;
    public int chapterIndex = -1;
    public String chapterOffset;
    public String offset;
    public int oldChapterIndex = -1;
    public String oldChapterOffset;
    public int oldReadPosition = -1;
    public String oldReadOffset;
    public int pageIndex;
    public float progress;
    public float percent;
    public float pageProgress;
    public float bookProgress;
    public int encrypt;
    public int encryptFlag;
    public int rate;
    public boolean gotoLast;
    public boolean hasCatalog;
    public boolean enabled = true;
    public boolean cacheEnabled;

    // shelf record data the reader reports back
    public String title;
    public String bookTitle;
    public int chapterType;
    public float chapterProgress;
    public float readProgress;
    public boolean needNew;
    public boolean isLocal;
    public boolean valid = true;

    // extra data
    public String extra;
    public String extraData;
    public String json;
    public String extraJson;
    public String extJson;
    public String ext;
    public String query;
    public String queryParams;
    public String novelUrl;
    public String menuUrl;

    // pirated (web) books
    public boolean hijack;
    public boolean hijacked;
    public boolean isHijack;
    public boolean pirated;
    public boolean isPirated;
    public String hijackKey;
    public String hijackChapterId;
    public String hijackChapterTitle;
    public String hijackJsparam;
    public String hijackWebsiteUrl;
    public String url;
    public String sourceUrl;
    public String webSiteUrl;
    public String catalogUrl;
    public String jsParams;
    public String crawlFreq;

    // where the book comes from
    public String channel;
    public int catalog = -1;
    public String catalogId;
    public int sourceType = -1;
    public String sourceKey;

    public BookInfo() {
    }

    public BookInfo(String id, String name, int type, int chapterIndex, String chapterOffset, float progress,
            String cid, String extraJson) {
        this(id, name, type, null, chapterIndex, chapterOffset, progress, cid, extraJson);
    }

    public BookInfo(String id, String name, int type, String free, int chapterIndex, String chapterOffset,
            float progress, String cid, String extraJson) {
        this.id = id;
        this.bookId = id;
        this.gid = id;
        this.name = name;
        this.bookTitle = name; // the name the host's detail page reads (openDetailPage)
        this.type = type;
        this.free = free;
        this.chapterIndex = chapterIndex;
        this.chapterOffset = chapterOffset;
        this.progress = progress;
        this.cid = cid;
        this.extraJson = extraJson;
    }

    /**
     * A pirated book: its web site, catalogue and transcoding script.
     */
    public BookInfo(String id, String name, int type, String free, String chapterId, int chapterIndex,
            String crawlFreq, String coverUrl, String author, String category, String webSiteUrl,
            String catalogUrl, String jsParams, String extraJson) {
        this(id, name, type, free, chapterIndex, null, 0.0f, chapterId, extraJson);
        this.chapterId = chapterId;
        this.crawlFreq = crawlFreq;
        this.coverUrl = coverUrl;
        this.author = author;
        this.category = category;
        this.webSiteUrl = webSiteUrl;
        this.catalogUrl = catalogUrl;
        this.jsParams = jsParams;
        this.isHijack = true;
        this.hijack = true;
        this.hijacked = true;
        // the names the shelf entry and the stats read these under
        this.pirated = this.isPirated = true;
        this.hijackChapterId = chapterId;
        this.hijackWebsiteUrl = webSiteUrl;
        this.hijackJsparam = jsParams;
    }

    /**
     * Copies every field of the other book; a null book gives an empty one.
     */
    public BookInfo(BookInfo other) {
        if (other == null) {
            return;
        }
        for (Field f : BookInfo.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                f.set(this, f.get(other));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("type", type);
            json.put("free", free);
            json.put("author", author);
            json.put("cover_url", coverUrl);
            json.put("chapter_id", chapterId);
            json.put("cid", cid);
            json.put("chapter_name", chapterName);
            json.put("chapter_index", chapterIndex);
            json.put("chapter_offset", chapterOffset);
            json.put("progress", (double) progress);
            json.put("extra", extraJson);
            json.put("hijack", isHijack);
            json.put("website_url", webSiteUrl);
            json.put("catalog_url", catalogUrl);
            json.put("js_params", jsParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public String toJson() {
        return toJsonObject().toString();
    }

    /**
     * Reads the text of toJsonObject; null for empty or malformed text.
     */
    public static BookInfo fromJSON(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            BookInfo info = new BookInfo();
            info.fromJsonObject(new JSONObject(text));
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public final void fromJsonObject(JSONObject json) {
        id = json.optString("id", null);
        bookId = id;
        gid = id;
        name = json.optString("name", null);
        type = json.optInt("type");
        free = json.optString("free", null);
        author = json.optString("author", null);
        coverUrl = json.optString("cover_url", null);
        chapterId = json.optString("chapter_id", null);
        cid = json.optString("cid", null);
        chapterName = json.optString("chapter_name", null);
        chapterIndex = json.optInt("chapter_index", -1);
        chapterOffset = json.optString("chapter_offset", null);
        progress = (float) json.optDouble("progress", 0);
        extraJson = json.optString("extra", null);
        isHijack = json.optBoolean("hijack");
        hijack = isHijack;
        hijacked = isHijack;
        pirated = isPirated = isHijack;
        webSiteUrl = json.optString("website_url", null);
        catalogUrl = json.optString("catalog_url", null);
        jsParams = json.optString("js_params", null);
    }
}
