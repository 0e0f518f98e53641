package com.baidu.searchbox.story;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.session.PlaybackState;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.util.Base64Encoder;
import com.example.novelaarmerge.R;
import com.lanmelor.ActivityUtils;
import com.lanmelor.AdBannerManager;
import com.lanmelor.AdProvider;
import com.lanmelor.AdViewHost;
import com.lanmelor.AppContext;
import com.lanmelor.BaseBookInfo;
import com.lanmelor.BaseReaderCallback;
import com.lanmelor.BookEntry;
import com.lanmelor.BookInfoLoader;
import com.lanmelor.CloseReaderTask;
import com.lanmelor.Host;
import com.lanmelor.HypertextAdCallback;
import com.lanmelor.HypertextAdRequest;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelAdDataManager;
import com.lanmelor.NovelBaseTask;
import com.lanmelor.NovelGuideHelper;
import com.lanmelor.NovelJsBridge;
import com.lanmelor.NovelUtility;
import com.lanmelor.NovelUtils2;
import com.lanmelor.PreferenceHelper;
import com.lanmelor.ProgressCloudPullRequest;
import com.lanmelor.ReadFlowManager;
import com.lanmelor.ReadTimeHelper;
import com.lanmelor.ReadTimeStats;
import com.lanmelor.ReaderCacheManager;
import com.lanmelor.ReaderCloudProgressCallback;
import com.lanmelor.ReaderEvent;
import com.lanmelor.ReaderFlags;
import com.lanmelor.ReaderSession;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.ResourceManager;
import com.lanmelor.ResourceStore;
import com.lanmelor.BookDatabase;
import com.lanmelor.StringBuilderUtils;
import com.lanmelor.ThemeViewTask;
import org.json.JSONObject;
import com.lanmelor.NovelRuntime;
import app.novel.book.NovelBookInfo;
import novel.novel.reader.book.reward.RewardAdInfo;
import novel.reader.data.model.BookInfo;

