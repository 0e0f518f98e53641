/*
 * Coordinates the reader's overlay menus: main, settings, change-source, change-chapter, speech,
 * auto-scroll and the bookmark "more" panel. Each view is built on first use, given its listeners
 * and added full-size to rootView. currentMenu is the one being shown or hidden: selectMenu picks
 * it from speech state and RuntimeFlags, reportMenuShow shows it and sends statistics, and
 * hideSpeechMenu hides it and then picks again. switchMenu records a target in lastMenu and starts
 * hiding currentMenu. Other methods run named actions of the ReaderController (font, brightness,
 * orientation), change auto-scroll speed, toggle day/night, and load other sources for the current
 * chapter through loadChapterContent.
 */
package com.lanmelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.view.AutoScrollMenuView;
import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.ChangeChapterMenuView;
import com.baidu.searchbox.reader.view.ChangeSrcAdapter;
import com.baidu.searchbox.reader.view.ChangeSrcMenuView;
import com.baidu.searchbox.reader.view.MainMenuView;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import com.baidu.searchbox.reader.view.SpeechControlMenuView;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import reader.core.view.platform.android.library.AndroidLibraryHost;
import reader.core.view.text.page.PageCollection;
import novel.reader.model.book.type.BookFormat;
import reader.controller.ReaderController;
import novel.sdk.core.config.ConfigReader;
import app.reader.menu.settings.PayPanel;
import app.reader.menu.settings.ReadSettingsMenuView;
import novel.sdk.reader.core.service.ReaderEvent;
import novel.sdk.reader.core.service.ServiceHolder;

public class MenuController {
    /**
     * Holds the application context, not the context passed in; it supplies resources for the
     * speed toasts, and setOrientation does nothing without it.
     */
    public Context appContext;
    public ViewGroup rootView;
    /**
     * Controller passed to the constructor; most menu actions are looked up by name in its actions
     * map and run from there.
     */
    public ReaderController controller;
    public FBReader fbReader;

    public RelativeLayout contentLayout;
    public BMenuView mainMenu;
    public AutoScrollMenuView autoScrollMenu;
    public SpeechControlMenuView speechMenu;
    public BMenuView brightnessMenu;
    public ChangeSrcMenuView changeSrcMenu;
    public ChangeChapterMenuView changeChapterMenu;
    public ShiftPageViewController shiftViewController;
    public ReaderMarkMoreView readerMarkMoreMenu;
    // Menu picked by the last switchMenu call.
    public BMenuView lastMenu;
    // Menu that is shown or hidden by the controller.
    public BMenuView currentMenu;
    /**
     * Holds the chapterId of the chapter whose sources were last requested; loadChapterContent
     * compares it with the current chapter to decide whether sourceList can be reused.
     */
    public String chapterTitle;
    /**
     * Sources held for that chapter; only a non-empty list together with a matching chapterTitle
     * lets loadChapterContent refresh instead of reloading.
     */
    public List<SourceItem> sourceList;
    public long lastClickTime = 0L;
    public boolean autoSpeechEnabled = false;
    public static int refreshDelay = 500;
    public boolean refreshPending = false;
    public EventSink2 eventSink;
    public BMenuView.InternalListener menuInternalListener;
    public android.view.animation.Animation.AnimationListener menuAnimationListener;
    /**
     * One-shot flag: while set, the next hideSpeechMenu call leaves the menu up and clears the
     * flag.
     */
    public boolean speechSuppressed;
    public SourceListener menuHelper;
    /** Shows the change-source menu's empty state once its sources are cleared. */
    public final ShowFallbackRunnable handler = new ShowFallbackRunnable(this);

    /**
     * Read from ReaderHolder.instance once, when the object is built, so it stays null if the
     * holder was empty then; several methods re-read ReaderHolder.instance instead of using this
     * field.
     */
    public final ReaderController readerController = (ReaderController) ReaderHolder.instance;

    /**
     * Keeps the application context rather than the given one, and reads eventSink from
     * ServiceHolder only once, so reportEvent sends nothing if no sink existed at construction.
     */
    public MenuController(Context context, ViewGroup viewGroup, ReaderController viewPart,
            FBReader fBReader) {
        this.appContext = context.getApplicationContext();
        this.rootView = viewGroup;
        this.controller = viewPart;
        this.fbReader = fBReader;
        this.menuInternalListener = new MenuViewListener(this);
        this.eventSink = ServiceHolder.sInstance.eventSink;
    }

