package com.lanmelor;

/**
 * The chapter page a transcoded book opens at, as the site page described it.
 */
public class UrlInfo {
    public String type;
    public String url;
    public String title;
    public String chapterId;
    public String datapath;
    public String source;
    public String fileName;
    public String description;
    public String cid;

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setDatapath(String datapath) {
        this.datapath = datapath;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
