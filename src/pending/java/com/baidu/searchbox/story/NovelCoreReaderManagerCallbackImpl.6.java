package com.baidu.searchbox.story;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.common.widget.NovelImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdBannerManager;
import com.lanmelor.AdController;
import com.lanmelor.AdDataModel;
import com.lanmelor.AdSettings;
import com.lanmelor.AdStatistics;
import com.lanmelor.AdViewHost;
import com.lanmelor.AdViewProcessor;
import com.lanmelor.AppContext;
import com.lanmelor.BaseBookInfo;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.BookDatabase;
import com.lanmelor.BookEntry;
import com.lanmelor.ChapterTailAdHost;
import com.lanmelor.ClickTarget;
import com.lanmelor.CommonActManager;
import com.lanmelor.CursorUtils;
import com.lanmelor.ErrorReportTask;
import com.lanmelor.EventNotifier;
import com.lanmelor.EventSubmitter;
import com.lanmelor.ExpiryScheduler;
import com.lanmelor.HvPlayerHolder;
import com.lanmelor.NetworkUtils;
import com.lanmelor.NovelAdRepository;
import com.lanmelor.NovelShelf;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.NovelUtility;
import com.lanmelor.PlayerState;
import com.lanmelor.ReadFlowHistoryTask;
import com.lanmelor.ReadStatManager;
import com.lanmelor.ReadTimeRecorder;
import com.lanmelor.ReaderCache;
import com.lanmelor.ReaderEngine;
import com.lanmelor.ReaderSession;
import com.lanmelor.ResourceManager;
import com.lanmelor.ResourceSpec;
import com.lanmelor.ResourceStore;
import com.lanmelor.RuntimeReset;
import com.lanmelor.ShowViewTask;
import com.lanmelor.StatRecord;
import com.lanmelor.StatsReporter;
import com.lanmelor.TtsListener;
import com.lanmelor.TtsRolesHelper;
import com.lanmelor.TtsTrailDialogRunnable;
import com.lanmelor.VipToastView;
import com.lanmelor.VoiceEvents;
import com.lanmelor.NovelRuntime;
import java.util.List;
import app.novel.book.NovelBookInfo;
import app.reader.chapter.AdInfo;
import novel.data.db.download.schema.DownloadColumns;
import novel.reader.data.model.BookInfo;
import novel.sdk.core.config.ConfigReader;
import app.log.NovelShelfManager;
import novel.novel.core.ui.tts.common.common.TtsMultiRolesInfo;
import org.json.JSONObject;

