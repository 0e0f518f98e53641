package com.lanmelor;

import ad.sdk.core.media.player.video.spec.MediaSpec;

/** The media an ad material plays ("operate"): its id, name, spec and source. */
public class AdMediaInfo {
    public String mediaId;
    public String name;
    public MediaSpec spec;
    public String source;
}
