/*
 * Shows the global TTS dialogs by filling a GlobalTtsDialog.Builder and calling build().show on an
 * Activity. Every entry point returns early, showing nothing, when its activity or input is null
 * or when sBlocked is true. The guide dialog picks its strings by isFirst. The trail and free
 * dialogs read their texts from a TtsTrailInfo, passed directly or unpacked from an Intent. The
 * multi-role dialog branches on a bundle type. Each dialog gets its own click listener and a new
 * DialogViewCallback.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.novel.common.ui.bdview.customs.AlignTextView;
import com.example.novelaarmerge.R;

import novel.novel.core.ui.tts.common.common.TtsMultiRolesInfo;
import novel.reader.sdk.core.tts.model.entity.TtsTrailInfo;
import app.novel.tts.dialog.GlobalTtsDialog;
import novel.reader.sdk.ui.widget.toast.ToastHelper;

/**
 * 全局TTS相关弹窗
 */
public abstract class TtsDialogHelper {
    /**
     * 为true时不再弹出新弹窗
     */
    public static boolean sBlocked;

    public static void showTtsGuideDialog(boolean isFirst, ResultCallback<Boolean> callback,
            boolean showTips) {
        // Uses the current activity instead of a parameter; if there is none, no dialog is shown.
        final Activity act = CursorUtils.getCurrentActivity();
        if (null == act) {
            return;
        }
        if (sBlocked) {
            return;
        }
        final String title = isFirst
                ? act.getString(R.string.novel_global_tts_guide_dialog_title_upgrade)
                : act.getString(R.string.novel_global_tts_guide_dialog_title_downgrade);
        // showTips matters only when isFirst is false: isFirst false with showTips true picks the
        // bookshelf downgrade message.
        final String description = isFirst
                ? act.getString(R.string.novel_global_tts_guide_dialog_message_upgrade)
                : showTips
                ? act.getString(R.string.novel_global_tts_guide_dialog_message_downgrade_bookshelf)
                : act.getString(R.string.novel_global_tts_guide_dialog_message_downgrade);
        final String buttonText = isFirst
                ? act.getString(R.string.novel_global_tts_trail_now_button)
                : act.getString(R.string.novel_global_tts_not_support_button);
        // Only the first-time dialog gets an icon; otherwise the path is null.
        final String iconName = isFirst ? "novel_global_tts_upgrade_dialog_icon" : null;
        final int bgColor = isFirst
                ? NovelUtils.getSkinColor(R.color.NC1)
                : NovelUtils.getSkinColor(R.color.GC1);
        final GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder();
        builder.title = title;
        builder.description = description;
        builder.textAlign = AlignTextView.a.ALIGN_CENTER;
        builder.firstButtonText = buttonText;
        builder.firstButtonColor = bgColor;
        builder.iconPath = iconName;
        // The close button is hidden on the guide dialog, while the trail dialogs leave the
        // builder default.
        builder.closeButtonVisible = false;
        // The callback is not called here; it goes to GuideDialogListener together with isFirst.
        builder.listener = new GuideDialogListener(callback, isFirst);
        builder.onBookSwitch = new DialogViewCallback();
        builder.build().show(act);
    }

    /**
     * Unlike the Intent-based entry points, the caller supplies the activity and info directly.
     */
    public static void showTtsTrailDialog(Activity act, TtsTrailInfo info, String cloudId) {
        if (null == act || null == info) {
            return;
        }
        if (sBlocked) {
            return;
        }
        // useAltTitle switches between the two titles carried by info.
        final String title = info.useAltTitle ? info.altTitle : info.title;
        final String description = info.message;
        final String buttonText1 = info.firstButtonText;
        // The ad exposure is reported only when the first button has text, and before the dialog
        // is shown.
        if (!TextUtils.isEmpty(buttonText1)) {
            //显示看广告弹窗上报
            TingRoleManager.getInstance().reportAd("novel", "show", "afd", "1429", "tts_free",
                    null, null, null);
        }
        final int bgColor1 = NovelUtils.getSkinColor(R.color.GC1);
        final String buttonText2 = info.secondButtonText;
        final int bgColor2 = NovelUtils.getSkinColor(R.color.NC1);
        final Callback6 listener = new TtsRewardCallback(info);
        final GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder();
        builder.title = title;
        builder.description = description;
        builder.firstButtonText = buttonText1;
        builder.firstButtonColor = bgColor1;
        builder.secondButtonText = buttonText2;
        builder.secondButtonColor = bgColor2;
        // cloudId travels with the dialog as its data; the Intent variant below sets none.
        builder.data = cloudId;
        builder.listener = listener;
        builder.onBookSwitch = new DialogViewCallback();
        builder.build().show(act);
    }

