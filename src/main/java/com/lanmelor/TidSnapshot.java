package com.lanmelor;

import com.alipay.sdk.tid.Tid;

/**
 * Copy of a Tid instance.
 */
public class TidSnapshot extends Tid {

    public TidSnapshot(String tid, String tidSeed, long timestamp) {
        super(tid, tidSeed, timestamp);
    }

    /**
     * Creates a copy of the given Tid.
     * @param source source Tid to copy
     * @return new TidSnapshot copy of source tid, or null if source is null
     */
    public static TidSnapshot fromTid(Tid source) {
        // A null source yields null instead of throwing.
        if (source == null) return null;
        // Holds the values the getters return at this moment.
        return new TidSnapshot(
                source.getTid(),
                source.getTidSeed(),
                source.getTimestamp()
        );
    }
}
