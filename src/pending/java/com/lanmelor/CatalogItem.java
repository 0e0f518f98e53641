package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.model.book.type.BookFormat;

/**
 * One chapter entry in a book catalog. The same fields are filled differently depending on the
 * constructor used.
 */
public class CatalogItem {
    public BookFormat readType;
    public CatalogSource source;
    public long timestamp;
    public int encrypt = 0;
    public String tag = "1";
    public String chapterId;
    public String chapterName;
    public String extraInfo;

    public ChapterSource contentInfo;
    public int pageType;
    public String chapterUrl, contentUrl, encryptKey, bookId;

    public CatalogItem(String id, String name, String extra, long timestamp, BookFormat read) {
        chapterId = id;
        chapterName = name;
        this.extraInfo = extra;
        this.timestamp = timestamp;
        readType = read;
    }

    public CatalogItem(String id, String name, String extra, String tag, long timestamp, BookFormat readType, int encrypt) {
        this(id, name, extra, timestamp, readType);
        this.encrypt = encrypt;
        this.tag = tag;
    }

    public CatalogItem(String id, String name, String extra, String tag, long timestamp, BookFormat readType, int encrypt, String encryptKey, String contentUrl, String bookId) {
        this(id, name, extra, timestamp, readType);
        this.tag = tag;
        this.encrypt = encrypt;
        this.encryptKey = encryptKey;
        this.contentUrl = contentUrl;
        this.bookId = bookId;
    }

    /**
     * Leaves timestamp 0, readType null and encrypt 0; accountId is stored in encryptKey.
     */
    public CatalogItem(String chapterId, String chapterName, String chapterUrl, String tag, String extra, String accountId, String contentUrl, String bookId) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterUrl = chapterUrl;
        this.tag = tag;
        this.extraInfo = extra;
        this.encryptKey = accountId;
        this.contentUrl = contentUrl;
        this.bookId = bookId;
    }

    /**
     * The argument is ignored. All strings become empty, including tag, which otherwise defaults
     * to "1".
     */
    public CatalogItem(boolean useless) {
        this.chapterId = "";
        this.chapterName = "";
        this.chapterUrl = "";
        this.tag = "";
        this.extraInfo = "";
        this.encryptKey = "";
        this.contentUrl = "";
        this.bookId = "";
    }

    /**
     * Offsets are valid when start >= 0 and end > start, e.g. 10..20 passes, 0..0 fails.
     * contentInfo is checked first; a failed parse or bad range falls back to extraInfo.
     */
    public boolean hasValidOffsets() {
        if (contentInfo != null ) {
            if (! TextUtils.isEmpty(contentInfo.startOffset)
                    && !TextUtils.isEmpty(contentInfo.endOffset)) {
                try {
                    int startOffset = Integer.parseInt(contentInfo.startOffset);
                    int endOffset = Integer.parseInt(contentInfo.endOffset);
                    if (startOffset >= 0 && endOffset > startOffset) {
                        return true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // The JSON keys are lower-case; a missing key reads as -1, which fails the check.
        if (! TextUtils.isEmpty(extraInfo)) {
            try {
                JSONObject stringJSONObject = new JSONObject(extraInfo);
                int intValue = stringJSONObject.optInt("startoffset", -1);
                int i2 = stringJSONObject.optInt("endoffset", -1);
                return intValue >= 0 && i2 > intValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Overwrites the encrypt field on every call: 2 with valid offsets, otherwise 1, replacing any
     * constructor value.
     */
    public int getEncrypt() {
        encrypt = hasValidOffsets() ? 2 : 1;
        return encrypt;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils3.prefixed("{ChapterId:").append(chapterId).toString());
        sb.append(",ChapterName:" + chapterName);
        sb.append(",ExtraInfo:" + extraInfo);
        if (contentInfo  != null) {
            sb.append(StringUtils3.prefixed(",mCid:").append(contentInfo.cid).toString());
            sb.append(",mContentStartOffset:" + contentInfo.startOffset);
            sb.append(",mContentEndOffset:" + contentInfo.endOffset);
            sb.append(",mDataPath:" + contentInfo.dataPath);
            sb.append(",mUrl:" + contentInfo.url);
            sb.append(",mEncrypt:" + contentInfo.encrypt);
        }
        if (readType != null) {
            sb.append(",ReadType:" + BookModel.toReadTypeCode(readType));
        } else {
            sb.append(",ReadType:null");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * The page id prefers a non-empty contentInfo.cid over chapterId.
     */
    public ResourceSpec buildPage(int loadingState) {
        String cid = contentInfo != null ? contentInfo.cid : null;

        String pageId = TextUtils.isEmpty(cid) ? chapterId : cid;
        ResourceSpec page = new ResourceSpec(pageId, chapterName, null, extraInfo, loadingState, tag);

        // Fields are copied under different names: contentUrl to title, encryptKey to cachePath,
        // chapterUrl to fileName, bookId to url. Empty values leave what the constructor set.
        if (! TextUtils.isEmpty(contentUrl)) {
            page.title = contentUrl;
        }
        if (! TextUtils.isEmpty(encryptKey)) {
            page.cachePath = encryptKey;
        }
        if (! TextUtils.isEmpty(chapterUrl)) {
            page.fileName = chapterUrl;
        }
        if (! TextUtils.isEmpty(bookId)) {
            page.url = bookId;
        }

        AdUtils.copyChapterRef(page, this);

        return page;
    }

}
