package com.lanmelor;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Novel API "beanproduct": the recharge products (BeanProduct) offered to a reader who lacks the
 * given number of beans for the chosen chapters.
 */
public class ChapterPriceRequest extends NovelBaseTask<BeanProduct> implements ResponseParser2<BeanProduct> {
    public final int needBeans;

    public ChapterPriceRequest(int needBeans) {
        super("beanproduct", RequestType.POST);
        this.needBeans = needBeans;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("need_beans", needBeans);
            data.put("fromaction", "novel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair2<String>("data", data.toString()));
        return params;
    }

    @Override
    public ResponseParser2<BeanProduct> createCacheParser() {
        return this;
    }

    @Override
    public BeanProduct parseResponse(AdRequestParams params, ServerResponse response) {
        if (response == null || response.dataset == null || response.dataset.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(response.dataset.get(0).toString(), BeanProduct.class);
    }
}