    /**
     * Does nothing unless a menu is current. Each known type builds its menu once, records it in
     * lastMenu, and then the current menu is hidden with the animation listeners attached. Unknown
     * types clear lastMenu but still hide the current menu. Type 9 instead opens the bookmark
     * "more" panel at once and returns without hiding anything or touching lastMenu.
     */
    public void switchMenu(int type) {
        if (this.currentMenu != null) {
            switch (type) {
                case 1:
                    // showChangeSrcMenu makes changeSrcMenu the current menu before the hide step
                    // below runs, and does nothing at all when the book cannot change source.
                    showChangeSrcMenu();
                    this.lastMenu = this.changeSrcMenu;
                    break;
                case 2:
                    if (this.brightnessMenu == null) {
                        // Built only once; later calls reuse the view already added to rootView.
                        ReadSettingsMenuView settingsMenu = new ReadSettingsMenuView(this.fbReader,
                                this.fbReader);
                        this.brightnessMenu = settingsMenu;
                        settingsMenu.setMenuViewController(this);
                        this.brightnessMenu.setMenuClickListener(new ReaderMenuClickListener(this));
                        ((ReadSettingsMenuView) this.brightnessMenu)
                                .setBrightSeekBarListener(new BrightSeekBarListener(this));
                        this.rootView.addView(this.brightnessMenu,
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    }
                    this.lastMenu = this.brightnessMenu;
                    break;
                case 5:
                    if (this.changeChapterMenu == null) {
                        this.changeChapterMenu = new ChangeChapterMenuView(this.fbReader);
                        this.changeChapterMenu.setMenuClickListener(new ChapterMenuClickListener(this));
                        this.changeChapterMenu.setReloadListener(new ChapterReloadListener(this));
                        this.rootView.addView(this.changeChapterMenu,
                                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    }
                    this.lastMenu = this.changeChapterMenu;
                    break;
                case 7:
                    createSpeechMenu();
                    this.lastMenu = this.speechMenu;
                    break;
                case 8:
                    createAutoScrollMenu();
                    this.lastMenu = this.autoScrollMenu;
                    break;
                case 9:
                    // Created once; it is linked to the main menu only when that menu is a
                    // MainMenuView, and its page key comes from getBookTitle.
                    if (this.readerMarkMoreMenu == null) {
                        ReaderMarkMoreView markMoreView = this.readerMarkMoreMenu =
                                new ReaderMarkMoreView(this.fbReader);
                        BMenuView menuView = this.mainMenu;
                        if (menuView instanceof MainMenuView) {
                            markMoreView.setMainMenuView((MainMenuView) menuView);
                        }
                        this.readerMarkMoreMenu.setMoreMenuView(this.rootView);
                        this.readerMarkMoreMenu.setPageKey(getBookTitle());
                    }
                    // These steps run on every opening, so position, progress and icons reflect
                    // the current book each time and not just the first.
                    this.readerMarkMoreMenu.recordPosition();
                    this.readerMarkMoreMenu.setProgress(getBookId());
                    this.readerMarkMoreMenu.refreshIcons();
                    this.readerMarkMoreMenu.showPageTransition();
                    this.readerMarkMoreMenu.onBookSwitch();
                    ShowSettingsHelper.instance().notifyMenuShown();
                    return;
                default:
                    this.lastMenu = null;
                    break;
            }
            if (this.currentMenu != null) {
                // The listeners are attached before hide is called so they are in place for this
                // hide's animation callbacks.
                this.currentMenu.setMenuAnimationListener(this.menuAnimationListener);
                this.currentMenu.setMenuInternalAnimationListener(this.menuInternalListener);
                this.currentMenu.hide();
            }
        }
    }

    /**
     * Returns the controller's commentCount, or "" when there is no controller; switchMenu passes
     * it to the bookmark panel's setProgress.
     */
    public String getBookId() {
        return this.controller == null ? "" : this.controller.commentCount;
    }

    /**
     * Returns the controller's commentListUrl, or "" when there is no controller; switchMenu uses
     * it as the bookmark panel's page key.
     */
    public String getBookTitle() {
        return this.controller == null ? "" : this.controller.commentListUrl;
    }

    /**
     * Only outside shift mode: puts the brightness panel into mode 3, hides it, then sets bitmap
     * filter type 3 and applies it.
     */
    public void resetDisplayMode() {
        if (!ShiftPageViewController.isShiftAvailable()) {
            BrightnessPanel instance = BrightnessPanel.getInstance();
            instance.setMode(3);
            instance.setVisible(false);
            BitmapFilter instance2 = BitmapFilter.getInstance();
            instance2.setFilterType(3);
            instance2.apply();
        }
    }

    /**
     * Fetches the shift controller on demand; when it cannot be obtained, nothing is hidden.
     */
    public void hideShiftView() {
        initShiftViewController();
        ShiftPageViewController shiftController = this.shiftViewController;
        if (shiftController != null) {
            shiftController.hideMenu();
        }
    }

    /**
     * Unlike resetDisplayMode, this keeps the filter type as it is and only changes the panel when
     * it is showing.
     */
    public void resumeSettings() {
        if (!ShiftPageViewController.isShiftAvailable()) {
            BrightnessPanel instance = BrightnessPanel.getInstance();
            if (instance.isShowing()) {
                instance.setMode(3);
                instance.setVisible(false);
            }
            BitmapFilter.getInstance().apply();
        }
    }

    /**
     * Decides whether the main menu's reading items are enabled. They are disabled when speech is
     * active for the current chapter, when the widget blocks page transitions, or when a preview
     * is showing; otherwise they are enabled. Example: no speech, no block and no preview calls
     * enableReadingItems; the same with a preview showing calls disableReadingItems.
     */
    public void updateMainMenuVisibility() {
        boolean previewShowing;
        boolean widgetLocked;
        if (ShiftPageViewController.isShiftAvailable()) {
            // In shift mode, a "preview" means the page provider has a chapter at the current page
            // index, and page transitions are never treated as blocked.
            ShiftPageViewController viewController = AdUtils.getShiftController();
            if (viewController != null) {
                int pageIndex = viewController.getCurrentPageIndex();
                BookModel bookModel = PageAdapter.getPageProvider();
                if (bookModel != null && bookModel.getChapter(pageIndex) != null) {
                    previewShowing = true;
                    widgetLocked = false;
                } else {
                    widgetLocked = false;
                    previewShowing = false;
                }
            } else {
                widgetLocked = false;
                previewShowing = false;
            }
        } else {
            // Otherwise both flags come from the widget's pay preview controller; any missing link
            // in the chain leaves both false.
            AndroidLibraryHost libraryHost = (AndroidLibraryHost) ZLibrary.Instance();
            ZLAndroidWidget widget;
            PayPanel payPreviewController;
            if (libraryHost != null && libraryHost.getActivity() != null
                    && (widget = libraryHost.getWidget()) != null
                    && (payPreviewController = widget.getPayPreviewController()) != null) {
                previewShowing = payPreviewController.isShowing();
                widgetLocked = widget.isPageTransitionBlocked();
            } else {
                widgetLocked = false;
                previewShowing = false;
            }
        }

        ReaderController hostController = this.readerController;
        BMenuView menuView;
        // With no controller or no current chapter, speech counts as inactive.
        if ((hostController != null && hostController.getCurrentChapter() != null
                ? !SpeechStateHolder.instance.isActive(this.readerController.getCurrentChapter().key)
                : true) && !widgetLocked) {
            menuView = this.mainMenu;
            if (!previewShowing) {
                if (menuView != null) {
                    ((MainMenuView) menuView).enableReadingItems();
                }
                return;
            }
            if (menuView == null) {
                return;
            }
        } else {
            menuView = this.mainMenu;
            if (menuView == null) {
                return;
            }
        }
        ((MainMenuView) menuView).disableReadingItems();
    }

    public boolean isCurrentMenuHidden() {
        // A missing current menu counts as hidden.
        return this.currentMenu == null || this.currentMenu.isHidden();
    }

    public void scheduleRefresh() {
        // Posts a TaskStartRunnable on the main handler after 200 ms instead of running it now.
        MainHandler2.postDelayed(new TaskStartRunnable(this), 200L);
    }

    public void unregisterScreenReceiver() {
        TtsManager instance = TtsManager.getInstance();
        Context context = instance.context;
        // The flag is cleared before unregistering, so a second call does nothing; nothing happens
        // either when TtsManager has no context.
        if (context != null && instance.networkReceiverRegistered) {
            instance.networkReceiverRegistered = false;
            context.unregisterReceiver(instance.networkReceiver);
        }
    }

    // Maps the read type of the current book to its numeric code.
    public final String getReadTypeCode() {
        ReaderController hostController = (ReaderController) ReaderHolder.instance;
        String code;
        // Checked in this order: plain offline gives "0", organized offline "2", organized mixture
        // "3", then "4" for an online book and "1" otherwise. A null currentBook falls through to
        // the online check. With no controller the result is null.
        if (hostController != null) {
            Book book = hostController.currentBook;
            if (book != null && book.getReadType() == BookFormat.PLAIN_OFFLINE) {
                code = String.valueOf(0);
            } else {
                Book organizedBook = hostController.currentBook;
                if (organizedBook != null && organizedBook.getReadType() == BookFormat.ORGANIZED_OFFLINE) {
                    code = String.valueOf(2);
                } else {
                    Book mixedBook = hostController.currentBook;
                    code = String.valueOf(mixedBook != null
                            && mixedBook.getReadType() == BookFormat.ORGANIZED_MIXTURE ? 3
                            : hostController.isOnlineBook() ? 4 : 1);
                }
            }
        } else {
            code = null;
        }
        return code;
    }

    /**
     * Hides the current menu only when it is showing, no suppression is pending, and it is not a
     * MainMenuView in mid-animation. When the menu is not showing, or suppression is pending, the
     * flag is cleared instead, so suppression lasts exactly one call.
     */
    public void hideSpeechMenu() {
        BMenuView menuView = this.currentMenu;
        if (menuView == null) {
            return;
        }
        if (menuView.isShowing() && !this.speechSuppressed) {
            if ((this.currentMenu instanceof MainMenuView)
                    && ((MainMenuView) this.currentMenu).isAnimating()) {
                return;
            }
            if (this.currentMenu != null) {
                this.currentMenu.setMenuAnimationListener(this.menuAnimationListener);
                this.currentMenu.stopAnimation();
                this.currentMenu.hide();
                // currentMenu is picked again right after hiding, so a later reportMenuShow shows
                // the menu that matches the current voice state.
                selectMenu();
            }
            return;
        }
        this.speechSuppressed = false;
    }

    /**
     * Built once and kept until setOrientation detaches it and clears the field.
     */
    public final void createSpeechMenu() {
        if (this.speechMenu == null) {
            this.speechMenu = new SpeechControlMenuView(this.fbReader);
            this.speechMenu.setMenuClickListener(new BMenuView.MenuClickListener() {
                @Override
                public void onItemClick(int item) {
                    // Item 1 ends speech: it hides the menu, drops the TTS receiver and clears the
                    // shared active flag. Every item click, whatever its number, notifies the
                    // controller of a voice state change.
                    if (item == 1) {
                        MenuController.this.hideSpeechMenu();
                        MenuController.this.unregisterScreenReceiver();
                        SpeechStateHolder.instance.active = false;
                    }
                    MenuController.this.controller.notifyVoiceStateChanged();
                }
            });
            this.speechMenu.setSpeechTimerListener(new BMenuView.SpeechTimerListener() {
                @Override
                public void onTimerStateChanged(boolean running) {
                    // When the timer stops, the same teardown runs as for item 1, except that the
                    // receiver stays registered.
                    if (!running) {
                        MenuController menuController = MenuController.this;
                        menuController.hideSpeechMenu();
                        menuController.controller.notifyVoiceStateChanged();
                        SpeechStateHolder.instance.active = false;
                    }
                }
            });
            this.rootView.addView(this.speechMenu, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void increaseAutoScrollSpeed() {
        // Stored under "auto_scroll_speed" (default 4), kept within 0 to 9 by this method and
        // decreaseAutoScrollSpeed, and shown one higher. Example: stored 4 becomes 5 and the toast
        // shows 6; stored 9 stays 9 and shows 10.
        int speed = RuntimeFlags.getIntPref("auto_scroll_speed", 4) + 1;
        if (speed >= 9) {
            speed = 9;
        }
        if (this.appContext != null) {
            AdUtils.showReaderToast(this.appContext.getResources()
                    .getString(com.example.novelaarmerge.R.string.bdreader_speed_tip, String.valueOf(speed + 1)));
        }
        // When the menu exists, its increaseSpeed makes the change; otherwise the computed value
        // is written directly.
        if (this.autoScrollMenu != null) {
            this.autoScrollMenu.increaseSpeed();
        } else {
            RuntimeFlags.setAutoScrollSpeed(speed);
        }
    }

    /**
     * Needs a controller, an app context and a ZLibrary; a request equal to the current
     * orientation option returns early. "landscape" and "portrait" run the matching named action
     * if it is enabled. If the config's orientation is not 0, they also store 1 or 2, hide the
     * brightness panel and reapply the filter. Any other string skips all of that but still
     * reaches the speech menu teardown.
     */
    public void setOrientation(final String orientation) {
        if (this.controller != null) {
            Context context = this.appContext;
            if (context != null) {
                ConfigReader rawVal = ConfigReader.getInstance(context);
                ZLibrary library = ZLibrary.Instance();
                if (library == null) {
                    return;
                }
                if (library.getOrientationOption().getValue().equals(orientation)) {
                    return;
                }
                if ("landscape".equals(orientation)) {
                    ActionMap actionMap = this.controller;
                    Object[] args = new Object[0];
                    ActionHandler action = actionMap.actions.get("screenOrientationLandscape");
                    if (action != null && action.isEnabled()) {
                        action.run(args);
                    }
                    if (rawVal.orientation != 0) {
                        rawVal.setOrientation(1);
                        BrightnessPanel instance = BrightnessPanel.getInstance();
                        if (instance != null) {
                            instance.setVisible(false);
                        }
                        BitmapFilter.getInstance().apply();
                    }
                } else {
                    if ("portrait".equals(orientation)) {
                        ActionMap actionMap = this.controller;
                        Object[] args = new Object[0];
                        ActionHandler action = actionMap.actions.get("screenOrientationPortrait");
                        if (action != null && action.isEnabled()) {
                            action.run(args);
                        }
                        if (rawVal.orientation != 0) {
                            rawVal.setOrientation(2);
                            BrightnessPanel instance2 = BrightnessPanel.getInstance();
                            if (instance2 != null) {
                                instance2.setVisible(false);
                            }
                            BitmapFilter.getInstance().apply();
                        }
                    }
                }
                // The speech menu is hidden, detached from its parent and the field cleared, so
                // createSpeechMenu builds a new one next time.
                hideSpeechMenu();
                View menuView = this.speechMenu;
                if (menuView != null && (menuView.getParent() instanceof ViewGroup)) {
                    ((ViewGroup) this.speechMenu.getParent()).removeView(this.speechMenu);
                    this.speechMenu = null;
                }
            }
        }
    }

    /**
     * Switches to the cached profile when the default dark theme is active, or to the night style
     * otherwise. It then reapplies brightness and tells the ad provider which mode is now on.
     * Without a controller in ReaderHolder nothing happens.
     */
    public final void toggleDayNight() {
        ReaderController hostController = (ReaderController) ReaderHolder.instance;
        if (hostController != null) {
            boolean nightMode;
            if (hostController.isDefaultDarkTheme()) {
                hostController.applyCachedProfile();
                nightMode = false;
            } else {
                hostController.applyNightModeStyle();
                nightMode = true;
            }
            syncBrightness();
            AdProvider adController = AdUtils.getAdProvider();
            if (adController != null) {
                adController.setNightMode(nightMode);
            }
            // The clicked flag is written only on the first toggle.
            if (!AdUtils.isDayNightClicked()) {
                SharedPreferences dayNightPrefs = AdUtils.getReaderHost().appContext
                        .getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
                if (dayNightPrefs != null) {
                    SharedPreferences.Editor editor = dayNightPrefs.edit();
                    if (editor != null) {
                        editor.putBoolean("KEY_NOVEL_LEGAL_DAYNIGHT_ISCLICKF", true);
                        editor.apply();
                    }
                }
            }
        }
    }

    /**
     * Works only when autoSpeechEnabled is set. A current menu that disagrees with voice state is
     * dropped and picked again: the speech menu while voice is off, or another menu while it is
     * on. selectMenu always leaves a menu in place. An already visible menu is left as it is;
     * otherwise it is shown and, if an ad provider exists, a show statistic is sent for main,
     * speech or settings menus.
     */
    public void reportMenuShow() {
        if (this.autoSpeechEnabled) {
            if ((!this.controller.isVoiceActive() && (this.currentMenu instanceof SpeechControlMenuView))
                    || (this.controller.isVoiceActive() && !(this.currentMenu instanceof SpeechControlMenuView))) {
                this.currentMenu = null;
            }
            if (this.currentMenu == null) {
                selectMenu();
            }
            if (!this.currentMenu.isHidden()) {
                return;
            }
            BMenuView view = this.currentMenu;
            if (view != null) {
                view.setMenuAnimationListener(this.menuAnimationListener);
                this.currentMenu.stopAnimation();
                this.currentMenu.show();
                view = this.currentMenu;
                AdProvider adController = AdUtils.getAdProvider();
                if (adController != null) {
                    JSONObject jsStatistic = new JSONObject();
                    // A failed put is only printed; the event is still sent with whatever the
                    // object holds.
                    try {
                        jsStatistic.put("isLegal", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (view instanceof MainMenuView) {
                        adController.notifyEvent("NOTIFY_STAT_TTS_BTN_SHOW", jsStatistic);
                    } else if (view instanceof SpeechControlMenuView) {
                        adController.notifyEvent("NOTIFY_STAT_TTS_PANEL_SHOW", jsStatistic);
                    } else if (view instanceof ReadSettingsMenuView) {
                        BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_SHOW, "reader_setting",
                                "setting_panel");
                    }
                }
            }
        }
    }

    /**
     * Only for books that can change source. The view is built once. The current menu is hidden
     * first, then the change-source menu becomes current and is shown in its loading state. It
     * gets the current chapter's trimmed title, and then loadChapterContent fetches the sources.
     */
    public void showChangeSrcMenu() {
        ReaderController hostController = (ReaderController) ReaderHolder.instance;
        if (hostController != null && hostController.canChangeSource()) {
            if (this.changeSrcMenu == null) {
                this.changeSrcMenu = new ChangeSrcMenuView(this.fbReader);
                this.changeSrcMenu.setMenuClickListener(new ChangeSrcMenuClickListener(this));
                this.changeSrcMenu.setMenuStateChangeListener(new ChangeSrcStateListener(this));
                this.changeSrcMenu.setReloadListener(new ChangeSrcReloadListener(this));
                this.rootView.addView(this.changeSrcMenu, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
            hideSpeechMenu();
            this.currentMenu = this.changeSrcMenu;
            reportMenuShow();
            this.changeSrcMenu.showLoading();
            PageCollection pages = hostController.getCurrentView();
            if (pages != null) {
                int position = pages.pageState.index;
                BookModel bookModel = pages.bookModel;
                if (bookModel != null) {
                    ChapterList directory = bookModel.bookDirectory;
                    // The page index must be a valid position in the chapter list; an out-of-range
                    // index leaves the title unchanged, and a null or empty chapter name becomes
                    // "".
                    if (directory != null && position >= 0 && position < directory.chapterList.size()) {
                        CatalogItem chapter = directory.getChapter(position);
                        if (chapter != null) {
                            String title = chapter.chapterName;
                            String text = TextUtils.isEmpty(title) ? "" : title;
                            this.changeSrcMenu.setChapterTitle(text.trim());
                        }
                    }
                }
            }
            loadChapterContent();
        }
    }

    /**
     * Caches the widget's shift controller once it is found. While the host, its activity or its
     * widget is missing, the field stays null and the lookup is tried again on the next call.
     */
    public void initShiftViewController() {
        if (this.shiftViewController == null) {
            AndroidLibraryHost libraryHost = (AndroidLibraryHost) ZLibrary.Instance();
            if (libraryHost != null && libraryHost.getActivity() != null) {
                ZLAndroidWidget widget = libraryHost.getWidget();
                if (widget != null) {
                    this.shiftViewController = widget.getShiftViewController();
                }
            }
        }
    }

    /**
     * Skipped when the controller uses system brightness; otherwise the host's current level is
     * passed as the single argument of the "increaseBrightness" action.
     */
    public void syncBrightness() {
        ReaderController readerControl = this.controller;
        if (readerControl != null && readerControl.useSystemBrightness()) {
            return;
        }
        AndroidLibraryHost libraryHost = (AndroidLibraryHost) ZLibrary.Instance();
        if (libraryHost != null) {
            int brightnessLevel = libraryHost.getBrightnessLevel();
            ActionMap actionMap = this.controller;
            if (actionMap != null) {
                Object[] args = {brightnessLevel};
                ActionHandler action = actionMap.actions.get("increaseBrightness");
                if (action != null) {
                    action.run(args);
                }
            }
        }
    }

    public void decreaseAutoScrollSpeed() {
        // Example: stored 4 becomes 3 and the toast shows 4; stored 0 stays 0 and shows 1.
        int speed = RuntimeFlags.getIntPref("auto_scroll_speed", 4) - 1;
        if (speed <= 0) {
            speed = 0;
        }

        if (this.appContext != null) {
            AdUtils.showReaderToast(this.appContext.getResources()
                    .getString(com.example.novelaarmerge.R.string.bdreader_speed_tip, String.valueOf(speed + 1)));
        }
        if (this.autoScrollMenu != null) {
            this.autoScrollMenu.decreaseSpeed();
        } else {
            RuntimeFlags.setAutoScrollSpeed(speed);
        }
    }

    /**
     * Item 1 stops auto scroll: it resets the state and speech flag, hides the menu, calls
     * setNightMode(true) on ShowSettingsHelper, and logs the click with the stored speed plus one.
     * Items 2 and 3 change the speed through the menu and share event code "11"; other items are
     * ignored.
     */
    public final void createAutoScrollMenu() {
        if (this.autoScrollMenu == null) {
            this.autoScrollMenu = new AutoScrollMenuView(this.fbReader);
            this.autoScrollMenu.setMenuClickListener(new BMenuView.MenuClickListener() {
                @Override
                public void onItemClick(int item) {
                    switch (item) {
                        case 1:
                            RuntimeFlags.resetAutoScrollState();
                            RuntimeFlags.clearSpeechFlag();
                            MenuController.this.hideSpeechMenu();
                            ShowSettingsHelper.instance().setNightMode(true);
                            reportEvent(MenuController.this, ReaderEvent.EVENT_CLICK_MENU_ITEM,
                                    new String[] {
                                            "10", null
                                    });
                            BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader_setting",
                                    "autostart_" + (RuntimeFlags.getIntPref("auto_scroll_speed", 4) + 1));
                            break;
                        case 2:
                            MenuController.this.autoScrollMenu.increaseSpeed();
                            reportEvent(MenuController.this, ReaderEvent.EVENT_CLICK_MENU_ITEM,
                                    new String[] {
                                            "11", null
                                    });
                            BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader",
                                    "autospeed");
                            break;
                        case 3:
                            MenuController.this.autoScrollMenu.decreaseSpeed();
                            reportEvent(MenuController.this, ReaderEvent.EVENT_CLICK_MENU_ITEM,
                                    new String[] {
                                            "11", null
                                    });
                            BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK, "reader",
                                    "autospeed");
                            break;
                    }
                }
            });
            this.rootView.addView(this.autoScrollMenu, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Uses the current page index as the chapter position. If a stored chapter id equals that
     * chapter's id and sources are held, the list is only refreshed on the UI thread. If a stored
     * id and sources exist but the id differs, the current id replaces it. With no book state an
     * init task runs instead. With no view or model, the fallback state is shown.
     */
    public final void loadChapterContent() {
        if (this.readerController != null && this.readerController.getCurrentView() != null) {
            PageCollection a1 = this.readerController.getCurrentView();
            if (a1 != null) {
                final BookModel b = a1.bookModel;
                if (b != null) {
                    final int cid = a1.pageState.index;
                    if (!TextUtils.isEmpty(this.chapterTitle) && this.sourceList != null && this.sourceList.size() > 0) {
                        final ChapterList a = b.bookDirectory;
                        if (a != null && (cid >= 0 && cid < a.chapterList.size())) {
                            final CatalogItem w = a.getChapter(cid);
                            if (w != null && this.chapterTitle.equals(w.chapterId)) {
                                if (this.fbReader != null) {
                                    this.fbReader.runOnUiThread(new RefreshTask(this));
                                }
                                return;
                            }

                            if (w != null) {
                                this.chapterTitle = w.chapterId;
                            }
                        }
                    }

                    BookStateHolder state = BookLookup.getBookStateHolder(this.fbReader);
                    if (state == null) {
                        if (this.fbReader != null) {
                            this.fbReader.runOnUiThread(new InitTaskRunnable(this));
                        }
                        return;
                    }

                    Book book = this.readerController.currentBook;
                    ReaderCleaner cleanUiTask = new ReaderCleaner(this);
                    if (state.config != null) {
                        // Cancels the previous request, so only the newest one kept in
                        // state.config keeps running; the new one reports back through
                        // ReaderCleaner.
                        state.config.cancel();
                    }
                    (state.config = new AdSdkConfig(book, b, cid, cleanUiTask)).start();
                    return;
                }
            }
        }
        if (this.fbReader != null) {
            this.fbReader.runOnUiThread(new ShowFallbackRunnable(this));
        }
    }

    /**
     * Chooses the current menu by priority. The speech menu wins while voice is active. Next comes
     * the auto-scroll menu when either RuntimeFlags block flag is set, and the main menu is then
     * hidden. Otherwise the main menu is used, built once and added to rootView.
     */
    public void selectMenu() {
        if (this.controller.isVoiceActive()) {
            createSpeechMenu();
            this.currentMenu = this.speechMenu;
        } else if (RuntimeFlags.mainMenuBlocked || RuntimeFlags.speechBlocked) {
            createAutoScrollMenu();
            this.currentMenu = this.autoScrollMenu;
            if (this.mainMenu != null) {
                this.mainMenu.hide();
            }
        } else {
            if (this.mainMenu == null) {
                MainMenuView menuView = new MainMenuView(this.fbReader);
                this.mainMenu = menuView;
                menuView.setMenuViewController(this);
                ((MainMenuView) this.mainMenu).initViews();
                this.mainMenu.setMenuClickListener(new MenuClickListenerImpl(this));
                this.rootView.addView(this.mainMenu, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
            this.currentMenu = this.mainMenu;
        }
    }

    /** Applies the current state (enabled items, day/night look) to the main menu. */
    public void refreshMenu() {
        if (this.mainMenu instanceof MainMenuView) {
            ((MainMenuView) this.mainMenu).refreshMenu();
        }
    }

    public boolean isCurrentMenuVisible() {
        // A missing current menu counts as not visible.
        return this.currentMenu == null ? false : this.currentMenu.isShowing();
    }

    public static void reportEvent(MenuController menuController, ReaderEvent event, String[] args) {
        // Does nothing when no event sink was found at construction.
        EventSink2 sink = menuController.eventSink;
        if (sink != null) {
            sink.onEvent2(event, args);
        }
    }

    /**
     * Runs "increaseFont" or "decreaseFont", refreshes the shift page outside landscape, then
     * passes the config font size plus one to the settings menu. brightnessMenu must already exist
     * as a ReadSettingsMenuView, built by switchMenu type 2, because it is cast and used without a
     * check.
     */
    public static void changeFontSize(final MenuController menuController, boolean increase) {
        if (increase) {
            ActionMap actionMap = menuController.controller;
            Object[] args = new Object[0];
            ActionHandler action = actionMap.actions.get("increaseFont");
            if (action != null) {
                action.run(args);
            }
        } else {
            ActionMap actionMap = menuController.controller;
            Object[] args = new Object[0];
            ActionHandler action = actionMap.actions.get("decreaseFont");
            if (action != null) {
                action.run(args);
            }
        }
        if (!AdUtils.isLandscape()) {
            menuController.initShiftViewController();
            ShiftPageViewController shiftController = menuController.shiftViewController;
            if (shiftController != null) {
                shiftController.refreshCurrentPage();
            }
        }
        int fontLevel = ConfigManager2.getInstance().fontSize.getValue() + 1;
        ((ReadSettingsMenuView) menuController.brightnessMenu).onFontSizeChanged(fontLevel);
    }

    public static void runNamedAction(final MenuController menuController, final String name) {
        // An unknown name or a missing controller does nothing; the action runs with no arguments
        // and its enabled state is not checked.
        ActionMap actionMap = menuController.controller;
        if (actionMap != null) {
            Object[] args = new Object[0];
            ActionHandler action = actionMap.actions.get(name);
            if (action != null) {
                action.run(args);
            }
        }
    }

    // Converts source entries into items for the change-source list.
    public static ArrayList toSourceItems(final MenuController menuController, List list) {
        // Returns an empty list when the input, the book state or its environment is missing; null
        // entries are skipped, and only name and id are copied into each item.
        BookStateHolder state = BookLookup.getBookStateHolder(menuController.fbReader);
        ArrayList<Object> arrayList = new ArrayList<Object>();
        if (list != null && state != null) {
            if (state.environment != null) {
                for (SourceItem source : (List<SourceItem>) list) {
                    if (source != null) {
                        ChangeSrcAdapter.b item = new ChangeSrcAdapter.b();
                        item.name = source.name;
                        item.id = source.id;
                        arrayList.add(item);
                    }
                }
            }
        }
        return arrayList;
    }
}
