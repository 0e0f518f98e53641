/*
 * Opens a novel page from the redirect result passed to onResult. If the action is "detail", it
 * builds a POST request, carried in intent extras, for DiscoveryNovelDetailActivity. If the action
 * is "content" and a url is present, it adds a frombox flag to the url's data parameter and hands
 * the url to DiscoveryThirdNovelDetailActivity. The constructor sets fromAction once, and only the
 * detail request sends it. onFinished instead posts a RedirectRunnable, built with this task, to
 * the main thread.
 */
package com.lanmelor;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryThirdNovelDetailActivity;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelRedirectTask implements ResultCallback {

    public final String fromAction;

    public NovelRedirectTask(NovelBridgeHandler mNovelBridgeHandler, String action) {
        fromAction = action;
    }

    @Override
    public void onFinished() {
        // The redirect request failed: the user is told on the main thread.
        CursorUtils.postToMainThread(new RedirectRunnable(this));
    }

    @Override
    public void onResult(Object redirectResult) {

        // A result that is not a RedirectParams throws ClassCastException here; a null result
        // passes the cast and is skipped below.
        RedirectParams params = (RedirectParams) redirectResult;

        if (params != null) {
            // Actions other than "detail" or "content" start nothing.
            if (!TextUtils.isEmpty(params.action) && params.action.equals("detail")) {
                long gid = params.gid;
                String url = HashUtils.getRequestUrl() + "&type=" + "detail";

                JSONObject postObj = new JSONObject();
                try {
                    postObj.put("gid", gid);
                    postObj.put("fromaction", fromAction);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The body is the form field data whose value is the JSON object holding gid and
                // fromaction.
                String postData = "data=" + postObj.toString();

                Intent intent  = new Intent(AppContext.getContext(), DiscoveryNovelDetailActivity.class);
                intent.putExtra("key_request_url", url);
                intent.putExtra("key_request_method", "post");
                intent.putExtra("key_request_postdata", postData);
                intent.putExtra("key_novel_title", "书籍详情");
                intent.putExtra("key_need_params",true);

                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                AppContext.getContext().startActivity(intent);

                Log.d(NovelBridgeHandler.TAG, "NovelRedirectTask onSuccess : REDIRECT_DETAIL");
                Log.d(NovelBridgeHandler.TAG, "detail gid " + gid);
                Log.d(NovelBridgeHandler.TAG, "intent " + intent.toString());
            }
            else if (!TextUtils.isEmpty(params.action) && params.action.equals("content")
                    && !TextUtils.isEmpty(params.url)) {
                String url = params.url;
                String callTypeKey = "frombox";
                try {
                    // A url with no data parameter gives a null dataEnc, so decode throws, the
                    // catch runs and the url goes on unchanged.
                    Uri uri = Uri.parse(url);
                    String dataEnc = uri.getQueryParameter("data");
                    String dataDec;
                    dataDec = URLDecoder.decode(dataEnc, "UTF-8");
                    JSONObject obj =new JSONObject(dataDec);
                    obj.put(callTypeKey, true);
                    String jsonString = obj.toString();
                    // The decoded value is encoded again so it can be found in the url. For
                    // example, data={} becomes data=%7B%7D. If the url encoded it differently,
                    // replace finds no match and the url stays as it was.
                    dataEnc = URLEncoder.encode(dataDec);
                    jsonString = URLEncoder.encode(jsonString);
                    url = url.replace(dataEnc, jsonString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs whether or not the rewrite above succeeded.
                url = BookLookup.decodeUrl(url);

                Intent intent = new Intent(AppContext.getContext(), DiscoveryThirdNovelDetailActivity.class);
                intent.putExtra("bdsb_light_start_url", url);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                AppContext.getContext().startActivity(intent);

                Log.d(NovelBridgeHandler.TAG, "NovelRedirectTask onSuccess : REDIRECT_CONTENT");
                Log.d(NovelBridgeHandler.TAG, "o2o URL "+ url);
                Log.d(NovelBridgeHandler.TAG, "intent "+ intent.toString());
            }
        }
    }

}
