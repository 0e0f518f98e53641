package novel.novel.reader.pay.model;

import org.json.JSONException;
import org.json.JSONObject;

/** The book-sale gift of the pay page (buy info "book_sale_act"): button text, end time (s) and guide extra. */
public class GiftInfo {
    public String buttonText;
    public long expireTime;
    public String extra;

    public GiftInfo(String json) {
        try {
            JSONObject object = new JSONObject(json);
            buttonText = object.optString("button_text");
            expireTime = object.optLong("expire_time");
            extra = object.optString("extra");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
