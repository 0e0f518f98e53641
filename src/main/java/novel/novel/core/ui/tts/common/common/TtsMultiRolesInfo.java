package novel.novel.core.ui.tts.common.common;

import java.io.Serializable;

/**
 * The multi-role voices offered to a user (by user id) in the voice player.
 */
public class TtsMultiRolesInfo implements Serializable {
    public String userId;
    public boolean enabled;
}
