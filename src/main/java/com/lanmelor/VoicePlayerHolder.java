/*
 * Holds one shared VoicePlayManager and reads the current playback item's index and title from
 * VoicePlayManager's item list at PlayState's play index. In a debuggable build with the TTS AI
 * role on, the shared AI-role item takes the current item's title and stands in for it. initialize
 * must run before voicePlayManager is used.
 */
package com.lanmelor;

import android.content.Context;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

import reader.controller.ReaderController;

public class VoicePlayerHolder {
    public static VoicePlayerHolder instance;

    public VoicePlayManager voicePlayManager;

    public static VoicePlayerHolder getInstance() {
        if (instance == null) {
            synchronized (VoicePlayerHolder.class) {
                if (instance == null) {
                    instance = new VoicePlayerHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Clears the static instance, so the next getInstance builds a new holder with no
     * voicePlayManager until initialize runs again.
     */
    public void resetInstance() {
        instance = null;
    }

    public int getCurrentIndex() {
        int playIndex = PlayState.getPlayIndex();
        // An out-of-range index falls back to 0: play index 5 with 3 items reads item 0; an empty
        // list still fails on get(0).
        if (playIndex < 0 || VoicePlayManager.getPlayItems().size() <= playIndex) {
            playIndex = 0;
        }
        VoicePlayItem playItem = (VoicePlayItem) VoicePlayManager.getPlayItems().get(playIndex);
        // Copies the current title onto the shared AI-role item, so the index returned is the
        // AI-role item's own index.
        if (AppConfig.getInstance().isAppDebuggable() && TtsManager.getInstance().aiRole) {
            VoicePlayItem aiRoleItem = VoicePlayManager.aiRoleItem;
            aiRoleItem.title = playItem.title;
            playItem = aiRoleItem;
        }
        return playItem.index;
    }

    public String getCurrentTitle() {
        int playIndex = PlayState.getPlayIndex();
        if (playIndex < 0 || VoicePlayManager.getPlayItems().size() <= playIndex) {
            playIndex = 0;
        }
        // The title returned matches the playing item's either way, since the AI-role item takes
        // that title.
        VoicePlayItem playItem = (VoicePlayItem) VoicePlayManager.getPlayItems().get(playIndex);
        if (AppConfig.getInstance().isAppDebuggable() && TtsManager.getInstance().aiRole) {
            VoicePlayItem aiRoleItem = VoicePlayManager.aiRoleItem;
            aiRoleItem.title = playItem.title;
            playItem = aiRoleItem;
        }
        return playItem.title;
    }

    public void initialize(Context context) {
        if (!PlayState.initialized) {
            // PlayState is set up only once; later calls skip it.
            PlayState.init();
        }
        ReaderController readerController = (ReaderController) ReaderHolder.instance;
        // Reuses the reader controller's manager when one exists, so both share playback state;
        // otherwise a new manager is made with the given context.
        if (readerController == null || readerController.voicePlayManager == null) {
            this.voicePlayManager = new VoicePlayManager(context);
        } else {
            this.voicePlayManager = readerController.voicePlayManager;
        }
    }
}
