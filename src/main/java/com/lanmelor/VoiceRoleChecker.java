package com.lanmelor;

import sdk.novel.business.reader.tts.reward.bean.LegalTtsReward;

import sdk.novel.business.reader.tts.reward.bean.Provider;

/**
 * Looks up the multi-role voices of a chapter (ProviderRegistry's) and the listening time a reward
 * video grants in a legal-copy book. The reward comes from the voice-reading engine, which this app
 * does not have, so no chapter has one.
 */
public final class VoiceRoleChecker {
    private VoiceRoleChecker() {
    }

    public static Provider getProvider(String cid) {
        return ProviderRegistry.getProvider(cid);
    }

    public static LegalTtsReward getLegalTtsReward(String cid) {
        return null;
    }
}
