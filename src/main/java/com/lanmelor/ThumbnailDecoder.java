package com.lanmelor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/** Gives a video's first frame as the request's image. */
public class ThumbnailDecoder implements BitmapProvider4 {
    public static final ThumbnailDecoder INSTANCE = new ThumbnailDecoder();

    @Override
    public Bitmap provideBitmap(ImageRequestBuilder request) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(ContextHolder.appContext, request.uri != null ? request.uri : Uri.parse(request.url));
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
