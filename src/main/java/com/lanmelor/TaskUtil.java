/*
 * Fetches credit events for a set of slot ids from a remote endpoint and turns the JSON reply into
 * CreditEvent objects. loadCreditData runs fetchCreditData through TaskRunner, and the chained
 * callback logs the raw reply when debugging, unwraps it with NetworkUtil and parses it through
 * parseEvents. The request URL is built from CreditUrls.creditUrl and sent with the "JWT" auth
 * parameters from AuthParams.
 */
package com.lanmelor;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskUtil {

  public static void loadCreditData(Context context, final String[] ids, View view) {
    TaskRunner.execute(
            new TaskRunner.Supplier<String>() {
              @Override
              public String get() {
                return getCreditData(context, ids);
              }
            })
        .then(
            new ResultCallback<String>() {
              @Override
              public void onResult(String response) {
                if (AppLogger.isDebugEnabled()) {
                  AppLogger.debug("AGS.TaskUtil", "credit events=" + response);
                }
                List<CreditEvent> events = parseCreditEvents(NetworkUtil.unwrap(response));
                if (events != null && events.size() > 0) {
                  int count = events.size();
                  for (int n = 0; n < count; n++) {
                    int credit = events.get(n).credit;
                  }
                }
              }
            });
  }

  public static List<CreditEvent> parseCreditEvents(String data) {
    return parseEvents(data);
  }

  /**
   * A reply without an "events" key gives an empty list. A JSONException stops the loop but keeps
   * the events already added, so if the third element is not an object the first two are still
   * returned.
   */
  public static List<CreditEvent> parseEvents(String data) {
    List<CreditEvent> retval = new ArrayList<>();
    try {
      JSONObject json = new JSONObject(data);
      if (json.has("events")) {
        JSONArray array = json.getJSONArray("events");
        for (int i = 0; i < array.length(); i++) {
          JSONObject eventJson = array.getJSONObject(i);
          retval.add(new CreditEvent(eventJson));
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return retval;
  }

  public static String getCreditData(Context context, String[] ids) {
    return fetchCreditData(context, ids);
  }

  /**
   * Each non-empty id becomes its own repeated slot_ids parameter: ids {"a", "", "b"} add
   * slot_ids=a&slot_ids=b, while null or empty ids leave the base URL as it is. Returns null when
   * the built string is not a valid URL.
   */
  public static String fetchCreditData(Context context, String[] ids) {
    try {
      Uri.Builder builder = Uri.parse(CreditUrls.creditUrl).buildUpon();
      if (ids != null && ids.length > 0) {
        for (String id : ids) {
          if (!TextUtils.isEmpty(id)) builder.appendQueryParameter("slot_ids", id);
        }
      }
      Uri uri = builder.build();
      if (AppLogger.isDebugEnabled()) {
        AppLogger.debug("AGS.TaskUtil", "getCreditData url=" + uri.toString());
      }
      return NetworkUtil.fetchContent(
          context, new URL(uri.toString()), AuthParams.getAuthParams(context, "JWT"));
    } catch (MalformedURLException e) {
      return null;
    }
  }

  public static class CreditEvent {
    public int credit;
    public String summary;
    public String type;
    public JSONObject extra;

    /**
     * optInt and optString leave credit at 0 and type empty when those keys are absent. getString
     * and getJSONObject throw instead, and the empty catch then leaves summary or extra null.
     * extra is read only for "finish_task" events.
     */
    public CreditEvent(JSONObject event) {
      try {
        event.optString("timestamp");
        credit = event.optInt("credit");
        type = event.optString("type");
        summary = event.getString("summary");
        if (TextUtils.equals(type, "finish_task")) {
          extra = event.getJSONObject("extra");
          if (extra != null) {
            extra.optString("TaskID");
          }
        }
      } catch (JSONException e) {
      }
    }
  }
}
