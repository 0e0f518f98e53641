package com.hz.wzsdk.core.entity.assets;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class WithdrawalNodeListBean {
    private AdList adList;
    private int appNodeType;
    private String btnName;
    private int coreIncome;
    private String desce;
    private int isAssign;
    private List list;
    private String targetAppDownloadUrl;
    private String targetAppPackageName;
    private TaskList taskList;
    private String withdrawId;
    private String existPackage;
    private String installPackage;
    private boolean select;
    public AdList getAdList() { return adList; }
    public int getAppNodeType() { return appNodeType; }
    public String getBtnName() { return btnName; }
    public int getCoreIncome() { return coreIncome; }
    public String getDesce() { return desce; }
    public int getIsAssign() { return isAssign; }
    public List getList() { return list; }
    public String getTargetAppDownloadUrl() { return targetAppDownloadUrl; }
    public String getTargetAppPackageName() { return targetAppPackageName; }
    public TaskList getTaskList() { return taskList; }
    public String getWithdrawId() { return withdrawId; }
    public String isExistPackage() { return existPackage; }
    public String isInstallPackage() { return installPackage; }
    public boolean isSelect() { return select; }

    public static class AdList {
        private boolean empty;
        public boolean isEmpty() { return empty; }
    }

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

    public static class TaskList {
        private boolean empty;
        public boolean isEmpty() { return empty; }
    }
}
