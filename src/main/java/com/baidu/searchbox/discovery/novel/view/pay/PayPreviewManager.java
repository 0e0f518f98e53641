/*
 * Builds and drives the pay page that the reader shows when a chapter needs purchase. applyPayInfo
 * parses the item's label JSON into a book id, buy info and free-trial info. It then shows one of
 * the seven-day bonus view, the login prompt or the purchase preview, and colours them from the
 * reader theme. Taps go through onClick to direct payment, recharge, the half-buy, discount or
 * multi-chapter panels, the gift or ad-video offers and the bottom banner; a panel reports back
 * through the ChapterSelectListener methods. Purchase state is handed to the NovelPayManager
 * singleton, whose previewCallback this instance registers and release clears, and a gift
 * countdown refreshes the remaining-time text once a second.
 */
package com.baidu.searchbox.discovery.novel.view.pay;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.novel.reader.widget.NovelPayPreviewTextView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderLoginBtnView;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.AdStatistics;
import com.lanmelor.AppContext;
import com.lanmelor.BookAutoBuyStore;
import com.lanmelor.BuyStatusResetRunnable;
import com.lanmelor.BuyTypeCallback;
import com.lanmelor.ChapterPriceCallback;
import com.lanmelor.ChapterPriceRequest;
import com.lanmelor.GiftCountDownTimer;
import com.lanmelor.AppUtils2;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.Logger3;
import com.lanmelor.ResourceSpec;
import com.lanmelor.NovelPayManager;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.NovelUtility;
import com.lanmelor.NovelUtils;
import com.lanmelor.CursorUtils;
import com.lanmelor.HudongCache;
import com.lanmelor.PayGuideRecorder;
import com.lanmelor.PayPreviewAttachListener;
import com.lanmelor.PayPreviewRefreshRunnable;
import com.lanmelor.PayResultListener;
import com.lanmelor.PreviewCallback;
import com.lanmelor.ScreenUtils;
import com.lanmelor.VoiceEvents;
import com.lanmelor.NovelTtsHelper;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.batchbuy.BatchBuyType;
import app.novel.batchbuy.ChapterSelectListener;
import app.novel.batchbuy.PayPreviewPanel;
import novel.novel.reader.ad.runtime.video.AdVideoInfo;
import novel.novel.reader.ad.runtime.video.AdVideoRequest;
import novel.sdk.core.config.ConfigReader;
import app.reader.lite.core.ItemStatus;
import novel.novel.reader.pay.model.BottomBannerInfo;
import app.reader.chapter.ChapterInfo;
import novel.novel.reader.pay.model.GiftInfo;
import novel.reader.sdk.ui.widget.toast.ToastHelper;
import com.lanmelor.NovelRuntime;

/**
 * 阅读器内购(整本/单章)管理类
 */

public class PayPreviewManager implements View.OnClickListener, ChapterSelectListener {
    private static final String TAG = "PayPreviewManager";

    /**
     * Static, so every manager instance shares one map; the first constructor run creates it and
     * later instances reuse it as it is.
     */
    public static ConcurrentHashMap<Integer, Boolean> mChapterBuyStatusMap;
    /**
     * Holds the application context, so every activity started from here adds
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-activity context.
     */
    public Context mContext;
    /**
     * Bound to the main looper, so runnables posted by resetChapterBuyStatus and postRefresh touch
     * views on the UI thread, whatever thread the static helper was called from.
     */
    public Handler mMainHandler;
    public View mContentRootView;
    public View mPageRootView;
    public View mPreviewRootView;
    public TextView mTitleView;
    public TextView mSubTitleView;
    public NovelPayPreviewTextView mContentTextView;
    public View mUnderLineView;
    public RelativeLayout mLoginRootView;
    public RelativeLayout mOprateAreaContainer;//buymore icon 和 冒泡出现的背景
    public LinearLayout mBuyMoreContainer; // buymore 外层容器
    public NovelContainerImageView mBonusVideoTipView;
    public TextView mBuyMoreTextView;
    public TextView mPayButtonCoupon;      // 购买按钮上面的优惠券。
    public BdBaseImageView mTimerIconView;
    public TextView mOprateTipTextView;
    public LoadingView mLoadingView;
    public LinearLayout mAutoBuyContainer;
    public TextView mAutoBuyTipView;
    public BdBaseImageView mAutoBuyCheckIconView; //勾选框
    public TextView mPayButton;
    public TextView mDetailIconView;
    public TextView mLoginTipView;
    public TextView mLoginSubTipView;
    public BonusPreviewManager mBonusPreviewManager;
    public long mBookId;
    /**
     * Set only by applyPayInfo from the "buy_info" field. showPayPreview, doPayTask, the
     * pay-button click and onLoadChapterPrice read it without a null check, so they need a
     * successful parse first.
     */
    public ChapterInfo.BuyInfo mBuyInfo;
    /**
     * Cid of the chapter whose preview was last drawn; applyPayInfo compares the next cid with it
     * to skip redrawing the same chapter.
     */
    public String mLastCid;
    /**
     * True once the label yields buy info, bonus info or a not-logged-in status; applyPayInfo
     * returns it and does no view work when it is false.
     */
    public boolean mHasPayData = false;
    public BottomBannerInfo mBottomBannerInfo;
    public LinearLayout mBottomBannerContainer;
    public NovelContainerImageView mBottomBannerIconView;
    public TextView mBottomTipView;
    public BdBaseImageView mBottomBannerArrowView;
    /**
     * Both tables are indexed by a zero-based font level, and index 2 holds the defaults, 63 and
     * 50, that the two fields below start with.
     */
    public static final int[] sTextSizeTable = { 53, 55, 63, 69, 75, 81, 88, 95, 101, 108 };
    public static final int[] sLineSpacingTable = { 42, 44, 50, 55, 60, 65, 70, 76, 81, 86 };
    public int mTextSize = 63;
    public int mLineSpacing = 50;
    public TextView mCouponDetailTipView;
    public ImageView mCouponDetailArrowView;
    public ImageView mAutoBuyMoreIconView;
    public LinearLayout mAutoBuyMoreContainer;
    public TextView mAutoBuyMoreTipView;
    /**
     * Sent to the pay manager as 1 or 0 on every fetch, buy and pay call, and drawn by
     * updateAutoBuyIcon as a selected or unselected box.
     */
    public boolean mAutoBuyChecked = true;
    public ChapterInfo.FreeTrialInfo mBonusInfo;
    public GiftInfo mGiftInfo;
    public CountDownTimer mCountDownTimer;
    public AdVideoInfo mAdVideoInfo;
    public ListView mChapterListView;

    /**
     * Wall-clock millis of the last accepted ad tap; a new tap opens the video only when at least
     * 500 ms have passed since this value.
     */
    public long mLastAdClickTime = 0L;//上次观看广告视频点击时间
    public int mBuyMoreType = 0; //购买更多类型 0:不显示,1:礼品,2:看广告

    /**
     * Panel reused by showBuyDialog and replaced by showMultiBuyDialog; onLoadChapterPrice reads
     * its page name and pay count. The discount panel opened from the coupon tip is a local and
     * never lands here.
     */
    public PayPreviewPanel mDiscountDialog;
    public ResourceSpec mPayInfo;

    /**
     * Inflates the layout with no parent, so the caller must attach getContentView() itself;
     * loadReaderStyle must run here because it looks up every view that the other methods use.
     */
    public PayPreviewManager(Context context) {
        mContext = context.getApplicationContext();
        mMainHandler = new Handler(Looper.getMainLooper());
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mContentRootView = LayoutInflater.from(mContext).inflate(R.layout.novel_pay_preview, null, false);
        // Created lazily on the first instance so later instances keep the status already stored
        // in it.
        if (mChapterBuyStatusMap == null) {
            mChapterBuyStatusMap = new ConcurrentHashMap<>();
        }
        loadReaderStyle();
    }

