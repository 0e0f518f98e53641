package com.hz.wzsdk.core.entity.dialog;

import java.util.List;

/**
 * A tip about ads or a restriction (brush/anti-cheat tip) with the entries it recommends instead.
 */
public class AdTipsBean {
    private int status;
    private String tipWord;
    private int brushTipType;
    private String brushTipReason;
    private long brushRelieveTime;
    private List<EnterConfigBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTipWord() {
        return tipWord;
    }

    public void setTipWord(String tipWord) {
        this.tipWord = tipWord;
    }

    public int getBrushTipType() {
        return brushTipType;
    }

    public void setBrushTipType(int brushTipType) {
        this.brushTipType = brushTipType;
    }

    public String getBrushTipReason() {
        return brushTipReason;
    }

    public void setBrushTipReason(String brushTipReason) {
        this.brushTipReason = brushTipReason;
    }

    public long getBrushRelieveTime() {
        return brushRelieveTime;
    }

    public void setBrushRelieveTime(long brushRelieveTime) {
        this.brushRelieveTime = brushRelieveTime;
    }

    public List<EnterConfigBean> getList() {
        return list;
    }

    public void setList(List<EnterConfigBean> list) {
        this.list = list;
    }

    public static class EnterConfigBean {
        private String appId;
        private String appPackageName;
        private String title;
        private String iconPath;
        private String funcOpt;
        private String funcParam;
        private String taskKeyType;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppPackageName() {
            return appPackageName;
        }

        public void setAppPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconPath() {
            return iconPath;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public String getFuncOpt() {
            return funcOpt;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public String getFuncParam() {
            return funcParam;
        }

        public void setFuncParam(String funcParam) {
            this.funcParam = funcParam;
        }

        public String getTaskKeyType() {
            return taskKeyType;
        }

        public void setTaskKeyType(String taskKeyType) {
            this.taskKeyType = taskKeyType;
        }
    }
}
