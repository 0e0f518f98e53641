/*
 * Gives each detail-page action a fixed int code, from ENTER_DETAIL as 1 to INSTALL_SUCCESS as 5.
 */
package com.hz.wzsdk.core.entity.stat;

/**
 * 记录点击详情时的动作
 */

public enum PutStatOpt {
    ENTER_DETAIL(1), START_DOWNLOAD(2), DOWNLOAD_SUCCESS(3), DOWNLOAD_FAIL(4), INSTALL_SUCCESS(5);
    public int index;

    PutStatOpt(int index) {
        this.index = index;
    }
}
