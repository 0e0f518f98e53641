package com.hz.wzsdk.core.entity;

import java.util.List;

/**
 * One "earn more" offer: its items, each an action (funcOpt) and its amount.
 */
public class EarnMoreBean {
    private String title;
    private String sceneParam;
    public List<EarnMoreBeanItem> funcList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSceneParam() {
        return sceneParam;
    }

    public void setSceneParam(String sceneParam) {
        this.sceneParam = sceneParam;
    }

    public List<EarnMoreBeanItem> getFuncList() {
        return funcList;
    }

    public static class EarnMoreBeanItem {
        private String funcOpt;
        private String amount;

        public String getFuncOpt() {
            return funcOpt;
        }

        public void setFuncOpt(String funcOpt) {
            this.funcOpt = funcOpt;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
