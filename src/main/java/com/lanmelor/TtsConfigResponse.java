/*
 * Maps a JSON response into nested inner classes through Gson names and turns its dataset into a
 * ConfigData2 holding banner and TTS settings. getDataset walks novel, then piratedcontentextra,
 * then dataset. BookConfig.toBookConfig then fills a ConfigData2 from the description, provider,
 * top banner and TTS frequency. As a side effect, toBookConfig stores the speaker list as a JSON
 * array string through SpManager.
 */
package com.lanmelor;

import com.google.gson.annotations.SerializedName;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TtsConfigResponse {

    @SerializedName("novel")
    public NovelData novel;


    /**
     * Returns null when novel or its piratedContentExtra is absent, so callers must null-check
     * before calling toBookConfig.
     */
    public BookConfig getDataset() {
        if (novel != null) {
            if (novel.piratedContentExtra != null) {
                return novel.piratedContentExtra.dataset;
            }
        }
        return null;
    }

    public class NovelData {
        @SerializedName("piratedcontentextra")
        public PiratedContent piratedContentExtra;
    }

    public class PiratedContent {
        @SerializedName("dataset")
        public BookConfig dataset;
    }

    public class BookConfig {
        @SerializedName("ttsad")
        public TtsAdConfig ttsAd;
        @SerializedName("gid")
        public String gid;
        @SerializedName("provider")
        public String provider;
        @SerializedName("description")
        public String description;
        @SerializedName("adbanner")
        public AdBanner adBanner;

        /**
         * Without an ad banner, nothing is built and no speakers are stored.
         */
        public ConfigData2 toBookConfig() {
            if (adBanner == null) {
                return null;
            }

            ConfigData2 ad = new ConfigData2();
            ad.title = description;
            ad.subtitle = provider;
            // secondary takes the top banner picture and link plus ad_freq.
            ad.secondary = new BannerInfo();
            ad.secondary.freq = adBanner.adFreq;
            ad.secondary.bannerPic = adBanner.topBannerPic;
            ad.secondary.goUrl = adBanner.topGoUrl;

            // primary is created before the ttsAd check, so a result without TTS settings still
            // carries a TtsInfo whose fields keep their defaults.
            ad.primary = new TtsInfo();
            if (ttsAd == null) {
                return ad;
            }
            String freqType = ttsAd.freqType;
            ad.primary.freq = ttsAd.freq;

            // Speakers are written only when cloud TTS is nonzero and the list is non-empty;
            // otherwise this method leaves the stored value untouched.
            if (ttsAd.cloudTtsOn != 0) {
                if (ttsAd.speakers != null && ttsAd.speakers.size() > 0) {
                    // 保存发音人配置
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < ttsAd.speakers.size(); i++) {
                        // Each speaker becomes one JSON object, in list order.
                        jsonArray.put(ttsAd.speakers.get(i).toJson());
                    }
                    String tts_config_str = jsonArray.toString();
                    SpManager.getInstance("NOVEL_SP_TTS").putString("key_encode_reader_tts_config", tts_config_str);
                }
            }

            return ad;
        }
    }

    public class TtsAdConfig {
        /**
         * Treated as a flag: any nonzero value lets toBookConfig save the speakers.
         */
        @SerializedName("cloud_tts_on")
        public int cloudTtsOn;
        @SerializedName("freq_type")
        public String freqType;
        @SerializedName("freq")
        public int freq;
        @SerializedName("speakers")
        public List<Speaker> speakers;

    }

    public class Speaker {
        @SerializedName("display_name")
        public String displayName;
        @SerializedName("online_id")
        public String onlineId;
        @SerializedName("model_name")
        public String modelName;

        /**
         * Uses the same key names as the Gson mapping. JSONObject.put with a null value removes
         * the key, so a missing field is left out of the object.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("display_name", displayName);
                json.put("online_id", onlineId);
                json.put("model_name", modelName);
                return json;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public class AdBanner {
        @SerializedName("top_banner_pic")
        public String topBannerPic;
        @SerializedName("top_go_url")
        public String topGoUrl;
        @SerializedName("bottom_banner_pic")
        public String bottomBannerPic;
        @SerializedName("bottom_go_url")
        public String bottomGoUrl;
        /**
         * Mapped to an int, so an absent ad_freq leaves 0.
         */
        @SerializedName("ad_freq")
        public int adFreq;
        @SerializedName("ad_freq_type")
        public String adFreqType;

    }
}
