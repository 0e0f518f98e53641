package com.lanmelor;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chapter entry of a book catalog. The four annotated fields carry the same JSON key names
 * that fromJson reads, so renaming a key means changing both places.
 */
public class CatalogItem {

    public int state;

    @SerializedName("ctsrc")
    public String source;

    @SerializedName("title")
    public String title;

    public int contentOffsetStart;

    public String cacheKey;

    public String url;

    public int contentOffsetEnd;

    public String extraInfo;

    @SerializedName("cid")
    public String cid;
    
    @SerializedName("public_status")
    public int publicStatus;
    
    public String datapath;

    /**
     * Defaults to "1", so an item counts as free until a value is set. This matches the fallback
     * in fromJson.
     */
    public String free = "1";
    
    public String fileName;

    public long updateTime = 0;

    public int purchase = 0;

    /**
     * Kept as a string flag. The default "0" matches the fallback in fromJson.
     */
    public String encrypt = "0";

    public String description;
    
    public void setSource(String st) {
        source = st;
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
        return source;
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
     * Only title, source and cid are printed. Fields that are not set show as "null".
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder("CatalogItem:[");
        buffer.append("ChapterSource=").append(title);
        buffer.append(", Source=").append(source);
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

    /**
     * Only the exact string "1" counts as free. Null, "0", " 1" or any other text means not free.
     * Calling equals on the literal keeps this null-safe.
     */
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

    public String getEncrypt() {
        return this.encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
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
     * Returns null for null input. "ctsrc" and "title" are required: if either is missing,
     * getString throws, the exception is caught and null is returned because item was never
     * assigned. Every other key is optional. Its fallback equals the field's initial value, or
     * null for cid, datapath and url.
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
            // The JSON key is "update_time", not the field name.
            item.setUpdateTime(book.optLong("update_time", 0));
            item.setPurchase(book.optInt("purchase", 0));
            item.setDatapath(book.optString("datapath", null));
            item.setUrl(book.optString("url", null));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
    
    /**
     * Leaves every field at its initial value: free "1", encrypt "0", numbers 0.
     */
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
        source = st;
        this.title = title;
    }
}
