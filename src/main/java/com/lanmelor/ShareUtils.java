package com.lanmelor;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page (title, text, link and icon of ShareParams) to one platform through Umeng;
 * the outcome goes to the listener.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    public static void share(Activity activity, SHARE_MEDIA media, ShareParams params, UMShareListener listener) {
        UMWeb web = new UMWeb(params.shareUrl);
        web.setTitle(params.title);
        web.setDescription(params.desc);
        if (!TextUtils.isEmpty(params.iconPath)) {
            web.setThumb(new UMImage(activity, params.iconPath));
        }
        new ShareAction(activity).withMedia(web).setPlatform(media).setCallback(listener).share();
    }
}
