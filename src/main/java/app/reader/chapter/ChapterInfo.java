/*
 * Holds one reader chapter as a server sends it: its text or the CDN address of that text, plus
 * pay, reward, evaluation and cashback display data. Most of this lives in public fields that Gson
 * fills through the @SerializedName keys, with plain getters and setters to read and write them.
 * toString gives a short log form that cuts the content to a fixed length. Two static parsers turn
 * the raw buy-info and free-trial JSON strings into BuyInfo and FreeTrialInfo objects using
 * Android's org.json. Both return null on empty or malformed input, so callers must check for
 * null.
 */
package app.reader.chapter;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.lanmelor.ManifestConfig;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChapterInfo {
    /**
     * 标题
     */
    @SerializedName(value = "title")
    public String title;
    /**
     * 内容
     */
    @SerializedName(value = "content")
    public String content;
    /**
     * 来源
     */
    public String source;
    /**
     * CDN相关信息
     * -------------------------------
     */
    @SerializedName(value = "is_cdn")
    public boolean cdn = false;
    /**
     * When content_url is absent, this starts empty rather than null, so getContentUrl and
     * getCacheKey then return an empty string instead of null.
     */
    @SerializedName(value = "content_url")
    public String contentUrl = "";
    public int showEva;
    /**
     * Starts at -1 rather than Java's default 0, so code that compares it with zero sees a
     * negative value until JSON or setEvaShowTimes sets it.
     */
    public int evaShowTimes = -1;
    public int evaCompleteTimes;
    public String tip;
    public String note;
    public String autobuyText;
    public int reward;
    public String rewardText;
    public String extraText;

    public String monthlyCommand;

    /**
     * The defaults 0 here and 100 for status survive when the JSON lacks these keys, because Gson
     * builds the object through the no-arg constructor, which runs these initializers.
     */
    @SerializedName(value = "book_status")
    public int bookStatus = 0;
    @SerializedName(value = "status")
    public int status = 100;

    public int affordable;

    public String caption;
    public ManifestConfig needPayText;
    public String summary;
    public String footer;
    public int sortOrder;
    public String subtitle;
    public boolean enabled;
    public String imageUrl;
    public String label;
    public String description;
    public String hint;

    /**
     * Filled from the JSON key text_link as a TextLink object, unlike BuyInfo.cashbackIcon, which
     * is a plain String from cashback_icon_doc.
     */
    @SerializedName(value = "text_link")
    public TextLink cashbackIcon;

    public String cashbackButtonDoc;

    /**
     * Filled from the JSON key preview_content_url, not from a key matching the field name.
     */
    @SerializedName(value = "preview_content_url")
    public String bookSaleAct;

    /**
     * The book id comes from the JSON key gid, and pageUrl below from the key url.
     */
    @SerializedName(value = "gid")
    public String bookId;
    @SerializedName(value = "url")
    public String pageUrl;
    public int priority;
    /** How long (seconds) a CDN chapter's cached text stays valid. */
    @SerializedName(value = "cache_expire_time")
    public long cacheValidityPeriod;
    /** JSON texts the pay view parses (parseBuyInfo / parseFreeTrialInfo). */
    @SerializedName(value = "show_autobuy_setting")
    public int showAutobuySetting;
    /**
     * Kept as raw JSON text; each parseBuyInfo call on it builds a new BuyInfo, and nothing caches
     * the parsed result here.
     */
    @SerializedName(value = "buy_info")
    public String buyInfo;
    @SerializedName(value = "bonus_info")
    public String bonusInfo;
    /** Links of the neighbouring chapters of a transcoded (crawled) chapter. */
    public String nextUrl;
    public String prevUrl;

    /**
     * Gson needs this explicit no-arg constructor because the class also declares a three-argument
     * one; without it, Gson would skip field initializers such as status = 100 and evaShowTimes =
     * -1.
     */
    public ChapterInfo() {
    }

    public String getBookId() {
        return bookId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public int getPriority() {
        return priority;
    }

    public long getCacheValidityPeriod() {
        return cacheValidityPeriod;
    }

    /** CDN text is cached under its content url. */
    public String getCacheKey() {
        // Returns the same field as getContentUrl, so setContentUrl also changes the cache key a
        // chapter is stored under.
        return contentUrl;
    }

    public int getShowAutobuySetting() {
        return showAutobuySetting;
    }

    public String getBuyInfo() {
        return buyInfo;
    }

    public String getBonusInfo() {
        return bonusInfo;
    }

    /**
     * Returns the same field as getTitle, so setTitle changes both results.
     */
    public String getTitleText() {
        return title;
    }

    /** The catalog that comes with the chapter (needPayText holds it). */
    public ManifestConfig getCatalogManifest() {
        // Returns the same field as getNeedPayText, so setNeedPayText changes what both getters
        // return.
        return needPayText;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public void setPrevUrl(String prevUrl) {
        this.prevUrl = prevUrl;
    }

    public void setNeedPayText(ManifestConfig needPayText) {
        this.needPayText = needPayText;
    }

    public String getBookSaleAct() {
        return bookSaleAct;
    }

    public boolean isCdn() {
        return cdn;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setCashbackIcon(TextLink cashbackIcon) {
        this.cashbackIcon = cashbackIcon;
    }

    public void setUnusedCount(int count) {
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getAffordable() {
        return affordable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBookSaleAct(String bookSaleAct) {
        this.bookSaleAct = bookSaleAct;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getDescription() {
        return description;
    }

    public void setUnusedLevel(int level) {
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getAutobuyText() {
        return autobuyText;
    }

    public String getHint() {
        return hint;
    }

    public void setUnusedText(String text) {
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getMonthlyCommand() {
        return monthlyCommand;
    }

    public String getCaption() {
        return caption;
    }

    public int getShowEva() {
        return showEva;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setAutobuyText(String autobuyText) {
        this.autobuyText = autobuyText;
    }

    public String getTitle() {
        return title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public int getEvaCompleteTimes() {
        return evaCompleteTimes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setAffordable(int affordable) {
        this.affordable = affordable;
    }

    public String getTip() {
        return tip;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public int getEvaShowTimes() {
        return evaShowTimes;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getExtraText() {
        return extraText;
    }

    public String getCashbackButtonDoc() {
        return cashbackButtonDoc;
    }

    public void setEvaCompleteTimes(int evaCompleteTimes) {
        this.evaCompleteTimes = evaCompleteTimes;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRewardText() {
        return rewardText;
    }

    public void setShowEva(int showEva) {
        this.showEva = showEva;
    }

    public String getSummary() {
        return summary;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setEvaShowTimes(int evaShowTimes) {
        this.evaShowTimes = evaShowTimes;
    }

    public String getNote() {
        return note;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setMonthlyCommand(String monthlyCommand) {
        this.monthlyCommand = monthlyCommand;
    }

    public ManifestConfig getNeedPayText() {
        return needPayText;
    }

    public int getStatus() {
        return status;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public TextLink getCashbackIcon() {
        return cashbackIcon;
    }

    public void setCdn(boolean cdn) {
        this.cdn = cdn;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getReward() {
        return reward;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setCashbackButtonDoc(String cashbackButtonDoc) {
        this.cashbackButtonDoc = cashbackButtonDoc;
    }

    public String getFooter() {
        return footer;
    }

    /**
     * 构造
     *
     * @param title
     * @param content
     * @param source
     */
    public ChapterInfo(String title, String content, String source) {
        // Only these three fields are set; all others keep their initializer values, e.g. cdn
        // false, contentUrl empty, status 100, evaShowTimes -1.
        this.title = title;
        this.content = content;
        this.source = source;
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append("ChapterInfo:[");
        // Content longer than DEFAULT_CONTENT_SHOW_FOR_TOSTRING is cut: a 50-character text logs
        // only its first 20 characters, while 20 or fewer are logged whole. The null check comes
        // first because calling length on null content would throw.
        info.append("Title=").append(title)
                .append(", Content=").append(content == null ? "null" : content.length() > DEFAULT_CONTENT_SHOW_FOR_TOSTRING ? content.substring(0, DEFAULT_CONTENT_SHOW_FOR_TOSTRING) : content)
                .append(", Source=").append(source)
                .append(", isCDN=").append(cdn)
                .append(", CDNUrl=").append(contentUrl)
                .append("]");
        return info.toString();
    }


    /**
     * Purchase information parsed from a chapter's buy-info JSON.
     */
    public static final class BuyInfo {
        /**
         * After parseBuyInfo, every String and int field here is filled by opt* calls, so strings
         * are never null. account and discount stay null when their keys are absent or empty.
         */
        public String buyType;
        public int costBeans;
        public int needPayBeans;
        public int affordable;
        public AccountInfo account;
        /**
         * Filled from cashback_icon_doc, not from cashback_icon.
         */
        public String cashbackIcon;
        public String autobuyText;
        public ChapterDetail discount;
        /**
         * These three are kept as text here, while ChapterInfo holds its evaluation counts and
         * reward as ints.
         */
        public String evaShowTimes;
        public String evaCompleteTimes;
        public String reward;
        public String bookSaleAct;
        public String bottomData;
        public String needPayText;
    }

    public static class AccountInfo {
        public String title;
        /**
         * Maps each detail's position text to its val text; stays null when the details array is
         * empty or fails to parse.
         */
        public HashMap<String, String> details;
        public String hint;
    }

    public static class TextLink {
        /**
         * Gson reads these from the keys text, pic, pic_night and android_url.
         */
        @SerializedName(value="text")
        public String text;
        @SerializedName(value="pic")
        public String pic;
        @SerializedName(value="pic_night")
        public String picNight;
        @SerializedName(value="android_url")
        public String androidUrl;
    }

    /**
     * Maximum number of content characters that toString prints.
     */
    private static final int DEFAULT_CONTENT_SHOW_FOR_TOSTRING = 20;

    /**
     * 解析购买信息
     *
     * @param jsonStrting 购买信息json字符串
     *
     * @return 解析结果，为空或解析失败时返回 null
     */
    public static BuyInfo parseBuyInfo(String jsonStrting) {

        // TextUtils.isEmpty is true for both null and "", so either returns null before any
        // parsing.
        if (TextUtils.isEmpty(jsonStrting)) {
            return null;
        }
        BuyInfo bi = null;
        try {
            // A top-level text that is not a JSON object throws here; the outer catch then returns
            // null.
            JSONObject buyInfoJsonObj = new JSONObject(jsonStrting);
            bi = new BuyInfo();
            // The opt* getters never throw: a missing key gives "" for strings and 0 for ints.
            // Android's optInt also converts numeric text, so "cost_beans":"12" gives 12.
            bi.buyType = buyInfoJsonObj.optString("buy_type");
            bi.costBeans = buyInfoJsonObj.optInt("cost_beans");
            bi.needPayBeans = buyInfoJsonObj.optInt("need_pay_beans");
            bi.affordable = buyInfoJsonObj.optInt("affordable");
            int shortOfBeans = buyInfoJsonObj.optInt("short_of_beans");
            int inAd = buyInfoJsonObj.optInt("in_ad");
            int stillReadInAd = buyInfoJsonObj.optInt("still_read_in_ad");
            int inMonthly = buyInfoJsonObj.optInt("in_monthly");
            String monthlyCommand = buyInfoJsonObj.optString("monthly_command");
            bi.autobuyText = buyInfoJsonObj.optString("autobuy_text");
            String icon = buyInfoJsonObj.optString("icon");
            String buttonIcon = buyInfoJsonObj.optString("button_icon");
            int showEva = buyInfoJsonObj.optInt("show_eva");
            bi.evaShowTimes = buyInfoJsonObj.optString("eva_show_times");
            bi.evaCompleteTimes = buyInfoJsonObj.optString("eva_complete_times");
            bi.reward = buyInfoJsonObj.optString("reward");
            String cashbackIcon = buyInfoJsonObj.optString("cashback_icon");
            String cashbackButtonDoc = buyInfoJsonObj.optString("cashback_button_doc");
            bi.cashbackIcon = buyInfoJsonObj.optString("cashback_icon_doc");
            bi.bookSaleAct = buyInfoJsonObj.optString("book_sale_act");
            bi.bottomData = buyInfoJsonObj.optString("bottom_data");
            bi.needPayText = buyInfoJsonObj.optString("need_pay_text");

            String activity = buyInfoJsonObj.optString("activity");
            if (!TextUtils.isEmpty(activity)) {
                try {
                    JSONObject activityJsonObj = new JSONObject(activity);
                    String type = activityJsonObj.optString("type");
                    String text = activityJsonObj.optString("text");
                    String bannerDay = activityJsonObj.optString("banner_day");
                    String bannerNight = activityJsonObj.optString("banner_night");
                    String command = activityJsonObj.optString("command");
                    String id = activityJsonObj.optString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // optString turns a nested object into its JSON text, so this re-parse works whether
            // account arrives as an object or as a string holding JSON.
            String account = buyInfoJsonObj.optString("account");
            if (!TextUtils.isEmpty(account)) {
                // This parse is not wrapped in an inner try, so malformed account text reaches the
                // outer catch and the whole method returns null.
                JSONObject accountJsonObj = new JSONObject(account);
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.title = accountJsonObj.optString("title");
                String details = accountJsonObj.optString("details");
                if (!TextUtils.isEmpty(details)) {
                    try {
                        // If details is not an array or one element is not an object, the
                        // exception is caught just below. In that case details stays null, while
                        // title and hint are still set.
                        JSONArray detailsJsonAry = new JSONArray(details);
                        if (detailsJsonAry.length() > 0) {
                            HashMap<String, String> detailsTmp = new HashMap<String, String>();
                            for (int i = 0; i < detailsJsonAry.length(); i++) {
                                JSONObject detailJsonObj = detailsJsonAry.getJSONObject(i);
                                if (detailJsonObj != null) {
                                    String position = detailJsonObj.optString("position");
                                    String val = detailJsonObj.optString("val");
                                    // Entries with the same position overwrite earlier ones. For
                                    // example, two entries with position "1" keep only the second
                                    // val, and an entry missing position is stored under "".
                                    detailsTmp.put(position, val);
                                }
                            }
                            accountInfo.details = detailsTmp;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                accountInfo.hint = accountJsonObj.optString("hint");
                bi.account = accountInfo;
            }

            String discount = buyInfoJsonObj.optString("discount");
            if (!TextUtils.isEmpty(discount)) {
                // Like account, malformed discount text escapes to the outer catch and makes the
                // whole result null.
                JSONObject discountJsonObj = new JSONObject(discount);
                ChapterDetail chapterDetail = new ChapterDetail();
                chapterDetail.title = discountJsonObj.optString("title");
                String chapterDetailDetails = discountJsonObj.optString("details");

                if (!TextUtils.isEmpty(chapterDetailDetails)) {
                    try {
                        JSONArray chapterDetailDetailsJsonAry = new JSONArray(chapterDetailDetails);

                        if (chapterDetailDetailsJsonAry.length() > 0) {
                            // One row per array element, nine columns each; for example, a
                            // two-element array gives String[2][9].
                            String[][] chapterDetailDetailsTmp = new String[chapterDetailDetailsJsonAry.length()][9];
                            for (int i = 0; i < chapterDetailDetailsJsonAry.length(); i++) {
                                JSONObject chapterDetailDetailItem = chapterDetailDetailsJsonAry.getJSONObject(i);
                                if (chapterDetailDetailItem != null) {
                                    // Column order is fixed: 0 desc, 1 val, 2 doc1, 3 doc2, 4
                                    // tag_font_color, 5 tag_text, 6 tag_image, 7
                                    // tag_font_color_night, 8 tag_image_night. Code that reads
                                    // rows by index depends on this order.
                                    chapterDetailDetailsTmp[i][0] = chapterDetailDetailItem.optString("desc");
                                    chapterDetailDetailsTmp[i][1] = chapterDetailDetailItem.optString("val");
                                    chapterDetailDetailsTmp[i][2] = chapterDetailDetailItem.optString("doc1");
                                    chapterDetailDetailsTmp[i][3] = chapterDetailDetailItem.optString("doc2");
                                    chapterDetailDetailsTmp[i][4] = chapterDetailDetailItem.optString("tag_font_color");
                                    chapterDetailDetailsTmp[i][5] = chapterDetailDetailItem.optString("tag_text");
                                    chapterDetailDetailsTmp[i][6] = chapterDetailDetailItem.optString("tag_image");
                                    chapterDetailDetailsTmp[i][7] = chapterDetailDetailItem.optString("tag_font_color_night");
                                    chapterDetailDetailsTmp[i][8] = chapterDetailDetailItem.optString("tag_image_night");
                                }
                            }
                            // Assigned only after the loop finishes, so a failure at any element
                            // leaves details null rather than holding partly filled rows.
                            chapterDetail.details = chapterDetailDetailsTmp;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The key is literally sum-up with a hyphen. A malformed value is caught locally
                // and leaves only sumUp null.
                String sumUp = discountJsonObj.optString("sum-up");
                if (!TextUtils.isEmpty(sumUp)) {
                    try {
                        JSONObject sumUpJsonObj = new JSONObject(sumUp);
                        SumUpInfo sui = new SumUpInfo();
                        sui.desc = sumUpJsonObj.optString("desc");
                        sui.value = sumUpJsonObj.optString("val");
                        chapterDetail.sumUp = sui;
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }

                // Only desc is read from saveall; a parse failure leaves saveAll null and keeps
                // the rest of the discount.
                String saveall = discountJsonObj.optString("saveall");
                if (!TextUtils.isEmpty(saveall)) {
                    try {
                        JSONObject saveallJsonObj = new JSONObject(saveall);
                        SaveAllInfo sui = new SaveAllInfo();
                        sui.desc = saveallJsonObj.optString("desc");
                        chapterDetail.saveAll = sui;
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                }

                // Set after the inner parts, whose failures are caught locally, so a discount may
                // arrive with some of details, sumUp or saveAll left null.
                bi.discount = chapterDetail;
            }

        } catch (JSONException e) {
            // Any JSONException not caught by an inner handler drops everything filled so far and
            // returns null.
            e.printStackTrace();
            return null;
        }
        return bi;
    }

    /**
     * 试读 信息
     */
    public static final class FreeTrialInfo {
        /**
         * Filled by parseFreeTrialInfo; a missing is_7days_free key gives false, and missing text
         * keys give "".
         */
        public boolean is7DaysFree;
        public String title;
        public String imgUrl;
        public String desc;
        public String buttonDoc;
    }


    /**
     * Returns null for null, empty or non-object JSON; otherwise a new FreeTrialInfo whose string
     * fields are never null.
     */
    public static FreeTrialInfo parseFreeTrialInfo(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        try {
            JSONObject freeTrialJsonObj = new JSONObject(jsonString);
            FreeTrialInfo fti = new FreeTrialInfo();
            // optBoolean gives false when the key is missing. Android's org.json also accepts the
            // strings "true" and "false" here.
            fti.is7DaysFree = freeTrialJsonObj.optBoolean("is_7days_free");
            fti.title = freeTrialJsonObj.optString("title");
            fti.imgUrl = freeTrialJsonObj.optString("img_url");
            fti.desc = freeTrialJsonObj.optString("desc");
            fti.buttonDoc = freeTrialJsonObj.optString("button_doc");
            return fti;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Implements Serializable, so any field added here must itself be serializable, or Java
     * serialization of this object fails.
     */
    public static class SumUpInfo implements Serializable {
        public String desc;
        public  String value;
    }

    public static class SaveAllInfo implements Serializable {
        public String desc;
    }
}
