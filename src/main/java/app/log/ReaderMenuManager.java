/*
 * Builds the novel reader's menu and carries out its actions: opening a reward link, sending a
 * comment, logging in, opening the bookshelf and showing the offline guide. getInstance stores the
 * application context in a static field. Every instance method reads that field, so getInstance
 * must run before any of them. Most actions check the network first and show a net-error toast
 * instead when offline. buildMenu passes this instance to the comment and offline-download
 * handlers it attaches. The static overloads simply forward to the instance methods.
 */
package app.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWebCommentActivity;
import com.baidu.searchbox.discovery.novel.NovelInputUserNameActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.CommentTitleListener;
import com.lanmelor.CursorUtils;
import com.lanmelor.MenuItem;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.NovelUtility;
import com.lanmelor.BookDeleteRecorder;
import com.lanmelor.NovelUbcLogger;
import com.lanmelor.NovelUtils;
import com.lanmelor.OfflineDownloadClickHandler;
import com.lanmelor.ProgressInfo;
import com.lanmelor.SpManager;
import com.lanmelor.StringHelper;
import com.lanmelor.WebCommentItem;

import novel.reader.data.model.BookInfo;
import novel.shelf.ShelfNavigator;

public enum ReaderMenuManager {
    sInstance;

    public static final boolean DEBUG = AppContext.debug;
    public static Context appContext;

    /**
     * Only the first call stores a context, and later calls ignore theirs. The application context
     * is kept rather than the given one, so the static field never holds on to a short-lived
     * Activity.
     */
    public static ReaderMenuManager getInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * When online with a null or empty URL, nothing happens at all. The preference flag is set
     * only after the URL has been handed to the reader.
     */
    public final void showRewardMessage(String readerRewardUrl) {
        if (!CursorUtils.isNetworkConnected(appContext)) {
            NovelUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
        } else if (!TextUtils.isEmpty(readerRewardUrl)) {
            NovelUtils.openUrlInReader(readerRewardUrl);
            SpManager.getInstance("NOVEL_SP_READER").putBoolean("key_reward_enter_action", true);
        }
    }

    /**
     * Books of type 4 get a bare menu with no comment item and no listeners.
     */
    public ReaderMenu buildMenu(BookInfo bookInfo) {
        ReaderMenu menu = new ReaderMenu(appContext);
        if (bookInfo.type != 4) {
            MenuItem menuItem = menu.addItem(4, R.string.novel_comment, R.drawable.bdreader_actionbar_comment_icon_day, R.drawable.bdreader_actionbar_comment_icon_night);
            // A web-based comment item shows the tieba comment title in place of the default
            // label.
            if (menuItem instanceof WebCommentItem) {
                ((WebCommentItem) menuItem).setTitle(appContext.getResources().getString(R.string.novel_tieba_comment));
            }
            BookDeleteRecorder novelShelf = BookDeleteRecorder.getInstance();
            String title = "";
            // The saved progress text becomes the title only when the recorder's gid matches this
            // book. For example, bookId "123" parses to 123, so a ProgressInfo with gid 123
            // supplies its text. With no recorder or a different gid, the empty title is passed.
            if (novelShelf != null) {
                long gid = NovelUtility.parseLongOrDefault(bookInfo.bookId);
                ProgressInfo progressInfo = novelShelf.mProgressInfo;
                if (progressInfo != null && progressInfo.gid == gid) {
                    title = progressInfo.text;
                }
            }
            menu.setCommentListener(new CommentTitleListener(ReaderMenuManager.this, title));
            menu.setClickHandler(new OfflineDownloadClickHandler(this));
        }
        return menu;
    }

    /**
     * The click is reported before the network check, so offline taps are logged as well. A type-4
     * WebCommentItem opens the web comment page with the item's URL. Any other item opens the
     * native flow, and a context that is not an Activity does nothing in either branch.
     */
    public final void sendComment(MenuItem menuItem, Context context, BookInfo bookInfo) {
        NovelUbcLogger.reportCommentButtonClick();
        if (!CursorUtils.isNetworkConnected(appContext)) {
            NovelUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
        } else if (menuItem.type != 4 || !(menuItem instanceof WebCommentItem)) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                String userName = PreferenceManager.getDefaultSharedPreferences(context).getString("key_novel_user_name", null);
                Intent intent = new Intent();
                try {
                    long gid = NovelUtility.parseLongOrDefault(bookInfo.bookId);
                    // With no stored user name, the user is sent to the name-input screen first,
                    // tagged with key_from 1. Otherwise the comment screen opens directly. Both
                    // screens receive the book's parsed gid.
                    if (TextUtils.isEmpty(userName)) {
                        intent.setClass(context, NovelInputUserNameActivity.class);
                        intent.putExtra("gid", gid);
                        intent.putExtra("key_from", 1);
                    } else {
                        intent.setClass(context, DiscoveryNovelCommentActivity.class);
                        intent.putExtra("gid", gid);
                    }
                    NovelCommonUtils.startActivity(activity, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (context instanceof Activity) {
            WebCommentItem webItem = (WebCommentItem) menuItem;
            Activity activity = (Activity) context;
            Intent startCommentIntent = new Intent();
            startCommentIntent.setClass(context, DiscoveryNovelWebCommentActivity.class);
            startCommentIntent.putExtra("bdsb_light_start_url", webItem.getUrl());
            if (DEBUG) {
                Log.d("ReaderMenuManger", StringHelper.startBuilder("menu jump h5 comment url: ").append(webItem.getUrl()).toString());
            }
            NovelCommonUtils.startActivity(activity, startCommentIntent);
        }
    }

    /**
     * Starts the personal login flow only when the network is available.
     */
    public final void login(Context context, BookInfo bookInfo) {
        if (CursorUtils.isNetworkConnected(appContext)) {
            NovelUtility.launchPersonalLogin(context);
        } else {
            NovelUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
        }
    }

    /**
     * Opens the bookshelf only when online.
     */
    public void openBookshelf(String bookId) {
        if (!CursorUtils.isNetworkConnected(appContext)) {
            NovelUtils.showToast(appContext.getResources().getString(R.string.novel_net_error));
        } else {
            ShelfNavigator.openShelf();
        }
    }

    /**
     * Static forwarder that calls the instance method of the same name on the given instance.
     */
    public static void login(ReaderMenuManager ja, Context context, BookInfo bookInfo) {
        ja.login(context, bookInfo);
    }

    public static void sendComment(ReaderMenuManager ja, MenuItem menuItem, Context context, BookInfo bookInfo) {
        ja.sendComment(menuItem, context, bookInfo);
    }

    public static void showRewardMessage(ReaderMenuManager ja, String readerRewardUrl) {
        ja.showRewardMessage(readerRewardUrl);
    }

    /**
     * Uses the passed context rather than appContext, so this works even before getInstance has
     * been called.
     */
    public static void showOfflineGuide(Context context) {
        Intent intent = new Intent(context, NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "disallow_offline");
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
