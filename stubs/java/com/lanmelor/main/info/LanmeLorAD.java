// Stand-in for the MG ad SDK front (com.lanmelor.main): its ad server is not rebuilt, so every request answers "no fill".
package com.lanmelor.main.info;

import android.view.View;

/** What one MG ad request asks for. */
public class LanmeLorAD {
    private final int width;
    private final int height;
    private final String codeId;
    private final View view;

    private LanmeLorAD(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.codeId = builder.codeId;
        this.view = builder.view;
    }

    public static class Builder {
        private int width;
        private int height;
        private String codeId;
        private View view;

        public Builder setWidth(int width) { this.width = width; return this; }

        public Builder setHeight(int height) { this.height = height; return this; }

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setView(View view) { this.view = view; return this; }

        public LanmeLorAD build() { return new LanmeLorAD(this); }
    }
}
