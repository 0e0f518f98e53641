package com.lanmelor;

import ad.sdk.core.media.player.video.spec.MediaSpec;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;

import org.json.JSONObject;

import app.link.route.util.Navigator;

/**
 * The app an ad downloads, as the ad's card shows it: name, version, developer, and links to its
 * privacy policy and permissions. appInfo is the ad's app JSON
 * ({"app_name", "version", "developer_name", "privacy_link", "permission_link"}).
 */
public class DownloadPolicy {
    public final JSONObject app;
    public final String extInfo;

    public DownloadPolicy(String appInfo, String extInfo) {
        JSONObject json = null;
        if (!TextUtils.isEmpty(appInfo)) {
            try {
                json = new JSONObject(appInfo);
            } catch (Exception e) {
                Logger3.logError(e.toString());
            }
        }
        this.app = json != null ? json : new JSONObject();
        this.extInfo = extInfo;
    }

    /**
     * An in-chapter download ad (AdItem): its media spec carries no app card, so none is shown
     * (isAppInfoVisible is false).
     */
    public DownloadPolicy(MediaSpec mediaSpec, String extInfo) {
        this((String) null, extInfo);
    }

    /** Banner ads whose policy is "0" may not offer their download. */
    public static boolean isDownloadAllowed(String policy) {
        return !"0".equals(policy);
    }

    /** Every parsed reward ad is kept. */
    public static boolean shouldDownload(AdData2 adData) {
        return adData != null;
    }

    /** Opens a free text book (read types 4 and 5) from its address. */
    public static void openTxt(String txtSrc, int readType) {
        NovelUtils.openUrlInReader(txtSrc);
    }

    public boolean isAppInfoVisible() {
        return !TextUtils.isEmpty(app.optString("app_name")) && !TextUtils.isEmpty(app.optString("version"));
    }

    public boolean isDownloadAd() {
        return isAppInfoVisible();
    }

    public void bindTitle(TextView view) {
        setText(view, app.optString("app_name"));
    }

    public void bindNameView(TextView view) {
        bindTitle(view);
    }

    public void bindVersion(TextView view) {
        setText(view, "版本：" + app.optString("version"));
    }

    public void bindVersionView(TextView view) {
        bindVersion(view);
    }

    public void bindDeveloper(TextView view) {
        setText(view, app.optString("developer_name"));
    }

    public void bindDescView(TextView view) {
        bindDeveloper(view);
    }

    public void bindPrivacy(TextView view) {
        bindLink(view, "隐私政策", app.optString("privacy_link"));
    }

    public void bindPrivacyView(TextView view) {
        bindPrivacy(view);
    }

    public void bindPermission(TextView view) {
        bindLink(view, "权限详情", app.optString("permission_link"));
    }

    public void bindPermissionView(TextView view) {
        bindPermission(view);
    }

    /** The app JSON carries no score, so the rating is hidden. */
    public void bindRatingViews(NovelRatingStarView stars, TextView text) {
        if (stars != null) {
            stars.setVisibility(View.GONE);
        }
        if (text != null) {
            text.setVisibility(View.GONE);
        }
    }

    public static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void bindLink(TextView view, String label, final String link) {
        if (view == null) {
            return;
        }
        view.setText(label);
        view.setVisibility(TextUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openLink(v.getContext(), link);
            }
        });
    }
}
