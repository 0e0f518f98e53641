package com.allalio.risk.sdk.entity;

import java.util.List;

/**
 * The package lists the task-device (machine) risk check counts installs of: common apps, "pg"
 * apps and "xs" apps.
 */
public class AppCategoryBean {
    private List<String> normalPackageList;
    private List<String> pgPackageList;
    private List<String> xsPackageList;

    public List<String> getNormalPackageList() {
        return normalPackageList;
    }

    public List<String> getPgPackageList() {
        return pgPackageList;
    }

    public List<String> getXsPackageList() {
        return xsPackageList;
    }
}
