package com.hz.wzsdk.ui.entity.msg;

/**
 * One message with its detail; funcOpt/funcParam (optional) is the page its button opens.
 */
public class MessageDetailWrapperBean {
    private String title;
    private String content;
    private String createTime;
    private String funcOpt;
    private String funcParam;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFuncOpt() {
        return funcOpt;
    }

    public String getFuncParam() {
        return funcParam;
    }
}
