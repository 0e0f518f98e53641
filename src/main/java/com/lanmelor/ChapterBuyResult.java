package com.lanmelor;

import org.json.JSONObject;

/**
 * The novel API's answer to a chapter purchase ("buy"): status 0 when the chapters were bought
 * (2 when the bean balance was too low), and the beans it cost and left.
 */
public class ChapterBuyResult {
    public int status;
    public int beanCount;
    public int beanBalance;
    public int needPayChargeBeans;

    /** Null for empty or malformed text. */
    public static ChapterBuyResult fromJson(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            ChapterBuyResult result = new ChapterBuyResult();
            result.status = json.optInt("status");
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                result.beanCount = data.optInt("bean_count");
                result.beanBalance = data.optInt("bean_balance");
                result.needPayChargeBeans = data.optInt("need_pay_charge_beans");
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
