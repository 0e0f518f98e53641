/*
 * Builds the reading-settings panel and keeps it in step with the reader's current color profile
 * and day/night state. The panel holds background color swatches, brightness and text-size
 * sub-views, line-spacing buttons, and auto-scroll and more-settings buttons. The constructor
 * first registers this view as the listener of the widget's PayPanel through initRadioGroup, then
 * inflates the footer, whose initViews call wires the swatches into colorList. Every click goes
 * through onClick to the external MenuClickListener as an integer item id. The PayPanel's hide and
 * show callbacks drive the initPending flag: hide sets it and snapshots the orientation, and show
 * posts a delayed show task chosen by that orientation.
 */
package app.reader.menu.settings;

import com.lanmelor.MenuController;

import com.lanmelor.BookLookup;

import com.lanmelor.AdUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BMenuView;
import com.baidu.searchbox.reader.view.BackgroundItemMenuView;
import com.baidu.searchbox.reader.view.BrightMenuView;
import com.baidu.searchbox.reader.view.TextSizeMenuView;
import com.example.novelaarmerge.R;
import com.lanmelor.ConfigManager2;
import com.lanmelor.LintSuppress;
import com.lanmelor.NightModeManager;
import com.lanmelor.NovelUtils;
import com.lanmelor.ReaderHolder;
import com.lanmelor.ReaderLogger;
import com.lanmelor.ShiftPageViewController;
import com.lanmelor.ShowLandscapeMenuTask;
import com.lanmelor.ShowMenuTask;
import com.lanmelor.ShowRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.controller.ReaderController;
import novel.reader.model.book.type.BookFormat;
import reader.core.view.platform.android.library.AndroidLibraryHost;

/**
 * Configuration of reading.
 */
@LintSuppress(value = {"ViewConstructor"})
public class ReadSettingsMenuView extends BMenuView implements View.OnClickListener, PanelListener {

    // Pairs a swatch view with the theme id that onClick passes to onItemClick; onClick finds the
    // item by comparing the clicked view with colorView using equals.
    public static class ColorItem {
        public View colorView;
        public int themeId;

        public ColorItem(int themeId, View colorView) {
            this.themeId = themeId;
            this.colorView = colorView;
        }
    }

    // Static, so every instance shares it; it stays "portrait" until updateOrientation reads the
    // library option, and onPanelShow compares it with "landscape".
    public static String orientation = "portrait";

    // Rebuilt by initViews in the order of ids 3 to 8; onClick searches it in that order, and the
    // first match wins.
    public List<ColorItem> colorList;
    // Three line-spacing buttons with their icons. setRowSpacingBtnStatus tags exactly one of the
    // buttons "checked", and setRowSpacingEnable dims all three icons together.
    public LinearLayout rowSpacingSmallBtn;
    public ImageView rowSpacingSmallIcon;
    public LinearLayout rowSpacingMediumBtn;
    public ImageView rowSpacingMediumIcon;
    public LinearLayout rowSpacingLargeBtn;
    public ImageView rowSpacingLargeIcon;
    // Six background swatches. Their selection is mirrored from the color profile in
    // setBgColorItemStatus and from clicks in onClick.
    public BackgroundItemMenuView defaultItem;
    public BackgroundItemMenuView grayItem;
    public BackgroundItemMenuView greenItem;
    public BackgroundItemMenuView yellowItem;
    public BackgroundItemMenuView pinkItem;
    public BackgroundItemMenuView brownItem;

    public BrightMenuView brightMenuView;
    public TextSizeMenuView textSizeMenuView;
    public LinearLayout contentLayout;
    public TextView moreSettingBtn;
    public TextView autoScrollButton;
    // Assigned by setMenuClickListener; onClick returns early while this is null, so no click is
    // forwarded before it is set.
    public BMenuView.MenuClickListener menuClickListener;
    public FBReader reader;
    // Optional; it is asked to refresh only after a swatch is clicked while the menu is in night
    // alpha mode.
    public MenuController menuViewController;
    
    public View exitTopLine;
    public View settingMenuLayout;
    public View autoScrollBtnBg;

    // Set by prepareMenu on panel hide and cleared by clearDelayedInit; onPanelShow posts a show
    // task only while it is true and does not reset it itself.
    public boolean initPending;

