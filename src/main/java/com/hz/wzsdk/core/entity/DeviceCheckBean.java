package com.hz.wzsdk.core.entity;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class DeviceCheckBean {
    private int limitFlag;
    private List list;
    private String schemeId;
    private String unionId;
    private int wxBind;
    public int getLimitFlag() { return limitFlag; }
    public List getList() { return list; }
    public String getSchemeId() { return schemeId; }
    public String getUnionId() { return unionId; }
    public int getWxBind() { return wxBind; }
    private String sceneParam;
    public void setSceneParam(String sceneParam) { this.sceneParam = sceneParam; }

    public static class List {
        private boolean empty;
        public boolean isEmpty() { return empty; }
    }
}
