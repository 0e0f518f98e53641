package com.lanmelor;

import novel.novel.core.ui.tts.common.common.TtsMultiRolesInfo;

/**
 * Builds the multi-role voice offer of a user from the voice settings: on while multi-role reading
 * is enabled and the user may use it (free, member or listening time left).
 */
public class TtsRolesHelper {
    public static TtsMultiRolesInfo buildRolesInfo(String userId) {
        TtsMultiRolesInfo info = new TtsMultiRolesInfo();
        info.userId = userId;
        TtsConfig config = TtsManager.getInstance().getConfig();
        info.enabled = config != null && config.multiRoleEnabled
                && (config.multiRoleFree || config.memberActive || config.leftTime > 0);
        return info;
    }
}
