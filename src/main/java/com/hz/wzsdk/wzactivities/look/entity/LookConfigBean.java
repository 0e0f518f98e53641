package com.hz.wzsdk.wzactivities.look.entity;

/** The watch-and-earn rules: remark is HTML. */
public class LookConfigBean {
    private String remark;

    public String getRemark() {
        return remark;
    }
}
