package com.hz.wzsdk.core.entity;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class WebCacheCfgBean {
    private H5Config h5Config;
    public H5Config getH5Config() { return h5Config; }

    public static class H5Config {
        private boolean empty;
        public boolean isEmpty() { return empty; }
    }
}
