/*
 * Callback interface extending BaseView: one method receives a VersionBean, and three receive
 * message strings.
 */
package com.lanmelor;

import com.hz.wzsdk.core.entity.upgrade.VersionBean;

public interface UpgradeCallback extends BaseView {
    void onUpgradeFailed(String msg);

    void onVersionInfo(VersionBean entity);

    void onError(String msg);

    void onRequestError(String msg);
}
