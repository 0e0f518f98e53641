package com.lanmelor;

import org.json.JSONObject;

import java.io.Serializable;

public class MembershipBanner implements Serializable {

    /** The banner's kind; type 1 shows no banner over the batch-buy panel. */
    public int type;

    public MembershipBanner(JSONObject json) {
        type = json.optInt("type");
    }
}
