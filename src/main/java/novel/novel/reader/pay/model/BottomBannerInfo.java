package novel.novel.reader.pay.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The banner under the pay page's buy button (buy info "bottom_data"): icon, tip, link and kind. */
public class BottomBannerInfo {
    public String type;
    public String tipText;
    public String linkUrl;
    public String dayIconUrl;
    public String nightIconUrl;

    public BottomBannerInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            type = object.optString("type");
            tipText = object.optString("tip_text");
            linkUrl = object.optString("link_url");
            dayIconUrl = object.optString("day_icon_url");
            nightIconUrl = object.optString("night_icon_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
