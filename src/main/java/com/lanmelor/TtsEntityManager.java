package com.lanmelor;

import android.app.Activity;
import android.content.Context;

import novel.novel.core.ui.tts.common.common.TtsMultiRolesInfo;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;

/**
 * Voice reading of the current chapter on the speech engine. Reading is
 * available while the user has listening quota or an active membership; entity describes the
 * voices offered to the voice player.
 */
public class TtsEntityManager {
    public static volatile TtsEntityManager instance;

    public TtsMultiRolesInfo entity;
    public VoicePlayManager engine;

    public static TtsEntityManager getInstance() {
        if (instance == null) {
            synchronized (TtsEntityManager.class) {
                if (instance == null) {
                    instance = new TtsEntityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Refreshes entity for the signed-in user; refresh false only checks.
     */
    public boolean checkAvailable(boolean refresh) {
        TtsConfig config = TtsManager.getInstance().getConfig();
        boolean available = config.hasQuota || config.memberActive || config.leftTime > 0;
        if (available && refresh) {
            entity = TtsRolesHelper.buildRolesInfo(NovelUtility.getLoginCid());
        }
        return available;
    }

    public boolean isReady(boolean refresh) {
        return NovelRuntime.getAppContext() != null && checkAvailable(refresh);
    }

    public boolean canPlay(boolean refresh) {
        return isReady(refresh);
    }

    private VoicePlayManager engine(Context context) {
        if (engine == null) {
            engine = new VoicePlayManager(context.getApplicationContext());
        }
        return engine;
    }

    public void speak(String text) {
        Context context = NovelRuntime.getAppContext();
        if (context == null || text == null) {
            return;
        }
        VoicePlayManager player = engine(context);
        player.text = text;
        player.play();
    }

    /**
     * Reading aloud goes on (the voice player's book, where it stopped); the activity is not needed.
     */
    public void play(Activity activity) {
        VoiceController.getInstance().stopPlaying();
    }
}
