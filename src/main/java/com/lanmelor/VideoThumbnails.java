/*
 * Static front for making a video thumbnail from a file path, forwarding to one shared
 * thumbnailer. The shared delegate grabs a frame with MediaMetadataRetriever and, for the scaled
 * call, resizes it, while BaseThumbnailer passes kind to ThumbnailUtils and ignores the size. On
 * the retriever path, runtime failures while opening or decoding become a null result rather than
 * an exception.
 */
package com.lanmelor;

import androidx.annotation.RequiresApi;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.io.IOException;

public class VideoThumbnails {
    /**
     * Set once to a RetrieverThumbnailer, so both entry points take the retriever path, which
     * reads neither kind nor ignoredStat.
     */
    public static final BaseThumbnailer delegate = new RetrieverThumbnailer();

    public static Bitmap createVideoThumbnail(String filePath, int kind, int ignoredStat) throws IOException {
        return delegate.createThumbnail(filePath, kind, ignoredStat);
    }

    public static Bitmap createScaledVideoThumbnail(String filePath, int kind, int width, int height) throws IOException {
        return delegate.createScaledThumbnail(filePath, kind, width, height);
    }

    /**
     * Passes kind to ThumbnailUtils.
     */
    public static class BaseThumbnailer {
        public Bitmap createThumbnail(String filePath, int kind, int ignoredStat) throws IOException {
            return ThumbnailUtils.createVideoThumbnail(filePath, kind);
        }

        /**
         * Returns the unscaled ThumbnailUtils result; width and height are not used.
         */
        public Bitmap createScaledThumbnail(String filePath, int kind, int width, int height) throws IOException {
            return ThumbnailUtils.createVideoThumbnail(filePath, kind);
        }
    }

    @RequiresApi(10)
    public static class RetrieverThumbnailer extends BaseThumbnailer {
        @Override
        public Bitmap createThumbnail(String filePath, int kind, int ignoredStat) throws IOException {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap bmp = null;
            try {
                retriever.setDataSource(filePath);
                // A negative time lets the retriever return any frame it considers representative
                // instead of one at a set position.
                bmp = retriever.getFrameAtTime(-1L);
            } catch (RuntimeException runtimeException) {
                // A RuntimeException from opening or extraction releases the retriever and yields
                // null; release errors are swallowed so they cannot replace that result.
                try {
                    retriever.release();
                } catch (RuntimeException e) {
                }
                return null;
            } catch (Throwable t) {
                // Any other throwable still releases the retriever, then propagates unchanged.
                try {
                    retriever.release();
                } catch (RuntimeException e) {
                }
                throw t;
            }
            try {
                // Releasing here as well means each retriever is released exactly once however the
                // try block ends.
                retriever.release();
            } catch (RuntimeException e) {
            }
            if (bmp == null) {
                return null;
            }
            return bmp;
        }

        @Override
        public Bitmap createScaledThumbnail(String filePath, int kind, int width, int height) throws IOException {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Bitmap bmp = null;
            try {
                retriever.setDataSource(filePath);
                bmp = retriever.getFrameAtTime(-1L);
            } catch (RuntimeException runtimeException) {
                try {
                    retriever.release();
                } catch (RuntimeException e) {
                }
                return null;
            } catch (Throwable t) {
                try {
                    retriever.release();
                } catch (RuntimeException e) {
                }
                throw t;
            }
            try {
                retriever.release();
            } catch (RuntimeException e) {
            }
            if (bmp == null) {
                return null;
            }
            // Scales to exactly width by height with filtering, ignoring aspect ratio; a missing
            // frame already returned null above.
            return Bitmap.createScaledBitmap(bmp, width, height, true);
        }
    }
}
