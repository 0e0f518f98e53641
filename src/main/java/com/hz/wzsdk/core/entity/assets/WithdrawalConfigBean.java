package com.hz.wzsdk.core.entity.assets;

import java.util.List;

/**
 * The withdrawal settings the backend sends: the scheme, the binds required, and the withdrawal options (amounts) the user can pick.
 */
public class WithdrawalConfigBean {
    private int schemeId;
    private int limitFlag;
    private int wxBind;
    private String unionId;
    private String rule;
    private List<WithdrawalModeBean> list;

    public int getSchemeId() {
        return schemeId;
    }

    public void setSchemeId(int schemeId) {
        this.schemeId = schemeId;
    }

    public int getLimitFlag() {
        return limitFlag;
    }

    public void setLimitFlag(int limitFlag) {
        this.limitFlag = limitFlag;
    }

    public int getWxBind() {
        return wxBind;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public List<WithdrawalModeBean> getList() {
        return list;
    }

    public void setList(List<WithdrawalModeBean> list) {
        this.list = list;
    }

    public static class WithdrawalModeBean {
        private int withdrawId;
        private float amount;
        private String name;
        private String desc;
        private String desce;
        private String remark;
        private String btnName;
        private int status;
        private int isAssign;
        private int isNeedCheck;
        private Integer appNodeType;
        private double coreIncome;
        private String funcOpt;
        private String funcParam;
        private int funcType;
        private String tarAppIconUrl;
        private String targetAppName;
        private String targetAppPackageName;
        private String targetAppDownloadUrl;
        private boolean select;

        public int getWithdrawId() {
            return withdrawId;
        }

        public void setWithdrawId(int withdrawId) {
            this.withdrawId = withdrawId;
        }

        public float getAmount() {
            return amount;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesce() {
            return desce;
        }

        public void setDesce(String desce) {
            this.desce = desce;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getBtnName() {
            return btnName;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsAssign() {
            return isAssign;
        }

        public void setIsAssign(int isAssign) {
            this.isAssign = isAssign;
        }

        public int getIsNeedCheck() {
            return isNeedCheck;
        }

        public void setIsNeedCheck(int isNeedCheck) {
            this.isNeedCheck = isNeedCheck;
        }

        public Integer getAppNodeType() {
            return appNodeType;
        }

        public void setAppNodeType(Integer appNodeType) {
            this.appNodeType = appNodeType;
        }

        public double getCoreIncome() {
            return coreIncome;
        }

        public void setCoreIncome(double coreIncome) {
            this.coreIncome = coreIncome;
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

        public int getFuncType() {
            return funcType;
        }

        public void setFuncType(int funcType) {
            this.funcType = funcType;
        }

        public String getTarAppIconUrl() {
            return tarAppIconUrl;
        }

        public void setTarAppIconUrl(String tarAppIconUrl) {
            this.tarAppIconUrl = tarAppIconUrl;
        }

        public String getTargetAppName() {
            return targetAppName;
        }

        public void setTargetAppName(String targetAppName) {
            this.targetAppName = targetAppName;
        }

        public String getTargetAppPackageName() {
            return targetAppPackageName;
        }

        public void setTargetAppPackageName(String targetAppPackageName) {
            this.targetAppPackageName = targetAppPackageName;
        }

        public String getTargetAppDownloadUrl() {
            return targetAppDownloadUrl;
        }

        public void setTargetAppDownloadUrl(String targetAppDownloadUrl) {
            this.targetAppDownloadUrl = targetAppDownloadUrl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
