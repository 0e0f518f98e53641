package com.lanmelor;

import android.net.Uri;

/** The system download provider's table of this app's downloads (book files are listed from it). */
public class DownloadsContract {
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");
}
