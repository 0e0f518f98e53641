/*
 * A RelativeLayout that plays a rewarded video ad and shows its bottom info card, exit
 * confirmation and load-failure screen. The constructors inflate the layout and create a
 * VideoPlayer from the host Activity. setNovelAdDataInfo then stores the AdInfo, wires the player,
 * cover and media source in applyAdData, and fills the card in bindViews according to the ad's
 * actionType, "check" or "download". onShow resumes playback and sends show statistics once,
 * guarded by hasReported. Closing goes through handleClose, which either finishes the Activity
 * after storing reward values keyed by adPosition or shows a non-cancelable confirm dialog. An
 * upward swipe is routed to handleCheckClick.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.NovelUtility;
import com.lanmelor.AdJiliVideoBinder;
import com.lanmelor.AdStatistics;
import com.lanmelor.NovelAdClickListener;
import com.lanmelor.CursorUtils;
import com.lanmelor.DownloadBtnListener;
import com.lanmelor.DownloadPolicy;
import com.lanmelor.NovelAdClickListener2;
import com.lanmelor.ImageLoader5;
import com.lanmelor.JiliVideoClickListener;
import com.lanmelor.JiliVideoClickListener2;
import com.lanmelor.LintSuppress;
import com.lanmelor.Logger3;
import com.google.android.exoplayer2.source.MediaSource;
import com.lanmelor.NovelAdVideoClickListener2;
import com.lanmelor.PlayerState;
import com.lanmelor.PreferenceHelper;
import com.lanmelor.NovelAdVideoClickListener;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StatsReporter;
import com.lanmelor.TitleClickListener;
import com.lanmelor.VideoCloseClickListener;
import com.lanmelor.VideoPlayer;
import com.lanmelor.VideoViewClickListener;
import com.lanmelor.VoiceRoleChecker;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.link.route.util.Navigator;
import sdk.novel.business.ad.data.bean.AdInfo;
import sdk.novel.business.ad.data.bean.AdDataModel.AdVideoInfo;
import novel.sdk.core.report.event.constants.ActionType;
import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;
import sdk.novel.business.reader.tts.reward.bean.LegalTtsReward;
import sdk.novel.business.reader.tts.reward.bean.Provider;

/**
 * The host context must be an Activity: initView casts it to build the player, and the close paths
 * cast it to finish it.
 */
public class NovelAdJiliVideoView extends RelativeLayout {

    public FrameLayout videoContainer;
    public NovelContainerImageView coverView;
    public VideoPlayer player;
    public ConstraintLayout bottomCard;
    public Context hostContext;
    public NovelNetworkErrorView errorView;
    public AdInfo adInfo;
    public String exitDialogTitle;
    /**
     * Gate for handleClose(false). Until setRemainTimeViewState(true) is called, a non-forced
     * close returns without doing anything.
     */
    public boolean remainTimeVisible;
    /**
     * Set by showCloseDialog. onShow will not resume the player while it is showing, and a forced
     * close dismisses it and clears it to null.
     */
    public Dialog exitDialog;
    public NovelAdJiliVideoDownloadBtnView downloadBtn;
    public LottieAnimationView guideView;
    /**
     * Raw screen coordinates captured on ACTION_DOWN and compared against the ACTION_UP position
     * to detect a swipe.
     */
    public int downRawX;
    public int downRawY;
    /**
     * Kept only when non-empty. It travels in the CallbackEvent posted on close and is forwarded
     * to the player.
     */
    public String callback;
    /**
     * Passed to StatsReporter.reportRewardResult when the user confirms leaving from the dialog.
     */
    public String ubcValue;
    /**
     * When true, handleClose tears down immediately instead of asking for confirmation.
     */
    public boolean lastAdPosition = false;

    /**
     * Event posted through CursorUtils.postEvent. closing is true when a forced or last-position
     * close happens at adPosition 3000, and false when the user quits from the dialog's close
     * button.
     */
    public static class CallbackEvent {

        public String callbackName;
        public boolean closing;

        public String getCallbackName() {
            return this.callbackName;
        }

        public boolean isClosing() {
            return this.closing;
        }

        public CallbackEvent(String callbackName, boolean closing) {
            this.callbackName = callbackName;
            this.closing = closing;
        }
    }

    /**
     * Posted when the user confirms leaving from the close dialog.
     */
    public static class CloseEvent {
    }

    /**
     * Posted by handleClose before finishing when adPosition is 2000.
     */
    public static class ReloadEvent {
    }

