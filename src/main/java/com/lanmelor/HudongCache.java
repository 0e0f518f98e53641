package com.lanmelor;

/** The interaction (comment) data kept per chapter key (VoiceEvents.cacheByKey). */
public class HudongCache {

    /** The chapter's comment shown at the end of the pay page's preview text. */
    public CommentData commentData;
}