    // initRadioGroup runs before any view exists; it only registers the listener and may clear
    // initPending, so it does not depend on the inflated content.
    public ReadSettingsMenuView(Context context, FBReader reader) {
        super(context);
        this.reader = reader;
        initRadioGroup();
        // MenuController sets the listeners right after new: the panel is built here (show() keeps it)
        addView(menuContentView = getFooterContentView());
    }

    // Static accessor for the listener field; it returns null until setMenuClickListener has run.
    public static BMenuView.MenuClickListener getMenuClickListener(ReadSettingsMenuView view) {
        return view.menuClickListener;
    }

    // Maps the stored config value to the code used by setRowSpacingBtnStatus: 8 or 161 gives 20,
    // 15 or 180 gives 22, and any other value falls back to 21, for example 12 gives 21.
    private int getCurrentRowSpacing() {
        int rowSpacing = ConfigManager2.getInstance().rowSpacing.getValue();
        if (rowSpacing == 8 || rowSpacing == 161) {
            return 20;
        } else if (rowSpacing == 15 || rowSpacing == 180) {
            return 22;
        }
        return 21;
    }

    // Night alpha mode counts as not day, so every non-Day mode makes this false.
    public final boolean isDayMode() {
        return getAlphaMode() == BMenuView.AlphaMode.Day;
    }

    // Looks each swatch's background drawable up by resource name through AdUtils on every call,
    // giving all six swatches their own fixed drawable.
    private void setColorTheme(boolean isDayMode) {
        defaultItem.setBackground(AdUtils.getNovelResDrawable("bdreader_menu_item_bgcolor_default"));
        grayItem.setBackground(AdUtils.getNovelResDrawable("bdreader_menu_item_bgcolor_gray"));
        greenItem.setBackground(AdUtils.getNovelResDrawable("bdreader_menu_item_bgcolor_green"));
        yellowItem.setBackground(AdUtils.getNovelResDrawable("bdreader_menu_item_bgcolor_yellow"));
        pinkItem.setBackground(AdUtils.getNovelResDrawable("bdreader_menu_item_bgcolor_pink"));
        brownItem.setBackground(AdUtils.getNovelResDrawable("bdreader_menu_item_bgcolor_brown"));
    }

    // In day mode it reads the color profile, defaulting to "simple" when no controller is held,
    // and marks the matching swatch. The mapping is simple to default, gray to gray, eye_friendly
    // to green, parchment to yellow, memory to pink and darkyellow to brown. An unknown profile
    // marks nothing, and the day branch never deselects the other swatches. In night mode all six
    // are deselected.
    private void setBgColorItemStatus(boolean isDayMode) {
        if (isDayMode) {
            ReaderController controller = (ReaderController) ReaderHolder.instance;
            String currentTheme = "simple";
            if (controller != null) {
                currentTheme = controller.getCurrentColorProfile();
            }
            int selectedColor = getResources().getColor(R.color.FFFF824A);
            if ("simple".equals(currentTheme)) {
                this.defaultItem.setSelectedColor(selectedColor);
                this.defaultItem.setSelected(true);
            } else if ("gray".equals(currentTheme)) {
                this.grayItem.setSelectedColor(selectedColor);
                this.grayItem.setSelected(true);
            } else if ("eye_friendly".equals(currentTheme)) {
                this.greenItem.setSelectedColor(selectedColor);
                this.greenItem.setSelected(true);
            } else if ("parchment".equals(currentTheme)) {
                this.yellowItem.setSelectedColor(selectedColor);
                this.yellowItem.setSelected(true);
            } else if ("memory".equals(currentTheme)) {
                this.pinkItem.setSelectedColor(selectedColor);
                this.pinkItem.setSelected(true);
            } else if ("darkyellow".equals(currentTheme)) {
                this.brownItem.setSelectedColor(selectedColor);
                this.brownItem.setSelected(true);
            }
        } else {
            this.defaultItem.setSelected(false);
            this.greenItem.setSelected(false);
            this.yellowItem.setSelected(false);
            this.pinkItem.setSelected(false);
            this.brownItem.setSelected(false);
            this.grayItem.setSelected(false);
        }
    }

