/*
 * Binds and refreshes a reader's "more" menu of four text entries: bookmark, barrage toggle,
 * comments and details, found by position inside a view that the ad provider builds. Callers first
 * supply the host view with setMoreMenuView, then the page key and the main menu view, and then
 * call recordPosition, which finds the entries, sets which ones show from the book format and
 * reader flags, and attaches click handlers. After that, showPageTransition, onBookSwitch and
 * refreshIcons restyle the entries, setProgress pushes a comment badge through the provider, and
 * getPageBitmap closes the menu. The current book and its bookmark state come from the
 * ReaderController held in ReaderHolder.instance.
 */
package com.baidu.searchbox.reader.view;

import com.lanmelor.AdProvider;
import novel.sdk.core.config.ConfigReader;

import novel.reader.data.model.BookInfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;
import com.lanmelor.DanmuClickListener;
import com.lanmelor.EventSink2;
import com.lanmelor.AdNavigator;
import com.lanmelor.BookLookup;
import com.lanmelor.AdUtils;
import com.lanmelor.AdHost2;
import com.lanmelor.ReaderHolder;
import com.lanmelor.MoreMarkClickListener;
import com.lanmelor.MenuItem;
import com.lanmelor.ActionMap;
import com.lanmelor.BookmarkClickRunnable;
import com.lanmelor.ActionHandler;
import com.lanmelor.ReaderMenuClickListener3;
import com.lanmelor.PageSelection;

import org.geometerplus.fbreader.book.Book;

import novel.sdk.reader.core.service.ReaderEvent;
import novel.sdk.reader.core.service.ServiceHolder;

import reader.controller.ReaderController;
import novel.reader.model.book.type.BookFormat;

/**
 * 更多界面
 */
public class ReaderMarkMoreView {
    
    public Context context;
    public PageSelection onAlphaChangeListener;
    /**
     * Guards the barrage exposure log in recordPosition so that it is sent at most once for each
     * instance, however many times the menu is rebuilt.
     */
    public boolean onBookSwitch = false;
    /**
     * Read once, when recordPosition runs setupCommentClick, so a later setPageKey call does not
     * reach a listener that is already attached.
     */
    public String pageKey;
    public MainMenuView mainMenuView;
    public TextView setProgress;    //addBookMark
    public TextView getPageBitmap;    //danmuOption
    public TextView setHeaderState;    //comments
    public TextView detailView;

    /**
     * Host view handed to the ad provider in recordPosition, so setMoreMenuView must be called
     * first.
     */
    public View smoothScrollBy;
    /**
     * Menu view returned by the provider; getPageBitmap sends it with the dismiss event.
     */
    public View recordPosition;
    /**
     * Taken from the tag of the provider's view, and holds the entries at fixed child positions.
     */
    public ViewGroup menuContainer;
    public AdProvider adController;
    public MenuItem menuParams;


    public ReaderMarkMoreView(Context context) {
        this.context = context;
    }

