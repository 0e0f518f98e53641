/*
 * Purchase data for a batch chapter download: remaining and payable chapter counts, bean balance,
 * the charge for the batch's last chapter, two font-tagged texts and a MutiBuyChapterDetail. The
 * nested detail parses its JSON string in its constructor, storing each numeric key it reads. It
 * passes the "discount" text to parseDetail, which builds a ChapterDetail of title, nine-column
 * rows and optional sum-up and save-all parts. Malformed input is printed, not thrown, and leaves
 * defaults. No code here parses the top-level fields; both toString methods print every field.
 */
package app.reader.chapter;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MutiDownloadBuyInfo implements Serializable {
    /**
     * Null until a caller assigns it; no code here creates it.
     */
    public MutiBuyChapterDetail detail;

    /**
     * 剩余章节数
     */
    public int reminChapterCount;


    /***
     * 可支付章节数
     */

    public int maxPayChapterCount;

    /**
     * 读者的豆余额
     */
    public int beanBalance;
    /**
     * 这一组中最后一章需要支付的书币
     */
    public int chargeBeans;
    /**
     * 支付文案
     *
     * "还需 <font Color=#f39e07>支付42本书币</font>",
     */
    public String needPayText;

    /**
     * <font color=#f39e07>100</font><font color=#999999>书币返</font<<font color = #f39e07>10</font>
     */
    public String cashBackText;

    /**
     * Labels use m-prefixed names that differ from the field names, so search logs by label text
     * rather than by field name. detail is printed through MutiBuyChapterDetail.toString.
     */
    @Override
    public String toString() {
        return "MutiDownloadBuyInfo{" +
                "mChapterDetail=" + detail +
                ", mReminChapterCount=" + reminChapterCount +
                ", mMaxPayChapterCount=" + maxPayChapterCount +
                ", mBeanBalance=" + beanBalance +
                ", mChargeBeans=" + chargeBeans +
                ", mNeedPayText='" + needPayText + '\'' +
                ", mCashBackText='" + cashBackText + '\'' +
                '}';
    }

    /**
     * Parsed form of one batch price answer; each numeric key it reads is kept in a field.
     */
    public static class MutiBuyChapterDetail implements Serializable {
        public int status;
        /**
         * 豆余额
         */
        public int beanCount;
        /**
         * 散币支付金额
         */
        public int needPayFreeBeans;
        /**
         * 需支付的蓬币
         */
        public int needPayChargeBeans;

        /**
         * Raw "chapter_info" integer, 0 when absent or not numeric.
         */
        public int chapterInfo;
        /**
         * 蓬币抵扣金额
         */
        public int bdPayChargeBeans;
        public ChapterDetail discountInfo;
        public int affordable;  //0不可一次性购买完成，1可一次性购买完成
        /**
         * From "short_of_beans"; 0 when the key is missing.
         */
        public int shortOfBeans;

        /**
         * Null or empty text skips parsing entirely. Only new JSONObject can throw, and it does so
         * before any field is set, so malformed text leaves every field at 0 or null.
         */
        public MutiBuyChapterDetail(String data) {
            if (!TextUtils.isEmpty(data)) {
                try {

                    JSONObject jsonObject = new JSONObject(data);

                    status = jsonObject.optInt("status");

                    //豆余额
                    beanCount = jsonObject.optInt("bean_count");
                    //散币可支付额
                    needPayFreeBeans = jsonObject.optInt("need_pay_free_beans");
                    //需支付的书币
                    needPayChargeBeans = jsonObject.optInt("need_pay_charge_beans");
                    chapterInfo = jsonObject.optInt("chapter_info");
                    //蓬币优惠额度
                    bdPayChargeBeans = jsonObject.optInt("bd_pay_charge_beans");
                    // A nested discount object is read back as JSON text and parsed again; a
                    // missing key gives an empty string and so a null discountInfo.
                    String disCount = jsonObject.optString("discount");
                    discountInfo = parseDetail(disCount);
                    affordable = jsonObject.optInt("affordable");
                    shortOfBeans = jsonObject.optInt("short_of_beans");

                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

        }

        /**
         * Uses the same key mapping as the other parseDetail methods in the package and returns
         * null on empty or malformed text.
         */
        public final ChapterDetail parseDetail(String data) {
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
                                // Two entries give String[2][9]: column 0 desc, 1 val, 2 doc1, 3
                                // doc2, then tag font colour, text, image, night colour and night
                                // image.
                                String[][] tempInfo = new String[detailArray.length()][9];

                                for (int i = 0; i < detailArray.length(); i++) {
                                    // A non-object entry throws here, and the inner catch drops
                                    // the whole details array because assignment happens after the
                                    // loop; title, sumUp and saveAll are still filled.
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

                    // Only a real nested object is accepted; sumUp stays null otherwise.
                    JSONObject sumUp = jsonObject.optJSONObject("sum-up");
                    if (null != sumUp) {
                        ChapterInfo.SumUpInfo sumUpInfo = new ChapterInfo.SumUpInfo();
                        sumUpInfo.desc = sumUp.optString("desc");
                        sumUpInfo.value = sumUp.optString("val");
                        readerDetail.sumUp = sumUpInfo;
                    }
                    // optString accepts both a nested object and a string of JSON, and either is
                    // parsed into saveAll; a failed parse leaves it null.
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
         * discountInfo prints as the default Object text, because ChapterDetail has no toString of
         * its own.
         */
        @Override
        public String toString() {
            return "MutibuyChapterDetail{" +
                    "status=" + status +
                    ", mBeanCount=" + beanCount +
                    ", mNeedPayFreeBeans=" + needPayFreeBeans +
                    ", mNeedPayChargeBeans=" + needPayChargeBeans +
                    ", mChapterInfo=" + chapterInfo +
                    ", mBdPayChargeBeans=" + bdPayChargeBeans +
                    ", mDiscountInfo=" + discountInfo +
                    ", mAffordable=" + affordable +
                    ", mShortBeans=" + shortOfBeans +
                    '}';
        }

    }

}
