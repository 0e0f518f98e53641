package com.bririvan.sdk.common.proto;

/**
 * The ad server's RTB response messages, as far as the SDK reads them: a seat's ad and its
 * material. Built with the message builders; unset text fields read as "".
 */
public final class DMAdsApi {
    private DMAdsApi() {
    }

    public static final class RTBAdsResponseInfo {
        private RTBAdsResponseInfo() {
        }

        public static final class Seat {
            private Seat() {
            }

            public static final class Ad {
                private final Builder b;

                private Ad(Builder builder) {
                    this.b = builder;
                }

                public static Builder newBuilder() {
                    return new Builder();
                }

                public Material getMaterial() { return b.material; }

                public String getAppName() { return b.appName; }

                public String getPackageName() { return b.packageName; }

                public String getDeeplinkUrl() { return b.deeplinkUrl; }

                public String getDownloadUrl() { return b.downloadUrl; }

                public String getClickThroughUrl() { return b.clickThroughUrl; }

                public String getLandingUrl() { return b.landingUrl; }

                public String getMiniAppName() { return b.miniAppName; }

                public String getMiniAppPath() { return b.miniAppPath; }

                public static final class Builder {
                    private Material material;
                    private String appName = "";
                    private String packageName = "";
                    private String deeplinkUrl = "";
                    private String downloadUrl = "";
                    private String clickThroughUrl = "";
                    private String landingUrl = "";
                    private String miniAppName = "";
                    private String miniAppPath = "";

                    public Builder setMaterial(Material material) { this.material = material; return this; }

                    public Builder setAppName(String v) { this.appName = v; return this; }

                    public Builder setPackageName(String v) { this.packageName = v; return this; }

                    public Builder setDeeplinkUrl(String v) { this.deeplinkUrl = v; return this; }

                    public Builder setDownloadUrl(String v) { this.downloadUrl = v; return this; }

                    public Builder setClickThroughUrl(String v) { this.clickThroughUrl = v; return this; }

                    public Builder setLandingUrl(String v) { this.landingUrl = v; return this; }

                    public Builder setMiniAppName(String v) { this.miniAppName = v; return this; }

                    public Builder setMiniAppPath(String v) { this.miniAppPath = v; return this; }

                    public Ad build() { return new Ad(this); }
                }

                public static final class Material {
                    private final Builder b;

                    private Material(Builder builder) {
                        this.b = builder;
                    }

                    public static Builder newBuilder() {
                        return new Builder();
                    }

                    public String getTitle() { return b.title; }

                    public String getDescription() { return b.description; }

                    public String getAdWords() { return b.adWords; }

                    public String getIconUrl() { return b.iconUrl; }

                    public String getVideoCover() { return b.videoCover; }

                    public static final class Builder {
                        private String title = "";
                        private String description = "";
                        private String adWords = "";
                        private String iconUrl = "";
                        private String videoCover = "";

                        public Builder setTitle(String v) { this.title = v; return this; }

                        public Builder setDescription(String v) { this.description = v; return this; }

                        public Builder setAdWords(String v) { this.adWords = v; return this; }

                        public Builder setIconUrl(String v) { this.iconUrl = v; return this; }

                        public Builder setVideoCover(String v) { this.videoCover = v; return this; }

                        public Material build() { return new Material(this); }
                    }
                }
            }
        }
    }
}
