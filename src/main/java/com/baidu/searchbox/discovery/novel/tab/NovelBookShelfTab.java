package com.baidu.searchbox.discovery.novel.tab;

import com.lanmelor.BookLookup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfEditActivity;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.FooterLoadingLayout;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.LoadingLayout;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfListHeadView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;
import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfLianmengADContainer;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.BookInfo;
import com.lanmelor.BookShelfModeCallback;
import com.lanmelor.NewUserManager;
import com.lanmelor.NovelShelfManager;
import com.lanmelor.PageViewTracker;
import com.lanmelor.WelfareTask;
import com.lanmelor.LoginEvent;
import com.lanmelor.LoginRefreshRunnable;
import com.lanmelor.BookShelfTabListener;
import com.lanmelor.RedirectTask;
import com.lanmelor.MaleClickListener;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.ShelfLabel;
import com.lanmelor.NovelUtils;
import com.lanmelor.ClickCallback2;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.ServiceLocator;
import com.lanmelor.ShelfHijackHelper;
import com.lanmelor.AppUtils2;
import com.lanmelor.DelayedSyncRunnable;
import com.lanmelor.ReadFlowManager;
import com.lanmelor.NewUserTask;
import com.lanmelor.BookItem2;
import com.lanmelor.SelectableView;
import com.lanmelor.ShelfItem2;
import com.lanmelor.ShelfLoadCallback;
import com.lanmelor.ReloadEvent;
import com.lanmelor.TaskManager2;
import com.lanmelor.AdStateManager;
import com.lanmelor.AppContext;
import com.lanmelor.ShelfModeController;
import com.lanmelor.TaskRunner;
import com.lanmelor.DownloadResultCallback;
import com.lanmelor.ContentBean;
import com.lanmelor.TextHelper;
import com.lanmelor.RankClickListener;
import com.lanmelor.FlowReporter;
import com.lanmelor.SortClickListener;
import com.lanmelor.EconomicConfig;
import com.lanmelor.ItemLongClickListener;
import com.lanmelor.ShelfRefreshCallback;
import com.lanmelor.NovelBaseTask;
import com.lanmelor.BookShelfData;
import com.lanmelor.RedPointMenuItem;
import com.lanmelor.ReaderFlags;
import com.lanmelor.ProviderHelper;
import com.lanmelor.BookEntry;
import com.lanmelor.SpManager;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.DownloadItem;
import com.lanmelor.BookShelfRefreshLabelTask;
import com.lanmelor.NovelFileUtils2;
import com.lanmelor.FemaleClickListener;
import com.lanmelor.SortableItem;
import com.lanmelor.NovelTtsHelper;
import com.lanmelor.BaseBookInfo;
import com.lanmelor.ChapterHolder;
import com.lanmelor.BookShelfUpdateHandler;
import com.lanmelor.StringUtils3;
import com.lanmelor.ShelfLoadTask;
import com.lanmelor.ReaderBindState;
import com.lanmelor.ReadLogger;
import com.lanmelor.AbstractCallback;
import com.lanmelor.NovelUbcLogger;
import com.lanmelor.CursorUtils;
import com.lanmelor.SparseArray2;
import com.lanmelor.UbcAnalytics;
import com.lanmelor.ReloadEventHandler;
import com.lanmelor.LintSuppress;
import com.lanmelor.Logger3;
import com.lanmelor.BookShelfLoader;
import com.lanmelor.BookInfoLoader;
import com.lanmelor.RestrictedOpenRunnable;
import com.lanmelor.NovelUtility;
import com.lanmelor.ReaderSession;
import com.lanmelor.SessionState;
import com.lanmelor.ScreenUtils;
import com.lanmelor.NoOpCallback2;
import com.lanmelor.BookDatabase;
import com.lanmelor.InstanceProvider;
import com.lanmelor.BookDeleteRecorder;
import com.lanmelor.AdSourceBase;
import com.lanmelor.AdStatistics;
import com.lanmelor.RefreshSuccessCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.book.NovelBookInfo;
import app.novel.bonus.NewUserBonusView;
import novel.reader.core.data.shelf.download.DownloadBroadcastReceiver;
import app.novel.tabs.BookCategory;
import novel.reader.core.ui.ad.AdState;
import novel.novel.shelf.pay.popup.model.model.ContentDescriptor;
import novel.reader.sdk.ui.widget.toast.ToastHelper;
import novel.reader.core.ui.dialog.economic.EconomicDialogFragment;
import novel.reader.core.ui.shelf.adapter.ShelfChangeListener;
import novel.reader.core.ui.shelf.adapter.base.ShelfAdapterBase;
import novel.reader.core.ui.shelf.adapter.base.ShelfListHelper;
import novel.reader.core.ui.shelf.refresh.ShelfPullRefreshLayout;

/**
 * 书架tab
 */