public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback implements AdController {
    public static final boolean DEBUG = AppContext.DEBUG;
    public static boolean sHasShowBanner = false;
    public static boolean readFlowStarted = false;
    public static boolean sStateFlag = false;
    public Context appContext;
    public long bookId;
    public ViewGroup containerView;

    public static class EmptyReaderCallback implements AdDataModel {
        public EmptyReaderCallback(ReadFlowHistoryTask readFlowHistoryTask) {
        }
    }

    @Override
    public void onResume() {
        // Voice notification cleanup runs only while ClickTarget reports loading as incomplete.
        if (!ClickTarget.getInstance().isLoadingComplete()) {
            cancelVoiceNotification();
            VoiceEvents.checkDisabled();
        }
    }

    @Override
    public long getBookId() {
        return ReadTimeRecorder.getInstance().totalReadTime.longValue();
    }

    @Override
    public boolean canDownload(BookInfo info) {
        return NovelShelfManager.getInstance(this.appContext).saveLocalBook(info);
    }

    @Override
    public void sendErrorReport(BookInfo info, ResourceSpec spec) {
        // Both arguments must be non-null. Otherwise no report is sent and no toast is shown.
        if (info != null && spec != null) {
            NovelBookInfo novelInfo = new NovelBookInfo(info);
            novelInfo.fromJson(info.extraJson);
            new ErrorReportTask(novelInfo, spec).execute();
            ToastHelper.makeText(this.appContext, R.string.novel_error_report_sent).show(false);
        }
    }

    @Override
    public int handleBack() {
        // Returns 0 whether or not an engine exists. goToPosition is called only when one does.
        if (ReaderEngine.getInstance() == null) {
            return 0;
        }
        ReaderEngine.getInstance().goToPosition();
        return 0;
    }

    @Override
    public void onOpenLink(Context context, String url, JSONObject extra) {
        NovelUtility.openUrlCompat(context, url);
    }

    @Override
    public void onReaderClose() {
        // Banner visibility and the banner manager instance are cleared together when the reader
        // closes.
        AdBannerManager.bannerVisible = false;
        if (AdBannerManager.instance != null) {
            AdBannerManager.instance = null;
        }
        ClickTarget.getInstance();
    }

    @Override
    public void onViewAttached(String tag, View view) {
        // The view is shown from the main thread, whatever thread attached it.
        CursorUtils.postToMainThread(new ShowViewTask(this, tag, view));
    }

    @Override
    public void openTtsRoles(int bundleType, TtsListener listener, boolean supportLock) {
        ClickTarget.getInstance().postSaveState();
        // The listener is stored before branching, so it is set whether the dialog or the player
        // follows.
        NovelUtility.rewardCallback = listener;
        TtsMultiRolesInfo entity = TtsRolesHelper.buildRolesInfo(PlayerState.getInstance().getPlayerId());
        // Without lock support and with no network, the trial dialog is posted after 500 ms
        // instead of starting the voice player.
        if (!supportLock && !NetworkUtils.isNetworkAvailable()) {
            CursorUtils.postDelayedOnMain(new TtsTrailDialogRunnable(this, bundleType), 500L);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_type", bundleType);
            bundle.putSerializable("entity", entity);
            VoiceEvents.startVoicePlayerWithBundle(1000, bundle);
        }
    }

    @Override
    public String pollNextUrl() {
        ResourceStore store = ResourceManager.getInstance().store;
        AdInfo adInfo = null;
        if (store != null) {
            List<AdInfo> pending = store.pending;
            if (pending != null && pending.size() > 0) {
                // With exactly one pending entry left, store.release() runs before that last entry
                // is removed and returned; a null or empty list is released without taking
                // anything.
                if (store.pending.size() == 1) {
                    store.release();
                }
                adInfo = store.pending.remove(0);
            } else {
                store.release();
            }
        }
        if (adInfo != null) {
            return adInfo.content;
        }
        // An empty string, never null, means nothing was pending or there was no store.
        return "";
    }

    @Override
    public void launchTtsGuide(int state, TtsListener listener) {
        Intent guideIntent;
        if (state == 1) {
            NovelUtility.rewardCallback = listener;
            NovelUtility.rewardState = state;
            TtsMultiRolesInfo provider = TtsRolesHelper.buildRolesInfo(NovelUtility.getLoginCid());
            guideIntent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
            guideIntent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            guideIntent.putExtra("is_fullscreen", true);
            guideIntent.putExtra("ttsMultiRolesInfoData", provider);
            guideIntent.putExtra("canShowRewardAd", true);
            // Required because the activity is started from the application context, not an
            // activity context.
            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            // Only states 1 and 2 open the guide. Any other state returns before the listener or
            // state is stored.
            if (state != 2) {
                return;
            }
            NovelUtility.rewardCallback = listener;
            NovelUtility.rewardState = state;
            TtsMultiRolesInfo provider2 = TtsRolesHelper.buildRolesInfo(NovelUtility.getLoginCid());
            guideIntent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
            guideIntent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            guideIntent.putExtra("is_fullscreen", true);
            guideIntent.putExtra("ttsMultiRolesInfoData", provider2);
            // State 2 differs from state 1 only here: the reward ad is not offered.
            guideIntent.putExtra("canShowRewardAd", false);
            guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        NovelRuntime.getAppContext().startActivity(guideIntent);
    }

    @Override
    public BookInfo resolveBookEntry(BookInfo entry) {
        if (entry != null) {
            String bookId = entry.bookId;
            if (!TextUtils.isEmpty(bookId)) {
                int type = entry.type;
                int chapterIndex = -1;
                String chapterId = null;
                // Types 1 to 3 look the book up by its numeric gid. Type 4 looks it up by a txt id
                // instead.
                if (type == 1 || type == 2 || type == 3) {
                    long bid = NovelUtility.parseLongOrDefault(bookId);
                    if (bid > 0L) {
                        Cursor cursor = null;
                        try {
                            cursor = BookDatabase.getInstance().queryByGid(bid);
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(DownloadColumns.viewposition.name());
                                if (columnIndex >= 0) {
                                    String viewPosition = cursor.getString(columnIndex);
                                    // Read positions are stored as "rps:<chapterIndex>_<chapterId>".
                                    if (!TextUtils.isEmpty(viewPosition) && viewPosition.startsWith("rps:")) {
                                        // The prefix is stripped only when text follows it. For
                                        // "rps:12_abc" this splits to ["12", "abc"]. For a bare
                                        // "rps:" the whole string is split, giving one part, so it
                                        // is ignored.
                                        String[] split = ("rps:".length() < viewPosition.length()
                                                ? viewPosition.substring("rps:".length())
                                                : viewPosition).split("_");
                                        // Exactly two parts are required. "rps:3_a_b" gives three
                                        // parts and "rps:3_" gives only ["3"] because split drops
                                        // trailing empty strings, so both leave the entry
                                        // untouched.
                                        if (split != null && split.length == 2) {
                                            try {
                                                chapterIndex = Integer.valueOf(split[0]);
                                                chapterId = split[1];
                                            } catch (NumberFormatException e) {
                                                if (DEBUG) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterId)) {
                                                entry.chapterIndex = chapterIndex;
                                                entry.chapterId = chapterId;
                                            }
                                        }
                                    }
                                }
                            }
                            // A null cursor skips this insert. Only a query that ran and found no
                            // row adds the book, stored with type 2.
                            if (cursor != null && cursor.getCount() == 0) {
                                NovelBookInfo novelInfo = new NovelBookInfo(bookId, entry.name, 1, null, entry.extra);
                                novelInfo.fromJson(entry.extraJson);
                                BookEntry ehBook = new BookEntry();
                                ehBook.gid = bid;
                                ehBook.name = entry.name;
                                ehBook.latestChapter = novelInfo.lastChapter;
                                ehBook.directoryId = novelInfo.directoryId;
                                ehBook.coverImageUrl = novelInfo.coverImageUrl;
                                ehBook.downloadInfo = novelInfo.downloadInfo;
                                ehBook.author = novelInfo.author;
                                ehBook.type = 2;
                                BookDatabase.getInstance().insertIfAbsent2(ehBook);
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            CursorUtils.closeCursorQuietly(cursor);
                        }
                    }
                } else if (type == 4) {
                    try {
                        BaseBookInfo current = ReaderSession.getInstance().currentBook;
                        // The current session's book cid takes precedence over entry.bookId.
                        String txtId = current != null ? current.cid : bookId;
                        BaseBookInfo book = BookDatabase.getInstance().getByTxtId(txtId);
                        if (book != null) {
                            String readPosition = book.readPosition;
                            if (!TextUtils.isEmpty(readPosition) && readPosition.startsWith("rps:")) {
                                // startsWith guarantees the substring is in range. A bare "rps:"
                                // yields "", which splits to one part and is ignored.
                                String[] positionArr = readPosition.substring("rps:".length()).split("_");
                                if (positionArr != null && positionArr.length == 2) {
                                    try {
                                        chapterIndex = Integer.valueOf(positionArr[0]);
                                        chapterId = positionArr[1];
                                    } catch (NumberFormatException e) {
                                        if (DEBUG) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (chapterIndex >= 0 && !TextUtils.isEmpty(chapterId)) {
                                        entry.chapterIndex = chapterIndex;
                                        entry.chapterId = chapterId;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        if (DEBUG) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return entry;
    }

    /**
     * Clears reader-wide static state, cached singletons and players, then reports the current
     * reader settings.
     */
    public void resetReaderState() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("novel_last_eva_cid_sp", "");
        editor.apply();
        AdStatistics.logClick("unclick");
        NovelUtility.rewardCallback = null;
        EventNotifier.getInstance().notifyEvent("reader_download_complete");
        DataServiceCallbackImpl.reloadCatalog = false;
        if (ReaderCache.instance != null) {
            ReaderCache.instance = null;
        }
        // The scheduler is cancelled before its static reference is dropped; clearing the
        // reference alone would not cancel it.
        ExpiryScheduler expiryScheduler = ExpiryScheduler.instance;
        if (expiryScheduler != null) {
            expiryScheduler.cancel();
        }
        ExpiryScheduler.instance = null;
        RuntimeReset.reset();
        CommonActManager.initialized.set(false);
        CommonActManager.instance = null;
        VipToastView.instance = null;
        CursorUtils.postTask(new ReadFlowHistoryTask(this), "startFetchReadFlowHistory", 3);
        NovelShelf.getInstance().setConfigValues("", "");
        readFlowStarted = false;
        AdViewProcessor.releaseStaticPlayers();
        Object eventKey = ChapterTailAdHost.eventKey;
        if (eventKey != null) {
            EventNotifier.getInstance().notifyEvent(eventKey);
        }
        // The player is released before its holder fields are cleared, while the reference is
        // still reachable.
        NovelAdHvPlayer crashHvPlayer = HvPlayerHolder.hvPlayer;
        if (crashHvPlayer != null) {
            crashHvPlayer.release();
        }
        HvPlayerHolder.hvPlayer = null;
        HvPlayerHolder.pendingTarget = null;
        HvPlayerHolder.lastTargetId = null;
        HvPlayerHolder.clickCount = null;
        HvPlayerHolder.lastClickTime = null;
        HvPlayerHolder.tapPosition = null;
        if (AdViewHost.sInstance != null) {
            AdViewHost.sInstance = null;
        }
        sHasShowBanner = false;
        // The cached value is reset to -1 before the settings below are read through
        // ConfigReader.fromContext.
        ConfigReader.sCachedValue = -1;
        ConfigReader configReader = ConfigReader.fromContext(this.appContext);
        if (configReader != null) {
            String autoPropId;
            // Flip types 0, 1 and 3 have their own labels. Every other value, including 2, is
            // reported as "flip_simulate".
            switch (configReader.getFlipType()) {
                case 0:
                    autoPropId = "flip_none";
                    break;
                case 1:
                    autoPropId = "flip_htransition";
                    break;
                case 3:
                    autoPropId = "flip_vscroll";
                    break;
                default:
                    autoPropId = "flip_simulate";
                    break;
            }
            NovelStatsReporter.logEvent("reader", autoPropId, "click");
            StatsReporter.logClickEvent("reader", autoPropId);
        }
        // Each setting re-fetches the reader config and checks it for null separately, so one
        // missing config skips only that report.
        configReader = ConfigReader.fromContext(this.appContext);
        if (configReader != null) {
            StatsReporter.logClickEvent("reader_setting", configReader.isVolumeFlipEnabled() ? "volume_flip_open" : "volume_flip_close");
        }
        configReader = ConfigReader.fromContext(this.appContext);
        if (configReader != null) {
            StatsReporter.logClickEvent("reader_setting", configReader.isFullScreenFlipEnabled() ? "full_screen_flip_open" : "full_screen_flip_close");
        }
        configReader = ConfigReader.fromContext(this.appContext);
        if (configReader != null) {
            StatsReporter.logClickEvent("reader_setting", configReader.isAutoDayNightEnabled() ? "autochange_day_night_open" : "autochange_day_night_close");
        }
        NovelUtility.getLastAccountId();
        StatsReporter.isFeatureDisabled();
        StatsReporter.logClickEvent("reader_setting", TextUtils.equals("1", null) ? "auto_buy_open" : "auto_buy_close");
        // -1 and null put the read statistics back to their unset state.
        ReadStatManager.lastReadTime = -1L;
        ReadStatManager.lastReadIndex = -1;
        ReadStatManager.lastReadTag = null;
        ClickTarget.getInstance().detachActivity();
    }

    @Override
    public ImageView createImageView(Context context) {
        return new NovelImageView(context);
    }

    @Override
    public void submitEvent(Object cmd) {
        EventSubmitter.getInstance().send(cmd);
    }

    @Override
    public boolean hasChapter(long id) {
        return NovelShelfManager.getInstance(AppContext.getInstance()).isReadableBook(id);
    }

    @Override
    public void setNightMode(boolean nightMode) {
        applyNightMode(nightMode, true);
    }

    @Override
    public boolean isTagged(String tag) {
        // The result is read before save() runs, so the returned value reflects the state before
        // saving.
        boolean result = AdSettings.getInstance().hasTag(tag);
        AdSettings.getInstance().save();
        return result;
    }

    @Override
    public int getChapterCount(int page) {
        StatRecord ad = NovelAdRepository.INSTANCE.getAdByPosition(String.valueOf(NovelUtility.getLastAccountId()), page);
        // A missing ad, or one whose url is not "content", counts as 0. Otherwise the ad's order
        // is returned.
        if (ad == null || !ad.url.equals("content")) {
            return 0;
        }
        return ad.order;
    }

    @Override
    public void setReadPosition(long chapterId) {
        this.bookId = chapterId;
    }
}
