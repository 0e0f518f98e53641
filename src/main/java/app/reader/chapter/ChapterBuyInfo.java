/*
 * Pricing answer for buying chapters of a book: chapter name and text, a discount ChapterDetail, a
 * TagInfo, the bean balance, chapter status, the free and charge amounts and the chapter count the
 * price was asked for. Callers assign the fields. The two static helpers turn raw JSON text into
 * the nested ChapterDetail and TagInfo, print any exception and return null for empty or malformed
 * input. parseDetail maps the same keys into the same nine-column rows as the other parsers in
 * this package.
 */
package app.reader.chapter;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterBuyInfo  implements Serializable {
    /**
     * request章节名称时返回
     */
    public String chapterName;
    /**当前章节说明   request章节名称是返回*/
    public String chapterText;
    /**
     * 购买章节详情
     */
    public ChapterDetail detail;

    /**
     * 标签信息
     */
    public TagInfo tagInfo;

    /**
     * 用户书豆余额
     */
    public int beanCount;
    /**
     * 章节状态
     */
    public int status;

    public int freeBeans;  //散币可支付金额
    public int chargeBeans;  //需支付的书币
    /** The chapter count this price was asked for (PayPreviewPanel shows only the one still selected). */
    public int selectIndex;


    /**
     * Static, so it can be called without an instance. Empty text skips parsing, and text that is
     * not a JSON object returns null. Sub-parts fail independently: a broken "details" array
     * leaves details null while title, sumUp and saveAll are still set.
     */
    public static ChapterDetail parseDetail(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                ChapterDetail chapterDetail = new ChapterDetail();
                chapterDetail.title = jsonObject.optString("title");
                String detail = jsonObject.optString("details");
                if (!TextUtils.isEmpty(detail)) {
                    try {
                        JSONArray detailArray = new JSONArray(detail);
                        if (detailArray.length() > 0) {
                            // Rows are sized from the array length. For three entries tempInfo is
                            // String[3][9]: column 0 desc, 1 val, 2 and 3 the doc fields, then 4
                            // to 8 tag font colour, text, image, night colour and night image.
                            String[][] tempInfo = new String[detailArray.length()][9];

                            for (int i = 0; i < detailArray.length(); i++) {
                                // A non-object entry makes getJSONObject throw, caught below, so
                                // no partial rows are kept.
                                JSONObject tempObj = detailArray.getJSONObject(i);
                                if (tempObj != null) {
                                    tempInfo[i][0] = tempObj.optString("desc");
                                    tempInfo[i][1] = tempObj.optString("val");

                                    //扩展字段
                                    tempInfo[i][2] = tempObj.optString("doc1");
                                    tempInfo[i][3] = tempObj.optString("doc2");
                                    //标签文案属性
                                    tempInfo[i][4] = tempObj.optString("tag_font_color");
                                    tempInfo[i][5] = tempObj.optString("tag_text");
                                    tempInfo[i][6] = tempObj.optString("tag_image");

                                    tempInfo[i][7] = tempObj.optString("tag_font_color_night");
                                    tempInfo[i][8] = tempObj.optString("tag_image_night");

                                }
                            }
                            chapterDetail.details = tempInfo;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // optJSONObject returns null unless "sum-up" is an actual object, so sumUp stays
                // null otherwise.
                JSONObject sumUp = jsonObject.optJSONObject("sum-up");
                if (null != sumUp) {
                    ChapterInfo.SumUpInfo sumUpInfo = new ChapterInfo.SumUpInfo();
                    sumUpInfo.desc = sumUp.optString("desc");
                    sumUpInfo.value = sumUp.optString("val");
                    chapterDetail.sumUp = sumUpInfo;
                }
                String saveAllJson = jsonObject.optString("saveall");
                if (!TextUtils.isEmpty(saveAllJson)) {
                    try {
                        JSONObject saveAll = new JSONObject(saveAllJson);
                        ChapterInfo.SaveAllInfo saveAllInfo = new ChapterInfo.SaveAllInfo();
                        saveAllInfo.desc = saveAll.optString("desc");
                        chapterDetail.saveAll = saveAllInfo;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return chapterDetail;

            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Produces the same TagInfo as the other parseTag method despite the different assignment
     * order; missing keys give empty strings, not null.
     */
    public static TagInfo parseTag(String tagStr) {

        if (!TextUtils.isEmpty(tagStr)) {

           try {
               JSONObject tagJson = new JSONObject(tagStr);

               TagInfo tagInfo = new TagInfo();
               tagInfo.text = tagJson.optString("tag_text");
               tagInfo.fontColor = tagJson.optString("tag_font_color");
               tagInfo.fontColorNight = tagJson.optString("tag_font_color_night");
               tagInfo.image = tagJson.optString("tag_image");
               tagInfo.imageNight = tagJson.optString("tag_image_night");
               return tagInfo;


           } catch (JSONException e) {
               e.printStackTrace();
           }

        }

        return null;


    }

}
