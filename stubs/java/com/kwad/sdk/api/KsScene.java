// Stand-in for the Kuaishou content SDK (com.kwad.sdk): not served; the placement a content page is loaded for.
package com.kwad.sdk.api;

public final class KsScene {
    public final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static final class Builder {
        private final long posId;

        public Builder(long posId) { this.posId = posId; }
        public KsScene build() { return new KsScene(posId); }
    }
}
