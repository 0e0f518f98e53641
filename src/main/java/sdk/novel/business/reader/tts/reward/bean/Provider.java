package sdk.novel.business.reader.tts.reward.bean;

/**
 * Multi-role voice reading of a chapter: whether it is offered and the listening time left.
 */
public class Provider {
    public boolean supported;
    /** Milliseconds of multi-role listening left. */
    public long totalLeftTime;
}
