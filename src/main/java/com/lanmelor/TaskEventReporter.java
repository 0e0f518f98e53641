package com.lanmelor;

import novel.reader.data.model.BookInfo;

/**
 * Pushes a timestamped progress update for the current page to the plugin config. A null plugin
 * config makes reportEvent do nothing.
 */
public class TaskEventReporter extends CatalogInfo {

    public TaskEventReporter(PluginConfig plugin) {
        this.pluginConfig = plugin;
    }

    public final void reportEvent(final BookInfo bookInfo, ChapterPages pageInfo, ResourceSpec navigationBookInfoResourceSpec, boolean isReadCache) {
        if (this.pluginConfig == null) {
            return;
        }
        final long currentLocalTime = getTimestamp();
        PluginConfig taskTypeObject = this.pluginConfig;
        if (taskTypeObject != null) {
            taskTypeObject.onLoadOrganizedChapter(currentLocalTime, bookInfo, pageInfo, navigationBookInfoResourceSpec, isReadCache);
        }
        resetPlugin();
    }


}
