package com.lanmelor;

/**
 * The chapter page a transcoded book opens at, as the site page described it: a catalog item of
 * the synthetic catalog that ReaderDataRepository.buildPiratedCatalog builds around it.
 */
public class UrlInfo extends CatalogItem {
    public String type;

    public void setType(String type) {
        this.type = type;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }
}
