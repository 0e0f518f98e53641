package com.lanmelor;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Calls the novel API: type names the action ("piratedad", "hijackgid", ...), the JSON goes as
 * the "data" form field. Replies come as {"errno", "errmsg", "data"}; the callbacks run on the
 * main thread.
 */
public final class ApiClient {

    private ApiClient() {
    }

    /** The reader toast on screen (ToastRunnable sets it, its view's detach clears it). */
    public static HostContext activeToast;

    /** A toast for the reader's own view, shown in the middle of the screen. */
    public static android.widget.Toast makeToast(android.content.Context context) {
        android.widget.Toast toast = new android.widget.Toast(context.getApplicationContext());
        toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        return toast;
    }

    /**
     * The shelf book's status JSON (BookEntry.statusText), read back by its keys: public_status,
     * status, chapter_count, last_chapter_index.
     */
    public static String buildStatus(String publicStatus, String status, String chapterCount, String lastChapterIndex) {
        JSONObject json = new JSONObject();
        try {
            json.put("public_status", publicStatus);
            json.put("status", status);
            json.put("chapter_count", chapterCount);
            json.put("last_chapter_index", lastChapterIndex);
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static HttpRequest buildRequest(String type, int method, JSONObject params) {
        return RequestFactory.getInstance().create(AppContext.getContext())
                .setUrl(NovelCommonUtils.getNovelApiUrl() + "&type=" + type)
                .setMethod(method == RequestType.GET ? RequestBuilder3.METHOD_GET : RequestType.POST)
                .addParam("data", params == null ? "{}" : params.toString())
                .build();
    }

    /**
     * success gets the reply's data as cls; error gets the exception of a failed call.
     */
    public static void request(String type, int method, JSONObject params, Class cls,
                               final ResultCallback6 success, final ResultCallback6 error) {
        final JsonResponseCallback parser = new JsonResponseCallback(cls, success, error);
        buildRequest(type, method, params).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                CursorUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        parser.handleError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? null : response.body().string();
                CursorUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200 && body != null) {
                            parser.handleResult(body, code);
                        } else {
                            parser.handleError(new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }

    /**
     * Like request: callback gets the reply's data, onError runs when the call failed or the reply
     * carried no data.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sendRequest(String type, int method, JSONObject params, Class cls, final ResultCallback callback,
                                   final Action onError) {
        request(type, method, params, cls, new ResultCallback6() {
            @Override
            public void onResult(Object data) {
                if (data != null) {
                    callback.onResult(data);
                } else if (onError != null) {
                    onError.run();
                }
            }
        }, new ResultCallback6() {
            @Override
            public void onResult(Object e) {
                if (onError != null) {
                    onError.run();
                }
            }
        });
    }

    /**
     * The user closed an ad: counted, so the ad settings can offer the ad-free purchase.
     */
    public static void reportCloseClick() {
        SpManager sp = SpManager.getInstance("NOVEL_SP_READER");
        sp.putInt("key_ad_close_click_count", sp.getInt("key_ad_close_click_count", 0) + 1);
        sp.putLong("key_ad_close_click_time", System.currentTimeMillis());
    }

    private static okhttp3.OkHttpClient textClient;

    /**
     * The text of a chapter's CDN content (blocking: the reader's worker threads call it); "" when
     * it cannot be fetched. imageIds names the chapter's pictures the content refers to (unused here).
     */
    public static synchronized String fetchText(String url, String imageIds) {
        if (url == null || url.length() == 0) {
            return "";
        }
        if (textClient == null) {
            textClient = new okhttp3.OkHttpClient();
        }
        try (Response response = textClient.newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** A remaining time in ms as days/hours/minutes (the temp-free units); "" under a minute. */
    public static String formatTime(int remainingMs) {
        String text = NovelUtility.formatFreeTimeLeft("", System.currentTimeMillis() + remainingMs);
        return text == null ? "" : text;
    }
}