    // Code 20 checks the small button, 21 the medium and 22 the large, using the day or night
    // drawable set by isDayMode. The "checked" tag marks the chosen button and the others get
    // null. Any other code leaves all three buttons untouched.
    private void setRowSpacingBtnStatus(int rowSpacing) {
        if (rowSpacing == 20) {
            if (isDayMode()) {
                this.rowSpacingSmallBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                this.rowSpacingMediumBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                this.rowSpacingLargeBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            } else {
                this.rowSpacingSmallBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                this.rowSpacingMediumBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                this.rowSpacingLargeBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            }
            this.rowSpacingSmallBtn.setTag("checked");
            this.rowSpacingMediumBtn.setTag(null);
            this.rowSpacingLargeBtn.setTag(null);
        } else if (rowSpacing == 21) {
            if (isDayMode()) {
                this.rowSpacingSmallBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                this.rowSpacingMediumBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
                this.rowSpacingLargeBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
            } else {
                this.rowSpacingSmallBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                this.rowSpacingMediumBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
                this.rowSpacingLargeBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
            }
            this.rowSpacingSmallBtn.setTag(null);
            this.rowSpacingMediumBtn.setTag("checked");
            this.rowSpacingLargeBtn.setTag(null);
        } else if (rowSpacing == 22) {
            if (isDayMode()) {
                this.rowSpacingSmallBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                this.rowSpacingMediumBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default));
                this.rowSpacingLargeBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked));
            } else {
                this.rowSpacingSmallBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                this.rowSpacingMediumBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_default_night));
                this.rowSpacingLargeBtn.setBackground(getResources().getDrawable(R.drawable.bdreader_menu_item_checkable_checked_night));
            }
            this.rowSpacingSmallBtn.setTag(null);
            this.rowSpacingMediumBtn.setTag(null);
            this.rowSpacingLargeBtn.setTag("checked");
        }
    }

    // All three buttons change together; when disabled, each icon drops to 0.2 alpha, and when
    // enabled it returns to full opacity.
    private void setRowSpacingEnable(boolean isEnable) {
        if (isEnable) {
            this.rowSpacingSmallBtn.setEnabled(true);
            this.rowSpacingSmallIcon.setAlpha(1.0f);
            this.rowSpacingMediumBtn.setEnabled(true);
            this.rowSpacingMediumIcon.setAlpha(1.0f);
            this.rowSpacingLargeBtn.setEnabled(true);
            this.rowSpacingLargeIcon.setAlpha(1.0f);
            return;
        }
        this.rowSpacingSmallBtn.setEnabled(false);
        this.rowSpacingSmallIcon.setAlpha(0.2f);
        this.rowSpacingMediumBtn.setEnabled(false);
        this.rowSpacingMediumIcon.setAlpha(0.2f);
        this.rowSpacingLargeBtn.setEnabled(false);
        this.rowSpacingLargeIcon.setAlpha(0.2f);
    }

    // The null guard is there because brightMenuView is only assigned inside getFooterContentView.
    public void updateBrightness() {
        if (this.brightMenuView != null) {
            this.brightMenuView.refreshBrightness();
        }
    }

    // If ZLibrary has no instance, the previous orientation value is kept.
    public void updateOrientation() {
        final ZLibrary zlibrary = ZLibrary.Instance();
        if (zlibrary != null) {
            orientation = zlibrary.getOrientationOption().getValue();
        }
    }

    public void onBrightnessProgress(final int progress) {
    }

    // The right-side view is always visible for this menu.
    @Override // com.baidu.searchbox.reader.view.BMenuView
    public int getRightViewVisibility() {
        return VISIBLE;
    }

    // No header, so the menu consists only of the footer content.
    @Override // com.baidu.searchbox.reader.view.BMenuView
    public View getHeaderContentView() {
        return null;
    }

    // The steps run in this order: take the reader from the library host, inflate the layout, wire
    // the swatches, then set up the brightness and text-size sub-views and the two buttons. The
    // stored font size is raised by one to get the 1-based level the buttons show, so a stored 2
    // displays level 3.
    @Override // com.baidu.searchbox.reader.view.BMenuView
    public View getFooterContentView() {
        // The instance is cast to AndroidLibraryHost; when it is null, the reader passed to the
        // constructor is kept.
        AndroidLibraryHost fbReader = (AndroidLibraryHost) ZLibrary.Instance();
        if (fbReader != null) {
            this.reader = fbReader.getFbReader();
        }

        // The layout is inflated without a parent; the constructor attaches the returned view with
        // addView.
        contentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.bdreader_choice_menu_layout, null, false);
        settingMenuLayout = contentLayout.findViewById(R.id.setting_menu_layout);
        initViews(contentLayout);

        brightMenuView = (BrightMenuView) contentLayout.findViewById(R.id.bright_menu_view);
        brightMenuView.setFBReader(this.reader);

        textSizeMenuView = (TextSizeMenuView) contentLayout.findViewById(R.id.text_size_menu_view);
        textSizeMenuView.updateTheme(this, true);

        int fontSize = ConfigManager2.getInstance().fontSize.getValue() + 1;
        textSizeMenuView.setFontSizeButtonStatus(fontSize);

        brightMenuView.initBrightness();
        brightMenuView.applyTheme(this, true);

        exitTopLine = contentLayout.findViewById(R.id.exit_btn_top_line);
        moreSettingBtn = (TextView) contentLayout.findViewById(R.id.more_setting_btn);
        LinearLayout moreSettingBtnBg = (LinearLayout) contentLayout.findViewById(R.id.more_setting_btn_bg);
        // The listener goes on the background container rather than the TextView, because onClick
        // matches on the more_setting_btn_bg id.
        moreSettingBtnBg.setOnClickListener(this);

        autoScrollButton = (TextView) contentLayout.findViewById(R.id.auto_scroll_btn);
        // The auto-scroll container also keeps this field, so updateAutoPagingButton can enable or
        // disable clicks on it.
        autoScrollBtnBg = (LinearLayout) contentLayout.findViewById(R.id.auto_scroll_btn_bg);
        autoScrollBtnBg.setOnClickListener(this);

        return contentLayout;
    }

    // Brings the alpha mode in line with the profile. Profile "defaultDark" with Day alpha, or any
    // other profile with Night alpha, toggles the mode and refreshes the theme. For example,
    // defaultDark while in Day toggles to Night. A null controller or profile name skips this
    // step. On every attach, brightness state and the auto-paging button are refreshed.
    @Override
    public void onMenuAttached() {
        super.onMenuAttached();
        boolean isNeedRefreshTheme = false;
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        if (controller != null && controller.getColorProfileName() != null) {
            if ((controller.getColorProfileName().equals("defaultDark") && getAlphaMode() == BMenuView.AlphaMode.Day) || (!controller.getColorProfileName().equals("defaultDark") && getAlphaMode() == BMenuView.AlphaMode.Night)) {
                isNeedRefreshTheme = true;
                toggleAlphaMode();
            }
        }
        if (isNeedRefreshTheme) {
            // isNeedRefreshTheme is always true at this point, so the sub-views always receive
            // true here.
            refreshTheme(isNeedRefreshTheme);
        }
        if (brightMenuView != null) {
            brightMenuView.updateState();
        }
        updateAutoPagingButton();
    }

    // Swatches, drawables and tints follow the current alpha mode. The argument only reaches the
    // text-size and brightness sub-views. Text colors come from the skin colors GC1 and GC34.
    public final void refreshTheme(boolean isNightMode) {
        boolean isDayMode = getAlphaMode() == BMenuView.AlphaMode.Day;

        setColorTheme(isDayMode);
        setBgColorItemStatus(isDayMode);
        textSizeMenuView.updateTheme(this, isNightMode);
        brightMenuView.applyTheme(this, isNightMode);

        // Fresh drawables are fetched on each call, and the color filter is then cleared or set on
        // them depending on the mode.
        Drawable autoScrollDrawable = getResources().getDrawable(R.drawable.bdreader_menu_auto_paging);
        Drawable moreSettingDrawable = getResources().getDrawable(R.drawable.bdreader_menu_more_settings);
        settingMenuLayout.setBackground(AdUtils.getNovelResDrawable("bdreader_menu_background"));
        autoScrollButton.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
        moreSettingBtn.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
        exitTopLine.setBackgroundColor(NovelUtils.getSkinColor(R.color.GC34));

        if (BMenuView.AlphaMode.Day == getAlphaMode()) {
            autoScrollDrawable.clearColorFilter();
            moreSettingDrawable.clearColorFilter();
            autoScrollButton.setCompoundDrawablesWithIntrinsicBounds(autoScrollDrawable, null, null, null);
        } else {
            // In night mode both icons get the night color filter from BookLookup.
            autoScrollDrawable.setColorFilter(BookLookup.getNightColorFilter());
            autoScrollButton.setCompoundDrawablesWithIntrinsicBounds(autoScrollDrawable, null, null, null);
            moreSettingDrawable.setColorFilter(BookLookup.getNightColorFilter());
        }

        // Set after the branch so that the more-settings icon is applied in both modes.
        moreSettingBtn.setCompoundDrawablesWithIntrinsicBounds(moreSettingDrawable, null, null, null);
    }

    // Decided by NightModeManager, not by the alpha mode. In night mode the button is disabled,
    // greyed with GC5 and given the disabled icon. Otherwise it is enabled, and its icon is tinted
    // by the alpha mode. Because onMenuAttached calls this after refreshTheme, its styling
    // replaces the auto-scroll look set there.
    public final void updateAutoPagingButton() {
        if (NightModeManager.getInstance().isNightMode()) {
            autoScrollBtnBg.setClickable(false);
            autoScrollBtnBg.setEnabled(false);
            autoScrollButton.setTextColor(NovelUtils.getSkinColor(R.color.GC5));

            Drawable autoScrollDrawable = AdUtils.getNovelResDrawable("bdreader_menu_auto_paging_disable");
            autoScrollButton.setCompoundDrawablesWithIntrinsicBounds(autoScrollDrawable, null, null, null);
        } else {
            autoScrollBtnBg.setClickable(true);
            autoScrollBtnBg.setEnabled(true);
            autoScrollButton.setTextColor(NovelUtils.getSkinColor(R.color.GC1));

            Drawable autoScrollDrawable = getResources().getDrawable(R.drawable.bdreader_menu_auto_paging);
            if (BMenuView.AlphaMode.Day == getAlphaMode()) {
                autoScrollDrawable.clearColorFilter();
            } else {
                autoScrollDrawable.setColorFilter(BookLookup.getNightColorFilter());
            }

            autoScrollButton.setCompoundDrawablesWithIntrinsicBounds(autoScrollDrawable, null, null, null);
        }
    }

    public final void initRadioGroup() {
        getResources().getColor(R.color.ff333333);
        getResources().getColor(R.color.ff666666);
        getResources().getColor(R.color.ffffff);
        getResources().getColor(R.color.ff666666);

        // Each missing link returns silently, which leaves the listener unregistered and
        // initPending unchanged.
        AndroidLibraryHost libraryContext = (AndroidLibraryHost) ZLibrary.Instance();
        if (libraryContext == null || libraryContext.getLibraryContext() == null) {
            return;
        }

        ZLAndroidWidget widget = libraryContext.getWidget();
        if (widget == null) {
            return;
        }

        PayPanel payPreviewController = widget.getPayPreviewController();
        if (payPreviewController == null) {
            return;
        }

        // A single listener field, so this view replaces any listener registered earlier.
        payPreviewController.listener = this;
        // The panel is only logged as showing; when it is not showing, the pending show is
        // cancelled.
        if (payPreviewController.isShowing()) {
            ReaderLogger.logInfo("ReadSettingsMenuView", "initRadioGroup: disable RadioGroup!");
        } else {
            ReaderLogger.logInfo("ReadSettingsMenuView", "initRadioGroup: enable RadioGroup!");
            clearDelayedInit();
        }
    }

    /** Shows the new font size level (1-based) on the text size buttons. */
    public void onFontSizeChanged(int fontLevel) {
        if (textSizeMenuView != null) {
            textSizeMenuView.setFontSizeButtonStatus(fontLevel);
        }
    }

    // Clears the pending flag, so the next onPanelShow does nothing until prepareMenu sets it
    // again.
    public void clearDelayedInit() {
        if (initPending) {
            initPending = false;
        }
    }

    // Sets the flag once and snapshots the orientation; repeated hides while the flag is still
    // pending do not read the orientation again.
    public void prepareMenu() {
        if (!initPending) {
            initPending = true;
            updateOrientation();
        }
    }

    // Runs only after a hide has set initPending. It posts the show to the main looper after 50
    // ms. Landscape with shifting disabled posts the landscape task; anything else, such as
    // landscape with shifting enabled, posts ShowMenuTask.
    @Override
    public void onPanelShow() {
        if (!initPending) {
            return;
        }

        boolean isLandscape = "landscape".equals(orientation);
        boolean isShiftEnable = ShiftPageViewController.isShiftEnabled();
        if (isLandscape && !isShiftEnable) {
            // Each call creates a new Handler, and nothing here cancels a task that has already
            // been posted.
            new Handler(Looper.getMainLooper()).postDelayed(new ShowLandscapeMenuTask(this), 50);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new ShowMenuTask(this), 50);
        }
    }

    // Hiding the panel arms the next show through prepareMenu.
    @Override
    public void onPanelHide() {
        prepareMenu();
    }

    // Brightness resources are released on detach; the guard covers a view whose content was never
    // built.
    @Override
    public void onMenuDetached() {
        super.onMenuDetached();

        if (brightMenuView != null) {
            brightMenuView.release();
        }
    }

    // No null guard, so this relies on the constructor having already built brightMenuView.
    public void setBrightSeekBarListener(BMenuView.MenuSeekBarChangeListener listener) {
        brightMenuView.setMenuSeekBarChangeListener(listener);
    }

    public void setFontSizeChangedListener(BMenuView.MenuClickListener listener) {
        textSizeMenuView.setFontSizeChangedListener(listener);
    }

    // The same listener also goes to the text-size view, so font changes are reported through
    // onItemClick as well.
    @Override
    public void setMenuClickListener(BMenuView.MenuClickListener listener) {
        this.menuClickListener = listener;
        setFontSizeChangedListener(listener);
    }

    // The more-settings container sends item 12 and the auto-scroll container sends item 14. The
    // swatch search still runs for those clicks, but their views are not in colorList, so
    // colorItem ends up null and no swatch state changes.
    @Override
    public void onClick(View v) {
        ColorItem colorItem;
        if (v == null || this.menuClickListener == null) {
            return;
        }

        if (v.getId() == R.id.more_setting_btn_bg) {
            this.menuClickListener.onItemClick(12);
        }

        if (v.getId() == R.id.auto_scroll_btn_bg) {
            this.menuClickListener.onItemClick(14);
        }

        // A linear search; colorItem stays null when no entry's view equals the clicked view.
        Iterator it = colorList.iterator();
        while (true) {
            if (!it.hasNext()) {
                colorItem = null;
                break;
            }
            colorItem = (ColorItem) it.next();
            if (v.equals(colorItem.colorView)) {
                break;
            }
        }

        if (colorItem != null) {
            int colorId = colorItem.themeId;
            if (this.menuClickListener != null) {
                this.menuClickListener.onItemClick(colorId);
            }
            // Choosing a swatch while in night alpha switches the menu back to day, posts
            // ShowRunnable and asks the controller to refresh the menu.
            if (getAlphaMode() == BMenuView.AlphaMode.Night) {
                toggleAlphaMode();
                post(new ShowRunnable(this));
                if (menuViewController != null) {
                    menuViewController.refreshMenu();
                }
            }

            // Set background color option.
            int btnId = v.getId();
            // Selection is set by view id, so only the clicked swatch stays selected and every
            // other swatch is cleared, unlike setBgColorItemStatus in day mode.
            int selectedColor = getResources().getColor(R.color.FFFF824A);

            this.defaultItem.setSelectedColor(selectedColor);
            this.defaultItem.setSelected(btnId == R.id.bg_item_color_default);
            this.grayItem.setSelectedColor(selectedColor);
            this.grayItem.setSelected(btnId == R.id.bg_item_color_gray);
            this.greenItem.setSelectedColor(selectedColor);
            this.greenItem.setSelected(btnId == R.id.bg_item_color_green);
            this.yellowItem.setSelectedColor(selectedColor);
            this.yellowItem.setSelected(btnId == R.id.bg_item_color_yellow);
            this.pinkItem.setSelectedColor(selectedColor);
            this.pinkItem.setSelected(btnId == R.id.bg_item_color_pink);
            this.brownItem.setSelectedColor(selectedColor);
            this.brownItem.setSelected(btnId == R.id.bg_item_color_brown);
        }
    }

    // Creates a new colorList on each call. The theme ids are default 3, green 4, yellow 5, pink
    // 6, brown 7 and gray 8, the same ids that trackBackgroundColorClick turns into labels.
    // Initial drawables and selection follow the current alpha mode.
    public final void initViews(View v) {
        this.colorList = new ArrayList();

        this.defaultItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_default);
        this.grayItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_gray);
        this.greenItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_green);
        this.yellowItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_yellow);
        this.pinkItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_pink);
        this.brownItem = (BackgroundItemMenuView) v.findViewById(R.id.bg_item_color_brown);

        this.defaultItem.setOnClickListener(this);
        this.grayItem.setOnClickListener(this);
        this.greenItem.setOnClickListener(this);
        this.yellowItem.setOnClickListener(this);
        this.pinkItem.setOnClickListener(this);
        this.brownItem.setOnClickListener(this);

        this.colorList.add(new ColorItem(3, this.defaultItem));
        this.colorList.add(new ColorItem(4, this.greenItem));
        this.colorList.add(new ColorItem(5, this.yellowItem));
        this.colorList.add(new ColorItem(6, this.pinkItem));
        this.colorList.add(new ColorItem(7, this.brownItem));
        this.colorList.add(new ColorItem(8, this.grayItem));

        setColorTheme(isDayMode());
        setBgColorItemStatus(isDayMode());
    }

    // A static wrapper that forwards the flag to refreshTheme unchanged.
    public static void applyNightMode(ReadSettingsMenuView readSettingsMenuView, boolean isNightMode) {
        readSettingsMenuView.refreshTheme(isNightMode);
    }
    
    public void setMenuViewController(MenuController menuViewController) {
        this.menuViewController = menuViewController;
    }

    // Turns a swatch id from initViews into a label; the yellow swatch, id 5, is logged as
    // "orange". Any other id falls back to getSource, the label of the current profile. The source
    // is "novel_native" for LOCAL_TXT books and "novel" otherwise, and ext is always empty.
    public static void trackBackgroundColorClick(int colorId) {
        String value;
        switch (colorId) {
            case 3:
                value = "default";
                break;
            case 4:
                value = "green";
                break;
            case 5:
                value = "orange";
                break;
            case 6:
                value = "pink";
                break;
            case 7:
                value = "brown";
                break;
            case 8:
                value = "grey";
                break;
            default:
                value = getSource();
                break;
        }
        String type = "click";
        String slot = "reader_setting_backgroundcolor";
        String ext = "";
        
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        String source = "novel";
        if (controller != null && controller.currentBook != null && controller.currentBook.getReadType() == BookFormat.LOCAL_TXT) {
            source = "novel_native";
        }
        BookLookup.logReaderEvent(source, type, slot, value, ext);
    }

    // "defaultDark" as the profile name returns "night" whatever the color profile is. Otherwise
    // the color profile is mapped to a label, and "simple" or an unknown profile gives "default";
    // with no controller the result is also "default".
    public static String getSource() {
        String theme = "simple";
        String colorProfile = "simple";
        ReaderController controller = (ReaderController) ReaderHolder.instance;
        if (controller != null) {
            colorProfile = controller.getCurrentColorProfile();
            theme = controller.getColorProfileName();
        }

        if ("defaultDark".equals(theme)) {
            return "night";
        }
        String source = "default";
        if (!"simple".equals(colorProfile)) {
            if ("gray".equals(colorProfile)) {
                source = "grey";
            } else if ("eye_friendly".equals(colorProfile)) {
                source = "green";
            } else if ("parchment".equals(colorProfile)) {
                source = "orange";
            } else if ("memory".equals(colorProfile)) {
                source = "pink";
            } else if ("darkyellow".equals(colorProfile)) {
                source = "brown";
            }
        }
        return source;
    }
}
