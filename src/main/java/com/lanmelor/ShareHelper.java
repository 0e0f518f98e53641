/*
 * Wraps the Umeng share SDK in static calls keyed by the app's integer platform codes.
 * toShareMedia and getShareMediaType translate these codes to and from SHARE_MEDIA, reading the
 * values from ContentConfig.mBaseFinalBean on every call. The share methods build a ShareAction
 * for text, a network image or a web link, and adapt the SDK's UMShareListener to an optional
 * HZShareListener; the authorization methods adapt UMAuthListener to an optional ShareAuthCallback
 * in the same way. The board path runs showShareBoard, then createShareAction, then a
 * ShareBoardTask on the main thread, whose ShareBoardClickListener calls shareWebUrl or copyLink.
 * The forward methods pass an activity's result, saved state and destroy events on to UMShareAPI.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.display.DrawableUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.share.HZShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.json.JSONObject;

public class ShareHelper {

    // Only WeChat is supported for authorization and platform info
    public static SHARE_MEDIA findShareMedia(int platformType) {
        // Any other code returns null here, including the circle, qq and qzone codes that
        // toShareMedia does map, so isInstalled, isAuthorized and the three authorization calls
        // all reject them.
        if (platformType == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
            return toShareMedia(platformType);
        }

        return null;
    }


    /**
     * Checks the configured codes in the order wechat, wechat_circle, qq, qzone and returns on the
     * first match, so if two codes were configured equal, the earlier one wins. For example, with
     * codes 1, 2, 3 and 4 configured in that order, 3 fails the first two checks and gives QQ,
     * while 9 gives null.
     */
    public static SHARE_MEDIA toShareMedia(int shareMediaType) {
        if (shareMediaType
                == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
            return SHARE_MEDIA.WEIXIN;
        }

        if (shareMediaType
                == ContentConfig.mBaseFinalBean.getShareMediaType()
                .getShare_media_type_wechat_circle()) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        }

        if (shareMediaType
                == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq()) {
            return SHARE_MEDIA.QQ;
        }

        if (shareMediaType
                == ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone()) {
            return SHARE_MEDIA.QZONE;
        }

        return null;
    }

    public static void shareTextByType(Activity activity, int shareMediaType, String desc, HZShareListener shareListener) {
        // An unmatched code reaches shareText as a null platform, and whatever the SDK does with
        // it happens inside shareText's try block.
        shareText(activity, toShareMedia(shareMediaType), desc, shareListener);
    }

    public static void shareWebUrlByType(Activity activity, int shareMediaType, String webUrl, String thumbUrl, String title, String desc, HZShareListener shareListener) {
        shareWebUrl(activity, toShareMedia(shareMediaType), webUrl, thumbUrl, title, desc, shareListener);
    }

    public static void shareText(Activity activity, final SHARE_MEDIA shareMedia, String desc, final HZShareListener shareListener) {
        // The try covers building and starting the share. A Throwable thrown synchronously reaches
        // the listener as onError with its message, which may be null, instead of propagating.
        // Failures the SDK reports later come through the anonymous listener's onError instead.
        try {
            new ShareAction(activity).withText(desc)
                    .setPlatform(shareMedia).setCallback(new UMShareListener() {
                // Each SDK event is logged with its platform and then relayed to shareListener
                // without the platform; a null shareListener only turns the relay off, and the
                // share still runs.
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareText, share onStart(): " + share_media);
                    if (shareListener != null) {
                        shareListener.onStart();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareText, share onResult(): " + share_media);

                    if (shareListener != null) {
                        shareListener.onResult();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    AdLogger.logError("[Share] shareText, share onError(): " + share_media, throwable);
                    if (shareListener != null) {
                        // Only the throwable's message is relayed, so callers never see the
                        // exception type or its stack.
                        shareListener.onError(throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareText, share onCancel(): " + share_media);

                    if (shareListener != null) {
                        shareListener.onCancel();
                    }
                }
            }).share();
        } catch (Throwable e) {
            AdLogger.logError("[Share] shareText, share fail", e);

            if (shareListener != null) {
                shareListener.onError(e.getMessage());
            }
        }
    }

    public static void shareImageNet(Activity activity, final SHARE_MEDIA shareMedia, String imgUrl, String thumbUrl, final HZShareListener shareListener) {
        try {
            // The image and its thumbnail are both built from the URLs as given; an exception from
            // either constructor lands in the catch below and is reported through onError.
            UMImage image = new UMImage(activity, imgUrl);
            image.setThumb(new UMImage(activity, thumbUrl));

            // Same callback adaptation as shareText, with shareImageNet in the log tag.
            new ShareAction(activity).withMedia(image)
                    .setPlatform(shareMedia).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareImageNet, share onStart(): " + share_media);
                    if (shareListener != null) {
                        shareListener.onStart();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareImageNet, share onResult(): " + share_media);

                    if (shareListener != null) {
                        shareListener.onResult();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    AdLogger.logError("[Share] shareImageNet, share onError(): " + share_media, throwable);

                    if (shareListener != null) {
                        shareListener.onError(throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareImageNet, share onCancel(): " + share_media);

                    if (shareListener != null) {
                        shareListener.onCancel();
                    }
                }
            }).share();
        } catch (Throwable e) {
            AdLogger.logError("[Share] shareImageNet, share fail", e);
            if (shareListener != null) {
                shareListener.onError(e.getMessage());
            }
        }
    }

    public static void shareImageNetByType(Activity activity, int shareMediaType, String imgUrl, String thumbUrl, final HZShareListener shareListener) {
        // As in shareTextByType, an unmatched code hands a null platform to shareImageNet's
        // guarded block.
        shareImageNet(activity, toShareMedia(shareMediaType), imgUrl, thumbUrl, shareListener);
    }

    /** A novel page's share (its link, image, title and text) goes to WeChat as a web link. */
    public static void share(Activity activity, novel.sdk.core.business.data.model.ShareInfo info) {
        // The listener is null, so the outcome shows only in the log; an empty iconUrl gets the
        // app icon as thumbnail through shareWebUrl's fallback.
        shareWebUrl(activity, SHARE_MEDIA.WEIXIN, info.linkUrl, info.iconUrl, info.title, info.content, null);
    }

    public static void shareWebUrl(Activity activity,
                                   final SHARE_MEDIA shareMedia,
                                   String url, String thumbImgUrl,
                                   String title, String desc,
                                   final HZShareListener shareListener) {
        try {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);                              //标题
            web.setDescription(desc);                                        //描述
            // A null or empty thumbnail URL falls back to the app's own icon converted to a
            // Bitmap, so the web card carries a thumbnail either way.
            if (!TextUtils.isEmpty(thumbImgUrl)) {
                web.setThumb(new UMImage(activity, thumbImgUrl));  //缩略图
            } else {
                web.setThumb(new UMImage(activity, DrawableUtils.toBitmap(AppUtils.getAppIcon())));  //缩略图
            }

            // Same callback adaptation as shareText; both ShareBoardClickListener and share land
            // here.
            new ShareAction(activity).withMedia(web)
                    .setPlatform(shareMedia).setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareWebUrl, share onStart(): " + share_media);
                    if (shareListener != null) {
                        shareListener.onStart();
                    }
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareWebUrl, share onResult(): " + share_media);

                    if (shareListener != null) {
                        shareListener.onResult();
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    AdLogger.logError("[Share] shareWebUrl, share onError(): " + share_media, throwable);

                    if (shareListener != null) {
                        shareListener.onError(throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    AdLogger.logDebug("[Share] shareWebUrl, share onCancel(): " + share_media);

                    if (shareListener != null) {
                        shareListener.onCancel();
                    }
                }
            }).share();
        } catch (Throwable e) {
            AdLogger.logError("[Share] shareWebUrl, share fail", e);
            if (shareListener != null) {
                shareListener.onError(e.getMessage());
            }
        }
    }

    /**
     * Shares a web link described by ShareParams (link, title, text, icon) to one platform.
     */
    public static void doShare(Activity activity, SHARE_MEDIA shareMedia, ShareParams params, UMShareListener listener) {
        // The link prefers shareUrl and uses url only when shareUrl is null or empty: with
        // shareUrl "" and url "a", the card opens "a".
        UMWeb web = new UMWeb(TextUtils.isEmpty(params.shareUrl) ? params.url : params.shareUrl);
        web.setTitle(params.title);
        web.setDescription(params.desc);
        // The thumbnail prefers iconPath over imageUrl, and when both are empty no thumbnail is
        // set at all, unlike shareWebUrl's app-icon fallback.
        String thumb = TextUtils.isEmpty(params.iconPath) ? params.imageUrl : params.iconPath;
        if (!TextUtils.isEmpty(thumb)) {
            web.setThumb(new UMImage(activity, thumb));
        }
        // There is no try block and no adapter here: exceptions propagate to the caller, and the
        // caller's UMShareListener receives the SDK events directly.
        new ShareAction(activity).withMedia(web).setPlatform(shareMedia).setCallback(listener).share();
    }

    public static boolean isInstalled(Activity activity, int platformType) {
        SHARE_MEDIA shareMedia = findShareMedia(platformType);

        // A null activity or a code that findShareMedia rejects logs a warning and returns false,
        // so false covers both not installed and not checkable.
        if (activity == null || shareMedia == null) {
            AdLogger.logWarn("[Share] isInstalled, platform not support, platformType: " + platformType);
            return false;
        }

        // The UMShareAPI instance comes from the application context, while the activity itself is
        // passed to the install check.
        return UMShareAPI.get(activity.getApplicationContext()).isInstall(activity, shareMedia);
    }

    public static boolean isAuthorized(Activity activity, int platformType) {
        SHARE_MEDIA shareMedia = findShareMedia(platformType);

        // Same guard as isInstalled, so false here can also mean the check could not run.
        if (activity == null || shareMedia == null) {
            AdLogger.logWarn("[Share] isAuthorize, platform not support, platformType: " + platformType);
            return false;
        }

        return UMShareAPI.get(activity.getApplicationContext()).isAuthorize(activity, shareMedia);
    }

    //授权
    public static void doOauthVerify2(final Activity activity, final int platformType, final ShareAuthCallback authCallback) {
        // Action code 0 marks authorization in every ShareAuthCallback call below. deleteOauth2
        // uses 1 and getPlatformInfo2 uses 2. The SDK's own action value is only logged, never
        // forwarded.
        SHARE_MEDIA shareMedia = findShareMedia(platformType);

        // The guard reports failure synchronously through onError before returning. The activity
        // is tested first, so when both the activity and the platform are missing, the message is
        // "activity is null".
        if (activity == null || shareMedia == null) {
            AdLogger.logWarn("[Share] doOauthVerify, platform not support, platformType: " + platformType);

            if (authCallback != null) {
                authCallback.onError(platformType, 0,
                        new Throwable(activity == null ? "activity is null" : "shareMedia is null"));
            }
            return;
        }

        // Each auth event relays the caller's platformType rather than the SDK's SHARE_MEDIA, and
        // onComplete passes the SDK's map unchanged.
        UMShareAPI.get(activity.getApplicationContext()).doOauthVerify(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                AdLogger.logDebug("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + share_media);
                if (authCallback != null) {
                    authCallback.onStart(platformType, 0);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                AdLogger.logDebug("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + share_media + ", ACTION: " + action);
                if (authCallback != null) {
                    authCallback.onComplete(platformType, 0, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                AdLogger.logError("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + share_media + ", ACTION: " + action, throwable);
                if (authCallback != null) {
                    authCallback.onError(platformType, 0, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                AdLogger.logDebug("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + share_media + ", ACTION: " + action);
                if (authCallback != null) {
                    authCallback.onCancel(platformType, 0);
                }
            }
        });
    }

    //取消授权
    public static void deleteOauth2(Activity activity, final int platformType, final ShareAuthCallback authCallback) {
        SHARE_MEDIA shareMedia = findShareMedia(platformType);

        // Same guard as doOauthVerify2, reporting action 1.
        if (activity == null || shareMedia == null) {
            AdLogger.logWarn("[Share] deleteOauth, platform not support, platformType: " + platformType);

            if (authCallback != null) {
                authCallback.onError(platformType, 1,
                        new Throwable(activity == null ? "activity is null" : "shareMedia is null"));
            }
            return;
        }

        // Mirrors doOauthVerify2's relay with action 1, calling deleteOauth instead of
        // doOauthVerify.
        UMShareAPI.get(activity.getApplicationContext()).deleteOauth(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                AdLogger.logDebug("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + share_media);
                if (authCallback != null) {
                    authCallback.onStart(platformType, 1);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                AdLogger.logDebug("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + share_media + ", ACTION: " + action);
                if (authCallback != null) {
                    authCallback.onComplete(platformType, 1, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                AdLogger.logError("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + share_media + ", ACTION: " + action, throwable);
                if (authCallback != null) {
                    authCallback.onError(platformType, 1, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                AdLogger.logDebug("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + share_media + ", ACTION: " + action);
                if (authCallback != null) {
                    authCallback.onCancel(platformType, 1);
                }
            }
        });
    }

    public static void getPlatformInfo2(Activity activity, final int platformType, final ShareAuthCallback authCallback) {
        SHARE_MEDIA shareMedia = findShareMedia(platformType);

        // Same guard with action 2; here the warning is logged after the callback rather than
        // before.
        if (activity == null || shareMedia == null) {
            if (authCallback != null) {
                authCallback.onError(platformType, 2,
                        new Throwable(activity == null ? "activity is null" : "shareMedia is null"));
            }

            AdLogger.logWarn("[Share] getPlatformInfo, platform not support, platformType: " + platformType);
            return;
        }

        UMShareAPI.get(activity.getApplicationContext()).getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                AdLogger.logDebug("[Share] UMAuthListener, onStart(), SHARE_MEDIA: " + share_media);
                if (authCallback != null) {
                    authCallback.onStart(platformType, 2);
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
                AdLogger.logDebug("[Share] UMAuthListener, onComplete(), SHARE_MEDIA: " + share_media + ", ACTION: " + action);
                // The user-info map is handed to forwardUserInfo before the callback sees it;
                // saveUserInfo catches its own failures, so onComplete still fires if that step
                // throws.
                forwardUserInfo(platformType, map);

                if (authCallback != null) {
                    authCallback.onComplete(platformType, 2, map);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                AdLogger.logError("[Share] UMAuthListener, onError(), SHARE_MEDIA: " + share_media + ", ACTION: " + action, throwable);
                if (authCallback != null) {
                    authCallback.onError(platformType, 2, throwable);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                AdLogger.logDebug("[Share] UMAuthListener, onCancel(), SHARE_MEDIA: " + share_media + ", ACTION: " + action);
                if (authCallback != null) {
                    authCallback.onCancel(platformType, 2);
                }
            }
        });
    }

    public static void forwardUserInfo(int platformType, Map map) {
        // Passes the raw map straight through to saveUserInfo.
        saveUserInfo(platformType, map);
    }

    public static void saveUserInfo(int platformType, Map<String, String> map) {
        try {
            // Only the configured wechat code gets past this check; other codes return without
            // logging.
            if (platformType != ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat()) {
                return;
            }

            // A null or empty map also returns quietly, so the JSON step below runs only with at
            // least one entry.
            if (map == null || map.size() <= 0) {
                return;
            }

            // The map's entries become JSON fields and the result is written to the debug log; an
            // exception here goes to the error log and is not rethrown.
            JSONObject userInfo = new JSONObject(map);
            AdLogger.logDebug("save local user info: " + userInfo.toString());
        } catch (Throwable e) {
            AdLogger.logError("save local user info fail", e);
        }
    }


    public static void showShareBoard(final Activity activity,
                                      final String title,
                                      final String desc,
                                      final String webUrl,
                                      final String thumbImgUrl,
                                      final HZShareListener shareListener) {
        ShareAction shareAction = createShareAction(activity);
        // If no ShareAction comes back, the listener gets onError with a fixed message and no
        // board is shown.
        if (shareAction == null) {
            if (shareListener != null) {
                shareListener.onError("share action is null!!!");
            }
            return;
        }

        // Opening the board is handed to TaskExecutor2's runOnMain as a ShareBoardTask; the empty
        // array is all the task receives as its event, since its data travels in its own fields.
        TaskExecutor2.getInstance().runOnMain(new ShareBoardTask(
                new Object[0],
                shareAction,
                activity,
                desc,
                webUrl,
                shareListener,
                thumbImgUrl,
                title));
    }

    public static void forwardActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // These three methods take the UMShareAPI instance from the activity itself, whereas the
        // install and auth methods use the application context.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public static void forwardSaveInstance(Activity activity, Bundle outState) {
        UMShareAPI.get(activity).onSaveInstanceState(outState);
    }

    public static void forwardOnDestroy(Activity activity) {
        // When the activity is destroyed, release is sent through that same activity-based
        // instance.
        UMShareAPI.get(activity).release();
    }

    public static void copyLink(Activity activity, String des, String webUrl, HZShareListener shareListener) {
        // The board's copy button reaches the clipboard through this alias.
        copyTextToClipboard(activity, des, webUrl, shareListener);
    }

    public static void copyTextToClipboard(Activity activity,
                                           String des,
                                           String webUrl,
                                           HZShareListener shareListener) {
        try {
            if (shareListener != null) {
                // onStart fires before the clipboard is touched, so a failure after it still pairs
                // the start with an onError.
                shareListener.onStart();
            }

            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", des + " " + webUrl);
            clipboard.setPrimaryClip(clip);

            if (shareListener != null) {
                // onResult and the confirmation toast come only when a listener was passed;
                // without one, the copy still happens, silently.
                shareListener.onResult();
                ToastUtils.toast("链接已复制，赶紧去分享吧！", Toast.LENGTH_SHORT);
            }
        } catch (Throwable e) {
            // Any Throwable raised while copying goes to onError as its message only, and onResult
            // is then not called for this copy.
            if (shareListener != null) {
                shareListener.onError(e.getMessage());
            }
        }
    }

    public static ShareAction createShareAction(Activity activity) {
        // The board lists the four platforms in this order and adds one custom button whose label
        // "复制内容" is the exact string ShareBoardClickListener compares against, so changing one
        // means changing the other. Both icon names refer to the umeng_socialize_copyurl resource.
        return new ShareAction(activity)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .addButton("复制内容", "复制内容", "umeng_socialize_copyurl", "umeng_socialize_copyurl");

    }

    public static int getShareMediaType(SHARE_MEDIA shareMedia) {
        // Inverse of toShareMedia: each of the four media returns its configured code, and any
        // other value, null included, returns 0. A code from here maps back through toShareMedia
        // to the same media, unless an earlier configured code has the same value.
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            return ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat();
        }

        if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat_circle();
        }

        if (shareMedia == SHARE_MEDIA.QQ) {
            return ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qq();
        }

        if (shareMedia == SHARE_MEDIA.QZONE) {
            return ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_qzone();
        }
        return 0;
    }
}
