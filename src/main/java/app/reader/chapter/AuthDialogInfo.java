package app.reader.chapter;

import org.json.JSONException;
import org.json.JSONObject;

/** Texts of the ad-free purchase dialog (its "extra" argument): title, description, rules and buy note. */
public class AuthDialogInfo {
    public String title;
    public String desc;
    public String ruleDesc;
    public String buyDesc;

    public AuthDialogInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            title = object.optString("title");
            desc = object.optString("desc");
            ruleDesc = object.optString("rule_desc");
            buyDesc = object.optString("buy_desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
