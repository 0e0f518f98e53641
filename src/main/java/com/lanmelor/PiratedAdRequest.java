/*
 * Defines an ad task named piratedad whose single parameter, data, is a JSON string built once in
 * the constructor. The JSON holds device, network, novel-context, location and strategy objects.
 * Responses are converted by JsonAdInfoConverter, and no cache parser is supplied.
 */
package com.lanmelor;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.reader.chapter.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PiratedAdRequest extends NovelBaseTask<AdInfo> {
    /**
     * Fixed at construction, so later changes to its sources do not reach this request.
     */
    public String requestData;

    public PiratedAdRequest() {
        super("piratedad", RequestType.AD);
        this.parser = new JsonAdInfoConverter();
        this.useResponseParser = false;
        String requestData;
        try {
            JSONObject section = new JSONObject();
            section.put("device_type", 1);
            section.put("os_type", 1);
            section.put("os_version", NovelAdUtils.buildOsVersionJson());
            section.put("vendor", Build.MANUFACTURER);
            section.put("model", Build.MODEL);
            section.put("udid", NovelAdUtils.buildDeviceIdJson());
            section.put("screen_size", NovelAdUtils.buildScreenSizeJson());
            section.put("app_version", BookLookup.getAppVersion());
            JSONObject request = new JSONObject();
            request.put("device", section);
            request.put("network", NovelAdUtils.buildNetworkJson());
            // The variable is reused for the novel object, while the device object stays attached
            // under device.
            section = new JSONObject();
            // A failure in this block is only printed; fields put before it remain, and the
            // partial object is still attached.
            try {
                section.put("gid", String.valueOf(NovelUtility.getLastAccountId()));
                section.put("fromaction", NovelStatsReporter.getFromAction());
                section.put("query", NovelStatsReporter.query);
                section.put("is_tts", "1");
                NovelAdUtils.putChapterTitle(section);
                // The shared query is cleared once read, so it rides on one request. It stays set
                // if an earlier put throws.
                NovelStatsReporter.query = "";

            } catch (JSONException e2) {
                e2.printStackTrace();
            }

            request.put("novel", section);
            request.put("location", AppContext.getInstance().getLocation());
            request.put("strategy", NovelAdUtils.buildStrategyJson(NovelAdUtils.isForceVideoFirstGet()));
            requestData = request.toString();
        } catch (JSONException e3) {
            requestData = "";
        }

        this.requestData = requestData;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> arrayList = new ArrayList(1);
        arrayList.add(new NameValuePair2("data", this.requestData));
        return arrayList;
    }

    @Override
    public ResponseParser2<AdInfo> createCacheParser() {
        return null;
    }
}
