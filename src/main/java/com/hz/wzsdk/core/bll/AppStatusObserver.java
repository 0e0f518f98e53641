/*
 * Callback contract that setNewStatus uses to report each status change.
 */
package com.hz.wzsdk.core.bll;

public interface AppStatusObserver {
    /**
     * 当切换到空闲状态时的回调
     */
    void changeToIdle();

    /**
     * 当切换到某个新状态时的回调
     */
    void changeToStatus(AppEventManager.AppStatus appStatus);

}
