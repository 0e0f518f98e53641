package com.lanmelor;

import android.net.Uri;

/**
 * Images are addressed by uri, audio and video by filePath, so which field is set depends on the
 * media type.
 */
public abstract class BaseMediaInfo {

    /**
     * 图片类型 uri
     */
    public Uri uri;

    /**
     * 音视频类型 filePath
     */
    public String filePath;

    public int width;
    public int height;

    /**
     * 视频的类型
     */
    public String mimeType;
    public String fileName;
    public String title;

    public String description;

    public String coverUrl;

    /** Extra text of the media (InstallDialogClickListener hands it on as the download's chapter title). */
    public String extraInfo;
}