public class NovelBookShelfTab extends NovelTab implements ClickCallback2,
        NovelBaseShelfItemView.OnItemActionListener, View.OnClickListener,
        ShelfPullRefreshLayout.PullCallback,
        NovelShelfListHeadView.OnAreaClickListener {
    /**
     * Time of the last onLeaveScreen, shared by all tab instances. onCreateView resets it to -1 so
     * that onTabHide skips its delayed reload until a real pause has been recorded.
     */
    public static long lastPauseTime = -1L;
    public static final boolean DEBUG = AppContext.DEBUG;

    /**
     * Written by the selection callbacks and read by updateRefreshHeader, updateListHeader and the
     * static showEconomicDialog; volatile makes a write from one thread visible to readers on
     * another.
     */
    public static volatile boolean tabVisible = false; //tab是否可见
    public static volatile long lastRefreshTime = 0L;
    /** When ThrottledStatsTask last recorded a book title. */
    public static long lastStatsTime = 0L;

    public FrameLayout rootLayout;
    public BdPagerTabHost pagerTabHost;
    public TextView categoryTopText;
    public BdBaseImageView rankIcon;
    public Context context;
    public TextView newRankText;
    public TextView headerState;
    public BdBaseImageView sortIcon;
    /**
     * Set true by onTabHide and false by onTabPause; reportShelfShow and the cloud-sync login stat
     * in onTabSelected only fire while it is true.
     */
    public boolean resumed;
    public LinearLayout cloudSyncGuideView;
    public TextView followHeartText;
    public ShelfModeController shelfModeController;
    public LinearLayout emptyView;
    public View cloudSyncLayout;
    public BdBaseImageView femaleIcon;
    public NovelContainerImageView backgroundImage;
    public ViewGroup adContainer;
    public BdBaseImageView maleIcon;
    /**
     * Guards onViewDestroyed so the download receiver is unregistered once, and only after
     * onAttachActivity registered it.
     */
    public boolean receiverRegistered;
    // 无书架时显示的
    public NovelShelfListHeadView signInHeadView;
    /**
     * Always the controller's current adapter after setShelfMode; most shelf lookups
     * (findItemIndex, updateDownloadProgress, onItemClick) read its item list.
     */
    public ShelfChangeListener shelfAdapter;
    public FlowReporter ubcFlow;
    /**
     * Created once per tab and reused; onCreateView removes it before adding it so a recreated
     * view does not get two copies.
     */
    public ShelfScrollListener scrollListener;
    public ShelfPullRefreshLayout pullRefreshView;
    public ImageView noBookIcon;
    public NovelShelfListHeadView listHeadView;
    /**
     * Built in onCreateView from the application content resolver; used to delete, pause and
     * resume download entries by download id.
     */
    public ProviderHelper shelfDataProvider;
    public RecyclerView recyclerView;
    public TextView noBookText;
    public TextView girlLoveText;
    public String shelfSource;
    /**
     * Current polling thread. Stopping only clears its running flag, so the old thread finishes
     * its current pass before exiting.
     */
    public UpdateThread updateThread;

    /**
     * 是否有待刷新数据
     */
    public boolean pendingRefresh = false;
    /**
     * Book id to sort time, rebuilt from scratch on each refreshData call and recreated if null
     * before a refresh result is handled.
     */
    public HashMap<Long, Long> gidParamMap = new HashMap<>();
    /**
     * Becomes true at the end of onCreateView; onTabSelected and onTabUnSelected return early
     * before it, after updating tabVisible or not.
     */
    public boolean viewCreated = false;
    /**
     * Number of items counted on the previous UpdateThread pass; a change from a non-zero count
     * triggers a full reload message.
     */
    public int itemCount = 0;
    /**
     * Once true, reportHeadViewShow sends nothing more for this tab instance.
     */
    public boolean recommendReported = false;
    /**
     * Processes refresh results (what 1), header rebinds (3) and economic dialogs (4); it holds
     * the tab only weakly.
     */
    public Handler eventHandler = new UpdateHandler(this);
    /**
     * Last theme applied by applyTheme: 1 when isDay was true, 0 when false, -1 before the first
     * call, so a repeated call with the same value returns at once.
     */
    public int loginState = -1;
    /**
     * Receives UpdateThread messages; created with the no-argument Handler constructor, so it runs
     * on the looper of the thread that constructs the tab.
     */
    public Handler downloadHandler = new ItemHandler(this);
    /**
     * Registered for the download begin and complete actions in onAttachActivity and unregistered
     * in onViewDestroyed.
     */
    public BroadcastReceiver downloadReceiver = new DownloadBroadcastReceiver(this);

    public NovelBookShelfTab(Context context) {
        super(context);
    }

    /**
     * 有数据时更改header布局
     */
    public final void updateListHeader(boolean rightNow) {
        if (listHeadView == null || recyclerView == null || shelfAdapter == null) {
            return;
        }
        Logger3.logDebug("NovelBookShelfTab", "updateListHeaderLayout()");
        BookItem2 baseBookInfo = BookDeleteRecorder.getInstance().loadConfig(context);
        if (baseBookInfo == null) {
            return;
        }

        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            if (signInHeadView != null) {
                signInHeadView.bindData(baseBookInfo, rightNow);
            }
        } else {
            if (listHeadView != null) {
                listHeadView.bindData(baseBookInfo, rightNow);
            }
            // The recommend show stats fire here only while tabVisible is false but the pager
            // already sits on the bookshelf page.
            if (!tabVisible && pagerTabHost != null && pagerTabHost.getCurrentItem() == NovelHomeActivity.a.BOOKSHELF.ordinal()) {
                reportRecommendShow();
            }
        }
        updateCloudSyncGuide();
        updateListPullEnable2();
        Context c = getContext();
        if (c instanceof NovelHomeActivity) {
            ((NovelHomeActivity) c).updateTabBar();
        }
    }

    /**
     * 添加默认的推荐小说
     *
     * @param shelfConfig
     */
    public final synchronized void addPresetNovel(BookEntry shelfConfig, ArrayList<BookEntry> shelfItemList) {
        boolean hasPreset = false;
        if (shelfItemList != null && shelfItemList.size() > 0) {
            for (BookEntry item : shelfItemList) {
                if (item.groupId == shelfConfig.groupId) {
                    hasPreset = true;
                    break;
                }
            }
        }
        // Stays empty when the preset is already on the shelf, so addToRecommendGroup below then
        // receives an empty list.
        List<String> adList = new ArrayList<String>();
        // 增加默认推荐的书，并记录已预置标识
        if (!hasPreset) {
            NovelShelfManager.getInstance().initRecommendGroup();
            BookDeleteRecorder.getInstance().setRecommendState(shelfConfig.groupId, true);
            adList.add(String.valueOf(shelfConfig.groupId));
            // The preset is saved with type 1 and flagged as recommended before it is written.
            shelfConfig.type = 1;
            app.log.NovelShelfManager.getInstance(AppContext.getAppContext()).saveShelfItem(shelfConfig, false);
            // This one-time flag is what loadShelfUpdateData2 reads to stop asking for preset data
            // again.
            SharedPreferences sp = AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("has_preset_novel", true);
            editor.apply();
        }
        NovelShelfManager.getInstance().addToRecommendGroup(adList);
    }

    /**
     * 按下载id查找书架条目的位置，未找到返回-1
     */
    public final int findItemIndex(long downloadId) {
        int ret = -1; // 未找到
        List<ShelfItem2> items = shelfAdapter.getItems();
        int len = items.size();
        for (int i = 0; i < len; ++i) {
            if (items.get(i).downloadId == downloadId) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * 检查书籍是否需要显示
     *
     * @param itemInfo
     * @param manuContentSet
     * @return
     */
    public final boolean shouldShowBook(BookEntry itemInfo, Set<String> manuContentSet) {
        boolean hasShow = false;
        if (itemInfo == null || shelfAdapter == null || shelfAdapter.getItems() == null) {
            return hasShow;
        }
        long groupId = itemInfo.groupId;
        try {
            String AddShelfTimeForStatic = AdStatistics.buildKey(String.valueOf(groupId), String.valueOf(itemInfo.sortTime));
            boolean contains = itemInfo.sortTime > 0 ? !manuContentSet.contains(AddShelfTimeForStatic) : false;
            if (contains) {
                hasShow = !BookDeleteRecorder.getInstance().isRecommended(itemInfo.groupId);
                itemInfo.needNew = 1;
            } else {
                hasShow = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasShow;
    }

    /**
     * Returns null for a count of 0 or less; otherwise the count is formatted into the
     * novel_have_update resource string.
     */
    public final String buildUpdateCountText(int updateSegmentCount) {
        String updateText = null;
        if (updateSegmentCount > 0) {
            Resources res = getContext().getResources();
            updateText = String.format(res.getString(R.string.novel_have_update), Integer.valueOf(updateSegmentCount));
        }
        return updateText;
    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
        Logger3.logDebug("NovelBookShelfTab", "onTabUnSelected");
        if (!viewCreated) {
            return;
        }
        tabVisible = false;
        if (updateThread != null) {
            UpdateThread.stopThread(updateThread);
        }

        finishPullRefreshHelper();
    }

    @Override
    public void stopDownloadThread() {
        if (updateThread != null) {
            UpdateThread.stopThread(updateThread);
        }
    }

    /**
     * 获取书架上有多少更新、多少新书的数据
     */
    public void loadShelfUpdateData2() {
        Logger3.logDebug("NovelBookShelfTab", "loadShelfUpdateData()");
        ArrayList<Long> items = BookDatabase.getInstance().queryDownloadedIds();
        boolean repeatData;
        // repeatData is true only when the shelf holds no ids, or a single id equal to
        // NewUserBonusView.lastTimestamp, and no preset novel has been saved yet.
        if (items.size() == 0 || (items.size() == 1 && NewUserBonusView.lastTimestamp > 0 && NewUserBonusView.lastTimestamp == items.get(0).longValue())) {
            SharedPreferences sp = AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
            boolean value = sp.getBoolean("has_preset_novel", false);
            if (!value) {
                repeatData = true;
            } else {
                repeatData = false;
            }
        } else {
            repeatData = false;
        }

        boolean fetchAll = TextUtils.isEmpty(SpManager.getInstance("NOVEL_SP_BOOK_SHELF").getString(CursorUtils.getShelfServerTimeKey(), "")); // 使用默认时间是否为空，来判断是否fetchAll
        // 请求小说接口
        ShelfRefreshCallback refreshCallback = new ShelfRefreshCallback(this);
        ShelfLoadCallback loadCallback = new ShelfLoadCallback(this, fetchAll);
        String timeText = AppUtils2.formatDateTime(System.currentTimeMillis());
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("novel_last_refresh_time", timeText);
        editor.apply();

        if (pullRefreshView != null) {
            pullRefreshView.setLastUpdatedLabel(timeText);
        }
        // With no network the refresh header is closed with a failed result and no request is
        // sent.
        if (!CursorUtils.isNetworkConnected(context)) {
            // 网络无连接情况下，更新刷新区域UI提示
            pullRefreshView.setRefreshComplete(false);
        } else {
            BookInfoLoader.loadBookInfo(context, refreshCallback, loadCallback, repeatData, fetchAll, "");
        }
    }

    /**
     * The BookShelfData cache carries showToast to the task's result handling; only the return of
     * execute() is logged here.
     */
    public final void loadWelfareData2(boolean showToast) {
        Logger3.logDebug("NovelBookShelfTab", "loadWelfareData()");
        NovelBaseTask task = new WelfareTask();
        task.cache = new BookShelfData(this, showToast);
        Logger3.logDebug("NovelBookShelfTab", "isRefreshWelfare=" + task.execute());
    }

    @Override
    @LintSuppress("PrivateResource")
    public void applyTheme(boolean isDay) {
        if (loginState == (isDay ? 1 : 0)) {
            return;
        }
        loginState = isDay ? 1 : 0;
        // list header
        updateListHeader(false);
        Context c = getContext();
        Resources resources = c.getResources();
        if (emptyView != null) {
            emptyView.setBackgroundColor(NovelUtils.getSkinColor(R.color.novel_color_transparent));
        }
        if (backgroundImage != null) {
            backgroundImage.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC14));
        }
        if (noBookIcon != null) {
            noBookIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_nobook_icon));
        }
        if (noBookText != null) {
            noBookText.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if (followHeartText != null) {
            followHeartText.setTextColor(resources.getColor(R.color.novel_color_666666_line));
        }
        if (headerState != null) {
            headerState.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (girlLoveText != null) {
            girlLoveText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (categoryTopText != null) {
            categoryTopText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (newRankText != null) {
            newRankText.setTextColor(resources.getColor(R.color.novel_color_999999_nobook_icontv));
        }
        if (maleIcon != null) {
            maleIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_male));
        }
        if (femaleIcon != null) {
            femaleIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_female));
        }
        if (rankIcon != null) {
            rankIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_ranking));
        }
        if (sortIcon != null) {
            sortIcon.setImageDrawable(resources.getDrawable(R.drawable.novel_icon_sort));
        }
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC9));
        }

        if (cloudSyncGuideView != null) {
            if (cloudSyncLayout != null) {
                // The cast needs the skin drawable to be a GradientDrawable; any other type throws
                // ClassCastException.
                GradientDrawable drawable = (GradientDrawable) NovelUtils.getSkinDrawable(R.drawable.novel_bg_shelf_login_remind);
                drawable.setColor(NovelUtils.getSkinColor(R.color.GC24));
                cloudSyncLayout.setBackground(drawable);
            }

            TextView loginTextView = (TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_login);
            loginTextView.setTextColor(NovelUtils.getSkinColor(R.color.GC84));
            TextView hintTextView = (TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_hint);
            hintTextView.setTextColor(NovelUtils.getSkinColor(R.color.GC6));
        }

        if (shelfAdapter != null) {
            shelfAdapter.refreshList(true);
        }
        if (listHeadView != null) {
            listHeadView.updateTheme();
        }
    }

    /**
     * The shelf counts as empty only when both the adapter's items and the helper's item list are
     * null or empty, and that result is passed to setPullRefreshEnabled. Without an adapter, false
     * is passed.
     */
    public final void updateEmptyState() {
        if (shelfAdapter == null) {
            setPullRefreshEnabled(false);
            return;
        }
        List<ShelfItem2> items = shelfAdapter.getItems();
        List<SortableItem> data = shelfAdapter.helper != null ? shelfAdapter.helper.items : null;
        if (pullRefreshView != null) {
            boolean empty = (items == null || items.isEmpty()) && (data == null || data.isEmpty());
            if (empty) {
                setPullRefreshEnabled(false);
            } else {
                setPullRefreshEnabled(true);
            }
        }
    }

    public final void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshView != null) {
            // 下拉刷新始终关闭
            pullRefreshView.setPullRefreshEnabled(false);
        }
    }

    /**
     * The update text is also shown as a toast only when the header is not already showing, the
     * tab is visible, AdStatistics allows the device id, and the text is non-empty. The header
     * result is then set and its indicator restyled with a background, a text color and 11 dp
     * padding.
     */
    public final void updateRefreshHeader(boolean hasUpdate, String updateText) {
        if (pullRefreshView == null) {
            return;
        }
        if (!pullRefreshView.isHeaderShowing() && tabVisible && AdStatistics.isAllowed(NovelUtility.getCuid()) && !TextUtils.isEmpty(updateText)) {
            ToastHelper.makeText(context, updateText).show(false);
        }
        pullRefreshView.setHeaderResult(hasUpdate, updateText);
        View v = pullRefreshView.getHeaderLoadingLayout();
        if (v == null) {
            return;
        }
        HeaderRefreshIndicator refreshIndicator = (HeaderRefreshIndicator) v.findViewById(R.id.refresh_over_tip);
        if (refreshIndicator != null && getContext() != null) {
            refreshIndicator.setBackground(getContext().getResources().getDrawable(R.drawable.novel_feed_refresh_indicator_bg));
            refreshIndicator.setTextColor(NovelUtils.getSkinColor(R.color.feed_header_refresh_result_text_color));
            Drawable resultDrawable = getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result);
            getContext();
            int padding = ScreenUtils.dpToPx(11.0F);
            getContext();
            refreshIndicator.setIndicatorStyle(resultDrawable, 0, padding, ScreenUtils.dpToPx(11.0F));
        }
    }

    @Override
    public void onTabHide() {
        resumed = true;
        if (!tabVisible) {
            pendingRefresh = true;
        }
        ReaderBindState tx1 = BookLookup.bitField;
        if (tx1 != null && adContainer != null) {
            tx1.attachToGroup(adContainer);
        }

        loadDataFromDb();
        // The slower reload runs only after a real pause of more than one second. Example: paused
        // at time T and back at T + 1500 reloads, while T + 800 does not; the initial -1 always
        // skips.
        if (lastPauseTime > 0 && System.currentTimeMillis() - lastPauseTime > 1000 && pullRefreshView != null) {
            startDownloadThreadIfNeeded();
            updateListPullEnable2();
            CursorUtils.postDelayedOnMain(new ShelfLoadTask(this), 1000L);
        }
        // Clears the stored read record and limit, the coupon reminder flag and the total read
        // time.
        ReadFlowManager readFlowManager = ReadFlowManager.getInstance();
        readFlowManager.readRecord = null;
        readFlowManager.readLimit = null;
        ReadFlowManager.couponReminderShown = false;
        readFlowManager.resetTotalReadTime();

        // Host type 2 also sends the bottom-bar show stats, and only while the tab is visible.
        if (hostType == 2) {
            if (tabVisible) {
                CursorUtils.sendComefromStat("bottom_bar_novel", "show", "shelf", "shelf_page", null, null, null);
                NovelAdUtils2.sendUbcStat("420", "show", "shelf", "shelf_page", "bottom_bar_novel", "", null);
            }
        }
        initCloudSyncGuide2();
        CursorUtils.sendComefromStat("all", "show", "shelf", "shelf_page", null, null, null);
    }

    @Override
    public void onTabSelectedHide() {
        tabVisible = false;
        InstanceProvider.getInstance().unregister(this);
        InstanceProvider.getInstance().unregister(this);
        ServiceLocator.getSessionManager().unregister(this);
        attached = false;
    }

    @Override
    public void onAttachActivity(Activity activity) {
        hostActivity = activity;
        attached = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.searchbox.download.novel.BEGIN");
        intentFilter.addAction("com.baidu.searchbox.download.COMPLETE");
        // Registered on getContext(); onViewDestroyed unregisters it from the same context.
        getContext().registerReceiver(downloadReceiver, intentFilter);
        receiverRegistered = true;

        CursorUtils.registerEventHandler(this, NoOpCallback2.class, new BookShelfModeCallback(this));
        CursorUtils.registerEventHandler(this, ReloadEvent.class, new ReloadEventHandler(this));
        CursorUtils.registerEventHandler(this, LoginEvent.class, event -> onLoginEventRegister());

        ServiceLocator.subscribe(this, this);
    }

    @Override
    @LintSuppress("PrivateResource")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelFileUtils2.logDiff("", "", "onCreateView");

        // Resetting here keeps onTabHide from running its delayed reload before this view has been
        // paused once.
        lastPauseTime = -1;
        context = getContext();
        pullRefreshView = new ShelfPullRefreshLayout(getContext(), this);
        pullRefreshView.setPullLoadEnabled(false);
        setPullRefreshEnabled(true);
        // A pull while offline shows an error toast, rebinds the header and closes the refresh
        // with no text. Online it sends the refresh stat and runs refreshData.
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                getContext(NovelBookShelfTab.this);
                if (!NovelCommonUtils.isNetworkConnected()) {
                    ToastHelper.makeText(getContext(NovelBookShelfTab.this), R.string.novel_common_net_error).show(false);
                    hideListHeaderStatic(NovelBookShelfTab.this);
                    updateRefreshHeaderStatic(NovelBookShelfTab.this, false, null);
                } else {
                    CursorUtils.sendComefromStat(getFromPage(NovelBookShelfTab.this), "show", "shelf", "shuaxin", null, null, null);
                    refreshDataStatic(NovelBookShelfTab.this);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {

            }
        });


        rootLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        backgroundImage = new NovelContainerImageView(getContext());
        // The background image starts with zero height; the list header receives it, and
        // ShelfScrollListener moves it as the list scrolls.
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
        backgroundImage.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC14));
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        rootLayout.addView(backgroundImage, bgParams);

        rootLayout.addView(pullRefreshView, params);


        CursorUtils.postViewRunnable(pullRefreshView);

        if (pullRefreshView != null) {
            LoadingLayout layout = pullRefreshView.getFooterLoadingLayout();
            if (layout instanceof FooterLoadingLayout) {
                ((FooterLoadingLayout) layout).setNoMoreData(true);
            }
        }

        if (pullRefreshView != null) {
            // Posted so the last-refresh label task runs after the refresh view is attached and
            // laid out.
            pullRefreshView.post(new BookShelfRefreshLabelTask(this));
        }

        recyclerView = pullRefreshView.getRefreshableView();

        SharedPreferences sharedPreferences = SpManager.getInstance("NOVEL_SP_BOOK_SHELF").preferences;
        // Mode 2 is the fallback when preferences are unavailable or the key is missing.
        setShelfMode(sharedPreferences == null ? 2 : sharedPreferences.getInt("key_book_shelf_mode", 2));

        initEmptyView();

        // Detaches emptyView from any parent before it goes to the refresh layout, because Android
        // refuses to add a view that already has a parent. Failures are printed only.
        try {
            if (emptyView != null) {
                ViewGroup parent = (ViewGroup) emptyView.getParent();
                if (parent != null) {
                    parent.removeView(emptyView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        pullRefreshView.setEmptyView(emptyView);
        // The same empty view goes to the helpers of the current, list and grid adapters, so
        // either mode shows it.
        if (shelfModeController != null) {
            LinearLayout layout = emptyView;
            ShelfListHelper helper;
            if (shelfModeController.currentAdapter != null) {
                helper = shelfModeController.currentAdapter.helper;
                if (helper != null) {
                    helper.emptyView = layout;
                }
            }
            if (shelfModeController.listAdapter != null) {
                helper = shelfModeController.listAdapter.helper;
                if (helper != null) {
                    helper.emptyView = layout;
                }
            }
            if (shelfModeController.gridAdapter != null) {
                helper = shelfModeController.gridAdapter.helper;
                if (helper != null) {
                    helper.emptyView = layout;
                }
            }
        }
        listHeadView = new NovelShelfListHeadView(getContext(), backgroundImage, pullRefreshView, getFromPageName());
        listHeadView.setOnAreaClickListener(this);
        if (shelfModeController != null) {
            NovelShelfListHeadView headView = listHeadView;
            // The header list is created lazily; the current adapter's headers are reset before
            // the list is set, so the header is not added twice.
            if (shelfModeController.headerViews == null) {
                shelfModeController.headerViews = new ArrayList<>();
            }
            shelfModeController.headerViews.add(headView);
            shelfModeController.currentAdapter.resetHeaderViews();
            shelfModeController.currentAdapter.setHeaderViews(shelfModeController.headerViews);
        }

        recyclerView.setAdapter(shelfAdapter);
        if (scrollListener == null) {
            scrollListener = new ShelfScrollListener(this);
        }
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Needs the context cached above.
        shelfDataProvider = new ProviderHelper(context.getApplicationContext().getContentResolver(), context.getPackageName());

        SharedPreferences prefVal = PreferenceManager.getDefaultSharedPreferences(context);
        long lastRefreMillis = prefVal.getLong("key_bookshelf_refreshed_time", 0L);

        // The timestamp is rewritten when missing or older than 10 * 60 * 1000 = 600000 ms.
        // Example: a value stored 11 minutes ago is replaced, one stored 5 minutes ago is kept.
        if (lastRefreMillis == 0 || System.currentTimeMillis() - lastRefreMillis > 10 * 60 * 1000) {
            long currMillis = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefVal.edit();
            editor.putLong("key_bookshelf_refreshed_time", currMillis);
            editor.apply();
        }

        viewCreated = true;

        // Starts polling only when download jobs exist and schedules a ShelfLoadTask 1000 ms
        // later.
        if (pullRefreshView != null) {
            startDownloadThreadIfNeeded();
            updateListPullEnable2();
            CursorUtils.postDelayedOnMain(new ShelfLoadTask(this), 1000L);
        }

        // loginState is still -1 here, so this first call always applies a theme.
        boolean isDay = ServiceLocator.hasPendingEvents();
        applyTheme(isDay);
        return rootLayout;
    }

    /**
     * Reached from ItemHandler message 2; it only logs and reloads the shelf from the database.
     */
    public final void cacheNoop() {
        NovelFileUtils2.logDiff("NovelBookShelfTab", "updateAllData", "updateAllData");
        loadDataFromDb();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();

        if (downloadHandler != null) {
            downloadHandler.removeCallbacksAndMessages(null);
        }
        if (eventHandler != null) {
            eventHandler.removeCallbacksAndMessages(null);
        }

        HashMap map = new HashMap<>();

        // ungroupedCount is footer count plus header count plus the size of headerViews, minus the
        // group count. Example: 1 footer, 2 headers, 1 header view and 3 groups give 1.
        int groupCount = NovelShelfManager.getGroupCount();
        int itemCount = 0;
        int ungroupedCount = 0;
        if (shelfAdapter != null) {
            if (shelfAdapter.getItems() != null) {
                itemCount = shelfAdapter.getItems().size();
            }
            ShelfAdapterBase adapterBase = shelfAdapter;
            int headerCount = adapterBase.getHeaderCount();
            SparseArray2<View> headerViews = adapterBase.headerViews;
            headerCount += headerViews != null ? headerViews.size() : 0;
            ungroupedCount = adapterBase.getFooterCount() + headerCount - groupCount;
        }

        map.put("group_quantity", "" + groupCount);
        CursorUtils.sendComefromStat(getFromPageName(), "click", "shelf", "group_quantity", StringUtils3.intToString(groupCount, ""), null, null);
        map.clear();

        map.put("book_quantity", "" + itemCount);
        CursorUtils.sendComefromStat(getFromPageName(), "click", "shelf", "book_quantity", StringUtils3.intToString(itemCount, ""), null, null);
        map.clear();

        map.put("ungrouped_book_quantity", "" + ungroupedCount);
        CursorUtils.sendComefromStat(getFromPageName(), "click", "shelf", "ungrouped_book_quantity", StringUtils3.intToString(ungroupedCount, ""), null, null);

        // Uses getContext(), the same context onAttachActivity registered the receiver on.
        if (receiverRegistered && getContext() != null) {
            getContext().unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        emptyView = null;
        tabVisible = false;
        // Each adapter has its data and long-click listener cleared and is notified before the
        // controller drops it.
        if (shelfModeController != null) {
            final ShelfModeController smc = shelfModeController;
            if (smc.listAdapter != null) {
                smc.listAdapter.setData((List) null);
                smc.listAdapter.setLongEventListener((ItemLongClickListener) null);
                smc.listAdapter.notifyDataSetChanged();
                smc.listAdapter = null;
            }
            if (smc.gridAdapter != null) {
                smc.gridAdapter.setData((List) null);
                smc.gridAdapter.setLongEventListener((ItemLongClickListener) null);
                smc.gridAdapter.notifyDataSetChanged();
                smc.gridAdapter = null;
            }
            smc.currentAdapter = null;
        }
        rootLayout = null;
        InstanceProvider.getInstance().unregister(this);
        InstanceProvider.getInstance().unregister(this);

        if (shelfModeController != null) {
            shelfModeController.setModeListener(null);
            shelfModeController = null;
        }
        ServiceLocator.getSessionManager().unregister(this);
    }

    @Override
    public void onDetachView() {

    }

    @Override
    public void onEnterScreen() {
    }

    @Override
    public void onLeaveScreen() {
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onScreenIdle() {

    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (listHeadView != null && scrollY <= 0) {
            listHeadView.updateScrollOffset(-scrollY);
        }
    }

    /**
     * NovelHomeActivity's page name when hosted there, otherwise the literal "novel".
     */
    public final String getFromPageName() {
        return getContext() instanceof NovelHomeActivity ? NovelHomeActivity.PAGE_NAME : "novel";
    }

    /**
     * Scrolls the list back to the top before refreshing.
     */
    public void onRefresh() {
        if (NovelTab.DEBUG) {
            Log.d("NovelTab", NovelBookShelfTab.class.getSimpleName() + " onRefresh ");
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }

        refreshData();
    }

    /**
     * Merges database records with finished downloads, adding a download only when its groupId is
     * not among the records. Example: records [1, 2] and downloads [2, 3] give [1, 2, 3], with
     * book 2 taking the record's sortTime. gidParamMap is rebuilt from the merged list; if a
     * record repeats an id, the later entry's sortTime wins. The welfare and shelf update requests
     * start afterwards.
     */
    public final void refreshData() {
        Logger3.logDebug("NovelBookShelfTab", "refresh()");
        ArrayList<BookEntry> records = BookDatabase.getInstance().getAllRecords();
        ArrayList<DownloadItem> downloads = BookDatabase.getInstance().getFinishedDownloads();
        ArrayList<ShelfGroupData> allData = new ArrayList<ShelfGroupData>();
        ArrayList<Long> allBookIds = new ArrayList<Long>();
        for (int i = 0; i < records.size(); i++) {
            BaseBookInfo tmp = records.get(i);
            ShelfGroupData rawData = new ShelfGroupData(null);
            rawData.bookId = tmp.groupId;
            rawData.sortTime = tmp.sortTime;
            allData.add(rawData);
            allBookIds.add(tmp.groupId);
        }


        for (int i = 0; i < downloads.size(); i++) {
            BaseBookInfo tmp = downloads.get(i);
            // allBookIds holds only record ids, so duplicates among downloads themselves are not
            // filtered.
            if (!allBookIds.contains(tmp.groupId)) {
                ShelfGroupData rawData = new ShelfGroupData(null);
                rawData.bookId = tmp.groupId;
                rawData.sortTime = tmp.sortTime;
                allData.add(rawData);
            }
        }

        long[] bookIds = new long[allData.size()];
        if (gidParamMap != null) {
            gidParamMap.clear();
        } else {
            gidParamMap = new HashMap<Long, Long>();
        }
        for (int i = 0; i < allData.size(); i++) {
            bookIds[i] = allData.get(i).bookId;
            gidParamMap.put(allData.get(i).bookId, allData.get(i).sortTime);

        }
        loadWelfareData2(false);
        loadShelfUpdateData2();
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();
        Logger3.logDebug("NovelBookShelfTab", "onTabSelected");
        tabVisible = true;
        if (!viewCreated) {
            return;
        }

        updateListHeader(false);
        updateEmptyState();
        startDownloadThreadIfNeeded();

        if (pendingRefresh) {
            pendingRefresh = false;
        }

        BookItem2 baseBookInfo = BookDeleteRecorder.getInstance().loadConfig(context);
        if (baseBookInfo != null) {
            // The label and the title are reported separately, each only when non-empty.
            String label = baseBookInfo.label != null ? ShelfLabel.getLabelText(baseBookInfo.label) : "";
            if (!TextUtils.isEmpty(label)) {
                NovelUbcLogger.reportShelfAction("show", baseBookInfo.label != null ? ShelfLabel.getLabelText(baseBookInfo.label) : "");
            }
            String title = baseBookInfo.book != null ? BookInfo.getTitle(baseBookInfo.book) : "";
            if (!TextUtils.isEmpty(title)) {
                NovelUbcLogger.reportShelfAction("show", baseBookInfo.book != null ? BookInfo.getTitle(baseBookInfo.book) : "");
            }
        }

        startReadFlow();
        // The no-argument Handler uses the calling thread's looper; the sync runs 1000 ms later.
        new Handler().postDelayed(new DelayedSyncRunnable(this), 1000);

        // A stored sync result that parses as JSON becomes the new-user task; an empty value or a
        // parse failure clears the task instead.
        String json = AppContext.getAppContext().getSharedPreferences("pref_new_user", Context.MODE_PRIVATE).getString("sync_result", "");
        JSONObject ret = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                ret = new JSONObject(json);
            } catch (Exception e) {
                Logger3.logWarn("NovelSharedPrefHelper", e.getMessage());
            }
        }
        if (ret != null) {
            NewUserManager.getInstance().setTask(NewUserTask.parse(ret));
        } else {
            NewUserManager.getInstance().clearTask();
        }
        reportHeadViewShow();
        reportShelfShow();

        // The login guide show stat is sent only when the tab is resumed, the shelf holds at least
        // one book and the guide was never closed.
        if (resumed) {
            getContext();
            NovelAdUtils2.isLoggedIn();
            if (BookDeleteRecorder.getInstance().getShelfSize() > 0) {
                SharedPreferences sp = AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
                boolean closed = sp.getBoolean("cloud_sync_guide_closed", false);
                if (!closed) {
                    CursorUtils.sendComefromStat(getFromPageName(), "show", "shelf", "shelf_login", null, null, null);
                }
            }
        }
    }

    public void refreshFromDb() {
        loadDataFromDb();
    }

    public void onLoginEvent2(AbstractCallback event) {
        Logger3.logDebug("NovelBookShelfTab", "onLoginEvent()");
        if (event != null) {
            throw null;
        }
    }

    @Override
    public void onTabPause() {
        Logger3.logDebug("NovelBookShelfTab", "onPause");
        resumed = false;
        finishPullRefreshHelper();
    }

    /**
     * Called by the LoginEvent handler wired in onAttachActivity.
     */
    public void onLoginEventRegister() {
        CursorUtils.postToMainThread(new LoginRefreshRunnable(this));
    }

    /**
     * 刷新小说列表时，接口请求成功回调处理
     */
    public final synchronized void onRefreshNovelSuccess2(ContentBean shelfInfo, boolean initShelf) {
        Logger3.logDebug("NovelBookShelfTab", "onRefreshNovelSuccess()");

        TaskManager2 logTask = new TaskManager2("refresh_novel_shelf", true);
        if (gidParamMap == null) {
            gidParamMap = new HashMap<Long, Long>();
        }
        logTask.then(false, new RefreshSuccessCallback(this, shelfInfo, initShelf))
                .then(true, new BookShelfUpdateHandler(this))
                .execute();
    }

    /**
     * Deletes the matching visible download, or passes -1 when none matches, then marks the book
     * deleted. The catalog entry for the stored current chapter is removed before the shelf is
     * reloaded and the empty state rechecked.
     */
    public void removeBook(long gid) {
        List<DownloadItem> downloadItems = BookDatabase.getInstance().queryVisibleTasks();
        BaseBookInfo item = null;
        for (DownloadItem info : downloadItems) {
            if (gid == info.groupId) {
                item = info;
                break;
            }
        }
        long downloadId = -1;
        if (item != null) {
            downloadId = item.downloadId;
        }
        BookDatabase.getInstance().deleteDownloads(true, downloadId);
        BookDatabase.getInstance().markDeleted(gid, true, false);
        BaseBookInfo item2 = BookDatabase.getInstance().queryDownloadInfo(gid);
        NovelUtility.removeCatalogEntry(String.valueOf(gid), item2.currentCid);

        loadDataFromDb();
        updateEmptyState();
    }

    /**
     * The record is deleted and the RedirectTask starts even when offline; the network check only
     * shows a toast.
     */
    public final void onBookStatusClick(long gid) {
        BookDatabase.getInstance().deleteByIds(gid);
        if (!NovelCommonUtils.isNetworkConnected()) {
            ToastHelper.makeText(context, context.getResources().getString(R.string.novel_net_error)).show(false);
        }
        NovelBaseTask task = new RedirectTask(gid);
        task.cache = new DownloadResultCallback(this);
        task.execute();
    }

    /**
     * 点击下载中的书籍时，按下载状态暂停、重试或完成处理
     */
    public void handleDownloadClick(long gid) {
        Iterator<DownloadItem> iterator = BookDatabase.getInstance().queryVisibleTasks().iterator();
        BaseBookInfo found = null;
        while (iterator.hasNext()) {
            BaseBookInfo info = iterator.next();
            if (gid == info.groupId) {
                found = info;
            }
        }
        if (found == null) {
            return;
        }
        // Every path below except code 200 restarts polling at the end, after the row status has
        // been updated.
        int status = found.downloadStatus;
        if (status <= 0) {
            return;
        }
        long downloadId = found.downloadId;
        AdStateManager.instance.markInteraction();
        // Items with code 200 are marked with status 2, their provider entry is deleted and
        // polling stops. This branch returns before startDownloadThread, unlike the others.
        if (status == 200) {
            if (downloadId > 0) {
                int index = findItemIndex(downloadId);
                shelfAdapter.getItems().get(index).status = 2;
                shelfAdapter.refreshList(true);
                shelfDataProvider.deleteItem(downloadId);
                UpdateThread thread = updateThread;
                if (thread != null) {
                    UpdateThread.stopThread(thread);
                }
            }
            return;
        }
        // Codes 193 and 195 resume the download and need a network connection; any other positive
        // code except 200 pauses it. Both set the row status to 1 and redraw first. A download id
        // of 0 or less skips the row and provider update but still restarts polling.
        if (status == 193 || status == 195) {
            if (!NovelCommonUtils.isNetworkConnected()) {
                ToastHelper.makeText(context, R.string.novel_common_net_error).show(false);
                return;
            }
            if (downloadId > 0) {
                int index = findItemIndex(downloadId);
                shelfAdapter.getItems().get(index).status = 1;
                shelfAdapter.refreshList(true);
                shelfDataProvider.resumeDownload(downloadId);
            }
        } else if (downloadId > 0) {
            int index = findItemIndex(downloadId);
            shelfAdapter.getItems().get(index).status = 1;
            shelfAdapter.refreshList(true);
            shelfDataProvider.pauseDownload(context, downloadId);
        }
        startDownloadThread();
    }

    @Override
    public void onMenuItemSelected(RedPointMenuItem item) {
        switch (item.iconInfo.ordinal()) {
            case 4:
                AdStateManager.instance.markInteraction();
                NovelAdUtils2.showCreateGroup(context, 0);
                CursorUtils.sendComefromStat(getFromPageName(), "click", "shelf", "create_group_menu", null, null, null);
                break;
            case 3:
                ReaderFlags.createDesktopShortcut(getContext());
                NovelUbcLogger.reportShelfAction("click", "popmenushortcut");
                break;
            case 0:
                AdStateManager.instance.markInteraction();
                openShelfEdit(false, -1L, 0);
                NovelUbcLogger.reportShelfAction("click", "edit");
                CursorUtils.sendComefromStat(getFromPageName(), "click", "shelf", "shelf_edit", null, null, null);
                break;
            default:
                break;
        }
    }


    /**
     * Holds the tab through a WeakReference, so queued messages do not keep a discarded tab in
     * memory, and drops messages once it is gone.
     */
    public static class UpdateHandler extends Handler {
        public WeakReference<NovelBookShelfTab> tabRef;

        public UpdateHandler(NovelBookShelfTab tab) {
            tabRef = new WeakReference<NovelBookShelfTab>(tab);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (tabRef != null) {
                NovelBookShelfTab tab = tabRef.get();
                if (tab != null) {
                    switch (msg.what) {
                        case 1: //更新刷新结果
                            if (tab.getContext() != null) {
                                if (msg.obj instanceof ContentBean) {
                                    // arg1 equal to 1 marks the result as an initial shelf load.
                                    handleRefreshSuccess(tab, (ContentBean) msg.obj, msg.arg1 == 1);
                                }
                            }
                            break;
                        case 3:
                            updateListHeaderStatic(tab, true);
                            break;
                        case 4:
                            if (msg.obj instanceof ContentDescriptor) {
                                showEconomicDialog((ContentDescriptor) msg.obj);
                            }
                            break;
                        default:
                            // Any other message code closes the refresh header with no update
                            // text.
                            updateRefreshHeaderStatic(tab, false, null);
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.novel_cloud_sync_login || view.getId() == R.id.novel_cloud_sync_hint) {
            Intent ti = new Intent(getContext(), ReaderLoginActivity.class);
            ti.putExtra("LOGIN_REQUEST_CODE", 1004);
            ti.putExtra("LOGIN_SOURCE", "novel_yuntongbu");
            ti.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelCommonUtils.startActivityExternal(getContext(), ti);
        } else if (view.getId() == R.id.novel_cloud_sync_close) {
            SharedPreferences sp = AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("cloud_sync_guide_closed", true);
            editor.apply();
            updateCloudSyncGuide();
        }
        CursorUtils.sendComefromStat(getFromPageName(), "click", "shelf", "shelf_login", null, null, null);
    }


    /**
     * Assumes the adapter's item list is non-null.
     */
    public final void updateListPullEnable2() {
        if (shelfAdapter != null && pullRefreshView != null) {
            setPullRefreshEnabled(!shelfAdapter.getItems().isEmpty());
        }
    }

    @Override
    public void onItemLongClick(NovelBaseShelfItemView view, SortableItem rawItem) {
        int itemType = rawItem.getItemType();
        boolean isGroupModel = false;
        long gid;
        if (itemType == 0) {
            gid = ((ShelfItem2) rawItem).gid;
        } else if (rawItem.getItemType() == 2) {
            gid = -2L;
            isGroupModel = true;
        } else {
            gid = -1L;
        }
        AdStateManager.instance.markInteraction();
        openShelfEdit(isGroupModel, gid, 1);
    }

    @Override
    public void onItemClick(NovelBaseShelfItemView view, SortableItem rawItem) {
        if (rawItem != null && !AppUtils2.isRapidRepeat(1000L)) {
            switch (rawItem.getItemType()) {
                case 0: //正常的书
                    AdStateManager jf = AdStateManager.instance;
                    if (jf.adState == AdState.AD_REMOVE || jf.adState == AdState.AD_FREEZE) {
                        jf.adState = AdState.AD_SHOW;
                    }
                    if (!(rawItem instanceof ShelfItem2)) {
                        break;
                    }

                    final ShelfItem2 item = (ShelfItem2) rawItem;
                    final SelectableView selectableView =
                            (view instanceof SelectableView) ? (SelectableView) view : null;
                    // txt tailed
                    if (!TextUtils.isEmpty(item.txtId)) {
                        item.actionType = 4;
                    }

                    // Action types 4 and 5 only log the read for the record found by txt id;
                    // nothing is opened here.
                    if (item.actionType == 4 || item.actionType == 5) {
                        BookEntry it = (BookEntry)
                                BookDatabase.getInstance().getByTxtId(item.txtId);
                        if (it != null) {
                            ReadLogger.logRead(it.cpSrc, item.actionType);
                        }
                    } else {
                        // For books with no ad type, book type 2 goes through onBookStatusClick.
                        // Anything else opens the stored record: a DownloadItem as a local file,
                        // and the rest as an BookEntry in the reader.
                        if (TextUtils.isEmpty(AdStatistics.getAdType("" + item.gid))) {
                            if (2 == item.bookType) {
                                onBookStatusClick(item.gid);
                            } else { // 直接找已下载的书
                                BaseBookInfo book = BookDatabase.getInstance().findByGid("" + item.gid);
                                if (!(book instanceof DownloadItem)) {
                                    BookEntry shelfItemInfo = (BookEntry) book;
                                    openNovelReader(shelfItemInfo);
                                } else {
                                    book.bookPath = BookDeleteRecorder.getInstance().getTime(book.groupId);
                                    openLocalBook((DownloadItem) book);
                                }

                            }
                        } else {
                            // With an ad type present, restricted items open through an async
                            // runnable. Otherwise "legal" type 1 opens the stored book, "legal"
                            // type 2 goes through onBookStatusClick, "pirated" and "hijack" use
                            // their own paths, and any other ad type opens nothing.
                            String adType = AdStatistics.getAdType("" + item.gid);
                            if (NovelTtsHelper.isRestricted(item)) {
                                TaskRunner.runAsync(new RestrictedOpenRunnable(NovelBookShelfTab.this, item), true);
                            } else {
                                if ("legal".equals(adType) && 1 == item.bookType) {
                                    BaseBookInfo book = BookDatabase.getInstance().findByGid("" + item.gid);
                                    if (!(book instanceof DownloadItem)) {
                                        BookEntry shelfItemInfo = (BookEntry) book;
                                        openNovelReader(shelfItemInfo);
                                    } else {
                                        book.bookPath = BookDeleteRecorder.getInstance().getTime(book.groupId);
                                        openLocalBook((DownloadItem) book);
                                    }

                                } else if ("legal".equals(adType) && 2 == item.bookType) {
                                    onBookStatusClick(item.gid);
                                } else if ("pirated".equals(adType)) {
                                    if (item.bookType == 3) {
                                        ShelfHijackHelper.startHijackBookFromShelf(item.gid, item.bookName, item.author, item.cover, item.extraInfo);
                                    } else {
                                        long gid = item.gid;
                                        // Only a BookEntry record is opened here; other record
                                        // types do nothing.
                                        AdSourceBase book = BookDatabase.getInstance().findByGid(String.valueOf(gid));

                                        if (book instanceof BookEntry) {
                                            BookEntry shelfItemInfo = (BookEntry) book;

                                            // The extra JSON carries author, image, source and the
                                            // previous page source; it is built before the page
                                            // source is switched to "shelf".
                                            String name1 = TextHelper.normalizeText(shelfItemInfo.novelName);
                                            JSONObject slog = new JSONObject();
                                            try {
                                                slog.put("author", shelfItemInfo.author);
                                                slog.put("image", shelfItemInfo.url);
                                                slog.put("cpsrc", shelfItemInfo.cpSrc);
                                                slog.put("from", NovelStatsReporter.getPageSource());
                                                JSONObject attachLog = new JSONObject();
                                                attachLog.put("page", NovelStatsReporter.getPageSource());
                                                slog.put("slog", attachLog);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            NovelStatsReporter.setPageSource("shelf");
                                            novel.reader.data.model.BookInfo bookInfo = new novel.reader.data.model.BookInfo(String.valueOf(shelfItemInfo.groupId), name1, 1, shelfItemInfo.getUid(), -1, "",
                                                    shelfItemInfo.readProgress.floatValue(), shelfItemInfo.readCid, slog.toString());
                                            bookInfo.chapterId = shelfItemInfo.readCid;
                                            bookInfo.vip = shelfItemInfo.isVip;
                                            // A position of the form "rps:<index>_<rest>" sets the
                                            // chapter index. Example: "rps:12_345" splits into
                                            // ["12", "345"] and sets chapterIndex 12. A
                                            // non-numeric first part is logged and leaves the
                                            // index unset, as does any value without exactly two
                                            // parts.
                                            String readPosition = shelfItemInfo.readPosition;
                                            int nextIndex = -1;
                                            if (!TextUtils.isEmpty(readPosition) && readPosition.startsWith("rps:")) {
                                                readPosition = readPosition.substring(4);
                                                String[] uniqueArr = readPosition.split("_");
                                                if (uniqueArr != null && uniqueArr.length == 2) {
                                                    try {
                                                        int index = Integer.valueOf(uniqueArr[0]);
                                                        nextIndex = index;
                                                    } catch (NumberFormatException e) {
                                                        Logger3.logException(e);
                                                    }
                                                }
                                            }
                                            if (nextIndex >= 0) {
                                                bookInfo.chapterIndex = nextIndex;                                 // set chapterIndex
                                            }
                                            bookInfo.chapterName = NovelUtility.getChapterNameFromKey(gid);           // set chapterName
                                            ReaderSession.getInstance().openReader(getContext(), bookInfo, false);
                                        }
                                    }
                                } else if ("hijack".equals(adType)) {
                                    // A book whose name equals the literal compared here also
                                    // sends a "shelf_yellow" stat with its gid; the hijack helper
                                    // opens the book either way.
                                    if ("******".equals(item.bookName)) {
                                        CursorUtils.sendComefromStat("novel_hijack", "click", "shelf", "shelf_yellow",
                                                null, StringUtils3.longToString(new StringBuilder(), item.gid, ""), null);
                                    }
                                    ShelfHijackHelper.startHijackBookFromShelf(item.gid, item.bookName, item.author, item.cover, item.extraInfo);
                                }
                            }
                        }
                    }

                    if (selectableView != null && selectableView.isSelectable()) {
                        NovelUbcLogger.reportNewUserTask("click", "shelf_recommend_book", StringUtils3.longToString(new StringBuilder(), item.gid, ""));
                    }
                    // The row is located by gid in the adapter's current list; the bounds check
                    // keeps a stale or missing index from reading outside the list.
                    List<ShelfItem2> items = this.shelfAdapter != null ? this.shelfAdapter.getItems() : null;
                    long itemId = item.gid;
                    int itemIndex = -1;

                    try {
                        // 可能存在索引越界
                        List<ShelfItem2> bookList = this.shelfAdapter.getItems();
                        for (int i = 0; i < bookList.size(); i++) {
                            if (bookList.get(i).gid == itemId) {
                                itemIndex = i;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ShelfItem2 data = null;
                    if (items != null && itemIndex >= 0 && itemIndex < items.size()) {
                        data = items.get(itemIndex);
                    }
                    // Clearing the new mark is persisted in two places: the download record with
                    // needNew 0, and BookDeleteRecorder's own flag.
                    if (data != null && data.isNewItem) {
                        data.isNewItem = false;
                        if (this.shelfAdapter != null) {
                            if (this.shelfAdapter.helper != null) {
                                ShelfListHelper helper = this.shelfAdapter.helper;
                                helper.notifyRefresh(true, true);
                            }
                            this.shelfAdapter.notifyDataSetChanged();
                        }
                        BookEntry shelfItemInfo = new BookEntry();
                        shelfItemInfo.needNew = 0;// 去除new标记
                        shelfItemInfo.groupId = item.gid;
                        shelfItemInfo.type = item.bookType;
                        BookDatabase.getInstance().markAndSaveBook(shelfItemInfo);
                        BookDeleteRecorder.getInstance().sendBookInfo(getContext(), item.gid);
                    }
                    // A recommended book loses that state on its first open, and the tapped view's
                    // selection is toggled to match.
                    if (BookDeleteRecorder.getInstance().isRecommended(item.gid)) {
                        BookDeleteRecorder.getInstance().setRecommendState(item.gid, false);
                        if (selectableView != null) {
                            selectableView.toggleSelection();
                        }
                    }
                    CursorUtils.sendComefromStat(getFromPageName(), "click", "shelf", "book_cell", null, null, null);
                    break;
                case 1:
                    AdStateManager.instance.markInteraction();
                    if (!(rawItem instanceof ChapterHolder)) {
                        return;
                    }
                    // The group page opens with the group's id and display name.
                    ChapterHolder grp = (ChapterHolder) rawItem; //书架分组
                    NovelAdUtils2.openShelfGroup(
                            context,
                            grp.groupId,
                            grp.displayName,
                            false,
                            0,
                            0
                    ); //打开书架分组
                    CursorUtils.sendComefromStat(getFromPageName(), "click", "shelf", "group_cell", null, null, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a type-1 NovelBookInfo from the stored record, copies the download info and uid, and
     * stores its JSON form before the reader opens; the page source is tagged "shelf". A null
     * record does nothing.
     */
    public final void openNovelReader(BookEntry shelfItemInfo) {
        if (shelfItemInfo == null) {
            return;
        }
        String bookId = String.valueOf(shelfItemInfo.groupId);
        String name = TextHelper.normalizeText(shelfItemInfo.novelName);
        String readPosition = shelfItemInfo.readPosition;
        String cpsrc = shelfItemInfo.cpSrc;
        String url = shelfItemInfo.author;
        String imageUrl = shelfItemInfo.url;
        String cid = shelfItemInfo.latestChapter;
        long time = shelfItemInfo.sortTime;
        NovelBookInfo book = new NovelBookInfo(bookId, name, 1, readPosition, null, cpsrc, null, null, url, imageUrl, cid, time);
        book.downloadInfo = shelfItemInfo.downloadInfo;
        book.uid = shelfItemInfo.getUid();
        book.json = book.toJson();
        NovelStatsReporter.setPageSource("shelf");
        // Afterwards the page transition animation is turned off. The cast requires
        // getContext() to return an Activity.
        ReaderSession.getInstance().openReader(context, book, false);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    /**
     * Opens a downloaded file only when a path is set, external storage is mounted and the file
     * exists, is a regular file and is readable; each failure shows its own toast. The reader gets
     * the path from Uri.fromFile, with size, download id and file type. The cast to Activity needs
     * getContext() to be one.
     */
    public final void openLocalBook(DownloadItem item) {
        if (item == null) {
            return;
        }
        String path = item.bookPath;
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!Environment.getExternalStorageState().equals("mounted")) {
            ToastHelper.makeText(context, R.string.novel_common_no_sdcard).show(false);
            return;
        }
        if (!file.exists() || !file.isFile() || !file.canRead()) {
            ToastHelper.makeText(context, R.string.novel_init_fail).show(false);
            return;
        }
        String bookId = String.valueOf(item.groupId);
        String name = TextHelper.normalizeText(item.novelName);
        int fileType = item.bookType;
        String readPosition = item.readPosition;
        String filePath = Uri.fromFile(file).getPath();
        long bookSize = item.totalSize;
        long downloadId = item.downloadId;
        String downloadInfo = item.downloadInfo;
        NovelBookInfo book = new NovelBookInfo(bookId, name, fileType, readPosition, null, filePath, bookSize, downloadId);
        book.uid = item.getUid();
        book.downloadInfo = downloadInfo;
        book.json = book.toJson();
        ReaderSession.getInstance().openReader(getContext(), book, false);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

    /**
     * Forwarded only when the category is non-null and the tab is hosted in NovelHomeActivity.
     */
    public final void notifyHomeCategory(BookCategory category) {
        if (category != null) {
            Context c = getContext();
            if (c instanceof NovelHomeActivity) {
                ((NovelHomeActivity) c).handleBookCategory(category);
            }
        }
    }


    /**
     * 打开书架编辑页面
     *
     * @param isGroupModel
     * @param gid
     * @param from
     */
    public final void openShelfEdit(boolean isGroupModel, long gid, int from) {
        // Nothing opens when there are neither books nor groups. The adapter is given to
        // BookDeleteRecorder as shelfListener before launch so the edit page can report changes back.
        if (shelfAdapter == null || recyclerView == null) {
            return;
        }
        if (shelfAdapter.getItems() == null || (shelfAdapter.getItems().isEmpty() && NovelShelfManager.getGroupCount() == 0)) {
            return;
        }
        BookDeleteRecorder.getInstance().shelfChangeListener = this.shelfAdapter;
        Intent intent = new Intent(context, NovelShelfEditActivity.class);
        // The first visible position is read only from a LinearLayoutManager and converted to an
        // adapter position; any other layout manager leaves it 0.
        int firstVisibleViewPos = 0;
        View firstVisibleView = null;
        if (recyclerView != null && this.shelfAdapter != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleViewPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                firstVisibleViewPos = this.shelfAdapter.toAdapterPosition(firstVisibleViewPos);
            }
        }
        intent.putExtra("first_visible_view_pos", firstVisibleViewPos);

        // When the first child is a shelf item view, its top and the list's window position are
        // sent. Otherwise the second child's window position is used and no top is sent. With no
        // second child, list_offset_y stays 0.
        firstVisibleView = recyclerView.getChildAt(0);
        int[] listLoc = new int[2];
        if (firstVisibleView instanceof AbsNovelBookShelfItemView) {
            recyclerView.getLocationInWindow(listLoc);
            intent.putExtra("first_visible_view_top", firstVisibleView.getTop());
        } else {
            firstVisibleView = recyclerView.getChildAt(1);
            if (firstVisibleView != null) {
                firstVisibleView.getLocationInWindow(listLoc);
            }
        }
        intent.putExtra("from", from);
        intent.putExtra("list_offset_y", listLoc[1]);
        intent.putExtra("default_select_ad", isGroupModel);
        intent.putExtra("default_select_gid", gid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Moves the background image opposite to the scroll offset and tells the home activity how far
     * the list has scrolled. Example: offset 120 sets translationY to -120 and passes 120.
     */
    public static class ShelfScrollListener extends RecyclerView.OnScrollListener {

        public WeakReference<NovelBookShelfTab> tabRef = null;

        public ShelfScrollListener(NovelBookShelfTab tab) {
            tabRef = new WeakReference<NovelBookShelfTab>(tab);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            NovelBookShelfTab tab = tabRef.get();
            if (tab != null) {
                View listBg = getBackgroundImage(tab);
                int offY = recyclerView.computeVerticalScrollOffset();
                if (listBg != null) {
                    listBg.setTranslationY(-offY);
                }

                Context context = tab.getContext();
                if (context instanceof NovelHomeActivity) {
                    ((NovelHomeActivity) context).onListScrolled(Math.abs(offY), true);
                }
            }
        }
    }

    /**
     * Builds a comma-separated gid list and removes the trailing comma, so gids 11 and 22 send
     * "11,22". The flag is set even when there are no recommended items. A Throwable before the
     * flag is set is printed and leaves the flag false, so a later call tries again.
     */
    public void reportHeadViewShow() {
        try {
            if (!recommendReported) {

                List<ShelfItem2> recommed = BookDeleteRecorder.getInstance().mRecommendItems;
                StringBuilder sb = new StringBuilder();
                if (recommed != null && recommed.size() > 0) {
                    for (ShelfItem2 rm : recommed) {
                        sb.append(rm.gid);
                        sb.append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    // 上报数据
                    NovelUbcLogger.reportNewUserTask("show", "shelf_recommend_book", sb.toString());
                }
                recommendReported = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the notice and sign show events only when the header for the current state is visible:
     * signInHeadView for an empty shelf, listHeadView otherwise.
     */
    public void reportRecommendShow() {
        boolean isBookEmpty = emptyView != null && emptyView.getVisibility() == View.VISIBLE;
        if (isBookEmpty) {
            if (signInHeadView == null || signInHeadView.getVisibility() != View.VISIBLE) {
                return;
            }
        } else {
            if (listHeadView == null || listHeadView.getVisibility() != View.VISIBLE) {
                return;
            }
        }
        reportShelfClick("show", "notice");
        reportShelfClick("show", "sign");
    }

    /**
     * Host type 2 reports the page show only while resumed and also sends event "420"; any other
     * host type always reports shelf_page.
     */
    public void reportShelfShow() {
        if (hostType == 2) {
            if (resumed) {
                CursorUtils.sendComefromStat(getFromPageName(), "show", "shelf", "page", null, null, null);
                NovelAdUtils2.sendUbcStat("420", "show", "shelf", "page", NovelHomeActivity.PAGE_NAME, "", null);
            }
        } else {
            CursorUtils.sendComefromStat(getFromPageName(), "show", "shelf", "shelf_page", null, null, null);
        }
    }

    /**
     * The flow stays open until finishPullRefreshHelper ends it.
     */
    public void startReadFlow() {
        ubcFlow = CursorUtils.getEventManager().startFlow("16");
    }

    /**
     * Packs action, page, origin and source into JSON, passes it through translateValue and sends
     * event "420" only when a UBC manager is available. A JSONException is printed and the partly
     * built object is still sent.
     */
    public static void reportShelfClick(String action, String ext) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", action);
            params.put("page", "shelf");
            params.put("from", "novel");
            params.put("source", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcAnalytics eventManager = CursorUtils.getEventManager();
        String value = eventManager.translateValue(params.toString());
        if (eventManager.getUbcManager() != null) {
            eventManager.getUbcManager().onEvent("420", value);
        }
    }


    /**
     * Applies UpdateThread messages on the handler's thread: 1 updates progress with arg1 as the
     * status, 2 reloads from the database, 3 handles a finished item and 4 shows a network error
     * toast.
     */
    public static class ItemHandler extends Handler {
        public WeakReference<NovelBookShelfTab> tabRef;

        public ItemHandler(NovelBookShelfTab tab) {
            tabRef = new WeakReference<NovelBookShelfTab>(tab);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (tabRef == null) {
                return;
            }

            final NovelBookShelfTab tab = tabRef.get();
            if (tab == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    updateDownloadProgressStatic(tab, (DownloadItem) msg.obj, msg.arg1);
                    break;
                case 2:
                    updateAllDataStatic(tab);
                    break;
                case 3:
                    updateDownloadItemStatic(tab, (DownloadItem) msg.obj, msg.arg1);
                    break;
                case 4:
                    ToastHelper.makeText(getContext(tab), R.string.novel_common_net_error).show(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 更新下载的情况
     */
    public final void updateDownloadProgress(DownloadItem item, int status) {
        if (item == null) {
            return;
        }

        String ratio = NovelAdUtils2.formatRatio(0.0d); // 0%
        if (item.totalSize != 0L) {
            ratio = NovelAdUtils2.formatRatio((double) item.downloadedSize / item.totalSize);
        }

        int value = 0;
        try {
            value = Integer.parseInt(ratio);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        String progressText = StringUtils3.wrapBuilder(ratio).append(context.getResources().getString(R.string.novel_percent)).toString();
        String flow = BookDeleteRecorder.getInstance().computeSpeed(item.groupId, item.downloadedSize, status);
        /*
         * 先更新书架上的数据
         */
        if (shelfAdapter != null) {
            for (ShelfItem2 itemInfo : shelfAdapter.getItems()) {
                if (itemInfo.gid == item.groupId) {
                    if (status != 200) {
                        itemInfo.progressText = progressText;
                        itemInfo.progressInfo = flow;
                        itemInfo.progress = value;
                    } else {
                        int segStatus = item.segStatus;
                        if (segStatus == 4 && segStatus == -1) {
                            break;
                        }
                        itemInfo.status = 0;
                        itemInfo.progressText = getContext().getResources().getString(R.string.novel_processing);
                        itemInfo.progressInfo = null;
                        itemInfo.progress = 100;
                        itemInfo.status = 0;
                    }
                    break;
                }
            }
        }

        // getChildAt returns null for indexes past the attached children, and the instanceof check
        // skips those.
        RecyclerView.Adapter baseAdapter = recyclerView.getAdapter();
        if (baseAdapter != null) {
            for (int i = 0, itemCount = baseAdapter.getItemCount(); i < itemCount; i++) {
                View itemView = recyclerView.getChildAt(i);
                if (itemView instanceof NovelLinearBookShelfItemView) {
                    if (((NovelLinearBookShelfItemView) itemView).getGid() == item.groupId) {
                        // For code 200 only segment states 1, 2 and 3 change the view; other codes
                        // get the progress text, speed and percentage.
                        if (status == 200) {
                            int segStatus = item.segStatus;
                            if (segStatus == 3 || segStatus == 1 || segStatus == 2) {
                                NovelFileUtils2.logDiff("NovelBookShelfTab", "updateData", StringUtils3.wrapBuilder("update Item UI State ").append(item.segStatus).toString());
                                ((NovelLinearBookShelfItemView) itemView).updateItemState(0, item.segStatus);
                            }
                        } else {
                            ((NovelLinearBookShelfItemView) itemView).setItemState(progressText);
                            ((NovelLinearBookShelfItemView) itemView).setItemUpdateInfo(flow);
                            ((NovelLinearBookShelfItemView) itemView).setProgress(value);
                        }
                    }

                }
            }
        }
    }

    /**
     * 更新下载完成后的动作
     */
    public final void updateDownloadItem(DownloadItem item, int status) {
        long downloadId = item.downloadId;
        if (downloadId <= 0) {
            return;
        }
        int itemIndex = findItemIndex(downloadId);
        if (itemIndex != -1) {
            if (shelfAdapter != null) {
                ShelfItem2 data = shelfAdapter.getItems().get(itemIndex);
                data.status = 2;
                shelfAdapter.refreshList(true);
                if (status != 193) {
                    shelfDataProvider.deleteItem(downloadId);
                }
            }
        }
    }


    /**
     * The old thread is only flagged to stop, so for one pass it may still run beside the new one.
     */
    public final void startDownloadThread() {
        if (updateThread != null) {
            UpdateThread.stopThread(updateThread);
            UpdateThread t = new UpdateThread();
            updateThread = t;
        } else {
            UpdateThread t2 = new UpdateThread();
            updateThread = t2;
        }
        updateThread.start();
    }


    /**
     * 轮询下载中的书籍状态并通知界面更新
     */
    public class UpdateThread extends Thread {
        /**
         * Cleared by stopThread to end the loop from outside.
         */
        public boolean running = true;
        /**
         * Set again on each pass when an item still needs polling.
         */
        public boolean flag = true;

        public static void stopThread(UpdateThread thread) {
            thread.running = false;
        }

        public UpdateThread() {
            this.setName(CursorUtils.prefixRxDeprecate("updateOfflineDowningNovel"));
        }

        @Override
        public void run() {
            super.run();
            ArrayList<DownloadItem> processItems = new ArrayList<DownloadItem>();
            while (flag && running) {
                processItems = BookDatabase.getInstance().queryVisibleTasks();
                int itemCount = 0;
                flag = false;
                if (processItems.size() <= 0) {
                    break;
                }

                for (DownloadItem item : processItems) {
                    int status = item.downloadStatus;
                    switch (status) {
                        case 190: {
                            flag = true;
                            getDownloadHandler(NovelBookShelfTab.this).obtainMessage(1, 190, -1, item).sendToTarget();
                            itemCount++;
                        }
                        break;
                        case 192: {
                            flag = true;
                            getDownloadHandler(NovelBookShelfTab.this).obtainMessage(1, 192, -1, item).sendToTarget();
                            itemCount++;
                        }
                        break;
                        case 193: {
                            getDownloadHandler(NovelBookShelfTab.this).obtainMessage(1, 193, -1, item).sendToTarget();
                            itemCount++;
                        }
                        break;
                        case 194:
                        case 195:
                        case 196: {
                            // Codes 194 to 196 are all reported as 195 with message 3, which
                            // updateDownloadItem handles.
                            getDownloadHandler(NovelBookShelfTab.this).obtainMessage(3, 195, -1, item).sendToTarget();
                        }
                        break;
                        case 200: {
                            int segStatus = item.segStatus;
                            if (segStatus == 3 || segStatus == 2 || segStatus == 1) {
                                flag = true;
                                getDownloadHandler(NovelBookShelfTab.this).obtainMessage(1, 200, -1, item).sendToTarget();
                            }
                        }
                        break;
                        default:
                            break;
                    }
                }

                // No item needed polling, so the shelf is reloaded once before the loop ends.
                if (!flag) {
                    Message message = new Message();
                    message.what = 2;
                    getDownloadHandler(NovelBookShelfTab.this).sendMessage(message);
                }

                // A count change from a non-zero value triggers a reload. Example: 3 on the
                // previous pass and 2 now sends message 2 and stores 2; a previous 0 just stores
                // the new count.
                if (NovelBookShelfTab.this.itemCount != 0) {
                    if (NovelBookShelfTab.this.itemCount != itemCount) {
                        Message message = new Message();
                        message.what = 2;
                        getDownloadHandler(NovelBookShelfTab.this).sendMessage(message);
                        NovelBookShelfTab.this.itemCount = itemCount;
                    }
                } else {
                    NovelBookShelfTab.this.itemCount = itemCount;
                }

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Polling starts only when BookDeleteRecorder reports download jobs.
     */
    public final void startDownloadThreadIfNeeded() {
        BookDeleteRecorder instance = BookDeleteRecorder.getInstance();
        if (instance.mHasDownloadJobs) {
            startDownloadThread();
        }
    }

    /**
     * Runs the welfare request without a toast.
     */
    public void reloadWelfare() {
        loadWelfareData2(false);
    }

    /**
     * 从数据库中加载数据到界面上
     */
    public final void loadDataFromDb() {
        NovelFileUtils2.logDiff("NovelBookShelfTab", "initDataAndRefreshListView", "initDataAndRefreshListView");
        try {
            CursorUtils.postTask(new BookShelfLoader(this), "load_feeds_from_DB", 1);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Ends the UBC flow, writing its duration value first when a flow object exists. A second call
     * does nothing because ubcFlow is then null.
     */
    public final void finishPullRefreshHelper() {
        if (ubcFlow != null) {
            if (ubcFlow.flow != null) {
                String dv = ubcFlow.buildParams("");
                ubcFlow.flow.setValueWithDuration(dv);
            }
            ubcFlow.endFlow();
            ubcFlow = null;
        }
    }

    @LintSuppress("PrivateResource")
    public final void initCloudSyncGuide2() {
        if (rootLayout == null) {
            return;
        }

        // 需要判断登录态
        getContext();
        NovelAdUtils2.isLoggedIn();
        if (cloudSyncGuideView == null) {
            cloudSyncGuideView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.novel_view_shelf_cloud_sync_guide, rootLayout, false);
        }

        cloudSyncLayout = cloudSyncGuideView.findViewById(R.id.novel_shelf_cloud_sync_layout);
        if (cloudSyncLayout != null) {
            GradientDrawable drawable = (GradientDrawable) NovelUtils.getSkinDrawable(R.drawable.novel_bg_shelf_login_remind);
            drawable.setColor(NovelUtils.getSkinColor(R.color.GC24));
            cloudSyncLayout.setBackground(drawable);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.novel_dimens_28dp));
        lp.gravity = Gravity.CENTER | Gravity.BOTTOM;

        rootLayout.removeView(cloudSyncGuideView);
        rootLayout.addView(cloudSyncGuideView, lp);

        TextView loginTextView = (TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_login);
        loginTextView.setTextColor(NovelUtils.getSkinColor(R.color.GC84));
        loginTextView.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_bg_shelf_login_remind_button));
        TextView hintTextView = (TextView) cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_hint);
        hintTextView.setTextColor(NovelUtils.getSkinColor(R.color.GC6));

        View closeBtn = cloudSyncGuideView.findViewById(R.id.novel_cloud_sync_close);
        loginTextView.setOnClickListener(this);
        hintTextView.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        cloudSyncGuideView.setVisibility(View.GONE);
    }



    /**
     * Inflated without attaching to pullRefreshView and reused when already present. Views the
     * theme code recolors are cached in fields, the four category entries get their click
     * listeners, and the button list is hidden.
     */
    public final void initEmptyView() {

        int newId = R.layout.novel_bookshelf_no_book;
        if (emptyView == null) {
            emptyView = (LinearLayout) LayoutInflater.from(context).inflate(newId, pullRefreshView, false);
        }
        noBookIcon = (ImageView) emptyView.findViewById(R.id.icon_nobook);
        noBookText = (TextView) emptyView.findViewById(R.id.tv_nobook);
        followHeartText = (TextView) emptyView.findViewById(R.id.novel_followyourheart);
        headerState = (TextView) emptyView.findViewById(R.id.novel_boylove);
        girlLoveText = (TextView) emptyView.findViewById(R.id.novel_girllove);
        categoryTopText = (TextView) emptyView.findViewById(R.id.novel_categorytop);
        newRankText = (TextView) emptyView.findViewById(R.id.novel_newrank);
        LinearLayout entryLayout = (LinearLayout) emptyView.findViewById(R.id.button_list);
        signInHeadView = (NovelShelfListHeadView) emptyView.findViewById(R.id.novel_sign_in_root_container);
        maleIcon = (BdBaseImageView) emptyView.findViewById(R.id.icon_male);
        femaleIcon = (BdBaseImageView) emptyView.findViewById(R.id.icon_female);
        rankIcon = (BdBaseImageView) emptyView.findViewById(R.id.icon_rank);
        sortIcon = (BdBaseImageView) emptyView.findViewById(R.id.icon_sort);

        LinearLayout male = (LinearLayout) emptyView.findViewById(R.id.novel_male);
        male.setOnClickListener(new MaleClickListener(this));

        LinearLayout female = (LinearLayout) emptyView.findViewById(R.id.novel_female);
        female.setOnClickListener(new FemaleClickListener(this));

        LinearLayout rank = (LinearLayout) emptyView.findViewById(R.id.novel_rank);
        rank.setOnClickListener(new RankClickListener(this));

        LinearLayout sort = (LinearLayout) emptyView.findViewById(R.id.novel_sort);
        sort.setOnClickListener(new SortClickListener(this));

        entryLayout.setVisibility(View.GONE);

    }

    /**
     * A stored "last logged in" flag first reopens a closed guide. The guide shows only when the
     * shelf holds at least one book and the guide is not closed; re-adding it puts it last in the
     * FrameLayout, so it is drawn above the list. addView keeps the layout params the view already
     * has. The flag is cleared at the end.
     */
    public final void updateCloudSyncGuide() {
        if (rootLayout == null || cloudSyncGuideView == null) {
            return;
        }

        SharedPreferences sp = AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE);
        if (sp.getBoolean("cloud_sync_guide_last_logged_in", false)) {
            SharedPreferences.Editor editor = AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
            editor.putBoolean("cloud_sync_guide_closed", false);
            editor.apply();
        }
        getContext();
        NovelAdUtils2.isLoggedIn();
        if (BookDeleteRecorder.getInstance().getShelfSize() > 0
                && !AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).getBoolean("cloud_sync_guide_closed", false)) {
            getContext();
            new SessionState();
            rootLayout.removeView(cloudSyncGuideView);
            rootLayout.addView(cloudSyncGuideView);
            cloudSyncGuideView.setVisibility(View.VISIBLE);
        } else {
            rootLayout.removeView(cloudSyncGuideView);
        }
        SharedPreferences.Editor editor = AppContext.getAppContext().getSharedPreferences("novel_one_time_flags", Context.MODE_PRIVATE).edit();
        editor.putBoolean("cloud_sync_guide_last_logged_in", false);
        editor.apply();
    }

    /**
     * Needs recyclerView. The controller is created once, gets this tab as listener and sends the
     * mode stat: 1 reports "sudoku", any other mode "list". Every call then switches mode, takes
     * the controller's current adapter and hands the single ad container to its helper as the
     * header container.
     */
    public final void setShelfMode(int newMode) {
        if (recyclerView == null) {
            return;
        }
        if (shelfModeController == null) {
            shelfModeController = new ShelfModeController(getContext(), recyclerView);
            shelfModeController.tabListener = this;
            if (shelfModeController.listAdapter != null && shelfModeController.listAdapter.helper != null) {
                shelfModeController.listAdapter.helper.listener = this;
            }
            shelfModeController.setModeListener(new BookShelfTabListener(this));
            int value = 1 != newMode ? 0 : 1;
            CursorUtils.sendComefromStat(getFromPageName(), "show", "shelf_mode", value != 0 ? "sudoku" : "list", null, null, null);
        }
        if (shelfModeController != null) {
            shelfModeController.setMode(newMode);
            shelfAdapter = shelfModeController.currentAdapter;
            if (shelfAdapter != null) {
                if (adContainer == null) {
                    adContainer = new NovelLinearBookShelfLianmengADContainer(getContext());
                }
                ViewGroup container = adContainer;
                ShelfListHelper listHelper = shelfAdapter.helper;
                if (listHelper != null) {
                    listHelper.headerContainer = container;
                }
            }
        }
    }

    /**
     * Builds a JSON object with the gid and a fixed fromaction text; a JSONException is printed
     * only in debug builds.
     */
    public final String buildGidJson(long gid) {
        JSONObject object = new JSONObject();
        try {
            object.put("gid", gid);
            object.put("fromaction", "\u5c0f\u8bf4\u4e66\u67b6");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return object.toString();
    }

    /**
     * Shows the dialog only when the content is non-null, the feature is enabled, the top activity
     * is NovelHomeActivity and the tab is visible. The shown count and last time are stored before
     * showing, so a show that throws still counts. Example: a stored count of 2 becomes 3. The
     * PageViewTracker is attached as the dialog's listener.
     */
    public static void showEconomicDialog(final ContentDescriptor cd) {
        if (cd == null) {
            return;
        }
        if (EconomicConfig.instance.isDisabled()) {
            return;
        }
        Activity topActivity = CursorUtils.getCurrentActivity();
        if (topActivity instanceof NovelHomeActivity && tabVisible) {
            SpManager rw = SpManager.getInstance("NOVEL_SP_BOOK_SHELF");
            if (rw != null) {
                int times = rw.getInt(CursorUtils.getDialogTimesKey(), 0);
                rw.putInt(CursorUtils.getDialogTimesKey(), (times + 1));
                rw.putLong(CursorUtils.getDialogLastTimeKey(), System.currentTimeMillis());
            }
            if (topActivity != null) {
                EconomicDialogFragment dialog = new EconomicDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bookshelfEconomicData", cd);
                dialog.setArguments(bundle);
                PageViewTracker listener = new PageViewTracker(topActivity, cd);
                dialog.listener = listener;
                try {
                    dialog.show(topActivity.getFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static forwarders and accessors used by the handlers and listeners that hold a tab
     * reference; each one reads, writes or calls exactly the member it names.
     */
    public static void updateDownloadItemStatic(NovelBookShelfTab tab, DownloadItem item, int status) {
        tab.updateDownloadItem(item, status);
    }

    public static void updateListHeaderStatic(NovelBookShelfTab tab, boolean rightNow) {
        tab.updateListHeader(rightNow);
    }

    public static void updateAllDataStatic(NovelBookShelfTab tab) {
        tab.cacheNoop();
    }

    public static void updateDownloadProgressStatic(NovelBookShelfTab tab, DownloadItem item, int status) {
        tab.updateDownloadProgress(item, status);
    }

    public static void openLocalBookStatic(NovelBookShelfTab tab, DownloadItem item) {
        tab.openLocalBook(item);
    }

    public static void updateCloudSyncGuideStatic(NovelBookShelfTab tab) {
        tab.updateCloudSyncGuide();
    }

    public static String buildGidJsonStatic(NovelBookShelfTab tab, long gid) {
        return tab.buildGidJson(gid);
    }

    public static void refreshDataStatic(NovelBookShelfTab tab) {
        tab.refreshData();
    }

    public static void openShelfEditStatic(NovelBookShelfTab tab, boolean isGroupModel, long gid, int action) {
        tab.openShelfEdit(isGroupModel, gid, action);
    }

    public static void updateRefreshHeaderStatic(NovelBookShelfTab tab, boolean hasNewBooks, String itemNumText) {
        tab.updateRefreshHeader(hasNewBooks, itemNumText);
    }

    public static NovelContainerImageView getBackgroundImage(NovelBookShelfTab tab) {
        return tab.backgroundImage;
    }

    /**
     * Returns the context field cached in onCreateView, which is null before the view is created,
     * not the result of getContext().
     */
    public static Context getContext(NovelBookShelfTab tab) {
        return tab.context;
    }

    public static RecyclerView getRecyclerView(NovelBookShelfTab tab) {
        return tab.recyclerView;
    }

    public static ShelfChangeListener getShelfAdapter(NovelBookShelfTab tab) {
        return tab.shelfAdapter;
    }

    public static ShelfChangeListener setShelfAdapter(NovelBookShelfTab tab, ShelfChangeListener adapter) {
        tab.shelfAdapter = adapter;
        return adapter;
    }

    public static ShelfPullRefreshLayout getPullRefreshView(NovelBookShelfTab tab) {
        return tab.pullRefreshView;
    }

    public static String getShelfSource(NovelBookShelfTab tab) {
        return tab.shelfSource;
    }

    public static ShelfModeController getShelfModeController(NovelBookShelfTab tab) {
        return tab.shelfModeController;
    }

    public static void notifyHomeCategoryStatic(NovelBookShelfTab tab, BookCategory category) {
        tab.notifyHomeCategory(category);
    }

    public static Handler getDownloadHandler(NovelBookShelfTab tab) {
        return tab.downloadHandler;
    }

    public static HashMap getGidParamMap(NovelBookShelfTab tab) {
        return tab.gidParamMap;
    }

    public static Handler getEventHandler(NovelBookShelfTab tab) {
        return tab.eventHandler;
    }

    public static boolean checkBookShouldShow(NovelBookShelfTab tab, BookEntry item, Set manuGidSet) {
        return tab.shouldShowBook(item, manuGidSet);
    }

    public static String getUpdateCountText(NovelBookShelfTab tab, int updateSegment) {
        return tab.buildUpdateCountText(updateSegment);
    }

    public static void handleRefreshSuccess(NovelBookShelfTab tab, ContentBean mBookShelfInfo, boolean initShelf) {
        tab.onRefreshNovelSuccess2(mBookShelfInfo, initShelf);
    }

    public static void applyShelfMode(NovelBookShelfTab tab, int mode) {
        tab.setShelfMode(mode);
    }

    public static String setShelfSource(NovelBookShelfTab tab, String source) {
        tab.shelfSource = source;
        return source;
    }

    public static void startDownloadThreadStatic(NovelBookShelfTab tab) {
        tab.startDownloadThreadIfNeeded();
    }

    public static void loadDataFromDbStatic(NovelBookShelfTab tab) {
        tab.loadDataFromDb();
    }

    /**
     * Rebinds the header with rightNow false; it does not hide any view.
     */
    public static void hideListHeaderStatic(NovelBookShelfTab tab) {
        tab.updateListHeader(false);
    }

    public static int getItemCount(NovelBookShelfTab tab) {
        return tab.itemCount;
    }

    public static int setItemCount(NovelBookShelfTab tab, int count) {
        tab.itemCount = count;
        return count;
    }

    public static void openNovelReaderFromTab(NovelBookShelfTab tab, BookEntry item) {
        tab.openNovelReader(item);
    }

    public static String getFromPage(NovelBookShelfTab tab) {
        return tab.getFromPageName();
    }

    public static void updateListPullEnableStatic(NovelBookShelfTab tab) {
        tab.updateListPullEnable2();
    }

    public static void addPresetNovelStatic(NovelBookShelfTab tab, BookEntry item, ArrayList list) {
        tab.addPresetNovel(item, list);
    }

    /**
     * Pairs a book id with its sort time while refreshData merges records; the constructor does
     * not store its argument.
     */
    public static class ShelfGroupData {

        public long bookId;
        public long sortTime;

        public ShelfGroupData(DownloadBroadcastReceiver receiver) {
        }
    }

}
