/*
 * After a book is added to the shelf, shows either a toast with a "go to shelf" action or a
 * one-time full-screen guide activity, and reports a matching stat. A boolean in the book-shelf
 * preferences records that the guide was shown. Once it is set, every later call shows the toast.
 * For example, the first call on a legal page launches the guide and sets the flag, and the second
 * call shows the toast. On the hijack page the toast can be chosen even before the flag is set.
 * showAddToShelfSuccess uses the same flag but sends no stats.
 */
package com.lanmelor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BookShelfAddTip {
    public static void showAddToShelfTip(final boolean isLegal, final String ubcFrom, final String ubcPage, final String ubcValue, final String gid, final String cid) {
        // The effective source is ubcFrom, or StatsReporter's value when ubcFrom is empty. The
        // hijack case needs both a non-legal page and that source being "novel_hijack".
        final boolean isOnHijackPage = !isLegal
                && "novel_hijack".equals(TextUtils.isEmpty(ubcFrom) ? StatsReporter.getStatFrom(isLegal) : ubcFrom);
        // On the hijack page the toast is used until the hijack shelf alert has been shown
        boolean isNeedShowAddedToast = false;
        if (isOnHijackPage) {
            SharedPreferences readerPreferences = PreferenceHelper.getInstance("NOVEL_SP_READER").prefs;
            // If the reader preferences are unavailable, the alert counts as not shown, so the
            // toast is used.
            isNeedShowAddedToast = readerPreferences == null
                    || !readerPreferences.getBoolean("key_novel_hijack_add_shelf_alert", false);
        }
        SharedPreferences shelfPreferences = PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF").prefs;
        // Null shelf preferences count as "guide not yet shown", so this falls through to the
        // guide branch unless the hijack toast is needed.
        if ((shelfPreferences != null
                && shelfPreferences.getBoolean("key_add_to_book_shelf_success_dialog_showed", false))
                || isNeedShowAddedToast) {
            String tmpFrom = TextUtils.isEmpty(ubcFrom) ? StatsReporter.getStatFrom(isLegal) : ubcFrom;
            ToastHelper toast = ToastHelper.makeText(NovelRuntime.getAppContext(), "已成功加入书架");
            toast.actionText = "查看";
            // The action listener receives the resolved source in tmpFrom, not the raw ubcFrom, so
            // the navigation stat never carries an empty source.
            toast.setDuration(1).setGravity(3).onActionListener = new GoToBookshelfAction(isLegal, tmpFrom, ubcPage, ubcValue, gid, cid);
            toast.show();
            // Legal pages report a gid stat. Other pages report a list stat keyed by the resolved
            // source together with page, value, gid and cid.
            if (isLegal) {
                CursorUtils.sendGidStat("novel", "show", "addedtoshelf", "toast", null);
            } else {
                CursorUtils.sendListStat(TextUtils.isEmpty(ubcFrom) ? StatsReporter.getStatFrom(isLegal) : ubcFrom,
                        "show", ubcPage, "toast", ubcValue, gid,  cid);
            }
        } else {
            // The flag is written before the context check, so a call with no app context still
            // marks the guide as shown and later calls take the toast branch.
            PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF")
                    .putBoolean("key_add_to_book_shelf_success_dialog_showed", true);
            if (NovelRuntime.getAppContext() != null) {
                // The guide activity gets all call parameters as one JSON string extra. A
                // JSONException is only printed, and a partly filled object is still sent.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isLegal", isLegal);
                    jsonObject.put("ubcFrom", ubcFrom);
                    jsonObject.put("ubcPage", ubcPage);
                    jsonObject.put("ubcValue", ubcValue);
                    jsonObject.put("gid",gid);
                    jsonObject.put("cid",cid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "add_to_book_shelf_success_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("badd_to_book_shelf_success_json", jsonObject.toString());
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelRuntime.getAppContext().startActivity(intent);
            }
            // The popup stat is sent whether or not the activity could be started.
            if (isLegal) {
                CursorUtils.sendGidStat("novel", "show", "addedtoshelf", "popup", null);
            } else {
                CursorUtils.sendListStat(TextUtils.isEmpty(ubcFrom) ? StatsReporter.getStatFrom(isLegal) : ubcFrom,
                        "show", ubcPage, "addedtoshelf", ubcValue, gid,  cid);
            }
        }
    }

    /**
     * Works like the guide-or-toast choice above without the hijack case or stats. The toast comes
     * from VoiceEvents, and the guide gets only the scheme flag.
     */
    public static void showAddToShelfSuccess(boolean canUseNextSchemeForGotoShelf) {
        SharedPreferences shelfPreferences = PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF").prefs;
        if (shelfPreferences != null
                ? shelfPreferences.getBoolean("key_add_to_book_shelf_success_dialog_showed", false) : false) {// showed
            VoiceEvents.showAddedToShelfToast(canUseNextSchemeForGotoShelf);
        } else {
            PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF")
                    .putBoolean("key_add_to_book_shelf_success_dialog_showed", true);
            if (NovelRuntime.getAppContext() != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("canUseNextSchemeForGotoShelf", canUseNextSchemeForGotoShelf);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "add_to_book_shelf_success_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("badd_to_book_shelf_success_json", jsonObject.toString());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelRuntime.getAppContext().startActivity(intent);
            }
        }
    }
}
