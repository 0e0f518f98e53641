package com.lanmelor;

public class CatalogInfo {
    public Object[] args;
    public String bookId;
    public int errorCode;
    public Object[] extras;
    public long id;
    public Object[] params;
    public PluginConfig pluginConfig;
    public int resultCode;
    public Object[] results;
    public int status;
    /** Set while the host's data service is loading this catalog. */
    public boolean loading;
    public long timestamp;

    public void clearPluginConfig() {
    }

    public String getBookId() {
        return bookId;
    }

    public long getId() {
        return id;
    }

    /** The key the catalog's book info is registered under: its book id. */
    public String getKey() {
        return bookId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void notifyLoaded() {
    }

    public void refreshConfig() {
    }

    public void releaseConfig() {
    }

    /** Forgets the plugin config, so the next report does nothing until one is set again. */
    public void resetPlugin() {
        pluginConfig = null;
    }

    public void load() {
        loading = true;
    }

    public void stop() {
        loading = false;
    }
}
