package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.chapter.MutiDownloadBuyInfo;

/**
 * Price query and purchase of several chapters for the download list. The chapter ids are joined
 * with "|"; a count of 0 only asks for the price and the balance, a positive count buys. The answer
 * is parsed into a MutiDownloadBuyInfo.
 */
public class BuyChaptersTask extends NovelBaseTask<MutiDownloadBuyInfo> implements ResponseParser2 {
    public long novelId;
    public String chapterIds;
    public String source;
    public int autoBuy;
    public int chapterCount;

    public BuyChaptersTask(long gid, String cids, String source, int autoBuy, int chapterCount) {
        super("multibuy", RequestType.BUY);
        this.novelId = gid;
        this.chapterIds = cids;
        this.source = source;
        this.autoBuy = autoBuy;
        this.chapterCount = chapterCount;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        List<NameValuePair2<?>> params = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("gid", novelId);
            json.put("cids", chapterIds);
            json.put("source", source);
            json.put("autobuy", autoBuy);
            json.put("chapter_count", chapterCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair2("data", json.toString()));
        return params;
    }

    @Override
    public ResponseParser2<MutiDownloadBuyInfo> createCacheParser() {
        return this;
    }

    @Override
    public Object parse(AdRequestParams reqParams, ServerResponse response) {
        JSONObject novel = reqParams == null || reqParams.json == null ? null : reqParams.json.optJSONObject("novel");
        JSONObject data = novel == null ? null : novel.optJSONObject(type);
        return data == null ? null : parseBuyInfo(data.toString());
    }

    /**
     * Null for empty or malformed text. "detail" holds the price of the selection.
     */
    public static MutiDownloadBuyInfo parseBuyInfo(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            MutiDownloadBuyInfo info = new MutiDownloadBuyInfo();
            String detail = json.optString("detail");
            if (detail.length() > 0) {
                info.detail = new MutiDownloadBuyInfo.MutiBuyChapterDetail(detail);
            }
            info.reminChapterCount = json.optInt("remin_chapter_count");
            info.maxPayChapterCount = json.optInt("max_pay_chapter_count");
            info.beanBalance = json.optInt("bean_balance");
            info.chargeBeans = json.optInt("charge_beans");
            info.needPayText = json.optString("need_pay_text");
            info.cashBackText = json.optString("cash_back_text");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
