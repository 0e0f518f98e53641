/*
 * Holds the ids of spoken guide prompts and the letter count from the most recent context JSON.
 * parseContext reads that count and records a charge through VoiceController. isNotGuideId tells
 * ordinary ids apart from guide ids, and for a guide id it also pauses the player.
 */
package com.lanmelor;

import org.json.JSONObject;

import novel.core.reader.voice.player.status.PlayerStatus;

public abstract class GuideTtsIds {
    public static String mobileNetworkTtsId = "guide_tts_id_mobile_network";
    public static String networkDisconnectTtsId = "guide_tts_id_network_disconnect";
    public static String payTtsId = "guide_tts_id_pay";
    public static String multiEndTtsId = "guide_tts_id_multi_end";
    public static String offShelfTtsId = "guide_tts_id_off_shelf";
    public static String jiliVideoTtsId = "guide_tts_id_jili_video";
    public static int letterCount;

    /**
     * A missing "context" object throws inside the try, so letterCount keeps its old value. A
     * missing letterCount reads as 0. Every exception, including any from VoiceController, is
     * dropped silently.
     */
    public static void parseContext(final String json) {
        try {
            letterCount = new JSONObject(json).optJSONObject("context").optInt("letterCount");
            int price = VoiceController.getInstance().priceFor(letterCount);
            // A charge is recorded only when the price is positive.
            if (price > 0) {
                VoiceController.getInstance().recordCharge(price);
            }
        } catch (Exception e) {
        }
    }

    public static int calculatePrice() {
        return VoiceController.getInstance().priceFor(letterCount);
    }

    /**
     * Returns false for the six guide ids and sets the player status to PAUSE_PLAYING as a side
     * effect. A null id returns true.
     */
    public static boolean isNotGuideId(String ttsId) {
        if (payTtsId.equals(ttsId) || multiEndTtsId.equals(ttsId) || offShelfTtsId.equals(ttsId) || jiliVideoTtsId.equals(ttsId) || mobileNetworkTtsId.equals(ttsId) || networkDisconnectTtsId.equals(ttsId)) {
            PlayerState.getInstance().status = PlayerStatus.PAUSE_PLAYING;
            return false;
        }
        return true;
    }
}
