package novel.novel.reader.pay.tts.base.base;

import java.io.Serializable;

/**
 * Read-aloud limits of a chapter for the reward-ad ("jili") dialog: how many chapters the voice
 * provider allows without a reward, whether speech was playing, and the key to resume it.
 */
public class TtsJiliData implements Serializable {
    public int providerLimit;
    public boolean isTtsPlaying;
    public String resumeKey;
    public String chapterId;
}