    /**
     * Each constructor runs initView and then bindViews. bindViews does nothing here because
     * adInfo is still null; it does the real work when setNovelAdDataInfo calls it again.
     */
    public NovelAdJiliVideoView(Context context) {
        super(context);
        initView(context);
        bindViews();
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
        bindViews();
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
        bindViews();
    }

    public final void initView(Context context) {
        this.hostContext = context;
        RelativeLayout.inflate(context, R.layout.novel_ad_jili_video_layout, this);
        // The cast throws ClassCastException for a non-Activity context such as an application
        // context.
        this.player = new VideoPlayer((Activity) this.hostContext);
        this.coverView = (NovelContainerImageView) findViewById(R.id.video_bg);
        this.videoContainer = (FrameLayout) findViewById(R.id.video_container);
        this.errorView = (NovelNetworkErrorView) findViewById(R.id.no_data_error_view);
        this.errorView.setVisibility(View.GONE);
        this.guideView = (LottieAnimationView) findViewById(R.id.novel_ad_jili_video_guide_view);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.video_seekbar);
        // The seek bar is display-only: with clicks and enabled turned off the user cannot drag
        // it, and the player drives its progress.
        progressBar.setClickable(false);
        progressBar.setEnabled(false);
        progressBar.setProgressDrawable(this.hostContext.getResources().getDrawable(R.drawable.novel_bg_jili_video_progressbar));
        this.player.setProgressBar(progressBar);
        // Default tip for positions 2000 and 3000 in the close dialog; setNovelAdExitDialogTitle
        // can replace it.
        this.exitDialogTitle = this.hostContext.getResources().getString(R.string.novel_no_ad_encourage_video_close_tips);
        this.hasReported = false;
    }

    public void onShow() {
        // Playback is not resumed while the exit dialog is showing, so the video stays paused
        // behind the confirmation.
        if (this.player != null && !this.player.isPlaying() && (this.exitDialog == null || !this.exitDialog.isShowing())) {
            this.player.resume();
        }
        if (this.adInfo != null) {
            // Show statistics go out once per view, whereas the download info below is reapplied
            // on every onShow.
            if (!this.hasReported) {
                this.hasReported = true;
                // Position 3000 sends its own stat with the detail-url marker. It is not an
                // else-branch of the 1000/2000 chain, so it sits beside that chain.
                if (this.adInfo.adPosition == 3000) {
                    CursorUtils.sendComefromStat(StatsReporter.getStatsSource(true), "show", "afd", "1313", "addetailurl", null, "encourage");
                }
                int adPosition = this.adInfo.adPosition;
                if (adPosition == 1000) {
                    CursorUtils.sendComefromStat(StatsReporter.getStatsSource(true), "show", "afd", "913", null, null, "encourage");
                } else if (adPosition == 2000) {
                    CursorUtils.sendComefromStat(StatsReporter.getStatsSource(true), "show", "afd", "1086", null, null, "encourage");
                }
                // An extra show stat is sent for the card only when it has been bound and is
                // visible. It uses the code StatsReporter derives from adPosition.
                if (this.bottomCard != null && this.bottomCard.getVisibility() == View.VISIBLE) {
                    CursorUtils.sendComefromStat(StatsReporter.getStatsSource(true), "show", "afd", StatsReporter.getAdPositionCode(this.adInfo.adPosition), null, null, "encourage");
                }
            }
            if ("download".equals(this.adInfo.actionType) && this.downloadBtn != null && !TextUtils.isEmpty(this.adInfo.actionUrl)) {
                this.downloadBtn.setDownloadInfo(this.adInfo.actionUrl, this.adInfo.packageName);
            }
        }
    }

    /**
     * Mutes the player and sets playWhenReady to false, and only when the player exists and is not
     * playing. Nothing here starts playback.
     */
    public void resumePlayer() {
        if (this.player != null && !this.player.isPlaying()) {
            this.player.setMuted(true);
            this.player.setPlayWhenReady(false);
        }
    }

    /**
     * A null button is ignored. Otherwise the button gets a click listener that carries
     * muteOnClick, plus a DownloadStateListener bound to this view.
     */
    public void setupDownloadBtn(NovelAdJiliVideoDownloadBtnView novelAdJiliVideoDownloadBtnView, boolean muteOnClick) {
        if (novelAdJiliVideoDownloadBtnView != null) {
            novelAdJiliVideoDownloadBtnView.setListener(new DownloadBtnListener(this, muteOnClick));
            novelAdJiliVideoDownloadBtnView.setStateChangeListener(new DownloadStateListener(this));
        }
    }

    public void setNovelAdDataInfo(AdInfo novelAdInfo) {
        // adInfo must be assigned first: applyAdData tests this.adInfo rather than its argument,
        // and bindViews returns early while it is null.
        this.adInfo = novelAdInfo;
        applyAdData(this.adInfo);
        bindViews();
        if (this.player != null) {
            this.player.bindAd(this.adInfo);
            this.player.setViewCallback(this);
            this.player.setViewCallback(this);
        }
    }

    /**
     * Takes extInfo for the show log from the argument and everything else from this.adInfo;
     * setNovelAdDataInfo passes the same object for both. Nothing happens without an ad or a
     * player.
     */
    public final void applyAdData(AdInfo novelAdInfo) {
        if (this.adInfo != null && this.player != null) {
            if (this.videoContainer != null) {
                this.videoContainer.setBackgroundColor(AdNavigator.getSkinColor(R.color.novel_color_transparent_mask));
                this.player.attachView(this.videoContainer);
            }
            StatsReporter.logLegacyClick(this.hostContext, ActionType.SHOW, PageId.NAVIDEO, novelAdInfo.extInfo);
            this.player.setPlayerCallback(new AdJiliVideoBinder(this));
            String coverUrl = this.adInfo.coverUrl;
            boolean hasCover = !TextUtils.isEmpty(coverUrl);
            if (hasCover) {
                NovelContainerImageView novelContainerImageView = this.coverView;
                // A failure while parsing or loading the cover URL is caught and printed, so a bad
                // cover does not stop the video setup that follows.
                try {
                    Uri parse = Uri.parse(coverUrl);
                    ImageLoader5.getInstance().displayImage(novelContainerImageView, parse,5,5);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            AdVideoInfo adVideoInfo = this.adInfo.videoInfo;
            if (adVideoInfo != null && this.player != null) {
                // Orientation 2, which getOrientation reports as "vertical", switches the player
                // to scale mode 1.
                if (adVideoInfo.orientation == 2) {
                    this.player.setScaleMode(1);
                }
                MediaSource buildSearchInfo = StatsReporter.buildSearchInfo(this.adInfo.videoInfo);
                // The player is prepared only when a media source can be built from videoInfo.
                // When none can be built, nothing is prepared and the impression list is not
                // walked.
                if (buildSearchInfo != null) {
                    this.player.setMediaSource(buildSearchInfo);
                    this.player.prepare();
                    if (this.adInfo != null && this.adInfo.videoInfo != null) {
                        PageId pageId = PageId.NAVIDEO;
                        ActionType downloadEvent = ActionType.VIDEO_START;
                        String.valueOf(0);
                    }
                    iterateImpressionList();
                }
            }
        }
    }

    /**
     * Acts only for "check" ads; any other actionType makes this a no-op. The player is muted only
     * if it is already prepared.
     */
    public void handleCheckClick(ElementId elementId) {
        if (this.adInfo != null && "check".equals(this.adInfo.actionType)) {
            if (this.player != null && this.player.isPrepared()) {
                this.player.setMuted(true);
            }
            // A non-empty scheme is opened as a link and takes precedence over actionUrl, which is
            // opened as a download URL only when there is no scheme. The click is then logged with
            // the caller's elementId and a stat carrying the position code.
            if (!TextUtils.isEmpty(this.adInfo.scheme)) {
                Navigator.openLink(this.hostContext, this.adInfo.scheme);
            } else if (!TextUtils.isEmpty(this.adInfo.actionUrl)) {
                NovelUtility.openDownloadUrl(this.hostContext, this.adInfo.actionUrl);
            }
            if (this.adInfo != null) {
                StatsReporter.maybeLogClick(this.hostContext, PageId.NAVIDEO, elementId, this.adInfo.extInfo);
                CursorUtils.sendComefromStat(StatsReporter.getStatsSource(true), "click", "afd", StatsReporter.getAdPositionCode(this.adInfo.adPosition), "addetailurl", null, "encourage");
            }
            iterateClickList();
        }
    }

    /**
     * Maps videoInfo.orientation as 1 to "horizontal" and 2 to "vertical". Any other value, or
     * missing ad or video info, gives null.
     */
    public String getOrientation(AdInfo novelAdInfo) {
        if (novelAdInfo == null || novelAdInfo.videoInfo == null) {
            return null;
        }
        int orientation = novelAdInfo.videoInfo.orientation;
        return orientation == 1 ? "horizontal" : orientation == 2 ? "vertical" : null;
    }

    /**
     * Does nothing until adInfo is set. It looks up the card views by id, applies the skin
     * colours, then decides the visibility of rating, comment count and description from
     * actionType and the ad's values.
     */
    public final void bindViews() {
        if (this.adInfo != null) {
            boolean hasPendingEvents = ServiceLocator.hasPendingEvents();
            this.bottomCard = (ConstraintLayout) findViewById(R.id.ad_bottom_dialog_view);
            NovelContainerImageView iconView = (NovelContainerImageView) findViewById(R.id.ad_icon);
            TextView titleView = (TextView) findViewById(R.id.ad_title);
            TextView contentView = (TextView) findViewById(R.id.ad_content);
            TextView ratingView = (TextView) findViewById(R.id.ad_rating);
            TextView commentCountView = (TextView) findViewById(R.id.jili_ad_comment_num);
            NovelRatingStarView ratingStarView = (NovelRatingStarView) findViewById(R.id.ad_rating_star);
            this.downloadBtn = (NovelAdJiliVideoDownloadBtnView) findViewById(R.id.ad_go_download);
            // When ServiceLocator.hasPendingEvents() is true, the light text colours and the _night
            // card drawable are used.
            titleView.setTextColor(AdNavigator.getSkinColor(hasPendingEvents ? R.color.novel_color_ffffffff : R.color.novel_color_000000_bookname));
            contentView.setTextColor(AdNavigator.getSkinColor(hasPendingEvents ? R.color.novel_color_a6ffffff : R.color.novel_color_666666));
            ratingView.setTextColor(AdNavigator.getSkinColor(hasPendingEvents ? R.color.novel_color_a6ffffff : R.color.novel_color_969696));
            ratingStarView.setStarColorDrawable(this.hostContext.getResources().getDrawable(R.drawable.novel_jili_video_rate_star_color_d20));
            ratingStarView.setStarGrayDrawable(this.hostContext.getResources().getDrawable(R.drawable.novel_jili_video_rate_star_gray_d20));
            commentCountView.setTextColor(AdNavigator.getSkinColor(hasPendingEvents ? R.color.novel_color_a6ffffff : R.color.novel_color_969696));
            Resources resources = this.hostContext.getResources();
            int backgroundRes = R.drawable.novel_ad_jili_download_view_day;
            if (hasPendingEvents) {
                backgroundRes = R.drawable.novel_ad_jili_download_view_night;
            }
            this.bottomCard.setBackground(resources.getDrawable(backgroundRes));
            String iconUrl = this.adInfo.iconUrl;
            // true while the rating (and possibly the comment count) is shown
            boolean ratingShown = true;
            if (!TextUtils.isEmpty(iconUrl)) {
                iconView.setImageURI(iconUrl);
            }
            // The rating shows only when it lies in (0, 5] and the ad is a download ad. For
            // example, a rating of 4.36 displays as "4.4", while 0 or 5.5 hides both rating views.
            if (!(this.adInfo.rating > 0.0f && this.adInfo.rating <= 5.0f) || !"download".equals(this.adInfo.actionType)) {
                ratingView.setVisibility(View.GONE);
                ratingStarView.setVisibility(View.GONE);
                ratingShown = false;
            } else {
                ratingView.setVisibility(View.VISIBLE);
                ratingStarView.setVisibility(View.VISIBLE);
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                String format = decimalFormat.format((double) this.adInfo.rating);
                ratingView.setText(format);
                // The text uses the default locale, but the value given to the star view is
                // re-formatted with Locale.US. Float.parseFloat needs a dot separator, and a
                // comma-decimal locale's string would make it throw.
                ratingStarView.setRate(Float.parseFloat(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format((double) this.adInfo.rating)));
            }
            // The comment count also needs the rating to be shown. Hiding it clears ratingShown, so from
            // here on ratingShown is true only when the rating and the count are both visible.
            if (this.adInfo.commentCount <= 0 || !"download".equals(this.adInfo.actionType) || !ratingShown) {
                commentCountView.setVisibility(View.GONE);
                ratingShown = false;
            } else {
                commentCountView.setVisibility(View.VISIBLE);
                commentCountView.setText(formatCommentCount(this.adInfo.commentCount));
            }
            String title = this.adInfo.title;
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            String actionUrl = this.adInfo.actionUrl;
            if (!TextUtils.isEmpty(this.adInfo.buttonText)) {
                // The button label is replaced only by non-empty text; otherwise the layout's text
                // stays.
                this.downloadBtn.setText(this.adInfo.buttonText);
            }
            // the description is shown for "check" ads, otherwise only when there is no rating
            boolean showDescription = true;
            if ("check".equals(this.adInfo.actionType)) {
                // "check" ads get a plain click listener on the button. They keep showDescription
                // true, and the guide view is left as laid out.
                this.downloadBtn.setOnClickListener(new JiliVideoClickListener(this));
            } else {
                if ("download".equals(this.adInfo.actionType)) {
                    this.guideView.setVisibility(View.GONE);
                    // Download info and the state listener are wired only when both actionUrl and
                    // packageName are non-empty. The guide view is hidden for every download ad
                    // regardless.
                    if (!TextUtils.isEmpty(actionUrl) && !TextUtils.isEmpty(this.adInfo.packageName)) {
                        this.downloadBtn.setDownloadInfo(actionUrl, this.adInfo.packageName);
                        setupDownloadBtn(this.downloadBtn, false);
                    }
                    if (!ratingShown) {
                        ratingView.setVisibility(View.GONE);
                        ratingStarView.setVisibility(View.GONE);
                        commentCountView.setVisibility(View.GONE);
                    }
                }
                // A download ad shows its description only when the rating and count are not both
                // visible. Other non-check types can never have ratingShown set, so they always qualify.
                showDescription = !ratingShown;
            }
            String description = this.adInfo.description;
            // An empty description leaves contentView untouched, with its text, visibility and
            // listener as the layout defines them.
            if (showDescription && !TextUtils.isEmpty(description)) {
                contentView.setText(description);
                contentView.setVisibility(View.VISIBLE);
                contentView.setOnClickListener(new VideoViewClickListener(this));
            }
            DownloadPolicy downloadPolicy = new DownloadPolicy(this.adInfo.appInfo, this.adInfo.extInfo);
            // When DownloadPolicy reports app info as visible, it overrides the choices above:
            // description, rating and count are hidden, and the rl_app_info block is shown and
            // filled by bindAppInfo.
            if (downloadPolicy.isAppInfoVisible()) {
                contentView.setVisibility(View.GONE);
                ratingView.setVisibility(View.GONE);
                ratingStarView.setVisibility(View.GONE);
                commentCountView.setVisibility(View.GONE);
                commentCountView.setVisibility(View.GONE);
                findViewById(R.id.rl_app_info).setVisibility(View.VISIBLE);
                bindAppInfo(downloadPolicy);
            } else {
                findViewById(R.id.rl_app_info).setVisibility(View.GONE);
            }
            // Every card element and the card itself get their own click listener, so a tap
            // anywhere on the card is handled.
            iconView.setOnClickListener(new NovelAdClickListener2(this));
            titleView.setOnClickListener(new TitleClickListener(this));
            ratingView.setOnClickListener(new NovelAdVideoClickListener(this));
            ratingStarView.setOnClickListener(new NovelAdVideoClickListener2(this));
            commentCountView.setOnClickListener(new JiliVideoClickListener2(this));
            this.bottomCard.setOnClickListener(new NovelAdClickListener(this));
        }
    }

    /**
     * Colours are applied only to the views that were found. The title view is shared with the
     * card, so the policy's title replaces the one set in bindViews.
     */
    public final void bindAppInfo(DownloadPolicy downloadPolicy) {
        TextView titleView = (TextView) findViewById(R.id.ad_title);
        TextView versionView = (TextView) findViewById(R.id.ad_jili_download_tv_version);
        TextView privacyView = (TextView) findViewById(R.id.ad_jili_download_tv_privacy);
        TextView permissionView = (TextView) findViewById(R.id.ad_jili_download_tv_permission);
        TextView developerView = (TextView) findViewById(R.id.ad_jili_download_tv_developer_name);
        if (versionView != null) {
            versionView.setTextColor(AdNavigator.getSkinColor(R.color.NC51));
        }
        if (privacyView != null) {
            privacyView.setTextColor(AdNavigator.getSkinColor(R.color.NC51));
        }
        if (permissionView != null) {
            permissionView.setTextColor(AdNavigator.getSkinColor(R.color.NC51));
        }
        if (developerView != null) {
            developerView.setTextColor(AdNavigator.getSkinColor(R.color.NC51));
        }
        downloadPolicy.bindTitle(titleView);
        downloadPolicy.bindVersion(versionView);
        downloadPolicy.bindPrivacy(privacyView);
        downloadPolicy.bindPermission(permissionView);
        downloadPolicy.bindDeveloper(developerView);
    }

    public void muteVideo() {
        if (this.player != null) {
            this.player.setMuted(true);
        }
    }

    @LintSuppress("PrivateResource")
    public void showLoadFailed() {
        if (this.player != null) {
            this.player.pause();
        }
        if (this.errorView != null) {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setTitle(this.hostContext.getResources().getString(R.string.novel_ad_video_fail));
            this.errorView.setTitleColor(AdNavigator.getSkinColor(R.color.novel_white));
            this.errorView.setBackgroundColor(AdNavigator.getSkinColor(R.color.novel_black));
            this.errorView.setEmptyButtonVisiblity(View.GONE);
            this.errorView.setNetworkButtonShow(false);
            this.errorView.getBottomLayout().setVisibility(View.GONE);
        }
    }

    public void iterateImpressionList() {
        if (this.adInfo != null && this.adInfo.impressionList != null && this.adInfo.impressionList.size() > 0) {
            for (String url : this.adInfo.impressionList) {
            }
        }
    }

    public void iterateClickList() {
        if (this.adInfo != null && this.adInfo.clickUrlList != null && this.adInfo.clickUrlList.size() > 0) {
            for (String url : this.adInfo.clickUrlList) {
            }
        }
    }

    /**
     * Requires a live player. Afterwards player is null, and the null-checked paths then skip
     * the player.
     */
    public void releaseCurrentPlayer() {
        this.player.clearSurface();
        this.player.stopPlayback();
        this.player = null;
    }

    /**
     * Null-safe form of releaseCurrentPlayer, so a second call does nothing. The surface is
     * cleared before playback stops.
     */
    public void releasePlayer() {
        if (this.player != null) {
            this.player.clearSurface();
            this.player.stopPlayback();
            this.player = null;
        }
    }

    /**
     * The static accessors below return the view's fields as they are, including null. Listeners
     * such as DownloadStateListener and the dialog's click handler read state through them.
     */
    public static String accessUbcValue(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.ubcValue;
    }

    /**
     * Forwards a click to the download button when it is bound, so the button's own listener
     * handles it.
     */
    public static void performDownloadClick(NovelAdJiliVideoView novelAdJiliVideoView) {
        if (novelAdJiliVideoView.downloadBtn != null) {
            novelAdJiliVideoView.downloadBtn.performClick();
        }
    }

    public static String accessCallback(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.callback;
    }

    public static Context accessContext(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.hostContext;
    }

    public static Dialog accessDialog(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.exitDialog;
    }

    public static AdInfo accessAdInfo(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.adInfo;
    }

    public static VideoPlayer accessPlayer(NovelAdJiliVideoView novelAdJiliVideoView) {
        return novelAdJiliVideoView.player;
    }

    public abstract static class AdActionBase {
    }

    /**
     * force skips the wait. Without it, nothing happens until the remaining-time view has been
     * marked visible. A forced close, or lastAdPosition, tears down at once; otherwise the user is
     * asked to confirm.
     */
    public void handleClose(boolean force) {
        if (!this.remainTimeVisible && !force) {
            return;
        }
        // With no player, for example after an earlier release, the only step left is finishing
        // the host Activity.
        if (this.player == null) {
            if (this.hostContext instanceof Activity) {
                ((Activity) this.hostContext).finish();
            }
        } else if (this.lastAdPosition || force) {
            releaseCurrentPlayer();
            if (this.exitDialog != null) {
                this.exitDialog.dismiss();
                this.exitDialog = null;
            }
            // The adPosition checks are independent ifs, but each compares against a different
            // value, so at most one of them fires for a given ad.
            if (this.adInfo != null && this.adInfo.adPosition == 2000) {
                CursorUtils.postEvent(new ReloadEvent());
            }
            if (this.adInfo != null && this.adInfo.adPosition == 4000) {
                LegalTtsReward legalTtsReward = VoiceRoleChecker.getLegalTtsReward(NovelUtility.getLoginCid());
                if (legalTtsReward != null) {
                    // The expiry time is now plus the reward in milliseconds; the 1000L literal
                    // makes the product a long. For example, a rewardSeconds of 600 stores now +
                    // 600000. Position 6000 writes the same key but looks the reward up by the
                    // player's cid instead of the login cid.
                    PreferenceHelper.getInstance("NOVEL_SP_READER").putLong("key_legal_tts_reward_play_expire_time", System.currentTimeMillis() + (legalTtsReward.rewardSeconds * 1000L));
                }
            }
            if (this.adInfo != null && this.adInfo.adPosition == 6000) {
                LegalTtsReward legalTtsReward2 = VoiceRoleChecker.getLegalTtsReward(PlayerState.getInstance().getCid());
                if (legalTtsReward2 != null) {
                    PreferenceHelper.getInstance("NOVEL_SP_READER").putLong("key_legal_tts_reward_play_expire_time", System.currentTimeMillis() + (legalTtsReward2.rewardSeconds * 1000L));
                }
            }
            if (this.adInfo != null && this.adInfo.adPosition == 5000) {
                Provider provider = VoiceRoleChecker.getProvider(NovelUtility.getLoginCid());
                if (provider != null) {
                    // Positions 5000 and 7000 copy the provider's totalLeftTime into the same
                    // preference key. They differ only in which cid is used to find the provider.
                    PreferenceHelper.getInstance("NOVEL_SP_READER").putLong("key_tts_multi_reward_total_left_time", provider.totalLeftTime);
                }
            }
            if (this.adInfo != null && this.adInfo.adPosition == 7000) {
                Provider provider2 = VoiceRoleChecker.getProvider(PlayerState.getInstance().getCid());
                if (provider2 != null) {
                    PreferenceHelper.getInstance("NOVEL_SP_READER").putLong("key_tts_multi_reward_total_left_time", provider2.totalLeftTime);
                }
            }
            if (this.adInfo != null && this.adInfo.adPosition == 3000) {
                CursorUtils.postEvent(new CallbackEvent(this.callback, true));
            }
            if (this.hostContext instanceof Activity) {
                ((Activity) this.hostContext).finish();
            }
        } else {
            // Reached only while the player is alive and neither lastAdPosition nor force is set.
            showCloseDialog();
        }
    }

    public void showCloseDialog() {
        // Mutes the video while the dialog is up and, when there is an ad, logs the current
        // playback position.
        if (this.player != null) {
            this.player.setMuted(true);
            if (this.adInfo != null) {
                StatsReporter.maybeShowDownloadTip(this.hostContext, PageId.NAVIDEO, String.valueOf(this.player.getPosition()), this.adInfo.extInfo);
            }
        }
        this.exitDialog = new Dialog(this.hostContext, R.style.AdCloseTipsDialog);
        View dialogView = View.inflate(this.hostContext, R.layout.novel_close_ad_tips_dialog, null);
        TextView closeButton = (TextView) dialogView.findViewById(R.id.close_ad);
        TextView tipsView = (TextView) dialogView.findViewById(R.id.tips_content);
        TextView continueButton = (TextView) dialogView.findViewById(R.id.continue_ad);
        LinearLayout dialogLayout = (LinearLayout) dialogView.findViewById(R.id.ad_tips_dialog);
        View divider = dialogView.findViewById(R.id.divider);
        View buttonDivider = dialogView.findViewById(R.id.buttonDivider1);
        dialogLayout.setBackground(this.hostContext.getResources().getDrawable(R.drawable.novel_private_bg_ad_close_tip_dialog));
        continueButton.setTextColor(AdNavigator.getSkinColor(R.color.novel_color_EE6420_download));
        tipsView.setTextColor(AdNavigator.getSkinColor(R.color.novel_color_9B9B9B));
        closeButton.setTextColor(AdNavigator.getSkinColor(R.color.novel_color_9B9B9B));
        divider.setBackgroundColor(AdNavigator.getSkinColor(R.color.novel_color_DDDDDD_divider));
        buttonDivider.setBackgroundColor(AdNavigator.getSkinColor(R.color.novel_color_DDDDDD_divider));

        AdInfo novelAdInfo = this.adInfo;
        if (novelAdInfo != null) {
            // The tip text depends on adPosition: 1000 uses a resource string, 2000 and 3000 use
            // exitDialogTitle, and 4000 to 7000 use a fixed literal. Any other position keeps the
            // layout's text.
            if (novelAdInfo.adPosition == 1000) {
                tipsView.setText(this.hostContext.getResources().getString(R.string.novel_ad_close_tips));
            } else if (novelAdInfo.adPosition == 2000 || novelAdInfo.adPosition == 3000) {
                tipsView.setText(this.exitDialogTitle);
            } else if (novelAdInfo.adPosition == 4000 || novelAdInfo.adPosition == 6000 || novelAdInfo.adPosition == 5000 || novelAdInfo.adPosition == 7000) {
                tipsView.setText("现在退出无法朗读本章哦");
            }
        }
        this.exitDialog.setContentView(dialogView);
        Window window = this.exitDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Not cancelable, so back or an outside tap does not dismiss it; the user must pick one of
        // the two buttons.
        this.exitDialog.setCancelable(false);
        // If showing the dialog throws, the failure is logged instead of propagating. The
        // listeners below are still attached to the views.
        try {
            this.exitDialog.show();
        } catch (Exception unused) {
            Logger3.logStackTrace("#NovelLog");
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog, finishes the Activity, then posts CloseEvent and a
                // CallbackEvent with closing false, and records why the reward was not completed.
                // The reward result is reported only if the view still has an ad.
                NovelAdJiliVideoView.accessDialog(NovelAdJiliVideoView.this).dismiss();
                ((Activity) NovelAdJiliVideoView.accessContext(NovelAdJiliVideoView.this)).finish();
                CursorUtils.postEvent(new CloseEvent());
                CursorUtils.postEvent(new CallbackEvent(NovelAdJiliVideoView.accessCallback(NovelAdJiliVideoView.this), false));
                AdStatistics.recordReason("reward_not_complete");
                if (NovelAdJiliVideoView.accessAdInfo(NovelAdJiliVideoView.this) == null) {
                    return;
                }

                StatsReporter.reportRewardResult(NovelAdJiliVideoView.accessAdInfo(NovelAdJiliVideoView.this).adPosition, NovelAdJiliVideoView.this.getOrientation(NovelAdJiliVideoView.accessAdInfo(NovelAdJiliVideoView.this)), NovelAdJiliVideoView.accessAdInfo(NovelAdJiliVideoView.this).rewardInfo, NovelAdJiliVideoView.accessUbcValue(NovelAdJiliVideoView.this));
                if (NovelAdJiliVideoView.accessPlayer(NovelAdJiliVideoView.this) != null) {
                    PageId pageId = PageId.NAVIDEO;
                    String.valueOf(NovelAdJiliVideoView.accessPlayer(NovelAdJiliVideoView.this).getPosition());
                    String.valueOf(NovelAdJiliVideoView.accessPlayer(NovelAdJiliVideoView.this).getVideoId());
                    String extInfo = NovelAdJiliVideoView.accessAdInfo(NovelAdJiliVideoView.this).extInfo;
                    ActionType downloadEvent = ActionType.VIDEO_COMPLETED;
                }
            }
        });
        // The continue button's behaviour lives in VideoCloseClickListener, which receives this
        // view.
        continueButton.setOnClickListener(new VideoCloseClickListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downRawX = rawX;
                this.downRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                // a mostly vertical upward swipe inside the view counts as a click on the ad
                if (getLeft() + x < getRight() && getTop() + y < getBottom() && rawY < this.downRawY && Math.abs(rawX - this.downRawX) < this.downRawY - rawY) {
                    handleCheckClick(ElementId.SLIDE);
                }
                break;
        }
        // The event always goes on to super, so child views still receive it, including after a
        // swipe has triggered handleCheckClick.
        return super.dispatchTouchEvent(motionEvent);
    }
    /**
     * Reset in initView and set on the first onShow that has ad data, which keeps the show stats
     * to a single send.
     */
    public boolean hasReported;


    /**
     * Passing true makes handleClose(false) act. False makes non-forced closes return without
     * doing anything again.
     */
    public void setRemainTimeViewState(boolean visible) {
        this.remainTimeVisible = visible;
    }

    /**
     * An empty value is ignored and the previous one kept. A non-empty value is also passed to the
     * player when one exists, and only stored after the player has been released.
     */
    public void setCallback(String callback) {
        if (!TextUtils.isEmpty(callback)) {
            this.callback = callback;
            if (this.player != null) {
                this.player.setCallbackName(this.callback);
            }
        }
    }

    /**
     * Same rule as setCallback: empty input is ignored, and a non-empty value is stored and
     * forwarded to a live player.
     */
    public void setUbcValue(String ubcValue) {
        if (!TextUtils.isEmpty(ubcValue)) {
            this.ubcValue = ubcValue;
            if (this.player != null) {
                this.player.setUbcValue(ubcValue);
            }
        }
    }

    /**
     * An empty title keeps the resource default loaded in initView.
     */
    public void setNovelAdExitDialogTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.exitDialogTitle = title;
        }
    }

    private NovelAdJiliVideoDownloadBtnView.StateChangeListener getAlsStateChangeListener() {
        return new DownloadStateListener(this);
    }

    /**
     * 1 to 999 gives the number plus a suffix. 1000 to 9999 divides by 1000 with one decimal, so
     * 2345 gives "2.3" plus the K suffix. 10000 to 99999 divides by 10000, so 45678 gives "4.6"
     * plus the W suffix. Zero, negatives and 100000 or more all return the 10W string.
     */
    public String formatCommentCount(int i) {
        if (i > 0 && i <= 999) {
            return i + getResources().getString(R.string.novel_ad_jili_comment_num);
        } else if (i < 1000 || i > 9999) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            if (i >= 10000 && i <= 99999) {
                return decimalFormat.format((double) (((float) i) / 10000.0f)) + getResources().getString(R.string.novel_ad_jili_comment_num_W);
            }
            return getResources().getString(R.string.novel_ad_jili_comment_num_10W);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format((double) (((float) i) / 1000.0f)) + getResources().getString(R.string.novel_ad_jili_comment_num_K);
        }
    }
}