    /**
     * 试听额度弹窗
     */
    public static void showTtsFreeDialogFromIntent(Activity act, Intent data) {
        if (null == act || null == data) {
            return;
        }
        if (sBlocked) {
            return;
        }
        // The TtsTrailInfo must be stored as a Serializable under the key entity inside the bundle
        // extra. A missing bundle or entity ends the call, and an entity of another type throws
        // ClassCastException.
        final Bundle bundle = data.getBundleExtra("bundle");
        final TtsTrailInfo info = bundle != null ? (TtsTrailInfo) bundle
                .getSerializable("entity") : null;
        if (info == null) {
            return;
        }
        // From here on, the dialog is built the same way as in showTtsTrailDialog.
        final String title = info.useAltTitle ? info.altTitle : info.title;
        final String description = info.message;
        final String buttonText1 = info.firstButtonText;
        if (!TextUtils.isEmpty(buttonText1)) {
            //显示看广告弹窗上报
            TingRoleManager.getInstance().reportAd("novel", "show", "afd", "1429", "tts_free",
                    null, null, null);
        }
        final int bgColor1 = NovelUtils.getSkinColor(R.color.GC1);
        final String buttonText2 = info.secondButtonText;
        final int bgColor2 = NovelUtils.getSkinColor(R.color.NC1);
        final Callback6 listener = new TtsRewardCallback(info);
        final GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder();
        builder.title = title;
        builder.description = description;
        builder.firstButtonText = buttonText1;
        builder.firstButtonColor = bgColor1;
        builder.secondButtonText = buttonText2;
        builder.secondButtonColor = bgColor2;
        builder.listener = listener;
        builder.onBookSwitch = new DialogViewCallback();
        builder.build().show(act);
    }

    public static void showMultiRoleTtsDialog(Activity act, Intent data) {
        if (null == act || null == data) {
            return;
        }
        if (sBlocked) {
            return;
        }
        final Bundle bundle = data.getBundleExtra("bundle");
        final TtsMultiRolesInfo info = bundle != null ? (TtsMultiRolesInfo) bundle
                .getSerializable("entity") : null;
        // Defaults to 0 when the bundle or key is missing, and the check below rejects 0.
        int bundleType = bundle != null ? bundle.getInt("bundle_type") : 0;
        if (info == null) {
            return;
        }
        // The listener is built before the type check, so it is discarded when the type is
        // rejected.
        final Callback6 listener = new MultiRoleDialogListener(act, info);
        // Type 1 reports an ad exposure and shows the ad button. Type 2 shows the dialog with an
        // empty first button. Any other type returns without showing anything.
        if (bundleType == 1) {
            //显示看广告弹窗上报
            TingRoleManager.getInstance().reportAd("novel", "show", "afd", "1429", "tts_multi",
                    null, null, null);
        } else if (bundleType != 2) {
            return;
        }
        final String title = act.getString(R.string.novel_global_tts_multi_roles_trail_dialog_title);
        final String description = bundleType == 1 ? act.getString(R.string.novel_global_tts_multi_roles_trail_dialog_message_ad)
                : act.getString(R.string.novel_global_tts_multi_roles_trail_dialog_message);
        final String buttonText1 = bundleType == 1 ? act.getString(R.string.novel_global_tts_multi_roles_trail_dialog_button1): "";
        final int bgColor1 = NovelUtils.getSkinColor(R.color.GC1);
        final String buttonText2 = act.getString(R.string.novel_global_tts_open_vip_dialog_button);
        final int bgColor2 = NovelUtils.getSkinColor(R.color.NC1);
        final GlobalTtsDialog.Builder builder = new GlobalTtsDialog.Builder();
        builder.title = title;
        builder.description = description;
        builder.firstButtonText = buttonText1;
        builder.firstButtonColor = bgColor1;
        builder.secondButtonText = buttonText2;
        builder.secondButtonColor = bgColor2;
        // The bundle type is handed to the dialog as its data.
        builder.data = bundleType;
        builder.listener = listener;
        builder.onBookSwitch = new DialogViewCallback();
        builder.build().show(act);
    }

    /**
     * 检查网络，有网络时在主线程执行后续任务
     *
     * @param context  context
     * @param callback 不为null时，无网络时以null回调
     */
    public static void runWithNetworkCheck(final Activity context, ResultCallback<Object> callback) {
        if (context == null) {
            return;
        }
        if (sBlocked) {
            return;
        }
        boolean isNetworkConnected = NovelCommonUtils.isNetworkConnected();
        // When offline, a toast is shown and the callback, if any, receives null; when online, the
        // callback goes to NetworkCheckTask.
        if (!isNetworkConnected) {
            String message = "网络已断开，请检查网络设置";
            ToastHelper.makeText(context, message).show(false);
            if (null != callback) {
                callback.onResult(null);
            }
        } else {
            // runOnUiThread runs the task at once when already on the main thread, and otherwise
            // posts it.
            context.runOnUiThread(new NetworkCheckTask(context, callback));
        }
    }
}
