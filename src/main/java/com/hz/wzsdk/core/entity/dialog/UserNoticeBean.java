package com.hz.wzsdk.core.entity.dialog;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class UserNoticeBean {
    private String content;
    private String funcOpt;
    private String funcParam;
    private int funcType;
    private int id;
    private String imgPath;
    private String title;
    public String getContent() { return content; }
    public String getFuncOpt() { return funcOpt; }
    public String getFuncParam() { return funcParam; }
    public int getFuncType() { return funcType; }
    public int getId() { return id; }
    public String getImgPath() { return imgPath; }
    public String getTitle() { return title; }
}
