/*
 * Runs the full-screen text-to-speech player: onCreate binds the layout's views, applies skin
 * colours, creates a TtsControlPresenter and wraps the play panel in a DragViewLayout so dragging
 * it closes the screen. The presenter pushes state back through the ViewHost setters (status icon,
 * seek bar, chapter and book names, timer, VIP texts). Taps go through onClick to the presenter
 * held in activePresenter. Lifecycle calls go to the one held in presenter. bindViews must run
 * after setContentLayout and before updateTheme, initPresenter and setupDragLayout, since all of
 * them read the bound fields. The PlayerState singleton is shared with other code: it holds this
 * screen as playerUi, the pending book and an isActive flag that drag, close and resume update.
 */
package com.baidu.searchbox.novel.view.activity;

import com.lanmelor.ReaderVoiceManager;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.searchbox.novel.reader.tts.view.BlurSimpleDraweeView;
import com.baidu.searchbox.novel.reader.tts.view.DragViewLayout;
import com.baidu.searchbox.novel.reader.tts.view.GlobalTtsReadCurrentPositionView;
import com.baidu.searchbox.novel.reader.tts.view.ScrollDragView;
import com.baidu.searchbox.novel.reader.tts.view.SeekBarTipView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.ui.NovelSelectorImageButton;
import com.example.novelaarmerge.R;
import com.lanmelor.BookInfoCallback;
import com.lanmelor.TtsControlPresenter;
import com.lanmelor.AdNavigator;
import com.lanmelor.ServiceLocator;
import com.lanmelor.AdUtils;
import com.lanmelor.VipBackgroundHelper;
import com.lanmelor.SlideTouchListener;
import com.lanmelor.ReservedInterface;
import com.lanmelor.CountdownMenuHolder;
import com.lanmelor.LayoutListener;
import novel.sdk.core.config.ConfigReader;
import com.lanmelor.StatsReporter;
import com.lanmelor.SlideAnimatorListener;
import com.lanmelor.VoiceController;
import com.lanmelor.ViewHost;
import com.lanmelor.LintSuppress;
import com.lanmelor.PlayerState;
import com.lanmelor.NovelUtility;
import com.lanmelor.ScreenUtils;
import com.lanmelor.BookDeleteRecorder;

import java.util.ArrayList;

import androidx.core.view.animation.PathInterpolatorCompat;
import novel.reader.data.model.BookInfo;
import novel.core.reader.voice.player.status.PlayerStatus;
import novel.core.sdk.pay.view.base.NovelBaseActivity;

/**
 * Full-screen voice player screen. It implements ViewHost so the presenter can push state into its
 * views. Almost every setter null-checks its view, so a call made before bindViews, or on a layout
 * that lacks the view, is ignored rather than thrown.
 */
public class NovelVoicePlayerActivity extends NovelBaseActivity implements View.OnClickListener , ViewHost {
    public NovelContainerImageView bookCoverImage;

    public TextView chapterNameText;
    public TextView bookNameText;
    public SeekBar seekBar;
    public SeekBarTipView seekBarTip;
    public TextView contentText;
    public TextView catalogText;
    public TextView timbreText;
    public TextView speedText;
    public TextView bookshelfText;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public TextView timerText;
    public LottieAnimationView playView;

    /**
     * Set only by initPresenter. Lifecycle methods (onCreate, onResume, onPause, onDestroy) call
     * through this field, while onClick uses activePresenter.
     */
    public ReservedInterface presenter;

    public NovelSelectorImageButton catalogButton;
    public NovelSelectorImageButton timbreButton;
    public NovelSelectorImageButton speedButton;
    public NovelSelectorImageButton bookshelfButton;
    public RelativeLayout catalogContainer;
    public RelativeLayout timbreContainer;
    public RelativeLayout speedContainer;
    public RelativeLayout bookshelfContainer;
    public LinearLayout backLayout;
    public BlurSimpleDraweeView backgroundImage;
    public NovelSelectorImageButton backButton;
    public NovelSelectorImageButton timerButton;
    public RelativeLayout seekBarContainer;
    public NovelSelectorImageButton previousButton;
    public NovelSelectorImageButton nextButton;
    public NovelSelectorImageButton bookCityButton;
    public TextView bookCityText;
    public RelativeLayout openVipContainer;
    public TextView openVipText;
    public TextView openVipInfoText;
    public RelativeLayout playContainer;
    public FrameLayout rootContainer;
    public DragViewLayout dragLayout;