    public static void accessOpenNovelHome(PayPreviewManager manager) {
        manager.openNovelHome();
    }

    /**
     * Marks the current chapter's cid as 0 in the pay manager's shared buy-status values, then
     * posts BuyStatusResetRunnable so the view reset runs on the main thread. The cid comes from
     * the label's "cid" parameter, falling back to the decoder's cid when that is empty.
     */
    public static void resetChapterBuyStatus(PayPreviewManager manager, int position) {
        String cid = NovelUtility.getParamValue(manager.mPayInfo.label, "cid");
        if (TextUtils.isEmpty(cid) && manager.mPayInfo.decoder != null) {
            cid = manager.mPayInfo.decoder.cid;
        }
        // The values object belongs to the pay-manager singleton; when it is null the status write
        // is skipped but the reset runnable is still posted.
        ContentValues values = NovelPayManager.getInstance().buyStatusValues;
        if (values != null) {
            values.put(cid, Integer.valueOf(0));
        }
        manager.mMainHandler.post(new BuyStatusResetRunnable(manager));
    }

    public static boolean accessIsGiftExpired(PayPreviewManager manager) {
        return manager.isGiftExpired();
    }

    public static long getBookId(PayPreviewManager manager) {
        return manager.mBookId;
    }

    public static GiftInfo getGiftInfo(PayPreviewManager manager) {
        return manager.mGiftInfo;
    }

    public static ListView setChapterListView(PayPreviewManager manager, ListView listView) {
        manager.mChapterListView = listView;
        return listView;
    }

    public static PayPreviewPanel getDiscountDialog(PayPreviewManager manager) {
        return manager.mDiscountDialog;
    }

    public static LoadingView getLoadingView(PayPreviewManager manager) {
        return manager.mLoadingView;
    }

    public static void accessShowBuyDialog(PayPreviewManager manager, boolean checked, String page) {
        manager.showBuyDialog(checked, page);
    }

    /**
     * Persists the checkbox only for a real book id (above 0) and only while the checkbox is on
     * screen, storing "1" or "0"; showPayPreview later reads this value back and unchecks the box
     * when it parses to 0.
     */
    public static void saveAutoBuySetting(PayPreviewManager manager) {
        if (manager.mBookId > 0L) {
            View checkIcon = manager.mAutoBuyCheckIconView;
            if (checkIcon != null && checkIcon.getVisibility() == View.VISIBLE) {
                String value = manager.mAutoBuyChecked ? "1" : "0";
                BookAutoBuyStore.getInstance().setAutoBuy(manager.mBookId, value);
            }
        }
    }

    public static Context getContext(PayPreviewManager manager) {
        return manager.mContext;
    }

    public static ListView getChapterListView(PayPreviewManager manager) {
        return manager.mChapterListView;
    }

    public static void accessRefreshBuyMore(PayPreviewManager manager) {
        manager.refreshBuyMore();
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both views, so the layout around the pay
     * button does not shift when the offer disappears.
     */
    public static void hideBuyMoreViews(PayPreviewManager manager) {
        if (manager.mBuyMoreContainer != null) manager.mBuyMoreContainer.setVisibility(View.INVISIBLE);
        if (manager.mBonusVideoTipView != null) manager.mBonusVideoTipView.setVisibility(View.INVISIBLE);
    }

    public static TextView getPayButton(PayPreviewManager manager) {
        return manager.mPayButton;
    }

    /**
     * Posts a refresh to the main thread, so callers on any thread can ask for the preview to be
     * redrawn.
     */
    public static void postRefresh(PayPreviewManager manager) {
        manager.mMainHandler.post(new PayPreviewRefreshRunnable(manager));
    }

    public static CountDownTimer setCountDownTimer(PayPreviewManager manager, CountDownTimer timer) {
        manager.mCountDownTimer = timer;
        return timer;
    }

    public static ResourceSpec getPayInfo(PayPreviewManager manager) {
        return manager.mPayInfo;
    }

    public static View getContentRootView(PayPreviewManager manager) {
        return manager.mContentRootView;
    }

    /**
     * Clearing the cid makes the next applyPayInfo redraw the preview even when the chapter has
     * not changed.
     */
    public static void clearLastCid(PayPreviewManager manager) {
        manager.mLastCid = null;
    }

    public static CountDownTimer getCountDownTimer(PayPreviewManager manager) {
        return manager.mCountDownTimer;
    }

    public static int getBuyMoreType(PayPreviewManager manager) {
        return manager.mBuyMoreType;
    }

    public static void accessRefreshCountdownText(PayPreviewManager manager) {
        manager.refreshCountdownText();
    }

    /**
     * Accepts only a Boolean; null or any other type leaves the current auto-buy choice unchanged.
     * This is the counterpart of getAutoBuyChecked.
     */
    public void setAutoBuyFlag(Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Boolean) {
            mAutoBuyChecked = ((Boolean) value).booleanValue();
        }
    }

    @Override
    public void onChapterLoading() {
        // The panel's chapter-loading callback shows the loading view first, then asks the pay
        // manager to fetch buy info; PreviewCallback receives the result. With no pay info the
        // loading view stays visible and nothing is fetched.
        mLoadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        mLoadingView.setVisibility(View.VISIBLE);
        if (mPayInfo != null) {
            String cid = NovelUtility.getParamValue(mPayInfo.label, "cid");
            if (TextUtils.isEmpty(cid) && mPayInfo.decoder != null) {
                cid = mPayInfo.decoder.cid;
            }
            // The cid falls back to the decoder's cid when the label has no "cid" parameter, the
            // same rule used by the other buy calls in this class.
            NovelPayManager.getInstance().fetchBuyInfo(mContext, mBookId, cid, mAutoBuyChecked ? 1 : 0, new PreviewCallback(this));

        }
    }

    @Override
    public void onLoadChapterPrice() {
        mLoadingView.setMsg(R.string.novel_pay_preview_muti_chapter_buy_chapter_loading);
        mLoadingView.setVisibility(View.VISIBLE);
        // Starts from the chapter's needPayBeans and switches to the panel's pay count only when
        // the panel is checked and that count is non-zero. For example, with needPayBeans 30 and a
        // checked panel whose count is 20, the request is for 20; a count of 0 keeps 30.
        int needBeans = mBuyInfo.needPayBeans;
        String page;
        // if(选卡券 && 有卡券)
        if (mDiscountDialog != null) {
            page = mDiscountDialog.pageName;
            if (mDiscountDialog.checked && mDiscountDialog.getPayCount() != 0) {
                needBeans = mDiscountDialog.getPayCount();
            }
        } else {
            page = "";
        }

        // The page name comes from the open panel, or is empty when no panel was ever created, so
        // the loading event is still tracked.
        NovelStatsReporter.trackEvent("show", page, "loading");
        ChapterPriceRequest request = new ChapterPriceRequest(needBeans);
        // ChapterPriceCallback is given the same bean count as the request so the result can be
        // matched to the amount asked for.
        request.cache = new ChapterPriceCallback(this, needBeans);
        request.runNow();

    }

