/*
 * A novel web tab whose page and title depend on a gender value. The URL is the getBoxnovelUrl
 * base plus /boy or /girl, passed through NovelHomeActivity.buildTabUrl. The title is read from
 * the pager host at the gender's ordinal.
 */
package com.lanmelor;

import android.content.Context;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;

public class GenderWebTab extends NovelWebTab {

    public NovelHomeActivity.a gender;
    public BdPagerTabHost pagerHost;

    public GenderWebTab(Context context, NovelHomeActivity.a gender, BdPagerTabHost pagerHost) {
        super(context);
        this.gender = gender;
        this.pagerHost = pagerHost;
    }

    @Override
    public String getUrl() {
        String url;
        // Any gender other than MALE, including null, takes the /girl path.
        if (gender == NovelHomeActivity.a.MALE) {
            url = String.format("%s/boy", HashUtils.getBoxnovelUrl());
        } else {
            url = String.format("%s/girl", HashUtils.getBoxnovelUrl());
        }
        return NovelHomeActivity.buildTabUrl(url);
    }

    @Override
    public String getTitle() {
        // Returns "" when there is no tab bar, no gender, or no tab at this gender's ordinal. The tab index
        // follows gender.ordinal().
        return pagerHost == null || gender == null ? "" : pagerHost.getTabTitle(gender.ordinal());
    }
}