    public boolean isStarted;
    /**
     * Also set by initPresenter, but setConfig can replace it alone. After that, taps go to a
     * different object than lifecycle calls.
     */
    public ReservedInterface activePresenter;
    public GlobalTtsReadCurrentPositionView readPositionView;

    /**
     * Passing a null parent makes findViewIn search the activity's content view. With enableClick
     * true, the view gets this activity as its click listener, which is the only way taps reach
     * onClick.
     */
    public <T extends View> T findView(int id, boolean enableClick) {
        return findViewIn(null, id, enableClick);
    }

    /**
     * Treats its argument as an image URI and loads it into the book cover, not a window title.
     */
    @Override
    public void setTitle(String uri) {
        if (this.bookCoverImage != null) {
            this.bookCoverImage.setImageURI(uri);
        }
    }

    /**
     * Re-skins every bound view after the base class handles the switch. updateTheme also resets
     * the play icon, so the next setStatus or setPayload decides which icon is shown.
     */
    @Override
    public void onNightModeChanged(boolean isNight) {
        super.onNightModeChanged(isNight);
        updateTheme();
    }

    @Override
    public void setStatus(PlayerStatus status) {
        if (this.playView == null) {
            return;
        }
        // Stops any spinning loading animation left by an earlier REFRESHING status. Statuses not
        // matched below still lose the spin but keep their current drawable.
        this.playView.clearAnimation();
        if (status == PlayerStatus.PAUSE || status == PlayerStatus.STOP || status == PlayerStatus.STOP_WITH_CHAPTER_END) {
            this.playView.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_play_icon));
        } else if (status == PlayerStatus.PLAYING) {
            this.playView.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_pause_icon));
        } else if (status == PlayerStatus.REFRESHING) {
            this.playView.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_play_loading));
            // The linear interpolator keeps the spin at a constant rate instead of easing in and
            // out on each run.
            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.novel_voice_play_loading);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            this.playView.startAnimation(rotateAnimation);
        } else if (status == PlayerStatus.PAUSE_PLAYING) {
            // PAUSE_PLAYING shows the play icon like a pause, and also flags ReaderVoiceManager as
            // refreshing.
            ReaderVoiceManager.getInstance().markRefreshing();
            this.playView.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_play_icon));
        }
    }

    /**
     * The slide-up and slide-down transitions are handed to the base class as (in, stay, delay,
     * out). Any failure is only printed, so onCreate continues without the custom transitions.
     */
    public void applySlideTransition() {
        try {
            int animIn = R.anim.novel_slide_voice_from_bottom_to_top;
            int animOut = R.anim.novel_slide_voice_from_top_to_bottom;
            int delay = 0;
            int resTag = R.anim.novel_slide_voice_stay;
            setFinishAnimations(animIn, resTag, delay, animOut);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Also stores the enabled state as the button's clickability. updateTheme reads that flag
     * later to keep the disabled icon after a theme change.
     */
    @Override
    public void setVisible(boolean visible) {
        if (nextButton != null) {
            nextButton.setImageDrawable(AdNavigator.getSkinDrawable(visible ? R.drawable.novel_voice_next_icon : R.drawable.novel_voice_next_disablse_icon));
            nextButton.setClickable(visible);
        }
    }

    public final void setContentLayout() {
        setContentView(R.layout.activity_novel_voice_player);
    }

    @Override
    public void showMessage(String msg) {
        if (this.totalTimeText != null) {
            this.totalTimeText.setText(msg);
        }
    }

    /**
     * Each update clears the secondary progress to 0, so only the main progress bar is shown.
     */
    @Override
    public void setCount(int progress) {
        if (this.seekBar != null) {
            this.seekBar.setProgress(progress);
            this.seekBar.setSecondaryProgress(0);
        }
    }

    @Override
    public void setSubtitle(String name) {
        if (this.chapterNameText != null) {
            this.chapterNameText.setText(name);
        }
    }

    /**
     * Called from the drag panel's close callback. It first zeroes the finish transitions set in
     * onCreate, then slides playContainer down by rootContainer height minus endY over 320 ms on a
     * (0.4, 0, 0.2, 1) curve. For example, a 2000 px root and endY 300 move the panel 1700 px.
     * rootContainer and playContainer are dereferenced without checks, which holds because the
     * drag panel exists only when rootContainer was found.
     */
    @LintSuppress("NewApi")
    public void animateSlideDown(int endY) {
        setFinishAnimations(0, 0, 0, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.playContainer, View.TRANSLATION_Y, 0.0f, this.rootContainer.getHeight() - endY);
        animator.setDuration(320L);
        TimeInterpolator interpolator = PathInterpolatorCompat.create(0.4f, 0.0f, 0.2f, 1.0f);
        animator.setInterpolator(interpolator);
        animatorSet.play(animator);
        animatorSet.addListener(new SlideAnimatorListener(this));
        animatorSet.start();
    }

    /**
     * Replaces only activePresenter. The presenter field keeps its old value.
     */
    @Override
    public void setConfig(ReservedInterface config) {
        activePresenter = config;
    }

    /**
     * The tip is updated only when ms is positive and totalMs is below it. For example, (3000,
     * 60000, s) updates the tip, while (60000, 3000, s) or (0, 0, s) leaves it unchanged. The
     * third argument goes to the tip's setUrl.
     */
    @Override
    public void updateProgress(int totalMs, int ms, String speed) {
        if (this.seekBarTip != null && ms > 0 && totalMs < ms) {
            this.seekBarTip.setProgress(totalMs, ms);
            this.seekBarTip.setUrl(speed);
        }
    }

    /**
     * Builds a fresh presenter on every call (from onCreate and again from onNewIntent). It points
     * both presenter fields at it and sets readerView to this screen before onNewIntent runs, so
     * the presenter can reach the views during that call.
     */
    public final void initPresenter(Intent intent) {
        TtsControlPresenter presenter = new TtsControlPresenter();
        this.presenter = presenter;
        activePresenter = presenter;
        presenter.readerView = this;
        setConfig(presenter);

        // Registers this screen as the singleton's player UI. pendingBook is overwritten only when
        // the intent carries a book, so an intent without one keeps the earlier book.
        PlayerState.getInstance().playerUi = this;
        // The book the player was opened on ("book_info") is the one its play tap switches to.
        BookInfo book = (BookInfo) intent.getSerializableExtra("book_info");
        if (book != null) PlayerState.getInstance().pendingBook = book;

        // Four fixed message type codes are stored on the presenter before it receives the intent.
        presenter.messageTypes = new ArrayList<>();
        presenter.messageTypes.add(1000);
        presenter.messageTypes.add(1001);
        presenter.messageTypes.add(1002);
        presenter.messageTypes.add(1003);
        ((TtsControlPresenter) this.presenter).onNewIntent(intent);
    }

    /**
     * Uses its string argument as the URI for the blurred background image.
     */
    @Override
    public void showError(String errorMsg) {
        if (this.backgroundImage != null) {
            this.backgroundImage.setBlurURI(errorMsg);
        }
    }

    /**
     * Writes the message into the timer label.
     */
    @Override
    public void showToast(String message) {
        if (this.timerText != null) {
            this.timerText.setText(message);
        }
    }

    /**
     * Sets the read-position view's sub text and always drives its progress to the fixed value
     * 1000.
     */
    @Override
    public void setUrl(String progress) {
        if (readPositionView != null) {
            readPositionView.setSubText(progress);
            readPositionView.setProgress(1000, true);
        }
    }

    /**
     * The cast is unchecked. If the found view is not of the caller's type, the ClassCastException
     * happens at the caller's assignment. A missing id returns null and registers no listener.
     */
    public <T extends View> T findViewIn(View parent, int id, boolean enableClick) {
        View view = parent == null ? findViewById(id) : parent.findViewById(id);
        if (view != null && enableClick) {
            view.setOnClickListener(this);
        }
        return (T) view;
    }

    /**
     * Writes the time string into the current-time label.
     */
    @Override
    public void setDescription(String time) {
        if (this.currentTimeText != null) {
            this.currentTimeText.setText(time);
        }
    }

    /**
     * All ids passed with true get this activity as their click listener. Those passed with false
     * get none, so onClick never sees them.
     */
    public final void bindViews() {
        this.backgroundImage = findView(R.id.novel_voice_bdv_root_bg, false);
        this.backButton = findView(R.id.novel_voice_iv_back, true);
        this.backLayout = findView(R.id.novel_voice_ll_back, false);
        this.chapterNameText = findView(R.id.novel_voice_tv_chapter_name, true);
        this.bookNameText = findView(R.id.novel_voice_tv_book_name, true);
        this.bookCoverImage = findView(R.id.novel_voice_sdv_book, true);
        this.contentText = findView(R.id.novel_voice_tv_text_content, true);
        this.catalogButton = findView(R.id.novel_voice_sib_catalog, true);
        this.catalogContainer = findView(R.id.novel_voice_rl_catalog, true);
        this.timbreButton = findView(R.id.novel_voice_sib_timbre, true);
        this.timbreContainer = findView(R.id.novel_voice_rl_timbre, true);
        this.speedButton = findView(R.id.novel_voice_sib_speed, true);
        this.speedContainer = findView(R.id.novel_voice_rl_speed, true);
        this.bookshelfButton = findView(R.id.novel_voice_sib_bookshelf, true);
        this.bookshelfContainer = findView(R.id.novel_voice_rl_bookshelf, true);
        this.catalogText = findView(R.id.novel_voice_tv_catalog, false);
        this.timbreText = findView(R.id.novel_voice_tv_timbre, false);
        this.speedText = findView(R.id.novel_voice_tv_speed, false);
        this.bookshelfText = findView(R.id.novel_voice_tv_bookshelf, false);
        this.seekBarContainer = findView(R.id.novel_voice_rl_seekbar_container, false);
        this.currentTimeText = findView(R.id.novel_voice_tv_current_time, false);
        this.totalTimeText = findView(R.id.novel_voice_tv_total_time, false);
        this.seekBar = findView(R.id.novel_voice_sb_seekbar, false);
        this.seekBarTip = findView(R.id.novel_voice_sbtv_tip, false);
        // The container gets a touch listener with 15 dp on the left and 5 dp on the right.
        // setupTouchListener calls setOnTouchListener without a null check, so the layout must
        // contain the seek bar container.
        setupTouchListener(this.seekBarContainer, this.seekBar, 15, 5);
        if (this.seekBar != null) {
            // Drags on the seek bar are handled by the listener VoiceController supplies, not by
            // this class.
            this.seekBar.setOnSeekBarChangeListener(VoiceController.getSeekBarListener());
        }

        FrameLayout playWrapper = findView(R.id.novel_voice_fl_play_wrapper, false);

        this.playView = findView(R.id.novel_voice_lav_play, true);
        this.previousButton = findView(R.id.novel_voice_sib_previous, true);
        this.nextButton = findView(R.id.novel_voice_sib_next, true);
        this.bookCityButton = findView(R.id.novel_voice_sib_book_city, true);
        this.bookCityText = findView(R.id.novel_voice_tv_book_city, false);
        this.timerButton = findView(R.id.novel_voice_sib_timer, true);
        this.timerText = findView(R.id.novel_voice_tv_timer, false);
        this.openVipContainer = findView(R.id.novel_voice_rl_open_vip, true);
        this.openVipText = findView(R.id.novel_voice_tv_open_vip, true);
        this.openVipInfoText = findView(R.id.novel_voice_tv_open_vip_info, false);

        ScrollDragView scrollDragView = findView(R.id.novel_voice_sv_background, false);
        this.rootContainer = findView(R.id.novel_voice_fl_root_container, false);
        this.playContainer = findView(R.id.novel_voice_rl_play_container, false);
        this.readPositionView = findView(R.id.novel_read_current_position, true);

        // backLayout is dereferenced without a null check, so the layout must contain it. A
        // LayoutListener holding this activity runs on global layout passes.
        this.backLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    /**
     * Re-applies skin drawables and colours to every bound view that was found.
     * ServiceLocator.hasPendingEvents() is the same test onCreate uses to drop the light status
     * bar flag and setPayload uses to pick the _night Lottie files.
     */
    public final void updateTheme() {
        if (this.backButton != null) {
            this.backButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_back_icon));
        }
        if (this.chapterNameText != null) {
            this.chapterNameText.setTextColor(AdNavigator.getSkinColor(R.color.NC70));
        }
        if (this.bookNameText != null) {
            // When that test is true, the book name gets the fixed grey 0xff666666 instead of the
            // skin colour NC198.
            this.bookNameText.setTextColor(ServiceLocator.hasPendingEvents()
                    ? 0xff666666
                    : AdNavigator.getSkinColor(R.color.NC198));
        }
        if (this.contentText != null) {
            this.contentText.setTextColor(AdNavigator.getSkinColor(R.color.NC70));
            this.contentText.setBackground(AdNavigator.getSkinDrawable(R.drawable.novel_voice_button_bg));
        }
        if (this.catalogButton != null) {
            this.catalogButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_catalog_icon));
        }
        if (this.timbreButton != null) {
            this.timbreButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_timbre_icon));
        }
        if (this.speedButton != null) {
            this.speedButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_speed_icon));
        }
        if (this.bookshelfButton != null) {
            this.bookshelfButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_bookshelf_icon));
        }
        if (this.catalogText != null) {
            this.catalogText.setTextColor(AdNavigator.getSkinColor(R.color.NC198));
        }
        if (this.timbreText != null) {
            this.timbreText.setTextColor(AdNavigator.getSkinColor(R.color.NC198));
        }
        if (this.speedText != null) {
            this.speedText.setTextColor(AdNavigator.getSkinColor(R.color.NC198));
        }
        if (this.bookshelfText != null) {
            this.bookshelfText.setTextColor(AdNavigator.getSkinColor(R.color.NC198));
        }
        if (this.currentTimeText != null) {
            this.currentTimeText.setTextColor(AdNavigator.getSkinColor(R.color.NC219));
        }
        if (this.totalTimeText != null) {
            this.totalTimeText.setTextColor(AdNavigator.getSkinColor(R.color.NC219));
        }
        if (this.seekBar != null) {
            this.seekBar.setProgressDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_seekbar_progress));
            this.seekBar.setThumb(AdNavigator.getSkinDrawable(R.drawable.novel_voice_seekbar_thumb));
        }
        if (this.playView != null) {
            // This always sets the pause icon, whatever the current status, until
            // setStatus or setPayload replaces it.
            this.playView.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_pause_icon));
        }
        if (this.previousButton != null) {
            // Previous and next pick their icon from their current clickability, so a disabled
            // button stays grey after a re-skin.
            this.previousButton.setImageDrawable(AdNavigator.getSkinDrawable(this.previousButton.isClickable() ? R.drawable.novel_voice_previous_icon : R.drawable.novel_voice_previous_disablse_icon));
        }
        if (this.nextButton != null) {
            this.nextButton.setImageDrawable(AdNavigator.getSkinDrawable(this.nextButton.isClickable() ? R.drawable.novel_voice_next_icon : R.drawable.novel_voice_next_disablse_icon));
        }
        if (this.bookCityButton != null) {
            this.bookCityButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_book_city_icon));
        }
        if (this.bookCityText != null) {
            this.bookCityText.setTextColor(AdNavigator.getSkinColor(R.color.NC219));
        }
        if (this.timerButton != null) {
            this.timerButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_timer_icon));
        }
        if (this.timerText != null) {
            this.timerText.setTextColor(AdNavigator.getSkinColor(R.color.NC219));
        }
        if (this.openVipText != null) {
            this.openVipText.setTextColor(AdNavigator.getSkinColor(R.color.NC207));
            this.openVipText.setBackground(AdNavigator.getSkinDrawable(R.drawable.novel_voice_bt_vip_bg));
        }
        if (this.openVipContainer != null) {
            // The VIP container's background comes from a named resource chosen by the same test.
            // Its padding is then zeroed, whatever padding the helper left.
            VipBackgroundHelper helper = new VipBackgroundHelper();
            Resources resources = getResources();
            if (ServiceLocator.hasPendingEvents()) {
                helper.applyBackground(this, resources, this.openVipContainer, "novel_voice_open_vip_bg_night");
            } else {
                helper.applyBackground(this, resources, this.openVipContainer, "novel_voice_open_vip_bg");
            }
            this.openVipContainer.setPadding(0, 0, 0, 0);
        }
        if (this.openVipInfoText != null) {
            this.openVipInfoText.setTextColor(AdNavigator.getSkinColor(R.color.NC207));
        }
    }

    /**
     * The slide transition is set before super.onCreate. If the activity is not attached, it
     * finishes before any view or presenter exists, and onDestroy's guard then skips the detach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        applySlideTransition();
        super.onCreate(savedInstanceState);
        if (!isActivityAttached()) {
            finish();
            return;
        }

        setContentLayout();
        setSwipeBackEnabled(false);

        Window window = getWindow();
        // Clears translucent status, lets the window draw the system bar background and makes it
        // transparent. With LAYOUT_FULLSCREEN below, content is laid out behind the status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        int flags;
        // The light-status-bar flag, which gives dark status icons, is added only when
        // hasPendingEvents() is false.
        if (ServiceLocator.hasPendingEvents()) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

        this.isStarted = false;

        // Order matters: the theme needs bound views, and the presenter's first callbacks need
        // both views and theme in place.
        bindViews();
        updateTheme();
        initPresenter(getIntent());

        // Sends a string-keyed event with a null payload through ConfigReader right after the
        // presenter is set up.
        ConfigReader.getInstance(this).sendEvent("READER_MEG_CHECK_CURRENT_CHAPTER_FIRST_LAST", null);

        // Runs after bindViews because it moves the bound playContainer into the drag panel.
        setupDragLayout();
        if (presenter != null) {
            ((TtsControlPresenter) presenter).onSyncTick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayerState.getInstance().isActive = false;

        // A non-empty countdown label from CountdownMenuHolder replaces the timer text on each
        // resume. timerText is used without a null check here.
        String countdownMessage = CountdownMenuHolder.countdownLabel;
        if (!TextUtils.isEmpty(countdownMessage)) {
            this.timerText.setText(countdownMessage);
        }

        if (this.presenter != null) {
            TtsControlPresenter presenter = (TtsControlPresenter) this.presenter;
            // Book info is re-requested only when handleVideoRewardResult returns false and the
            // stored book id parses to a positive number. The callback returns the result to the
            // presenter.
            if (presenter.readerView != null && !NovelUtility.handleVideoRewardResult(presenter.readerView.getActivity())) {
                long bookId = NovelUtility.parseLongOrDefault(PlayerState.getInstance().getBookId());
                if (bookId > 0) {
                    BookDeleteRecorder.getInstance().requestBookInfo(bookId,
                            new BookInfoCallback(presenter));
                }
            }
            // Auto turn is switched off on every resume while a presenter exists.
            ReaderVoiceManager.getInstance().setAutoTurn(false);
        }
    }

    @Override
    public void setMax(int maxProgress) {
        if (this.seekBar != null) {
            this.seekBar.setMax(maxProgress);
        }
    }

    /**
     * Does nothing if rootContainer is missing, and then no drag-to-close exists. The top minimum
     * of 0 is set before the listener and children are added.
     */
    public void setupDragLayout() {
        if (this.rootContainer != null) {
            this.dragLayout = new DragViewLayout(this);
            this.dragLayout.setTopMinValue(0);
            this.dragLayout.setOnCloseListener(new DragViewLayout.OnCloseListener() {
                public boolean canClose() {
                    return true;
                }

                // The drag panel reports a threshold and a flag. With the flag true, the panel
                // slides down to the threshold before finishing. Otherwise the screen finishes at
                // once. In both cases PlayerState.isActive is cleared.
                public void onClose(int threshold, boolean shouldClose) {
                    if (shouldClose) {
                        NovelVoicePlayerActivity.this.animateSlideDown(threshold);
                    } else {
                        NovelVoicePlayerActivity.this.close();
                    }
                    PlayerState.getInstance().isActive = false;
                }

                // The sign of velocity picks the look. Positive gives a transparent root and the
                // GC11 book-name colour, and marks isActive. Zero gives the white root and
                // restores labels. Negative gives a GC11 root and restores labels. Only a positive
                // velocity leaves isActive true.
                public void onDrag(int velocity) {
                    boolean isDragging;
                    if (velocity > 0) {
                        NovelVoicePlayerActivity.getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(AdNavigator.getSkinColor(R.color.novel_color_transparent));
                        NovelVoicePlayerActivity.applyCatalogColor(NovelVoicePlayerActivity.this, AdNavigator.getSkinColor(R.color.GC11));
                        isDragging = true;
                    } else if (velocity == 0) {
                        NovelVoicePlayerActivity.getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(AdNavigator.getSkinColor(R.color.ffffff));
                        NovelVoicePlayerActivity.refreshTimbreLabel(NovelVoicePlayerActivity.this);
                        isDragging = false;
                    } else {
                        NovelVoicePlayerActivity.getRootContainer(NovelVoicePlayerActivity.this).setBackgroundColor(AdNavigator.getSkinColor(R.color.GC11));
                        NovelVoicePlayerActivity.refreshBookshelfLabel(NovelVoicePlayerActivity.this);
                        isDragging = false;
                    }
                    PlayerState.getInstance().isActive = isDragging;
                }
            });

            // A view can have only one parent, so playContainer must be removed from the root
            // before the drag panel adopts it. Index 0 places the panel at the bottom of the root
            // FrameLayout's drawing order.
            this.rootContainer.removeView(this.playContainer);
            this.dragLayout.addView(this.playContainer);
            this.rootContainer.addView(this.dragLayout, 0);
            this.dragLayout.show();
        }
    }

    /**
     * Animate Lottie play/pause icon based on new state.
     */
    @Override
    public void setPayload(PlayerStatus state) {
        // Only PLAYING picks the play-to-pause animation. Every other state, including null, picks
        // pause-to-play, with the _night file when hasPendingEvents() is true.
        String animationName = state == PlayerStatus.PLAYING
                ? (ServiceLocator.hasPendingEvents() ? "lottie/voice/play_to_pause_night.json" : "lottie/voice/play_to_pause.json")
                : (ServiceLocator.hasPendingEvents() ? "lottie/voice/pause_to_play_night.json" : "lottie/voice/pause_to_play.json");

        // clearAnimation stops a loading spin started by setStatus before the Lottie file is
        // applied.
        if (this.playView != null) {
            this.playView.clearAnimation();
            StatsReporter.applyLottieAnimation(this.playView, animationName, null, 1.0f, 0, 0, null);
        }
    }

    /**
     * The two paddings are given in dp and converted with ScreenUtils.dpToPx before
     * SlideTouchListener receives them with the seek bar.
     */
    public void setupTouchListener(View container, View seekBar, int leftPaddingDp, int rightPaddingDp) {
        int leftPaddingPx = ScreenUtils.dpToPx(leftPaddingDp);
        int rightPaddingPx = ScreenUtils.dpToPx(rightPaddingDp);
        container.setOnTouchListener(new SlideTouchListener(this, seekBar, leftPaddingPx, rightPaddingPx));
    }

    @Override
    public void setLoading(int vipTier, boolean hidePromo) {
        // Both VIP texts must be bound, or nothing changes.
        if (this.openVipInfoText == null || this.openVipText == null) {
            return;
        }
        String title;
        String subtitle;
        // Tier 0 gets the multi-role reading promotion. Tier 2 and every other non-zero tier share
        // the same pair of texts, and only tier 1 has its own subtitle.
        if (vipTier == 0) {
            title = "您可专享VIP多角色朗读功能";
            subtitle = "VIP多角色朗读，听书更生动";
        } else {
            switch (vipTier) {
                case 1:
                    title = "VIP免广告畅听特权生效中";
                    subtitle = "VIP免广告畅听全本";
                    break;
                case 2:
                    title = "VIP免广告畅听特权生效中";
                    subtitle = "VIP预计每月可省￥107.68";
                    break;
                default:
                    title = "VIP免广告畅听特权生效中";
                    subtitle = "VIP预计每月可省￥107.68";
                    break;
            }
        }
        // hidePromo true shows the title and removes the open-VIP button. False shows the subtitle
        // and the button. For example, tier 1 with hidePromo false shows the tier-1 subtitle with
        // the button visible.
        this.openVipInfoText.setText(hidePromo ? title : subtitle);
        this.openVipText.setVisibility(hidePromo ? View.GONE : View.VISIBLE);
    }

    /**
     * Like setVisible for the next button, clickability is stored as the enabled state that
     * updateTheme later reads.
     */
    @Override
    public void setEnabled(boolean visible) {
        if (this.previousButton != null) {
            this.previousButton.setImageDrawable(AdNavigator.getSkinDrawable(visible ? R.drawable.novel_voice_previous_icon : R.drawable.novel_voice_previous_disablse_icon));
            this.previousButton.setClickable(visible);
        }
    }

    /**
     * Switches between the go-to-bookshelf icon and label when true and the add-to-bookshelf pair
     * when false. Neither view is null-checked, so both must be bound before the presenter calls
     * this.
     */
    @Override
    public void setRefreshing(boolean isActive) {
        if (isActive) {
            this.bookshelfButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_go_bookshelf_icon));
            this.bookshelfText.setText("去书架");
        } else {
            this.bookshelfButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_bookshelf_icon));
            this.bookshelfText.setText("加入书架");
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setHint(String name) {
        if (this.bookNameText != null) {
            this.bookNameText.setText(name);
        }
    }

    @Override
    public void setName(String status) {
        if (this.timbreText != null) {
            this.timbreText.setText(status);
        }
    }

    /**
     * The presenter reaches the Activity through this, for example in onResume's video reward
     * check.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // A tap is dropped when AdUtils.isRepeatedClick(1000L) reports it as a repeat.
        if (AdUtils.isRepeatedClick(1000L)) {
            return;
        }

        // The views are compared by identity in a fixed order, and the first match ends the
        // method. Back finishes the screen even when no presenter is set.
        if (v == this.backButton) {
            finish();
            return;
        }
        // Each branch casts activePresenter to TtsControlPresenter. setConfig accepts any
        // ReservedInterface, so a different kind set there would throw ClassCastException on click.
        if (v == this.contentText) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).exitReader();
            }
            return;
        }
        if (v == this.catalogContainer || v == this.catalogButton) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).showTtsMenu();
            }
            return;
        }
        if (v == this.timbreContainer || v == this.timbreButton) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).showToneMenu();
            }
            return;
        }
        if (v == this.speedContainer || v == this.speedButton) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).showSpeedMenu();
            }
            return;
        }
        if (v == this.bookshelfContainer || v == this.bookshelfButton) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).onNovelTabClick();
            }
            return;
        }
        if (v == this.playView) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).onPlayStateChanged();
            }
            return;
        }
        if (v == this.previousButton) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).refreshTitle();
            }
            return;
        }
        if (v == this.nextButton) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).onResumeTts();
            }
            return;
        }
        if (v == this.bookCityButton) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).closeReader();
            }
            return;
        }
        if (v == this.timerButton) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).showCountdownMenu();
            }
            return;
        }
        if (v == this.openVipText || v == this.openVipContainer) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).onSetup();
            }
            return;
        }
        // The position view is hidden only when a presenter was there to start playback.
        if (v == this.readPositionView) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).startPlaying();
                this.readPositionView.hide();
            }
            return;
        }
        if (v == this.chapterNameText) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).onAttach();
            }
            return;
        }
        if (v == this.bookNameText) {
            if (this.activePresenter != null) {
                ((TtsControlPresenter) this.activePresenter).onHide();
            }
            return;
        }
        // The cover is checked last. A tap on a view with no branch is ignored.
        if (v == this.bookCoverImage && this.activePresenter != null) {
            ((TtsControlPresenter) this.activePresenter).onShow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first. The detach is skipped when onCreate finished early, because no
        // presenter was created then.
        if (isActivityAttached() && this.presenter != null) {
            ((TtsControlPresenter) this.presenter).detachReaderView(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent is replaced only by intents that carry a book, so it keeps the last one that
        // had a book.
        BookInfo info = (BookInfo) intent.getSerializableExtra("book_info");
        if (info != null) {
            setIntent(intent);
        }
        // Runs for every new intent, book or not, and builds a new presenter that replaces both
        // presenter fields.
        initPresenter(intent);
    }

    /**
     * Each pause asks the presenter to start syncing progress.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (this.presenter != null) {
            ((TtsControlPresenter) this.presenter).startSyncProgress();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Static accessors give the drag panel's anonymous listener and other helpers access to this
     * instance's views and methods.
     */
    public static FrameLayout getRootContainer(NovelVoicePlayerActivity activity) {
        return activity.rootContainer;
    }

    public static LinearLayout getBackLayout(NovelVoicePlayerActivity activity) {
        return activity.backLayout;
    }

    public static void applyCatalogColor(NovelVoicePlayerActivity activity, int color) {
        activity.setBookNameColor(color);
    }

    /**
     * Both label helpers call the same refreshLabels, so zero and negative drag velocities restore
     * the same state.
     */
    public static void refreshBookshelfLabel(NovelVoicePlayerActivity activity) {
        activity.refreshLabels();
    }

    public static void refreshTimbreLabel(NovelVoicePlayerActivity activity) {
        activity.refreshLabels();
    }

    /** The book name's colour while the player is dragged (the drag panel's callbacks). */
    public final void setBookNameColor(int color) {
        if (this.bookNameText != null) {
            this.bookNameText.setTextColor(color);
        }
    }

    /** Back to the theme's colours of the labels once the drag ends. */
    public final void refreshLabels() {
        // updateTheme always installs the pause icon. The current play drawable is saved first and
        // put back afterwards, so ending a drag does not change the play/pause icon.
        Drawable playIcon = this.playView != null ? this.playView.getDrawable() : null;
        updateTheme();
        if (playIcon != null) {
            this.playView.setImageDrawable(playIcon);
        }
    }
}
