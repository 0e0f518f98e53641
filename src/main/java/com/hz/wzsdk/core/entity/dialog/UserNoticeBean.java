package com.hz.wzsdk.core.entity.dialog;

/**
 * Data of one backend reply (ResultBean data) or record, as its users read it.
 */
public class UserNoticeBean {
    private String content;
    private String funcOpt;
    private String funcParam;
    private String funcType;
    private String id;
    private String imgPath;
    private String title;
    public String getContent() { return content; }
    public String getFuncOpt() { return funcOpt; }
    public String getFuncParam() { return funcParam; }
    public String getFuncType() { return funcType; }
    public String getId() { return id; }
    public String getImgPath() { return imgPath; }
    public String getTitle() { return title; }
}
