package com.lanmelor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.FileUriExposedException;

/**
 * Opens the novel pages' non-web urls: a scheme call goes to the handler registered for its host;
 * any other url (a file, another app's scheme) is offered to the system.
 */
public class SchemeUrlHandler implements UrlHandler {
    public final SchemeDispatcher dispatcher = new SchemeDispatcher();

    /** fromInside marks a call made by the novel pages themselves (source "inside"). */
    public boolean openFileUrl(Context context, String url, boolean fromInside) {
        if (context == null || url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        InterceptRequest request = new InterceptRequest(uri, fromInside ? "inside" : "outside");
        if (dispatcher.dispatch(context, request, null)) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | FileUriExposedException e) {
            return false;
        }
    }
}
