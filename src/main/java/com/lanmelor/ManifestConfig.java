/*
 * Models a manifest made of header fields plus a list of CatalogItem entries. It builds one either
 * from a JSON object (fromJson) or from a semicolon-separated text file (load), where the first
 * line is the header and each later line is one entry. The result is read through the getters and
 * the AbstractAdSource overrides. checkStatus combines the first entry's state, the parsed key and
 * the stored token into a status code.
 */
package com.lanmelor;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManifestConfig extends AbstractAdSource {
    /**
     * Entries keep file or JSON order: load fills a LinkedList, fromJson an ArrayList, and a JSON
     * object with an empty "items" array gets an empty list rather than null.
     */
    @SerializedName("items")
    public List<CatalogItem> items;
    public String key;
    public String name;
    public int type;
    public String title;
    public String offlineUrl;
    public String coverImage;
    public String cardData;
    public String label;
    public boolean optimize = false;
    public boolean updateAll = false;
    @SerializedName("free")
    public String free = "1";
    /**
     * token and updateTime start as empty strings rather than null; load replaces them only when
     * the header line has at least 8 fields.
     */
    public String token = "";
    public String updateTime = "";
    public String cpSrc;
    /** Chapters of the catalog that are valid (its stored prefix), e.g. 10 when the 10th matched. */
    public int count;
    public String cid;

    public String getLabel() {
        return label;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getOfflineUrl() {
        return offlineUrl;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getCardData() {
        return cardData;
    }

    @Override
    public String getFree() {
        return free;
    }

    @Override
    public List<CatalogItem> getItems() {
        return items;
    }

    @Override
    public int checkStatus() {
        // Returns 0 by default and 2 only when there is at least one entry, that first entry does
        // not have state 2 under an unexpired key, and NovelUtility reports a switched account for
        // the token. For example, state 2 with an unexpired key gives 0 whatever the token is,
        // while state 1 with a switched account gives 2.
        int code = 0;
        if (items != null && items.size() > 0) {
            CatalogItem item = items.get(0);
            long timeKey = AdUtils.parseLongOrDefault(key);
            boolean isExpired = MathUtils.isExpired(timeKey);
            // A null first entry, a state other than 2, or an expired key all fall through to the
            // account check.
            if (item != null && item.getState() == 2 && !isExpired) {
                //返回0
            } else {
                if (NovelUtility.hasSwitchedAccount(token,
                        AppContext.getAppContext())) {
                    code = 2;
                }
            }
        }
        return code;
    }

    @Override
    public void setMatch(boolean match) {
    }

    @Override
    public void setOptimize(boolean optimize) {
        this.optimize = optimize;
    }

    @Override
    public void setRange(int range) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<CatalogItem> items) {
        this.items = items;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setStatusCode(int statusCode) {
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    @Override
    public boolean isUpdateAll() {
        return updateAll;
    }

    public void setUpdateAll(boolean updateAll) {
        this.updateAll = updateAll;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setOfflineUrl(String offlineUrl) {
        this.offlineUrl = offlineUrl;
    }

    public String getCpSrc() {
        return cpSrc;
    }

    public void setCpSrc(String mCpSrc) {
        this.cpSrc = mCpSrc;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public boolean isOptimize() {
        return optimize;
    }

    @Override
    public void setCid(String cid) {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCid() {
        return cid;
    }

    public void setDefaultCid(String cid) {
        this.cid = cid;
    }

    /**
     * Returns null for a null object or when "items" is missing or not an array, because
     * getJSONArray throws a JSONException, which is caught here.
     */
    public static ManifestConfig fromJson(JSONObject jSONObject) {
        ManifestConfig config = null;
        if (jSONObject == null) {
            return null;
        }
        try {
            JSONArray jSONArray = jSONObject.getJSONArray("items");
            if (jSONArray == null || jSONArray.length() <= 0) {
                // An empty array still yields a config with an empty list, but only the match and
                // update-all flags are read. The offline URL, cover image and other header fields
                // stay null.
                if (jSONArray != null && jSONArray.length() == 0) {
                    config = new ManifestConfig();
                    config.setMatch(jSONObject.optInt("isMatch", 1) != 0);
                    config.setUpdateAll(jSONObject.optInt("isUpdateAll", 0) == 1);
                    config.setItems(new ArrayList<CatalogItem>());
                }
            } else {
                int size = jSONArray.length();
                List<CatalogItem> itemList = new ArrayList<CatalogItem>();
                for (int i = 0; i < size; i++) {
                    // Entries for which CatalogItem.fromJson returns null are dropped, so the list
                    // can be shorter than the array.
                    CatalogItem item = CatalogItem.fromJson(jSONArray.optJSONObject(i));
                    if (item != null) {
                        itemList.add(item);
                    }
                }
                config = new ManifestConfig();
                config.setItems(itemList);
                // optInt without a default yields 0 when the key is absent, so a missing
                // "isOptimize" means false. "isMatch" defaults to 1, which means true, and
                // "isUpdateAll" counts only when it is exactly 1.
                config.setOptimize(jSONObject.optInt("isOptimize") != 0);
                config.setOfflineUrl(jSONObject.optString("offlineurl"));
                config.setCpSrc(jSONObject.optString("cpsrc"));
                config.setCardData(jSONObject.optString("cardData"));
                config.setCoverImage(jSONObject.optString("coverImage"));
                config.setMatch(jSONObject.optInt("isMatch", 1) != 0);
                config.setCid(jSONObject.optString("cid"));
                config.setRange(jSONObject.optInt("range", 0));
                config.setUpdateTime(jSONObject.optString("updateTime"));
                config.setUpdateAll(jSONObject.optInt("isUpdateAll", 0) == 1);
            }
            // Applied in both the empty-array and the populated branches.
            if (config != null) {
                config.setFree(jSONObject.optString("free", "1"));
                int statusCode = jSONObject.optInt("status_code", 0);
                config.setStatusCode(statusCode);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return config;
    }

    /**
     * Returns null only for a null file or empty content. Any other exception is caught and the
     * partly filled config is returned, so items stays null if the failure happens before
     * setItems.
     */
    public static ManifestConfig load(File file) {
        if (file == null) {
            return null;
        }
        ManifestConfig manifestConfig = new ManifestConfig();
        try {
            String content = FileHelper.readFileToString(file);
            String manifestLine[] = content.split(System.getProperty("line.separator"));
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            if (!TextUtils.isEmpty(manifestLine[0])) {
                String items[] = manifestLine[0].split(";", -1);
                // The limit of -1 keeps trailing empty fields, so a header ending in an empty field
                // such as "k;n;1;l;true;1;t;" still yields 8 parts.
                if (items.length >= 8) {
                    // Header layout is key;name;type;label;optimize;free;token;updateTime. A
                    // non-numeric type throws before optimize is read, which leaves optimize
                    // false, while label, free, token and updateTime are still set.
                    manifestConfig.setKey(items[0]);
                    manifestConfig.setName(items[1]);
                    try {
                        manifestConfig.setType(Integer.parseInt(items[2]));
                        manifestConfig.setOptimize(Boolean.parseBoolean(items[4]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    manifestConfig.setLabel(items[3]);
                    manifestConfig.setFree(items[5]);
                    manifestConfig.setToken(items[6]);
                    manifestConfig.setUpdateTime(items[7]);
                }
            }
            List<CatalogItem> catalogItems = new LinkedList<CatalogItem>();
            for (int i = 1; i < manifestLine.length; i++) {
                // Without a limit, split drops trailing empty fields, so an entry whose last
                // fields are empty has fewer than 12 parts and is skipped. Field order is
                // cid;title;start;end;free;updateTime;purchase;encrypt;url;datapath;state;publicStatus.
                String item[] = manifestLine[i].split(";");
                if (item.length >= 12) {
                    CatalogItem caItem = new CatalogItem();
                    caItem.setCid(item[0]);
                    caItem.setTitle(item[1]);
                    // A bad number stops the remaining numeric setters in this block. For example,
                    // a non-numeric end offset leaves updateTime, purchase, state and publicStatus
                    // unset. The string fields below are still applied and the entry is kept.
                    try {
                        caItem.setContentOffsetStart(Integer.parseInt(item[2]));
                        caItem.setContentOffsetEnd(Integer.parseInt(item[3]));
                        caItem.setUpdateTime(AdUtils.parseLongOrDefault(item[5]));
                        caItem.setPurchase(Integer.parseInt(item[6]));
                        caItem.setState(Integer.parseInt(item[10]));
                        caItem.setPublicStatus(Integer.parseInt(item[11]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    caItem.setFree(item[4]);
                    caItem.setEncrypt(item[7]);
                    caItem.setUrl(item[8]);
                    caItem.setDatapath(item[9]);
                    catalogItems.add(caItem);
                }
            }
            // Set even when no line qualified, so a header-only file yields an empty list rather
            // than null.
            manifestConfig.setItems(catalogItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return manifestConfig;
    }
}
