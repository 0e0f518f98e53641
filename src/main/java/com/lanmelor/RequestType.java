package com.lanmelor;

/**
 * How often a novel API task is retried after a network failure: GET requests are not retried,
 * POST requests once. The named kinds are POST requests of the novel API.
 */
public final class RequestType {
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int AD = POST;
    public static final int ADD_GUEST_COUPON = POST;
    public static final int BUY = POST;
    public static final int CHAPTER = POST;
    public static final int COMMENT = POST;
    public static final int ERROR_REPORT = POST;
    public static final int EVA = POST;
    public static final int HIJACK_GID = POST;
    public static final int PIRATED_CHAPTER = POST;
    public static final int PIRATED_CONTENT = POST;
    public static final int PIRATED_CONTENT_EXTRA = POST;
    public static final int REWARD = POST;
    public static final int SYNC_SHELF = POST;

    private RequestType() {
    }
}
