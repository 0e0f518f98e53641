/*
 * A multi-chapter purchase panel built on LinearLayout: it inflates five option rows, fills them
 * from a BuyInfo, tracks the chosen row and shows the balance, shortfall and total price for that
 * choice. For one to four options, bindBuyInfo shows rows 0 to n-1 as preset options and row n as
 * a custom-count row. It then calls selectItem to restore the earlier choice or pick row 0.
 * selectItem resets the custom areas, styles the chosen row, and either prices the preset or hands
 * over to selectPosition, which opens the row's edit field and attaches the shared text watcher.
 * Results for a typed count arrive through the static setters and refreshBuyState, which redraws
 * the tag, coupon hint, price and button text. The static helpers give other classes access to
 * fields and to the private methods, and setConfirmButton must run before any row is selected
 * because applyTheme styles confirmButton without a null check.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import com.lanmelor.ResourceSpec;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.ActiveTagIconTask;
import com.lanmelor.AppUtils2;
import com.lanmelor.BackIconClickListener;
import com.lanmelor.Cell1TagIconTask;
import com.lanmelor.Cell2TagIconTask;
import com.lanmelor.Cell3TagIconTask;
import com.lanmelor.Cell4TagIconTask;
import app.reader.chapter.TagInfo;
import com.lanmelor.CouponDetailClickListener;
import com.lanmelor.NovelUtils;
import com.lanmelor.PayMultiViewCallback;
import com.lanmelor.PayViewMinWidthUpdater;
import com.lanmelor.PlayerState;
import com.lanmelor.SelfCountTextWatcher;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StringUtils3;
import com.lanmelor.TingRoleManager;

import java.util.List;

import app.novel.batchbuy.BatchBuyType;
import app.novel.batchbuy.ChapterSelectListener;
import app.novel.batchbuy.PayPreviewPanel;
import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterBuyInfo;
import app.reader.chapter.ChapterDetail;
import app.reader.chapter.ChapterInfo;

/**
 * Rows are addressed by index throughout: index 0 to 4 means cell0Row to cell4Row in
 * ItemClickListener, selectItem, the applyCellNStyle methods and selectPosition, so any change to
 * the row order must be made in all of them together.
 */
public class PayMultiView extends LinearLayout {

    /**
     * Parent in which every PayPreviewPanel of this view is created; bind, showDiscountPanel and
     * showHalfBuyPanel cast it to ViewGroup, so it must be a ViewGroup or the cast throws
     * ClassCastException.
     */
    public View footerView;
    /**
     * Set only by bind and read back through getResourceSpec and getAdapter, which both return
     * this same field.
     */
    public ResourceSpec adapter;

    /** "all" once a batch or single purchase was started from this view. */
    public String selectMode;
    /**
     * Chapter-level purchase data from bind; showHalfBuyPanel passes it to the panel's show call
     * together with the HALFBUY type.
     */
    public ChapterInfo.BuyInfo buyInfo;
    /**
     * Book id from bind; getBookId and getOid both return it.
     */
    public long oid;

    /**
     * Row 0 views, found in initViews by the cell_0 ids: closeIcon holds the row title and
     * cell0VipText the saving text. detailIcon is the custom-count area, with lastCheckTime and
     * lastAdPosition at its sides, cachedBitmap as its vip text and cell0SelfCenter as its edit
     * field. lastScrollTime, headerState and velocityPageIndex are the tag text, icon and
     * container.
     */
    public View cell0Row;
    public View cell0TextContainer;
    public TextView closeIcon;
    public TextView cell0VipText;
    public View detailIcon;
    public TextView lastCheckTime;
    public TextView lastAdPosition;
    public TextView cachedBitmap;
    public EditText cell0SelfCenter;
    public TextView lastScrollTime;
    public NovelContainerImageView headerState;
    public View velocityPageIndex;

    /**
     * Row 1 views under the same scheme: lastEndPosition is the title, accountPanel the saving
     * text and lastBackwardPosition the custom-count area. The side labels, vip text, edit field
     * and tag views follow the cell1 names.
     */
    public View cell1Row;
    public View cell1TextContainer;
    public TextView lastEndPosition;
    public TextView accountPanel;
    public View lastBackwardPosition;
    public TextView cell1SelfLeft;
    public TextView cell1SelfRight;
    public TextView cell1SelfVip;
    public EditText cell1SelfCenter;
    public TextView cell1TagText;
    public NovelContainerImageView cell1TagIcon;
    public View cell1TagContainer;

    /**
     * Rows 2 to 4 use the same set of views under cellN names: a title, a saving text, a self area
     * holding left and right labels, a vip text and an edit field, and a tag container with text
     * and icon.
     */
    public View cell2Row;
    public View cell2TextContainer;
    public TextView cell2Text;
    public TextView cell2VipText;
    public View cell2SelfArea;
    public TextView cell2SelfLeft;
    public TextView cell2SelfRight;
    public TextView cell2SelfVip;
    public EditText cell2SelfCenter;
    public TextView cell2TagText;
    public NovelContainerImageView cell2TagIcon;
    public View cell2TagContainer;

    public View cell3Row;
    public View cell3TextContainer;
    public TextView cell3Text;
    public TextView cell3VipText;
    public View cell3SelfArea;
    public TextView cell3SelfLeft;
    public TextView cell3SelfRight;
    public TextView cell3SelfVip;
    public EditText cell3SelfCenter;
    public TextView cell3TagText;
    public NovelContainerImageView cell3TagIcon;
    public View cell3TagContainer;

    public View cell4Row;
    public View cell4TextContainer;
    public TextView cell4Text;
    public TextView cell4VipText;
    public View cell4SelfArea;
    public TextView cell4SelfLeft;
    public TextView cell4SelfRight;
    public TextView cell4SelfVip;
    public EditText cell4SelfCenter;
    public TextView cell4TagText;
    /**
     * Holds row 4's tag icon, found by the cell_4 tag_icon id; selectPosition makes it
     * activeTagIcon when row 4 is opened.
     */
    public NovelContainerImageView titleText;
    public View cell4TagContainer;

    /**
     * Footer views: the total price line, the balance line, the shortfall line and their
     * container, plus the coupon hint and its arrow, which share one click listener from the
     * constructor.
     */
    public TextView totalPriceText;
    public TextView selfTotalText;
    public TextView selfChargeText;
    public LinearLayout beanAreaLayout;
    public TextView couponTip;
    public ImageView couponArrow;

    /**
     * confirmButton and loadingView are not in the inflated layout; they arrive through
     * setConfirmButton, and bottomView arrives through setBackImageView.
     */
    public Button confirmButton;
    public LoadingView loadingView;
    public ImageView bottomView;
    public View.OnClickListener onBackIconClickListener;

    /**
     * The result for a typed chapter count, set through setCurrentBuyChapterDetail;
     * refreshBuyState applies it only while its selectIndex equals currentSelectedIndex.
     */
    public ChapterBuyInfo currentBuyChapterDetail;
    /**
     * The bound option list, set by bindBuyInfo; selectItem returns early while it is null, and
     * the price methods and refreshBuyState read its bookId without a check, so it must be set
     * before they run.
     */
    public BuyInfo currentSelectedDetail;
    /**
     * The chosen preset option, or null while the custom-count row is chosen; selectItem clears it
     * first on every call and sets it again only on the preset path.
     */
    public BuyInfo.BuyChapterDetail saveAllIndex;
    /**
     * Created in bind and reused by showHalfBuyPanel, which makes its own only when this is still
     * null; showDiscountPanel never touches it.
     */
    public PayPreviewPanel payPanel;
    /**
     * Chapter count for the custom row: selectItem sets it to 0 when a preset is chosen, and
     * refreshBuyState treats 0 as nothing to apply. bindBuyInfo restores it from
     * mPreSelectedChapterIndex, and ItemClickListener sends it to onMultiBuy when no preset is
     * chosen.
     */
    public int currentSelectedIndex;

    /**
     * The tag views of the row whose custom area is open, set by selectPosition and filled by
     * refreshBuyState from the result's tag; all three stay null until some custom row has been
     * opened.
     */
    public View activeSelfArea;
    public TextView availableText;
    public NovelContainerImageView activeTagIcon;

    /**
     * Index of the chosen row, -1 before any choice; bindBuyInfo selects it again after rebinding,
     * or row 0 while it is still -1.
     */
    public int mSelectedPos = -1;
    /**
     * A typed count to restore when bindBuyInfo runs again; -1 means none. It is used only when it
     * is at least 0 and below the new BuyInfo's endIndex.
     */
    public int mPreSelectedChapterIndex = -1;
    /**
     * After construction both fields refer to one PayMultiViewCallback instance; bindBuyInfo
     * null-checks discountPanel, while bind, the panels and ItemClickListener call
     * chapterSelectListener directly.
     */
    public ChapterSelectListener chapterSelectListener;
    public ChapterSelectListener discountPanel;
    /**
     * One watcher shared by every custom edit field: selectPosition adds it to the field it opens,
     * and selectItem removes it from rows 1 to 4 each time a row is chosen.
     */
    public TextWatcher disDel;
    /**
     * One ItemClickListener shared by the five rows and the confirm button, which tells them apart
     * by object identity.
     */
    public View.OnClickListener onClickListener;

    /**
     * Code-only constructor; it runs the full chain, so inflation and listener setup match the XML
     * path.
     */
    public PayMultiView(Context context) {
        this(context, null);
    }

    public PayMultiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the layout is inflated into this view before initViews looks children up
     * by id, and the listeners are attached only after the rows and coupon views have been found.
     */
    public PayMultiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the layout's children directly to this LinearLayout, which
        // is what lets findViewById in initViews reach them.
        inflater.inflate(R.layout.novel_pay_view_multi_layout, this);
        initViews();

