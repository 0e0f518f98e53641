/*
 * Drives a screen that lists a book's chapters in collapsible groups, lets the user pick chapters,
 * and turns the selection into a free download, a purchase or a top-up. A selection change goes
 * through onChapterListUpdated into updateChapterTitle, which starts a BuyChaptersTask; the price
 * and balance data that comes back is shown through setVipInfo and updateBottomBar. The submit
 * button's text also serves as state: updateBottomBar, showLoadingState and showContinueDownload
 * set it, and onSubmitClick picks its action by comparing it with string resources. Static state
 * in NovelDownloadDataManager (offline mode, the shared chapter list and map, the book being
 * cached) is set in onCreate, read throughout, and reset in onDestroy. onCreate must run
 * initVipViews and initViews before anything touches the view fields, because many methods use
 * those fields directly.
 */
package com.baidu.searchbox.novel.view.activity;

import novel.core.sdk.ui.download.list.model.DownloadStatus2;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.loading.NovelBdShimmerViewWrapper;
import com.example.novelaarmerge.R;
import com.lanmelor.AccountHelper;
import com.lanmelor.NovelUtility;
import com.lanmelor.AppContext;
import com.lanmelor.NovelBaseTask;
import com.lanmelor.BuyChaptersCallback;
import com.lanmelor.BuyChaptersTask;
import com.lanmelor.BookCacheEntry;
import com.lanmelor.ChapterListState;
import com.lanmelor.ChapterPriceCallback;
import com.lanmelor.ChapterPriceRequest;
import com.lanmelor.ChargeEvent;
import com.lanmelor.CloseClickListener2;
import com.lanmelor.CursorUtils;
import com.lanmelor.DensityUtils;
import com.lanmelor.DownloadChapter;
import com.lanmelor.DownloadCompleteEvent;
import com.lanmelor.DownloadEmptyHintTask;
import com.lanmelor.DownloadFinishListener;
import com.lanmelor.DownloadListClickListener;
import com.lanmelor.RequestState;
import com.lanmelor.DownloadListTitleSetter;
import com.lanmelor.DownloadStatusListener;
import com.lanmelor.DownloadViewCallback;
import com.lanmelor.HeaderClickListener;
import com.lanmelor.InstanceProvider;
import com.lanmelor.LeftIconClickListener;
import com.lanmelor.LogUtil;
import com.lanmelor.Logger3;
import com.lanmelor.LoginEventHandler;
import com.lanmelor.ActionData;
import com.lanmelor.LoginRequest;
import com.lanmelor.NetworkChangeListeners;
import com.lanmelor.LoginSuccessEvent;
import com.lanmelor.NetworkEventHandler;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.NovelDownloadCallback;
import com.lanmelor.NovelDownloadDataManager;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.NovelUtils;
import com.lanmelor.PayEvent;
import com.lanmelor.PurchaseEventHandler;
import com.lanmelor.SelectAllClickListener;
import com.lanmelor.ServiceLocator;
import com.lanmelor.SetVisibilityTask;
import com.lanmelor.TouchBlockListener;
import com.lanmelor.VipBackgroundHelper;
import com.lanmelor.VipRefreshCallback;
import com.lanmelor.VipStatusCallback;

import java.util.ArrayList;
import java.util.Map;

import novel.sdk.core.config.ConfigReader;
import novel.core.sdk.pay.view.base.NovelBaseActivity;
import app.novel.batchbuy.BatchBuyType;
import app.novel.batchbuy.ChapterSelectListener;
import app.novel.batchbuy.PayPreviewPanel;
import app.reader.chapter.ChapterInfo;
import app.reader.chapter.MutiDownloadBuyInfo;
import novel.core.sdk.ui.common.scroll.ScrollBarHelper;
import app.novel.download.list.NovelDownloadListAdapter;
import novel.core.sdk.ui.download.listener.ChapterScrollListener;

/**
 * 缓存列表activity
 */
