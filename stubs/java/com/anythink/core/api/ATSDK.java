// Stand-in for the TopOn (AnyThink) mediation SDK: not served; only the members this app calls. It fills no ad itself.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Keeps what the app registers: custom adapter configs, filtered network firms and placement maps. */
public class ATSDK {
    private static final Map<String, ATCustomAdapterConfig> ADAPTER_CONFIGS = new LinkedHashMap<>();
    private static final Map<String, List<String>> FILTERED_FIRMS = new HashMap<>();
    private static final Map<String, Map<String, Object>> PLACEMENT_MAPS = new HashMap<>();

    private static String appId;

    /** Starts the SDK for the app's TopOn app id and key. */
    public static synchronized void init(android.content.Context context, String topOnAppId, String appKey) {
        appId = topOnAppId;
    }

    public static synchronized boolean isInited() {
        return appId != null;
    }

    public static synchronized void addCustomAdapterConfig(String adapterClassName, ATCustomAdapterConfig config) {
        ADAPTER_CONFIGS.put(adapterClassName, config);
    }

    /**
     * The custom ad sources a placement of the given kind can use: a new instance of each registered
     * adapter class of that kind that is in the app, in the order of registration, with its config.
     */
    static synchronized <T extends ATBaseAdAdapter> Map<T, ATCustomAdapterConfig> customSources(Class<T> kind) {
        Map<T, ATCustomAdapterConfig> sources = new LinkedHashMap<>();
        for (Map.Entry<String, ATCustomAdapterConfig> entry : ADAPTER_CONFIGS.entrySet()) {
            try {
                Class<?> type = Class.forName(entry.getKey());
                if (kind.isAssignableFrom(type)) {
                    sources.put(kind.cast(type.getDeclaredConstructor().newInstance()), entry.getValue());
                }
            } catch (ReflectiveOperationException | LinkageError notInTheApp) {
                // a network whose adapter the app does not ship is skipped, as TopOn skips it
            }
        }
        return sources;
    }

    public static synchronized void setFilterNetworkFirmIdList(String placementId, List<String> networkFirmIds) {
        FILTERED_FIRMS.put(placementId, networkFirmIds);
    }

    /** Whether the app filtered the network of this firm id out of the placement. */
    static synchronized boolean filters(String placementId, int networkFirmId) {
        List<String> filtered = FILTERED_FIRMS.get(placementId);
        return filtered != null && filtered.contains(String.valueOf(networkFirmId));
    }

    public static synchronized void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
        PLACEMENT_MAPS.put(placementId, customMap);
    }

    public static boolean isNetworkLogDebug() {
        return false;
    }
}
