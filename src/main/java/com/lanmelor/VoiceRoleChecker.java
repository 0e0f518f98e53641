package com.lanmelor;

import sdk.novel.business.reader.tts.reward.bean.Provider;

/**
 * Looks up the multi-role voices of a chapter. They come from the voice-reading engine, which this
 * app does not have, so no chapter has them.
 */
public final class VoiceRoleChecker {
    private VoiceRoleChecker() {
    }

    public static Provider getProvider(String cid) {
        return null;
    }
}
