package com.lanmelor;

/**
 * The list that started the current offline download (NovelDownloadDataManager.downloadSettings).
 */
public interface DownloadConfig2 {
}
