package app.link.route.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanmelor.Logger3;

/**
 * Opens a link or app scheme (deep link) with whatever activity handles it.
 */
public final class Navigator {
    private Navigator() {
    }

    /**
     * Returns false for an empty link, a null context or a link nothing can open.
     */
    public static boolean openLink(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger3.logError(e.toString());
            return false;
        }
    }
}
