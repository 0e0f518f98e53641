/*
 * A request task named "eva" that sends the payload as a "data" parameter, plus a "trace_log"
 * parameter when a book key is available. It serves as its own response parser, turning the
 * response JSON into EvaData through a constructor or a static parse method, chosen by a flag.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import novel.sdk.base.api.eva.model.EvaData;

public class EvaRequest extends NovelBaseTask<EvaData> implements ResponseParser2 {
    public String payload;
    public boolean useDirectConstructor = false;

    public EvaRequest(String payload, boolean useNewParser) {
        super("eva", RequestType.EVA);
        this.payload = payload;
        this.useDirectConstructor = useNewParser;
        // A null payload becomes an empty string, so the "data" parameter is never null.
        if(this.payload == null) {
            this.payload = "";
        }
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList(2);
        params.add(new NameValuePair2("data", this.payload));
        // buildBookKey is called twice. trace_log is added only when the key is non-empty, so the
        // list holds one or two entries.
        if (!TextUtils.isEmpty(NovelUtility.buildBookKey())) {
            params.add(new NameValuePair2("trace_log", NovelUtility.buildBookKey()));
        }

        return params;
    }

    @Override
    public ResponseParser2<EvaData> createCacheParser() {
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams resData, ServerResponse response) {
        // A missing response gives a null result instead of an EvaData.
        if (resData == null) {
            return null;
        } else {
            JSONObject json = resData.json;
            if (this.useDirectConstructor) {
                return new EvaData(json);
            } else {
                return EvaData.parse(json);
            }
        }
    }
}
