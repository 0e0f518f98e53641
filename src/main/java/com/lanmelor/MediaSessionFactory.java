/*
 * Static helper that constructs an Android MediaSession from a context, tag and session-info
 * bundle, with no further setup.
 */
package com.lanmelor;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class MediaSessionFactory {
    public static MediaSession createMediaSession(Context context, String tag, Bundle metaData) {
        return new MediaSession(
                context,
                tag,
                metaData
        );
    }
}
