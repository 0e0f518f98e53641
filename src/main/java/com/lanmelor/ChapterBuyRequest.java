/*
 * Builds a chapter-purchase request and turns its JSON reply into a BuyInfo. The constructor adds
 * a "tojsondata=1" flag to the URL the base task set up. buildParams packs book, chapter, auto-buy
 * flag and source into one JSON string sent as a single "data" parameter. The task is its own
 * cache parser, so parseResponse walks requestParams.json through "novel", "buy" and "data" to
 * fill a BuyInfo. It returns null when any level is missing or an exception escapes.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.chapter.BuyInfo;

public class ChapterBuyRequest extends NovelBaseTask<BuyInfo> implements ResponseParser2 {
   public int autoBuy;
   public long bookId;
   public String chapterId;
   public String source;

   public ChapterBuyRequest(long bookId, String chapterId, String source, int autoBuy) {
      // The base constructor has to run first, because the appended flag extends the URL it leaves
      // in this.url.
      super("buy", RequestType.CHAPTER);
      this.bookId = bookId;
      this.chapterId = chapterId;
      this.source = source;
      this.autoBuy = autoBuy;
      StringBuilder sb = new StringBuilder();
      sb.append(this.url);
      sb.append("&tojsondata=1");
      this.url = sb.toString();
   }

   @Override
   public List<NameValuePair2<?>> buildParams() {
      // The capacity is 1 because exactly one parameter, "data", is added.
      ArrayList params = new ArrayList(1);
      JSONObject data = new JSONObject();
      try {
         data.put("gid", this.bookId);
         data.put("cid", this.chapterId);
         data.put("autobuy", this.autoBuy);
         data.put("source", this.source);
         data.put("fromaction", "novel");
         data.put("format", "android_json");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      String json = data.toString();
      // All fields travel as one JSON string under "data", for example
      // {"gid":12,"cid":"c3","autobuy":1,...}, not as separate form parameters.
      params.add(new NameValuePair2<String>("data", json));
      return params;
   }

   @Override
   public ResponseParser2<BuyInfo> createCacheParser() {
      // Returning this makes parseResponse below the parser used for this request.
      return this;
   }

   @Override
   public Object parseResponse(AdRequestParams requestParams, ServerResponse response) {
      BuyInfo buyInfo = null;
      // Parsing reads requestParams.json, not the response argument. A null params object or a
      // missing json gives a null result.
      if (requestParams != null && requestParams.json != null) {
         JSONObject buyObject = requestParams.json.optJSONObject("novel");
         if (buyObject != null) {
            buyObject = buyObject.optJSONObject("buy");
            if (buyObject != null) {
               buyObject = buyObject.optJSONObject("data");
               if (buyObject != null) {
                  try {
                     BuyInfo parsedInfo = new BuyInfo();

                     // "chapter_detail" holds JSON encoded inside a string, not a nested object.
                     // optString returns "" when the key is absent, so the isEmpty check skips
                     // parsing.
                     String chapterDetailStr = buyObject.optString("chapter_detail");
                     ArrayList<BuyInfo.BuyChapterDetail> chapterDetails = null;
                     if (!TextUtils.isEmpty(chapterDetailStr)) {
                        try {
                           // For example, "{\"detail\":[{...},{...}]}" yields two BuyChapterDetail
                           // entries, each built from its object re-serialized to a string.
                           // Entries that are not objects are skipped.
                           JSONArray detailArray = new JSONObject(chapterDetailStr).optJSONArray("detail");
                           if (detailArray != null && detailArray.length() > 0) {
                              chapterDetails = new ArrayList<BuyInfo.BuyChapterDetail>();
                              int detailLen = detailArray.length();

                              for(int i = 0; i < detailLen; ++i) {
                                 JSONObject detailObject = detailArray.optJSONObject(i);
                                 if (detailObject != null) {
                                    chapterDetails.add(new BuyInfo.BuyChapterDetail(detailObject.toString()));
                                 }
                              }
                           }
                        } catch (JSONException e) {
                           e.printStackTrace();
                           // A malformed chapter_detail string leaves chapters null, and the
                           // remaining fields are still parsed.
                           chapterDetails = null;
                        }
                     }

                     parsedInfo.chapters = chapterDetails;
                     // optInt yields 0 when a key is missing or not numeric, so absent counts read
                     // as 0 instead of failing.
                     parsedInfo.startIndex = buyObject.optInt("remain_chapter_count");
                     buyObject.optInt("max_pay_chapter_count");
                     parsedInfo.endIndex = buyObject.optInt("charge_beans");
                     parsedInfo.balance = buyObject.optInt("bean_balance");
                     // The text fields are stored in bookId and bookName as they stand. optString
                     // gives "" when they are missing.
                     parsedInfo.bookId = buyObject.optString("need_pay_text");
                     parsedInfo.bookName = buyObject.optString("cashback_icon_doc");
                     // buyObject is reused here, so the "data" object is no longer reachable
                     // through it after this line.
                     buyObject = buyObject.optJSONObject("membershipplusbanner");
                     if (buyObject != null) {
                        parsedInfo.payInfo = new MembershipBanner(buyObject);
                     } else {
                        parsedInfo.payInfo = null;
                     }
                     // buyInfo is assigned only after every step succeeds, so an exception thrown
                     // earlier, for example by MembershipBanner, discards the partial result and
                     // the method returns null.
                     buyInfo = parsedInfo;
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

               }
            }
         }
      }
      return buyInfo;
   }
}
