/*
 * Builds a POST task named recommend whose single data parameter is a JSON string with the book
 * gid, page, a count of 4 and a from tag. The reply is parsed into a list of AdItem book
 * recommendations, and the object acts as its own response parser through createCacheParser.
 * Parsing walks novel, then recommend, then its data array. It copies two shared frequency values
 * into each item and decodes each item's category string into a list.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.sdk.base.ui.widget.recommend.model.AdItem;

/**
 * 推荐请求类
 */
public class RecommendRequest extends NovelBaseTask<List<AdItem>> implements ResponseParser2 {

    /**
     * Serialized JSON built once in the constructor and sent unchanged by buildParams; it stays
     * empty if building fails.
     */
    public String params;

    /**
     * @param gid  书籍gid
     * @param page 页码
     */
    public RecommendRequest(String gid, int page) {
        super("recommend", RequestType.POST);

        String paramStr = "";
        try {
            JSONObject dataObj = new JSONObject();
            dataObj.put("count", 4);
            dataObj.put("gid", gid);
            dataObj.put("page", page);
            dataObj.put("from", "tts-console");
            paramStr = dataObj.toString();
        } catch (Exception e) {
            Logger3.logException(e);
        }
        this.params = paramStr;
    }

    @Override
    public List<NameValuePair2<?>> buildParams() {
        // One pair named data carries the whole JSON string, not one pair per field.
        List<NameValuePair2<?>> requestParams = new ArrayList<>(1);
        requestParams.add(new NameValuePair2<>("data", params));
        return requestParams;
    }

    @Override
    public ResponseParser2<List<AdItem>> createCacheParser() {
        // Returning this makes parseResponse below serve as the cache parser.
        return this;
    }

    @Override
    public Object parseResponse(AdRequestParams adRequestParams, ServerResponse response) {
        // Null input yields null rather than an empty list, so callers must handle both.
        if (adRequestParams == null || response == null) {
            return null;
        }

        JSONObject json = adRequestParams.json;
        if (json != null) {
            List<AdItem> adItems = new ArrayList<>();
            try {
                JSONObject novel = json.optJSONObject("novel");
                // A missing novel or recommend object returns an empty list, unlike a null json,
                // which returns null.
                if (novel == null) {
                    return adItems;
                }
                JSONObject recommend = novel.optJSONObject("recommend");
                if (recommend == null) {
                    return adItems;
                }
                // The defaults 3 and 1 apply when the keys are absent or not numeric, and the same
                // values go into each item.
                int frequencyChapter = recommend.optInt("frequencyChapter", 3);
                int eachShowNum = recommend.optInt("eachShowNum", 1);
                JSONArray data = recommend.optJSONArray("data");

                if (data.length() > 0) {
                    int length = data.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = data.getJSONObject(i);
                        if (jsonObject != null) {
                            AdItem adItem = new AdItem();
                            adItem.frequencyChapter = frequencyChapter;
                            adItem.eachShowNum = eachShowNum;
                            jsonObject.optString("gid", "");
                            adItem.bookId = jsonObject.optString("book_id", "");
                            adItem.title = jsonObject.optString("title", "");  //书名
                            adItem.author = jsonObject.optString("author", "");  //作者
                            jsonObject.optString("status", "");
                            adItem.coverImage = jsonObject.optString("coverImage", "");
                            adItem.recommendWords = jsonObject.optString("recommendwords", "");
                            jsonObject.optString("save_content", "");
                            // category is text holding a JSON array; for example ["Fantasy",""]
                            // yields a list with just Fantasy, since empty names are skipped.
                            String category = jsonObject.optString("category", "");
                            List<String> categoryList = new ArrayList<>();


                            if (!TextUtils.isEmpty(category)) {
                                try {
                                    JSONArray categoryArray = new JSONArray(category);
                                    if (categoryArray.length() > 0) {
                                        int categoryLength = categoryArray.length();
                                        for (int p = 0; p < categoryLength; p++) {
                                            String categoryName = categoryArray.optString(p);
                                            if (!TextUtils.isEmpty(categoryName)) {
                                                categoryList.add(categoryName);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A malformed category string is logged, and the item is still
                                    // added with whatever names were collected, possibly none.
                                    Logger3.logException(e);
                                }
                            }

                            adItem.categories = categoryList;
                            adItems.add(adItem);
                        }
                    }
                }
                return adItems;
            } catch (Exception e) {
                // Any other exception, such as a non-object entry in data, is logged, and the
                // items parsed before it are still returned.
                Logger3.logException(e);
            }
            return adItems;
        }

        return null;
    }
}