    public void recordPosition() {
        // With no ad controller, nothing is bound, and every entry field stays as it was.
        AdProvider adController = ConfigReader.getInstance(context).adController;
        if (adController == null) {
            return;
        }
        this.recordPosition = adController.getView("GET_MORE_MENU_VIEW", (Object) smoothScrollBy);
        if (recordPosition.getTag() instanceof ViewGroup) {
            this.menuContainer = (ViewGroup) recordPosition.getTag();

        }
        this.adController = ConfigReader.getInstance(context).adController;
        // Child 0 of the container must be a ViewGroup whose children 0, 1 and 3 are TextViews and
        // whose child 2 is a ViewGroup holding the comment TextView first; any other layout throws
        // ClassCastException.
        this.setProgress = (TextView) ((ViewGroup) menuContainer.getChildAt(0)).getChildAt(0);
        this.getPageBitmap = (TextView) ((ViewGroup) menuContainer.getChildAt(0)).getChildAt(1);
        this.setHeaderState = (TextView) ((ViewGroup) ((ViewGroup) menuContainer.getChildAt(0))
                .getChildAt(2)).getChildAt(0);
        this.detailView = (TextView) ((ViewGroup) menuContainer.getChildAt(0)).getChildAt(3);
        ReaderController readerManager = (ReaderController) ReaderHolder.instance;
        if (readerManager != null) {
            Book book = readerManager.currentBook;
            // Local TXT books hide the comment, detail and barrage entries. Other books show
            // comments and details, and show the barrage entry only when AdUtils.isReaderOpen() is
            // true.
            if (book != null && BookFormat.LOCAL_TXT == book.getReadType()) {
                setHeaderState.setVisibility(View.GONE);
                detailView.setVisibility(View.GONE);
                getPageBitmap.setVisibility(View.GONE);
            } else {
                setHeaderState.setVisibility(View.VISIBLE);
                detailView.setVisibility(View.VISIBLE);
                if (AdUtils.isReaderOpen()) {
                    getPageBitmap.setVisibility(View.VISIBLE);
                    // The first time the barrage entry is shown, a single "show" event is logged,
                    // tagged "openbarrage" or "closebarrage" from the user's current barrage
                    // setting.
                    if(!onBookSwitch) {
                        onBookSwitch = true;
                        String value = null;
                        if (AdUtils.isDanmuUserOpen()) {
                            value = "openbarrage";
                        } else {
                            value = "closebarrage";
                        }
                        BookLookup.logReaderEvent("novel", "show", "readpage", "barrage", value);
                    }
                } else {
                    getPageBitmap.setVisibility(View.GONE);
                }
            }
        }
        // Whatever the branches above chose, the comment entry ends up GONE here, and the detail
        // entry is hidden a few lines below.
        setHeaderState.setVisibility(View.GONE);
        // Copies the comment entry's left margin onto the detail entry. This requires a
        // LinearLayout parent for detailView and a RelativeLayout parent for setHeaderState, or
        // the casts fail.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) detailView
                .getLayoutParams();
        int textLightModeLayoutLeftMargin = ((RelativeLayout.LayoutParams) setHeaderState
                .getLayoutParams()).leftMargin;
        params.leftMargin = textLightModeLayoutLeftMargin;
        detailView.setLayoutParams(params);
        detailView.setVisibility(View.GONE);
        // Attaches the bookmark, barrage, comment and detail click handlers, in that order, after
        // the entry fields are assigned.
        this.setHeaderState();
        this.postSelection();
        this.setupCommentClick();
        this.smoothScrollBy();
    }

    /**
     * Restyles the barrage entry from AdUtils.isDanmuUserOpen(): it picks the open or closed icon
     * and the matching label, and shows the icon above the text.
     */
    public void onBookSwitch(){
        this.getPageBitmap.setTextColor(AdNavigator.getSkinColor(R.color.GC1));
        if (AdUtils.isDanmuUserOpen()) {
            Drawable startDraw = AdUtils.getNovelResDrawable("bdreader_actionbar_danmu_open");
            getPageBitmap.setCompoundDrawablesWithIntrinsicBounds(null, startDraw, null,
                    null);
            getPageBitmap.setText("\u5df2\u5f00\u5f39\u5e55");
        } else {
            Drawable startDraw = AdUtils.getNovelResDrawable("bdreader_actionbar_danmu_close");
            getPageBitmap.setCompoundDrawablesWithIntrinsicBounds(null, startDraw, null,
                    null);
            getPageBitmap.setText("\u5f00\u542f\u5f39\u5e55");
        }

    }
    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    /**
     * Sets the bookmark entry's icon, label and enabled state. When AdHost2 reports blocked, it
     * shows a disabled neutral icon and returns early. Otherwise it shows the "remove" icon when
     * the controller reports the same position, and the "add" icon when it does not.
     */
    public void showPageTransition() {
        setProgress.setTextColor(AdNavigator.getSkinColor(R.color.GC1));
        Drawable startDraw;
        // Needs setMainMenuView first. The Day and non-Day branches run the same steps, so the
        // alpha mode does not change the result.
        BMenuView.AlphaMode b = mainMenuView.getAlphaMode();
        ReaderController readerManager = (ReaderController) ReaderHolder.instance;
        if (b == BMenuView.AlphaMode.Day) {
            if (AdHost2.getInstance().isBlocked()) {
                startDraw = AdUtils.getNovelResDrawable("bdreader_bookmark_add_null");
                setProgress.setCompoundDrawablesWithIntrinsicBounds(null, startDraw,
                        null, null);
                setProgress.setEnabled(false);
                setProgress.setText("\u4e66\u7b7e");
                return;
            } else {
                setProgress.setEnabled(true);
            }
            // With no controller, the entry is enabled but its icon and label are left as they
            // were.
            if (readerManager != null) {
                if (readerManager.isSamePosition()) {
                    startDraw = AdUtils
                            .getNovelResDrawable("bdreader_bookmark_remove");
                    setProgress.setCompoundDrawablesWithIntrinsicBounds(null,
                            startDraw, null, null);
                    setProgress.setText("\u5df2\u52a0\u4e66\u7b7e");
                } else {
                    startDraw = AdUtils.getNovelResDrawable("bdreader_bookmark_add");
                    setProgress.setCompoundDrawablesWithIntrinsicBounds(null,
                            startDraw, null, null);
                    setProgress.setText("\u6dfb\u52a0\u4e66\u7b7e");
                }
            }
        } else {
            if (AdHost2.getInstance().isBlocked()) {
                startDraw = AdUtils.getNovelResDrawable("bdreader_bookmark_add_null");
                setProgress.setCompoundDrawablesWithIntrinsicBounds(null, startDraw,
                        null, null);
                setProgress.setEnabled(false);
                setProgress.setText("\u4e66\u7b7e");
                return;
            } else {
                setProgress.setEnabled(true);
            }
            if (readerManager != null) {
                if (readerManager.isSamePosition()) {
                    startDraw = AdUtils
                            .getNovelResDrawable("bdreader_bookmark_remove");
                    setProgress.setCompoundDrawablesWithIntrinsicBounds(null,
                            startDraw, null, null);
                    setProgress.setText("\u5df2\u52a0\u4e66\u7b7e");
                } else {
                    startDraw = AdUtils.getNovelResDrawable("bdreader_bookmark_add");
                    setProgress.setCompoundDrawablesWithIntrinsicBounds(null,
                            startDraw, null, null);
                    setProgress.setText("\u6dfb\u52a0\u4e66\u7b7e");
                }
            }
        }

    }

