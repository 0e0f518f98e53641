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
    public Object status;
    public long timestamp;

    public void clearPluginConfig() {
    }

    public String getBookId() {
        return bookId;
    }

    public long getId() {
        return id;
    }

    public void getKey() {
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
}
