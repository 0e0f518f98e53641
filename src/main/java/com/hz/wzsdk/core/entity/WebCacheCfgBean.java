package com.hz.wzsdk.core.entity;

import java.util.List;

/**
 * Which H5 pages to preload, and for each the API paths whose replies may be served from cache.
 */
public class WebCacheCfgBean {
    private List<ItemCacheCfgBean> h5Config;

    public List<ItemCacheCfgBean> getH5Config() { return h5Config; }

    public static class ItemCacheCfgBean {
        private String h5Url;
        private List<String> cacheApiPath;

        public String getH5Url() { return h5Url; }

        public List<String> getCacheApiPath() { return cacheApiPath; }
    }
}
