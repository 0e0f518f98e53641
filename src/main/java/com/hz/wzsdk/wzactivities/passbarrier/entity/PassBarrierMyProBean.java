package com.hz.wzsdk.wzactivities.passbarrier.entity;

import java.util.List;

/** The five levels around the current one, shown as the user's progress. */
public class PassBarrierMyProBean {
    private List<MyProBean> list;

    public List<MyProBean> getList() {
        return list;
    }

    public void setList(List<MyProBean> list) {
        this.list = list;
    }

    /** A level: every fifth is big; status 2 passed, 1 not yet. */
    public static class MyProBean {
        private boolean big;
        private int levelId;
        private String levelName;
        private int status;

        public boolean isBig() {
            return big;
        }

        public void setBig(boolean big) {
            this.big = big;
        }

        public int getLevelId() {
            return levelId;
        }

        public void setLevelId(int levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
