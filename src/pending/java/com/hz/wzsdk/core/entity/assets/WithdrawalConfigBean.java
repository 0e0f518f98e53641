package com.hz.wzsdk.core.entity.assets;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class WithdrawalConfigBean {
    private int appNodeType;
    private String btnName;
    private int coreIncome;
    private String desce;
    private int isAssign;
    private int limitFlag;
    private List list;
    private Rule rule;
    private String schemeId;
    private String targetAppDownloadUrl;
    private String targetAppPackageName;
    private String unionId;
    private String withdrawId;
    private int wxBind;
    private boolean select;
    public int getAppNodeType() { return appNodeType; }
    public String getBtnName() { return btnName; }
    public int getCoreIncome() { return coreIncome; }
    public String getDesce() { return desce; }
    public int getIsAssign() { return isAssign; }
    public int getLimitFlag() { return limitFlag; }
    public List getList() { return list; }
    public Rule getRule() { return rule; }
    public String getSchemeId() { return schemeId; }
    public String getTargetAppDownloadUrl() { return targetAppDownloadUrl; }
    public String getTargetAppPackageName() { return targetAppPackageName; }
    public String getUnionId() { return unionId; }
    public String getWithdrawId() { return withdrawId; }
    public int getWxBind() { return wxBind; }
    public boolean isSelect() { return select; }
    private String sceneParam;
    public void setSceneParam(String sceneParam) { this.sceneParam = sceneParam; }

    public static class List {
        private  get;
        private boolean empty;
        public  get() { return get; }
        public boolean isEmpty() { return empty; }

        public static class  {
            private boolean select;
            public void setSelect(boolean select) { this.select = select; }
        }
    }

    public static class Rule {
    }
}
