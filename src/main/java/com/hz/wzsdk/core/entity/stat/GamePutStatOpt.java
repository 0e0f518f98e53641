package com.hz.wzsdk.core.entity.stat;

/**
 * Actions on a game task that are reported (sent as ordinal()).
 */
public enum GamePutStatOpt {
    ENTER, DOWNLOAD_START, DOWNLOADED, DOWNLOAD_FAILED, INSTALLED
}