    /**
     * 应用主题皮肤
     *
     * @param mode    选择的模式
     * @param bgColor 颜色
     */
    public final void applyThemeColors(int mode, int bgColor) {
        // The checkbox icon is refreshed before the switch, so it follows the theme even for a
        // mode other than 0 (day) or 1 (night), which otherwise change no colours.
        updateAutoBuyIcon();
        switch (mode) {
            case 0:     // day
                mPageRootView.setBackgroundColor(bgColor);
                mSubTitleView.setTextColor(Color.parseColor("#89000000"));
                mTitleView.setTextColor(Color.parseColor("#292929"));
                mContentTextView.setTextColor(Color.parseColor("#292929"));
                mUnderLineView.setBackgroundColor(Color.parseColor("#1A000000"));
                mLoginTipView.setTextColor(Color.parseColor("#333333"));
                mLoginSubTipView.setTextColor(Color.parseColor("#999999"));
                mDetailIconView.setTextColor(Color.parseColor("#333333"));
                mCouponDetailTipView.setTextColor(Color.parseColor("#66000000"));
                mCouponDetailArrowView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                mPayButton.setTextColor(Color.parseColor("#FFFFFF"));
                mPayButton.setBackgroundResource(R.drawable.pay_button_bg_day);
                mAutoBuyTipView.setTextColor(Color.parseColor("#66000000"));
                mPayButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                mBuyMoreTextView.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
                mBuyMoreContainer.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
                mOprateTipTextView.setTextColor(Color.parseColor("#6e3a0c"));
                mTimerIconView.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_day);
                // Day mode picks the day bonus tip image; night mode passes true for the night
                // variant.
                setBonusTipImage(false);
                mBottomBannerContainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_daybg);
                // The banner icon is replaced only when the banner data has a day icon URL,
                // otherwise the previous image stays.
                if (mBottomBannerInfo != null && !TextUtils.isEmpty(mBottomBannerInfo.dayIconUrl)) {
                    mBottomBannerIconView.setImageURI(mBottomBannerInfo.dayIconUrl);
                }
                mBottomTipView.setTextColor(Color.parseColor("#333333"));
                mBottomBannerArrowView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_day));
                mAutoBuyMoreContainer.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_pay_preview_buy_more_chapters_shape));
                mAutoBuyMoreTipView.setTextColor(Color.parseColor("#66000000"));
                mAutoBuyMoreIconView.setImageDrawable(NovelUtils.getSkinDrawable(R.drawable.novel_pay_preview_auto_buy_more_icon));
                break;
            case 1:     // night
                mPageRootView.setBackgroundColor(bgColor);
                mSubTitleView.setTextColor(Color.parseColor("#5A5A5A"));
                mTitleView.setTextColor(Color.parseColor("#666666"));
                mContentTextView.setTextColor(Color.parseColor("#666666"));
                mUnderLineView.setBackgroundColor(Color.parseColor("#1AFFFFFF"));
                mLoginTipView.setTextColor(Color.parseColor("#666666"));
                mLoginSubTipView.setTextColor(Color.parseColor("#494949"));
                mDetailIconView.setTextColor(Color.parseColor("#666666"));
                mCouponDetailTipView.setTextColor(Color.parseColor("#666666"));
                mCouponDetailArrowView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
                mPayButton.setTextColor(Color.parseColor("#80ffffff"));
                mPayButton.setBackgroundResource(R.drawable.pay_button_bg_night);
                mAutoBuyTipView.setTextColor(Color.parseColor("#666666"));
                mPayButtonCoupon.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
                mBuyMoreTextView.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
                mBuyMoreContainer.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
                mOprateTipTextView.setTextColor(Color.parseColor("#391F07"));
                mTimerIconView.setBackgroundResource(R.drawable.novel_pay_preview_paydiscount_timer_night);
                setBonusTipImage(true);
                mBottomBannerContainer.setBackgroundResource(R.drawable.novel_pay_preview_bottombanner_nightbg);
                mBottomBannerArrowView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.novel_pay_preview_bottom_banner_rightarrow_night));
                if (mBottomBannerInfo != null && !TextUtils.isEmpty(mBottomBannerInfo.nightIconUrl)) {
                    mBottomBannerIconView.setImageURI(mBottomBannerInfo.nightIconUrl);
                }
                mBottomTipView.setTextColor(Color.parseColor("#666666"));
                mAutoBuyMoreContainer.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_pay_preview_buy_more_chapters_shape_night));
                mAutoBuyMoreTipView.setTextColor(Color.parseColor("#666666"));
                mAutoBuyMoreIconView.setImageDrawable(NovelUtils.getSkinDrawable(R.drawable.novel_pay_preview_auto_buy_more_icon_night));
                break;
            default:
                break;
        }
    }

    /**
     * 根据点击的 cid 判断是单章还是整本，以对应展示
     */

    public boolean applyPayInfo(ResourceSpec payInfo) {
        // A null item leaves all state untouched and reports that nothing can be shown.
        if (payInfo == null) {
            return false;
        }
        // On the first item this manager receives, a logged-in user whose pay guide was already
        // recorded as shown for this key gets the recorder's shown flag cleared.
        if (mPayInfo == null && NovelUtility.isLoggedIn() && PayGuideRecorder.getInstance().hasShown(payInfo.key)) {
            PayGuideRecorder.getInstance().shown = false;
        }
        mPayInfo = payInfo;
        String extraInfo = mPayInfo.label;
        // An empty label also makes the JSONObject constructor below throw JSONException, so the
        // flag stays false. A non-empty label that fails to parse leaves mHasPayData with whatever
        // the previous call set.
        if (TextUtils.isEmpty(extraInfo)) {
            mHasPayData = false;
        }
        try {
            JSONObject json = new JSONObject(extraInfo);
            json.optInt("show_autobuy_setting");
            mBookId = json.optLong("gid");
            mBuyInfo = ChapterInfo.parseBuyInfo(json.optString("buy_info"));
            mBonusInfo = ChapterInfo.parseFreeTrialInfo(json.optString("bonus_info"));
            // Any one of buy info, bonus info or a not-logged-in status is enough for the page to
            // have something to show.
            mHasPayData = (mBuyInfo != null || mBonusInfo != null || mPayInfo.status == ItemStatus.STATUS_NOT_LOGIN) ? true : false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mHasPayData) {
            Logger3.logDebug(TAG, "updateDataToView()");
            if (mPayInfo != null) {
                if (mTitleView != null && mContentTextView != null) {
                    mTitleView.setText(mPayInfo.path);
                    mSubTitleView.setText(mPayInfo.path);
                    String content = mPayInfo.fileName;
                    // Two ideographic spaces indent the first line of the trimmed chapter text the
                    // way reader paragraphs are indented; empty text shows nothing.
                    mContentTextView.setText(!TextUtils.isEmpty(content) ? "\u3000\u3000" + content.trim() : "");
                    if (mPayInfo != null) {
                        String key = mPayInfo.key;
                        // Comment data cached under the item key is bound to the content view, or
                        // null when nothing is cached for that key.
                        HudongCache theme = VoiceEvents.cacheByKey.get(key);
                        mContentTextView.bindComment(key, theme == null ? null : theme.commentData);
                    }
                }

                // A seven-days-free bonus takes over the whole page: both the login and the
                // preview areas are hidden and the bonus manager draws instead.
                if (mBonusInfo != null && mBonusInfo.is7DaysFree) {

                    mLoginRootView.setVisibility(View.GONE);
                    mPreviewRootView.setVisibility(View.GONE);
                    if (mBonusPreviewManager != null) {
                        mBonusPreviewManager.applyBonus(mBonusInfo, mPayInfo);
                    }
                } else {
                    // The status ordinal chooses the area: ordinal 1 shows the login prompt and
                    // ordinal 2 the purchase preview; other ordinals leave the visibility as it
                    // was.
                    int statusOrdinal = mPayInfo.status.ordinal();
                    if (statusOrdinal == 1) {
                        if (mBonusPreviewManager != null) {
                            mBonusPreviewManager.hide();
                        }
                        mLoginRootView.setVisibility(View.VISIBLE);
                        mPreviewRootView.setVisibility(View.GONE);
                        NovelStatsReporter.trackChapterRefresh();
                    } else if (statusOrdinal == 2) {
                        String payExtraInfo = mPayInfo.label;
                        if (TextUtils.isEmpty(payExtraInfo)) {
                            Logger3.logDebug(TAG, "isRefreshView():extraInfo is empty! refresh view!");
                            showPayPreview(mPayInfo);
                        } else {
                            String currentCid = NovelUtility.getParamValue(payExtraInfo, "cid");
                            // The preview is redrawn only when the cid differs from the last one
                            // drawn, ignoring case; an empty label always redraws, since no cid
                            // can be compared.
                            if (!TextUtils.isEmpty(mLastCid) && mLastCid.equalsIgnoreCase(currentCid)) {
                                Logger3.logDebug(TAG, "isRefreshView(): mLastCid = cid, not refresh view!");
                            } else {
                                Logger3.logDebug(TAG, "isRefreshView(): lastCid=" + mLastCid + "cid=" + currentCid + "mLastCid != cid ,refresh view!");
                                mLastCid = currentCid;
                                showPayPreview(mPayInfo);
                            }
                        }
                    }
                }

                // The result listener is registered on the singleton only while text-to-speech is
                // not speaking, so during playback the previous callback stays in place.
                if (!NovelTtsHelper.isSpeaking()) {
                    NovelPayManager.getInstance().previewCallback = new PayResultListener(this);
                }
            }
            if (mPayInfo != null) {
                try {
                    // The theme name read through the config reader picks the palette:
                    // "defaultDark" is night on black, the listed light themes are day on the
                    // reader's background colour, and anything else, including no name, is day on
                    // white.
                    String settingsStr = (String) ConfigReader.getInstance(mContext).invoke("getReaderTheme", new Object[0]);
                    int bgColor = ConfigReader.getInstance(mContext).getBackgroundColor();
                    if (!TextUtils.isEmpty(settingsStr) && settingsStr.equalsIgnoreCase("defaultDark")) {
                        applyThemeColors(1, Color.parseColor("#000000"));
                    } else if (!TextUtils.isEmpty(settingsStr) && (settingsStr.equalsIgnoreCase("simple")
                                                                  || settingsStr.equalsIgnoreCase("gray")
                                                                  || settingsStr.equalsIgnoreCase("parchment")
                                                                  || settingsStr.equalsIgnoreCase("darkyellow")
                                                                  || settingsStr.equalsIgnoreCase("eye_friendly")
                                                                  || settingsStr.equalsIgnoreCase("memory"))) {
                        applyThemeColors(0, bgColor);
                    } else {
                        applyThemeColors(0, Color.parseColor("#FFFFFF"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Switches the page to the purchase preview and fills it from mBuyInfo: detail text, button
     * text, cashback badge, auto-buy row, buy-more offer and bottom banner.
     */
    public final void showPayPreview(ResourceSpec payInfo) {
        Logger3.logDebug(TAG, "showPayPreviewView()");
        if (mBonusPreviewManager != null) {
            mBonusPreviewManager.hide();
        }
        mLoginRootView.setVisibility(View.GONE);
        mPreviewRootView.setVisibility(View.VISIBLE);

        // The detail line is the server's need-pay text followed by the formatted total bean
        // count.
        String detailInfo = mBuyInfo.needPayText + String.format(mContext.getString(R.string.novel_pay_preview_total_pay_count), mBuyInfo.needPayBeans + "");
        mDetailIconView.setText(detailInfo);

        String buyType = mBuyInfo.buyType;

        NovelStatsReporter.trackAction("show");

        // An affordable value of 1 means the user can pay directly, so the button offers chapter
        // or whole-book payment and the cashback badge is hidden. Any other value switches the
        // button to the recharge wording and shows the cashback badge when one is supplied.
        if (mBuyInfo.affordable == 1) {
            if (TextUtils.equals("chapter", buyType)) {

                mPayButton.setText(mContext.getString(R.string.novel_pay_preview_chapter_pay));
                NovelStatsReporter.trackSubAction("show", "paychapter");
            } else if (TextUtils.equals("all", buyType)) {
                mPayButton.setText(mContext.getString(R.string.novel_pay_preview_total_pay_wholebook));
                NovelStatsReporter.trackSubAction("show", "payall");
            }

            if (mPayButtonCoupon != null) {
                mPayButtonCoupon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (TextUtils.equals("all", buyType)) {
                mPayButton.setText(mContext.getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
                NovelStatsReporter.trackSubAction("show", "payall");
            } else if (TextUtils.equals("chapter", buyType)) {
                mPayButton.setText(mContext.getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
                NovelStatsReporter.trackSubAction("show", "paychapter");
            }
            if (mBuyInfo != null) {
                String cashback = mBuyInfo.cashbackIcon;
                if (!TextUtils.isEmpty(cashback)) {
                    if (mPayButtonCoupon != null) {
                        mPayButtonCoupon.setVisibility(View.VISIBLE);
                        mPayButtonCoupon.setText(cashback);
                    }
                } else {
                    if (mPayButtonCoupon != null) {
                        mPayButtonCoupon.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
        // The auto-buy row only makes sense for single chapters: it is hidden for whole-book buys
        // and shown, with a show event, for chapter buys. Other buy types leave it as it was.
        if (TextUtils.equals("all", buyType)) {
            if (mAutoBuyContainer != null) {
                mAutoBuyContainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter", buyType)) {
            if (mAutoBuyContainer != null) {
                mAutoBuyContainer.setVisibility(View.VISIBLE);
                NovelStatsReporter.trackAutoBuy("show");
            }
        }
        mPayButton.setOnClickListener(this);

        // 设置是否自动购买的文案
        if (TextUtils.isEmpty(mBuyInfo.autobuyText)) {
            mBuyInfo.autobuyText = mContext.getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
        }
        if (mAutoBuyTipView != null) {
            mAutoBuyTipView.setText(mBuyInfo.autobuyText);
        }
        // For a book in the account's list, a stored setting of 0 unchecks the box. A missing or
        // non-numeric value makes Integer.valueOf throw NumberFormatException, which is caught and
        // keeps the current choice.
        if (NovelUtility.isAccountInList(mContext, String.valueOf(mBookId))) {
            String path = BookAutoBuyStore.getInstance().getFilePath(mBookId);
            try {
                if (Integer.valueOf(path) == 0) mAutoBuyChecked = false;

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // When the statistics flag is on, the box is checked again even after a stored 0.
            if (AdStatistics.isFlagEnabled()) {
                mAutoBuyChecked = true;
            }
        }
        // The icon is redrawn after every change above, so it shows the final choice.
        updateAutoBuyIcon();
        NovelStatsReporter.trackShowState("show");
        refreshBuyMore();

        // The bottom banner is built from the buy info's bottom data and shown only when it has
        // both a link and a tip, and the link is not the literal text "null"; in every other case
        // it ends up hidden by the last line.
        if (!TextUtils.isEmpty(mBuyInfo.bottomData)) {
            mBottomBannerInfo = new BottomBannerInfo(mBuyInfo.bottomData);
            // Without a banner container there is nothing to show or hide, so the method ends
            // here.
            if (mBottomBannerContainer == null) return;
            if (!TextUtils.isEmpty(mBottomBannerInfo.linkUrl) && !TextUtils.isEmpty(mBottomBannerInfo.tipText) && !"null".equalsIgnoreCase(mBottomBannerInfo.linkUrl)) {
                mBottomBannerContainer.setVisibility(View.VISIBLE);
                mBottomBannerContainer.setOnClickListener(this);
                if (!TextUtils.isEmpty(mBottomBannerInfo.dayIconUrl) && mBottomBannerIconView != null) {
                    mBottomBannerIconView.setImageURI(Uri.parse(mBottomBannerInfo.dayIconUrl));
                }
                if (!TextUtils.isEmpty(mBottomBannerInfo.tipText) && mBottomBannerIconView != null) {
                    mBottomTipView.setText(mBottomBannerInfo.tipText);
                }
                String stasTip;
                // Maps the banner type to its statistics tag; an unknown type returns before any
                // stat is sent, but the banner stays visible.
                if ("monthly".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    stasTip = "ywby";
                } else if ("checkin".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    stasTip = "shuquan";
                } else if ("bonus".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    stasTip = "huodong";
                } else if ("membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    stasTip = "vip_purchase_discount";
                } else if ("membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                    stasTip = "vip_purchase_free";
                } else {
                    return;
                }
                CursorUtils.sendStatWithBookIds("novel", "show", "chapterbuy", "paynovel", stasTip);
                return;
            }
        }
        // Reached when there is no bottom data or the link or tip is missing, hiding the banner
        // while keeping its space.
        if (mBottomBannerContainer != null) mBottomBannerContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 更新自动购买icon
     */
    public final void updateAutoBuyIcon() {
        // Uses the same theme names as applyPayInfo. An empty or unlisted theme returns without
        // touching the icon, so it keeps its previous drawable.
        String settingsStr = (String) ConfigReader.getInstance(mContext).invoke("getReaderTheme", new Object[0]);
        if (TextUtils.isEmpty(settingsStr)) {
            return;
        }

        if (settingsStr.equalsIgnoreCase("defaultDark")) {//夜间模式
            if (mAutoBuyChecked) {
                mAutoBuyCheckIconView.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
            } else {
                mAutoBuyCheckIconView.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
            }
        } else if (settingsStr.equalsIgnoreCase("simple")
                   || settingsStr.equalsIgnoreCase("gray")
                   || settingsStr.equalsIgnoreCase("parchment")
                   || settingsStr.equalsIgnoreCase("darkyellow")
                   || settingsStr.equalsIgnoreCase("eye_friendly")
                   || settingsStr.equalsIgnoreCase("memory")) {//白天模式
            if (mAutoBuyChecked) {
                mAutoBuyCheckIconView.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
            } else {
                mAutoBuyCheckIconView.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
            }
        }
    }

    //加载阅读器配置
    public final void loadReaderStyle() {
        //读取是阅读器中字体大小
        int sp = readTextSizeSetting(); //获取阅读器字体大小
        // A stored level inside the table wins, for example level 3 gives text size 69 and line
        // spacing 55. Otherwise the app font level minus one is tried, so font level 1 gives index
        // 0 (53 and 42), and anything still out of range falls back to 63 and 50.
        if (sp >= 0 && sp < sTextSizeTable.length) {
            mTextSize = sTextSizeTable[sp];
        } else {
            int fontLevel = NovelUtility.getFontLevel() - 1;
            if (fontLevel >= 0 && fontLevel < sTextSizeTable.length) {
                mTextSize = sTextSizeTable[fontLevel];
            } else {
                mTextSize = 63;
            }
        }

        sp = readTextSizeSetting();
        if (sp >= 0 && sp < sLineSpacingTable.length) {
            mLineSpacing = sLineSpacingTable[sp];
        } else {
            int fontLevel = NovelUtility.getFontLevel() - 1;
            if (fontLevel >= 0 && fontLevel < sLineSpacingTable.length) {
                mLineSpacing = sLineSpacingTable[fontLevel];
            } else {
                mLineSpacing = 50;
            }
        }

        // Every view lookup below depends on this root; without it the view fields stay null and
        // later methods that use them would fail.
        mPageRootView = mContentRootView.findViewById(R.id.pay_preview_root);
        if (mPageRootView != null) {
            // The attach-state listener lets PayPreviewAttachListener react when the page is
            // attached to or detached from a window.
            mPageRootView.addOnAttachStateChangeListener(new PayPreviewAttachListener(this));
            mTitleView = (TextView) mPageRootView.findViewById(R.id.pay_preview_title);

            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            mSubTitleView = (TextView) mPageRootView.findViewById(R.id.tv_pay_preview_title_lite);
            // Logged-in users lose 24dp of title top margin and the subtitle is hidden but keeps
            // its space. Logged-out users on a tablet with a notched activity get the status bar
            // height added to the subtitle margin instead.
            if (NovelUtility.isLoggedIn()) {
                LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) mTitleView.getLayoutParams();
                int topMargin = (int) mContext.getResources().getDimension(R.dimen.novel_dimens_24dp);
                int mFinalMargin = titleLayoutParams.topMargin - topMargin;
                titleLayoutParams.topMargin = mFinalMargin;
                mTitleView.setLayoutParams(titleLayoutParams);
                mSubTitleView.setVisibility(View.INVISIBLE);
            } else {
                if (NovelUtility.isTabletMode() && NovelRuntime.getAppContext() instanceof Activity && NovelAdUtils2.hasNotch((Activity) NovelRuntime.getAppContext())) {
                    LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) mSubTitleView.getLayoutParams();
                    int mFinalMargin = titleLayoutParams.topMargin + ScreenUtils.getStatusBarHeight();
                    titleLayoutParams.topMargin = mFinalMargin;
                    mSubTitleView.setLayoutParams(titleLayoutParams);
                }
            }
            mContentTextView = (NovelPayPreviewTextView) mPageRootView.findViewById(R.id.pay_preview_content);
            mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLineSpacing);
            mUnderLineView = mPageRootView.findViewById(R.id.pay_under_line);
            RelativeLayout bonusRelativeLayout = (RelativeLayout) mPageRootView.findViewById(R.id.relative_novel_bonus_root);
            // The bonus manager owns the seven-days-free area and is shown or hidden by
            // applyPayInfo and showPayPreview.
            mBonusPreviewManager = new BonusPreviewManager(mContext, bonusRelativeLayout);
            mLoginRootView = (RelativeLayout) mPageRootView.findViewById(R.id.relative_novel_pay_login_root);
            mLoginTipView = (TextView) mPageRootView.findViewById(R.id.tv_novel_pay_preview_login_tip);
            mLoginSubTipView = (TextView) mPageRootView.findViewById(R.id.tv_novel_pay_preview_login_sub_tip);
            NovelReaderLoginBtnView mMultiBuyLoginBtn = (NovelReaderLoginBtnView) mPageRootView.findViewById(R.id.btn_novel_pay_login);
            // All clickable views point at this instance, so onClick tells them apart by view id.
            if (mMultiBuyLoginBtn != null) mMultiBuyLoginBtn.setOnClickListener(this);
            mPreviewRootView = mPageRootView.findViewById(R.id.relative_novel_pay_preview_root);
            mDetailIconView = (TextView) mPageRootView.findViewById(R.id.tv_pay_preview_sigle_price_tip);
            mCouponDetailTipView = (TextView) mPageRootView.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
            mCouponDetailTipView.setOnClickListener(this);
            mCouponDetailArrowView = (ImageView) mPageRootView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
            mCouponDetailArrowView.setOnClickListener(this);
            mAutoBuyContainer = (LinearLayout) mPageRootView.findViewById(R.id.ll_auto_buy_contrainer);
            mAutoBuyContainer.setOnClickListener(this);
            mAutoBuyCheckIconView = (BdBaseImageView) mPageRootView.findViewById(R.id.bbiv_auto_buy_check_icon);
            mAutoBuyTipView = (TextView) mPageRootView.findViewById(R.id.tv_auto_buy_check_tip);

            mPayButton = (TextView) mPageRootView.findViewById(R.id.bt_pay_submit);
            mPayButtonCoupon = (TextView) mPageRootView.findViewById(R.id.tv_pay_preview_pay_button_coupon);
            // The pay button starts clickable; doPayTask turns it off while a payment is in
            // progress.
            mPayButton.setClickable(true);
            mAutoBuyMoreContainer = (LinearLayout) mPageRootView.findViewById(R.id.ll_auto_buy_more_container);
            mAutoBuyMoreTipView = (TextView) mPageRootView.findViewById(R.id.tv_auto_buy_more);
            mAutoBuyMoreIconView = (ImageView) mPageRootView.findViewById(R.id.bbiv_auto_buy_more_icon);
            mAutoBuyMoreContainer.setOnClickListener(this);

            mOprateAreaContainer = (RelativeLayout) mPageRootView.findViewById(R.id.rl_oprate_area_contrainer);
            mBuyMoreTextView = (TextView) mPageRootView.findViewById(R.id.tv_pay_preview_buy_more);
            mOprateAreaContainer.setOnClickListener(this);
            mBuyMoreTextView.setOnClickListener(this);
            mBuyMoreContainer = (LinearLayout) mPageRootView.findViewById(R.id.ll_pay_preview_buy_more);
            mBonusVideoTipView = (NovelContainerImageView) mPageRootView.findViewById(R.id.sdv_buy_preview_bonus_video_tip);

            mTimerIconView = (BdBaseImageView) mPageRootView.findViewById(R.id.bbiv_pay_preview_buy_oprate_tip_timer);
            mOprateTipTextView = (TextView) mPageRootView.findViewById(R.id.tv_pay_preview_buy_oprate_tip_text);
            mBottomBannerContainer = (LinearLayout) mPageRootView.findViewById(R.id.ll_pay_preview_bottom_banner_contrainer);
            mBottomBannerIconView = (NovelContainerImageView) mPageRootView.findViewById(R.id.bbiv_pay_preview_buy_bottom_left_icon);
            mBottomTipView = (TextView) mPageRootView.findViewById(R.id.tv_pay_preview_buy_bottom_tip_text);
            mBottomBannerArrowView = (BdBaseImageView) mPageRootView.findViewById(R.id.bbiv_bottom_banner_right_arrow);

            // One loading view is shared by payment, chapter loading and price loading; each
            // caller sets its own message before showing it.
            mLoadingView = (LoadingView) mPageRootView.findViewById(R.id.novel_pay_preview_loading);
            mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
        }
    }

    // 查询设置的本地字体大小
    public final int readTextSizeSetting() {
        // Returns the stored text-size level, or -1 when no preferences or no stored value exist,
        // which sends loadReaderStyle to its fallbacks.
        SharedPreferences sharedPreferences = AppContext.getContext().getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return -1;
        }
        int tSize = sharedPreferences.getInt("now_text_size_sp", -1);
        return tSize;
    }

    public final void setBonusTipImage(boolean isNightMode) {
        if (mBonusVideoTipView != null) {
            Uri tipAltUri = null;
            if (isNightMode) {
                tipAltUri = Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.novel_pay_preview_bonus_activities_tip_night);
            } else {
                tipAltUri = Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.novel_pay_preview_bonus_activities_tip);
            }
            mBonusVideoTipView.setImageURI(tipAltUri);
        }
    }

    public final void updateBuyMoreViews(String buyType) {
        // A whole-book buy also hides the operation area; for any buy type the buy-more and bonus
        // tip views are hidden and keep their space.
        if (TextUtils.equals("all", buyType)) {
            if (mOprateAreaContainer != null) mOprateAreaContainer.setVisibility(View.INVISIBLE);
        }
        if (mBuyMoreContainer != null) mBuyMoreContainer.setVisibility(View.INVISIBLE);
        if (mBonusVideoTipView != null) mBonusVideoTipView.setVisibility(View.INVISIBLE);
    }

    // 打开广告视频
    public final void openAdVideo() {
        // Without a network the user gets a toast and no video is opened.
        if (!NovelCommonUtils.isNetworkConnected()) {
            ToastHelper.makeText(mContext, mContext.getString(R.string.novel_video_no_network)).show(false);
            return;
        }
        try {
            AdVideoRequest request = mAdVideoInfo.request;
            throw null;
        } catch (Exception e) {
            // When the request step throws, this block logs the message, records "not_complete",
            // sends an encourage-click ad stat and starts the reward video activity with the book,
            // chapter, reward, chapter price and ad info.
            Logger3.logWarn("onEvaVideoClick Novel payPage AdVideo Request:", e.getMessage());
            AdStatistics.recordReason("not_complete");
            // An empty cid is sent when there is no pay info; a missing buy info sends 0 for both
            // reward and chapter price.
            String cid = mPayInfo == null ? "" : NovelUtility.getParamValue(mPayInfo.label, "cid");
            String adRequestParams = NovelAdUtils2.buildAdRequestParams(true);
            CursorUtils.sendAdStat(adRequestParams, "click", "afd", "913", null, null, "encourage");
            Intent intent = new Intent(mContext, NovelAdJiliVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bookid", String.valueOf(mBookId));
            intent.putExtra("chapterID", cid);
            intent.putExtra("reward", mBuyInfo == null ? 0 : Integer.valueOf(mBuyInfo.reward).intValue());
            intent.putExtra("source_invoke_encourage_video", 1000);
            intent.putExtra("novel_ad_video_info", mAdVideoInfo);
            intent.putExtra("chapter_price", mBuyInfo == null ? 0 : mBuyInfo.costBeans);
            mContext.startActivity(intent);
        }
    }

    public final void refreshBuyMore() {
        // Builds the gift offer from the buy info's sale activity. Only an unexpired gift sets
        // buy-more type 1, shows the offer with its underlined button text and current countdown,
        // and starts a new timer; an empty or expired activity changes nothing.
        if (mBuyInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(mBuyInfo.bookSaleAct)) {
            mGiftInfo = new GiftInfo(mBuyInfo.bookSaleAct);
            if (!isGiftExpired()) {
                mBuyMoreType = 1;
                if (mBuyMoreContainer != null) mBuyMoreContainer.setVisibility(View.VISIBLE);
                if (mBonusVideoTipView != null) mBonusVideoTipView.setVisibility(View.INVISIBLE);
                if (mOprateAreaContainer != null) mOprateAreaContainer.setVisibility(View.VISIBLE);
                if (mBuyMoreTextView != null) {
                    mBuyMoreTextView.setVisibility(View.VISIBLE);
                    setBuyMoreLinkText(mGiftInfo.buttonText);
                    refreshCountdownText();
                }
                NovelStatsReporter.trackShow("show");

                // 判断礼物有没有过期
                if (mGiftInfo != null && !isGiftExpired()) {
                    // Any running timer is cancelled first so only one countdown ticks the text at
                    // a time.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    // The timer ticks every 1000 ms, and GiftCountDownTimer refreshes the
                    // countdown through this manager.
                    mCountDownTimer = new GiftCountDownTimer(this, mGiftInfo.expireTime * 1000L, 1000L);
                    mCountDownTimer.start();
                }
            }
        }
    }

    /**
     * 设置带下划线的购买更多文案
     *
     * @param text 文案
     */
    public final void setBuyMoreLinkText(String text) {
        // Underlines the whole text to make it read as a link; empty text leaves the label's
        // previous text unchanged.
        if (mBuyMoreTextView != null && !TextUtils.isEmpty(text)) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBuyMoreTextView.setText(spannableString);
        }
    }

    // 判断礼品券是否过期
    public final boolean isGiftExpired() {
        // A missing gift counts as expired. expireTime is in seconds, so it is scaled by 1000
        // before comparing with the current millis; the gift expires at the exact second.
        if (mGiftInfo == null) {
            return true;
        }

        return System.currentTimeMillis() >= (mGiftInfo.expireTime * 1000L);
    }

    // 刷新倒计时时间
    public final void refreshCountdownText() {
        // The remaining time is shown in the two largest units. For example 90061 seconds is over
        // a day, giving day 1 and 3661/3600, which truncates to 1 hour, so "1天1小时"; 3725 seconds
        // gives "1小时2分", 125 gives "2分5秒" and 45 gives "45秒".
        String restTime = "";
        if (mGiftInfo == null) {
            restTime = "";
        } else if (isGiftExpired()) {
            restTime = "";
        } else {
            long endTimestamp = mGiftInfo.expireTime * 1000L;
            long secTotal = (endTimestamp - System.currentTimeMillis()) / 1000L;
            // Each limit is exclusive, so exactly 86400 seconds falls into the hour branch as
            // "24小时0分" and exactly 3600 as "60分0秒".
            if (secTotal > 24 * 60 * 60) {
                int day = (int) Math.floor(secTotal / (24 * 60 * 60));
                final int hour = (int) Math.ceil((secTotal - day * 24L * 60 * 60) / (60 * 60));
                restTime = day + "天" + hour + "小时";
            } else if (secTotal > 60 * 60) {
                final int hour = (int) Math.floor(secTotal / (60 * 60));
                final int min = (int) Math.ceil((secTotal - hour * 60L * 60) / 60);
                restTime = hour + "小时" + min + "分";
            } else if (secTotal > 60) {
                final int min = (int) Math.floor(secTotal / 60);
                final int sec = (int) Math.ceil(secTotal - min * 60L);
                restTime = min + "分" + sec + "秒";
            } else if (secTotal > 0) {
                restTime = (int) Math.ceil(secTotal) + "秒";
            } else {
                restTime = "0秒";
            }
        }

        // The text is written only while the tip view is visible; a missing gift or an expired one
        // writes an empty string.
        if (mOprateTipTextView != null && mOprateTipTextView.getVisibility() == View.VISIBLE) {
            mOprateTipTextView.setText(restTime);
        }
    }

    public final void showBuyDialog(boolean checked, String page) {
        // An open reader menu is dismissed before the panel appears, and the root lets its
        // children take focus first so the panel can receive input.
        if (ConfigReader.getInstance(mContext).isMenuShowing()) {
            ConfigReader.getInstance(mContext).dismissMenu();
        }
        if (mContentRootView != null) {
            ((ViewGroup) mContentRootView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        // The half-buy panel is created once and reused; its checked flag and page name are
        // updated on every call, and onLoadChapterPrice reads them back.
        if (mDiscountDialog == null) {
            mDiscountDialog = new PayPreviewPanel(mContext, (ViewGroup) mPageRootView, this);
        }
        mDiscountDialog.checked = checked;
        mDiscountDialog.pageName = page;
        mDiscountDialog.show(BatchBuyType.HALFBUY, mBuyInfo);
    }

    public final void showMultiBuyDialog() {
        if (ConfigReader.getInstance(mContext).isMenuShowing()) {
            ConfigReader.getInstance(mContext).dismissMenu();
        }
        if (mContentRootView != null) {
            ((ViewGroup) mContentRootView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        // Unlike showBuyDialog, this always builds a new panel and replaces the stored one, so the
        // previous panel's checked flag and page name are dropped.
        mDiscountDialog = new PayPreviewPanel(mContext, (ViewGroup) mPageRootView, this);
        mDiscountDialog.show(BatchBuyType.MUTIBUY, mBuyInfo);
    }

    @Override
    public void onMultiBuy(int position) {
        this.trackBuyType("all");

        if (mPayInfo != null) {
            String cid = NovelUtility.getParamValue(mPayInfo.label, "cid");
            if (TextUtils.isEmpty(cid) && mPayInfo.decoder != null) {
                cid = mPayInfo.decoder.cid;
            }
            // The multi-chapter path hands its state to the pay-manager singleton: purchase mode
            // 1, the pay item, chapter buy type, book id and the chosen position. The half-buy
            // panel then opens checked under the "multi_purchase" page.
            NovelPayManager.getInstance().purchaseMode = 1;

            NovelPayManager payManager = NovelPayManager.getInstance();
            payManager.payInfo = mPayInfo;
            payManager.buyType = "chapter";
            payManager.bookId = mBookId;
            payManager.position = position;

            showBuyDialog(true, "multi_purchase");
        }
    }

    @Override
    public void onSingleBuy(int mPosition) {

        this.trackBuyType("all");
        if (mPayInfo != null) {
            String cid = NovelUtility.getParamValue(mPayInfo.label, "cid");
            if (TextUtils.isEmpty(cid) && mPayInfo.decoder != null) {
                cid = mPayInfo.decoder.cid;
            }
            // A single-chapter buy goes straight to the pay manager with the chosen position and
            // the current auto-buy flag; nothing happens without pay info.
            NovelPayManager.getInstance().startBuy(mContext, mBookId, cid, mPayInfo, mPosition, mAutoBuyChecked ? 1 : 0);
        }
    }

    public final void trackBuyType(String buyType) {
        if ("all".equals(buyType)) {
        } else if ("chapter".equals(buyType)) {
        }
    }

    @Override
    public void onBuyTypeSelected(final int buyType) {
        if (mPayInfo != null) {
            String cid = NovelUtility.getParamValue(mPayInfo.label, "cid");
            if (TextUtils.isEmpty(cid) && mPayInfo.decoder != null) {
                cid = mPayInfo.decoder.cid;
            }
            // The selected buy type is sent with the chapter's cid and auto-buy flag;
            // BuyTypeCallback receives the new buy info.
            NovelPayManager.getInstance().requestBuyInfo(mContext, mBookId, cid, mAutoBuyChecked ? 1 : 0, buyType, new BuyTypeCallback(this));
        }
    }

    public final void openNovelHome() {
        try {
            // Routes through the app router with a fixed intent descriptor that opens the novel
            // home screen; any parse or routing failure is printed and ignored.
            AppContext.getRouter().route(mContext,
                    new JSONObject("{\"mode\":0,\"intent\":\"intent:#Intent;action=android.intent.action.MAIN;component=com.baidu.searchbox/.discovery.novel.NovelHomeActivity;S.param={\\\"tab\\\":1000};launchFlags=0x04000000;S.invoke_fragment=DiscoveryNovelHomeFragment;S.key_novel_from_params=0_0;B.key_switch_to_home=true;end\",\"class\":\"com.baidu.searchbox.discovery.novel.NovelHomeActivity\",\"min_v\":\"16783629\"}"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The login button opens the reader login screen with request code 1002 and source
        // "novel_pay"; the coupon tip and arrow go to the discount panel at the bottom, and every
        // other id is sorted in the middle.
        if (view.getId() == R.id.btn_novel_pay_login) {
            NovelStatsReporter.trackLoginClick();
            Intent intent = new Intent(mContext, ReaderLoginActivity.class);
            intent.putExtra("LOGIN_REQUEST_CODE", 1002);
            intent.putExtra("LOGIN_SOURCE", "novel_pay");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (view.getId() != R.id.tv_pay_preview_coupon_detail_tip
                && view.getId() != R.id.iv_pay_preview_coupon_detail_arrow) {
            // An affordable buy pays at once through doPayTask. Otherwise the pay manager gets
            // purchase mode 0 plus the item, buy type and book id, and the half-buy panel opens
            // unchecked under "chapter_purchase".
            if (view.getId() == R.id.bt_pay_submit) {
                String buyType = mBuyInfo.buyType;
                if (mBuyInfo.affordable == 1) {
                    trackBuyType(buyType);
                    doPayTask();
                } else {
                    trackBuyType(buyType);
                    NovelPayManager.getInstance().purchaseMode = 0;
                    NovelPayManager.getInstance().purchase(mPayInfo, mBuyInfo.buyType, mBookId);
                    showBuyDialog(false, "chapter_purchase");
                }
                NovelStatsReporter.trackSubAction("click", TextUtils.equals("all", buyType) ? "payall" : "paychapter");
            } else {
                if (view.getId() == R.id.tv_pay_preview_buy_more) {
                    // Buy-more type 1 opens the full-screen gift guide and type 2 opens the ad
                    // video. Type 0 leaves this block and falls through to showMultiBuyDialog
                    // below, so with no offer the tap opens the multi-chapter panel.
                    int buyMoreType = mBuyMoreType;
                    if (buyMoreType != 0) {
                        if (buyMoreType == 1) {
                            // The gift is rebuilt from the current sale activity so the guide gets
                            // fresh extra data; if there is none, the previous gift is used, and
                            // with no gift at all only the click is tracked.
                            if (mBuyInfo != null && !TextUtils.isEmpty(mBuyInfo.bookSaleAct)) {
                                mGiftInfo = new GiftInfo(mBuyInfo.bookSaleAct);
                            }
                            if (mGiftInfo != null) {
                                NovelPayManager.getInstance().purchase(mPayInfo, "", mBookId);
                                try {
                                    Intent intent = new Intent(NovelRuntime.getAppContext(), NovelFloatGuideActivity.class);
                                    intent.putExtra("guide_type", "buy_book_sale_bouns_dlg");
                                    intent.putExtra("is_fullscreen", true);
                                    intent.putExtra("extra", mGiftInfo.extra);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    NovelRuntime.getAppContext().startActivity(intent);
                                } catch (Exception e) {
                                    Logger3.logError(e.toString());
                                }
                                NovelStatsReporter.trackGiftPopup("show", "popup");
                            }
                            NovelStatsReporter.trackShow("click");
                            return;
                        }
                        // Taps closer together than 500 ms are dropped, but the ad click is
                        // tracked for every tap.
                        if (buyMoreType == 2) {
                            // 防止连续点击
                            if (System.currentTimeMillis() - mLastAdClickTime >= 500L) {
                                mLastAdClickTime = System.currentTimeMillis();
                                openAdVideo();
                            }
                            NovelStatsReporter.trackAdClick("click", "adclick");
                        }
                        return;
                    }
                } else {
                    if (view.getId() == R.id.ll_pay_preview_bottom_banner_contrainer) {
                        if (mBottomBannerInfo != null && !TextUtils.isEmpty(mBottomBannerInfo.linkUrl)) {
                            // Banner links open in-app except for the two membership types, which
                            // open nothing here; the statistics tag mapping matches
                            // showPayPreview, and an unknown type returns without a stat.
                            if (!"membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type)
                                    && !"membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                                NovelCommonUtils.openSchemeUri(mContext, Uri.parse(mBottomBannerInfo.linkUrl), "inside");
                            } else {
                                NovelRuntime.getAppContext();
                            }
                            String stasTip;
                            if ("monthly".equalsIgnoreCase(mBottomBannerInfo.type)) {
                                stasTip = "ywby";
                            } else if ("checkin".equalsIgnoreCase(mBottomBannerInfo.type)) {
                                stasTip = "shuquan";
                            } else if ("bonus".equalsIgnoreCase(mBottomBannerInfo.type)) {
                                stasTip = "huodong";
                            } else if ("membershipplus_discount".equalsIgnoreCase(mBottomBannerInfo.type)) {
                                stasTip = "vip_purchase_discount";
                            } else if ("membershipplus_free".equalsIgnoreCase(mBottomBannerInfo.type)) {
                                stasTip = "vip_purchase_free";
                            } else {
                                return;
                            }
                            CursorUtils.sendStatWithBookIds("novel", "click", "chapterbuy", "paynovel", stasTip);
                        }
                        return;
                    }
                    // Toggles the auto-buy choice, reports it to the statistics setting and
                    // redraws the checkbox; the choice is stored later by saveAutoBuySetting.
                    if (view.getId() == R.id.ll_auto_buy_contrainer) {
                        if (mAutoBuyChecked) {
                            mAutoBuyChecked = false;
                        } else {
                            mAutoBuyChecked = true;
                        }
                        AdStatistics.setAutoBuyEnabled(mAutoBuyChecked);
                        NovelStatsReporter.trackAutoBuy("click");
                        updateAutoBuyIcon();
                        return;
                    }
                    // Any id not handled above, such as the operation area, returns without
                    // action; only the buy-more container and a type-0 buy-more tap reach the
                    // multi-buy panel.
                    if (view.getId() != R.id.ll_auto_buy_more_container) {
                        return;
                    }
                }
                showMultiBuyDialog();
                NovelStatsReporter.trackShowState("click");
            }
        } else {
            // Taps on the coupon tip or arrow within 500 ms of the previous one are ignored.
            if (NovelAdUtils2.isFastClick(500L)) {
                return;
            }
            if (ConfigReader.getInstance(mContext).isMenuShowing()) {
                ConfigReader.getInstance(mContext).dismissMenu();
            }
            if (mContentRootView != null) {
                ((ViewGroup) mContentRootView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            // This discount panel is a local with a close icon; it is not stored in
            // mDiscountDialog, so onLoadChapterPrice does not see it.
            PayPreviewPanel discountPanel = new PayPreviewPanel(mContext, (ViewGroup) mPageRootView, this);
            discountPanel.show(BatchBuyType.DISCOUNT, mBuyInfo);
            discountPanel.showCloseIcon();
            NovelStatsReporter.trackAction("click");
        }
    }

    public final void doPayTask() {
        // The button is made unclickable so a second tap cannot start another payment while this
        // one is running, and the loading view covers the page.
        mPayButton.setClickable(false);
        mLoadingView.setMsg(R.string.novel_pay_preview_loading_text);
        mLoadingView.setVisibility(View.VISIBLE);
        Logger3.logDebug(TAG, "doPayTask():buyType=" + mBuyInfo.buyType + "gid=" + mBookId);
        NovelPayManager.getInstance().doPay(mContext, mBuyInfo.buyType, mBookId, mPayInfo, mAutoBuyChecked ? 1 : 0);
    }

    /** The reader leaves: the gift count-down stops and the purchase result is no longer wanted here. */
    public void release() {
        // Cancelling and nulling the timer stops further countdown ticks from touching the views
        // of a page that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        clearPreviewCallback();
    }

    public void clearPreviewCallback() {
        // The callback lives on the singleton, so this clears whatever listener is registered
        // there, even one set by another manager instance.
        NovelPayManager.getInstance().previewCallback = null;
    }


    /**
     * Returns the choice boxed as an Object, in the form that setAutoBuyFlag accepts back.
     */
    public Object getAutoBuyChecked() {
        return mAutoBuyChecked;
    }

    public View getContentView() {
        // The keyboard is hidden against the root view before the caller attaches it.
        AppUtils2.hideKeyboard(mContentRootView);
        return mContentRootView;
    }
}
