/*
 * Models a paged list of apps that have sign-in tasks. The outer bean holds one page in list plus
 * a total count. Each AppSignTaskBean describes one app with its tags and tasks, and each Task
 * records progress as finishNum against totalNum. All three classes are Serializable, made of
 * plain fields with getters and setters and no logic.
 */
package com.hz.wzsdk.core.entity.red;

import com.hz.wzsdk.core.entity.assets.Tag;

import java.io.Serializable;
import java.util.List;

public class AppSignTaskListBean implements Serializable {

    private List<AppSignTaskBean> list;
    /**
     * Stored as a long and set independently of list, so it may exceed list.size() when list holds
     * only one page. Nothing here keeps the two consistent.
     */
    private long total;

    public List<AppSignTaskBean> getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }

    public void setList(List<AppSignTaskBean> list) {
        this.list = list;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public static class AppSignTaskBean implements Serializable {

        private float amount;

        private String appDownUrl;

        private String appIcon;

        private int appId;

        private String appName;

        /**
         * Protected while the other fields are private, so subclasses and classes in this package
         * can read and write it directly, bypassing the setter. It is stored as a String, not an
         * int.
         */
        protected String appVersionCode;

        private String packageName;

        private int status;

        /**
         * Exposed as the bean property "checked" through isChecked and setChecked, and defaults to
         * false.
         */
        private boolean isChecked;

        private List<Tag> tags;

        /**
         * Holds Task objects. Task is nested in the outer bean as a sibling of AppSignTaskBean,
         * not inside it. The field is null until setTaskList is called.
         */
        private List<Task> taskList;

        public float getAmount() {
            return amount;
        }

        public String getAppDownUrl() {
            return appDownUrl;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public int getAppId() {
            return appId;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppVersionCode() {
            return appVersionCode;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getStatus() {
            return status;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public List<Task> getTaskList() {
            return taskList;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setAppDownUrl(String appDownUrl) {
            this.appDownUrl = appDownUrl;
        }

        public void setAppIcon(String appIcon) {
            this.appIcon = appIcon;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppVersionCode(String appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }

        public void setTaskList(List<Task> taskList) {
            this.taskList = taskList;
        }
    }

    /**
     * Progress is held as floats, so a finishNum of 1.5 against a totalNum of 3 can be
     * represented. Nothing here clamps finishNum to totalNum or rejects a totalNum of 0.
     */
    public static class Task implements Serializable {

        private float finishNum;
        private int status;
        private String title;
        private float totalNum;

        public float getFinishNum() {
            return finishNum;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public float getTotalNum() {
            return totalNum;
        }

        public void setFinishNum(float finishNum) {
            this.finishNum = finishNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalNum(float totalNum) {
            this.totalNum = totalNum;
        }
    }
}
