/*
 * Handles a broadcast asking the app to download a novel. handleDownloadIntent rejects intents
 * whose extras cannot be unpacked, caches the region host and reports the fromaction source.
 * Unless the intent carries this process's randomKey, it obeys a download switch kept in shared
 * preferences. It then turns away a different book while another one is current, builds a
 * BookInfo, stores a DownloadCompleteTask for books not already on the shelf, and opens the
 * download list screen for the gid. isNovelDownload is a separate static check on download
 * parameters and the shared scroll state.
 */
package com.baidu.searchbox.story;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.AnalyticsTracker;
import com.lanmelor.DownloadCompleteTask;
import com.lanmelor.AppContext;
import com.lanmelor.ScrollState;
import com.lanmelor.NovelSharedPrefs;
import com.lanmelor.NovelRuntime;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.NovelDownloadDataManager;
import com.lanmelor.NovelUtility;

import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

import novel.reader.data.model.BookInfo;
import app.novel.book.BaseReceiver;

/**
 *
 * 本类接受一个从外部传入的Intent ，调起本应用下载某一本小说
 */
public class NovelCoreDownloadStoryReceiver extends BaseReceiver {

    public Context appContext = null;

    static {
        new ReentrantLock();
        boolean debug = AppContext.DEBUG;
    }

    /**
     * Generated once per process from a time seed. An intent whose key_random equals it skips the
     * switch check below; any other value, including the -1 default, is subject to that check.
     */
    public static final long randomKey = new Random(System.currentTimeMillis()).nextLong();

    /**
     * Returns true when key_download_from is 2. Otherwise it falls back to the shared scroll state
     * and returns true only if that state exists and is scrolling; null params go straight to the
     * fallback.
     */
    public static boolean isNovelDownload(ContentValues baseParams) {

        boolean rightNovel = false;
        if (baseParams != null) {
            Integer fromApp = baseParams.getAsInteger("key_download_from");
            if (fromApp != null && fromApp.intValue() == 2) {
                rightNovel = true;
            }
        }
        if (!rightNovel) {
            ScrollState state = shared.shared.novel.shared.NovelRuntimeState.isScrollingState;
            rightNovel = state != null && state.scrolling;
        }
        return rightNovel;
    }

    public void handleDownloadIntent(Context ctx, Intent intent) {
        if (intent != null) {
            BaseBundle extra = intent.getExtras();
            if (extra != null) {
                try {
                    // touching the extras unpacks them, so a broken bundle is rejected here
                    extra.isEmpty();
                } catch (Exception e) {
                    return;
                }
            }

        }

        appContext = ctx;

        String displayUrl = intent.getStringExtra("display_url");
        String downloadUrl = intent.getStringExtra("download_url");
        String cover = intent.getStringExtra("cover_url");
        String filesize = intent.getStringExtra("filesize");
        String totalchapter = intent.getStringExtra("totalchapter");
        String card = intent.getStringExtra("card");
        intent.toURI();

        String cpsrc = intent.getStringExtra("cpsrc");

        String region = intent.getStringExtra("region");
        // Only a non-empty region replaces the cached host name, so an intent without one keeps
        // the previous value.
        if (!TextUtils.isEmpty(region)) {
            NovelAdUtils2.cachedHostName = region;
        }

        String from_action = intent.getStringExtra("fromaction");
        AnalyticsTracker.trackFromAction(from_action);

        int key_download_from = intent.getIntExtra("key_download_from", -1);

        long random = intent.getLongExtra("key_random",  -1L);
        if (random != randomKey) {      // 入口传来的不执行
            SharedPreferences sp = NovelSharedPrefs.getInstance().mSp;
            // A missing preference store or an unset key counts as enabled, so only an explicit
            // false stops the request.
            boolean switchOpen = sp == null || sp.getBoolean("download_story_switch", true);
            if (!switchOpen) {
                return;
            }
        }

        String bookName = intent.getStringExtra("filename");
        NovelRuntime.init(appContext.getApplicationContext());

        String aGid = intent.getStringExtra("gid");

        NovelUtility.parseLongOrDefault(aGid);
        String isFree = intent.getStringExtra("free");

        int isBookInShelf = intent.getIntExtra("isInShelf", 0); // 1表示已经在书架了
        boolean bookInShelf = (1 == isBookInShelf);

        // readType stays 1 when saveContent is absent or "1"; any other non-empty value selects 2.
        int readType = 1;
        String saveContent = intent.getStringExtra("saveContent");
        String updateTime = intent.getStringExtra("updateTime");
        if (!TextUtils.isEmpty(saveContent)) {
            if( "1".equals(saveContent)) {
                readType = 1;
            } else {
                readType = 2;
            }
        }

        // While another book is current, a request for a different gid, compared
        // case-insensitively, is turned away with a toast. If either id is empty the check passes.
        if(!TextUtils.isEmpty(NovelDownloadDataManager.currentBookId)
                && !TextUtils.isEmpty(aGid)
                && !NovelDownloadDataManager.currentBookId.equalsIgnoreCase(aGid) )
        {
            ToastHelper.makeText(ctx, R.string.novel_downloading_toast_string).show(false);
            return;
        }

        BookInfo book = new BookInfo();
        book.gid = aGid;
        book.filename = bookName;
        book.free = isFree;

        // A book already on the shelf clears the pending task, so a task left by an earlier
        // request is not kept.
        if (!bookInShelf) {
            NovelDownloadDataManager.pendingTask = new DownloadCompleteTask(this, book, readType);
        } else {
            NovelDownloadDataManager.pendingTask = null;
        }

        // Opens the download list for this gid with the source "detail", using the application
        // context.
        NovelDownloadListActivity.loginAndOpen(appContext.getApplicationContext(), aGid, "detail");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleDownloadIntent(context, intent);
    }
}
