package com.lanmelor;

import org.json.JSONObject;

public class MembershipBanner {

    public MembershipBanner(JSONObject arg0) {
    }
}
