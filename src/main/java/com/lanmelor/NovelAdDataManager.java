/*
 * Looks up, requests and reports novel ads by key, through one shared instance from getInstance.
 * requestAd is the entry point. A key already in novelItems is either opened and reported as a
 * click or reported as shown. A key already in adRequests is ignored, and any other key starts a
 * new AdRequest2 with a NovelAdDataCallback. The lookup helpers all walk the same path (first
 * slot, then first item group, then first item) and return null when a step is missing, while the
 * save methods write settings to ConfigReader and shared preferences.
 */
package com.lanmelor;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import novel.sdk.core.config.ConfigReader;
import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class NovelAdDataManager {

   /**
    * Passed to every AdRequest2 that requestAd creates; this class never assigns it, so it stays
    * null until set from outside.
    */
   public String channel;

    /**
     * Volatile so a thread that sees a non-null instance in getInstance's unlocked check also sees
     * the fully constructed object.
     */
    public static volatile NovelAdDataManager instance;

    /**
     * Requests started by requestAd, keyed by ad key; a key present here makes later requestAd
     * calls for it return without starting another load.
     */
    public HashMap<String,AdRequest2> adRequests = new HashMap<String,AdRequest2>(6);

    /**
     * Loaded ads by key; requestAd reads this map to open or report an ad but never writes to it.
     */
    public HashMap<String,AdData2> novelItems = new HashMap<>();
    /** The book the reader opened last (its ads are requested for it), and the ad shown now. */
    public String bookId;
    public AdData2 currentAd;

    /**
     * Hands out the map object itself, so changes made through it affect requestAd's
     * pending-request check.
     */
    public static HashMap getAdRequests(NovelAdDataManager manager) {
        return manager.adRequests;
    }

    /**
     * The unsynchronized check keeps later calls lock-free, and the second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static NovelAdDataManager getInstance() {
        if (instance == null) {
            synchronized (NovelAdDataManager.class) {
                if (instance == null) {
                    instance = new NovelAdDataManager();
                }
            }
        }
        return instance;
    }

    public void requestAd(String key, boolean fromOpen){
        if (novelItems.containsKey(key)) {
            AdData2 adData=novelItems.get(key);
            // fromOpen chooses between acting on a tap and recording an impression; either way the
            // stat is sent before anything else.
            if (fromOpen) {
                reportAdClick(adData);
                String adUrl = getAdClickUrl(adData);
                String adTitle = getAdTitleText(adData);
                // A click URL wins over the ad page: with clickUrl set it is opened and titleText
                // is ignored; with neither set nothing opens, though the click was already
                // reported.
                if (!TextUtils.isEmpty(adUrl)) {
                    NovelUtils.openUrlInReader(adUrl);
                } else if (!TextUtils.isEmpty(adTitle)) {
                    String title = getAdTitle(adData);
                    String pageUrl = getAdPageUrl(adData);
                    // getNovelId returns the item group's version field, which is what openAdPage
                    // receives here.
                    String novelId = getNovelId(adData);
                    NovelUtils.openAdPage(adTitle, title, pageUrl, novelId);
                }
            } else {
                reportAdShow(adData);
            }
            return;
        }else if(adRequests.containsKey(key)){
            return;


        }
        AdRequest2 request = new AdRequest2(channel, key);
        // Registered before scheduleLoad so a repeated call during loading hits the pending check
        // above.
        adRequests.put(key,request);
        // The callback is attached before scheduleLoad and carries this manager, the key and
        // fromOpen.
        request.cache=new NovelAdDataCallback(this,key,fromOpen);
        request.scheduleLoad();
    }

    /**
     * Sends the click stat with the addetailurl argument, then logs the click with the first item
     * group's version when that group exists.
     */
    public final void reportAdClick(AdData2 adData) {
        CursorUtils.sendAdStat(NovelAdUtils2.createStatsArgs(false), "click", "afd", "1577", "addetailurl", null, null);
        AdItemGroup adinfo = getNovelInfo(adData);
        if (adinfo != null) {
            AdStatsReporter.logClick(PageId.NOVELDETAIL, ElementId.TITLE, adinfo.version);
        }
        JSONArray urls = null;
        AdItem info = getAdItem(adData);
        if (info != null) {
            urls = info.monitorUrls;
        }
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                JSONObject link = urls.optJSONObject(i);
                if (link != null) {
                    String url = link.optString("click_url");
                    if (!TextUtils.isEmpty(url)) {
                        TextUtils.isEmpty(url);
                    }
                }
            }
        }
    }
    /**
     * Same flow as reportAdClick, but with the show action and no addetailurl argument.
     */
    public final void reportAdShow(AdData2 adData) {
        CursorUtils.sendAdStat(NovelAdUtils2.createStatsArgs(false), "show", "afd", "1577", null, null, null);
        AdItemGroup adinfo = getNovelInfo(adData);
        if (adinfo != null) {
            AdStatsReporter.logShow(PageId.NOVELDETAIL, ElementId.TITLE, adinfo.version);
        }
        JSONArray urls = null;
        AdItem info = getAdItem(adData);
        if (info != null) {
            urls = info.monitorUrls;
        }
        if (urls != null) {
            for (int i = 0; i < urls.length(); i++) {
                JSONObject link = urls.optJSONObject(i);
                if (link != null) {
                    String url = link.optString("show_url");
                    if (!TextUtils.isEmpty(url)) {
                        TextUtils.isEmpty(url);
                    }
                }
            }
        }
    }
    /**
     * Returns item 0 of the group from getNovelInfo, or null when that group is missing or has no
     * items; the title and URL getters below depend on it.
     */
    public final AdItem getAdItem(AdData2  adData) {
        AdItemGroup novelInfo=getNovelInfo(adData);
        if(novelInfo!=null&&novelInfo.items!=null&&!novelInfo.items.isEmpty()){
            return novelInfo.items.get(0);
        }
        return null;
    }

    /**
     * Takes slot 0 of the container and item group 0 of that slot; any null or empty step yields
     * null, so no empty list is ever indexed.
     */
    public final AdItemGroup getNovelInfo(AdData2 adData) {
        if (adData != null) {

            AdContainer  adList= adData.container;
            if(adList!=null&&adList.slots!=null&&!adList.slots.isEmpty()){
                AdSlot2 adGroup=adList.slots.get(0);
                if(adGroup!=null&&adGroup.itemGroups!=null&&!adGroup.itemGroups.isEmpty()){
                    return adGroup.itemGroups.get(0);
                }
            }
        }
        return null;
    }
    /**
     * Each of these getters returns null when getAdItem finds no item, and otherwise the field as
     * stored, which may itself be null or empty.
     */
    public final String getAdTitle(AdData2 adData) {
        AdItem item=getAdItem(adData);
        if(item==null){
            return null;
        }
        return item.title;
    }
    public final String getAdTitleText(AdData2 adData) {
        AdItem item=getAdItem(adData);
        if(item==null){
            return null;
        }
        return item.titleText;
    }
    public final String getAdPageUrl(AdData2 adData) {
        AdItem item=getAdItem(adData);
        if(item==null){
            return null;
        }
        return item.pageUrl;
    }
    public final String getAdClickUrl(AdData2 adData) {
        AdItem item=getAdItem(adData);
        if(item==null){
            return null;
        }
        return item.clickUrl;
    }
    /**
     * Unlike the getters above, this reads the item group rather than the item.
     */
    public final String getNovelId(AdData2 adData) {
        AdItemGroup novelInfo=getNovelInfo(adData);
        if(novelInfo!=null){
            return novelInfo.version;
        }
        return null;
    }
    /**
     * Stored as the text "true" or "false" under show_hypertext_ad.
     */
    public void saveHypertextAdEnabled(boolean enabled) {
        ConfigReader
                .getInstance(AppContext.getContext())
                .set("show_hypertext_ad", String.valueOf(enabled));
    }

    /**
     * Data with a non-empty list array goes to config and to NOVEL_SP_AD preferences; otherwise a
     * non-empty defaultData goes to config only. For example, {"list":[]} stores defaultData,
     * while unparsable data throws before either branch, so nothing is stored.
     */
    public final void saveWordData(String data, String defaultData) {
        try {
            JSONArray list = new JSONObject(data).optJSONArray("list");
            if (list != null && list.length() > 0) {
                ConfigReader
                        .getInstance(AppContext.getContext())
                        .set("request_word_data", data);
                SharedPreferences sp = SpManager.getInstance("NOVEL_SP_AD").preferences;
                // With no preferences object only the config copy is written; apply() does the
                // disk write in the background.
                if (sp != null) {
                    sp.edit().putString("key_hypertext_word_list", data).apply();
                }
            } else if (!TextUtils.isEmpty(defaultData)) {
                ConfigReader
                        .getInstance(AppContext.getContext())
                        .set("request_word_data", defaultData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
