package com.hz.wzsdk.core.entity.dialog;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class AdTipsBean {
    private int brushRelieveTime;
    private String brushTipReason;
    private int brushTipType;
    private List list;
    private int status;
    private String tipWord;
    public int getBrushRelieveTime() { return brushRelieveTime; }
    public String getBrushTipReason() { return brushTipReason; }
    public int getBrushTipType() { return brushTipType; }
    public List getList() { return list; }
    public int getStatus() { return status; }
    public String getTipWord() { return tipWord; }
    public void setBrushRelieveTime(int brushRelieveTime) { this.brushRelieveTime = brushRelieveTime; }
    public void setTipWord(String tipWord) { this.tipWord = tipWord; }

    public static class List {
        private AdTipsBean.EnterConfigBean get;
        private boolean empty;
        public AdTipsBean.EnterConfigBean get() { return get; }
        public boolean isEmpty() { return empty; }
    }
}
