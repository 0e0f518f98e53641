package com.hz.wzsdk.ui.entity.fission;

/**
 * A fission member's contact card (/app/api/wz/multiFission/contact): the contact page shows it, the
 * my-info page edits the user's own (/multiFission/updateInfo takes the same names).
 */
public class MultiFissionContactBean {
    public String memberId;
    public String identityName;
    public String nickName;
    public String name;
    public String phone;
    public String qq;
    public String wechat;
    public String avatar;
    public String qrcode;
}
