package com.hz.wzsdk.core.entity.config;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class ContactServiceBean {
    private int appNodeType;
    private String avatar;
    private String btnName;
    private int coreIncome;
    private String currentReachAmount;
    private String currentReachNum;
    private String currentTeamNum;
    private String desce;
    private String directNum;
    private String directRate;
    private String directTeamNum;
    private String divideRate;
    private int entranceType;
    private String errCode;
    private boolean error;
    private float excRate;
    private int identityLevel;
    private String identityName;
    private String indirectRate;
    private String inviteRewardRate;
    private int isAssign;
    private int isNextWelfare;
    private int isShowCondition;
    private int isWelfare;
    private DailyOrAchieveListBean javaBean;
    private List list;
    private int minExcGold;
    private String msg;
    private String nextDirectRate;
    private String nextDivideRate;
    private String nextIndirectRate;
    private String qrCode;
    private int reachAmount;
    private int reachNum;
    private String rewardRule;
    private int rewardType;
    private String targetAppDownloadUrl;
    private String targetAppPackageName;
    private TaskList taskList;
    private int teamNum;
    private String todayAmount;
    private String totalAmount;
    private String url;
    private String withdrawId;
    private String yesterdayAmount;
    private boolean select;
    public int getAppNodeType() { return appNodeType; }
    public String getAvatar() { return avatar; }
    public String getBtnName() { return btnName; }
    public int getCoreIncome() { return coreIncome; }
    public String getCurrentReachAmount() { return currentReachAmount; }
    public String getCurrentReachNum() { return currentReachNum; }
    public String getCurrentTeamNum() { return currentTeamNum; }
    public String getDesce() { return desce; }
    public String getDirectNum() { return directNum; }
    public String getDirectRate() { return directRate; }
    public String getDirectTeamNum() { return directTeamNum; }
    public String getDivideRate() { return divideRate; }
    public int getEntranceType() { return entranceType; }
    public String getErrCode() { return errCode; }
    public boolean getError() { return error; }
    public float getExcRate() { return excRate; }
    public int getIdentityLevel() { return identityLevel; }
    public String getIdentityName() { return identityName; }
    public String getIndirectRate() { return indirectRate; }
    public String getInviteRewardRate() { return inviteRewardRate; }
    public int getIsAssign() { return isAssign; }
    public int getIsNextWelfare() { return isNextWelfare; }
    public int getIsShowCondition() { return isShowCondition; }
    public int getIsWelfare() { return isWelfare; }
    public DailyOrAchieveListBean getJavaBean() { return javaBean; }
    public List getList() { return list; }
    public int getMinExcGold() { return minExcGold; }
    public String getMsg() { return msg; }
    public String getNextDirectRate() { return nextDirectRate; }
    public String getNextDivideRate() { return nextDivideRate; }
    public String getNextIndirectRate() { return nextIndirectRate; }
    public String getQrCode() { return qrCode; }
    public int getReachAmount() { return reachAmount; }
    public int getReachNum() { return reachNum; }
    public String getRewardRule() { return rewardRule; }
    public int getRewardType() { return rewardType; }
    public String getTargetAppDownloadUrl() { return targetAppDownloadUrl; }
    public String getTargetAppPackageName() { return targetAppPackageName; }
    public TaskList getTaskList() { return taskList; }
    public int getTeamNum() { return teamNum; }
    public String getTodayAmount() { return todayAmount; }
    public String getTotalAmount() { return totalAmount; }
    public String getUrl() { return url; }
    public String getWithdrawId() { return withdrawId; }
    public String getYesterdayAmount() { return yesterdayAmount; }
    public boolean isSelect() { return select; }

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
    }
}
