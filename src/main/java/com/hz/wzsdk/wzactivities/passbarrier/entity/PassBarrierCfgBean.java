package com.hz.wzsdk.wzactivities.passbarrier.entity;

import java.util.List;

/**
 * Pass-barrier state of the user (/app/api/wz/activity/checkpoint/cfg): the level being played, the
 * last level, banType (0 while the activity runs today), the gold received today, and the tasks whose
 * reward was claimed.
 */
public class PassBarrierCfgBean {
    private int checkpointNum;
    private int maxCheckpointNum;
    private int banType;
    private int receiveGoldNum;
    private List<TaskBean> taskList;

    public int getCheckpointNum() {
        return checkpointNum;
    }

    public int getMaxCheckpointNum() {
        return maxCheckpointNum;
    }

    public int getBanType() {
        return banType;
    }

    public int getReceiveGoldNum() {
        return receiveGoldNum;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public static class TaskBean {
        private int taskId;

        public int getTaskId() {
            return taskId;
        }
    }
}
