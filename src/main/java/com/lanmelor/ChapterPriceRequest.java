package com.lanmelor;

import com.google.gson.Gson;
import java.util.List;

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
        return dataParams("need_beans", needBeans);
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
