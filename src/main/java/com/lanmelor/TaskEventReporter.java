package com.lanmelor;

import novel.reader.data.model.BookInfo;

/**
 * The reader's chapter request: reportEvent asks the host's data service for the chapter and waits
 * for its answer (resultCode/results, see CatalogInfo). A null plugin config makes reportEvent do
 * nothing.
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
