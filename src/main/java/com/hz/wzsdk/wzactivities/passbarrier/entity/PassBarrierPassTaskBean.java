package com.hz.wzsdk.wzactivities.passbarrier.entity;

import java.util.List;

/** The four pass tasks of the page. */
public class PassBarrierPassTaskBean {
    private List<PassTaskBean> list;

    public List<PassTaskBean> getList() {
        return list;
    }

    public void setList(List<PassTaskBean> list) {
        this.list = list;
    }

    /** A task: status 1 unfinished, 2 reward to claim, 3 claimed; progress nowPro of maxPro. */
    public static class PassTaskBean {
        private int taskId;
        private String taskTitle;
        private String taskDesc;
        private int taskIcon;
        private int taskStatus;
        private int nowPro;
        private int maxPro;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public int getTaskIcon() {
            return taskIcon;
        }

        public void setTaskIcon(int taskIcon) {
            this.taskIcon = taskIcon;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public int getNowPro() {
            return nowPro;
        }

        public void setNowPro(int nowPro) {
            this.nowPro = nowPro;
        }

        public int getMaxPro() {
            return maxPro;
        }

        public void setMaxPro(int maxPro) {
            this.maxPro = maxPro;
        }
    }
}
