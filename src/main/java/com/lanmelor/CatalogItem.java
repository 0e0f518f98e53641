/*
 * Holds one chapter's catalog data in two overlapping field sets. The reader-side set is filled by
 * the positional constructors and turned into a ResourceSpec page by buildPage. The other set uses
 * Gson/JSON keys (ctsrc, title, cid, public_status) and is filled by fromJson or the setters. The
 * encrypt code that getEncrypt returns depends on offset validity, checked first in contentInfo
 * and then in the extraInfo JSON. toString prints the first set and describe prints the second.
 */
package com.lanmelor;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.model.book.type.BookFormat;

public class CatalogItem {
    public BookFormat readType;
    public TransformSpec source;
    public long timestamp;
    /**
     * Stays 0 unless the seven- or ten-argument constructor sets it, or getEncrypt overwrites it
     * with 1 or 2.
     */
    public int encrypt = 0;
    /**
     * Defaults to "1" for the five-argument and no-argument constructors; the others overwrite it,
     * the boolean one with an empty string.
     */
    public String tag = "1";
    public String chapterId;
    public String chapterName;
    public String extraInfo;

    /**
     * When set, its cid takes precedence over chapterId in buildPage, and its offsets are checked
     * before extraInfo in hasValidOffsets.
     */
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

    /**
     * Builds on the five-argument constructor, then replaces its default encrypt and tag.
     */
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
     * Leaves timestamp at 0 and readType null, so toString prints ReadType:null; accountId is
     * stored in encryptKey, which buildPage copies to cachePath.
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
     * Every string field of the first set becomes an empty string instead of null, so each
     * TextUtils.isEmpty check in buildPage skips it.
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
     * A range counts as usable when start is at least 0 and end is strictly greater. If
     * contentInfo is missing, empty, non-numeric or out of range, the extraInfo keys startoffset
     * and endoffset are tried next, each defaulting to -1. Example: offsets "abc" and "5" fail to
     * parse, then extraInfo {"startoffset":0,"endoffset":300} gives true, while
     * {"startoffset":10,"endoffset":10} gives false.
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
        if (! TextUtils.isEmpty(extraInfo)) {
            try {
                JSONObject stringJSONObject = new JSONObject(extraInfo);
                int intValue = stringJSONObject.optInt("startoffset", -1);
                int endOffset = stringJSONObject.optInt("endoffset", -1);
                // Missing keys give -1, so an extraInfo without offsets returns false here.
                return intValue >= 0 && endOffset > intValue;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getEncrypt() {
        // Recomputed on each call and written back, replacing any value a constructor stored: 2
        // with valid offsets, 1 otherwise.
        encrypt = hasValidOffsets() ? 2 : 1;
        return encrypt;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringUtils3.prefixed("{ChapterId:").append(chapterId).toString());
        sb.append(",ChapterName:" + chapterName);
        sb.append(",ExtraInfo:" + extraInfo);
        // contentInfo fields are appended only when it exists, so items without it print chapter
        // data only.
        if (contentInfo  != null) {
            sb.append(StringUtils3.prefixed(",mCid:").append(contentInfo.cid).toString());
            sb.append(",mContentStartOffset:" + contentInfo.startOffset);
            sb.append(",mContentEndOffset:" + contentInfo.endOffset);
            sb.append(",mDataPath:" + contentInfo.dataPath);
            sb.append(",mUrl:" + contentInfo.url);
            sb.append(",mEncrypt:" + contentInfo.encrypt);
        }
        if (readType != null) {
            // The enum is printed through its read-type code rather than its name.
            sb.append(",ReadType:" + BookModel.toReadTypeCode(readType));
        } else {
            sb.append(",ReadType:null");
        }
        sb.append("}");
        return sb.toString();
    }

    /**
     * The page is keyed by contentInfo's cid when non-empty, else by chapterId; e.g. cid "c9" with
     * chapterId "12" gives pageId "c9", while a null or empty cid gives "12".
     */
    public ResourceSpec buildPage(int loadingState) {
        String cid = contentInfo != null ? contentInfo.cid : null;

        String pageId = TextUtils.isEmpty(cid) ? chapterId : cid;
        ResourceSpec page = new ResourceSpec(pageId, chapterName, null, extraInfo, loadingState, tag);

        // Each non-empty field overrides a page field and empty or null ones leave what the
        // ResourceSpec constructor set: contentUrl goes to title, encryptKey to cachePath,
        // chapterUrl to fileName, bookId to url.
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

        // Runs after the overrides, with this item as the second argument.
        AdUtils.copyChapterRef(page, this);

        return page;
    }


    /**
     * The fields below form the second set, used through the getters and setters and by fromJson;
     * the SerializedName keys are the JSON names Gson maps.
     */
    public int state;

    @SerializedName("ctsrc")
    public String sourceName;

    @SerializedName("title")
    public String title;

    public int contentOffsetStart;

    public String cacheKey;

    public String url;

    public int contentOffsetEnd;


    @SerializedName("cid")
    public String cid;
    
    @SerializedName("public_status")
    public int publicStatus;
    
    public String datapath;

    /**
     * Kept as a string; isFree treats only exactly "1" as free, so null or "0" means not free.
     */
    public String free = "1";
    
    public String fileName;

    public long updateTime = 0;

    public int purchase = 0;

    /**
     * Written by setEncrypt, separate from the int encrypt field that getEncrypt computes.
     */
    public String encryptFlag = "0";

    public String description;

    /** The chapter changed on the server since it was downloaded (1) or not (0). */
    public int needNew;

    /** 0 while the chapter is not downloaded. */
    public int downloadStatus;

    public int getNeedNew() {
        return needNew;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }
    
    public void setSource(String st) {
        sourceName = st;
    }

    public void setContentOffsetStart(int stOff) {
        contentOffsetStart = stOff;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setExtraInfo(String info) {
        this.extraInfo = info;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Sets the chapter title for this resource item.
     * 
     * @param title
     *            - the title to be set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the resource state.
     */
    public int getState() {
        return state;
    }

    public String getSource() {
        return sourceName;
    }

    /**
     * Returns the chapter title of the resource.
     */
    public String getTitle() {
        return title;
    }

    public int getContentOffsetStart() {
        return contentOffsetStart;
    }

    /**
     * Returns the cache item key value for the resource.
     */
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Prints only title, source and cid from the second field set, unlike toString, which prints
     * the reader-side fields.
     */
    public String describe() {
        StringBuilder buffer = new StringBuilder("CatalogItem:[");
        buffer.append("ChapterSource=").append(title);
        buffer.append(", Source=").append(sourceName);
        buffer.append(", Cid=").append(cid);
        buffer.append("]");
        return buffer.toString();
    }

    public int getContentOffsetEnd() {
        return contentOffsetEnd;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setContentOffsetEnd(int contentOffsetEnd) {
        this.contentOffsetEnd = contentOffsetEnd;
    }

    public boolean isFree() {
        return "1".equals(free);
    }

    public String getFreeFlag() {
        return this.free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long time) {
        updateTime = time;
    }

    public int getPurchase() {
        return purchase;
    }

    public void setPurchase(int purchase) {
        this.purchase = purchase;
    }

    public String getEncryptFlag() {
        return this.encryptFlag;
    }

    /**
     * Stores the string in encryptFlag; the int encrypt field is left unchanged.
     */
    public void setEncrypt(String encrypt) {
        this.encryptFlag = encrypt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    
    public int getPublicStatus() {
        return publicStatus;
    }

    public void setPublicStatus(int publicStatus) {
        this.publicStatus = publicStatus;
    }
    
    public String getCid() {
        return cid;
    }
    
    public void setCid(String cid) {
        this.cid = cid;
    }
    
    public String getDatapath() {
        return datapath;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }
    
    /**
     * Returns null for null input and also when "ctsrc" or "title" is missing, because getString
     * throws before item is assigned. Other keys are optional: cid, datapath and url default to
     * null, "encrypt" fills encryptFlag, and "update_time" fills updateTime.
     */
    public static CatalogItem fromJson(JSONObject book) {
        if (book == null) {
            return null;
        }
        
        CatalogItem item = null;
        try {
            item = new CatalogItem(book.getString("ctsrc"), book.getString("title"));
            item.setCid(book.optString("cid", null));
            item.setContentOffsetStart(book.optInt("contentOffsetStart", 0));
            item.setContentOffsetEnd(book.optInt("contentOffsetEnd", 0));
            item.setFree(book.optString("free", "1"));
            item.setPublicStatus(book.optInt("public_status", 0));
            item.setEncrypt(book.optString("encrypt", "0"));
            item.setUpdateTime(book.optLong("update_time", 0));
            item.setPurchase(book.optInt("purchase", 0));
            item.setDatapath(book.optString("datapath", null));
            item.setUrl(book.optString("url", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
    
    public CatalogItem() {
    }

    /**
     * Creates CatalogItem instance with a source and title
     * 
     * @param st
     *            - the source of the resource
     * @param title
     *            - the title of the resource value
     */
    public CatalogItem(String st, String title) {
        sourceName = st;
        this.title = title;
    }
}
