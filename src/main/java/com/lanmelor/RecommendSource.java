package com.lanmelor;

import com.hz.wzsdk.ad.content.ContentNetwork;

/**
 * The good-article recommendation (好文推荐) content source of ContentAdLoader (ContentNetwork.HWTJ). Its content SDK is
 * not part of this build either: it answers as NewsSource does, under its own network.
 */
public class RecommendSource extends NewsSource {

    @Override
    public String getNetworkName() {
        return ContentNetwork.HWTJ.getName();
    }

    @Override
    public String getNetworkIndex() {
        return ContentNetwork.HWTJ.getIndex();
    }
}