        // The chained assignment stores the same callback object in both fields, so calls through
        // discountPanel and chapterSelectListener reach one instance.
        discountPanel = chapterSelectListener = new PayMultiViewCallback(this);
        // Not attached to any field here; selectPosition adds it to a custom edit field only when
        // that row's area opens.
        disDel = new SelfCountTextWatcher(PayMultiView.this);

        // Built after the rows exist; it compares clicked views against the row fields and
        // confirmButton at click time.
        onClickListener = new ItemClickListener(this);

        // ItemClickListener turns a click on any of these rows back into its index 0 to 4 and
        // calls selectItem with preSetCursor true.
        cell0Row.setOnClickListener(onClickListener);
        cell1Row.setOnClickListener(onClickListener);
        cell2Row.setOnClickListener(onClickListener);
        cell3Row.setOnClickListener(onClickListener);
        cell4Row.setOnClickListener(onClickListener);

        // The hint text and its arrow get one shared listener, so a click on either behaves the
        // same.
        OnClickListener couponClickListener = new CouponDetailClickListener(this);
        couponTip.setOnClickListener(couponClickListener);
        couponArrow.setOnClickListener(couponClickListener);
    }

    /**
     * Returns the same field as getAdapter.
     */
    public static ResourceSpec getResourceSpec(PayMultiView view) {
        return view.adapter;
    }

    /**
     * Returns the same field as getOid.
     */
    public static long getBookId(PayMultiView view) {
        return view.oid;
    }

    public static void setSelectMode(PayMultiView view, String mode) {
        view.selectMode = mode;
    }

    public static ResourceSpec getAdapter(PayMultiView view) {
        return view.adapter;
    }

    public static NovelContainerImageView getCell1TagIcon(PayMultiView view) {
        return view.cell1TagIcon;
    }

    public static ChapterBuyInfo getCurrentBuyChapterDetail(PayMultiView view) {
        return view.currentBuyChapterDetail;
    }

    public static Button getConfirmButton(PayMultiView view) {
        return view.confirmButton;
    }

    /**
     * Returns the value it assigns, so the caller can store and use it in one expression;
     * setCurrentBuyChapterDetail, setCurrentSelectedIndex and setPreSelectedChapterIndex follow
     * the same pattern.
     */
    public static BuyInfo setCurrentSelectedDetail(PayMultiView view, BuyInfo detail) {
        view.currentSelectedDetail = detail;
        return detail;
    }

    /**
     * Reaches the private int overload of setPriceText; currentSelectedDetail must already be
     * bound, because its bookId starts the text.
     */
    public static void callSetPriceText(PayMultiView view, int count) {
        view.setPriceText(count);
    }

    public static ChapterBuyInfo setCurrentBuyChapterDetail(PayMultiView view, ChapterBuyInfo detail) {
        view.currentBuyChapterDetail = detail;
        return detail;
    }

    /**
     * Reaches refreshBuyState, which does nothing unless a result matching the current typed count
     * has been stored.
     */
    public static void callRefreshBuyState(PayMultiView view) {
        view.refreshBuyState();
    }

    public static NovelContainerImageView getHeaderState(PayMultiView view) {
        return view.headerState;
    }

    public static void callHideCouponTip(PayMultiView view) {
        view.hideCouponTip();
    }

    public static NovelContainerImageView getActiveTagIcon(PayMultiView view) {
        return view.activeTagIcon;
    }

    public static LoadingView getLoadingView(PayMultiView view) {
        return view.loadingView;
    }

    /**
     * bindBuyInfo ends by calling selectItem, so this call also changes the selection and its
     * price text.
     */
    public static void callBindBuyInfo(PayMultiView view, BuyInfo buyInfo) {
        view.bindBuyInfo(buyInfo);
    }

    public static int setCurrentSelectedIndex(PayMultiView view, int index) {
        view.currentSelectedIndex = index;
        return index;
    }

    /**
     * Has no effect before selectPosition has opened a custom row, because activeSelfArea is null
     * until then.
     */
    public static void hideActiveSelfArea(PayMultiView view) {
        View activeSelfArea = view.activeSelfArea;
        if (activeSelfArea != null) {
            activeSelfArea.setVisibility(View.GONE);
        }
    }

    public static TextView getCell2TagText(PayMultiView view) {
        return view.cell2TagText;
    }

    public static ChapterInfo.BuyInfo getBuyInfo(PayMultiView view) {
        return view.buyInfo;
    }

    public static TextView getLastScrollTime(PayMultiView view) {
        return view.lastScrollTime;
    }

    public static View getCell3Row(PayMultiView view) {
        return view.cell3Row;
    }

    public static BuyInfo getCurrentSelectedDetail(PayMultiView view) {
        return view.currentSelectedDetail;
    }

    public static View getCell0Row(PayMultiView view) {
        return view.cell0Row;
    }

    /**
     * With preSetCursor true, choosing a preset row also sends the showMultiPurchase event; a
     * custom row sends its click event either way.
     */
    public static void callSelectItem(PayMultiView view, int position, boolean preSetCursor) {
        view.selectItem(position, preSetCursor);
    }

    public static View.OnClickListener getOnBackIconClickListener(PayMultiView view) {
        return view.onBackIconClickListener;
    }

    public static BuyInfo.BuyChapterDetail getSaveAllIndex(PayMultiView view) {
        return view.saveAllIndex;
    }

    public static long getOid(PayMultiView view) {
        return view.oid;
    }

    /**
     * Opens a new DISCOUNT panel on every call; the panel is not kept in payPanel.
     */
    public static void callShowDiscountPanel(PayMultiView view, ChapterInfo.BuyInfo buyInfo) {
        view.showDiscountPanel(buyInfo);
    }

    public static NovelContainerImageView getCell2TagIcon(PayMultiView view) {
        return view.cell2TagIcon;
    }

    public static View getCell4Row(PayMultiView view) {
        return view.cell4Row;
    }

    public static int setPreSelectedChapterIndex(PayMultiView view, int mPreSelectedChapterIndex) {
        view.mPreSelectedChapterIndex = mPreSelectedChapterIndex;
        return mPreSelectedChapterIndex;
    }

    public static View getCell1Row(PayMultiView view) {
        return view.cell1Row;
    }

    public static ChapterSelectListener getDiscountPanel(PayMultiView view) {
        return view.discountPanel;
    }

    /**
     * Reaches the private String overload, which puts the text where the int overload puts the
     * count.
     */
    public static void callSetPriceText(PayMultiView view, String text) {
        view.setPriceText(text);
    }

    /**
     * Reaches the private setMaxChapters, which writes max into every custom edit field whose own
     * visibility is VISIBLE.
     */
    public static void callSetMaxChapters(PayMultiView view, int max) {
        view.setMaxChapters(max);
    }

    public static int getCurrentSelectedIndex(PayMultiView view) {
        return view.currentSelectedIndex;
    }

    public static TextView getAvailableText(PayMultiView view) {
        return view.availableText;
    }

    public static NovelContainerImageView getCell3TagIcon(PayMultiView view) {
        return view.cell3TagIcon;
    }

    public static TextView getCell1TagText(PayMultiView view) {
        return view.cell1TagText;
    }

    public static View getCell2Row(PayMultiView view) {
        return view.cell2Row;
    }

    public static TextView getCell4TagText(PayMultiView view) {
        return view.cell4TagText;
    }

    public static TextView getSelfChargeText(PayMultiView view) {
        return view.selfChargeText;
    }

    public static NovelContainerImageView getTitleText(PayMultiView view) {
        return view.titleText;
    }

    public static PayPreviewPanel getPayPanel(PayMultiView view) {
        return view.payPanel;
    }

    /**
     * Returns flag unchanged; the view argument is not read.
     */
    public static boolean returnFlag(PayMultiView view, boolean flag) {
        return flag;
    }

    public static TextView getCell3TagText(PayMultiView view) {
        return view.cell3TagText;
    }

    /**
     * Reaches setCellSelfText, which treats null and empty input alike and clears the visible vip
     * texts.
     */
    public static void callSetCellSelfText(PayMultiView view, String text) {
        view.setCellSelfText(text);
    }

    /**
     * Reuses payPanel when bind has already made one; otherwise it creates one on footerView,
     * which must then be set. checked and pageName are assigned before show, so that call sees the
     * new values.
     */
    public static void showHalfBuyPanel(PayMultiView view, boolean halfBuyEnabled, String halfBuyMessage) {
        if (view.payPanel == null) {
            view.payPanel = new PayPreviewPanel(view.getContext(), (ViewGroup) view.footerView, view.chapterSelectListener);
        }
        PayPreviewPanel panel = view.payPanel;
        panel.checked = halfBuyEnabled;
        panel.pageName = halfBuyMessage;
        panel.show(BatchBuyType.HALFBUY, view.buyInfo);
    }

    public static void callSetAutobuyUpdateFlag(PayMultiView view, String flag) {
        view.setAutobuyUpdateFlag(flag);
    }

    /**
     * Binds each field to its child in the inflated layout by id; a child the layout lacks leaves
     * its field null, and most later code checks for that before use.
     */
    public final void initViews() {
        cell0Row = findViewById(R.id.rl_buy_muti_chapter_cell_0);
        cell0TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        closeIcon = findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        cell0VipText = findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        detailIcon = findViewById(R.id.ll_buy_muti_chapters_cell_0);
        lastCheckTime = findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        lastAdPosition = findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        cachedBitmap = findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        cell0SelfCenter = findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        lastScrollTime = findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        headerState = findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        velocityPageIndex = findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);

        cell1Row = findViewById(R.id.rl_buy_muti_chapter_cell_1);
        cell1TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        lastEndPosition = findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        accountPanel = findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        lastBackwardPosition = findViewById(R.id.ll_buy_muti_chapters_cell_1);
        cell1SelfLeft = findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        cell1SelfRight = findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        cell1SelfVip = findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        cell1SelfCenter = findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        cell1TagText = findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        cell1TagIcon = findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        cell1TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);

        cell2Row = findViewById(R.id.rl_buy_muti_chapter_cell_2);
        cell2TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        cell2Text = findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        cell2VipText = findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        cell2SelfArea = findViewById(R.id.ll_buy_muti_chapters_cell_2);
        cell2SelfLeft = findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        cell2SelfRight = findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        cell2SelfVip = findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        cell2SelfCenter = findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        cell2TagText = findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        cell2TagIcon = findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        cell2TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);

        cell3Row = findViewById(R.id.rl_buy_muti_chapter_cell_3);
        cell3TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        cell3Text = findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        cell3VipText = findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        cell3SelfArea = findViewById(R.id.ll_buy_muti_chapters_cell_3);
        cell3SelfLeft = findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        cell3SelfRight = findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        cell3SelfVip = findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        cell3SelfCenter = findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        cell3TagText = findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        cell3TagIcon = findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        cell3TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);

        cell4Row = findViewById(R.id.rl_buy_muti_chapter_cell_4);
        cell4TextContainer = findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        cell4Text = findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        cell4VipText = findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        cell4SelfArea = findViewById(R.id.ll_buy_muti_chapters_cell_4);
        cell4SelfLeft = findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        cell4SelfRight = findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        cell4SelfVip = findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        cell4SelfCenter = findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        cell4TagText = findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        titleText = findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        cell4TagContainer = findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);

        totalPriceText = findViewById(R.id.tv_buy_mutichapters_total_price);
        selfTotalText = findViewById(R.id.tv_buy_mutichapters_self_total);
        selfChargeText = findViewById(R.id.tv_buy_mutichapters_self_charge);
        beanAreaLayout = findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        couponTip = findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponArrow = findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
    }

    /**
     * Stores the host data, then creates a new payPanel on every call, dropping any earlier one.
     * The listener is notified that chapters are loading only after all four fields are set.
     * footer must be a ViewGroup, or the cast throws.
     */
    public void bind(View footer, ResourceSpec adapter, ChapterInfo.BuyInfo buyInfo, long oid) {
        this.footerView = footer;
        this.adapter = adapter;
        this.buyInfo = buyInfo;
        this.oid = oid;

        payPanel = new PayPreviewPanel(getContext(), (ViewGroup) footerView, chapterSelectListener);
        chapterSelectListener.onChapterLoading();
    }

    /**
     * The button gets the same listener as the rows, and ItemClickListener routes its clicks to
     * onMultiBuy. This must run before any row is selected, because applyTheme in selectItem uses
     * confirmButton without a null check.
     */
    public void setConfirmButton(Button confirmButton, LoadingView loadingView) {
        this.confirmButton = confirmButton;
        this.loadingView = loadingView;
        this.confirmButton.setOnClickListener(onClickListener);
    }

    /**
     * Makes row position the chosen one. A position below the option count is a preset: its
     * balance, shortfall and price are shown and confirm is enabled. Any other position is the
     * custom row: selectPosition opens its edit field, the coupon hint hides and confirm stays
     * disabled until refreshBuyState accepts a result. With three options, positions 0 to 2 are
     * presets and position 3 opens cell3's edit field.
     */
    public final void selectItem(int position, boolean preSetCursor) {
        // Returns without change until a list with at least one option is bound; this guards the
        // get and size calls below.
        if (this.currentSelectedDetail == null) {
            return;
        }
        List<BuyInfo.BuyChapterDetail> buyChapterInfos = currentSelectedDetail.chapters;
        if (buyChapterInfos == null) {
            return;
        }
        if (buyChapterInfos.size() == 0)
            return;
        // Runs the MUTIBUY theme on each call, which sets every row back to the unselected
        // background before the chosen row is restyled below.
        applyTheme(ServiceLocator.hasPendingEvents(), BatchBuyType.MUTIBUY);
        // Loop values 2 to 5 stand for rows 1 to 4. Each row goes back to title mode: the title
        // shows, the self area hides and the shared watcher comes off its edit field. As a result
        // only a row reopened below edits the count, and row 0 is not reset here.
        for (int i = 2; i < 6; i++) {
            switch (i) {
                case 2:
                    if (cell1Row == null) {
                        break;
                    }
                    if (lastEndPosition != null) {
                        lastEndPosition.setVisibility(View.VISIBLE);
                    }
                    if (cell1TextContainer != null) {
                        cell1TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (lastBackwardPosition == null) {
                        break;
                    }
                    lastBackwardPosition.setVisibility(View.GONE);
                    if (cell1SelfCenter == null) {
                        break;
                    }
                    cell1SelfCenter.removeTextChangedListener(disDel);
                    break;
                case 3:
                    if (cell2Row == null) {
                        break;
                    }
                    if (cell2Text != null) {
                        cell2Text.setVisibility(View.VISIBLE);
                    }
                    if (cell2TextContainer != null) {
                        cell2TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (cell2SelfArea == null) {
                        break;
                    }
                    cell2SelfArea.setVisibility(View.GONE);
                    if (cell2SelfCenter == null) {
                        break;
                    }
                    cell2SelfCenter.removeTextChangedListener(disDel);
                    break;
                case 4:
                    if (cell3Row == null) {
                        break;
                    }
                    if (cell3Text != null) {
                        cell3Text.setVisibility(View.VISIBLE);
                    }
                    if (cell3TextContainer != null) {
                        cell3TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (cell3SelfArea == null) {
                        break;
                    }
                    cell3SelfArea.setVisibility(View.GONE);
                    if (cell3SelfCenter == null) {
                        break;
                    }
                    cell3SelfCenter.removeTextChangedListener(disDel);
                    break;
                case 5:
                    if (cell4Row == null) {
                        break;
                    }
                    if (cell4Text != null) {
                        cell4Text.setVisibility(View.VISIBLE);
                    }
                    if (cell4TextContainer != null) {
                        cell4TextContainer.setVisibility(View.VISIBLE);
                    }
                    if (cell4SelfArea == null) {
                        break;
                    }
                    cell4SelfArea.setVisibility(View.GONE);
                    if (cell4SelfCenter == null) {
                        break;
                    }
                    cell4SelfCenter.removeTextChangedListener(disDel);
                    break;
            }
        }

        // Counts the options; positions below this count are presets and the rest are treated as
        // the custom row.
        int itemSize = currentSelectedDetail.chapters.size();

        // Cleared before the branch so a custom choice leaves it null for setNeedPay, the cell
        // styling and ItemClickListener.
        this.saveAllIndex = null;
        boolean isVip = PlayerState.getInstance().isVip();
        if (position < itemSize) {
            // Drops focus from the custom row's edit field, which sits at the row index equal to
            // the option count; with two options that is cell2SelfCenter.
            if (position != currentSelectedDetail.chapters.size()) {
                switch (currentSelectedDetail.chapters.size()) {
                    case 1:
                        if (cell1SelfCenter != null) {
                            cell1SelfCenter.clearFocus();
                        }
                        break;
                    case 2:
                        if (cell2SelfCenter != null) {
                            cell2SelfCenter.clearFocus();
                        }
                        break;
                    case 3:
                        if (cell3SelfCenter != null) {
                            cell3SelfCenter.clearFocus();
                        }
                        break;
                    case 4:
                        if (cell4SelfCenter != null) {
                            cell4SelfCenter.clearFocus();
                        }
                        break;
                }
            }
            // 0 marks that no typed count is active, so refreshBuyState returns early until a
            // custom row is used again.
            currentSelectedIndex = 0;
            if (confirmButton != null)
                confirmButton.setEnabled(true);
            // position is below the list size on this path, so this get stays within the list.
            saveAllIndex = currentSelectedDetail.chapters.get(position);
            // When affordable is 1, the balance line uses the affordable string, the shortfall
            // line is hidden and the button shows the submit text. Any other value shows the
            // balance with the self_total string and shortOfBeans with the recharge string, and
            // switches the button to the chargesubmit text.
            if (saveAllIndex.affordable == 1) {
                if (beanAreaLayout != null) {
                    beanAreaLayout.setVisibility(VISIBLE);
                    if (selfTotalText != null) {
                        selfTotalText.setVisibility(View.VISIBLE);
                        // The format argument is the balance turned into text by
                        // StringUtils3.appendJoin with an empty suffix.
                        String autobuy = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                                StringUtils3.appendJoin(new StringBuilder(), currentSelectedDetail.balance, ""));
                        if (selfTotalText != null) {
                            selfTotalText.setText(autobuy);
                        }
                        if (selfChargeText != null) {
                            // INVISIBLE rather than GONE keeps the line's space, so the footer
                            // does not reflow between the two branches.
                            selfChargeText.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (confirmButton != null) {
                    confirmButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
                    // preSetCursor gates only the exposure event; the text and visibility changes
                    // happen either way.
                    if (preSetCursor) {
                        TingRoleManager.getInstance().showMultiPurchase(isVip ? "buy_chapters_vip" : "buy_chapters");
                    }
                }
            } else {
                if (beanAreaLayout != null) {
                    beanAreaLayout.setVisibility(VISIBLE);
                }

                if (selfTotalText != null) {
                    String selfTotal = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                            StringUtils3.appendJoin(new StringBuilder(), currentSelectedDetail.balance, ""));
                    if (selfTotalText != null) {
                        selfTotalText.setText(selfTotal);
                    }

                    // The shortfall comes from the chosen option's shortOfBeans, not from any
                    // typed-count result.
                    String selfCharge = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                            StringUtils3.appendJoin(new StringBuilder(), saveAllIndex.shortOfBeans, ""));
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(VISIBLE);
                        selfChargeText.setText(selfCharge);
                    }
                }
                if (confirmButton != null) {
                    confirmButton.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);
                    if (preSetCursor) {
                        TingRoleManager.getInstance().showMultiPurchase(isVip ? "charge_buy_vip" : "charge_buy");
                    }
                }
            }
            String from;

            // The label is built from the chapter count (chapterInfo) and "_chapters" for counts up to 100. Any larger count
            // collapses to the single label "left_chapters". VIP users get "_vip" appended.
            if (saveAllIndex.chapterInfo <= 100) {
                from = StringUtils3.appendJoin(new StringBuilder(), saveAllIndex.chapterInfo, "_chapters");
            } else {
                from = "left_chapters";
            }

            // VIP is read once per call into isVip, so the exposure label and the click label
            // agree.
            if (isVip) {
                from = StringUtils3.joinText(from, "_vip");
            }

            // The click event for the chosen preset; the custom branch reports its own userdefined
            // label instead.
            TingRoleManager.getInstance().reportMultiPurchaseClick(from);
        } else {
            // An empty text leaves any count already in the edit field unchanged, because
            // selectPosition sets the text only when it is non-empty.
            selectPosition(position, "");
            hideCouponTip();

            // Stays disabled until refreshBuyState accepts a result whose selectIndex matches the
            // typed count.
            if (confirmButton != null)
                confirmButton.setEnabled(false);
            // Custom choices always report one label that does not depend on any count, with the
            // vip suffix for VIP users.
            TingRoleManager.getInstance().reportMultiPurchaseClick(isVip ? "userdefined_chapters_vip" : "userdefined_chapters");
        }
        // On the custom path saveAllIndex is null here, so the total line shows 0 until a result
        // arrives.
        this.setNeedPay(saveAllIndex);
        // Gives the chosen row its selected look; on the custom path the detail is null, so the
        // row title falls back to the selfcount string. Positions above 4 match no case.
        switch (position) {
            case 0:
                applyCell0Style(saveAllIndex);
                break;
            case 1:
                applyCell1Style(saveAllIndex);
                break;
            case 2:
                applyCell2Style(saveAllIndex);
                break;
            case 3:
                applyCell3Style(saveAllIndex);
                break;
            case 4:
                applyCell4Style(saveAllIndex);
                break;
        }

        // Row 4's tag container is hidden whenever another row is chosen, even if bindBuyInfo
        // showed it.
        if (position < 4) {
            cell4TagContainer.setVisibility(View.GONE);
        }
        // selectPosition records the same index; bindBuyInfo reads it to restore the choice after
        // rebinding.
        mSelectedPos = position;
    }

    /**
     * For MUTIBUY this sets the unselected look of all rows and footer texts: skin colors for
     * text, plus the night drawables and fixed colors when pendingEvents is true and the day ones
     * otherwise. Other batch types skip all of that and only reset the vip-self colors. The fields
     * used here without checks must be non-null.
     */
    public final void applyTheme(boolean pendingEvents, BatchBuyType batchBuyType) {
        if (batchBuyType == BatchBuyType.MUTIBUY) {
            // GC1 skin color for the main texts and GC3 for the saving texts, fetched again on
            // every call so a skin change takes effect on the next selection.
            this.selfTotalText.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.totalPriceText.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.closeIcon.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            if (cell0VipText != null) {
                cell0VipText.setTextColor(NovelUtils.getSkinColor(R.color.GC3));
            }
            this.lastEndPosition.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            if (accountPanel != null) {
                this.accountPanel.setTextColor(NovelUtils.getSkinColor(R.color.GC3));
            }
            this.cell2Text.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            if (cell2VipText != null) {
                cell2VipText.setTextColor(NovelUtils.getSkinColor(R.color.GC3));
            }
            this.cell3Text.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            if (cell3VipText != null) {
                cell3VipText.setTextColor(NovelUtils.getSkinColor(R.color.GC3));
            }

            this.cell4Text.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            if (cell4VipText != null) {
                cell4VipText.setTextColor(NovelUtils.getSkinColor(R.color.GC3));
            }
            this.lastCheckTime.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.lastAdPosition.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell0SelfCenter.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell1SelfLeft.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell1SelfRight.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell1SelfCenter.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell2SelfLeft.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell2SelfRight.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell2SelfCenter.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell3SelfLeft.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell3SelfRight.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell3SelfCenter.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell4SelfLeft.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell4SelfRight.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            this.cell4SelfCenter.setTextColor(NovelUtils.getSkinColor(R.color.GC1));
            // pendingEvents picks the night button and arrow drawables, the fixed night colors and
            // the night background for all five rows; the else branch uses the day equivalents.
            if (pendingEvents) {
                couponTip.setTextColor(Color.parseColor("#555555"));
                confirmButton.setTextColor(Color.parseColor("#80FFFFFF"));
                confirmButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
                couponArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night));
                selfChargeText.setTextColor(Color.parseColor("#773214"));
                cell0Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                cell1Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                cell2Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                cell3Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
                cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
            } else {
                couponTip.setTextColor(Color.parseColor("#66000000"));
                confirmButton.setTextColor(Color.parseColor("#FFFFFF"));
                confirmButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
                couponArrow.setImageDrawable(getContext().getResources().getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
                selfChargeText.setTextColor(Color.parseColor("#ff824a"));
                cell0Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                cell1Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                cell2Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                cell3Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
                cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
            }

        }
        // Runs for every batch type, so the vip-self texts are recolored even when the MUTIBUY
        // block is skipped.
        resetCellTextColors();
    }

    /**
     * Gives every row's vip-self text the GC4 skin color; missing views are skipped.
     */
    public final void resetCellTextColors() {
        if (this.cachedBitmap != null) {
            this.cachedBitmap.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }
        if (this.cell1SelfVip != null) {
            this.cell1SelfVip.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }
        if (this.cell2SelfVip != null) {
            this.cell2SelfVip.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }
        if (this.cell3SelfVip != null) {
            this.cell3SelfVip.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }
        if (this.cell4SelfVip != null) {
            this.cell4SelfVip.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }

    }

    /**
     * Creates a separate panel on footerView for the DISCOUNT type and shows its close icon after
     * show; payPanel and its flags are left untouched.
     */
    public final void showDiscountPanel(ChapterInfo.BuyInfo buyInfo) {
        PayPreviewPanel panel = new PayPreviewPanel(getContext(), (ViewGroup) footerView, chapterSelectListener);
        panel.show(BatchBuyType.DISCOUNT, buyInfo);
        panel.showCloseIcon();
    }

    /**
     * Loads an option list. It shows one row per option plus a custom row, fills titles, saving
     * texts and tags, and sends exposure events. It then restores the earlier choice or picks row
     * 0, and finally sets the coupon hint. A null BuyInfo is ignored, and a null or empty list is
     * only stored as currentSelectedDetail, leaving the rows as they were.
     */
    public final void bindBuyInfo(BuyInfo buyInfo) {
        if (buyInfo == null)
            return;

        // Stored before the size check, so selectItem and the price methods called below read the
        // new list.
        this.currentSelectedDetail = buyInfo;

        List<BuyInfo.BuyChapterDetail> chapters = buyInfo.chapters;
        if (chapters != null && chapters.size() > 0) {

            int s = buyInfo.chapters.size();
            List<BuyInfo.BuyChapterDetail> arrayList = buyInfo.chapters;
            // For s options, rows 0 to s-1 show in title mode, row s shows in title mode as the
            // custom row, and later rows become INVISIBLE. With s = 2, rows 0, 1 and 2 are visible
            // and rows 3 and 4 keep their space but are not drawn. Sizes above 4 match no case and
            // leave row visibility as it was.
            switch (s) {
                case 1:
                    // Row 0 is visible for every size; its custom area is hidden because row 0 is
                    // always a preset.
                    if (cell0Row != null) {
                        cell0Row.setVisibility(View.VISIBLE);
                        if (closeIcon != null) {
                            closeIcon.setVisibility(VISIBLE);
                        }
                        if (cell0TextContainer != null) {
                            cell0TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (detailIcon != null) {
                            detailIcon.setVisibility(GONE);
                        }
                    }
                    if (cell1Row != null) {
                        cell1Row.setVisibility(View.VISIBLE);
                        if (lastEndPosition != null) {
                            lastEndPosition.setVisibility(View.VISIBLE);
                        }
                        if (cell1TextContainer != null) {
                            cell1TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (lastBackwardPosition != null) {
                            lastBackwardPosition.setVisibility(View.GONE);
                        }
                    }
                    // INVISIBLE rather than GONE keeps unused rows' space in the layout.
                    if (cell2Row != null) {
                        cell2Row.setVisibility(View.INVISIBLE);
                    }
                    if (cell3Row != null) {
                        cell3Row.setVisibility(View.INVISIBLE);
                    }
                    if (cell4Row != null) {
                        cell4Row.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 2:
                    if (cell0Row != null) {
                        cell0Row.setVisibility(View.VISIBLE);
                        if (closeIcon != null) {
                            closeIcon.setVisibility(VISIBLE);
                        }
                        if (cell0TextContainer != null) {
                            cell0TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (detailIcon != null) {
                            detailIcon.setVisibility(GONE);
                        }
                    }
                    if (cell1Row != null) {
                        cell1Row.setVisibility(View.VISIBLE);
                        if (lastEndPosition != null) {
                            lastEndPosition.setVisibility(View.VISIBLE);
                        }
                        if (cell1TextContainer != null) {
                            cell1TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (lastBackwardPosition != null) {
                            lastBackwardPosition.setVisibility(View.GONE);
                        }
                    }
                    if (cell2Row != null) {
                        cell2Row.setVisibility(View.VISIBLE);
                        if (cell2Text != null) {
                            cell2Text.setVisibility(View.VISIBLE);
                        }
                        if (cell2TextContainer != null) {
                            cell2TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (cell2SelfArea != null) {
                            cell2SelfArea.setVisibility(View.GONE);
                        }
                    }
                    if (cell3Row != null) {
                        cell3Row.setVisibility(View.INVISIBLE);
                    }
                    if (cell4Row != null) {
                        cell4Row.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 3:
                    if (cell0Row != null) {
                        cell0Row.setVisibility(View.VISIBLE);
                        if (closeIcon != null) {
                            closeIcon.setVisibility(VISIBLE);
                        }
                        if (cell0TextContainer != null) {
                            cell0TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (detailIcon != null) {
                            detailIcon.setVisibility(GONE);
                        }
                    }
                    if (cell1Row != null) {
                        cell1Row.setVisibility(View.VISIBLE);
                        if (lastEndPosition != null) {
                            lastEndPosition.setVisibility(View.VISIBLE);
                        }
                        if (cell1TextContainer != null) {
                            cell1TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (lastBackwardPosition != null) {
                            lastBackwardPosition.setVisibility(View.GONE);
                        }
                    }
                    if (cell2Row != null) {
                        cell2Row.setVisibility(View.VISIBLE);
                        if (cell2Text != null) {
                            cell2Text.setVisibility(View.VISIBLE);
                        }
                        if (cell2TextContainer != null) {
                            cell2TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (cell2SelfArea != null) {
                            cell2SelfArea.setVisibility(View.GONE);
                        }
                    }
                    if (cell3Row != null) {
                        cell3Row.setVisibility(View.VISIBLE);
                        if (cell3Text != null) {
                            cell3Text.setVisibility(VISIBLE);
                        }
                        if (cell3TextContainer != null) {
                            cell3TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (cell3SelfArea != null) {
                            cell3SelfArea.setVisibility(View.GONE);
                        }
                    }
                    if (cell4Row != null) {
                        cell4Row.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 4:
                    if (cell0Row != null) {
                        cell0Row.setVisibility(View.VISIBLE);
                        if (closeIcon != null) {
                            closeIcon.setVisibility(VISIBLE);
                        }
                        if (cell0TextContainer != null) {
                            cell0TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (detailIcon != null) {
                            detailIcon.setVisibility(GONE);
                        }
                    }
                    if (cell1Row != null) {
                        cell1Row.setVisibility(View.VISIBLE);
                        if (lastEndPosition != null) {
                            lastEndPosition.setVisibility(View.VISIBLE);
                        }
                        if (cell1TextContainer != null) {
                            cell1TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (lastBackwardPosition != null) {
                            lastBackwardPosition.setVisibility(View.GONE);
                        }
                    }
                    if (cell2Row != null) {
                        cell2Row.setVisibility(View.VISIBLE);
                        if (cell2Text != null) {
                            cell2Text.setVisibility(View.VISIBLE);
                        }
                        if (cell2TextContainer != null) {
                            cell2TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (cell2SelfArea != null) {
                            cell2SelfArea.setVisibility(View.GONE);
                        }
                    }
                    if (cell3Row != null) {
                        cell3Row.setVisibility(View.VISIBLE);
                        if (cell3Text != null) {
                            cell3Text.setVisibility(VISIBLE);
                        }
                        if (cell3TextContainer != null) {
                            cell3TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (cell3SelfArea != null) {
                            cell3SelfArea.setVisibility(View.GONE);
                        }
                    }
                    if (cell4Row != null) {
                        cell4Row.setVisibility(View.VISIBLE);
                        if (cell4Text != null) {
                            cell4Text.setVisibility(View.VISIBLE);
                        }
                        if (cell4TextContainer != null) {
                            cell4TextContainer.setVisibility(View.VISIBLE);
                        }
                        if (cell4SelfArea != null) {
                            cell4SelfArea.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
            // Sends one exposure event for the custom option, then one per option below.
            boolean b = PlayerState.getInstance().isVip();
            TingRoleManager.getInstance().showMultiPurchase(b ? "userdefined_chapters_vip" : "userdefined_chapters");

            // Fills the title and saving text for options 0 to 3. A fifth option reaches default,
            // where continue moves on to the next loop pass, skipping bindTextOrHide. Null entries
            // are skipped.
            for (int i = 0; i < s; i++) {
                BuyInfo.BuyChapterDetail detail = arrayList.get(i);
                if (detail != null) {
                    String from;
                    // Uses the same label rule as the click event in selectItem, so exposure and
                    // click labels for one option match.
                    if (detail.chapterInfo <= 100) {
                        from = StringUtils3.appendJoin(new StringBuilder(), detail.chapterInfo, "_chapters");
                    } else {
                        from = "left_chapters";
                    }
                    if (b) {
                        from = StringUtils3.joinText(from, "_vip");
                    }
                    TingRoleManager.getInstance().showMultiPurchase(from);
                }

                if (detail != null) {
                    TextView textView;
                    switch (i) {
                        case 0:
                            if (closeIcon != null) {
                                closeIcon.setText(detail.title);
                            }
                            // Each case picks the row's saving text, which bindTextOrHide below
                            // shows or hides by saveMoneyText.
                            textView = cell0VipText;
                            break;
                        case 1:
                            if (lastEndPosition != null) {
                                lastEndPosition.setText(detail.title);
                            }
                            textView = accountPanel;
                            break;
                        case 2:
                            if (cell2Text != null) {
                                cell2Text.setText(detail.title);
                            }
                            textView = cell2VipText;
                            break;
                        case 3:
                            if (cell3Text != null) {
                                cell3Text.setText(detail.title);
                            }
                            textView = cell3VipText;
                            break;
                        default:
                            continue;
                    }
                    bindTextOrHide(textView, detail);
                }
            }

            // A tag is drawn only when its text, both font colors and both images are all
            // non-empty; a single empty value skips the whole tag for that row.
            for (int i = 0; i < s; i++) {
                BuyInfo.BuyChapterDetail buyChapterDetail = arrayList.get(i);
                if (buyChapterDetail == null) {
                    continue;
                }
                TagInfo tagInfo = buyChapterDetail.tag;
                if (tagInfo == null
                        || TextUtils.isEmpty(tagInfo.fontColor)
                        || TextUtils.isEmpty(buyChapterDetail.tag.text)
                        || TextUtils.isEmpty(buyChapterDetail.tag.fontColorNight)
                        || TextUtils.isEmpty(buyChapterDetail.tag.imageNight)
                        || TextUtils.isEmpty(buyChapterDetail.tag.image)) {
                    continue;
                }

                // Tag containers are only ever made visible in this loop; none is hidden here. The
                // day image comes from tag.image and the night image from imageNight.
                switch (i) {
                    case 0:
                        velocityPageIndex.setVisibility(VISIBLE);
                        if (lastScrollTime != null) {
                            lastScrollTime.setText(arrayList.get(i).tag.text);
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot parse, so both tag colors must be valid color strings.
                            lastScrollTime.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.fontColorNight : arrayList.get(i).tag.fontColor));
                        }
                        final NovelContainerImageView headView = headerState;
                        if (headView != null) {
                            headView.setImageURI(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.imageNight : arrayList.get(i).tag.image);

                            // The width task is posted to run later on the UI thread, after the
                            // tag image and text have been set; each row posts its own task type.
                            headView.post(new PayViewMinWidthUpdater(PayMultiView.this));
                        }
                        break;
                    case 1:
                        cell1TagContainer.setVisibility(View.VISIBLE);
                        if (cell1TagText != null) {
                            cell1TagText.setText(arrayList.get(i).tag.text);
                            cell1TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.fontColorNight : arrayList.get(i).tag.fontColor));
                        }
                        if (cell1TagIcon != null) {
                            cell1TagIcon.setImageURI(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.imageNight : arrayList.get(i).tag.image);
                            cell1TagIcon.post(new Cell1TagIconTask(PayMultiView.this));
                        }
                        break;
                    case 2:
                        cell2TagContainer.setVisibility(VISIBLE);
                        if (cell2TagText != null) {
                            cell2TagText.setText(arrayList.get(i).tag.text);
                            cell2TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.fontColorNight : arrayList.get(i).tag.fontColor));
                        }
                        if (cell2TagIcon != null) {
                            cell2TagIcon.setImageURI(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.imageNight : arrayList.get(i).tag.image);

                            cell2TagIcon.post(new Cell2TagIconTask(PayMultiView.this));
                        }
                        break;
                    case 3:
                        cell3TagContainer.setVisibility(VISIBLE);
                        if (cell3TagText != null) {
                            cell3TagText.setText(arrayList.get(i).tag.text);
                            cell3TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.fontColorNight : arrayList.get(i).tag.fontColor));
                        }
                        if (cell3TagIcon != null) {
                            cell3TagIcon.setImageURI(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.imageNight : arrayList.get(i).tag.image);
                            cell3TagIcon.post(new Cell3TagIconTask(PayMultiView.this));
                        }
                        break;
                    case 4:
                        cell4TagContainer.setVisibility(VISIBLE);
                        if (cell4TagText != null) {
                            cell4TagText.setText(arrayList.get(i).tag.text);
                            cell4TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.fontColorNight : arrayList.get(i).tag.fontColor));
                        }

                        if (titleText != null) {
                            titleText.setImageURI(ServiceLocator.hasPendingEvents()
                                    ? arrayList.get(i).tag.imageNight : arrayList.get(i).tag.image);
                            titleText.post(new Cell4TagIconTask(PayMultiView.this));
                        }
                        break;
                }
            }

            // Restores the earlier choice. If a row was chosen and a remembered count below
            // endIndex exists, the price shows --, the custom row reopens with that count and the
            // callback receives the count. For example, mSelectedPos 3, mPreSelectedChapterIndex
            // 20 and endIndex 50 put 20 into cell3SelfCenter and pass 20 to onBuyTypeSelected.
            int postUpdateSelect = this.mSelectedPos;
            if (postUpdateSelect >= 0) {
                int preSelectedChapterIndex = this.mPreSelectedChapterIndex;
                if (preSelectedChapterIndex >= 0 && preSelectedChapterIndex < buyInfo.endIndex) {
                    setPriceText("--");
                    selectPosition(postUpdateSelect, String.valueOf(this.mPreSelectedChapterIndex));
                    if (discountPanel != null) {
                        currentSelectedIndex = this.mPreSelectedChapterIndex;
                        discountPanel.onBuyTypeSelected(currentSelectedIndex);
                    }
                }
            } else {
                // With no earlier choice, row 0 becomes the choice.
                postUpdateSelect = 0;
            }
            // For a custom row, selectItem takes the watcher off and its own selectPosition call
            // puts it back with empty text, so the restored count set above stays in the field.
            selectItem(postUpdateSelect, true);
            // The hint shows when the chosen preset has a discount or, with no preset chosen, when
            // the typed-count result has a detail; otherwise the hint and arrow are hidden.
            ChapterDetail saveAll = saveAllIndex != null
                    ? saveAllIndex.discount
                    : currentBuyChapterDetail == null
                    ? null : currentBuyChapterDetail.detail;
            if (saveAll != null) {
                if (couponTip != null) {
                    couponTip.setVisibility(View.VISIBLE);
                }
                if (couponArrow != null) {
                    couponArrow.setVisibility(View.VISIBLE);
                }
            } else {
                hideCouponTip();
            }
        }
    }

    /**
     * Shows saveMoneyText, or hides the view with GONE when that text is null or empty, so the
     * view takes no space; a null view or detail changes nothing.
     */
    public final void bindTextOrHide(TextView textview, BuyInfo.BuyChapterDetail mBuyChapterInfo) {
        if (textview == null || mBuyChapterInfo == null) {
            return;
        }
        final String saveMoneyText = mBuyChapterInfo.saveMoneyText;
        if (TextUtils.isEmpty(saveMoneyText)) {
            textview.setVisibility(GONE);
        } else {
            textview.setVisibility(VISIBLE);
            textview.setText(saveMoneyText);
        }
    }

    /**
     * Gives row 0 its selected look: the selected background, the highlighted title, side labels
     * and edit text, and focus on the edit field. When hasPendingEvents is true the night drawable
     * and colors are used. The title is the option's title or, for a null option, the selfcount
     * string, and the saving text then takes skin color NC1 and shows or hides by saveMoneyText.
     */
    public final void applyCell0Style(BuyInfo.BuyChapterDetail nowcell) {
        if (ServiceLocator.hasPendingEvents()) {
            if (cell0Row != null) {
                cell0Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (closeIcon != null) {
                closeIcon.setTextColor(Color.parseColor("#773214"));
                // String concatenation renders a null title as the text null rather than falling
                // back to the selfcount string.
                closeIcon.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (lastCheckTime != null) {
                lastCheckTime.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell0SelfCenter != null) {
                cell0SelfCenter.setFocusable(true);
                cell0SelfCenter.requestFocus();
                cell0SelfCenter.setTextColor(Color.parseColor("#ccffffff"));
                // A non-empty field has its own text set again before StringUtils3.placeCursor
                // runs on it, and an empty field just gets selection 0.
                if (!TextUtils.isEmpty(cell0SelfCenter.getText())) {
                    cell0SelfCenter.setText(cell0SelfCenter.getText());
                    StringUtils3.placeCursor(cell0SelfCenter);
                } else {
                    cell0SelfCenter.setSelection(0);
                }
            }
            if (lastAdPosition != null) {
                lastAdPosition.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell0Row != null) {
                cell0Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (closeIcon != null) {
                closeIcon.setTextColor(Color.parseColor("#ff824a"));
                closeIcon.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (lastCheckTime != null) {
                lastCheckTime.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell0SelfCenter != null) {
                cell0SelfCenter.setFocusable(true);
                cell0SelfCenter.requestFocus();
                cell0SelfCenter.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell0SelfCenter.getText())) {
                    cell0SelfCenter.setText(cell0SelfCenter.getText());
                    StringUtils3.placeCursor(cell0SelfCenter);
                } else {
                    cell0SelfCenter.setSelection(0);
                }
            }
            if (lastAdPosition != null) {
                lastAdPosition.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell0VipText != null) {
            cell0VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindTextOrHide(cell0VipText, nowcell);
        }
    }

    /**
     * Same steps as applyCell0Style, applied to row 1's views.
     */
    public final void applyCell1Style(BuyInfo.BuyChapterDetail nowcell) {
        if (ServiceLocator.hasPendingEvents()) {
            if (cell1Row != null) {
                cell1Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (lastEndPosition != null) {
                lastEndPosition.setTextColor(Color.parseColor("#773214"));
                lastEndPosition.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeft != null) {
                cell1SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell1SelfCenter != null) {
                cell1SelfCenter.setFocusable(true);
                cell1SelfCenter.requestFocus();
                cell1SelfCenter.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell1SelfCenter.getText())) {
                    cell1SelfCenter.setText(cell1SelfCenter.getText());
                    StringUtils3.placeCursor(cell1SelfCenter);
                } else {
                    cell1SelfCenter.setSelection(0);
                }
            }
            if (cell1SelfRight != null) {
                cell1SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell1Row != null) {
                cell1Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (lastEndPosition != null) {
                lastEndPosition.setTextColor(Color.parseColor("#ff824a"));
                lastEndPosition.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeft != null) {
                cell1SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell1SelfCenter != null) {
                cell1SelfCenter.setFocusable(true);
                cell1SelfCenter.requestFocus();
                cell1SelfCenter.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell1SelfCenter.getText())) {
                    cell1SelfCenter.setText(cell1SelfCenter.getText());
                    StringUtils3.placeCursor(cell1SelfCenter);
                } else {
                    cell1SelfCenter.setSelection(0);
                }
            }
            if (cell1SelfRight != null) {
                cell1SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (accountPanel != null) {
            accountPanel.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindTextOrHide(accountPanel, nowcell);
        }
    }

    /**
     * Same steps as applyCell0Style, applied to row 2's views.
     */
    public final void applyCell2Style(BuyInfo.BuyChapterDetail nowcell) {
        if (ServiceLocator.hasPendingEvents()) {
            if (cell2Row != null) {
                cell2Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell2Text != null) {
                cell2Text.setTextColor(Color.parseColor("#773214"));
                cell2Text.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell2SelfLeft != null) {
                cell2SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell2SelfCenter != null) {
                cell2SelfCenter.setFocusable(true);
                cell2SelfCenter.requestFocus();
                cell2SelfCenter.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell2SelfCenter.getText())) {
                    cell2SelfCenter.setText(cell2SelfCenter.getText());
                    StringUtils3.placeCursor(cell2SelfCenter);
                } else {
                    cell2SelfCenter.setSelection(0);
                }
            }
            if (cell2SelfRight != null) {
                cell2SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell2Row != null) {
                cell2Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell2Text != null) {
                cell2Text.setTextColor(Color.parseColor("#ff824a"));
                cell2Text.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell2SelfLeft != null) {
                cell2SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell2SelfCenter != null) {
                cell2SelfCenter.setFocusable(true);
                cell2SelfCenter.requestFocus();
                cell2SelfCenter.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell2SelfCenter.getText())) {
                    cell2SelfCenter.setText(cell2SelfCenter.getText());
                    StringUtils3.placeCursor(cell2SelfCenter);
                } else {
                    cell2SelfCenter.setSelection(0);
                }
            }
            if (cell2SelfRight != null) {
                cell2SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell2VipText != null) {
            cell2VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindTextOrHide(cell2VipText, nowcell);
        }
    }

    /**
     * Same steps as applyCell0Style, applied to row 3's views.
     */
    public final void applyCell3Style(BuyInfo.BuyChapterDetail nowcell) {
        if (ServiceLocator.hasPendingEvents()) {
            if (cell3Row != null) {
                cell3Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor("#773214"));
                cell3Text.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell3SelfLeft != null) {
                cell3SelfLeft.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell3SelfCenter != null) {
                cell3SelfCenter.setFocusable(true);
                cell3SelfCenter.requestFocus();
                cell3SelfCenter.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell3SelfCenter.getText())) {
                    cell3SelfCenter.setText(cell3SelfCenter.getText());
                    StringUtils3.placeCursor(cell3SelfCenter);
                } else {
                    cell3SelfCenter.setSelection(0);
                }
            }
            if (cell3SelfRight != null) {
                cell3SelfRight.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (cell3Row != null) {
                cell3Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell3Text != null) {
                cell3Text.setTextColor(Color.parseColor("#ff824a"));
                cell3Text.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell3SelfLeft != null) {
                cell3SelfLeft.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell3SelfCenter != null) {
                cell3SelfCenter.setFocusable(true);
                cell3SelfCenter.requestFocus();
                cell3SelfCenter.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell3SelfCenter.getText())) {
                    cell3SelfCenter.setText(cell3SelfCenter.getText());
                    StringUtils3.placeCursor(cell3SelfCenter);
                } else {
                    cell3SelfCenter.setSelection(0);
                }
            }
            if (cell3SelfRight != null) {
                cell3SelfRight.setTextColor(Color.parseColor("#ff5519"));
            }
        }
        if (cell3VipText != null) {
            cell3VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindTextOrHide(cell3VipText, nowcell);
        }
    }

    /**
     * Follows applyCell0Style but uses its own colors for the side labels and edit text, and when
     * the edit field is empty it also makes the shortfall line INVISIBLE.
     */
    public final void applyCell4Style(BuyInfo.BuyChapterDetail nowcell) {
        if (ServiceLocator.hasPendingEvents()) {
            if (cell4Row != null) {
                cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#773214"));
                cell4Text.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell4SelfLeft != null) {
                cell4SelfLeft.setTextColor(Color.parseColor("#773214"));
            }
            if (cell4SelfCenter != null) {
                cell4SelfCenter.setFocusable(true);
                cell4SelfCenter.requestFocus();
                cell4SelfCenter.setTextColor(Color.parseColor("#666666"));
                if (!TextUtils.isEmpty(cell4SelfCenter.getText())) {
                    cell4SelfCenter.setText(cell4SelfCenter.getText());
                    StringUtils3.placeCursor(cell4SelfCenter);
                } else {
                    cell4SelfCenter.setSelection(0);
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(INVISIBLE);
                    }
                }
            }
            if (cell4SelfRight != null) {
                cell4SelfRight.setTextColor(Color.parseColor("#773214"));
            }
        } else {
            if (cell4Row != null) {
                cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#ff824a"));
                cell4Text.setText(nowcell != null ? "" + nowcell.title :
                        getContext().getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell4SelfLeft != null) {
                cell4SelfLeft.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell4SelfCenter != null) {
                cell4SelfCenter.setFocusable(true);
                cell4SelfCenter.requestFocus();
                cell4SelfCenter.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(cell4SelfCenter.getText())) {
                    cell4SelfCenter.setText(cell4SelfCenter.getText());
                    StringUtils3.placeCursor(cell4SelfCenter);
                } else {
                    cell4SelfCenter.setSelection(0);
                    if (selfChargeText != null) {
                        selfChargeText.setVisibility(INVISIBLE);
                    }
                }
            }
            if (cell4SelfRight != null) {
                cell4SelfRight.setTextColor(Color.parseColor("#ff824a"));
            }
        }
        if (cell4VipText != null) {
            cell4VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindTextOrHide(cell4VipText, nowcell);
        }
    }

    /**
     * Opens the custom area of row index. It hides the row title, shows the area and points
     * activeSelfArea, availableText and activeTagIcon at that row's tag views. It then moves the
     * shared watcher onto the row's edit field, sets scenter when it is non-empty, focuses the
     * field and shows the keyboard. For index 0 or above 4 it only records mSelectedPos.
     */
    public final void selectPosition(int index, String scenter) {
        switch (index) {
            case 1:
                if (cell1Row != null) {
                    if (lastEndPosition != null) {
                        lastEndPosition.setVisibility(View.GONE);
                    }
                    if (lastBackwardPosition != null) {
                        lastBackwardPosition.setVisibility(View.VISIBLE);
                        activeSelfArea = cell1TagContainer;
                        availableText = cell1TagText;
                        activeTagIcon = cell1TagIcon;
                        if (cell1SelfCenter != null) {
                            // Removing before adding keeps repeated opens from registering the
                            // watcher twice on one field.
                            cell1SelfCenter.removeTextChangedListener(disDel);
                            cell1SelfCenter.addTextChangedListener(disDel);
                            cell1SelfCenter.setFocusable(true);
                            if (!TextUtils.isEmpty(scenter)) {
                                cell1SelfCenter.setText(scenter);
                            }
                            cell1SelfCenter.requestFocus();

                            // The keyboard is opened for the field that just requested focus.
                            AppUtils2.showKeyboard(cell1SelfCenter.getContext(), cell1SelfCenter);
                        }
                    }
                }
                break;
            case 2:
                if (cell2Row != null) {
                    if (cell2Text != null) {
                        cell2Text.setVisibility(View.GONE);
                    }
                    if (cell2SelfArea != null) {
                        cell2SelfArea.setVisibility(View.VISIBLE);
                        activeSelfArea = cell2TagContainer;
                        availableText = cell2TagText;
                        activeTagIcon = cell2TagIcon;
                        // Row 2 wires its edit field only when cell2Text is also present; the
                        // other rows check only the edit field.
                        if (cell2SelfCenter != null && cell2Text != null) {
                            cell2SelfCenter.removeTextChangedListener(disDel);
                            cell2SelfCenter.addTextChangedListener(disDel);
                            cell2SelfCenter.setFocusable(true);
                            cell2SelfCenter.requestFocus();
                            if (!TextUtils.isEmpty(scenter)) {
                                cell2SelfCenter.setText(scenter);
                            }
                            AppUtils2.showKeyboard(cell2SelfCenter.getContext(), cell2SelfCenter);
                        }
                    }
                }
                break;
            case 3:
                if (cell3Row != null) {
                    if (cell3Text != null) {
                        cell3Text.setVisibility(View.GONE);
                    }
                    if (cell3SelfArea != null) {
                        cell3SelfArea.setVisibility(View.VISIBLE);
                        activeSelfArea = cell3TagContainer;
                        availableText = cell3TagText;
                        activeTagIcon = cell3TagIcon;
                        if (cell3SelfCenter != null) {
                            cell3SelfCenter.removeTextChangedListener(disDel);
                            cell3SelfCenter.addTextChangedListener(disDel);
                            cell3SelfCenter.setFocusable(true);
                            cell3SelfCenter.requestFocus();
                            if (!TextUtils.isEmpty(scenter)) {
                                cell3SelfCenter.setText(scenter);
                            }
                            AppUtils2.showKeyboard(cell3SelfCenter.getContext(), cell3SelfCenter);
                        }
                    }
                }
                break;
            case 4:
                if (cell4Row != null) {
                    if (cell4Text != null) {
                        cell4Text.setVisibility(View.GONE);
                    }
                    if (cell4SelfArea != null) {
                        cell4SelfArea.setVisibility(View.VISIBLE);
                        activeSelfArea = cell4TagContainer;
                        availableText = cell4TagText;
                        activeTagIcon = titleText;
                        if (cell4SelfCenter != null) {
                            cell4SelfCenter.removeTextChangedListener(disDel);
                            cell4SelfCenter.addTextChangedListener(disDel);
                            cell4SelfCenter.setFocusable(true);
                            cell4SelfCenter.requestFocus();
                            if (!TextUtils.isEmpty(scenter)) {
                                cell4SelfCenter.setText(scenter);
                            }
                            AppUtils2.showKeyboard(cell4SelfCenter.getContext(), cell4SelfCenter);
                        }
                    }
                }
                break;
        }
        // Recorded even when no case matched, so an index of 0 still becomes the stored choice.
        mSelectedPos = index;
    }

    /**
     * Updates the balance, shortfall and button text from the typed-count result. Status 1 uses
     * the affordable wording and hides the shortfall; any other status shows the balance and
     * chargeBeans as the shortfall, with the chargesubmit text. currentBuyChapterDetail must be
     * non-null, and refreshBuyState calls this only after its own null check.
     */
    public final void refreshSubmitButton() {
        // On this path currentSelectedDetail.balance is read without a null check, so a list must
        // already be bound.
        if (currentBuyChapterDetail.status == 1) {
            if (beanAreaLayout != null) {
                beanAreaLayout.setVisibility(VISIBLE);
                if (selfTotalText != null) {
                    selfTotalText.setVisibility(View.VISIBLE);
                    String autobuy = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                            StringUtils3.appendJoin(new StringBuilder(), currentSelectedDetail.balance, ""));
                    if (selfTotalText != null) {
                        selfTotalText.setText(autobuy);
                    }
                }
                if (selfChargeText != null) {
                    selfChargeText.setVisibility(View.INVISIBLE);
                }
            }
            if (confirmButton != null) {
                confirmButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);
            }
        } else {
            if (beanAreaLayout != null) {
                beanAreaLayout.setVisibility(VISIBLE);
            }
            if (selfTotalText != null) {
                String selfTotal = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                        currentSelectedDetail == null ? "" : StringUtils3.appendJoin(new StringBuilder(), currentSelectedDetail.balance, ""));
                if (selfTotalText != null) {
                    selfTotalText.setText(selfTotal);
                }

                // The shortfall here comes from the result's chargeBeans, whereas the preset path
                // in selectItem uses the option's shortOfBeans.
                String selfCharge = String.format(getContext().getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                        StringUtils3.appendJoin(new StringBuilder(), currentBuyChapterDetail.chargeBeans, ""));
                if (selfChargeText != null) {
                    selfChargeText.setVisibility(VISIBLE);
                    selfChargeText.setText(selfCharge);
                }
            }
            if (confirmButton != null) {
                confirmButton.setText(R.string.novel_pay_preview_muti_chapter_buy_chargesubmit);
            }

        }
    }

    /**
     * Keeps the image as bottomView and gives it a BackIconClickListener bound to this view; the
     * listener stored by setOnBackIconClickListener can be read back through
     * getOnBackIconClickListener.
     */
    public void setBackImageView(ImageView backImageView) {
        this.bottomView = backImageView;
        backImageView.setOnClickListener(new BackIconClickListener(this));
    }

    public void setOnBackIconClickListener(OnClickListener onBackIconClickListener) {
        this.onBackIconClickListener = onBackIconClickListener;
    }

    /**
     * Writes max into every custom edit field whose own visibility is VISIBLE and sets the
     * selection index to the length of joinNumber(max, ""); when that string is empty nothing
     * changes. getVisibility reads only the field's own flag, so a field inside a hidden self area
     * still counts as visible.
     */
    private void setMaxChapters(int max) {
        String content = StringUtils3.joinNumber(max, "");
        if (!TextUtils.isEmpty(content)) {
            if (cell0SelfCenter != null && cell0SelfCenter.getVisibility() == View.VISIBLE) {
                cell0SelfCenter.setText("" + max);
                cell0SelfCenter.setSelection(content.length());
            }
            if (cell1SelfCenter != null && cell1SelfCenter.getVisibility() == View.VISIBLE) {
                cell1SelfCenter.setText("" + max);
                cell1SelfCenter.setSelection(content.length());
            }
            if (cell2SelfCenter != null && cell2SelfCenter.getVisibility() == View.VISIBLE) {
                cell2SelfCenter.setText("" + max);
                cell2SelfCenter.setSelection(content.length());
            }
            if (cell3SelfCenter != null && cell3SelfCenter.getVisibility() == View.VISIBLE) {
                cell3SelfCenter.setText("" + max);
                cell3SelfCenter.setSelection(content.length());
            }
            if (cell4SelfCenter != null && cell4SelfCenter.getVisibility() == View.VISIBLE) {
                cell4SelfCenter.setText("" + max);
                cell4SelfCenter.setSelection(content.length());
            }
        }
    }

    /**
     * The total line is currentSelectedDetail.bookId followed by the total_pay_count string
     * formatted with count; currentSelectedDetail must be set.
     */
    private void setPriceText(int count) {
        String priceString = currentSelectedDetail.bookId + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                StringUtils3.joinNumber(count, ""));
        if (totalPriceText != null) {
            totalPriceText.setText(priceString);
        }
    }

    /**
     * bindBuyInfo passes -- here while a remembered count is applied again, before any result for
     * it exists.
     */
    private void setPriceText(String chpaterName) {
        String priceString = currentSelectedDetail.bookId + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                StringUtils3.joinText(chpaterName, ""));
        if (totalPriceText != null) {
            totalPriceText.setText(priceString);
        }
    }

    /**
     * Null and empty input both become an empty string, which clears every vip-self text whose own
     * visibility is VISIBLE.
     */
    public final void setCellSelfText(String chpaterName) {
        if (TextUtils.isEmpty(chpaterName)) {
            chpaterName = "";
        }
        if (cachedBitmap != null && cachedBitmap.getVisibility() == View.VISIBLE) {
            cachedBitmap.setText(chpaterName);
        }
        if (cell1SelfVip != null && cell1SelfVip.getVisibility() == View.VISIBLE) {
            cell1SelfVip.setText(chpaterName);
        }
        if (cell2SelfVip != null && cell2SelfVip.getVisibility() == View.VISIBLE) {
            cell2SelfVip.setText(chpaterName);
        }
        if (cell3SelfVip != null && cell3SelfVip.getVisibility() == View.VISIBLE) {
            cell3SelfVip.setText(chpaterName);
        }
        if (cell4SelfVip != null && cell4SelfVip.getVisibility() == VISIBLE) {
            cell4SelfVip.setText(chpaterName);
        }
    }

    /**
     * Writes the total line for the chosen option's needPayChargeBeans, or 0 when no preset is
     * chosen, and makes the confirm button visible.
     */
    private void setNeedPay(BuyInfo.BuyChapterDetail buyInfo) {
        String priceString = currentSelectedDetail.bookId + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                (buyInfo == null ? 0 : StringUtils3.appendJoin(new StringBuilder(), buyInfo.needPayChargeBeans, "")));

        if (totalPriceText != null) {
            totalPriceText.setText(priceString);
        }
        if (confirmButton != null)
            confirmButton.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the hint's space, so showing it again does not shift the
     * footer.
     */
    public final void hideCouponTip() {
        if (couponTip != null) {
            couponTip.setVisibility(View.INVISIBLE);
        }
        if (couponArrow != null) {
            couponArrow.setVisibility(View.INVISIBLE);
        }
    }

    private void setAutobuyUpdateFlag(String flag) {
    }

    /**
     * Returns the amount for the current choice. A preset row gives its details value, and a
     * custom count gives the last result's chargeBeans. It returns 0 before any BuyInfo is
     * bound, or when there is no result for a custom count.
     */
    public int getNeedChargeBeans() {
        if (currentSelectedDetail == null) {
            return 0;
        }
        if (saveAllIndex != null) {
            return saveAllIndex.needPayChargeBeans;
        }

        return currentBuyChapterDetail != null ? currentBuyChapterDetail.chargeBeans : 0;
    }

    /**
     * Applies a typed-count result. It returns at once when there is no result, when a preset is
     * chosen (currentSelectedIndex 0), or when the result's selectIndex is not the current count.
     * If the count is 30 and a late result carries selectIndex 25, nothing changes. Otherwise it
     * enables confirm, sets the coupon hint, shows or hides the open row's tag, writes the price
     * and calls refreshSubmitButton.
     */
    public final void refreshBuyState() {
        if (currentBuyChapterDetail == null) {
            return;
        }
        if (currentSelectedIndex == 0) {
            return;
        }
        if (currentSelectedIndex != currentBuyChapterDetail.selectIndex) {
            return;
        }
        // Enabled only after the guards above, so confirm stays off for a count whose result has
        // not arrived.
        confirmButton.setEnabled(true);

        // The coupon hint follows the result's detail: visible when present, hidden otherwise.
        if (currentBuyChapterDetail != null && currentBuyChapterDetail.detail != null) {
            if (couponTip != null) {
                couponTip.setVisibility(View.VISIBLE);
            }
            if (couponArrow != null) {
                couponArrow.setVisibility(View.VISIBLE);
            }
        } else {
            hideCouponTip();
        }

        if (currentBuyChapterDetail != null) {
            TagInfo activityTag = currentBuyChapterDetail.tagInfo;
            // The tag views exist only after selectPosition has opened a row; without them the tag
            // is left as it was.
            if (activityTag != null && activeSelfArea != null && availableText != null && activeTagIcon != null) {

                // All five tag strings must be non-empty for the tag to show; otherwise the open
                // row's tag area is hidden with GONE.
                if (!TextUtils.isEmpty(activityTag.text) &&
                        !TextUtils.isEmpty(currentBuyChapterDetail.tagInfo.fontColor) &&
                        !TextUtils.isEmpty(currentBuyChapterDetail.tagInfo.image) &&
                        !TextUtils.isEmpty(currentBuyChapterDetail.tagInfo.fontColorNight) &&
                        !TextUtils.isEmpty(currentBuyChapterDetail.tagInfo.imageNight)) {
                    activeSelfArea.setVisibility(View.VISIBLE);
                    availableText.setText(currentBuyChapterDetail.tagInfo.text);
                    availableText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ? currentBuyChapterDetail.tagInfo.fontColorNight : currentBuyChapterDetail.tagInfo.fontColor));
                    activeTagIcon.setImageURI(ServiceLocator.hasPendingEvents() ? currentBuyChapterDetail.tagInfo.imageNight : currentBuyChapterDetail.tagInfo.image);
                    // Posted to run on the UI thread after the tag text, color and image have been
                    // set.
                    activeTagIcon.post(new ActiveTagIconTask(PayMultiView.this));
                } else {
                    activeSelfArea.setVisibility(View.GONE);
                }
            }

        }
        // The price text for a custom count uses chargeBeans. Without a result it shows 0.
        String priceString = currentSelectedDetail.bookId + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                (currentBuyChapterDetail == null ? 0 : StringUtils3.appendJoin(new StringBuilder(), currentBuyChapterDetail.chargeBeans, "")));

        // The total line is written whenever the guards pass, even when the tag block above was
        // skipped.
        if (totalPriceText != null) {
            totalPriceText.setText(priceString);
        }
        if (confirmButton != null)
            confirmButton.setVisibility(View.VISIBLE);
        // Called last, so the balance and button text reflect the status of the same result just
        // applied.
        refreshSubmitButton();
    }

    /**
     * Clicks on the five chapter-count rows (the toolbar's com.lanmelor.ItemClickListener is
     * another type): the clicked row becomes the selected one; the confirm button (购买多章) buys
     * the chosen option's chapters (a typed count when no preset is chosen).
     */
    public static class ItemClickListener implements View.OnClickListener {
        /**
         * The panel whose fields are read at click time, so later changes to the rows or
         * confirmButton are seen.
         */
        public final PayMultiView view;

        public ItemClickListener(PayMultiView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Confirm sends the preset's chapterInfo when a preset is chosen, or whatever
            // currentSelectedIndex holds when the custom row is chosen; a preset with chapterInfo
            // 50 sends 50.
            if (v == view.confirmButton) {
                view.chapterSelectListener.onMultiBuy(view.saveAllIndex != null ? view.saveAllIndex.chapterInfo : view.currentSelectedIndex);
                return;
            }
            // Rows are compared by identity in index order, so the loop index is the position
            // selectItem expects; a view that matches no row does nothing.
            View[] rows = {view.cell0Row, view.cell1Row, view.cell2Row, view.cell3Row, view.cell4Row};
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] == v) {
                    PayMultiView.callSelectItem(view, i, true);
                    return;
                }
            }
        }
    }
}
