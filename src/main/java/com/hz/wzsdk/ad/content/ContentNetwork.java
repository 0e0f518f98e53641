package com.hz.wzsdk.ad.content;

import java.util.ArrayList;
import java.util.List;

/**
 * The content ad sources of the reward-video content bidding: each has the network id the backend
 * and ContentAdLoader use, and the name of the firm behind it (kkz, yyt, hwtj, xj), the name the
 * risk and blacklist firm limits use.
 */
public enum ContentNetwork {
    YYT("1001", "yyt"),
    YYT_JUMP("1002", "yyt"),
    YYT_DOWNLOAD("1003", "yyt"),
    KKZ("1004", "kkz"),
    HWTJ("1005", "hwtj"),
    KKZ_SHOW("1006", "kkz"),
    XJ_QUICK("1007", "xj");

    private final String index;
    private final String firm;

    ContentNetwork(String index, String firm) {
        this.index = index;
        this.firm = firm;
    }

    public String getIndex() {
        return index;
    }

    public String getName() {
        return firm;
    }

    /** The sources of a firm; empty for an unknown firm. */
    public static List<ContentNetwork> getNetwork(String firm) {
        List<ContentNetwork> networks = new ArrayList<>();
        for (ContentNetwork network : values()) {
            if (network.firm.equals(firm)) {
                networks.add(network);
            }
        }
        return networks;
    }

    /** The network ids of a firm's sources; empty for an unknown firm. */
    public static List<String> getNetworkId(String firm) {
        List<String> ids = new ArrayList<>();
        for (ContentNetwork network : getNetwork(firm)) {
            ids.add(network.index);
        }
        return ids;
    }
}
