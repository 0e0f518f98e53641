/*
 * Claims a one-day free reading benefit from the server and reacts to the answer. The constructor
 * puts a CouponCallback into the inherited cache field, buildParams sends one signed JSON "data"
 * parameter, and parseResponse unwraps the "novel" string and then its "addguestcoupon" object.
 * onSuccess expects a JSON object with the fields got_guest_oneday_free, tip and success_img_url.
 * It either toasts the tip or records the claim and opens the benefit popup.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.bonus.BonusInfo;
import novel.reader.sdk.ui.widget.toast.ToastHelper;
import app.actionbar.TranslucentBar;

public class AddGuestCouponTask extends NovelBaseTask<JSONObject>
        implements ResponseParser2 {

    public AddGuestCouponTask(boolean guestUser){
        super("addguestcoupon", RequestType.ADD_GUEST_COUPON);
        // guestUser decides whether a tip is toasted and whether the click event is logged.
        cache = new CouponCallback(guestUser);
    }

    public class CouponCallback implements ResultCallback {

        public boolean guestUser;
        public CouponCallback(boolean guestUser){
            this.guestUser = guestUser;
        }

        @Override
        public void onSuccess(Object result) {
            JSONObject response = (JSONObject)result;
            NovelLogger.logDebug("addCouponTask","response:" + response);
            if (response == null) return;
            boolean gotFree = response.optInt("got_guest_oneday_free") == 1;
            String msg = response.optString("tip");
            String shareImg = response.optString("success_img_url");
            // The popup branch needs only a non-empty image URL, even when got_guest_oneday_free
            // is not 1; for example, a guest who gets a tip and an image URL sees the popup, not
            // the toast.
            if (!gotFree && !TextUtils.isEmpty(msg) && !guestUser) {
                ToastHelper.makeText(AppContext.getContext(), msg).show();
            } else if (!TextUtils.isEmpty(shareImg)) {
                // apply() writes the flag asynchronously, so nothing here waits for it to reach
                // disk.
                SharedPreferences.Editor editor = AppContext.getContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
                editor.putBoolean("novel_1day_free_claim_state", true);
                editor.apply();

                // 已领权益弹窗
                TranslucentBar.setPendingAnimations(0, 0, 0, 0);
                Intent addCouponIntent = new Intent(AppContext.getContext(), NovelFloatGuideActivity.class);
                addCouponIntent.putExtra("guide_type", "new_user_bonus");
                addCouponIntent.putExtra("is_fullscreen", false);
                BonusInfo bonusInfo = new BonusInfo();
                bonusInfo.setDefaultImageUrl(shareImg);
                bonusInfo.oneDayAdopted = true;
                addCouponIntent.putExtra("extra", bonusInfo);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an Activity.
                addCouponIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(addCouponIntent);

                if(!guestUser) {
                    StatsReporter.logNovelEvent("835", "click", "gift_select_popup", "1days_adopted");
                }

                StatsReporter.logNovelEvent("835", "show", "1days_adopted_popup", "");
            }
        }

        @Override
        public void onFinish() {
        }
    }

    @Override
    public List<NameValuePair2<?>> buildParams(){
        List<NameValuePair2<?>> params = new ArrayList<NameValuePair2<?>>(1);
        JSONObject dataObj = new JSONObject();
        try{
            String appCode = "novel_newuser_oneday_free";
            dataObj.put("app_code", appCode);
            // The sign is the MD5 hex of the app code followed by a fixed suffix, encoded with the
            // platform default charset.
            dataObj.put("sign", HashUtils.md5Hex((appCode + "SIGN_SALT_PLACEHOLDER").getBytes(), false));
            dataObj.put("beans", "1");
        }catch(JSONException e){
            e.printStackTrace();
        }
        String data = dataObj.toString();
        params.add(new NameValuePair2<String>("data", data));
        return params;
    }

    @Override
    public ResponseParser2<JSONObject> createCacheParser() {
        // The task itself parses responses through parseResponse.
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams response, ServerResponse serverResponse) {
        if(response == null || response.json == null){
            return null;
        }
        // A missing "novel" key yields an empty string, so the method returns null.
        String res = response.json.optString("novel");
        if(!TextUtils.isEmpty(res)) {
            try {
                JSONObject result = new JSONObject(res);
                // A missing "addguestcoupon" key gives an empty string, whose parse throws
                // JSONException, so the result is null.
                return new JSONObject(result.optString("addguestcoupon"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
