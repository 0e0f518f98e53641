/*
 * Mutable record of a request between two page keys, carrying a code, message, listener and
 * enabled flag.
 */
package com.lanmelor;

import app.reader.model.CommentType;

public class PendingRequest {
    public CommentType listener;
    public boolean enabled;
    public PageKey source;
    public PageKey target;
    public String message;
    public int requestCode;

    public PendingRequest(PageKey source, int requestCode, String message) {
        this.source = source;
        this.requestCode = requestCode;
        this.message = message;
    }

    public void setEnabled(boolean enable) {
        // Stays false whenever banner ads cannot be shown, whatever the caller passes.
        this.enabled = enable && AdUtils.canShowLegalBannerAd();
    }

}
