package com.hz.wzsdk.wzactivities.million.entity;

import java.util.List;

/**
 * The jackpot tasks of today (/ad/api/wz/jackpot/task): name, detail, progress, the action type a
 * claim reports, and status 0 open, 1 reward to claim, 2 done.
 */
public class MillionTaskBean {
    private List<MillionTaskItemBean> list;

    public List<MillionTaskItemBean> getList() {
        return list;
    }

    public static class MillionTaskItemBean {
        private String name;
        private String taskDetail;
        private int finishNum;
        private int totalNum;
        private int actionType;
        private int status;

        public String getName() {
            return name;
        }

        public String getTaskDetail() {
            return taskDetail;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getActionType() {
            return actionType;
        }

        public int getStatus() {
            return status;
        }
    }
}
