package com.lanmelor.infos;

/** One image of an MG ad's material: the picture and its cover. */
public class MaterialFeatureDTO {
    private String materialUrl;
    private String coverUrl;

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
