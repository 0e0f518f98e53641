/*
 * Data for buying a range of a book's chapters: the book's id and name, the first and last chapter
 * indexes, the account balance, a membership banner and one BuyChapterDetail per chapter. Each
 * BuyChapterDetail parses its own JSON string in its constructor. It hands the nested "discount"
 * and "tag_info" text to parseDetail and parseTag, which build a ChapterDetail and a TagInfo.
 * Empty or malformed JSON never reaches the caller as an exception: it is printed, and the fields
 * or return values stay null or zero. No code in this class sets the outer fields.
 */
package app.reader.chapter;

import android.text.TextUtils;

import com.lanmelor.MembershipBanner;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyInfo implements Serializable{
    /**
     * Price and offer data for one chapter, filled only by its constructor; null, empty or
     * unparsable input yields an object whose fields are all default.
     */
    public static class BuyChapterDetail implements Serializable {
        /**
         * 标题
         */
        public String title;
        /**
         * 需支付的书币
         */
        public int needPayChargeBeans;

        /**
         * Raw "chapter_info" integer, 0 when the key is missing or not numeric.
         */
        public int chapterInfo;
        /**
         * 优惠信息
         */
        public ChapterDetail discount;
        /**
         * 是否可一次性购买完成
         */
        public int affordable;
        /**
         * 离可以购买的差的daou数量
         */
        public int shortOfBeans;
        /**
         *书币购买按钮上的文案
         */
        public String buyButtonText;
        /**
         *书币标签
         */
        public TagInfo tag;
        /**
         * 节省书币的文案
         */
        public String saveMoneyText;

        /**
         * Only the JSONObject constructor can throw here, because every opt call falls back to a
         * default. Malformed text therefore leaves every field at null or 0, never half-filled.
         */
        public BuyChapterDetail(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString yields an empty string, not null, when "chapter" is absent.
                    title = jsonObject.optString("chapter");

                    jsonObject.optInt("status");

                    //豆余额
                    jsonObject.optInt("bean_count");
                    //散币可支付额
                    jsonObject.optInt("need_pay_free_beans");
                    //需支付的书币
                    needPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
                    chapterInfo = jsonObject.optInt("chapter_info");
                    //蓬币优惠额度
                    jsonObject.optInt("bd_pay_charge_beans");
                    // optString returns a nested object's JSON text, which parseDetail parses
                    // again; a missing key gives an empty string and so a null discount.
                    String disCount = jsonObject.optString("discount");
                    discount = parseDetail(disCount);
                    affordable = jsonObject.optInt("affordable");
                    shortOfBeans = jsonObject.optInt("short_of_beans");

                    // Read as text and converted by parseTag below, so tag is null when "tag_info"
                    // is absent or malformed.
                    String tagStr = jsonObject.optString("tag_info");
                     saveMoneyText = jsonObject.optString("save_money_text");
                     buyButtonText = jsonObject.optString("buy_btn_text");
                    tag = parseTag(tagStr);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }


        /**
         * 解析优惠详情
         * @param data
         * @return
         */
        public final ChapterDetail parseDetail(String data) {
            // Returns null for empty or unparsable text. Otherwise title, details, sumUp and
            // saveAll are filled independently, so a broken "details" array leaves details null
            // but still yields the other parts.
            if(!TextUtils.isEmpty(data)){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    ChapterDetail readerDetail = new ChapterDetail();
                    readerDetail.title = jsonObject.optString("title");
                    String detail = jsonObject.optString("details");
                    if (!TextUtils.isEmpty(detail)) {
                        try {
                            JSONArray detailArray = new JSONArray(detail);
                            if (detailArray.length() > 0) {
                                // Each row has nine columns in fixed order: 0 desc, 1 val, 2 doc1,
                                // 3 doc2, 4 tag_font_color, 5 tag_text, 6 tag_image, 7
                                // tag_font_color_night, 8 tag_image_night. Two entries give a 2 by
                                // 9 array, and a missing key leaves an empty string in its cell.
                                String[][] tempInfo = new String[detailArray.length()][9];

                                for (int i = 0; i < detailArray.length(); i++) {
                                    // getJSONObject throws if an entry is not an object; the inner
                                    // catch then drops the whole array, because details is
                                    // assigned only after the loop.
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
                                readerDetail.details = tempInfo;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Unlike "details" and "saveall", "sum-up" must be a real nested object; a
                    // string holding JSON is ignored here.
                    JSONObject sumUp = jsonObject.optJSONObject("sum-up");
                    if (null != sumUp) {
                        ChapterInfo.SumUpInfo sumUpInfo = new ChapterInfo.SumUpInfo();
                        sumUpInfo.desc = sumUp.optString("desc");
                        sumUpInfo.value = sumUp.optString("val");
                        readerDetail.sumUp = sumUpInfo;
                    }
                    // "saveall" may arrive as a nested object or as a JSON string, since optString
                    // returns parseable text for both; a parse failure leaves saveAll null.
                    String saveAllJson = jsonObject.optString("saveall");
                    if (!TextUtils.isEmpty(saveAllJson)) {
                        try {
                            JSONObject saveAll = new JSONObject(saveAllJson);
                            ChapterInfo.SaveAllInfo saveAllInfo = new ChapterInfo.SaveAllInfo();
                            saveAllInfo.desc = saveAll.optString("desc");
                            readerDetail.saveAll = saveAllInfo;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return readerDetail;

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Returns null for empty or unparsable text, else a TagInfo whose five fields are empty
         * strings for any missing key.
         */
        public final TagInfo parseTag(String tagStr) {

            if (!TextUtils.isEmpty(tagStr)) {

                try {
                    JSONObject tagJson = new JSONObject(tagStr);

                    TagInfo tagInfo = new TagInfo();
                    tagInfo.text = tagJson.optString("tag_text");
                    tagInfo.image = tagJson.optString("tag_image");
                    tagInfo.fontColor = tagJson.optString("tag_font_color");
                    tagInfo.fontColorNight = tagJson.optString("tag_font_color_night");
                    tagInfo.imageNight = tagJson.optString("tag_image_night");
                    return tagInfo;


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return null;


        }
    }


    /**
     * 第一章的序号
     */
    public int startIndex;

    /**
     * 最后一章的序号
     */
    public int endIndex;
    /**
     * 书的唯一ID
     */
    public String bookId;

    public String bookName;

    /**
     * 购买的章节详细信息
     */
    public List<BuyChapterDetail> chapters;
    /**
     * Membership banner data attached to this purchase; nothing in this class assigns it.
     */
    public MembershipBanner payInfo;

    /** Beans in the account ("bean_balance"). */
    public int balance;
}
