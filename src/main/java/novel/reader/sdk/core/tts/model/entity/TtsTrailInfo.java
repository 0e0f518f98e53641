package novel.reader.sdk.core.tts.model.entity;

import java.io.Serializable;

/** The voice reading trial offer the player's dialog shows: title (or its alternative), text and two buttons. */
public class TtsTrailInfo implements Serializable {
    public boolean useAltTitle;
    public String altTitle;
    public String title;
    public String message;
    public String firstButtonText;
    public String secondButtonText;
}