public class NovelDownloadListActivity extends NovelBaseActivity
        implements View.OnClickListener, ChapterSelectListener, DownloadViewCallback {

    /**
     * Static, so every instance of this screen shares it; in the code here only onNetworkAvailable
     * assigns it, always to true, and isNetworkRestored reports it.
     */
    public static boolean networkRestored;
    /**
     * Intent extra keys: loginAndOpen writes them and onCreate reads them back, so both sides must
     * use the same names.
     */
    public static String KEY_PAGE_SOURCE = "key_ubc_page";
    public static String KEY_BOOK_ID = "key_book_id";
    public static String TAG = "NovelDownloadListActivity";

    /**
     * Created on first use by openPurchaseDialog or by the coupon click in onClick. The same panel
     * is then reused for both the half-buy and the discount display.
     */
    public PayPreviewPanel couponPopup;// vip 优惠信息弹窗

    public View rootLayout;
    public View topDividerView;
    public TextView closeView;
    public TextView allSelectText;
    public ViewGroup headerItemLayout;      //列表分组头部item
    public NovelBdShimmerViewWrapper shimmerView;    //列表加载视图
    public TextView topTitleView;
    public TextView titleContentView;    //展示第几章到第几章章节范围的titile
    public ImageView leftIconView;
    public ImageView rightIconView;
    public View coverView;
    public ImageView allSelectIcon;
    /**
     * Chapter-id string of the last price request. updateChapterTitle compares each new selection
     * with it and skips the request when nothing has changed.
     */
    public String selectedChapterIds;// 已选择的章节id。

    public View topTipContainer;
    public TextView topTipView;
    public ScrollBarHelper scrollBar;

    public TextView purchaseHint;    // 购买提示

    public TextView tipDownloadView;
    public TextView tipDeclarationView;

    public TextView submitButton; // 下载按钮

    /**
     * Drives the select-all icon and the state changes in toggleSelectAll. It starts unchecked, so
     * the first toggle selects every chapter.
     */
    public DownloadStatus2 selectStatus = DownloadStatus2.STATUS_NO_CHECK;// 当前的选中状态
    /**
     * The group most recently bound to the sticky header by bindChapterState.
     */
    public ChapterListState chapterListState;        //当前选中分组数据

    public RelativeLayout bannerLayout;    //会员提示bar
    public TextView bannerTextView;        //会员提示bar文案显示
    public TextView vipBannerButton;    //会员提示bar按钮

    public NovelDownloadListAdapter chapterAdapter;

    public RecyclerView downloadListView;

    public NovelNetworkErrorView networkErrorView;//网络异常
    public String bookId;
    public String pageSource;
    public LinearLayoutManager layoutManager;
    /**
     * Created fresh in onCreate. Its needPayBeans decides whether onLoadChapterPrice makes a
     * request, and it is the data passed to the pay panel in both its half-buy and discount modes.
     */
    public ChapterInfo.BuyInfo downloadParams;
    /**
     * Set when the purchase panel opens. onResume then retries buyChapters, and setVipInfo shows a
     * top-up toast once; each of them clears the flag.
     */
    public boolean vipChargePending;
    /**
     * Latest buy info stored by setVipInfo; the coupon click shows the discount panel only when
     * this and its detail are present.
     */
    public MutiDownloadBuyInfo vipInfo;

    public TextView selectedChapterView;    //展示已选中的章节个数
    public View allSelectLayout;
    public TextView vipPriceView;    //展示全部正版价格

    public TextView priceCouponView;
    public ImageView couponArrow;
    public LinearLayout balanceLayout;
    public TextView balanceView;

    public View bannerNightMask;
    /**
     * Sent as one field of every stat event from this screen; setMultiDownloadFlag switches it
     * between the two values.
     */
    public String multiDownloadFlag = "multi_download_0"; // 0 没有并开的多章节下载能力，1 有 。
    /**
     * Stops showVipBottom from sending its exposure stat more than once per activity instance.
     */
    public boolean vipExposureShown = false; // 组件曝光埋点 统计 仅一次
    /**
     * Set by buildVipPriceText when the book counts as complete. setVipInfo reads it to hide the
     * pay hint and then clears it.
     */
    public boolean freeDownloadPending = false; // 是否是点击免费下载。
    public LinearLayout vipAreaLayout;    //vip展示区域
    public View intervalDivider;
    /**
     * checkChapterScroll compares it with the top of the next group's row to decide how far to
     * push the sticky header up.
     */
    public float scrollY;                    //列表滚动位置
    /**
     * Adapter position of the first visible item, as last recorded by checkChapterScroll; 0 hides
     * the sticky header.
     */
    public int currentPosition;                //当前选择的是第几个分组

    /**
     * 有网络时构建登录请求，无网络时提示
     */
    public static void startLogin(Context context, String bookId, String source) {
        // A null context or empty book id does nothing. With no network, a toast is shown and the
        // method returns before building anything.
        if (context != null && !TextUtils.isEmpty(bookId)) {
            if (!NovelCommonUtils.isNetworkConnected()) {
                ToastHelper.makeText(CursorUtils.getCurrentActivity(), R.string.novel_download_list_toast_failed_network).show();
                return;
            }
            AccountHelper.getInstance();
            AppContext.get();
            new LoginRequest();
            AccountHelper.getInstance();
            new ActionData("login", "native", "novel_download");
        }
    }

    /**
     * Opens the download list of a book; source names the entry (for example "detail" or
     * "reader_setting") and is read back as the page source.
     */
    public static void loginAndOpen(Context context, String bookId, String source) {
        // A null context or empty book id opens nothing; nothing else is checked here.
        if (context == null || TextUtils.isEmpty(bookId)) {
            return;
        }
        Intent intent = new Intent(context, NovelDownloadListActivity.class);
        intent.putExtra(KEY_BOOK_ID, bookId);
        intent.putExtra(KEY_PAGE_SOURCE, source);
        // Android refuses to start an activity from a context that is not an Activity, such as the
        // application context, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 章节数据就绪后刷新全选状态和底部栏
     */
    public static void onChapterDataReady(NovelDownloadListActivity activity) {
        // There are three outcomes. A fully downloaded book hides the VIP area and the cover and
        // sets the status to DOWNLOADED, which makes later toggleSelectAll calls return at once. A
        // first load selects every chapter. Any other case resets the bottom bar and the count to
        // an empty selection.
        NovelDownloadListAdapter adapter = activity.chapterAdapter;
        if (adapter != null && adapter.isAllDownloaded(activity.bookId)) {
            View vipArea = activity.vipAreaLayout;
            if (vipArea != null) {
                vipArea.setVisibility(View.GONE);
            }
            View cover = activity.coverView;
            if (cover != null) {
                cover.setVisibility(View.GONE);
            }
            activity.setSelectStatus(DownloadStatus2.STATUS_DOWNLOADED);
        } else {
            NovelDownloadListAdapter currentAdapter = activity.chapterAdapter;
            if (currentAdapter != null && currentAdapter.isFirstLoad()) {
                // Starting from the initial NO_CHECK status, this moves to YES_CHECK and selects
                // all chapters without sending a click stat, because isClick is false.
                activity.toggleSelectAll(false, true);
            } else {
                // Null arguments give a count of 0 and, through updateChapterTitle, a price
                // request for the id string "0".
                activity.updateBottomBar(null, null);
                activity.onChapterListUpdated(null);
            }
        }
    }

    /**
     * 根据选中的章节请求购买信息
     *
     * @param cachedChapters
     */
    public final void updateChapterTitle(ArrayList<DownloadChapter> cachedChapters) {
        // Builds the id string that the price request uses, then filters out requests that are not
        // needed before starting the task.
        String chapterIdsString = "";
        long bid = NovelUtility.parseLongOrDefault(bookId);

        // A null or empty selection becomes the single id "0", so a request is still made for the
        // no-selection state.
        if (cachedChapters == null || cachedChapters.size() == 0) {
            // 未选择任何章节，则选择起始章节为0即可
            chapterIdsString = "0";
        } else {
            // 按顺序拼接，用|分割
            for (DownloadChapter chapter : cachedChapters) {
                // Ids are joined in list order with "|" as the separator, so the chapter order of
                // the request follows the selection list.
                chapterIdsString = LogUtil.appendWithSeparator(LogUtil.newBuilder(chapterIdsString),
                        chapter.chapterId,"|");
            }
            // The last character of the joined string is removed before the string is compared or
            // sent.
            if (!TextUtils.isEmpty(chapterIdsString)) {
                chapterIdsString = chapterIdsString
                        .substring(0, chapterIdsString.length() - 1);
            }
        }

        // No price request is made while this book is the one being cached; in that state onResume
        // shows download progress in the price area.
        if (NovelDownloadDataManager.isCurrentBook(bookId)) {
            return;
        }

        if (TextUtils.isEmpty(chapterIdsString)) {
            return;
        }

        // Returns when the selection equals the last requested one, so repeated toggles or
        // refreshes with the same chapters do not start duplicate tasks.
        if (TextUtils.equals(selectedChapterIds, chapterIdsString)) {
            return;
        }

        // The loading texts replace the old price and button text at once, before the response
        // arrives.
        showLoadingState(cachedChapters);
        // Stored before the task runs, so a second call with the same selection while this request
        // is still running returns at the check above.
        selectedChapterIds = chapterIdsString;// 避免重复请求

        // The count argument is 0 here, while buyChapters passes the number of ids it sends.
        NovelBaseTask buyChapterTask = new BuyChaptersTask(
                bid, chapterIdsString, "reader", 1, 0);
        // The callback receives this activity and the same chapter list that produced the request.
        buyChapterTask.cache = new NovelDownloadCallback(this,cachedChapters);
        buyChapterTask.execute();
    }

    public String getPageSource() {
        return pageSource;
    }

    /**
     * Finds the bottom VIP and pay views and registers this activity as the click listener for the
     * banner, its button, the coupon text, its arrow, the submit button and the tip area. onClick
     * tells them apart by view id. The VIP area starts hidden until showVipBottom shows it.
     */
    public final void initVipViews() {
        vipAreaLayout = (LinearLayout) findViewById(R.id.novel_bottom_vip_area);
        vipAreaLayout.setVisibility(View.GONE);
        bannerLayout = (RelativeLayout) findViewById(R.id.novel_bottom_vip_banner_layout);
        ImageView bannerIcon = (ImageView) findViewById(R.id.novel_bottom_vip_banner_icon);
        bannerTextView = (TextView) findViewById(R.id.novel_bottom_vip_banner_text);
        vipBannerButton = (TextView) findViewById(R.id.novel_bottom_vip_banner_button);
        vipBannerButton.setOnClickListener(this);
        bannerLayout.setOnClickListener(this);
        bannerNightMask = findViewById(R.id.novel_bottom_vip_banner_night_mask);

        selectedChapterView = (TextView) findViewById(R.id.novel_vip_selected_chapter);
        vipPriceView = (TextView) findViewById(R.id.novel_vip_price);
        priceCouponView = (TextView) findViewById(R.id.novel_vip_price_coupon);
        priceCouponView.setOnClickListener(this);
        couponArrow = (ImageView) findViewById(R.id.novel_vip_coupon_detail_arrow);
        couponArrow.setOnClickListener(this);
        balanceLayout = (LinearLayout) findViewById(R.id.novel_vip_balance_container);
        balanceView = (TextView) findViewById(R.id.novel_vip_balance);
        purchaseHint = (TextView) findViewById(R.id.novel_vip_need_pay);

        submitButton = (TextView) findViewById(R.id.novel_vip_submit);
        submitButton.setOnClickListener(this);

        LinearLayout tipArea = (LinearLayout) findViewById(R.id.novel_vip_tip);
        tipArea.setOnClickListener(this);
        tipDownloadView = (TextView) findViewById(R.id.novel_vip_tip_download);
        tipDeclarationView = (TextView) findViewById(R.id.novel_vip_tip_declaration);

        // Applies the banner background using the named resource and this screen's resources.
        new VipBackgroundHelper().apply(this, getResources(),
                bannerLayout, "novel_download_chapters_vip_bg");
    }

    /**
     * Without network, only a toast is shown. Otherwise the adapter starts loading, the cover is
     * shown, and the button switches to the continue-download text, so a second tap on submit
     * closes the page instead of starting again.
     */
    public final void startFreeDownload() {
        if (!NovelCommonUtils.isNetworkConnected()) {
            ToastHelper.makeText(CursorUtils.getCurrentActivity(),R.string.novel_download_list_toast_failed_network).show();
            return;
        }
        if (chapterAdapter != null) {
            chapterAdapter.startLoadingList();
            this.setCoverVisibility(View.VISIBLE);
            this.showContinueDownload();
        }
    }

    @Override
    public void onLoadChapterPrice() {
        // A needPayBeans of 0 or less means there is nothing to price, so neither the page event
        // nor the request is sent.
        int cids = this.downloadParams.needPayBeans;
        if(cids <= 0){
            return;
        }

        NovelStatsReporter.reportPageEvent("show","","loading");

        // The request and its callback both get the bean count; the callback is attached before
        // execute.
        NovelBaseTask chaptersPriceTask = new ChapterPriceRequest(cids);
        chaptersPriceTask.cache = new ChapterPriceCallback(this,cids);
        chaptersPriceTask.execute();
    }

    @Override
    public void onThemeChanged(boolean isNightMode) {
        // The base class handles the theme change first; then this screen repaints its own views
        // for the current mode.
        super.onThemeChanged(isNightMode);
        this.applyNightTheme();
    }

    /**
     * 根据当前选中状态更新全选图标
     */
    public void updateSelectAllIcon() {
        // A missing icon or a null status leaves the icon unchanged.
        if (this.allSelectIcon == null) {
            return;
        }
        if (this.selectStatus == null) {
            return;
        }
        // Each of the five statuses maps to its own skin drawable; any other value leaves the
        // current icon in place.
        switch (this.selectStatus) {
            case STATUS_YES_CHECK:
                this.allSelectIcon.setBackground(
                        NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_all_select)
                );
                break;
            case STATUS_NO_CHECK:
                this.allSelectIcon
                        .setBackground(NovelUtils
                                .getSkinDrawable(R.drawable.novel_download_chapters_not_select));
                break;
            case STATUS_PART_CHECK:
                this.allSelectIcon
                        .setBackground(NovelUtils
                                .getSkinDrawable(R.drawable.novel_download_chapters_part_select));
                break;
            case STATUS_DOWNLOADED:
                this.allSelectIcon.setBackground(
                        NovelUtils
                                .getSkinDrawable(R.drawable.novel_download_chapters_all_downloaded));
                break;
            case STATUS_CANT_NOT_CHECK:
                this.allSelectIcon.setBackground(
                        NovelUtils
                                .getSkinDrawable(R.drawable.novel_download_chapters_cant_not_select));
                break;
            default:
                break;
        }
    }

    /**
     * 章节列表滚动距离，更新数据
     */
    public void checkChapterScroll() {
        // A finishing activity is skipped, since the views and adapter may already be going away.
        if (isFinishing()) {
            //界面被销毁
            return;
        }
        //获取当前需要添加的view
        RequestState tag = this.chapterAdapter.getItemOrNull(currentPosition + 1);
        if (tag instanceof ChapterListState) {
            ChapterListState group = (ChapterListState) tag;
            if (group == null) {
                //数据为空
                return;
            }

            View nextView = this.layoutManager.findViewByPosition(currentPosition + 1);
            // The header is moved up by the distance scrollY has passed the next group's top. For
            // example, scrollY 120 and top 100 give setY(-20); at or below the top the header
            // stays at 0.
            if (nextView != null && scrollY <= nextView.getTop()) {
                this.headerItemLayout.setY(0);
            } else if (nextView != null && scrollY > nextView.getTop()) {
                this.headerItemLayout.setY(-(scrollY - nextView.getTop()));
            }

        } else {
            // If the next item is not a group, the header stays at its normal position.
            this.headerItemLayout.setY(0);
        }

        // When the first visible item changes, the stored position follows it and any earlier
        // shift is undone.
        if (currentPosition != this.layoutManager.findFirstVisibleItemPosition()) {
            currentPosition = this.layoutManager.findFirstVisibleItemPosition();
            this.headerItemLayout.setY(0);
        }
        // At position 0 the header is hidden and nothing is bound.
        this.headerItemLayout.setVisibility(currentPosition == 0 ? View.GONE : View.VISIBLE);

        if (currentPosition == 0) {
            return;
        }

        RequestState headerTag = chapterAdapter.getItemOrNull(currentPosition);
        // A collapsed group hides the header and binds nothing, so its old title stays until a
        // later bind.
        if (headerTag != null && headerTag instanceof ChapterListState) {
            ChapterListState group = (ChapterListState) headerTag;
            headerItemLayout.setVisibility(group.expanded ? View.VISIBLE:View.GONE);
            if (!group.expanded) {
                // 分组未展开时不绑定数据
                return;
            }
        }

        // The header shows the group itself or, for a chapter row, the group it belongs to. A
        // chapter without a parent group leaves the header as it was.
        RequestState currentTag = chapterAdapter.getItemOrNull(currentPosition);
        if (currentTag instanceof ChapterListState) {
            ChapterListState expandedGroup = (ChapterListState) currentTag;
            bindChapterState(expandedGroup);
        } else if (currentTag instanceof DownloadChapter) {
            DownloadChapter currentChapter = (DownloadChapter) currentTag;
            ChapterListState chapterGroup = currentChapter.parentGroup;
            if (chapterGroup == null) {
                return;
            }
            bindChapterState(chapterGroup);
        }
    }

    /**
     * 更新下载进度
     */
    public void updateProgress(int process) {
        // Only values from 1 to 100 are shown. onResume passes -1 when there is no chapter list,
        // and 0 also falls through, so the price area keeps its old text. For example, 75 gives
        // the formatted progress text followed by "%".
        if (process > 0 && process <= 100) {
            String progressTx = String.format(getString(R.string.novel_download_list_process), process);
            progressTx += "%";
            this.vipPriceView.setText(progressTx);
            // While progress is shown, the coupon, arrow and balance row are hidden so they do not
            // show next to it.
            priceCouponView.setVisibility(View.GONE);
            couponArrow.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
        }
    }

    public void showVipBottom(boolean show, boolean isHalf) {
        // Visibility always follows show. The exposure stat is sent only on the first show, tagged
        // with isHalf.
        if (vipAreaLayout != null) {
            vipAreaLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (show && !vipExposureShown) {
            CursorUtils.sendOptionalStat("novel", "show", pageSource, multiDownloadFlag, isHalf ?
                    "open_viphalf_1" : "open_viphalf_0", this.bookId, null,null);
            vipExposureShown = true;
        }
    }

    /**
     * 更新底部信息区域展示
     *
     * @param chapterList 章节信息
     * @param buyInfo     购买信息
     */
    public void updateBottomBar(ArrayList<DownloadChapter> chapterList, MutiDownloadBuyInfo buyInfo) {
        // The button text comes from NovelDownloadDataManager, based on the list, the value of
        // getSelectedChapterIds (the book id) and the buy info.
        if (submitButton != null) {
            // 获取按钮文案。
            String buttonText = NovelDownloadDataManager.getDownloadButtonText(
                    getApplicationContext(), chapterList, getSelectedChapterIds(), buyInfo);
            // This must run before setText: updateSubmitButton compares against the old text and
            // sends a show stat only when the text changes.
            updateSubmitButton(buttonText);

            if (!TextUtils.isEmpty(buttonText)) {
                submitButton.setText(buttonText);
                // The no-chapters text gets a grey filled shape in day mode or the night default
                // drawable. Every other text uses the normal button drawable for the current mode.
                // The cast expects that day drawable to be a shape drawable.
                if (TextUtils.equals(buttonText,
                        getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
                    GradientDrawable background = (GradientDrawable) NovelUtils.getSkinDrawable(
                            R.drawable.novel_download_list_button_default_bg_day);
                    background.setColor(NovelUtils.getSkinColor(R.color.GC60));
                    submitButton.setBackground(ServiceLocator.hasPendingEvents() ?
                            NovelUtils.getSkinDrawable(R.drawable.novel_download_list_button_default_bg_night)
                            : background);

                } else {
                    submitButton.setBackgroundResource(ServiceLocator.hasPendingEvents() ?
                            R.drawable.novel_download_list_button_bg_night : R.drawable.novel_download_list_button_bg_day);
                }

            }
        }
    }

    /**
     * 更新会员组件信息
     *
     * @param hintText        提示文字
     * @param showOpenVipBtn 是否为用户提供快速购买会员的按钮
     */
    public void updateVipViewsAsync(String hintText, boolean showOpenVipBtn) {
        //更新文案
        if (this.bannerLayout != null) {
            // The updates are posted to the views, so they run on the main thread's queue after
            // the current work, from whatever thread this is called on.
            this.balanceLayout.post(
                    new DownloadEmptyHintTask(this,hintText));
        }

        // The banner title changes only for a non-empty hint, so an empty hint keeps the previous
        // title.
        if (this.bannerTextView != null && !TextUtils.isEmpty(hintText)) {
            this.bannerTextView.post(
                    new DownloadListTitleSetter(this, hintText));
        }

        //是否需要开通会员按钮
        if (this.vipBannerButton != null) {
            // The open-VIP button's visibility is applied later through the posted task, like the
            // texts above.
            this.vipBannerButton.post(
                    new SetVisibilityTask(this, showOpenVipBtn));
        }
    }

    /**
     * 设置顶部文案提醒
     */
    public void setTopTip(String topTip) {
        // An empty or null tip hides the container. A shown tip also hides the top divider, which
        // this method does not show again.
        if (TextUtils.isEmpty(topTip)) {
            this.topTipContainer.setVisibility(View.GONE);
        } else {
            this.topTipContainer.setVisibility(View.VISIBLE);
            this.topTipView.setText(topTip);
            topDividerView.setVisibility(View.GONE);
        }
    }

    public final void openPurchaseDialog() {

        //检测网络环境
        if (!NovelCommonUtils.isNetworkConnected()) {
            ToastHelper.makeText(CursorUtils.getCurrentActivity(),R.string.novel_download_list_toast_failed_network).show();
            return;
        }

        // The pending config flag is cleared before the panel opens; the coupon click in onClick
        // does the same.
        if (ConfigReader.getInstance(NovelDownloadListActivity.this).isPending()) {
            ConfigReader.getInstance(NovelDownloadListActivity.this).clearPending();
        }
        if (couponPopup == null) {
            // 半批购。
            couponPopup = new PayPreviewPanel(this, (ViewGroup) this.rootLayout, this);
            // Turning clipping off lets the popup window extend past the screen edges.
            couponPopup.popupWindow.setClippingEnabled(false);
        }
        // These settings are applied on every open, because the panel is reused and the coupon
        // path may have used it in another mode.
        couponPopup.mNeedShowDiscountTip = false;
        couponPopup.pageName = "chapter_purchase";
        couponPopup.show(BatchBuyType.HALFBUY, this.downloadParams);
        // Marks a pending top-up, so when this screen comes back, onResume retries buyChapters and
        // setVipInfo may show the charge toast.
        vipChargePending = true;
    }

    public final void updateSubmitButton(String buttonText) {
        // An empty text sends no stat.
        if (TextUtils.isEmpty(buttonText)) {
            return;
        }
        // Unchanged text returns early, so each show stat is sent once per text change. Texts
        // other than the three checked below send nothing.
        if (buttonText.equals(submitButton.getText().toString())) {

            // 相同的按钮，不需要重复设置
            return;

        } else if (buttonText.equals(getResources().getString(R.string.novel_download_list_vip_btn_free_download))) {
            CursorUtils.sendOptionalStat("novel", "show", pageSource, this.multiDownloadFlag, "free_download", this.bookId, null, null);

        } else if (buttonText.equals(getResources().getString(R.string.novel_download_list_vip_btn_pay_download))) {
            CursorUtils.sendOptionalStat("novel", "show", pageSource, this.multiDownloadFlag, "pay_download", this.bookId, null, null);

        } else if (buttonText.equals(getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download))) {
            CursorUtils.sendOptionalStat("novel", "show", pageSource, this.multiDownloadFlag, "charge_pay_download", this.bookId, null, null);
        }
    }

    /**
     * 获取价格提示本文
     * 如果有免费章节，则价格提示不一样
     *
     * @param total 充值金额
     */
    public final String buildVipPriceText(int total) {
        // Reset on each call; only the complete-book branch below sets it again.
        freeDownloadPending = false;
        boolean offline = NovelDownloadDataManager.isBookOffline(bookId);

        // The first selected chapter of type 3 or 10 decides the result: one format when the book
        // is offline, another otherwise, both filled with total.
        if (chapterAdapter != null && chapterAdapter.getSelectedItems() != null) {
            for (DownloadChapter chapter : chapterAdapter.getSelectedItems()) {
                if (chapter.chapterType == 3
                        || chapter.chapterType == 10) {
                    // 选择的章节中包含了试读章节，或者免费章节。
                    if (offline) {
                        return String.format(
                                getString(R.string.novel_download_list_vip_coupon_vip_price), total);
                    } else {
                        return String.format(
                                getString(R.string.novel_download_list_vip_coupon_baidu_price), total);
                    }
                }
            }
        }

        // A complete book hides the coupon and arrow, sets the free-download flag and shows 0
        // instead of total. For example, a total of 300 still shows 0.
        if (NovelDownloadDataManager.isBookComplete(bookId)) {
            priceCouponView.setVisibility(View.GONE);
            couponArrow.setVisibility(View.GONE);
            freeDownloadPending = true;

            return String.format(
                    getString(R.string.novel_download_list_vip_price), 0);
        }
        // Otherwise the plain price text is used; for example, a total of 300 is formatted as 300.
        return String.format(getString(R.string.novel_download_list_vip_price), total);
    }

    /**
     * 更新已选择的章节个数文案
     */
    public final void updateSelectedCount(int count) {
        // The count is formatted into the selected-chapters text; a missing view leaves it
        // unchanged.
        if (this.selectedChapterView != null) {
            String selected = String.format(
                    getString(R.string.novel_download_list_vip_chapters_select), count);
            this.selectedChapterView.setText(selected);
        }
    }


    public void requestVipRefresh(boolean force) {
        // Posts a VipRefreshCallback with the force flag to the main thread instead of refreshing
        // here.
        CursorUtils.postToMainThread(new VipRefreshCallback(this, force));
    }

    /**
     * Sets the continue-download text, which onSubmitClick handles by closing the page. Unlike
     * updateSubmitButton, it sends its show stat on every call.
     */
    public final void showContinueDownload() {
        if (this.submitButton != null) {
            String buttonText =
                    getResources().getString(R.string.novel_download_list_vip_btn_continue_download);
            if (!TextUtils.isEmpty(buttonText)) {
                this.submitButton.setText(buttonText);
                this.submitButton.setBackgroundResource(ServiceLocator.hasPendingEvents() ?
                        R.drawable.novel_download_list_button_bg_night : R.drawable.novel_download_list_button_bg_day);
                CursorUtils.sendOptionalStat("novel", "show",
                        pageSource, multiDownloadFlag, "getback_download", bookId, null, null);
            }
        }
    }

    /**
     * 获取当前书籍id
     *
     * @return 书籍id
     */
    public String getSelectedChapterIds() {
        // Returns the book id; updateBottomBar passes this value to getDownloadButtonText.
        return this.bookId;
    }


    public void setCoverVisibility(int visibility) {
        // Does nothing until initViews has bound the cover.
        if (this.coverView != null) {
            this.coverView.setVisibility(visibility);
        }
    }


    /**
     * 章节列表更新
     */
    public void onChapterListUpdated(ArrayList<DownloadChapter> addedList) {
        // The count and the price request both follow the new list; a null list counts as 0.
        this.updateSelectedCount(addedList != null ? addedList.size() : 0);
        this.updateChapterTitle(addedList);
    }

    /**
     * 绑定章节组数据
     *
     * @param group 当前需要绑定的数据组
     */
    public void bindChapterState(ChapterListState group) {
        // A null group leaves the header unchanged.
        if(group==null){
            return;
        }
        // The bound group is kept in chapterListState for later use.
        chapterListState = group;
        //根据选择的数据位置，设置选择状态
        if (group.observer == DownloadStatus2.STATUS_YES_CHECK) {
            leftIconView.setBackground(
                    NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_all_select));
        } else if (group.observer == DownloadStatus2.STATUS_NO_CHECK) {
            leftIconView.setBackground(
                    NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_not_select));
        } else if (group.observer == DownloadStatus2.STATUS_PART_CHECK) {
            leftIconView.setBackground(
                    NovelUtils.getSkinDrawable(R.drawable.novel_download_chapters_part_select));
        } else if (group.observer == DownloadStatus2.STATUS_DOWNLOADED) {
            leftIconView.setBackground(
                    NovelUtils
                            .getSkinDrawable(R.drawable.novel_download_chapters_all_downloaded));
        } else if (group.observer == DownloadStatus2.STATUS_CANT_NOT_CHECK) {
            leftIconView.setBackground(
                    NovelUtils
                            .getSkinDrawable(R.drawable.novel_download_chapters_cant_not_select));
        }

        // The right icon shows the open or closed drawable depending on whether the group is
        // expanded.
        rightIconView.setImageDrawable(
                NovelUtils.getSkinDrawable(group.expanded ? R.drawable.novel_download_chapter_list_open : R.drawable.novel_download_chapter_list_close));

        ArrayList<DownloadChapter> chapterList = group.chapters;
        if (chapterList!=null && chapterList.size()>0) {

            //展示第一个数据和最后一个数据的章节数
            DownloadChapter firstChapterId = chapterList.get(0);
            DownloadChapter endChapterId = chapterList.get(chapterList.size()-1);
            if(firstChapterId!=null && endChapterId!=null){
                String content = "";
                // Chapter indices are zero-based here and shown plus one. A group with indices 0
                // to 49 reads 1 to 50; a one-chapter group with index 4 uses the single-chapter
                // title with 5.
                if(firstChapterId.chapterIndex == endChapterId.chapterIndex){
                    content = String.format(getResources().getString(R.string.novel_download_list_chapter_cell_title), firstChapterId.chapterIndex+1);
                }else {
                    content = String.format(getResources().getString(R.string.novel_download_list_interval_cell_duration), firstChapterId.chapterIndex+1, endChapterId.chapterIndex+1);
                }
                titleContentView.setText(content);
            }

        }
    }

    /**
     * 章节组状态切换
     */
    public void setSelectStatus(DownloadStatus2 status) {
        // Changes only the screen's status and icon; unlike toggleSelectAll, it does not change
        // the adapter's chapters.
        selectStatus = status;
        //状态变更，更新全选图标显示
        updateSelectAllIcon();
    }

    @Override
    public void onMultiBuy(int firstVisibleIndex) {

    }

    @Override
    public void onSingleBuy(int dataCount) {

    }

    @Override
    public void onBuyTypeSelected(int count) {

    }

    @Override
    public void onChapterLoading() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * 监听网络是否恢复
     *
     * @return 当前网络是否恢复
     */
    public boolean isNetworkRestored() {
        // Reads the static flag, so a restore seen by one instance is also reported by the others.
        return networkRestored;
    }

    @Override
    public void onNetworkAvailable() {
        // Connectivity is checked again before acting. The adapter reloads only on a first load,
        // so a list that has already loaded is kept.
        if (NovelCommonUtils.isNetworkConnected()) {
            networkRestored = true;
            if (chapterAdapter != null && chapterAdapter.isFirstLoad()) {
                chapterAdapter.reload();
            }
        }
    }

    /**
     * 切换全选状态
     */
    public void toggleSelectAll(boolean isClick, boolean disableTimeout) {

        //章节已缓存，直接结束方法
        if (selectStatus == DownloadStatus2.STATUS_DOWNLOADED || isFinishing()) {
            return;

        }
        // opt is the stat action and follows the target state: "select_all" when moving to
        // YES_CHECK, "delete_all" when moving to NO_CHECK.
        String opt = "select_all";

        // PART moves to YES. The exception is when the adapter has no selectable chapters and the
        // cached book is fully downloaded; then it moves to NO with the delete action.
        if (this.selectStatus == DownloadStatus2.STATUS_PART_CHECK) {
            this.selectStatus = DownloadStatus2.STATUS_YES_CHECK;
            if (chapterAdapter != null && !chapterAdapter.hasSelectableChapters()) {
                BookCacheEntry bookInfo = NovelDownloadDataManager.getCachedBook(bookId);
                if (bookInfo != null && bookInfo.downloadedAll) {
                    this.selectStatus = DownloadStatus2.STATUS_NO_CHECK;
                    opt = "delete_all";
                }
            }

        } else if (this.selectStatus == DownloadStatus2.STATUS_YES_CHECK) {
            // YES moves to NO, which clears the selection.
            this.selectStatus = DownloadStatus2.STATUS_NO_CHECK;
            opt = "delete_all";

        } else {
            // NO and CANT_NOT_CHECK both move to YES.
            this.selectStatus = DownloadStatus2.STATUS_YES_CHECK;
        }

        // Stats are sent only for user clicks; onChapterDataReady passes false.
        if (isClick) {
            CursorUtils.sendOptionalStat("novel", "click", pageSource,
                    multiDownloadFlag, opt, this.bookId, null,null);
        }

        if (this.chapterAdapter != null) {
            // 修改章节的选择状态
            this.chapterAdapter.setAllStatus(this.selectStatus, disableTimeout);
        }

        // 更新右上角的所有状态
        this.updateSelectAllIcon();
        if (this.chapterAdapter != null && !isFinishing()) {
            // Last, the adapter pushes its selection to the data manager; this is skipped if the
            // activity started finishing meanwhile.
            this.chapterAdapter.syncSelectedToManager();
        }
    }

    /**
     * 同步打开半批购/会员 弹窗
     */
    @Override
    public void onClick(View v) {
        // 不可过度点击。
        if (AppContext.isThrottled(500L)) {
            return;
        }

        // Each view-id branch is checked separately, and each id matches at most one of them.
        if (v.getId() == R.id.novel_vip_price_coupon
                || v.getId() == R.id.novel_vip_coupon_detail_arrow) {

            if (ConfigReader.getInstance(NovelDownloadListActivity.this).isPending()) {
                ConfigReader.getInstance(NovelDownloadListActivity.this).clearPending();
            }
            if (couponPopup == null) {
                couponPopup = new PayPreviewPanel(this, (ViewGroup) rootLayout, this);
                couponPopup.popupWindow.setClippingEnabled(false);
            }
            // The discount panel opens only when stored buy info with a detail exists; its
            // discountInfo is copied into downloadParams first. The click stat below is sent
            // either way.
            if (this.vipInfo != null && this.vipInfo.detail != null) {
                downloadParams.discount = (vipInfo.detail.discountInfo);
                couponPopup.show(BatchBuyType.DISCOUNT, this.downloadParams);
                couponPopup.showCloseIcon();
            }
            NovelStatsReporter.reportClickEvent("click");
        }

        if (v.getId() == R.id.novel_bottom_vip_banner_button ||
                v.getId() == R.id.novel_bottom_vip_banner_layout) {
            // A banner tap only sends a stat, tagged by whether the cached book's vipFlag is 1; a
            // missing cache entry counts as not VIP.
            BookCacheEntry cache = NovelDownloadDataManager.getCachedBook(bookId);
            boolean isVip = cache != null && cache.vipFlag == 1;
            CursorUtils.sendOptionalStat("novel", "click", pageSource,
                    multiDownloadFlag, isVip ? "open_viphalf_1" : "open_viphalf_0", this.bookId, null, null);
        }

        if (v.getId() == R.id.novel_vip_submit) {
            onSubmitClick();
        }

        // The explain page opens only when the adapter's current batch has a non-empty URL;
        // otherwise the tap does nothing and sends no stat.
        if (v.getId() == R.id.novel_vip_tip) {
            if (chapterAdapter != null) {
                String explainUrl = "";
                if (chapterAdapter.currentBatch != null) {
                    explainUrl = chapterAdapter.currentBatch.explainUrl;
                }
                if (!TextUtils.isEmpty(explainUrl)) {
                    NovelUtils.openUrlInReader(chapterAdapter.currentBatch.explainUrl);
                    CursorUtils.sendOptionalStat("novel", "click", pageSource,
                            multiDownloadFlag, "multidownload_explain", this.bookId, null, null);
                }
            }
        }
    }

    /**
     * 页面创建时回调
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity is set up first.
        super.onCreate(savedInstanceState);
        // If the activity is not attached, it finishes before any layout or registration.
        // onDestroy checks the same condition before cleaning up, so nothing is left to undo.
        if (!isActivityAttached()) {
            finish();
            return;
        }
        // Animations are set before the content view.
        setupListAnimation();
        setContentView(R.layout.novel_download_list_activity);
        this.setupWindowStyle(true);

        // Missing extras leave bookId and pageSource null; later calls then work with a null book
        // id.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.bookId = bundle.getString(KEY_BOOK_ID);
                this.pageSource = bundle.getString(KEY_PAGE_SOURCE);
            }
        }

        // downloadParams is created before the views, because click handlers and
        // onLoadChapterPrice read it.
        this.downloadParams = new ChapterInfo.BuyInfo();
        this.vipChargePending = false;

        // VIP views are bound first, then the list. initViews creates chapterAdapter, which the
        // lines below use directly.
        this.initVipViews();
        this.initViews();

        //注册缓存完成事件
        CursorUtils.registerEventHandler(
                this, DownloadCompleteEvent.class, new DownloadFinishListener(this));
        //注册充值完成事件
        CursorUtils.registerEventHandler(this, ChargeEvent.class, new NetworkEventHandler(this));
        //注册登录成功事件
        CursorUtils.registerEventHandler(this,
                LoginSuccessEvent.class, new LoginEventHandler(this));
        //注册购买书籍完成事件
        CursorUtils.registerEventHandler(this, PayEvent.class, new PurchaseEventHandler(this));

        // Registered here and removed in onDestroy under the same attached check.
        NetworkChangeListeners.instance.registerListener(this, this);

        // The first price request and count come from whatever the new adapter already has
        // selected.
        ArrayList<DownloadChapter> selectedChapters = this.chapterAdapter.getSelectedItems();
        this.updateChapterTitle(selectedChapters);
        this.updateSelectedCount(selectedChapters != null ? selectedChapters.size() : 0);
        // Offline mode stays on while this screen exists; onDestroy turns it off.
        NovelDownloadDataManager.offlineMode = true;
        CursorUtils.sendOptionalStat("novel", "show", pageSource,
                multiDownloadFlag, "page", this.bookId, null, null);
        Logger3.logDebugDefault(LogUtil.newBuilder("abc oncreate = ").append(System.currentTimeMillis()).toString());
    }

    /**
     * 页面销毁时回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when onCreate got past its own attached check.
        if (isActivityAttached()) {
            InstanceProvider.getInstance().unregister(this);
            // The shared chapter list is kept while a book is still being cached, because
            // onResume's progress calculation reads it.
            if (!NovelDownloadDataManager.hasCurrentBook()) {
                NovelDownloadDataManager.chapterList.clear();
            }
            NovelDownloadDataManager.offlineMode = false;
            // Shared download settings and the network listener are released so they do not
            // outlive this screen.
            NovelDownloadDataManager.downloadSettings = null;
            NetworkChangeListeners.instance.unregisterListener(this, this);
        }
    }


    /**
     * 页面返回时回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // The theme is applied again on every resume, using ServiceLocator.hasPendingEvents() as
        // the night-mode flag, the same as elsewhere in this screen.
        this.onThemeChanged(ServiceLocator.hasPendingEvents());
        // Returning from the purchase panel retries the purchase once and clears the flag.
        if (this.vipChargePending && this.chapterAdapter != null) {
            this.buyChapters();
            this.vipChargePending = false;
        }

        // 当前书籍正在离线缓存中。
        if (NovelDownloadDataManager.isCurrentBook(bookId)) {

            this.setCoverVisibility(View.VISIBLE);
            this.updateSelectedCount(0);

            // 当前界面没有关闭，刷新下载进度。
            if (this.chapterAdapter != null && !isFinishing()) {
                int process;
                if (NovelDownloadDataManager.chapterList != null
                        && NovelDownloadDataManager.chapterList.size() != 0) {
                    Map<String, DownloadChapter> chapterMap = NovelDownloadDataManager.chaptersById;
                    if (chapterMap != null && chapterMap.size() > 0) {
                        // Percentage = (list size − map size) / list size × 100, truncated to int.
                        // For example, 40 chapters with 10 entries in the map give 75. The float
                        // casts avoid integer division, which would turn every partial value into
                        // 0.
                        float processFloat = (float) (NovelDownloadDataManager.chapterList.size()
                                - NovelDownloadDataManager
                                .chaptersById.size())
                                / (float) (NovelDownloadDataManager
                                .chapterList.size())
                                * 100;
                        Logger3.logDebug(NovelDownloadDataManager.TAG, "calculate download process :" + processFloat);
                        process = (int) (processFloat);
                    } else {
                        // An empty or null map counts as 100.
                        process = 100;
                    }
                } else {
                    // A missing or empty list gives -1, which updateProgress ignores.
                    process = -1;
                }
                this.updateProgress(process);
            }
            this.showContinueDownload();

        } else {
            // Any other book hides the cover.
            this.setCoverVisibility(View.GONE);
        }
    }

    /**
     * 设置当前会员信息
     */
    public final void setVipInfo(MutiDownloadBuyInfo info) {
        // A finishing activity ignores late results.
        if (isFinishing()) {
            return;
        }
        // The balance row is shown even when info is null; the method then returns with the old
        // texts in place.
        if (this.balanceLayout != null) {
            this.balanceLayout.setVisibility(View.VISIBLE);
        }
        if (info == null) {
            return;
        }

        // Stored for the coupon click in onClick.
        this.vipInfo = info;
        if (this.vipPriceView != null
                && this.vipInfo.detail != null) {
            // The coupon text and arrow are shown only when the detail has discountInfo.
            this.priceCouponView.setVisibility((vipInfo.detail.discountInfo == null) ? View.GONE : View.VISIBLE);
            this.couponArrow.setVisibility((vipInfo.detail.discountInfo == null) ? View.GONE : View.VISIBLE);
            String caculPrice = buildVipPriceText(info.detail.needPayChargeBeans);
            this.vipPriceView.setText(caculPrice);

            // The hint appears when beanBalance is below needPayChargeBeans, and its number is
            // needPayChargeBeans minus chargeBeans; for example, 500 and 200 give 300.
            if (this.purchaseHint != null && info.beanBalance < info.detail.needPayChargeBeans) {
                String hintText = String.format(getString(R.string.novel_download_list_vip_pay_diff),
                        info.detail.needPayChargeBeans - info.chargeBeans);

                this.purchaseHint.setVisibility(View.VISIBLE);
                this.purchaseHint.setText(hintText);

                // After a top-up attempt, a remaining shortfall shows one toast and clears the
                // pending flag.
                if (this.vipChargePending) {
                    ToastHelper.makeText(CursorUtils.getCurrentActivity(),R.string.novel_download_list_toast_charge).show(false);
                    this.vipChargePending = false;
                }
                // buildVipPriceText has just run for this info, so the flag belongs to this call;
                // when set, the hint is hidden and the flag cleared.
                if (this.freeDownloadPending) {
                    this.purchaseHint.setVisibility(View.GONE);
                    freeDownloadPending = false;
                }
            } else if (this.purchaseHint != null) {
                this.purchaseHint.setVisibility(View.GONE);
            }
        } else {
            // Without a detail, the default price text is shown and the hint, coupon and arrow are
            // hidden.
            if (this.vipPriceView != null) {
                this.vipPriceView.setText(
                        getResources().getString(R.string.novel_download_list_vip_price_default));
            }
            this.purchaseHint.setVisibility(View.GONE);
            this.priceCouponView.setVisibility(View.GONE);
            this.couponArrow.setVisibility(View.GONE);
        }

        // The balance text always uses chargeBeans from the new info.
        if (this.balanceView != null) {
            String balance = String.format(getString(R.string.novel_download_list_vip_balance),
                    info.chargeBeans);
            this.balanceView.setText(balance);
        }
    }

    /**
     * 购买选中的章节
     */
    public final void buyChapters() {
        // Nothing is bought once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        long bid = NovelUtility.parseLongOrDefault(bookId);

        //当前无网络状态
        if (!NovelCommonUtils.isNetworkConnected()) {
            // Without network, a toast is shown and no task is started.
            ToastHelper.makeText(CursorUtils.getCurrentActivity(),R.string.novel_download_list_toast_failed_network).show();
            return;
        }

        // The data manager joins the selected ids. An empty result is logged and stops the
        // purchase.
        String chapterIdsString = NovelDownloadDataManager.joinChapterIds(chapterAdapter.getSelectedItems());
        if (TextUtils.isEmpty(chapterIdsString)) {
            Logger3.logDebug(TAG, "buyChapters failed cids null");
            return;
        }
        // split takes a regular expression, so the pipe must be escaped; for example, "5|6|7"
        // gives 3 ids, and that count goes to the task.
        String[] cids = chapterIdsString.split("\\|");
        int selected = cids.length;

        NovelBaseTask buyChaptersTask = new BuyChaptersTask(bid, chapterIdsString,
                "reader", 1, selected);
        // BuyChaptersCallback receives this activity to handle the result.
        buyChaptersTask.cache = new BuyChaptersCallback(this);
        buyChaptersTask.execute();

    }

    /**
     * VIP 信息更新请求
     */
    public void requestVipData(boolean disableTimeout) {
        // Posts a VipStatusCallback with the disableTimeout flag to the main thread.
        CursorUtils.postToMainThread(new VipStatusCallback(this, disableTimeout));
    }

    /**
     * 提交按钮处理，根据按钮文案执行下载、购买或充值。
     */
    public final void onSubmitClick() {
        // 不可过度点击。
        if (AppContext.isThrottled(500L)) {
            return;
        }

        if (this.submitButton != null) {
            // The button text decides the action; the loading text or any other unmatched text
            // does nothing. The whole-book variants use the same paths as the per-chapter ones.
            String buttonString = this.submitButton.getText().toString();
            if (!TextUtils.isEmpty(buttonString)) {

                if (buttonString.equals(
                        getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
                    // With no chapters selected, only a hint toast is shown.
                    ToastHelper.makeText(CursorUtils.getCurrentActivity(),R.string.novel_download_list_toast_select).show(false);
                } else if (buttonString.equals(
                        getResources().getString(R.string.novel_download_list_vip_btn_pay_download))
                        || buttonString.equals(getResources().getString(
                        R.string.novel_download_list_vip_btn_pay_download_whole))) {
                    // Pays directly with the current balance, then sends the click stat.
                    this.buyChapters();
                    CursorUtils.sendOptionalStat("novel", "click",
                            pageSource, this.multiDownloadFlag, "pay_download", this.bookId, null,null);

                } else if (buttonString.equals(
                        getResources().getString(R.string.novel_download_list_vip_btn_charge_pay_download))
                        || buttonString.equals(getResources().getString(
                        R.string.novel_download_list_vip_btn_charge_pay_download_whole))) {
                    // The balance is too low, so the top-up panel opens, which also marks a
                    // pending charge.
                    this.openPurchaseDialog();
                    CursorUtils.sendOptionalStat("novel", "click", pageSource,
                            this.multiDownloadFlag, "charge_pay_download", this.bookId, null,null);

                } else if (buttonString.equals(
                        getResources().getString(R.string.novel_download_list_vip_btn_free_download))) {
                    this.startFreeDownload();
                    CursorUtils.sendOptionalStat("novel", "click", pageSource,
                            this.multiDownloadFlag, "free_download", this.bookId, null,null);

                } else if (buttonString.equals(
                        getResources().getString(R.string.novel_download_list_vip_btn_continue_download))) {
                    CursorUtils.sendOptionalStat("novel", "click",
                            pageSource, this.multiDownloadFlag, "getback_download", this.bookId, null,null);
                    // Continue-download closes the page; the download keeps going without this
                    // screen.
                    this.finish();
                }
            }
        }
    }

    /**
     * 设置MultiDownload Flag。0 没有能力，1 有能力。
     */
    public void setMultiDownloadFlag(boolean fullBookEnable) {
        // Every later stat from this screen carries the new value.
        this.multiDownloadFlag = fullBookEnable ? "multi_download_1" : "multi_download_0";
    }

    /**
     * 全品开通 被点击。<br>
     */
    public void reportSelectVip() {
        BookCacheEntry cache
                = NovelDownloadDataManager.getCachedBook(bookId);
        // A missing cache entry counts as not VIP.
        boolean isVip = cache != null && cache.vipFlag == 1;
        CursorUtils.sendOptionalStat("novel", "click", pageSource,
                multiDownloadFlag, isVip ? "select_vip_1" : "select_vip_0", bookId, null, null);
    }

    public void onDownloadTipClick() {
    }

    /**
     * 初始化列表及顶部视图
     */
    public final void initViews() {
        this.shimmerView =
                (NovelBdShimmerViewWrapper) this.findViewById(R.id.novel_download_shimmer_view);
        // The list loading view is found and configured first.
        this.shimmerView.setType(1);

        // Posts a VIP data request with disableTimeout true to the main thread.
        this.requestVipData(true);
        this.networkErrorView = (NovelNetworkErrorView) this.findViewById(R.id.novel_download_network_error_view);
        this.coverView = this.findViewById(R.id.novel_download_list_cover_view);

        this.topTipView = (TextView) this.findViewById(R.id.novel_top_tip_tv);
        this.topTipContainer = this.findViewById(R.id.novel_top_tip);

        this.headerItemLayout = (ViewGroup) this.findViewById(R.id.novel_download_header_item);
        this.leftIconView = (ImageView) this.findViewById(R.id.left_icon);
        this.titleContentView = (TextView) this.findViewById(R.id.title_content);
        this.rightIconView = (ImageView) this.findViewById(R.id.right_icon);
        this.intervalDivider = this.findViewById(R.id.novel_download_interval_cell__dividing_line);

        //头部
        this.closeView = (TextView) this.findViewById(R.id.novel_top_title_close);
        this.allSelectIcon = (ImageView) this.findViewById(R.id.novel_top_title_all_select_im);
        this.allSelectLayout = this.findViewById(R.id.novel_top_title_all_select_ll);
        this.topTitleView = (TextView) this.findViewById(R.id.novel_top_title_title);
        this.allSelectText = (TextView) this.findViewById(R.id.novel_top_title_all_select_tv);
        this.topDividerView = this.findViewById(R.id.novel_top_title_bottom_divide);

        //底部
        this.rootLayout = findViewById(R.id.novel_download_list_root);
        FrameLayout listContainer = (FrameLayout) this.findViewById(R.id.novel_top_download_list_layout);

        //列表功能
        this.downloadListView = (RecyclerView) this.findViewById(R.id.novel_top_download_list_area);
        // The thumb drawable follows the current mode. The two sizes, 14 dp and 38 dp, are
        // converted to pixels for this screen's density.
        this.scrollBar = new ScrollBarHelper(this.downloadListView,
                NovelUtils.getSkinDrawable(ServiceLocator.hasPendingEvents() ? R.drawable.novel_download_scrollbar_thumb_drawable_night
                        : R.drawable.novel_download_scrollbar_thumb_drawable),
                NovelUtils.getSkinDrawable(R.drawable.novel_download_scrollbar_line_drawable),
                DensityUtils.dp2px(this, 14.0F), DensityUtils.dp2px(this, 38.0F));
        // The margin is set after construction, then the list is invalidated so the scrollbar is
        // drawn with it.
        this.scrollBar.marginEnd = DensityUtils.dp2px(this, 6.0F);
        this.scrollBar.recyclerView.invalidate();


        //列表布局
        this.layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.downloadListView.setLayoutManager(this.layoutManager);
        this.chapterAdapter = new NovelDownloadListAdapter(this,this.downloadListView);
        this.downloadListView.setAdapter(this.chapterAdapter);
        // The adapter gets the book id and a DownloadStatusListener before the scroll listener is
        // attached.
        this.chapterAdapter.setBookId(bookId);
        this.chapterAdapter.listState = new DownloadStatusListener(this);
        this.downloadListView.addOnScrollListener(new ChapterScrollListener(this));

        // Each listener is built with this activity so it can call back into the screen.
        closeView.setOnClickListener(new CloseClickListener2(this));
        //全选
        if (allSelectLayout != null) {
            allSelectLayout.setOnClickListener(new SelectAllClickListener(this));
        }
        leftIconView.setOnClickListener(new LeftIconClickListener(this));
        //分组点击处理（打开/关闭）
        headerItemLayout.setOnClickListener(new HeaderClickListener(this));
        networkErrorView.setTextButtonClickListener(new DownloadListClickListener(this));

    }

    /**
     * 入场动画执行
     */
    public final void setupListAnimation() {
        // The screen slides in from the bottom and slides out to the bottom, while the screen
        // underneath stays still.
        int enter = R.anim.novel_styles_slide_in_from_bottom;
        int exit = R.anim.novel_styles_hold;
        int popEnter = R.anim.novel_styles_hold;
        int popExit = R.anim.novel_styles_slide_out_to_bottom;
        setFinishAnimations(enter, exit, popEnter, popExit);
    }

    public final void applyNightTheme() {
        // Read once, so every view in this pass uses the same mode.
        boolean isNightMode = ServiceLocator.hasPendingEvents();
        coverView.setBackgroundColor(NovelUtils.getSkinColor(R.color.NC208));
        // The cover's touch listener is set here, so it is set again on every theme change.
        coverView.setOnTouchListener(new TouchBlockListener(this));

        this.topTipContainer.setBackgroundColor(
                NovelUtils.getSkinColor(isNightMode ? R.color.ff333333 : R.color.novel_color_f5f5f5));
        this.topTipView.setTextColor(NovelUtils.getSkinColor(R.color.GC4));

        this.intervalDivider.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC34));
        this.headerItemLayout.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC18));
        this.titleContentView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));

        this.rootLayout.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC18));
        this.topTitleView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
        this.closeView.setTextColor(NovelUtils.getSkinColor(R.color.GC3));
        this.allSelectText.setTextColor(NovelUtils.getSkinColor(R.color.GC3));
        this.topDividerView.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC34));

        // The thumb is swapped for the current mode; the list is redrawn at once only in that
        // scrollbar state.
        ScrollBarHelper bar = this.scrollBar;
        bar.thumbDrawable =
                NovelUtils.getSkinDrawable(isNightMode ? R.drawable.novel_download_scrollbar_thumb_drawable_night
                        : R.drawable.novel_download_scrollbar_thumb_drawable);
        // 滚动条处于该状态时立即重绘
        if (bar.state == 1) {
            bar.recyclerView.invalidate();
        }

        this.vipAreaLayout.setBackgroundColor(NovelUtils.getSkinColor(R.color.NC27));
        this.bannerNightMask.setVisibility(isNightMode ? View.VISIBLE : View.GONE);
        this.selectedChapterView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
        this.vipPriceView.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
        this.priceCouponView.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        this.couponArrow.setBackgroundResource(isNightMode ?
                R.drawable.novel_pay_preview_bouns_detail_rightarrow_night :
                R.drawable.novel_pay_preview_bouns_detail_rightarrow_day);

        this.balanceView.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        this.purchaseHint.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
        // Uses the same background rule as updateBottomBar, so a theme change keeps the grey
        // no-chapters look.
        if (TextUtils.equals(submitButton.getText().toString(),
                getResources().getString(R.string.novel_download_list_vip_btn_no_chapters))) {
            GradientDrawable background = (GradientDrawable) NovelUtils.getSkinDrawable(
                    R.drawable.novel_download_list_button_default_bg_day);
            background.setColor(NovelUtils.getSkinColor(R.color.GC60));
            submitButton.setBackground(isNightMode ?
                    NovelUtils.getSkinDrawable(R.drawable.novel_download_list_button_default_bg_night)
                    : background);
        } else {
            submitButton.setBackgroundResource(isNightMode ?
                    R.drawable.novel_download_list_button_bg_night : R.drawable.novel_download_list_button_bg_day);
        }
        // Text colours are set last, after the background has been replaced.
        this.submitButton.setTextColor(NovelUtils.getSkinColor(R.color.GC67));

        this.tipDownloadView.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        this.tipDeclarationView.setTextColor(NovelUtils.getSkinColor(R.color.NC7));
        this.bannerTextView.setTextColor(NovelUtils.getSkinColor(R.color.NC172));
        this.vipBannerButton.setTextColor(NovelUtils.getSkinColor(R.color.NC172));
    }

    /**
     * 价格信息加载中的展示
     */
    public final void showLoadingState(ArrayList<DownloadChapter> selectList) {

        // isFree stays true unless a selected chapter has type 3 or 10; a null or empty list
        // counts as free.
        boolean isOffline = NovelDownloadDataManager.isBookOffline(bookId);
        boolean isFree = true;
        if (selectList != null) {
            for (DownloadChapter chapter : selectList) {
                if (chapter.chapterType == 3
                        || chapter.chapterType == 10) {
                    isFree = false;
                }
            }
        }

        if (this.vipPriceView != null) {
            String price;
            // Free selections get one loading text; other selections get one of two texts
            // depending on whether the book is offline.
            if (isFree) {
                price = getResources().getString(
                        R.string.novel_download_list_vip_coupon_free_loading);
            } else {
                price = getResources().getString(
                        isOffline ? R.string.novel_download_list_vip_coupon_vip_loading :
                                R.string.novel_download_list_vip_coupon_baidu_loading);
            }
            this.vipPriceView.setText(price);
        }

        // The balance row is shown with placeholder text until setVipInfo fills in the real
        // balance.
        if (this.balanceLayout != null) {
            this.balanceLayout.setVisibility(View.VISIBLE);
        }

        if (this.balanceView != null) {
            String balance = getResources().getString(R.string.novel_download_list_vip_balance_default);
            this.balanceView.setText(balance);
        }

        // The loading button text matches no branch in onSubmitClick, so taps do nothing until the
        // real text arrives.
        if (this.submitButton != null) {
            String loading = getResources().getString(R.string.novel_download_list_vip_btn_loading);
            this.submitButton.setText(loading);
            this.submitButton.setBackgroundResource(ServiceLocator.hasPendingEvents() ?
                    R.drawable.novel_download_list_button_bg_night : R.drawable.novel_download_list_button_bg_day);
        }
    }
}
