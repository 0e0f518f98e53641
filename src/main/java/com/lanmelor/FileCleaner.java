package com.lanmelor;

import android.content.Context;

import java.io.File;

/** Deletes a download's file. */
public class FileCleaner {

    public static boolean clean(Context context, File file) {
        return file != null && file.exists() && file.delete();
    }
}
