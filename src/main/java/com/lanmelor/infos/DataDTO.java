package com.lanmelor.infos;

import java.util.List;

/** One reply of the MG ad server: the ads it hands out (the feed view shows the first). */
public class DataDTO {
    private List<AdInfoDTO> adInfo;

    public List<AdInfoDTO> getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(List<AdInfoDTO> adInfo) {
        this.adInfo = adInfo;
    }
}
