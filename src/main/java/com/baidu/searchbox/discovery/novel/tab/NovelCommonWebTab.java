package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmelor.HashUtils;
import com.lanmelor.ShowRecord;

/**
 * A web tab of the novel home configured by the server (person, free, vip, ...): its page is
 * the novel front end's page of that name and can be pulled down to reload.
 */
public class NovelCommonWebTab extends NovelWebTab {
    public final ShowRecord config;
    public SwipeRefreshLayout refreshLayout;
    public boolean pullRefreshing;

    public NovelCommonWebTab(Context context, ShowRecord config) {
        super(context);
        this.config = config;
    }

    @Override
    public String getUrl() {
        String page = config == null || TextUtils.isEmpty(config.source) ? "" : config.source;
        return String.format("%s/%s", HashUtils.getBoxnovelUrl(), page);
    }

    @Override
    public String getTitle() {
        return config == null || config.source == null ? "" : config.source;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = new SwipeRefreshLayout(getContext());
        refreshLayout.addView(page);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullRefreshing = true;
                if (webView != null) {
                    webView.reload();
                }
            }
        });
        return refreshLayout;
    }

    public boolean isPullRefreshing() {
        return pullRefreshing;
    }

    /**
     * The page reported that its reload after a pull is done.
     */
    public void onPullRefreshFinished(String result) {
        pullRefreshing = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
