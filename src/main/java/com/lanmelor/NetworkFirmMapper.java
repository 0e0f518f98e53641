package com.lanmelor;

import com.hz.ad.sdk.type.NetworkType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps between the hz ad networks and the mediation's (TopOn) network firm ids. Networks the
 * mediation knows by a numeric firm id map to that id, as do the custom-adapter networks it gave one
 * (Meishu: 18); any other network's provider key stands as its firm id in the filter lists.
 */
public class NetworkFirmMapper {
    private static final int[] FIRM_IDS = {6, 8, 15, 22, 28, 29};
    private static final NetworkType[] FIRM_NETWORKS = {NetworkType.MINTEGRAL, NetworkType.GDT, NetworkType.PANGLE,
            NetworkType.BAIDU, NetworkType.KS, NetworkType.SIGMOB};
    private static final int[] CUSTOM_FIRM_IDS = {18};
    private static final NetworkType[] CUSTOM_NETWORKS = {NetworkType.MS};

    /**
     * The firm ids under which the mediation filters the network with this provider key.
     */
    public static List<String> getFirmIds(String networkName) {
        if (networkName == null) {
            return Collections.emptyList();
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < FIRM_NETWORKS.length; i++) {
            if (FIRM_NETWORKS[i].getName().equals(networkName)) {
                ids.add(String.valueOf(FIRM_IDS[i]));
            }
        }
        for (int i = 0; i < CUSTOM_NETWORKS.length; i++) {
            if (CUSTOM_NETWORKS[i].getName().equals(networkName)) {
                ids.add(String.valueOf(CUSTOM_FIRM_IDS[i]));
            }
        }
        if (ids.isEmpty()) {
            ids.add(networkName);
        }
        return ids;
    }

    /**
     * The network of a mediation firm id; UNKNOWN for an id of no known network.
     */
    public static NetworkType toNetworkType(int firmId) {
        for (int i = 0; i < FIRM_IDS.length; i++) {
            if (FIRM_IDS[i] == firmId) {
                return FIRM_NETWORKS[i];
            }
        }
        for (int i = 0; i < CUSTOM_FIRM_IDS.length; i++) {
            if (CUSTOM_FIRM_IDS[i] == firmId) {
                return CUSTOM_NETWORKS[i];
            }
        }
        return NetworkType.UNKNOWN;
    }
}
