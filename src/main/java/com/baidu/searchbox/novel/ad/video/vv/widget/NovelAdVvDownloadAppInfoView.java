/*
 * App-info panel with four text fields for version, developer, privacy and permission. Each field
 * is tinted with the NC51 skin color as soon as the views are found. setNovelAdDownloadViewManager
 * makes the panel visible and hands each text view to a DownloadPolicy, which fills it in. Because
 * the policy receives the fields directly, findViews must run first or it will be given nulls.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import com.lanmelor.DownloadPolicy;
import com.lanmelor.NovelUtils;

public class NovelAdVvDownloadAppInfoView extends BaseNovelCustomView {

    public TextView versionText;
    public TextView developerText;
    public TextView privacyText;
    public TextView permissionText;

    public NovelAdVvDownloadAppInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onInitAttrs(AttributeSet attrs) {
    }

    @Override
    public void findViews() {
        versionText = (TextView) findViewById(R.id.inner_vv_tv_version);
        developerText = (TextView) findViewById(R.id.inner_vv_tv_developer_name);
        privacyText = (TextView) findViewById(R.id.inner_vv_tv_privacy);
        permissionText = (TextView) findViewById(R.id.inner_vv_tv_permission);
        // Called here so the views get their color as soon as they exist, without waiting for a
        // later theme pass.
        applyTheme();
    }

    @Override
    public void applyTheme() {
        // Each field is checked separately because findViews can leave any of them null if the
        // layout lacks that id.
        if (versionText != null) {
            versionText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
        if (developerText != null) {
            developerText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
        if (privacyText != null) {
            privacyText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
        if (permissionText != null) {
            permissionText.setTextColor(NovelUtils.getSkinColor(R.color.NC51));
        }
    }

    @Override
    public void onBindEmpty() {
    }

    @Override
    public void onDetachEmpty() {
    }

    @Override
    public boolean shouldShowInfo() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_vv_download_app_info;
    }

    /**
     * utils must be non-null, or the first bind call throws. Visibility is set before binding, so
     * the panel shows even if a bind call later fails.
     */
    public void setNovelAdDownloadViewManager(DownloadPolicy utils) {
        setVisibility(View.VISIBLE);
        utils.bindVersion(versionText);
        utils.bindDeveloper(developerText);
        utils.bindPrivacy(privacyText);
        utils.bindPermission(permissionText);
    }
}
