package com.hz.wzsdk.ad.constant;

/**
 * The ad network SDKs bundled with the app, by provider key, and the version of each. The server's
 * version limits (AdFilterManager.applyAdVersionLimits) apply to a network only when its bundled
 * version is known. This build bundles no network SDK (each is a stand-in), so no version is known.
 */
public enum AdVersionEnum {
    PANGLE("pangle", null),
    GDT("gdt", null),
    KS("ks", null),
    BAIDU("baidu", null),
    SIGMOB("sigmob", null),
    MINTEGRAL("mintegral", null);

    private final String key;
    private final String version;

    AdVersionEnum(String key, String version) {
        this.key = key;
        this.version = version;
    }

    /**
     * The bundled version of the network with this provider key, or null when the key is unknown
     * or its version is not known.
     */
    public static String getVersionByKey(String key) {
        for (AdVersionEnum value : values()) {
            if (value.key.equals(key)) {
                return value.version;
            }
        }
        return null;
    }
}
