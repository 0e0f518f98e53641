package com.hz.wzsdk.core.entity.assets;

import android.text.TextUtils;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

import java.util.List;

/**
 * The apps (nodes) a user can withdraw through, and lookups in them: whether a package is a node,
 * which node app is installed, which node is the wz app itself.
 */
public class WithdrawalNodeListBean {
    private List<NodeListItemBean> list;

    public List<NodeListItemBean> getList() {
        return list;
    }

    /** The package when it is one of the nodes, else null. */
    public String isExistPackage(String packageName) {
        if (list != null && packageName != null) {
            for (NodeListItemBean item : list) {
                if (packageName.equals(item.getPackageName())) {
                    return packageName;
                }
            }
        }
        return null;
    }

    /** The first node app installed on this device, else null. */
    public NodeListItemBean hasInstallPackage() {
        if (list != null) {
            for (NodeListItemBean item : list) {
                if (!TextUtils.isEmpty(item.getPackageName()) && AppUtils.isInstallApp(item.getPackageName())) {
                    return item;
                }
            }
        }
        return null;
    }

    /** The package of the first node app installed on this device, else null. */
    public String isInstallPackage() {
        NodeListItemBean item = hasInstallPackage();
        return item == null ? null : item.getPackageName();
    }

    /** The node of the configured wz app, else null. */
    public NodeListItemBean findWzPackage() {
        String wz = ContentConfig.mBaseFinalBean == null ? null : ContentConfig.mBaseFinalBean.getWz_package_name();
        String found = isExistPackage(wz);
        if (found != null) {
            for (NodeListItemBean item : list) {
                if (found.equals(item.getPackageName())) {
                    return item;
                }
            }
        }
        return null;
    }

    public static class NodeListItemBean {
        private String appName;
        private String appIcon;
        private String packageName;
        public String getAppName() {
            return appName;
        }
        public String getAppIcon() {
            return appIcon;
        }
        public String getPackageName() {
            return packageName;
        }
    }
}