    /**
     * Turns a comment count string into badge text, stores it as the comment view's tag, and sends
     * NOTIFY_SHOW_COMMENT_BADGE with that view. Example: "0" becomes a fixed label, "1500" becomes
     * "999+", and "42" stays "42".
     */
    public void setProgress(String requestResult) {
        AdProvider adController = AdUtils.getAdProvider();
        if (adController == null) {
            return;
        }
        // After recordPosition the comment view is left GONE, so this sends nothing until that
        // view is made visible again.
        if (setHeaderState != null && setHeaderState.getVisibility() == View.VISIBLE) {
            try {
                long commentCount = AdUtils.parseLongOrDefault(requestResult);
                if (commentCount == 0) {
                    requestResult = "\u62a2\u6c99\u53d1";
                } else if (commentCount >= 1000) {
                    requestResult = "999+";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.setHeaderState.setTag(requestResult);
            adController.sendEvent("NOTIFY_SHOW_COMMENT_BADGE",
                    setHeaderState);
        }
    }

    public void postSelection() {
        if (getPageBitmap != null) {
            getPageBitmap.setOnClickListener(new DanmuClickListener(this));
        }
    }

    /**
     * When passed true, runs the controller's "menu_hide" action with no arguments. In both cases
     * it then sends NOTIFY_MENU_MORE_DISMISS with the provider's menu view, provided an ad
     * provider exists and the comment view was bound.
     */
    public final void getPageBitmap(boolean defaultvaluefalse) {
        if (defaultvaluefalse) {
            ActionMap actionMap = (ReaderController) ReaderHolder.instance;
            if (actionMap != null) {
                ActionHandler actionHandler = actionMap.actions.get("menu_hide");
                if (actionHandler != null) {
                    actionHandler.execute(new Object[0]);
                }
            }
        }

        AdProvider adController = AdUtils.getAdProvider();
        if (adController != null && setHeaderState != null) {
            adController.sendEvent("NOTIFY_MENU_MORE_DISMISS", recordPosition);
        }
    }

    /**
     * Attaches the bookmark toggle to the first entry. The handler does nothing while AdHost2
     * reports blocked, and it also skips the log when AdUtils.isRepeatedClick(500) reports a
     * repeat.
     */
    public void setHeaderState() {
        if (setProgress != null) {
            setProgress.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (AdHost2.getInstance().isBlocked()) {
                        return;
                    }
                    if (!AdUtils.isRepeatedClick(500l)) {
                        final ReaderController readerManager = (ReaderController) ReaderHolder
                                .instance;
                        if (readerManager != null) {
                            String state;
                            EventSink2 eventSink = ServiceHolder.sInstance.eventSink;
                            // When the page is not bookmarked, the icon switches to "remove" and
                            // addBookmark is called. When it is bookmarked, the icon switches to
                            // "add" and sendPendingCommand is called. The icon is updated before
                            // the controller call.
                            if (!readerManager.isSamePosition()) {
                                BMenuView.AlphaMode b = mainMenuView.getAlphaMode();
                                Drawable startDraw = AdUtils
                                        .getNovelResDrawable("bdreader_bookmark_remove");
                                setProgress.setCompoundDrawablesWithIntrinsicBounds(
                                        null, startDraw, null, null);
                                setProgress.setText("\u5df2\u52a0\u4e66\u7b7e");

                                readerManager.addBookmark();
                                state = "0";

                            } else {
                                BMenuView.AlphaMode b = mainMenuView.getAlphaMode();
                                Drawable startDraw = AdUtils
                                        .getNovelResDrawable("bdreader_bookmark_add");
                                setProgress.setCompoundDrawablesWithIntrinsicBounds(
                                        null, startDraw, null, null);
                                setProgress.setText("\u6dfb\u52a0\u4e66\u7b7e");

                                readerManager.sendPendingCommand();

                                state = "1";
                            }
                            // The event is reported 500 ms later with the chosen state, and "0"
                            // means a bookmark was added.
                            v.postDelayed(new BookmarkClickRunnable(ReaderMarkMoreView.this, eventSink, state),
                                    500);
                            // Runs after either branch once the delayed report is queued.
                            readerManager.mainBookHolder();
                        }
                        // This log is sent even when no controller is present, as long as the
                        // click was not a repeat.
                        BookLookup.logEvent(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                                "reader_setting", "add_bookmark");
                    }

                }
            });
        }
    }

    /**
     * Attaches the detail entry's click listener, which gets this instance.
     */
    public void smoothScrollBy() {
        if (detailView != null) {
            detailView.setOnClickListener(new MoreMarkClickListener(this));
        }

    }

    /**
     * Passes the page key captured now to the comment listener. If pageKey is still null at this
     * point, null is what the listener receives.
     */
    public void setupCommentClick() {
        final String pageKey = this.pageKey;
        if (this.setHeaderState != null) {
            this.setHeaderState.setOnClickListener(new ReaderMenuClickListener3(this, pageKey));
        }

    }


    /**
     * Reapplies the skin text colour to the bookmark, detail and comment entries and resets their
     * icons. The bookmark icon is always reset to "add" whatever the current position, and
     * showPageTransition sets the position-based icon.
     */
    public void refreshIcons() {

        this.setProgress.setTextColor(AdNavigator.getSkinColor(R.color.GC1));
        this.detailView.setTextColor(AdNavigator.getSkinColor(R.color.GC1));
        this.setHeaderState.setTextColor(AdNavigator.getSkinColor(R.color.GC1));

        Drawable startDraw = AdUtils.getNovelResDrawable("bdreader_bookmark_add");
        this.setProgress.setCompoundDrawablesWithIntrinsicBounds(null, startDraw, null, null);

        startDraw = AdUtils.getNovelResDrawable("bdreader_actionbar_comment_icon");
        this.setHeaderState.setCompoundDrawablesWithIntrinsicBounds(null, startDraw, null, null);

        startDraw = AdUtils.getNovelResDrawable("bdreader_actionbar_detail");
        this.detailView.setCompoundDrawablesWithIntrinsicBounds(null, startDraw, null, null);
    }

    public void setMoreMenuView(View view) {
        this.smoothScrollBy = view;
    }

    /**
     * Returns the current book's BookInfo, or a new empty BookInfo when there is no controller or
     * no current book.
     */
    public final BookInfo getBookInfo() {
        BookInfo bookInfo = new BookInfo();
        ReaderController readerManager = (ReaderController) ReaderHolder.instance;
        if (readerManager != null) {
            Book book = readerManager.currentBook;
            if (book != null) {
                bookInfo = book.createBookInfo();
            }
        }
        return bookInfo;
    }

    /**
     * Must be set before showPageTransition runs or the bookmark entry is clicked, since both call
     * getAlphaMode on this view.
     */
    public void setMainMenuView(MainMenuView mainMenuView) {
        this.mainMenuView = mainMenuView;
    }

}
