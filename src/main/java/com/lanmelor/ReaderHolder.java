package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import reader.core.view.platform.android.library.AndroidLibraryHost;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/** Holds the running reader application (the ReaderController) once it is created. */
public final class ReaderHolder {
    public static volatile ActionMap instance;

    private ReaderHolder() {
    }

    /** The reader activity in front, null when no reader is open. */
    public static Activity getReader() {
        ZLibrary library = ZLibrary.Instance();
        return library instanceof AndroidLibraryHost ? ((AndroidLibraryHost) library).getActivity() : null;
    }

    /** Opens a link from the reader in a browser. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