/**
 * Reader callback that connects reader events to host features such as reading-time stats, shelf
 * guides, ads, cloud progress and the voice notification. It also acts as the ad view provider.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseReaderCallback implements AdProvider {

    public static final boolean DEBUG = AppContext.isDebug;

    public Context appContext;

    public BookInfo bookInfo = null;

    public long chapterId;
    public long bookId;

    /**
     * Static, so it is shared by every instance. onCloseReader resets it to false.
     */
    public static boolean hasShownBanner = false;

    @Override
    public void onReadingStop() {
        // Only runs while a book is set and voice loading is not complete.
        if (bookInfo != null && !ReaderVoiceManager.getInstance().isLoadingComplete()) {
            // Each id gets a begin/end pair, and both pairs are closed before flush is called.
            ReadTimeStats.getInstance().beginRead(bookId);
            ReadTimeStats.getInstance().endRead(bookId);
            ReadTimeStats.getInstance().beginRead(chapterId);
            ReadTimeStats.getInstance().endRead(chapterId);
            ReadTimeStats.getInstance().flush();

            reportReadState(bookInfo, 1);

            ReadTimeHelper.start();
            ReadTimeHelper.stop();
        }
    }

    @Override
    public void onReadingPause() {
        // Unlike onReadingStop, this only begins book timing. It ends nothing and does not flush.
        if (bookInfo != null && !ReaderVoiceManager.getInstance().isLoadingComplete()) {
            ReadTimeStats.getInstance().beginRead(bookId);
            reportReadState(bookInfo, 1);

            ReadTimeHelper.start();
            ReadTimeHelper.stop();
        }
    }

    @Override
    public String buildPiratedId(final String title, final String author) {
        byte[] titleBytes = null;
        byte[] authorBytes = null;

        if (!TextUtils.isEmpty(title)) {
            titleBytes = Base64Encoder.encode(title.getBytes());
        }

        if (!TextUtils.isEmpty(author)) {
            authorBytes = Base64Encoder.encode(author.getBytes());
        }

        StringBuilder sb = new StringBuilder();

        String t = titleBytes != null ? new String(titleBytes)
                : "default_pirated_title";

        String a = authorBytes != null ? new String(authorBytes)
                : "default_pirated_author";

        return sb.append("pirated_").append(t).append("_").append(a).toString();

    }

    /**
     * Returns true only when an append-download config exists and the dialog was started.
     * FLAG_ACTIVITY_NEW_TASK is needed because the start uses the application context.
     */
    public final boolean openFloatGuide(BookInfo info, boolean init) {
        if (NovelGuideHelper.getAppendDownloadConfig(true) != null) {
            Intent guideDialog = new Intent(NovelRuntime.getAppContext(),
                    NovelFloatGuideActivity.class);
            guideDialog.putExtra("guide_type", "show_legal_append_download_ad_dlg");
            guideDialog.putExtra("bookinfo", info);
            guideDialog.putExtra("is_book_inited", init);
            guideDialog.putExtra("is_fullscreen", true);

            guideDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelRuntime.getAppContext().startActivity(guideDialog);
            return true;
        }
        return false;
    }

    @Override
    public boolean showAddToShelfGuide(final Context context, BookInfo info, boolean init) {
        ReaderFlags.isFromReader = true;

        if (isBookChanged(info)) {
            BookInfoLoader.preload(info);
        }

        resetReaderState();

        if (context == null || !(context instanceof Activity) || info == null) {
            return false;
        }

        NovelBookInfo novelBookInfo = new NovelBookInfo(info);
        novelBookInfo.fromJson(info.json);

        // Record when the book's detail page was entered
        try {
            // Type 4 books get no enter record. A lookup or insert exception is only logged, so
            // the guide logic still runs.
            if (!TextUtils.isEmpty(novelBookInfo.bookId) && novelBookInfo.bookType != 4) {
                long id = NovelUtility.parseLongOrDefault(novelBookInfo.bookId);
                if (BookDatabase.getInstance().getBookById(id, false) == null) {
                    String title = novelBookInfo.title;
                    String author = novelBookInfo.author;
                    String cover = novelBookInfo.cover;
                    String category = novelBookInfo.category;
                    BookEntry entry = new BookEntry();
                    entry.id = id;
                    entry.title = title;
                    entry.author = author;
                    entry.cover = cover;
                    entry.category = category;
                    entry.enterTime = System.currentTimeMillis();
                    BookDatabase.getInstance().insertEnterRecord(entry);
                } else {
                    BookDatabase.getInstance().updateEnterTime(System.currentTimeMillis(), id);
                }
            }
        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl",
                    StringBuilderUtils.create("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }

        // Book is not on the shelf and is not type 4 or 5. A follow-update broadcast is sent
        // first, then the append-download guide is tried.
        if (novelBookInfo.shelfStatus != 2
                && novelBookInfo.bookType != 4 && novelBookInfo.bookType != 5) {
            if (context instanceof Activity && !((Activity)context).isFinishing()) {
                Intent intent = new Intent(
                        "com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
                intent.putExtra("key_novel_info", novelBookInfo);
                intent.putExtra("key_novel_add_bookshelf", false);
                intent.putExtra("key_novel_read", init);
                intent.putExtra("key_timestamp", System.currentTimeMillis());
                // setPackage limits delivery to receivers in this app.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
            return openFloatGuide(info, init);
        }

        // Type 4 and 5 go to the append guide only when the current session book has a stored
        // record whose status is not "del".
        if (novelBookInfo.bookType == 4 || novelBookInfo.bookType == 5) {
            BaseBookInfo bookInfo = ReaderSession.getInstance().currentBook;
            if (bookInfo != null) {
                BaseBookInfo piratedBookInfo = BookDatabase.getInstance()
                        .getByTxtId(bookInfo.txtId);
                if (piratedBookInfo != null
                        && !TextUtils.equals(piratedBookInfo.status, "del")) {
                    return openFloatGuide(info, init);
                }
            }
        }

        if (novelBookInfo.shelfStatus == 2) {
            long bId = NovelUtility.parseLongOrDefault(info.bookId);
            // An id that parses to zero or less skips the DB lookup and goes straight to the
            // append guide.
            if (bId <= 0) {
                return openFloatGuide(info, init);
            }
            BaseBookInfo bId1 = BookDatabase.getInstance().getBookById(bId, false);
            if (bId1 != null && bId1.readState == 1) {
                return openFloatGuide(info, init);
            }
        }


        // Fallback for every case not handled above. This dialog is started with the caller's
        // activity context.
        Intent intent = new Intent(appContext, NovelFloatGuideActivity.class);
        intent.putExtra("bookinfo", info);
        intent.putExtra("is_book_inited", init);
        intent.putExtra("guide_type", "add_to_shelf_dlg");
        ActivityUtils.startActivitySafely(context, intent);
        return true;
    }

    @Override
    public void onOpenHome(Context context) {
        openRecommendHome(appContext);
    }

    public void openRecommendHome(Context context) {
        NovelHomeActivity.launch(
                context, "reader", NovelHomeActivity.HomeTab.RECOMMEND);
    }

    @Override
    public boolean checkEmpty(String chapterText) {
        TextUtils.isEmpty(chapterText);
        return false;
    }

    @Override
    public boolean isFeatureEnabled() {
        return ReadFlowManager.getInstance().flowActive;
    }

    @Override
    public void pullCloudProgress(boolean autoBuy, BookInfo info) {
        // Cloud progress is pulled only with a book and autoBuy set. Otherwise any pending guide
        // is cleared.
        if (info != null && autoBuy) {
            NovelBaseTask task = new ProgressCloudPullRequest(info);
            task.callback = new ReaderCloudProgressCallback(this, autoBuy, info);
            task.execute();
            return;
        }
        NovelGuideHelper.clearPendingGuide();
    }

    public ViewGroup containerView;
    public ReaderEvent bookView;
    public NovelJsBridge jsBridge;

    @Override
    public void onCloseReader(boolean hasError, boolean isFinish,
            String hostChapterId, BookInfo info) {
        if (isBookChanged(info)) {
            BookInfoLoader.preload(info);
        }
        hasShownBanner = false;
        // WebView teardown happens only for a valid book. The close task below is posted in every
        // case.
        if (info != null && info.valid) {
            ReaderCacheManager.getInstance().retainChapter(hostChapterId);
            // Loading stops and JavaScript is turned off before release. destroy() comes last
            // because a destroyed WebView must not be touched again.
            if (bookView != null) {
                if (bookView.webView != null) {
                    bookView.webView.stopLoading();
                }
                if (bookView.getSettingsWrapper().wrapper != null) {
                    bookView.getSettingsWrapper().wrapper.setJavaScriptEnabled(false);
                }
                if (bookView.webView != null) {
                    bookView.webView.clearHistory();
                }
                bookView.release();
                bookView.webView.removeAllViews();
                if (bookView.webView != null) {
                    bookView.webView.destroy();
                }

                // Clearing the field makes a repeated close skip this block.
                bookView = null;
            }
            if (jsBridge != null) {
                jsBridge.clearPendingCallback();
                jsBridge = null;
            }
            if (containerView != null) {
                containerView.removeAllViews();
                containerView = null;
            }
        }

        // Posted to the main thread, so it runs after the synchronous teardown above.
        NovelUtils2.postToMainThread(new CloseReaderTask(this, info, hostChapterId, hasError, isFinish));
    }

    @Override
    public View createView(String type, String token) {
        return AdViewHost.getInstance().getViewByType(type, token);
    }

    @Override
    public void onAdViewAttached(String type, View view) {
        NovelUtils2.postToMainThread(new ThemeViewTask(this, type, view));
    }

    @Override
    public void showRewardAdSuccessDialog(Context context) {

        RewardAdInfo rewardAdInfo = new RewardAdInfo();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
        if (sharedPreferences != null) {
            // The stored value is in minutes and is sent in seconds, e.g. the default 15 gives
            // "900". With no preferences, type and value stay unset.
            int receiveMinute = sharedPreferences.getInt("reward_video_free_ad_time", 15);
            rewardAdInfo.type = "time";
            rewardAdInfo.value = "" + receiveMinute * 60;
        }

        Intent showDialogIntent = new Intent(AppContext.getInstance(), NovelFloatGuideActivity.class);
        showDialogIntent.putExtra("guide_type", "reward_ad_success_dialog");
        showDialogIntent.putExtra("is_fullscreen", true);
        showDialogIntent.putExtra("reward_ad_data_info", rewardAdInfo);

        // Needed because the activity is started from the application context.
        showDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().startActivity(showDialogIntent);

    }

    @Override
    public void onNoticeChanged(String type, String data) {
        ResourceStore store = ResourceManager.getInstance().store;
        if (store != null) {
            store.refresh();
        }
    }

    @Override
    public void onTypeSelected(String type) {
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "banner":
                    break;
            }
        }
    }

    @Override
    public void onBookLoaded(BookInfo info) {
        if (info == null) {
            return;
        }

        // The banner is tagged with this book before it is refreshed.
        AdBannerManager.getInstance().sourceTag = info.bookId;
        AdBannerManager.getInstance().updateBanner(false);

        NovelAdDataManager mz = NovelAdDataManager.getInstance();

        // The hypertext request needs a channel. If the cached word list is missing or not valid
        // JSON, the request version stays "", and the raw list is still handed to the callback.
        if (mz.channel != null) {
            String requestText = "";
            SharedPreferences sharedPreferences = PreferenceHelper.getInstance(
                    "NOVEL_SP_AD").prefs;
            String words = sharedPreferences != null
                    ? sharedPreferences.getString("key_hypertext_word_list", "") : "";
            if (!TextUtils.isEmpty(words)) {
                try {
                    JSONObject jsonObject = new JSONObject(words);
                    requestText = jsonObject.optString("version");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NovelBaseTask task = new HypertextAdRequest(mz.channel, requestText);
            task.callback = new HypertextAdCallback(mz, words);
            task.scheduleLoad();
        }
    }

    @LintSuppress("PrivateResource")
    public final RemoteViews createVoiceNotificationViews(Context context, BookInfo info, int status, Bitmap cover, int layoutResId) {
        // Reset first so a color captured on an earlier call is never reused.
        Host.textColor = null;
        try {
            // Probe the system notification layout to find its text color
            ViewGroup tmpLayer = new LinearLayout(context);
            // Inflates a throwaway decorated notification into a temporary layout just to read the
            // system text color. If none is found or inflation throws, white is used.
            View appliedView = new Notification.Builder(context).setContentTitle("SOME_SAMPLE_TEXT").setStyle(new Notification.DecoratedCustomViewStyle()).createContentView().apply(context, tmpLayer);
            ViewGroup customView = (ViewGroup) appliedView;
            if (!Host.captureTextColor(customView)) {
                Host.textColor = 0xffffffff;
            }
            tmpLayer.removeAllViews();
        } catch (Exception e) {
            if (AppContext.isDebug) {
                e.printStackTrace();
            }
            Host.textColor = 0xffffffff;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(Host.textColor, hsv);
        // Brightness (HSV value) decides the title color. For example, 0xFFFFFFFF has value 1.0,
        // which gives a white title, while 0xFF757575 has about 117/255 ≈ 0.46, which gives black.
        boolean light = hsv[2] > 0.65f;

        RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutResId);
        Intent intent;
        // set content
        contentView.setTextViewText(R.id.title, info.title);
        contentView.setTextViewText(R.id.chapterTitle, info.chapterTitle);
        // Only the title gets the contrast color. The chapter title keeps the layout's color.
        contentView.setTextColor(R.id.title, Color.parseColor(light ? "#FFFFFF" : "#000000"));
        contentView.setImageViewBitmap(R.id.poster, cover);
        // set play/pause button
        if (status == PlaybackState.STATE_PLAYING) {
            contentView.setImageViewResource(R.id.playBtn, R.drawable.novel_novel_voice_noti_pause);
            intent = new Intent("com.baidu.searchbox.novel.voice_pause");
        } else {
            contentView.setImageViewResource(R.id.playBtn, R.drawable.novel_novel_voice_noti_play);
            intent = new Intent("com.baidu.searchbox.novel.voice_play");
        }

        // Both PendingIntents use request code 0, but their actions differ, so they stay distinct.
        // FLAG_UPDATE_CURRENT replaces an existing intent's extras. Newer Android versions require
        // a mutability flag, which is why FLAG_IMMUTABLE is set.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.playBtn, pendingIntent);

        // set close button
        pendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent("com.baidu.searchbox.novel.close_noti"),
                PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE
        );
        contentView.setOnClickPendingIntent(R.id.close, pendingIntent);
        return contentView;
    }

    public void showVoiceNotification(BookInfo info, int status, Bitmap cover) {
        NotificationManager notificationManager
                = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // If buildNotification returns null, nothing is posted.
        Notification notification = buildNotification(appContext, info, status, cover);
        if (notification != null) {
            // Plain assignment replaces any flags the builder set. The result is ongoing and
            // cannot be swiped away.
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            notification.when = 0;
            try {
                // A fixed id means each call replaces the previous voice notification. Runtime
                // errors from notify are swallowed and only printed in debug builds.
                notificationManager.notify(R.id.novel_voice_play_notification_id, notification);
            } catch (RuntimeException e) {
                if (DEBUG) e.printStackTrace();
            }
        }
    }

}
