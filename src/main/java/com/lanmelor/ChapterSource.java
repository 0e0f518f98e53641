package com.lanmelor;

/**
 * Where a chapter's text comes from: the content id, the byte range inside an offline data file,
 * or the url of an online source, and how that text is encrypted.
 */
public class ChapterSource {
    public String cid;
    public String startOffset;
    public String endOffset;
    public String dataPath;
    public String url;
    public String encrypt;
    public String name;
    public String title;
    public String extraInfo;
    public String sourceFlag;
    public String sourceId;
    public String encoding;
    public String sourceType;
    public String chapterFile;
    public String cacheKey;

    public ChapterSource(String cid, String startOffset, String endOffset, String dataPath, String url, String encrypt, String name) {
        this.cid = cid;
        // the data service asks for the chapter's text by this id; the reader reads it as title
        // (MathUtils.getCidAt, LoadOnlineChapterTask)
        this.sourceId = this.title = cid;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        // the data service reads the byte range of the offline file by these names
        this.encoding = startOffset;
        this.sourceType = endOffset;
        this.dataPath = dataPath;
        this.url = url;
        // and sends this url with the content request (sUrl)
        this.sourceFlag = url;
        this.encrypt = encrypt;
        this.name = name;
    }

    public String getDataPath() {
        return dataPath;
    }

    public String getUrl() {
        return url;
    }
}
