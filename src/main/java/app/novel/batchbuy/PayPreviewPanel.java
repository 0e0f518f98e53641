/*
 * Shows a bottom popup for buying novel chapters in bulk. It holds one of four contents, chosen by
 * BatchBuyType ordinal: a discount detail, an account detail, a multi-chapter option list or a
 * half-buy product list. show inflates the layout for the type and wires touch listeners. It then
 * themes the panel through applyNightMode, fills it from the buy info, starts an entry animation
 * and, if no panel is visible yet, asks the ChapterListAdapter2 popup to show itself. The init
 * methods give each view several field names, so the theming, range and input code can each reach
 * it under its own name. Selection state (chapterRangeType, selectedIndex, discountItem,
 * halfBuyIndex) is shared by setChapterRange, setHalfBuyIndex, refreshPayInfo and onClick, and
 * prices are requested from the ChapterSelectListener through onBuyTypeSelected.
 */
package app.novel.batchbuy;

import app.reader.chapter.TagInfo;
import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.lanmelor.BeanProduct;
import com.lanmelor.FadeOutListener;
import com.lanmelor.Product;
import com.lanmelor.SlideDownListener;
import com.lanmelor.SlideOutRightListener;
import com.lanmelor.SlideUpListener;
import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterBuyInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewParent;
import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.StringUtils3;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelUtils;
import android.widget.LinearLayout;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.lanmelor.CursorUtils;
import com.lanmelor.PreviewPanelRunnable;
import com.lanmelor.ServiceLocator;
import com.lanmelor.Cell1ImageUpdater;
import com.lanmelor.Cell2ImageUpdater;
import com.lanmelor.Cell3ImageUpdater;
import com.lanmelor.Cell4ImageUpdater;
import com.lanmelor.Cell5ImageUpdater;
import com.lanmelor.MinWidthUpdater;
import com.lanmelor.Logger3;
import android.view.LayoutInflater;
import app.reader.chapter.ChapterInfo;
import com.lanmelor.CellClickListener;
import com.lanmelor.CloseClickListener;
import com.lanmelor.GroupTouchListener;
import com.lanmelor.InputWatcher;
import com.lanmelor.MoveTouchListener;
import com.lanmelor.MoveTouchListener2;
import com.lanmelor.NovelStatsReporter;
import java.util.HashMap;
import com.lanmelor.CatalogItem;
import com.lanmelor.MembershipBanner;
import com.lanmelor.MinWidthRunnable;
import com.lanmelor.MinWidthRunnable2;
import com.lanmelor.MinWidthRunnable3;
import com.lanmelor.MinWidthRunnable4;
import com.lanmelor.MinWidthRunnable5;
import java.util.List;
import com.lanmelor.MinWidthSyncTask;
import com.lanmelor.BookLookup;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.AppUtils2;
import com.lanmelor.AppContext;
import com.lanmelor.NovelAdUtils2;
import app.reader.chapter.ChapterDetail;


/**
 * onClick below serves every view that registers this panel as its click listener: the discount,
 * account, half-buy and multi-chapter close and back controls and the coupon detail tip. onShow is
 * an empty hook that show reaches by casting the popup's footerView to this class.
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {

    public EditText customCountInput;

    public View headerView;

    public EditText customStartInput;

    public View balanceRow;

    public TextView balanceText;

    public NovelContainerImageView headerImage;

    public TextView titleText;

    public TextView subtitleText;

    public TextView bookNameText;

    public TextView chapterNameText;

    public View chapterRow;

    public TextView couponText;

    public TextView couponHintText;

    public View couponRow;

    public View discountRow;

    public View discountTagView;

    public View vipRow;

    public TextView vipText;

    public TextView vipHintText;

    public TextView priceText;

    public TextWatcher inputWatcher;

    public View priceRow;

    public TextView originalPriceText;

    public View noticeView;

    public View customOptionView;

    public TextView customOptionText;

    public View customInputRow;

    public TextView customHintText;

    public TextView customUnitText;

    public TextView customPriceText;

    public TextView rangeText;

    public NovelContainerImageView bannerImage;

    public ImageView closeIcon;

    public View closeButton;

    public TextView rechargeText;

    public TextView rechargeHintText;

    public TextView payButtonText;

    public TextView detailTextView;

    public TextView detailHintText;

    public View detailRow;

    public View autoBuyRow;

    public TextView autoBuyText;

    public TextView autoBuyHintText;

    public NovelContainerImageView autoBuyIcon;

    public TextView tipText;

    public NovelContainerImageView tipImage;

    public TextView tipHintText;

    public EditText customEndInput;

    public View.OnClickListener optionClickListener;

    public TextView loadingText;

    public View loadingView;

    public View errorView;

    public TextView errorText;

    public ChapterBuyInfo chapterBuyInfo;

    public View retryButton;

    public TextView retryText;

    public TextView footerText;

    public BeanProduct beanProduct;

    public Button payButton;

    public View payContainer;

    public View footerView;

    public TextView footerHintText;

    public TextView agreementText;

    public TextView agreementLinkText;

    public TextView bonusText;

    public View bonusRow;

    public View.OnClickListener closeClickListener;

    public ChapterSelectListener purchaseListener;

    public View dividerView;

    public ImageView arrowIcon;

    public View bookInfoView;

    public NovelContainerImageView bookCoverImage;

    public View bookCoverView;

    public View bookInfoRow;

    public TextView bookAuthorText;

    public EditText pageStartInput;

    public TextView bookStatusText;

    public TextView bookPriceText;

    public TextView selectedCountText;

    public TextView selectedPriceText;

    public TextView discountText;

    public TextView discountHintText;

    public View discountView;

    public TextView savedText;

    public TextView savedHintText;

    public View savedRow;

    public TextView totalText;

    public TextView totalHintText;

    public View warningView;

    public TextView warningText;

    public TextView freeText;

    public ImageView checkIcon;

    public Button rechargeButton;

    public TextView freeHintText;

    public BuyInfo buyInfo;

    public TextView unlockText;

    public TextView unlockHintText;

    public NovelContainerImageView unlockImage;

    public TextView quantityText;

    public TextView quantityHintText;

    public NovelContainerImageView promoImage;

    public NovelContainerImageView sidebarImage;

    public View promoView;

    public TextView promoText;

    public ImageView promoIcon;

    public NovelContainerImageView adImage;

    public Product product;

    public View adView;

    public TextView adText;

    public View memberView;

    public NovelContainerImageView memberImage;

    /**
     * Chapter count typed into a custom-count input. handleInputText stores it, with 0 when the
     * text is not a whole number, and updateBuyButton reads it when range type 4 is the current
     * choice.
     */
    public int customCount;

    public View memberRow;

    public ImageView memberIcon;

    public View bottomView;

    public TextView memberText;

    public TextView memberHintText;

    public TextView limitText;

    public TextView limitHintText;

    public View limitRow;

    public NovelContainerImageView backgroundImage;

    public View rootView;

    public View rangeView;

    public View rangeRow;

    public TextView rangeHintText;

    public View chapterListView;

    public View chapterListContainer;

    public TextView chapterCountText;

    public TextView chapterHintText;

    public View chapterDivider;

    public TextView pageText;

    public TextView pageHintText;

    public TextView startPageText;

    public TextView endPageText;

    public ImageView pageIcon;

    public TextView ruleText;

    public TextView ruleHintText;

    public NovelContainerImageView ruleImage;

    public TextView noticeText;

    public View actionPanel;

    public View noticeRow;

    public View actionView;

    public TextView actionText;

    public View actionRow;

    public BuyInfo.BuyChapterDetail selectedDetail;

    public TextView balanceHintText;

    public View balanceView;

    public TextView beanText;

    public View beanView;

    public ImageView beanIcon;

    public View beanRow;

    public ImageView refreshIcon;

    public EditText pageEndInput;

    public TextView[] optionTitleTexts = new TextView[4];

    public TextView[] optionSubtitleTexts = new TextView[4];

    public TextView[] optionPriceTexts = new TextView[4];

    public TextView[] optionOriginalPriceTexts = new TextView[4];

    public TextView[] optionTagTexts = new TextView[4];

    public NovelContainerImageView[] optionTagImages = new NovelContainerImageView[4];

    public boolean autoBuyEnabled = false;

    /**
     * Decides how the half-buy panel is left. When true, initHalfBuyView shows the back arrow
     * instead of the close icon. onClick then slides the panel down and, when the multi-chapter
     * view exists, returns with that view still open.
     */
    public boolean checked = false;

    /**
     * Set by showHalfBuyPreview to the product index picked from the balance, or to
     * Integer.MAX_VALUE when the balance is above every price.
     */
    public int pageIndex = 0;

    public int pageCount = 0;

    /**
     * Page name sent with the half-buy show event in initHalfBuyView and with the half-buy back
     * and close click events in onClick.
     */
    public String pageName = "chapter_purchase";

    /**
     * Multi-chapter option last chosen through selectOption, -1 until then. trackOptionClick
     * reports -1 with the same label as option 0.
     */
    public int selectedOption = -1;

    public int previousOption = -1;

    public Animation slideUpAnimation;

    public Animation fadeInAnimation;

    public Animation fadeOutAnimation;

    public Animation slideDownAnimation;

    public Animation slideInRightAnimation;

    public Animation slideOutRightAnimation;

    public Context context;

    public ViewGroup parentView;

    /**
     * The ChapterListAdapter2 built in the constructor. The same object is also held in callback,
     * which show uses to test and trigger the popup's display.
     */
    public ChapterListAdapter2 popupWindow;

    public ViewGroup panelView;

    public ViewGroup overlayView;

    /**
     * Same object as listener. The code below calls it only through listener, after a null check
     * each time.
     */
    public ChapterSelectListener host;


    /**
     * Builds the six animations once, then creates the ChapterListAdapter2 popup on the given
     * parent with this panel as its host and takes its created view and overlay. Type 1 in these
     * TranslateAnimation calls is Animation.RELATIVE_TO_SELF, so 1.0F is the view's own full
     * height or width. slideUp starts one height below its place and slideInRight one width to its
     * right. The entry animations run 350 ms and the exit ones 100 ms.
     */
    public PayPreviewPanel(Context context, ViewGroup group, ChapterSelectListener host) {
        (slideUpAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F)).setDuration(350L);
        slideUpAnimation.setAnimationListener(new SlideUpListener(this));
        (fadeInAnimation = new AlphaAnimation(0.0F, 1.0F)).setDuration(350L);
        // The backdrop fade-in starts 100 ms after it is started and then runs 350 ms, so it ends
        // 450 ms after show starts it, while the panel slide ends at 350 ms.
        fadeInAnimation.setStartOffset(100L);
        (fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F)).setAnimationListener(new FadeOutListener(this));
        fadeOutAnimation.setDuration(100L);
        (slideDownAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F)).setDuration(100L);
        slideDownAnimation.setAnimationListener(new SlideDownListener(this));
        (slideInRightAnimation = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F)).setDuration(350L);
        (slideOutRightAnimation = new TranslateAnimation(1, 0.0F, 1, 1.0F, 1, 0.0F, 1, 0.0F)).setDuration(100L);
        slideOutRightAnimation.setAnimationListener(new SlideOutRightListener(this));
        this.context = context;
        parentView = group;
        // One object is stored twice, as popupWindow and as callback. Its host is set to this
        // panel before createView runs, and overlayView is read from it only after createView has
        // returned.
        ChapterListAdapter2 holder = new ChapterListAdapter2(parentView);
        popupWindow = holder;
        callback = holder;
        holder.host = this;
        panelView = holder.createView();
        overlayView = popupWindow.overlayView;
        // host and listener hold the same ChapterSelectListener. show, bindBatchInfo and
        // onItemSelected reach it through listener.
        this.host = host;
        listener = host;
        // The pieces read the same animations under other names.
        showAnimation = slideUpAnimation; hideAnimation = slideInRightAnimation; dialogShowAnimation = fadeInAnimation;
        fadeOutAnim = fadeOutAnimation; slideOutAnim = slideOutRightAnimation; slideDownAnim = slideDownAnimation;
    }


    /**
     * The static accessors from here on take the panel as an argument and return, or set, one
     * field with no other work. Setters return the value they stored.
     */
    public static NovelContainerImageView getSidebarImage(PayPreviewPanel panel) {
        return panel.sidebarImage;
    }


    public static View getBeanView(PayPreviewPanel panel) {
        return panel.beanView;
    }


    public static Product getProduct(PayPreviewPanel panel) {
        return panel.product;
    }


    public static Animation getSlideDownAnimation(PayPreviewPanel panel) {
        return panel.slideDownAnimation;
    }


    public static int getPageIndex(PayPreviewPanel panel) {
        return panel.pageIndex;
    }


    public static TextView getPayButtonText(PayPreviewPanel panel) {
        return panel.payButtonText;
    }


    public static TextView getBookAuthorText(PayPreviewPanel panel) {
        return panel.bookAuthorText;
    }


    public static NovelContainerImageView getRuleImage(PayPreviewPanel panel) {
        return panel.ruleImage;
    }


    public static Context getContext(PayPreviewPanel panel) {
        return panel.context;
    }


    public static NovelContainerImageView getHeaderImage(PayPreviewPanel panel) {
        return panel.headerImage;
    }


    /**
     * The null check covers a panel whose warning view was never assigned, where the call does
     * nothing.
     */
    public static void hideWarningView(PayPreviewPanel panel) {
        View warningView = panel.warningView;
        if (warningView != null) {
            warningView.setVisibility(View.GONE);
        }
    }


    public static NovelContainerImageView getBookCoverImage(PayPreviewPanel panel) {
        return panel.bookCoverImage;
    }


    /**
     * Stores the count and returns it, so a caller can use the call where it would use an
     * assignment expression.
     */
    public static int setCustomCount(PayPreviewPanel panel, int customCount) {
        panel.customCount = customCount;
        return customCount;
    }


    public static boolean isAutoBuyEnabled(PayPreviewPanel panel) {
        return panel.autoBuyEnabled;
    }


    public static View getActionPanel(PayPreviewPanel panel) {
        return panel.actionPanel;
    }


    public static TextView getPriceText(PayPreviewPanel panel) {
        return panel.priceText;
    }


    public static TextView getChapterHintText(PayPreviewPanel panel) {
        return panel.chapterHintText;
    }


    public static View getDetailRow(PayPreviewPanel panel) {
        return panel.detailRow;
    }


    public static NovelContainerImageView getPromoImage(PayPreviewPanel panel) {
        return panel.promoImage;
    }


    public static View getChapterListContainer(PayPreviewPanel panel) {
        return panel.chapterListContainer;
    }


    public static int getPageCount(PayPreviewPanel panel) {
        return panel.pageCount;
    }


    public static View getBookCoverView(PayPreviewPanel panel) {
        return panel.bookCoverView;
    }


    public static TextView getBookPriceText(PayPreviewPanel panel) {
        return panel.bookPriceText;
    }


    public static NovelContainerImageView getBannerImage(PayPreviewPanel panel) {
        return panel.bannerImage;
    }


    public static String getPageName(PayPreviewPanel panel) {
        return panel.pageName;
    }


    public static Animation getSlideOutRightAnimation(PayPreviewPanel panel) {
        return panel.slideOutRightAnimation;
    }


    public static NovelContainerImageView getTipImage(PayPreviewPanel panel) {
        return panel.tipImage;
    }


    public static Animation getFadeOutAnimation(PayPreviewPanel panel) {
        return panel.fadeOutAnimation;
    }


    /**
     * Forwards to setDetailText, which writes the text only into the detail lines that are visible
     * at that moment.
     */
    public static void updateDetailText(PayPreviewPanel panel, String s) {
        panel.setDetailText(s);
    }


    public static View getRetryButton(PayPreviewPanel panel) {
        return panel.retryButton;
    }


    public static NovelContainerImageView[] getOptionTagImages(PayPreviewPanel panel) {
        return panel.optionTagImages;
    }


    // Reports which chapter count option was clicked.
    public static void trackOptionClick(PayPreviewPanel panel) {
        int selectedOption = panel.selectedOption;
        // The label starts as "10_chapters", and option 0, a negative option and any option above
        // 4 all keep it. Options 1, 2, 3 and 4 switch it to the 50, 100, left and userdefined
        // labels in that order, so selectedOption 2 reports "100_chapters" and selectedOption 7
        // reports "10_chapters".
        String s = "10_chapters";
        if (selectedOption >= 0 && selectedOption != 0) {
            if (selectedOption != 1) {
                if (selectedOption != 2) {
                    if (selectedOption != 3) {
                        if (selectedOption == 4) {
                            s = "userdefined_chapters";
                        }
                    } else {
                        s = "left_chapters";
                    }
                } else {
                    s = "100_chapters";
                }
            } else {
                s = "50_chapters";
            }
        }
        NovelStatsReporter.reportEvent("click", s);
    }


    public static TextView getCustomOptionText(PayPreviewPanel panel) {
        return panel.customOptionText;
    }


    /**
     * Forwards to setChapterRange, which returns at once unless batchInfo holds at least one
     * chapter choice.
     */
    public static void applyChapterRange(PayPreviewPanel panel, int i) {
        panel.setChapterRange(i);
    }


    public static TextView getRechargeText(PayPreviewPanel panel) {
        return panel.rechargeText;
    }


    public static NovelContainerImageView getMemberImage(PayPreviewPanel panel) {
        return panel.memberImage;
    }


    public static View getPriceRow(PayPreviewPanel panel) {
        return panel.priceRow;
    }


    public static View getActionRow(PayPreviewPanel panel) {
        return panel.actionRow;
    }


    /**
     * Opens the recharge page. No field of the panel is read or changed.
     */
    public static void startRecharge(PayPreviewPanel panel) {
        panel.openRechargePage();
    }


    public static Button getRechargeButton(PayPreviewPanel panel) {
        return panel.rechargeButton;
    }


    public static boolean setChecked(PayPreviewPanel panel, boolean checked) {
        panel.checked = checked;
        return checked;
    }


    /**
     * Forwards to refreshPayInfo, which drops the update unless chapterBuyInfo belongs to the
     * current selectedIndex.
     */
    public static void doRefreshPayInfo(PayPreviewPanel panel) {
        panel.refreshPayInfo();
    }


    public static View getMemberView(PayPreviewPanel panel) {
        return panel.memberView;
    }


    public static NovelContainerImageView getUnlockImage(PayPreviewPanel panel) {
        return panel.unlockImage;
    }


    public static View getLoadingView(PayPreviewPanel panel) {
        return panel.loadingView;
    }


    public static NovelContainerImageView getAdImage(PayPreviewPanel panel) {
        return panel.adImage;
    }


    /**
     * Forwards typed text to handleInputText, which parses it as a chapter count and may ask the
     * listener for a price.
     */
    public static void applyInputText(PayPreviewPanel panel, String s) {
        panel.handleInputText(s);
    }


    public static int getCustomCount(PayPreviewPanel panel) {
        return panel.customCount;
    }


    /**
     * Row of multi-chapter cell 0. bindBuyView assigns it and also names it multiBuyItem1.
     * applyBuyStyle gives it the selected background, and bindBatchInfo shows it whenever the list
     * has one to four choices.
     */
    public View bookmarkRow;

    public EditText cell1SelfCenterEdit;

    public View cell2Row;

    public TextView selectedText;

    public TextView discountLabel;

    public View cell2TagContainer;

    public View cell3SelfArea;

    public View cell4Row;

    public View actionBar;

    public TextView bannerTextView;

    public TextView cell1Text;

    public TextView nameView;

    public NovelContainerImageView bookCover;

    public NovelContainerImageView cell4TagIcon;

    public EditText cell3Input;

    public TextView buyTextThree;

    public Button buyButton;

    public View bottomViewA;

    public View bottomRow;

    public TextView buyTextTwo;

    public View cell4View;

    public View cell3Row;

    public View cell2TextContainer;

    public EditText cell4Input;

    public View cell3TextContainer;

    public View cell4TextContainer;

    public View bannerView;

    public BuyInfo batchInfo;

    public NovelContainerImageView cell3TagIcon;

    public TextView balanceText2;

    public TextView selfTitle;

    public NovelContainerImageView cell2TagIcon;

    public View bottomSheet;

    public View buyContainer;

    public View cell2View;

    public TextView cell4Text;

    public TextView chapterRangeText;

    public View cell0View;

    public NovelContainerImageView cell0TagIcon;

    public View cell5View;

    public View cell4SelfArea;

    public TextView arrowDiscountSlide;

    public View chapterGroupRow;

    public TextView availableText;

    public View cell2SelfArea;

    public TextView cell3TagText;

    public TextView noteText;

    public ImageView closeIconImage;

    public NovelContainerImageView cell1TagIcon;

    public TextView cell2Price;

    public View discountPanel;

    public TextView quantityCard;

    public BuyInfo.BuyChapterDetail discountItem;

    public TextView cell4Discount;

    public View cell4TagContainer;

    public TextView countLabel;

    public ImageView bookIcon;

    public ImageView detailIcon;

    public EditText cell2Input;

    public TextView[] tagTexts = new TextView[4];

    public TextView[] amountTexts = new TextView[4];

    /**
     * Multi-chapter row currently chosen: 0 to 4, or -1 before any choice and after dismissView.
     * setChapterRange assigns it as its last step, and showInput assigns it its type argument.
     */
    public int chapterRangeType = -1;

    public int currentPosition = -1;

    public ChapterSelectListener listener;

    /**
     * Every layout is inflated into this container. The account and half-buy views are then moved
     * out of their inflated parents and added back here as direct children.
     */
    public ViewGroup contentContainer;

    /**
     * Receives the multi-chapter view in bindBuyView. It fades in when a popup session starts and
     * fades out on each close, and closePanel uses it first when hiding the keyboard.
     */
    public ViewGroup contentContainer2;

    public ChapterListAdapter2 callback;


    public static ChapterBuyInfo getChapterBuyInfo(PayPreviewPanel panel) {
        return panel.chapterBuyInfo;
    }


    public static ChapterSelectListener getListener(PayPreviewPanel panel) {
        return panel.listener;
    }


    public static void invokeSelectOption(PayPreviewPanel panel, int i) {
        panel.selectOption(i);
    }


    public static NovelContainerImageView getBookCover(PayPreviewPanel panel) {
        return panel.bookCover;
    }


    public static TextView getBuyTextThree(PayPreviewPanel panel) {
        return panel.buyTextThree;
    }


    public static Button getBuyButton(PayPreviewPanel panel) {
        return panel.buyButton;
    }


    public static BuyInfo.BuyChapterDetail getDiscountItem(PayPreviewPanel panel) {
        return panel.discountItem;
    }


    public static TextView getNameView(PayPreviewPanel panel) {
        return panel.nameView;
    }


    public static View getCell4View(PayPreviewPanel panel) {
        return panel.cell4View;
    }


    public static ChapterListAdapter2 getCallback(PayPreviewPanel panel) {
        return panel.callback;
    }


    public static int setCurrentPosition(PayPreviewPanel panel, int currentPosition) {
        panel.currentPosition = currentPosition;
        return currentPosition;
    }


    public static ViewGroup getContentContainer(PayPreviewPanel panel) {
        return panel.contentContainer;
    }


    public static View getCell3Row(PayPreviewPanel panel) {
        return panel.cell3Row;
    }


    public static void invokeUpdatePanel(PayPreviewPanel panel) {
        panel.updatePanel();
    }


    public static TextView getCell3TagText(PayPreviewPanel panel) {
        return panel.cell3TagText;
    }


    public static TextView getBalanceText2(PayPreviewPanel panel) {
        return panel.balanceText2;
    }


    public static BuyInfo getBatchInfo(PayPreviewPanel panel) {
        return panel.batchInfo;
    }


    public static View getCell2Row(PayPreviewPanel panel) {
        return panel.cell2Row;
    }


    public static boolean isChecked(PayPreviewPanel panel) {
        return panel.checked;
    }


    public static View getCell5View(PayPreviewPanel panel) {
        return panel.cell5View;
    }


    public static void invokeUpdateSelection(PayPreviewPanel panel, int i) {
        panel.updateSelection(i);
    }


    public static void invokeItemSelected(PayPreviewPanel panel, int i) {
        panel.onItemSelected(i);
    }


    public static TextView getSelfTitle(PayPreviewPanel panel) {
        return panel.selfTitle;
    }


    public static View getBookmarkRow(PayPreviewPanel panel) {
        return panel.bookmarkRow;
    }


    public static View getCell2View(PayPreviewPanel panel) {
        return panel.cell2View;
    }


    public static TextView[] getAmountTexts(PayPreviewPanel panel) {
        return panel.amountTexts;
    }


    public static NovelContainerImageView getCell0TagIcon(PayPreviewPanel panel) {
        return panel.cell0TagIcon;
    }


    public static TextView getBalanceText(PayPreviewPanel panel) {
        return panel.balanceText;
    }


    /**
     * Marks half-buy cell 2 as selected. When ServiceLocator.hasPendingEvents() is true it sets
     * the _night selected background and #773214 text; otherwise it sets the day background and
     * #ff824a text. setHalfBuyIndex calls it for position 2 right after applyNightMode has reset
     * every cell to unselected.
     */
    public final void applyTheme(Product bridge) {
        if (ServiceLocator.hasPendingEvents()) {

            if (cell2View != null) {
                cell2View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (selectedText != null) {
                selectedText.setTextColor(Color.parseColor("#773214"));
            }
            if (cell2Price != null) {
                cell2Price.setTextColor(Color.parseColor("#773214"));
            }

        } else {
            if (cell2View != null) {
                cell2View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (selectedText != null) {
                selectedText.setTextColor(Color.parseColor("#ff824a"));
            }
            if (cell2Price != null) {
                cell2Price.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }


    // 检查必要参数是否存在
    public final boolean hasRequiredFields(Product product) {
        // A null product has no tag. Otherwise all five strings checked below must be non-empty. A
        // product missing only tagText, for example, returns false, and showHalfBuyPreview leaves
        // its tag container as it was.
        if (product == null) {
            return false;
        }

        // 检查必要字段
        return !(TextUtils.isEmpty(product.desc)
                || TextUtils.isEmpty(product.tagImage)
                || TextUtils.isEmpty(product.subtitle)
                || TextUtils.isEmpty(product.tagBgColor)
                || TextUtils.isEmpty(product.tagText));
    }


    // Shows the input area of the given cell (1-4) and makes it the active one.
    public final void showInput(int type, String preInputContent) {
        // A type outside 1 to 4 changes no view but is still stored in chapterRangeType at the
        // end.
        switch (type) {
            case 1:
                // Cell 1 is entered only when both its row and its input area exist; the
                // bottomSheet text container is hidden first so the input takes its place.
                if (buyContainer != null) {
                    if (bottomSheet != null) {
                        bottomSheet.setVisibility(View.GONE);
                    }

                    if (actionBar != null) {
                        actionBar.setVisibility(View.VISIBLE);
                        // bannerView, bannerTextView and adImage are repointed at this cell's tag
                        // container, tag text and tag icon, so later code using those names
                        // reaches the cell that is being edited.
                        this.bannerView = bottomViewA;
                        this.bannerTextView = cell1Text;
                        this.adImage = cell1TagIcon;

                        if (cell1SelfCenterEdit != null) {
                            // Removing the watcher before adding it keeps exactly one registration
                            // even when showInput runs again for the same field. A second add
                            // would deliver each edit to the watcher twice.
                            cell1SelfCenterEdit.removeTextChangedListener(inputWatcher);
                            cell1SelfCenterEdit.addTextChangedListener(inputWatcher);
                            cell1SelfCenterEdit.setFocusable(true);

                            // The watcher is already attached, so pre-filled text reaches it just
                            // like typed text. An empty or null preInputContent leaves the field's
                            // current text in place.
                            if (!TextUtils.isEmpty(preInputContent)) {
                                cell1SelfCenterEdit.setText(preInputContent);
                            }

                            cell1SelfCenterEdit.requestFocus();
                            // The field is given focus before the keyboard is requested, so the
                            // keyboard opens on this field.
                            StringUtils3.showKeyboard(cell1SelfCenterEdit);
                        }
                    }
                }
                break;
            case 2:
                if (cell2Row != null) {
                    if (cell2TextContainer != null) {
                        cell2TextContainer.setVisibility(View.GONE);
                    }

                    if (cell2SelfArea != null) {
                        cell2SelfArea.setVisibility(View.VISIBLE);
                        this.bannerView = cell2TagContainer;
                        this.bannerTextView = availableText;
                        this.adImage = cell2TagIcon;
                        // Cell 2 also needs countLabel, its title view, before its input is wired.
                        // With countLabel null, the input area shows but gets no watcher or focus.
                        if (cell2Input != null && countLabel != null) {
                            cell2Input.removeTextChangedListener(inputWatcher);
                            cell2Input.addTextChangedListener(inputWatcher);
                            cell2Input.setFocusable(true);

                            // Unlike cell 1, cells 2 to 4 take focus before the text is set. The
                            // watcher is attached in both orders, so either way the pre-filled
                            // text reaches it.
                            cell2Input.requestFocus();
                            if (!TextUtils.isEmpty(preInputContent)) {
                                cell2Input.setText(preInputContent);
                            }
                            StringUtils3.showKeyboard(cell2Input);
                        }
                    }
                }
                break;
            case 3:
                if (cell3Row != null) {
                    if (cell3TextContainer != null) {
                        cell3TextContainer.setVisibility(View.GONE);
                    }

                    if (cell3SelfArea != null) {
                        cell3SelfArea.setVisibility(View.VISIBLE);
                        this.bannerView = bottomRow;
                        this.bannerTextView = cell3TagText;
                        this.adImage = cell3TagIcon;

                        if (cell3Input != null) {
                            cell3Input.removeTextChangedListener(inputWatcher);
                            cell3Input.addTextChangedListener(inputWatcher);
                            cell3Input.setFocusable(true);
                            cell3Input.requestFocus();
                            if (!TextUtils.isEmpty(preInputContent)) {
                                cell3Input.setText(preInputContent);
                            }
                            StringUtils3.showKeyboard(cell3Input);
                        }
                    }
                }
                break;
            case 4:
                if (cell4Row != null) {
                    if (cell4TextContainer != null) {
                        cell4TextContainer.setVisibility(View.GONE);
                    }

                    if (cell4SelfArea != null) {
                        cell4SelfArea.setVisibility(View.VISIBLE);
                        this.bannerView = cell4TagContainer;
                        this.bannerTextView = nameView;
                        this.adImage = cell4TagIcon;
                        if (cell4Input != null) {
                            cell4Input.removeTextChangedListener(inputWatcher);
                            cell4Input.addTextChangedListener(inputWatcher);
                            cell4Input.setFocusable(true);
                            cell4Input.requestFocus();

                            if (!TextUtils.isEmpty(preInputContent)) {
                                cell4Input.setText(preInputContent);
                            }

                            StringUtils3.showKeyboard(cell4Input);
                        }
                    }
                }
                break;
        }
        // Stored for every type, so updateBuyButton and a later bindBatchInfo see which row the
        // typed count belongs to.
        this.chapterRangeType = type;
    }


    /**
     * Marks half-buy cell 4 as selected with the same color pair as the other half-buy cells.
     * setHalfBuyIndex calls it for position 4.
     */
    public final void applyPriceTheme(Product product) {
        if (ServiceLocator.hasPendingEvents()) {
            if (cell4View != null) {
                cell4View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }

            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#773214"));
            }
            if (buyTextTwo != null) {
                buyTextTwo.setTextColor(Color.parseColor("#773214"));
            }

        } else {
            if (cell4View != null) {
                cell4View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }

            if (cell4Text != null) {
                cell4Text.setTextColor(Color.parseColor("#ff824a"));
            }
            if (buyTextTwo != null) {
                buyTextTwo.setTextColor(Color.parseColor("#ff824a"));
            }
        }
    }


    /**
     * chapterGroupRow is the half-buy panel after initHalfBuyView. It is hidden and then taken out
     * of its parent, so it shows again only after another half-buy show inflates and attaches a
     * new one.
     */
    public void removeChapterGroupRow() {
        if (chapterGroupRow != null) {
            chapterGroupRow.setVisibility(View.GONE);
            ViewParent parent = chapterGroupRow.getParent();
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(chapterGroupRow);
            }
        }
    }


    /**
     * Writes text on the coupon line above the pay button (arrowDiscountSlide). An empty or null
     * text makes that line INVISIBLE instead. refreshPayInfo and setChapterRange pass
     * batchInfo.bookName here when the balance is short.
     */
    public final void showErrorText(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (arrowDiscountSlide != null) {
                arrowDiscountSlide.setVisibility(View.VISIBLE);
                arrowDiscountSlide.setText(text);
            }
        } else {
            hideArrowDiscountSlide();
        }
    }

    public View accessoryView;

    /**
     * Description views of the four discount rows, filled in inflateDiscountView and then also
     * named discountLabelTexts. show writes entry 0 of each detail row into them.
     */
    public TextView[] chapterTitleViews = new TextView[4];

    /**
     * Chapter count carried over for the custom row. bindBatchInfo uses it only when 0 <= endIndex
     * < batchInfo.startIndex, and dismissView puts it back to -1.
     */
    public int endIndex = -1;

    /**
     * Total line of the multi-chapter view. After bindBuyView it is the same object as
     * totalPayCountText and multiBuySubtitleText.
     */
    public TextView totalCountView;

    public TextView cell1SelfLeftText;

    public TextView cell1SelfRightText;

    public TextView cell1Text2;


    /**
     * Highlights multi-chapter cell 1. setChapterRange calls it for position 1, after
     * applyNightMode has drawn every row as unselected. Its own-count input takes focus even when
     * the cell is a preset choice.
     */
    public final void updateBuySelection(BuyInfo.BuyChapterDetail selectedDetail) {

        // Both branches run the same steps with different colors. The _night branch paints the
        // input #ccffffff and the side labels #ff6600; the other paints them #333333 and #ff5519.
        if (ServiceLocator.hasPendingEvents()) {
            if (buyContainer != null) {
                buyContainer
                        .setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell1Text2 != null) {
                cell1Text2.setTextColor(Color.parseColor("#773214"));
                // With only one chapter choice, position 1 is the custom row and discountItem is
                // null, so the title shows the self-count resource text instead of a detail title.
                cell1Text2.setText(selectedDetail != null ? String
                        .valueOf(selectedDetail.title) : context
                        .getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeftText != null) {
                cell1SelfLeftText.setTextColor(Color.parseColor("#ff6600"));
            }
            if (cell1SelfCenterEdit != null) {
                cell1SelfCenterEdit.setFocusable(true);
                cell1SelfCenterEdit.requestFocus();
                cell1SelfCenterEdit.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(cell1SelfCenterEdit.getText())) {
                    // Setting the same text again puts the cursor back at the start, so
                    // moveCursorToEnd follows it. An empty field only gets selection 0.
                    cell1SelfCenterEdit.setText(cell1SelfCenterEdit.getText());
                    StringUtils3.moveCursorToEnd(cell1SelfCenterEdit);
                } else {
                    cell1SelfCenterEdit.setSelection(0);
                }

            }
            if (cell1SelfRightText != null) {
                cell1SelfRightText.setTextColor(Color.parseColor("#ff6600"));
            }
        } else {
            if (buyContainer != null) {
                buyContainer
                        .setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell1Text2 != null) {
                cell1Text2.setTextColor(Color.parseColor("#ff824a"));
                cell1Text2.setText(selectedDetail != null ? String
                        .valueOf(selectedDetail.title) : context
                        .getResources().getString(
                                R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            if (cell1SelfLeftText != null) {
                cell1SelfLeftText.setTextColor(Color.parseColor("#ff5519"));
            }
            if (cell1SelfCenterEdit != null) {
                cell1SelfCenterEdit.setFocusable(true);
                cell1SelfCenterEdit.requestFocus();
                cell1SelfCenterEdit.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(cell1SelfCenterEdit.getText())) {
                    cell1SelfCenterEdit.setText(cell1SelfCenterEdit.getText());
                    StringUtils3.moveCursorToEnd(cell1SelfCenterEdit);
                } else {
                    cell1SelfCenterEdit.setSelection(0);
                }
            }
            if (cell1SelfRightText != null) {
                cell1SelfRightText.setTextColor(Color.parseColor("#ff5519"));
            }
        }

        // balanceText2 is cell 1's saving line. bindOptionalText hides it when the detail has no
        // saveMoneyText and leaves it alone when the detail is null.
        if (balanceText2 != null) {
            balanceText2.setTextColor(AdNavigator.getSkinColor(R.color.NC1));
            bindOptionalText(balanceText2, selectedDetail);
        }

    }


    /**
     * Hides the multi-chapter view and takes it out of its parent. It also resets endIndex and
     * chapterRangeType to -1, so a later updatePanel shows row 0 and bindBatchInfo carries no
     * range over.
     */
    public void dismissView() {
        if (accessoryView != null) {
            accessoryView.setVisibility(View.GONE);
            endIndex = -1;
            chapterRangeType = -1;
            if (accessoryView.getParent() != null) {
                ((ViewGroup) accessoryView.getParent()).removeView(accessoryView);
            }
        }
    }


    // Reports a "show" event for the newly selected pay button label, unless it is unchanged.
    public final void onPayTypeSelected(String selectType) {

        // buyButton is read without a null check, so it must be set. The comparison with the
        // current label is why callers run this before setText: afterwards the two would always
        // match and nothing would be reported.
        if (TextUtils.equals(selectType, buyButton.getText())) {
            return;
        }
        String type = "";
        // Only the two labels compared here map to a stats type. Any other label leaves type empty
        // and nothing is reported.
        if (TextUtils.equals(selectType, "购买所选章节")) {
            type = "buy_chapters";
        } else if (TextUtils.equals(selectType, "充值并购买")) {
            type = "charge_buy";
        }
        if (TextUtils.isEmpty(type)) {
            return;
        }
        NovelStatsReporter.reportEvent("show", type);
    }


    public final void refreshTotalPayCount(String tip) {
        // batchInfo and context must be set. The text is bookId followed by the total-pay resource
        // formatted with the tip, or with "" when the tip is null.
        String content = batchInfo.bookId
                + String.format(context.getString(R.string.novel_pay_preview_total_pay_count),
                        StringUtils3.valueOrDefault(tip, ""));
        if (totalCountView != null) {
            totalCountView.setText(content);
        }

    }

	/**
	 * The multiBuy* fields are filled with aliases at the end of bindBuyView, and applyNightMode
	 * themes the multi-chapter view through them.
	 */
	public EditText multiBuyCustomInput1;

	public EditText multiBuyCustomInput2;

	public View multiBuyItem3;

	public TextView multiBuyCustomSuffix4;

	/**
	 * The halfBuy* title, subtitle, item and icon fields are aliases set at the end of
	 * initHalfBuyView, for applyNightMode's half-buy part.
	 */
	public TextView halfBuyItem3Title;

	public TextView halfBuyItem1Subtitle;

	/**
	 * The discount* fields are aliases set at the end of inflateDiscountView, for applyNightMode's
	 * discount part.
	 */
	public TextView discountDescText;

	public TextView multiBuySubtitleText;

	public TextView discountHeaderText;

	public TextView halfBuyTitleText;

	public View multiBuyItem5;

	public TextView multiBuyItem5Subtitle;

	public TextView halfBuyBalanceHint;

	public TextView halfBuySubtitleText;

	public ImageView halfBuyCloseIcon;

	public TextView discountTitleText;

	public TextView halfBuyItem6Title;

	public View multiBuyPanel;

	public TextView halfBuyItem2Title;

	public TextView multiBuyCustomPrefix4;

	public TextView multiBuyItem4Subtitle;

	public EditText multiBuyCustomInput4;

	public View halfBuyItem2;

	public TextView multiBuyCustomSuffix2;

	public View halfBuyItem6;

	public TextView halfBuyItem1Title;

	public TextView halfBuyNoticeText;

	public Button multiBuyPayButton;

	public TextView halfBuyItem5Subtitle;

	public TextView multiBuyCustomPrefix5;

	public TextView multiBuyItem5Title;

	public TextView multiBuyItem2Title;

	public View halfBuyItem5;

	public View multiBuyItem4;

	public ImageView discountDetailIcon;

	public EditText multiBuyCustomInput5;

	public TextView halfBuyBalanceText;

	public TextView halfBuyItem6Subtitle;

	public TextView multiBuyCustomPrefix3;

	public TextView multiBuyDiscountText;

	public TextView halfBuyItem4Title;

	public TextView multiBuyCustomPrefix2;

	public TextView multiBuyItem1Subtitle;

	public TextView discountHighlightText;

	public TextView multiBuyCustomSuffix1;

	public ImageView halfBuyBackArrow;

	public Button halfBuyPayButton;

	public TextView multiBuyItem1Title;

	public TextView multiBuyTitleText;

	public TextView halfBuyItem2Subtitle;

	public ImageView halfBuyRightArrow;

	public View multiBuyItem2;

	public ImageView discountCloseIcon;

	public View halfBuyItem3;

	public TextView halfBuyItem5Title;

	public TextView multiBuyItem3Subtitle;

	public TextView multiBuyHintText;

	public TextView halfBuyItem4Subtitle;

	public View multiBuyItem1;

	public TextView multiBuyDiscountTag;

	public View halfBuyPanel;

	public TextView multiBuyCustomSuffix5;

	public TextView multiBuyCustomSuffix3;

	public ImageView discountBackArrow;

	public TextView multiBuyItem4Title;

	public TextView multiBuyItem2Subtitle;

	public TextView halfBuyItem3Subtitle;

	public View discountDivider;

	public TextView multiBuyBalanceText;

	public View halfBuyItem1;

	public TextView multiBuyCustomPrefix1;

	public TextView multiBuyItem3Title;

	public View halfBuyItem4;

	public ImageView multiBuyCloseIcon;

	public ImageView multiBuyRightArrow;

	public EditText multiBuyCustomInput3;

	/**
	 * inflateDiscountView replaces this array with chapterTitleViews, and the value array below
	 * with chapterSubtitleViews; the loops in applyNightMode read whichever arrays are held at
	 * that time.
	 */
	public TextView[] discountLabelTexts = new TextView[4];

	public TextView[] discountValueTexts = new TextView[4];


	/**
	 * Applies the day or night colors and backgrounds to the panel of the given type;
	 * the last half-buy rows are themed for both modes once the half-buy panel is shown.
	 */
	@LintSuppress("PrivateResource")
	public final void applyNightMode(boolean isNightMode, BatchBuyType type) {
		// One counter serves the discount loop of whichever branch runs; it starts at 0 in both.
		int i = 0;
		View view;
		int novel_pay_preview_buy_muti_chapters_itembg;
		if (!isNightMode) {
			// Each part runs only for its own type and only when its panel field is set. Inside a
			// part most views are used without null checks, so the matching init method
			// (inflateDiscountView, bindBuyView or initHalfBuyView) must have filled them.
			View discountPanel = this.discountPanel;
			if (discountPanel != null && type == BatchBuyType.DISCOUNT) {
				discountPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
				discountTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				discountDetailIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_discount_detail_new_day));
				discountCloseIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_account_close));
				discountBackArrow.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow));
				// Runs over the length of discountLabelTexts, which after inflateDiscountView is
				// the four discount rows. discountValueTexts must be at least that long and every
				// slot in both must be non-null.
				while (true) {
					TextView[] views = discountLabelTexts;
					if (i >= views.length) {
						break;
					}
					views[i].setTextColor(NovelUtils.getColor(R.color.novel_color_333333));
					discountValueTexts[i].setTextColor(NovelUtils.getColor(R.color.novel_color_333333));
					i++;
				}
				discountDivider.setBackgroundColor(NovelUtils.getColor(R.color.novel_color_e6e6e6));
				discountHeaderText.setTextColor(NovelUtils.getColor(R.color.novel_color_333333_title));
				discountDescText.setTextColor(NovelUtils.getColor(R.color.novel_color_333333));
				discountHighlightText.setTextColor(NovelUtils.getColor(R.color.novel_color_ff824a));
			}
			View multiBuyPanel = this.multiBuyPanel;
			// The multi-chapter part resets all five rows to the unselected item background. This
			// is why setChapterRange calls this method first and only then restyles the chosen
			// row.
			if (multiBuyPanel != null && type == BatchBuyType.MUTIBUY) {
				multiBuyPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
				multiBuyCloseIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_account_close));
				multiBuyTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuySubtitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyHintText.setTextColor(Color.parseColor("#66000000"));
				multiBuyRightArrow.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
				multiBuyBalanceText.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyDiscountText.setTextColor(Color.parseColor("#ff824a"));
				multiBuyItem1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyItem2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyItem3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyItem4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyItem5.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyDiscountTag.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
				multiBuyItem1Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem1Subtitle = this.multiBuyItem1Subtitle;
				// Only the five subtitle lines are null-checked here; the titles, prefixes,
				// suffixes and inputs must all have been found by bindBuyView.
				if (multiBuyItem1Subtitle != null) {
					multiBuyItem1Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyItem2Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem2Subtitle = this.multiBuyItem2Subtitle;
				if (multiBuyItem2Subtitle != null) {
					multiBuyItem2Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyItem3Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem3Subtitle = this.multiBuyItem3Subtitle;
				if (multiBuyItem3Subtitle != null) {
					multiBuyItem3Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyItem4Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem4Subtitle = this.multiBuyItem4Subtitle;
				if (multiBuyItem4Subtitle != null) {
					multiBuyItem4Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyItem5Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem5Subtitle = this.multiBuyItem5Subtitle;
				if (multiBuyItem5Subtitle != null) {
					multiBuyItem5Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyCustomPrefix1.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomSuffix1.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomInput1.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomPrefix2.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomSuffix2.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomInput2.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomPrefix3.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomSuffix3.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomInput3.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomPrefix4.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomSuffix4.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomInput4.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomPrefix5.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomSuffix5.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyCustomInput5.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyPayButton.setTextColor(Color.parseColor("#FFFFFF"));
				multiBuyPayButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
			}
			View halfBuyPanel = this.halfBuyPanel;
			// For every type except HALFBUY the method ends here, after tintTitleViews. The
			// half-buy part continues past the if/else into the shared tail below.
			if (halfBuyPanel == null || type != BatchBuyType.HALFBUY) {
				tintTitleViews();
				return;
			}
			halfBuyPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
			halfBuyBackArrow.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow);
			halfBuyCloseIcon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.novel_pay_preview_account_close));
			halfBuyRightArrow.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
			halfBuyTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
			halfBuySubtitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
			halfBuyBalanceText.setTextColor(NovelUtils.getColor(R.color.GC1));
			halfBuyBalanceHint.setTextColor(NovelUtils.getColor(R.color.GC3));
			halfBuyNoticeText.setTextColor(NovelUtils.getColor(R.color.NC69));
			halfBuyPayButton.setTextColor(Color.parseColor("#FFFFFF"));
			halfBuyPayButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
			halfBuyItem1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
			halfBuyItem2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
			halfBuyItem3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
			halfBuyItem4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
			halfBuyItem5.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
			// Cell 6's view and its background are left to the shared tail, so each branch only
			// picks the drawable.
			view = halfBuyItem6;
			novel_pay_preview_buy_muti_chapters_itembg = R.drawable.novel_pay_preview_buy_muti_chapters_itembg;
		} else {
			View discountPanel = this.discountPanel;
			if (discountPanel != null && type == BatchBuyType.DISCOUNT) {
				discountPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
				discountTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				discountDetailIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_discount_detail_new_night));
				discountCloseIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_all_close_night));
				discountBackArrow.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow_night));
				while (true) {
					TextView[] views = discountLabelTexts;
					if (i >= views.length) {
						break;
					}
					views[i].setTextColor(Color.parseColor("#666666"));
					discountValueTexts[i].setTextColor(Color.parseColor("#666666"));
					i++;
				}
				discountDivider.setBackgroundColor(NovelUtils.getColor(R.color.novel_color_303030));
				discountHeaderText.setTextColor(Color.parseColor("#666666"));
				discountDescText.setTextColor(Color.parseColor("#666666"));
				discountHighlightText.setTextColor(NovelUtils.getColor(R.color.novel_color_773214));
			}
			View multiBuyPanel = this.multiBuyPanel;
			// The night multi-chapter part sets the right arrow as a background resource, while
			// the day part above sets it as an image drawable; a mode switch therefore touches
			// different properties of that view.
			if (multiBuyPanel != null && type == BatchBuyType.MUTIBUY) {
				multiBuyPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
				multiBuyCloseIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_all_close_night));
				multiBuySubtitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyHintText.setTextColor(Color.parseColor("#555555"));
				multiBuyRightArrow.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
				multiBuyBalanceText.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyDiscountText.setTextColor(Color.parseColor("#773214"));
				multiBuyDiscountTag.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right_night);
				multiBuyItem1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
				multiBuyItem2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
				multiBuyItem3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
				multiBuyItem4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
				multiBuyItem5.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
				multiBuyItem1Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem1Subtitle = this.multiBuyItem1Subtitle;
				if (multiBuyItem1Subtitle != null) {
					multiBuyItem1Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyItem2Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem2Subtitle = this.multiBuyItem2Subtitle;
				if (multiBuyItem2Subtitle != null) {
					multiBuyItem2Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyItem3Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem3Subtitle = this.multiBuyItem3Subtitle;
				if (multiBuyItem3Subtitle != null) {
					multiBuyItem3Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyItem4Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem4Subtitle = this.multiBuyItem4Subtitle;
				if (multiBuyItem4Subtitle != null) {
					multiBuyItem4Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyItem5Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				TextView multiBuyItem5Subtitle = this.multiBuyItem5Subtitle;
				if (multiBuyItem5Subtitle != null) {
					multiBuyItem5Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
				}
				multiBuyCustomPrefix1.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomSuffix1.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomInput1.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomPrefix2.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomSuffix2.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomInput2.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomPrefix3.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomSuffix3.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomInput3.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomPrefix4.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomSuffix4.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomInput4.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomPrefix5.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomSuffix5.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyCustomInput5.setTextColor(Color.parseColor("#ccffffff"));
				multiBuyPayButton.setTextColor(Color.parseColor("#80ffffff"));
				multiBuyPayButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
			}
			View halfBuyPanel = this.halfBuyPanel;
			if (halfBuyPanel == null || type != BatchBuyType.HALFBUY) {
				tintTitleViews();
				return;
			}
			halfBuyPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
			halfBuyBackArrow.setBackgroundResource(R.drawable.novel_pay_preview_muti_buy_left_arrow_night);
			halfBuyCloseIcon.setImageDrawable(context.getResources()
					.getDrawable(R.drawable.novel_pay_preview_all_close_night));
			halfBuyTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
			halfBuySubtitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
			halfBuyBalanceText.setTextColor(NovelUtils.getColor(R.color.GC1));
			halfBuyBalanceHint.setTextColor(NovelUtils.getColor(R.color.GC3));
			halfBuyNoticeText.setTextColor(Color.parseColor("#ff555555"));
			halfBuyPayButton.setTextColor(Color.parseColor("#80ffffff"));
			halfBuyPayButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
			halfBuyRightArrow.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
			halfBuyItem1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
			halfBuyItem2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
			halfBuyItem3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
			halfBuyItem4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
			halfBuyItem5.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night);
			view = halfBuyItem6;
			novel_pay_preview_buy_muti_chapters_itembg = R.drawable.novel_pay_preview_buy_muti_chapters_itembg_night;
		}
		// From here both modes run the same statements: cell 6 gets the background chosen above
		// and all twelve half-buy title and price views get GC1 and GC3.
		view.setBackgroundResource(novel_pay_preview_buy_muti_chapters_itembg);
		halfBuyItem1Title.setTextColor(NovelUtils.getColor(R.color.GC1));
		halfBuyItem1Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
		halfBuyItem2Title.setTextColor(NovelUtils.getColor(R.color.GC1));
		halfBuyItem2Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
		halfBuyItem3Title.setTextColor(NovelUtils.getColor(R.color.GC1));
		halfBuyItem3Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
		halfBuyItem4Title.setTextColor(NovelUtils.getColor(R.color.GC1));
		halfBuyItem4Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
		halfBuyItem5Title.setTextColor(NovelUtils.getColor(R.color.GC1));
		halfBuyItem5Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
		halfBuyItem6Title.setTextColor(NovelUtils.getColor(R.color.GC1));
		halfBuyItem6Subtitle.setTextColor(NovelUtils.getColor(R.color.GC3));
		// tintTitleViews runs at every exit of this method, for each type.
		tintTitleViews();
	}

    /**
     * Detail line of multi-chapter cell 4's own-count area (set in bindBuyView). setDetailText and
     * tintTitleViews treat it together with the detail lines of cells 0 to 3.
     */
    public TextView bottomTextView;

    public TextView cancelHintView;


    /**
     * Balance area of the multi-chapter view. setChapterRange makes it visible for every preset
     * row, whether or not the balance covers the choice.
     */
    public View beanInfoGroup;


    public TextView cell0Text;

    public TextView cell2Text;

    public TextView cell3Text;

    public TextView cell5Text;


    public TextView cell0Price;

    public TextView cell1Price;

    public TextView cell3Price;

    public TextView cell4Price;

    public TextView cell5Price;


    public TextView cell0VipSelfText;

    public TextView cell1VipSelfText;

    public TextView cell2VipSelfText;

    public TextView cell3VipSelfText;


    public View cell0TagContainer;

    public View cell1TagContainer;

    public View cell3TagContainer;

    public View cell5TagContainer;

    public NovelContainerImageView cell5TagIcon;


    public TextView cell0TagText;

    public TextView cell1TagText;

    public TextView cell2TagText;

    public TextView cell4TagText;

    public TextView cell5TagText;

    public View cell1View;

    public View cell3View;


    public ImageView bottomOperationIcon;

    public TextView bottomOperationText;

    public TextView bottomDetailText;

    public TextView extraInfoText;


    public TextView accountPayText;

    public Button buttonHalfBuy;

    public ImageView halfBuyGoBack;

    public TextView accountTitle;

    public TextView accountLeftUp;

    public TextView accountLeftBottom;

    public TextView accountRightBottom;

    public TextView accountSumDesc;


    public ImageView accountCloseIcon;

    public View accountInfoView;

    public View closeHintView;

    public View hintContainer;

    public TextView halfBuyTitle;

    public View halfBuyBackView;

    public View buyAccountContainer;


    public View hintView;


    public TextView topOperationText;

    /**
     * Click handler for the half-buy cells, the bottom operation row and the pay button.
     * inflateTypeLayout creates it before initHalfBuyView, which hands it to those views.
     */
    public View.OnClickListener itemClickListener;


    /**
     * Switches the discount detail to close mode. It hides the hint, drops the detail icon's click
     * handler, shows accountCloseIcon and sends closeHintView clicks to onClick.
     */
    public void showCloseIcon() {
        if (hintView != null) {
            hintView.setVisibility(View.GONE);
        }
        if (detailIcon != null) {
            detailIcon.setOnClickListener(null);
        }
        if (accountCloseIcon != null) {
            accountCloseIcon.setVisibility(View.VISIBLE);
        }
        if (closeHintView != null) {
            closeHintView.setOnClickListener(this);
        }
    }


    /**
     * Makes the coupon cancel hint and the coupon arrow INVISIBLE, keeping their space.
     * applyMutiChaptersStyle calls it when the custom input is empty.
     */
    public final void hideHalfBuyIcons() {
        if (cancelHintView != null) {
            cancelHintView.setVisibility(View.INVISIBLE);
        }
        if (closeIconImage != null) {
            closeIconImage.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * rootView must hold the inflated half-buy layout and contentContainer must be set.
     * itemClickListener must exist, since it is handed to the cells and the pay button. The method
     * moves the panel, finds every half-buy view, names the views again for applyNightMode and
     * picks the leave control from checked.
     */
    public final void initHalfBuyView() {
        halfBuyPanel = rootView.findViewById(R.id.half_buy_view);
        halfBuyPanel.setOnClickListener(this);
        // A view can have only one parent, so the panel is removed from the inflated tree before
        // addView; adding it while still attached throws IllegalStateException.
        if (halfBuyPanel.getParent() != null) {
            ((ViewGroup) halfBuyPanel.getParent()).removeView(halfBuyPanel);
        }
        contentContainer.addView(halfBuyPanel);
        this.halfBuyTitle = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_title);
        this.halfBuyBackView = this.halfBuyPanel.findViewById(R.id.ll_half_buy_back);
        this.halfBuyGoBack = (ImageView) this.halfBuyPanel.findViewById(R.id.sdv_half_buy_goback);
        this.halfBuyCloseIcon = (ImageView) this.halfBuyPanel.findViewById(R.id.image_half_buy_close_icon);
        this.halfBuyCloseIcon.setOnClickListener(this);
        this.halfBuyGoBack.setOnClickListener(this);
        this.topOperationText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_top_operation);
        this.hintContainer = this.halfBuyPanel.findViewById(R.id.ll_half_buy_top_operation);
        this.actionRow = this.halfBuyPanel.findViewById(R.id.ll_half_buy_bottom_operation_container);
        // With a null itemClickListener these views get no click handler, so it has to be created
        // before this method runs.
        this.actionRow.setOnClickListener(this.itemClickListener);
        this.buyAccountContainer = this.halfBuyPanel.findViewById(R.id.rl_pay_preview_buy_account_container);
        this.bottomOperationText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_bottom_operation_text);
        this.bottomOperationIcon = (ImageView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_bottom_operation_icon);
        this.cell0View = this.halfBuyPanel.findViewById(R.id.rl_half_buy_cell_0);
        this.cell0View.setOnClickListener(this.itemClickListener);
        this.cell0Text = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_0_text);
        this.cell0Price = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_0_price);
        this.cell0TagContainer = this.halfBuyPanel.findViewById(R.id.fl_half_buy_cell_0_tag_container);
        this.cell0TagIcon = (NovelContainerImageView) this.halfBuyPanel.findViewById(R.id.sdv_half_buy_cell_0_tag_icon);
        this.cell0TagText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_0_tag_text);
        this.cell1View = this.halfBuyPanel.findViewById(R.id.rl_half_buy_cell_1);
        this.cell1View.setOnClickListener(this.itemClickListener);
        this.cell1Text = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_1_text);
        this.cell1Price = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_1_price);
        this.cell1TagContainer = this.halfBuyPanel.findViewById(R.id.fl_half_buy_cell_1_tag_container);
        this.cell1TagIcon = (NovelContainerImageView) this.halfBuyPanel.findViewById(R.id.sdv_half_buy_cell_1_tag_icon);
        this.cell1TagText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_1_tag_text);
        this.cell2View = this.halfBuyPanel.findViewById(R.id.rl_half_buy_cell_2);
        this.cell2View.setOnClickListener(this.itemClickListener);
        this.cell2Text = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_2_text);
        this.cell2Price = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_2_price);
        this.cell2TagContainer = this.halfBuyPanel.findViewById(R.id.fl_half_buy_cell_2_tag_container);
        this.cell2TagIcon = (NovelContainerImageView) this.halfBuyPanel.findViewById(R.id.sdv_half_buy_cell_2_tag_icon);
        this.cell2TagText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_2_tag_text);
        this.cell3View = this.halfBuyPanel.findViewById(R.id.rl_half_buy_cell_3);
        this.cell3View.setOnClickListener(this.itemClickListener);
        this.cell3Text = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_3_text);
        this.cell3Price = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_3_price);
        this.cell3TagContainer = this.halfBuyPanel.findViewById(R.id.fl_half_buy_cell_3_tag_container);
        this.cell3TagIcon = (NovelContainerImageView) this.halfBuyPanel.findViewById(R.id.sdv_half_buy_cell_3_tag_icon);
        this.cell3TagText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_3_tag_text);
        this.cell4View = this.halfBuyPanel.findViewById(R.id.rl_half_buy_cell_4);
        this.cell4View.setOnClickListener(this.itemClickListener);
        this.cell4Text = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_4_text);
        this.cell4Price = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_4_price);
        this.cell4TagContainer = this.halfBuyPanel.findViewById(R.id.fl_half_buy_cell_4_tag_container);
        this.cell4TagIcon = (NovelContainerImageView) this.halfBuyPanel.findViewById(R.id.sdv_half_buy_cell_4_tag_icon);
        this.cell4TagText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_4_tag_text);
        this.cell5View = this.halfBuyPanel.findViewById(R.id.rl_half_buy_cell_5);
        this.cell5View.setOnClickListener(this.itemClickListener);
        this.cell5Text = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_5_text);
        this.cell5Price = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_5_price);
        this.cell5TagContainer = this.halfBuyPanel.findViewById(R.id.fl_half_buy_cell_5_tag_container);
        this.cell5TagIcon = (NovelContainerImageView) this.halfBuyPanel.findViewById(R.id.sdv_half_buy_cell_5_tag_icon);
        this.cell5TagText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_cell_5_tag_text);
        this.accountPayText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_buy_account_pay);
        // balanceText is repointed at the half-buy balance view, replacing whatever it held;
        // showHalfBuyPreview writes the bean and coupon line into it.
        this.balanceText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_buy_account_balance);
        this.buttonHalfBuy = (Button) this.halfBuyPanel.findViewById(R.id.bt_pay_submit);
        this.buttonHalfBuy.setOnClickListener(this.itemClickListener);
        // applyNightMode's piece themes the same views under its own names.
        this.halfBuyBackArrow = this.halfBuyGoBack;
        this.halfBuyRightArrow = this.bottomOperationIcon;
        this.halfBuyTitleText = this.halfBuyTitle;
        this.halfBuySubtitleText = this.bottomOperationText;
        this.halfBuyBalanceText = this.balanceText;
        this.halfBuyBalanceHint = this.accountPayText;
        this.halfBuyNoticeText = this.topOperationText;
        this.halfBuyPayButton = this.buttonHalfBuy;
        // chapterGroupRow becomes the half-buy panel. show animates it, removeChapterGroupRow
        // detaches it and onClick's half-buy branch slides it out.
        this.chapterGroupRow = this.halfBuyPanel;
        this.halfBuyItem1 = this.cell0View;
        this.halfBuyItem2 = this.cell1View;
        this.halfBuyItem3 = this.cell2View;
        this.halfBuyItem4 = this.cell3View;
        this.halfBuyItem5 = this.cell4View;
        this.halfBuyItem6 = this.cell5View;
        this.halfBuyItem1Title = this.cell0Text;
        this.halfBuyItem2Title = this.cell1Text;
        this.halfBuyItem3Title = this.cell2Text;
        this.halfBuyItem4Title = this.cell3Text;
        this.halfBuyItem5Title = this.cell4Text;
        this.halfBuyItem6Title = this.cell5Text;
        this.halfBuyItem1Subtitle = this.cell0Price;
        this.halfBuyItem2Subtitle = this.cell1Price;
        this.halfBuyItem3Subtitle = this.cell2Price;
        this.halfBuyItem4Subtitle = this.cell3Price;
        this.halfBuyItem5Subtitle = this.cell4Price;
        this.halfBuyItem6Subtitle = this.cell5Price;
        // checked chooses the leave control: the back arrow when set, the close icon otherwise.
        // The hidden control also loses its click listener, so only the visible one reaches
        // onClick.
        if (this.checked) {
            if (this.halfBuyCloseIcon != null) {
                this.halfBuyCloseIcon.setVisibility(View.GONE);
                this.halfBuyCloseIcon.setOnClickListener(null);
            }
            if (this.halfBuyGoBack != null) {
                this.halfBuyGoBack.setVisibility(View.VISIBLE);
                this.halfBuyGoBack.setOnClickListener(this);
            }
        } else {
            if (this.halfBuyGoBack != null) {
                this.halfBuyGoBack.setVisibility(View.GONE);
                this.halfBuyGoBack.setOnClickListener(null);
            }
            if (this.halfBuyCloseIcon != null) {
                this.halfBuyCloseIcon.setVisibility(View.VISIBLE);
                this.halfBuyCloseIcon.setOnClickListener(this);
            }
        }
        // Reports the half-buy page as shown each time it is built, with pageName as the page.
        NovelStatsReporter.reportEvent("show", pageName, "page");
    }


    /**
     * Opens a fixed scheme through AdNavigator.openScheme. It reads no panel state and needs no
     * init method to have run.
     */
    public final void openRechargePage() {
        AdNavigator.openScheme("baiduboxapp://easybrowse/open?url=https%3A%2F%2Fboxnovel.baidu.com%2Fboxnovel%2Frechargeinfo&newbrowser=1&append=1&toolbaricons=%7B%7D&bartype=");
    }


    public final void setDetailText(String detaileText) {
        // A null or empty text is written as "", which clears the visible lines.
        if (TextUtils.isEmpty(detaileText)) {
            detaileText = "";
        }
        // Only visible detail lines are written, so a hidden line keeps its old text until it is
        // visible and this runs again.
        if (this.cell0VipSelfText != null && this.cell0VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell0VipSelfText.setText(detaileText);
        }
        if (this.cell1VipSelfText != null && this.cell1VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell1VipSelfText.setText(detaileText);
        }
        if (this.cell2VipSelfText != null && this.cell2VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell2VipSelfText.setText(detaileText);
        }
        if (this.cell3VipSelfText != null && this.cell3VipSelfText.getVisibility() == View.VISIBLE) {
            this.cell3VipSelfText.setText(detaileText);
        }
        if (this.bottomTextView != null && this.bottomTextView.getVisibility() == View.VISIBLE) {
            this.bottomTextView.setText(detaileText);
        }
    }


    /**
     * rootView must hold the inflated account layout and contentContainer must be set. The account
     * view is moved into the container, its close layout is wired to onClick, and its text views
     * are found.
     */
    public final void initAccountInfoView() {
        this.accountInfoView = this.rootView.findViewById(R.id.account_info_view);
        this.accountInfoView.setOnClickListener(this);
        if (this.accountInfoView.getParent() != null) {
            ((ViewGroup) this.accountInfoView.getParent()).removeView(this.accountInfoView);
        }
        this.contentContainer.addView(this.accountInfoView);
        this.accountTitle = (TextView) this.accountInfoView.findViewById(R.id.account_title);
        this.accountInfoView.findViewById(R.id.account_close);
        BdBaseImageView closeIcon = (BdBaseImageView) this.accountInfoView.findViewById(R.id.account_close_icon);
        ((LinearLayout) this.accountInfoView.findViewById(R.id.account_close)).setOnClickListener(this);
        this.accountLeftUp = (TextView) this.accountInfoView.findViewById(R.id.account_left_up);
        this.accountLeftBottom = (TextView) this.accountInfoView.findViewById(R.id.account_left_bottom);
        this.discountLabel = (TextView) this.accountInfoView.findViewById(R.id.account_right_up);
        // accountRightUp and discountLabel are one view, so applyMutiChaptersStyle's saving text
        // lands in the account panel's right-up slot when both are on screen.
        this.accountRightUp = this.discountLabel;
        this.accountRightBottom = (TextView) this.accountInfoView.findViewById(R.id.account_right_bottom);
        this.accountSumDesc = (TextView) this.accountInfoView.findViewById(R.id.account_sum_desc);
        // show writes the account hint through accountHintText, which is this sum description
        // view.
        this.accountHintText = this.accountSumDesc;
    }


    public View cell1Row;

    public TextView cell2VipText;

    public TextView cell3VipText;

    public TextView cell3SelfRightText;

    public TextView buyTextOne;


    public EditText selfEditText;

    public EditText cell0SelfCenterEdit;


    /**
     * Cleared by resetAnimatingDelayed when the panel closes.
     */
    public boolean animating = false;


    /**
     * Highlights multi-chapter cell 3; setChapterRange calls it for position 3. With three choices
     * position 3 is the custom row and detail is null, so the title falls back to the self-count
     * resource text.
     */
    public final void applySelectedStyle(BuyInfo.BuyChapterDetail detail) {
        TextView textView;
        String color;
        if (ServiceLocator.hasPendingEvents()) {
            View view = cell3Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            // The title view is styled and given the detail's title, or the self-count resource
            // text when detail is null.
            textView = cell3Price;
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#773214"));
                textView.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            textView = buyTextOne;
            color = "#ff6600";
            if (textView != null) {

                textView.setTextColor(Color.parseColor("#ff6600"));
            }

            // The own-count input takes focus. Re-setting its text resets the cursor, so the
            // cursor is moved back to the end; an empty field gets selection 0.
            EditText editText = selfEditText;
            if (editText != null) {
                editText.setFocusable(true);
                editText.requestFocus();
                editText.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setText(editText.getText());
                    StringUtils3.moveCursorToEnd(editText);
                } else {
                    editText.setSelection(0);
                }
            }
            // The right label gets the same accent as the left one, kept in color from the branch.
            TextView textView1 = cell3SelfRightText;
            if (textView1 != null) {
                textView1.setTextColor(Color.parseColor(color));
            }
        } else {
            View view = cell3Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            textView = cell3Price;
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#ff824a"));
                textView.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            textView = buyTextOne;
            color = "#ff5519";
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#ff5519"));
            }

            EditText editText2 = selfEditText;
            if (editText2 != null) {
                editText2.setFocusable(true);
                editText2.requestFocus();
                editText2.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(editText2.getText())) {
                    editText2.setText(editText2.getText());
                    StringUtils3.moveCursorToEnd(editText2);
                } else {
                    editText2.setSelection(0);
                }
            }
            TextView textView2 = cell3SelfRightText;
            if (textView2 != null) {
                textView2.setTextColor(Color.parseColor(color));
            }
        }
        // The saving line takes the skin color NC1 in both modes, and bindOptionalText shows or
        // hides it from the detail's saveMoneyText.
        if (cell3VipText != null) {
            cell3VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindOptionalText(cell3VipText, detail);
        }
    }


    /**
     * INVISIBLE rather than GONE, so the coupon line keeps its space above the pay button when it
     * is empty.
     */
    public final void hideArrowDiscountSlide() {
        View view = arrowDiscountSlide;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Marks half-buy cell 1 as selected; setHalfBuyIndex calls it for position 1. A null
     * cell1Price ends the method early. Otherwise the price gets the same color as the title, kept
     * in color from the branch.
     */
    public final void applyTitleStyle(Product product) {
        TextView textView;
        String color;
        if (ServiceLocator.hasPendingEvents()) {
            View view = cell1Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            textView = cell1Text;
            color = "#773214";
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#773214"));
            }
            textView = cell1Price;
            if (textView == null) {
                return;
            }
        } else {
            View view = cell1Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            textView = cell1Text;
            color = "#ff824a";
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#ff824a"));
            }
            textView = cell1Price;
            if (textView == null) {
                return;
            }
        }
        textView.setTextColor(Color.parseColor(color));
    }


    /**
     * Highlights multi-chapter cell 0; setChapterRange calls it for position 0. The title line
     * (cell2Price) takes the detail's title or the self-count resource text. The own-count input
     * cell0SelfCenterEdit and its side labels buyTextThree and buyTextTwo are styled the same way
     * as in the other cells.
     */
    public final void applyBuyStyle(BuyInfo.BuyChapterDetail detail) {
        TextView textView;
        String color;
        if (ServiceLocator.hasPendingEvents()) {
            View view = bookmarkRow;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            textView = cell2Price;
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#773214"));
                textView.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            textView = buyTextThree;
            color = "#ff6600";
            if (textView != null) {

                textView.setTextColor(Color.parseColor("#ff6600"));
            }
            // Focusing the input and putting the cursor back at the end follows the same steps as
            // cells 1 to 4; an empty input gets selection 0.
            EditText editText = cell0SelfCenterEdit;
            if (editText != null) {
                editText.setFocusable(true);
                editText.requestFocus();
                editText.setTextColor(Color.parseColor("#ccffffff"));
                if (!TextUtils.isEmpty(editText.getText())) {
                    editText.setText(editText.getText());
                    StringUtils3.moveCursorToEnd(editText);
                } else {
                    editText.setSelection(0);
                }
            }
            TextView textView1 = buyTextTwo;
            if (textView1 != null) {
                textView1.setTextColor(Color.parseColor(color));
            }
        } else {
            View view = bookmarkRow;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            textView = cell2Price;
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#ff824a"));
                textView.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }
            textView = buyTextThree;
            color = "#ff5519";
            if (textView != null) {

                textView.setTextColor(Color.parseColor("#ff5519"));
            }

            EditText editText2 = cell0SelfCenterEdit;
            if (editText2 != null) {
                editText2.setFocusable(true);
                editText2.requestFocus();
                editText2.setTextColor(Color.parseColor("#333333"));
                if (!TextUtils.isEmpty(editText2.getText())) {
                    editText2.setText(editText2.getText());
                    StringUtils3.moveCursorToEnd(editText2);
                } else {
                    editText2.setSelection(0);
                }
            }

            TextView textView2 = buyTextTwo;
            if (textView2 != null) {
                textView2.setTextColor(Color.parseColor(color));
            }
        }
        // The saving line takes the skin color NC1 and shows the detail's saveMoneyText, or is
        // hidden when that text is empty.
        if (cell2VipText != null) {
            cell2VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindOptionalText(cell2VipText, detail);
        }
    }


    public void resetAnimatingDelayed() {
        // Cleared at once; the posted runnable gets this panel and runs on the main thread after
        // 350 ms.
        animating = false;
        // Runs the follow-up task on the main thread after 350 ms.
        CursorUtils.postDelayedOnMain(new PreviewPanelRunnable(PayPreviewPanel.this), 350L);
    }

    /**
     * Value views of the four discount rows, also named discountValueTexts. show writes entry 1 of
     * each detail row into them.
     */
    public TextView[] chapterSubtitleViews = new TextView[4];


    public View pageContainer;

    public TextView cell0TagText2;


    public View cell1Container;

    /**
     * Tag icon of half-buy cell 1 in showHalfBuyPreview.
     */
    public NovelContainerImageView badgeImage;

    public View cell2Container;

    /**
     * Tag icon of half-buy cell 3 in showHalfBuyPreview.
     */
    public NovelContainerImageView cell3Image;



    public View cell5Container;


    /**
     * 填充半价购买面板，并按余额选中档位
     */
    public final void showHalfBuyPreview(int balance) {
        // Without a bean product nothing is shown or selected. beanProduct is read here and not
        // written by this class, so it must be set before the half-buy panel is filled.
        if (beanProduct == null) {
            return;
        }

        if (pageContainer != null) {
            pageContainer.setVisibility(View.VISIBLE);
        }

        if (hintContainer != null) {
            hintContainer.setVisibility(View.VISIBLE);
        }


        if (topOperationText != null) {
            // The top tip falls back to a resource string when beanProduct.topTip is empty.
            topOperationText.setText(TextUtils.isEmpty(beanProduct.topTip) ? context.getResources().getString(R.string.novel_pay_preview_half_buy_top_operation) : beanProduct.topTip);
        }

        if (actionRow != null) {
            actionRow.setVisibility(View.VISIBLE);
        }

        if (bottomOperationText != null) {
            bottomOperationText.setText(beanProduct.chargeText);
        }

        if (buyAccountContainer != null) {
            buyAccountContainer.setVisibility(View.VISIBLE);
        }

        if (buttonHalfBuy != null) {
            buttonHalfBuy.setVisibility(View.VISIBLE);
        }

        if (balanceText != null) {
            // The balance line is the bean format filled with rechargeBeans followed by the coupon
            // format filled with coupons.
            String text = StringUtils3.newBuilder(String.format(context.getString(R.string.novel_pay_preview_half_buy_balance_bean), beanProduct.rechargeBeans))
                    .append(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_balance_coupon), beanProduct.coupons))
                    .toString();
            balanceText.setText(text);
        }

        // Nothing below runs for a null or empty product list. Each further cell is filled only
        // when the list is long enough, so a list of three fills cells 0 to 2 and leaves cells 3
        // to 5 as they were.
        if (beanProduct.products != null && beanProduct.products.size() > 0) {

            if (cell0View != null) {
                cell0View.setVisibility(View.VISIBLE);
            }

            if (cell0Text != null) {
                cell0Text.setText(beanProduct.products.get(0).desc);
            }

            if (cell0Price != null) {
                cell0Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(0).price));
            }

            // Each product whose isInitDefault is "1" calls setHalfBuyIndex as it is reached. With
            // several flagged, the last one stays selected, and the balance pick further down can
            // still override it.
            if (TextUtils.equals("1", beanProduct.products.get(0).isInitDefault)) {
                setHalfBuyIndex(0);
            }

            if (hasRequiredFields(beanProduct.products.get(0))) {
                if (cell0TagContainer != null) {
                    cell0TagContainer.setVisibility(View.VISIBLE);
                }

                if (cell0TagText2 != null) {
                    cell0TagText2.setText(beanProduct.products.get(0).tagText);
                    // When ServiceLocator.hasPendingEvents() is true the tag text takes tagBgColor
                    // and the icon takes subtitle; otherwise tagFontColor and tagImage.
                    // Color.parseColor throws IllegalArgumentException on a color string it cannot
                    // parse.
                    cell0TagText2.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                            beanProduct.products.get(0).tagBgColor :
                            beanProduct.products.get(0).tagFontColor));
                }

                if (cell0TagIcon != null) {
                    cell0TagIcon.setImageURI(ServiceLocator.hasPendingEvents() ?
                            beanProduct.products.get(0).subtitle :
                            beanProduct.products.get(0).tagImage);
                    // The runnable is posted to the icon's queue, so it runs on a later pass of
                    // the main thread, after the image request above has been set.
                    cell0TagIcon.post(new MinWidthUpdater(this));
                }
            }

            // Cell 1 shows its container (cell1Container) and its tag icon is badgeImage; cells 2
            // to 5 follow with their own views.
            if (beanProduct.products.size() > 1) {
                if (cell1Container != null) {
                    cell1Container.setVisibility(View.VISIBLE);
                }

                if (cell1Text != null) {
                    cell1Text.setText(beanProduct.products.get(1).desc);
                }

                if (cell1Price != null) {
                    cell1Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(1).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(1).isInitDefault)) {
                    setHalfBuyIndex(1);
                }

                if (hasRequiredFields(beanProduct.products.get(1))) {
                    if (cell1TagContainer != null) {
                        cell1TagContainer.setVisibility(View.VISIBLE);
                    }

                    if (cell1TagText != null) {
                        cell1TagText.setText(beanProduct.products.get(1).tagText);
                        cell1TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(1).tagBgColor :
                                beanProduct.products.get(1).tagFontColor));
                    }

                    if (badgeImage != null) {
                        badgeImage.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(1).subtitle :
                                beanProduct.products.get(1).tagImage);
                        badgeImage.post(new Cell1ImageUpdater(this));
                    }
                }
            }

            if (beanProduct.products.size() > 2) {
                if (cell2View != null) {
                    cell2View.setVisibility(View.VISIBLE);
                }

                if (cell2Text != null) {
                    cell2Text.setText(beanProduct.products.get(2).desc);
                }

                if (cell2Price != null) {
                    cell2Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(2).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(2).isInitDefault)) {
                    setHalfBuyIndex(2);
                }

                if (hasRequiredFields(beanProduct.products.get(2))) {
                    if (cell2Container != null) {
                        cell2Container.setVisibility(View.VISIBLE);
                    }

                    if (cell2TagText != null) {
                        cell2TagText.setText(beanProduct.products.get(2).tagText);
                        cell2TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(2).tagBgColor :
                                beanProduct.products.get(2).tagFontColor));
                    }

                    if (cell2TagIcon != null) {
                        cell2TagIcon.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(2).subtitle :
                                beanProduct.products.get(2).tagImage);
                        cell2TagIcon.post(new Cell2ImageUpdater(this));
                    }
                }
            }

            if (beanProduct.products.size() > 3) {
                if (cell3View != null) {
                    cell3View.setVisibility(View.VISIBLE);
                }

                if (cell3Text != null) {
                    cell3Text.setText(beanProduct.products.get(3).desc);
                }

                if (cell3Price != null) {
                    cell3Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(3).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(3).isInitDefault)) {
                    setHalfBuyIndex(3);
                }

                if (hasRequiredFields(beanProduct.products.get(3))) {
                    if (cell3TagContainer != null) {
                        cell3TagContainer.setVisibility(View.VISIBLE);
                    }

                    if (cell3TagText != null) {
                        cell3TagText.setText(beanProduct.products.get(3).tagText);
                        cell3TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(3).tagBgColor :
                                beanProduct.products.get(3).tagFontColor));
                    }

                    if (cell3Image != null) {
                        cell3Image.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(3).subtitle :
                                beanProduct.products.get(3).tagImage);
                        cell3Image.post(new Cell3ImageUpdater(this));
                    }
                }
            }

            if (beanProduct.products.size() > 4) {
                if (cell4View != null) {
                    cell4View.setVisibility(View.VISIBLE);
                }

                if (cell4Text != null) {
                    cell4Text.setText(beanProduct.products.get(4).desc);
                }

                if (cell4Price != null) {
                    cell4Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(4).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(4).isInitDefault)) {
                    setHalfBuyIndex(4);
                }

                if (hasRequiredFields(beanProduct.products.get(4))) {
                    if (cell4TagContainer != null) {
                        cell4TagContainer.setVisibility(View.VISIBLE);
                    }

                    if (cell4TagText != null) {
                        cell4TagText.setText(beanProduct.products.get(4).tagText);
                        cell4TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(4).tagBgColor :
                                beanProduct.products.get(4).tagFontColor));
                    }

                    if (bookCover != null) {
                        bookCover.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(4).subtitle :
                                beanProduct.products.get(4).tagImage);
                        bookCover.post(new Cell4ImageUpdater(this));
                    }
                }
            }

            // The sixth cell, and the balance-based pick below, run only when the list has more
            // than five products.
            if (beanProduct.products.size() > 5) {
                if (cell5Container != null) {
                    cell5Container.setVisibility(View.VISIBLE);
                }

                if (cell5Text != null) {
                    cell5Text.setText(beanProduct.products.get(5).desc);
                }

                if (cell5Price != null) {
                    cell5Price.setText(String.format(context.getResources().getString(R.string.novel_pay_preview_half_buy_price), beanProduct.products.get(5).price));
                }

                if (TextUtils.equals("1", beanProduct.products.get(5).isInitDefault)) {
                    setHalfBuyIndex(5);
                }


                if (hasRequiredFields(beanProduct.products.get(5))) {
                    if (cell5TagContainer != null) {
                        cell5TagContainer.setVisibility(View.VISIBLE);
                    }

                    if (cell5TagText != null) {
                        cell5TagText.setText(beanProduct.products.get(5).tagText);
                        cell5TagText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(5).tagBgColor :
                                beanProduct.products.get(5).tagFontColor));
                    }

                    if (cell5TagIcon != null) {
                        cell5TagIcon.setImageURI(ServiceLocator.hasPendingEvents() ?
                                beanProduct.products.get(5).subtitle :
                                beanProduct.products.get(5).tagImage);
                        cell5TagIcon.post(new Cell5ImageUpdater(this));
                    }
                }

                // rechargeBeans is taken off the balance first. A value that is not a number is
                // logged and the full balance is used.
                try {
                    balance -= Integer.parseInt(beanProduct.rechargeBeans);
                } catch (Exception ex) {
                    Logger3.logError(ex.toString());
                }

                // A balance of zero or less after the subtraction leaves the selection as it was.
                // Example: balance 2500 and rechargeBeans "500" give 2000. With prices "5", "10"
                // and "30", the loop passes 2000 > 500 and 2000 > 1000, then stops at 2000 > 3000,
                // so idx is 2 and cell 2 is selected.
                if (balance > 0) {
                    int idx = 0;
                    for (int i = 0; i < beanProduct.products.size(); i++) {
                        // Prices are whole numbers multiplied by 100 before the compare.
                        // Integer.parseInt here is outside the try, so a non-numeric price throws
                        // NumberFormatException out of this method.
                        if (balance > (Integer.parseInt(beanProduct.products.get(i).price) * 100)) {
                            idx++;
                            continue;
                        }
                        break;
                    }
                    // When the balance is above every price, idx reaches the list size; cell 0 is
                    // selected and pageIndex becomes Integer.MAX_VALUE.
                    if (idx >= beanProduct.products.size()) {
                        idx = 0;
                        pageIndex = Integer.MAX_VALUE;
                    } else {
                        pageIndex = idx;
                    }
                    setHalfBuyIndex(idx);
                }
            }
        }
    }

    /**
     * After inflateDiscountView this holds the discount sum value view, and show writes
     * sumUp.value into it.
     */
    public TextView sumUpValueText;

    /**
     * After inflateDiscountView this holds the discount sum description view, and show writes
     * sumUp.desc into it.
     */
    public TextView scrollTopOffset;

    public TextView buyCountText;

    public View.OnClickListener cellClickListener;

    /**
     * Own-count input of multi-chapter cell 4. bindBuyView also names it rangeCell4Input,
     * cell4Input and multiBuyCustomInput5.
     */
    public EditText activeInput;

    /**
     * Recharge line of the multi-chapter balance area. setChapterRange shows it with the missing
     * beans when the balance is short, and hides it when the choice is affordable.
     */
    public TextView inputClearView;

    public TextView tipTextView;

    public TextView saveAllView;

    public TextView accountHintText;

    public View contentView;

    public TextView buyHintText;

    public TextView accountRightUp;

    /**
     * Only slot 3 is filled by inflateDiscountView. show checks each slot for null before writing
     * entries 2 and 3 of a detail row.
     */
    public TextView[] chapterTagViews = new TextView[4];

    public TextView[] chapterTagViews2 = new TextView[4];

    /**
     * Tag icons of the four discount rows. show writes a nine-entry row's image into them and
     * posts a WidthSyncTask for the row index.
     */
    public NovelContainerImageView[] chapterImageViews = new NovelContainerImageView[4];

    /**
     * Set true by show once the popup has been asked to show, and cleared by closePanel. While
     * true, show slides a discount panel in from the right and does not show the popup or fade the
     * backdrop again.
     */
    public boolean isPanelVisible = false;

    /**
     * Read by show to pick the half-buy entry animation and to skip showing the popup; closePanel
     * clears it.
     */
    public boolean halfBuyOpened = false;

    /**
     * Alias of slideUpAnimation, assigned in the constructor; show uses it as the default entry
     * animation.
     */
    public Animation showAnimation;
  //显示动画
    public Animation dialogShowAnimation;

    public Animation hideAnimation;


    /**
     * Highlights multi-chapter cell 4; setChapterRange calls it for position 4, which is the
     * custom row whenever there are four choices.
     */
    public final void applyMutiChaptersStyle(BuyInfo.BuyChapterDetail details) {
        int color1;
        int color2;
        if (ServiceLocator.hasPendingEvents()) {
            View view = cell4Row;
            if (view != null) {
                view.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            color1 =       Color.parseColor("#773214");

            // The title takes the detail's title or, with a null detail, the self-count resource
            // text.
            TextView textView = buyCountText;
            if (textView != null) {
                textView.setTextColor(color1);
                buyCountText.setText(details != null ? String.valueOf(details.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            int color4 = color1;
            TextView autoBuyText = this.autoBuyText;
            if (autoBuyText != null) {
                autoBuyText.setTextColor(color4);
            }
            // The own-count input takes focus. With text, the cursor is moved back to the end
            // after re-setting it; with none, the recharge line and the coupon icons are made
            // INVISIBLE.
            if (activeInput != null) {
                activeInput.setFocusable(true);
                activeInput.requestFocus();
                activeInput.setTextColor(Color.parseColor("#666666"));
                if (!TextUtils.isEmpty(activeInput.getText())) {
                    EditText editText = activeInput;
                    editText.setText(editText.getText());
                    StringUtils3.moveCursorToEnd(activeInput);
                } else {
                    activeInput.setSelection(0);
                    View inputClearView = this.inputClearView;
                    if (inputClearView != null) {
                        inputClearView.setVisibility(View.INVISIBLE);
                    }
                    hideHalfBuyIcons();
                }
            }

            TextView buyHintText = this.buyHintText;
            if (buyHintText != null) {
                buyHintText.setTextColor(Color.parseColor("#773214"));
            }
        } else {

            View cell4Row = this.cell4Row;
            if (cell4Row != null) {
                cell4Row.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            color2 = Color.parseColor("#ff824a");
            TextView buyCountText = this.buyCountText;
            if (buyCountText != null) {
                buyCountText.setTextColor(color2);
                buyCountText.setText(details != null ? String.valueOf(details.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
            }

            TextView autoBuyText = this.autoBuyText;
            if (autoBuyText != null) {
                autoBuyText.setTextColor(color2);
            }

            if (activeInput != null) {
                activeInput.setFocusable(true);
                activeInput.requestFocus();
                activeInput.setTextColor(Color.parseColor("#1f1f1f"));
                if (!TextUtils.isEmpty(activeInput.getText())) {
                    EditText activeInput = this.activeInput;
                    activeInput.setText(activeInput.getText());
                    StringUtils3.moveCursorToEnd(activeInput);
                } else {
                    activeInput.setSelection(0);

                    View inputClearView = this.inputClearView;
                    if (inputClearView != null) {
                        inputClearView.setVisibility(View.INVISIBLE);
                    }

                    hideHalfBuyIcons();

                }
            }

            TextView buyHintText = this.buyHintText;
            if (buyHintText != null) {
                buyHintText.setTextColor(color2);
            }
        }

        // discountLabel is the account panel's right-up view after initAccountInfoView. It takes
        // NC1 and shows or hides the detail's saving text.
        TextView discountLabel = this.discountLabel;
        if (discountLabel != null) {
            discountLabel.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindOptionalText(discountLabel, details);

        }
    }



    public final void updateTotalPayCount(int count) {
        // batchInfo and context must be set. The text is bookId followed by the total-pay resource
        // formatted with the count as StringUtils3.formatCount renders it.
        String text = batchInfo.bookId + String.format(context.getString(R.string.novel_pay_preview_total_pay_count), StringUtils3.formatCount(count, ""));
        TextView textView = totalCountView;
        if (textView != null) {
            textView.setText(text);
        }
    }


    public final void inflateTypeLayout(BatchBuyType type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Cases are chosen by ordinal, not by constant, so reordering BatchBuyType changes which
        // layout is inflated. An ordinal above 3 inflates nothing and leaves rootView as it was.
        switch (type.ordinal()) {
            case 0: // 折扣详情
                if (contentContainer != null) {
                    // With attachToRoot true, inflate returns contentContainer itself, so rootView
                    // is the container and each init method finds its new panel under it by id.
                    rootView = inflater.inflate(R.layout.novel_pay_preview_discount_detail, contentContainer, true);
                    inflateDiscountView();
                }
                break;

            case 1: // 账户详情
                if (contentContainer != null) {
                    rootView = inflater.inflate(R.layout.novel_pay_preview_account_detail, contentContainer, true);
                    initAccountInfoView();
                }
                break;

            case 2: // 多章购买
                if (contentContainer != null) {
                    rootView = inflater.inflate(R.layout.novel_pay_preview_buy_muti_chapters, contentContainer, true);
                    // The listener and watcher are created before bindBuyView, which hands
                    // cellClickListener to the rows and pay button. showInput and setChapterRange
                    // later attach and detach this same inputWatcher.
                    this.cellClickListener = new CellClickListener(this);
                    this.inputWatcher = new InputWatcher(this);
                    bindBuyView();
                }
                break;

            case 3: // 半章购买
                if (contentContainer != null) {
                    rootView = inflater.inflate(R.layout.novel_pay_preview_half_buy, contentContainer, true);
                    // Created before initHalfBuyView, which hands it to the half-buy cells, the
                    // bottom row and the pay button.
                    this.itemClickListener = new CloseClickListener(this);
                    initHalfBuyView();
                }
                break;
        }
    }



    /**
     * Order matters. The listener is told first, then the layout is inflated, wired and themed,
     * then filled from buyInfo and animated in. Only when no panel is open yet is the popup shown
     * and the backdrop faded in. buyInfo is read only for the discount and account types.
     */
    public void show(BatchBuyType type, ChapterInfo.BuyInfo buyInfo) {
        // For the multi-chapter and half-buy types the listener is told to start loading; their
        // data arrives later through bindBatchInfo and showHalfBuyPreview.
        if (type == BatchBuyType.MUTIBUY && this.listener != null) {
            this.listener.onChapterLoading();
        }
        if (type == BatchBuyType.HALFBUY && this.listener != null) {
            this.listener.onLoadChapterPrice();
        }
        inflateTypeLayout(type);
        // Touch listeners go on whichever of these panels exist, including panels kept in fields
        // from an earlier show.
        if (this.discountPanel != null) {
            this.discountPanel.setOnTouchListener(new MoveTouchListener(this));
        }
        if (this.accessoryView != null) {
            this.accessoryView.setOnTouchListener(new MoveTouchListener2(this));
        }
        if (this.chapterGroupRow != null) {
            this.chapterGroupRow.setOnTouchListener(new GroupTouchListener(this));
        }
        // Themes only the part for this type, after inflation, so the views just found by the init
        // method get the current mode's colors.
        if (!ServiceLocator.hasPendingEvents()) {
            applyNightMode(false, type);
        } else {
            applyNightMode(true, type);
        }
        switch (type.ordinal()) {
            case 0: // 折扣详情
                // For the discount type buyInfo must be non-null. A null discount leaves the panel
                // as inflated.
                if (buyInfo.discount != null) {
                    this.bottomDetailText.setText(buyInfo.discount.title);
                    if (buyInfo.discount.details != null) {
                        // Rows past the four discount views are skipped. Each row's string array
                        // is read by position: 0 is the description, 1 the value, and 2 and 3
                        // optional tags.
                        for (int i = 0; i < buyInfo.discount.details.length; i++) {
                            if (i < this.chapterTitleViews.length) {
                                this.chapterTitleViews[i].setVisibility(View.VISIBLE);
                                this.chapterSubtitleViews[i].setVisibility(View.VISIBLE);
                                if (buyInfo.discount.details[i].length > 0) {
                                    this.chapterTitleViews[i].setText(buyInfo.discount.details[i][0]);
                                }
                                if (buyInfo.discount.details[i].length > 1) {
                                    this.chapterSubtitleViews[i].setText(buyInfo.discount.details[i][1]);
                                }
                                if (buyInfo.discount.details[i].length > 2) {
                                    String chapterTagStr = buyInfo.discount.details[i][2];
                                    if (!TextUtils.isEmpty(chapterTagStr) && this.chapterTagViews[i] != null) {
                                        this.chapterTagViews[i].setVisibility(View.VISIBLE);
                                        this.chapterTagViews[i].setText(chapterTagStr);
                                    }
                                }
                                if (buyInfo.discount.details[i].length > 3) {
                                    String chapterTagStr = buyInfo.discount.details[i][3];
                                    if (!TextUtils.isEmpty(chapterTagStr) && this.chapterTagViews2[i] != null) {
                                        this.chapterTagViews2[i].setVisibility(View.VISIBLE);
                                        this.chapterTagViews2[i].setText(chapterTagStr);
                                    }
                                }
                                // 9 项时带日/夜间颜色和图标
                                if (buyInfo.discount.details[i].length == 9
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][4])
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][5])
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][6])
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][7])
                                        && !TextUtils.isEmpty(buyInfo.discount.details[i][8])) {
                                    // A nine-entry row with entries 4 to 8 all non-empty also
                                    // shows an amount and an icon. When
                                    // ServiceLocator.hasPendingEvents() is true the amount color
                                    // is entry 7 and the image entry 8; otherwise entries 4 and 6.
                                    // Entry 5 is the amount text in both cases.
                                    this.amountTexts[i].setVisibility(View.VISIBLE);
                                    this.chapterImageViews[i].setVisibility(View.VISIBLE);
                                    this.amountTexts[i].setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents() ? buyInfo.discount.details[i][7] : buyInfo.discount.details[i][4]));
                                    this.amountTexts[i].setText(buyInfo.discount.details[i][5]);
                                    this.chapterImageViews[i].setImageURI(ServiceLocator.hasPendingEvents() ? buyInfo.discount.details[i][8] : buyInfo.discount.details[i][6]);
                                    // The task gets the row index, so it can work on that row's
                                    // tag views once the main thread reaches it.
                                    this.chapterImageViews[i].post(new WidthSyncTask(this, i));
                                }
                            }
                        }
                    }
                    if (buyInfo.discount.sumUp != null) {
                        this.scrollTopOffset.setText(buyInfo.discount.sumUp.desc);
                        this.sumUpValueText.setText(buyInfo.discount.sumUp.value);
                    }
                    if (buyInfo.discount.saveAll != null) {
                        this.saveAllView.setText(buyInfo.discount.saveAll.desc);
                    }
                }
                break;
            case 1: // 账户详情
                // Only a non-null account part fills the account view; the four detail slots are
                // read by fixed keys, and a missing key yields null text.
                if (buyInfo.account != null) {
                    this.accountTitle.setText(buyInfo.account.title);
                    HashMap<String, String> details = buyInfo.account.details;
                    if (details != null) {
                        this.accountLeftUp.setText(details.get("left-up"));
                        this.accountLeftBottom.setText(buyInfo.account.details.get("left-bottom"));
                        this.accountRightUp.setText(buyInfo.account.details.get("right-up"));
                        this.accountRightBottom.setText(buyInfo.account.details.get("right-bottom"));
                    }
                    if (buyInfo.account.hint != null) {
                        this.accountHintText.setText(buyInfo.account.hint);
                    }
                }
                break;

        }
        // Every type makes its panel visible and starts an entry animation; the views used here
        // must exist, so the init method for the type must have run.
        switch (type.ordinal()) {
            case 0:
                // The discount panel and the half-buy row choose between two entry animations; the
                // account and multi-chapter panels always slide up.
                this.discountPanel.setVisibility(View.VISIBLE);
                // Over a panel already showing (the multi-chapter one) it slides in from the right
                // (hideAnimation), otherwise up from the bottom. The half-buy row below follows the
                // same rule with halfBuyOpened.
                this.discountPanel.startAnimation(isPanelVisible == true ? this.hideAnimation : this.showAnimation);
                break;
            case 1:
                this.accountInfoView.setVisibility(View.VISIBLE);
                this.accountInfoView.startAnimation(this.showAnimation);
                break;
            case 2:
                this.accessoryView.setVisibility(View.VISIBLE);
                this.accessoryView.startAnimation(this.showAnimation);
                // The multi-chapter panel also reports a show event each time it enters.
                NovelStatsReporter.reportEvent("show");
                break;

            case 3:
                this.chapterGroupRow.setVisibility(View.VISIBLE);
                this.chapterGroupRow.startAnimation(halfBuyOpened == true ? this.hideAnimation : this.showAnimation);
                break;
        }
        // The popup is shown only for the first panel of a session. A panel opened on top returns
        // here, without showing the popup or fading the backdrop again.
        if (isPanelVisible || halfBuyOpened) {
            return;
        }

        if (callback != null) {
            // The footerView is cast to this class to run its onShow hook before the popup is
            // displayed.
            BatchBuyCallback cb = callback.footerView;
            if (cb != null) {
                ((PayPreviewPanel) cb).onShow();
            }
            if (!callback.isShowing()) {
                // The popup is shown at the bottom of bottomView only if it is not already showing.
                callback.showAtLocation(callback.bottomView, Gravity.BOTTOM, 0, 0);
            }
            // isPanelVisible is set only when callback exists; without a popup, each later show
            // runs this part again.
            isPanelVisible = true;
        }

        // The backdrop fades in 100 ms after the panel starts sliding.
        if (contentContainer2 != null) {
            contentContainer2.startAnimation(dialogShowAnimation);
        }

    }


    /**
     * Empty hook; show calls it on the popup's footerView before displaying the popup.
     */
    public void onShow() {

    }

    public View cell0SelfArea;

    public NovelContainerImageView cell0TagIcon2;

    public TextView cell0Text2;

    public BatchBuyPopup popup;

    public ViewGroup popupParent;

    /**
     * Chapter count whose price was last requested from the listener, or 0 for a preset row (set
     * by setChapterRange). refreshPayInfo accepts a price only when chapterBuyInfo.selectIndex
     * equals it.
     */
    public int selectedIndex;

    public View cell0TextContainer;

    public View cell0TagContainer2;

    public View cell3TagContainer2;

    public TextView cell3TagText2;

    public View cell4TagContainer2;

    public View chapterRangeView;


    public void bindBatchInfo(BuyInfo batchInfo, BatchBuyType batchBuyType) {
        // A null batchInfo changes nothing. For other types the info is stored but no view is
        // filled.
        if (batchInfo != null) {
            this.batchInfo = batchInfo;
            if (batchBuyType == BatchBuyType.MUTIBUY) {
                List<BuyInfo.BuyChapterDetail> chapters = batchInfo.chapters;
                if (chapters != null && chapters.size() > 0) {
                    final int size = batchInfo.chapters.size();
                    final List<BuyInfo.BuyChapterDetail> list = batchInfo.chapters;
                    int range = 0;
                    // One option row per chapter-count choice; rows not offered stay invisible.
                    if (size != 1) {
                        // The number of choices decides how many rows show: each choice gets a
                        // row, plus one custom row after them. More than four choices leaves every
                        // row's visibility as it was.
                        if (size != 2) {
                            if (size != 3) {
                                // Exactly four choices: rows 0 to 3 are the preset ones and row 4
                                // is the custom row, each reported as shown under its label.
                                if (size == 4) {
                                    View view = this.bookmarkRow;
                                    if (view != null) {
                                        view.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "10_chapters");
                                        View cell0TextContainer = this.cell0TextContainer;
                                        if (cell0TextContainer != null) {
                                            cell0TextContainer.setVisibility(View.VISIBLE);
                                        }
                                        View cell0SelfArea = this.cell0SelfArea;
                                        if (cell0SelfArea != null) {
                                            cell0SelfArea.setVisibility(View.GONE);
                                        }
                                    }

                                    View buyContainer = this.buyContainer;
                                    if (buyContainer != null) {
                                        buyContainer.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "50_chapters");
                                        View buttonContainer = this.bottomSheet;
                                        if (buttonContainer != null) {
                                            buttonContainer.setVisibility(View.VISIBLE);
                                        }
                                        View actionBar2 = this.actionBar;
                                        if (actionBar2 != null) {
                                            actionBar2.setVisibility(View.GONE);
                                        }
                                    }

                                    View cell2Row = this.cell2Row;
                                    if (cell2Row != null) {
                                        cell2Row.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "100_chapters");
                                        View cell2TextContainer = this.cell2TextContainer;
                                        if (cell2TextContainer != null) {
                                            cell2TextContainer.setVisibility(View.VISIBLE);
                                        }
                                        View cell2SelfArea = this.cell2SelfArea;
                                        if (cell2SelfArea != null) {
                                            cell2SelfArea.setVisibility(View.GONE);
                                        }
                                    }

                                    View cell3Row = this.cell3Row;
                                    if (cell3Row != null) {
                                        cell3Row.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "left_chapters");
                                        View cell3TextContainer = this.cell3TextContainer;
                                        if (cell3TextContainer != null) {
                                            cell3TextContainer.setVisibility(View.VISIBLE);
                                        }
                                        View cell3SelfArea = this.cell3SelfArea;
                                        if (cell3SelfArea != null) {
                                            cell3SelfArea.setVisibility(View.GONE);
                                        }
                                    }

                                    View cell4Row = this.cell4Row;
                                    if (cell4Row != null) {
                                        cell4Row.setVisibility(View.VISIBLE);
                                        NovelStatsReporter.reportEvent("show", "userdefined_chapters");
                                        View cell4TextContainer = this.cell4TextContainer;
                                        if (cell4TextContainer != null) {
                                            cell4TextContainer.setVisibility(View.VISIBLE);
                                        }
                                        View cell4SelfArea = this.cell4SelfArea;
                                        if (cell4SelfArea != null) {
                                            cell4SelfArea.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // Three choices: rows 0 to 2 are preset, row 3 is the custom row
                                // and row 4 is INVISIBLE.
                                View bookmarkRow = this.bookmarkRow;
                                if (bookmarkRow != null) {
                                    bookmarkRow.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "10_chapters");
                                    View cell0TextContainer = this.cell0TextContainer;
                                    if (cell0TextContainer != null) {
                                        cell0TextContainer.setVisibility(View.VISIBLE);
                                    }
                                    View cell0SelfArea = this.cell0SelfArea;
                                    if (cell0SelfArea != null) {
                                        cell0SelfArea.setVisibility(View.GONE);
                                    }
                                }

                                View buyContainer = this.buyContainer;
                                if (buyContainer != null) {
                                    buyContainer.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "50_chapters");
                                    View buttonContainer = this.bottomSheet;
                                    if (buttonContainer != null) {
                                        buttonContainer.setVisibility(View.VISIBLE);
                                    }
                                    View actionBar2 = this.actionBar;
                                    if (actionBar2 != null) {
                                        actionBar2.setVisibility(View.GONE);
                                    }
                                }

                                View cell2Row = this.cell2Row;
                                if (cell2Row != null) {
                                    cell2Row.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "left_chapters");
                                    View cell2TextContainer = this.cell2TextContainer;
                                    if (cell2TextContainer != null) {
                                        cell2TextContainer.setVisibility(View.VISIBLE);
                                    }
                                    View cell2SelfArea = this.cell2SelfArea;
                                    if (cell2SelfArea != null) {
                                        cell2SelfArea.setVisibility(View.GONE);
                                    }
                                }

                                View cell3Row = this.cell3Row;
                                if (cell3Row != null) {
                                    cell3Row.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "userdefined_chapters");
                                    View cell3TextContainer = this.cell3TextContainer;
                                    if (cell3TextContainer != null) {
                                        cell3TextContainer.setVisibility(View.VISIBLE);
                                    }
                                    View cell3SelfArea = this.cell3SelfArea;
                                    if (cell3SelfArea != null) {
                                        cell3SelfArea.setVisibility(View.GONE);
                                    }
                                }

                                View cell4Row = this.cell4Row;
                                if (cell4Row != null) {
                                    cell4Row.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            // Two choices: rows 0 and 1 are preset, row 2 is the custom row, and
                            // rows 3 and 4 are INVISIBLE.
                            View bookmarkRow = this.bookmarkRow;
                            if (bookmarkRow != null) {
                                bookmarkRow.setVisibility(View.VISIBLE);
                                View cell0TextContainer = this.cell0TextContainer;
                                if (cell0TextContainer != null) {
                                    cell0TextContainer.setVisibility(View.VISIBLE);
                                    NovelStatsReporter.reportEvent("show", "10_chapters");
                                }
                                View cell0SelfArea = this.cell0SelfArea;
                                if (cell0SelfArea != null) {
                                    cell0SelfArea.setVisibility(View.GONE);
                                }
                            }

                            View buyContainer = this.buyContainer;
                            if (buyContainer != null) {
                                buyContainer.setVisibility(View.VISIBLE);
                                NovelStatsReporter.reportEvent("show", "left_chapters");
                                View buttonContainer = this.bottomSheet;
                                if (buttonContainer != null) {
                                    buttonContainer.setVisibility(View.VISIBLE);
                                }
                                View actionBar2 = this.actionBar;
                                if (actionBar2 != null) {
                                    actionBar2.setVisibility(View.GONE);
                                }
                            }

                            View cell2Row = this.cell2Row;
                            if (cell2Row != null) {
                                cell2Row.setVisibility(View.VISIBLE);
                                NovelStatsReporter.reportEvent("show", "userdefined_chapters");
                                View cell2TextContainer = this.cell2TextContainer;
                                if (cell2TextContainer != null) {
                                    cell2TextContainer.setVisibility(View.VISIBLE);
                                }
                                View cell2SelfArea = this.cell2SelfArea;
                                if (cell2SelfArea != null) {
                                    cell2SelfArea.setVisibility(View.GONE);
                                }
                            }

                            View cell3Row = this.cell3Row;
                            if (cell3Row != null) {
                                cell3Row.setVisibility(View.INVISIBLE);
                            }

                            View cell4Row = this.cell4Row;
                            if (cell4Row != null) {
                                cell4Row.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        // One choice: row 0 is preset, row 1 (buyContainer) is the custom row, and
                        // rows 2 to 4 are INVISIBLE.
                        View bookmarkRow = this.bookmarkRow;
                        if (bookmarkRow != null) {
                            bookmarkRow.setVisibility(View.VISIBLE);
                            NovelStatsReporter.reportEvent("show", "10_chapters");
                            View cell0TextContainer = this.cell0TextContainer;
                            if (cell0TextContainer != null) {
                                cell0TextContainer.setVisibility(View.VISIBLE);
                            }
                            View cell0SelfArea = this.cell0SelfArea;
                            if (cell0SelfArea != null) {
                                cell0SelfArea.setVisibility(View.GONE);
                            }
                        }

                        View buyContainer = this.buyContainer;
                        if (buyContainer != null) {
                            buyContainer.setVisibility(View.VISIBLE);
                            NovelStatsReporter.reportEvent("show", "userdefined_chapters");
                            View buttonContainer = this.bottomSheet;
                            if (buttonContainer != null) {
                                buttonContainer.setVisibility(View.VISIBLE);
                            }
                            View actionBar2 = this.actionBar;
                            if (actionBar2 != null) {
                                actionBar2.setVisibility(View.GONE);
                            }
                        }

                        View cell2Row = this.cell2Row;
                        if (cell2Row != null) {
                            cell2Row.setVisibility(View.INVISIBLE);
                        }

                        View cell3Row = this.cell3Row;
                        if (cell3Row != null) {
                            cell3Row.setVisibility(View.INVISIBLE);
                        }

                        View cell4Row = this.cell4Row;
                        if (cell4Row != null) {
                            cell4Row.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Titles and saving lines are written for the first four choices only. Index 4
                    // and above is skipped by the continue, and null entries are skipped too.
                    for(int index = 0; index < size; index++) {
                        final BuyInfo.BuyChapterDetail chapterDetailVar = list.get(index);
                        if (chapterDetailVar != null) {
                            TextView titleTextView;
                            TextView vipTextView;
                            if (index == 0) {
                                titleTextView = this.cell0Text;
                                if (titleTextView != null) {
                                    titleTextView.setText(chapterDetailVar.title);
                                }
                                vipTextView = this.cell0Text2;
                            } else if (index == 1) {
                                titleTextView = this.cell1Text2;
                                if (titleTextView != null) {
                                    titleTextView.setText(chapterDetailVar.title);
                                }
                                vipTextView = this.balanceText2;
                            } else if (index == 2) {
                                titleTextView = this.countLabel;
                                if (titleTextView != null) {
                                    titleTextView.setText(chapterDetailVar.title);
                                }
                                vipTextView = this.cell2VipText;
                            } else {
                                if (index != 3) {
                                    continue;
                                }
                                titleTextView = this.cell3Text;
                                if (titleTextView != null) {
                                    titleTextView.setText(chapterDetailVar.title);
                                }
                                vipTextView = this.cell3VipText;
                            }

                            bindOptionalText(vipTextView, chapterDetailVar);
                        }
                    }

                    // A tag shows only when all five tag strings are non-empty. Index 0 to 4 picks
                    // the tag views of rows 0 to 4.
                    for(int index = 0; index < size; index++) {
                        final BuyInfo.BuyChapterDetail chapterDetailVar = list.get(index);
                        if (chapterDetailVar != null) {
                            final TagInfo aux = chapterDetailVar.tag;

                            if (aux != null && !TextUtils.isEmpty(aux.fontColor) && !TextUtils.isEmpty(chapterDetailVar.tag.text) && !TextUtils.isEmpty(chapterDetailVar.tag.fontColorNight) && !TextUtils.isEmpty(chapterDetailVar.tag.imageNight) && !TextUtils.isEmpty(chapterDetailVar.tag.image)) {
                                if (index == 0) {
                                    // The tag containers are used without null checks, so
                                    // bindBuyView must have found them.
                                    this.cell0TagContainer2.setVisibility(View.VISIBLE);
                                    if (this.cell0TagText != null) {
                                        this.cell0TagText.setText(list.get(index).tag.text);
                                        this.cell0TagText.setTextColor(Color.parseColor((ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.fontColorNight
                                                : list.get(index).tag.fontColor)));
                                    }

                                    if (this.cell0TagIcon2 != null) {
                                        // ServiceLocator.hasPendingEvents() picks the pair. When it
                                        // is true, primaryColor and primaryImage are used;
                                        // otherwise fallbackColor and fallbackImage are used. Text
                                        // color and icon always come from the same side.
                                        this.cell0TagIcon2.setImageURI(ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.imageNight
                                                : list.get(index).tag.image);

                                        this.cell0TagIcon2.post(new MinWidthRunnable(this));
                                    }
                                } else if (index == 1) {
                                    this.bottomViewA.setVisibility(View.VISIBLE);
                                    if (this.cell1TagText != null) {
                                        this.cell1TagText.setText(list.get(index).tag.text);
                                        this.cell1TagText.setTextColor(Color.parseColor((ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.fontColorNight
                                                : list.get(index).tag.fontColor)));
                                    }

                                    if (this.cell1TagIcon != null) {
                                        this.cell1TagIcon.setImageURI(ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.imageNight
                                                : list.get(index).tag.image);

                                        this.cell1TagIcon.post(new MinWidthRunnable2(this));
                                    }
                                } else if (index == 2) {
                                    this.cell2TagContainer.setVisibility(View.VISIBLE);
                                    if (this.cell2TagText != null) {
                                        this.cell2TagText.setText(list.get(index).tag.text);
                                        this.cell2TagText.setTextColor(Color.parseColor((ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.fontColorNight
                                                : list.get(index).tag.fontColor)));
                                    }

                                    if (this.cell2TagIcon != null) {
                                        this.cell2TagIcon.setImageURI(ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.imageNight
                                                : list.get(index).tag.image);

                                        this.cell2TagIcon.post(new MinWidthRunnable3(this));
                                    }
                                } else if (index == 3) {
                                    this.cell3TagContainer2.setVisibility(View.VISIBLE);
                                    if (this.cell3TagText2 != null) {
                                        this.cell3TagText2.setText(list.get(index).tag.text);
                                        this.cell3TagText2.setTextColor(Color.parseColor((ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.fontColorNight
                                                : list.get(index).tag.fontColor)));
                                    }

                                    if (this.cell3TagIcon != null) {
                                        this.cell3TagIcon.setImageURI(ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.imageNight
                                                : list.get(index).tag.image);

                                        this.cell3TagIcon.post(new MinWidthRunnable4(this));
                                    }
                                } else if (index == 4) {
                                    this.cell4TagContainer2.setVisibility(View.VISIBLE);
                                    if (this.cell4TagText != null) {
                                        this.cell4TagText.setText(list.get(index).tag.text);
                                        this.cell4TagText.setTextColor(Color.parseColor((ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.fontColorNight
                                                : list.get(index).tag.fontColor)));
                                    }

                                    if (this.cell4TagIcon != null) {
                                        this.cell4TagIcon.setImageURI(ServiceLocator.hasPendingEvents()
                                                ? list.get(index).tag.imageNight
                                                : list.get(index).tag.image);

                                        this.cell4TagIcon.post(new MinWidthRunnable5(this));
                                    }
                                }
                            }
                        }
                    }

                    // A negative chapterRangeType means no range type has been chosen. In that
                    // case range stays 0 and setChapterRange(0) is called.
                    int rangeType = this.chapterRangeType;
                    // Example: chapterRangeType 4, endIndex 30 and startIndex 50. The range text
                    // becomes "--", the custom input gets "30", selectedIndex becomes 30, the
                    // listener is asked for its price, and row 4 is selected again.
                    if (rangeType >= 0) {
                        if (this.endIndex >= 0 && this.endIndex < batchInfo.startIndex) {
                            setRangeText("--");
                            setRangeValue(rangeType, String.valueOf(this.endIndex));
                            ChapterSelectListener chapterSelectListener = this.listener;
                            if (chapterSelectListener != null) {
                                this.selectedIndex = this.endIndex;
                                chapterSelectListener.onBuyTypeSelected(this.selectedIndex);
                            }
                        }
                        // A negative endIndex, or one at or past batchInfo.startIndex, skips the
                        // carry-over. The row chosen before is still selected again.
                        range = rangeType;
                    }
                    setChapterRange(range);
                }

                // A membership banner of any type other than 1 gets a popup. The first time it is
                // built, attached and reported; after that the existing popup takes the new info
                // and refreshes.
                MembershipBanner membershipBanner = batchInfo.payInfo;
                if (membershipBanner != null && membershipBanner.type != 1) {
                    BatchBuyPopup popup = this.popup;
                    if (popup == null) {
                        BatchBuyPopup newPopup = new BatchBuyPopup(this.popupParent, membershipBanner, this);
                        this.popup = newPopup;
                        View contentView = newPopup.contentView;
                        if (contentView != null) {
                            ViewGroup container = newPopup.container;
                            if (container != null) {
                                AppUtils2.attachView(container, contentView);
                            }
                        }
                        NovelStatsReporter.reportBannerEvent("show", newPopup.getStatsSource());
                    } else {
                        popup.payInfo = membershipBanner;
                        popup.refresh();
                    }
                }
            }
        }
    }

    public TextView totalPayCountText;

    public TextView promotionText;

    public TextView selectedTitleText;

    public View backView;

    public View selectedItemView;

    public ImageView detailIconView;

    public TextView selectedSubText;

    public TextView cancelButton;

    public View promotionView;

    public TextView cellTwoText;

    public TextView saveTwo;

    public NovelContainerImageView promotionIcon;

    public TextView saveBottom;

    public TextView discountEntryText;

    public ImageView backIconView;

    public View closeView;

    public View containerView;

    public ImageView discountEntryIcon;

    public TextView[] chapterDocViews = new TextView[4];

    /**
     * ViewGroup that receives the discount panel in inflateDiscountView; it must be set before a
     * discount show.
     */
    public ViewGroup adapter;


    /**
     * Paints the own-count detail lines of the multi-chapter cells, and cancelButton, with the
     * skin color GC4. Each applyNightMode call ends here.
     */
    public final void tintTitleViews() {
        if (cell0VipSelfText != null) {
            cell0VipSelfText.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }
        if (cancelButton != null) {
            cancelButton.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }
        if (cell2VipSelfText != null) {
            cell2VipSelfText.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }

        if (cell3VipSelfText != null) {
            cell3VipSelfText.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }

        if (bottomTextView != null) {
            bottomTextView.setTextColor(NovelUtils.getSkinColor(R.color.GC4));
        }
    }


    public final void bindOptionalText(TextView textView, BuyInfo.BuyChapterDetail preferentialInfo) {
        // A null view or detail leaves the view untouched. An empty saveMoneyText makes it GONE
        // and any other text makes it VISIBLE with that text.
        if (textView != null && preferentialInfo != null) {
            String saveMonyText = preferentialInfo.saveMoneyText;
            if (TextUtils.isEmpty(saveMonyText)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(saveMonyText);
            }
        }
    }


    public final void inflateDiscountView() {
        // rootView must hold the inflated discount layout and adapter must be set. The panel is
        // moved into adapter and its rows are collected into the four-slot arrays.
        this.discountPanel = rootView.findViewById(R.id.discount_info_view);
        this.discountPanel.setOnClickListener(this);
        // Move the discount panel from its original parent into this panel's container
        if (this.discountPanel.getParent() != null) {
            ((ViewGroup) this.discountPanel.getParent()).removeView(this.discountPanel);
        }
        // The discount panel goes into adapter, not contentContainer like the account and half-buy
        // views.
        adapter.addView(this.discountPanel);
        this.bottomDetailText = discountPanel.findViewById(R.id.discount_title);
        this.detailIconView = discountPanel.findViewById(R.id.discount_detail_icon);
        this.detailIconView.setOnClickListener(this);
        this.closeView = discountPanel.findViewById(R.id.discount_close);
        this.accountCloseIcon = (ImageView) discountPanel.findViewById(R.id.discount_close_icon);
        this.closeView.setOnClickListener(this);

        chapterTitleViews[0] = discountPanel.findViewById(R.id.discount_line0_desc);
        chapterSubtitleViews[0] = discountPanel.findViewById(R.id.discount_line0_bean);
        amountTexts[0] = discountPanel.findViewById(R.id.discount_line0_tag_text);
        chapterImageViews[0] = discountPanel.findViewById(R.id.discount_line0_tag_icon);

        chapterTitleViews[1] = discountPanel.findViewById(R.id.discount_line1_desc);
        chapterSubtitleViews[1] = discountPanel.findViewById(R.id.discount_line1_bean);
        amountTexts[1] = discountPanel.findViewById(R.id.discount_line1_tag_text);
        chapterImageViews[1] = discountPanel.findViewById(R.id.discount_line1_tag_icon);

        chapterTitleViews[2] = discountPanel.findViewById(R.id.discount_line2_desc);
        chapterSubtitleViews[2] = discountPanel.findViewById(R.id.discount_line2_bean);
        amountTexts[2] = discountPanel.findViewById(R.id.discount_line2_tag_text);
        chapterImageViews[2] = discountPanel.findViewById(R.id.discount_line2_tag_icon);

        chapterTitleViews[3] = discountPanel.findViewById(R.id.discount_line3_desc);
        chapterSubtitleViews[3] = discountPanel.findViewById(R.id.discount_line3_bean);
        amountTexts[3] = discountPanel.findViewById(R.id.discount_line3_tag_text);
        chapterImageViews[3] = discountPanel.findViewById(R.id.discount_line3_tag_icon);
        // Only row 3 has the two optional tag views; show checks the other slots for null.
        chapterTagViews[3] = discountPanel.findViewById(R.id.discount_line3_doc1);
        chapterTagViews2[3] = discountPanel.findViewById(R.id.discount_line3_doc2);
        this.containerView = discountPanel.findViewById(R.id.discount_divider);
        this.chapterCountText = discountPanel.findViewById(R.id.discount_sum_desc);
        this.scrollTopOffset = discountPanel.findViewById(R.id.discount_sum_bean);
        this.saveAllView = discountPanel.findViewById(R.id.discount_save_all);
        this.backView = discountPanel.findViewById(R.id.discount_back);
        this.backIconView = discountPanel.findViewById(R.id.discount_back_icon);
        this.backIconView.setOnClickListener(this);
        // applyNightMode's and show's pieces use the same views under their own names; show writes
        // the sum-up's desc under scrollTopOffset and its value under sumUpValueText
        this.sumUpValueText = this.scrollTopOffset;
        // This swap depends on order: sumUpValueText must take the sum_bean view before
        // scrollTopOffset is repointed at sum_desc, or both would end up on sum_desc.
        this.scrollTopOffset = this.chapterCountText;
        this.discountTitleText = this.bottomDetailText;
        this.discountDetailIcon = this.detailIconView;
        this.discountCloseIcon = this.accountCloseIcon;
        this.discountBackArrow = this.backIconView;
        // The discount arrays are replaced by these array objects, so a write through
        // chapterTitleViews and one through discountLabelTexts reach the same slots.
        this.discountLabelTexts = this.chapterTitleViews;
        this.discountValueTexts = this.chapterSubtitleViews;
        this.discountDivider = this.containerView;
        this.discountHeaderText = this.chapterCountText;
        this.discountDescText = this.sumUpValueText;
        this.discountHighlightText = this.saveAllView;
    }


    /**
     * Marks the half-buy cell held in selectedItemView, selectedTitleText and selectedSubText as
     * selected; setHalfBuyIndex calls it for position 5. A null selectedSubText ends the method
     * before its color is set.
     */
    public final void applySelectedStyle(Product product) {
        String subColor;
        TextView subText;
        if (ServiceLocator.hasPendingEvents()) {
            if (selectedItemView != null) {
                selectedItemView.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            subColor = "#773214";
            if (selectedTitleText != null) {
                selectedTitleText.setTextColor(Color.parseColor("#773214"));
            }
            subText = selectedSubText;
            if (subText == null) {
                return;
            }
        } else {
            if (selectedItemView != null) {
                selectedItemView.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (selectedTitleText != null) {
                selectedTitleText.setTextColor(Color.parseColor("#ff842a"));
            }
            subText = selectedSubText;
            if (subText == null) {
                return;
            }
            subColor = "#ff824a";
        }
        subText.setTextColor(Color.parseColor(subColor));
    }


    public final void refreshPayInfo() {
        // Without price info there is nothing to show.
        if (chapterBuyInfo == null) {
            return;
        }
        // selectedIndex 0 means a preset row is chosen, and its price comes from the chapter list,
        // so a late price reply is ignored.
        if (selectedIndex == 0) {
            return;
        }
        // Ignore info that was loaded for a different selection
        if (selectedIndex != chapterBuyInfo.selectIndex) {
            return;
        }
        // From here chapterBuyInfo belongs to the current custom count. buyButton and batchInfo
        // are read without null checks.
        buyButton.setEnabled(true);
        // Price info with a detail shows the coupon entry that opens the discount panel; without
        // one the entry is hidden.
        if (chapterBuyInfo != null && chapterBuyInfo.detail != null) {
            if (discountEntryText != null) {
                discountEntryText.setVisibility(View.VISIBLE);
            }
            if (discountEntryIcon != null) {
                discountEntryIcon.setVisibility(View.VISIBLE);
            }
        } else {
            hideDiscountEntry();
        }
        if (chapterBuyInfo != null) {
            TagInfo promotion = chapterBuyInfo.tagInfo;
            // The promotion tag needs its three views and all five tag strings. With a string
            // missing, the tag view is hidden.
            if (promotion != null && promotionView != null && promotionText != null && promotionIcon != null) {
                if (!TextUtils.isEmpty(promotion.text)
                        && !TextUtils.isEmpty(chapterBuyInfo.tagInfo.fontColor)
                        && !TextUtils.isEmpty(chapterBuyInfo.tagInfo.image)
                        && !TextUtils.isEmpty(chapterBuyInfo.tagInfo.fontColorNight)
                        && !TextUtils.isEmpty(chapterBuyInfo.tagInfo.imageNight)) {
                    promotionView.setVisibility(View.VISIBLE);
                    promotionText.setText(chapterBuyInfo.tagInfo.text);
                    promotionText.setTextColor(Color.parseColor(ServiceLocator.hasPendingEvents()
                            ? chapterBuyInfo.tagInfo.fontColorNight : chapterBuyInfo.tagInfo.fontColor));
                    promotionIcon.setImageURI(ServiceLocator.hasPendingEvents() ? chapterBuyInfo.tagInfo.imageNight
                            : chapterBuyInfo.tagInfo.image);
                    promotionIcon.post(new MinWidthSyncTask(this));
                } else {
                    promotionView.setVisibility(View.GONE);
                }
            }
        }
        // The total line is bookId followed by the total-pay resource formatted with the bean
        // count.
        StringBuilder builder = new StringBuilder().append(this.batchInfo.bookId);
        String totalPayFormat = context.getString(R.string.novel_pay_preview_total_pay_count);
        String emptyTip = "";
        String totalPayText = builder.append(String.format(totalPayFormat,
                chapterBuyInfo == null ? Integer.valueOf(0)
                        : StringUtils3.appendToString(new StringBuilder(), chapterBuyInfo.beanCount, "")))
                .toString();
        if (totalPayCountText != null) {
            totalPayCountText.setText(totalPayText);
        }
        if (buyButton != null) {
            buyButton.setVisibility(View.VISIBLE);
        }
        // Pay type 1: the balance covers the selected chapters
        if (chapterBuyInfo.status == 1) {
            // Status 1 shows the balance as affordable and hides the recharge line. The balance
            // text is written only when the account view exists.
            if (accountInfoView != null) {
                accountInfoView.setVisibility(View.VISIBLE);
                if (balanceText != null) {
                    balanceText.setVisibility(View.VISIBLE);
                    String balanceDesc = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable),
                            StringUtils3.appendToString(new StringBuilder(), this.batchInfo.balance, ""));
                    if (balanceText != null) {
                        balanceText.setText(balanceDesc);
                    }
                }
                if (rechargeText != null) {
                    rechargeText.setVisibility(View.INVISIBLE);
                }
            }
            // The label is reported before it is set, so onPayTypeSelected can compare it with the
            // label shown before.
            if (buyButton != null) {
                onPayTypeSelected(chapterBuyInfo.chapterText);
                buyButton.setText(chapterBuyInfo.chapterText);
            }
        } else {
            // Any other status shows the balance and the beans still to recharge, and puts
            // batchInfo.bookName on the coupon line.
            if (accountInfoView != null) {
                accountInfoView.setVisibility(View.VISIBLE);
            }
            if (balanceText != null) {
                String balanceDesc = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean),
                        this.batchInfo == null ? ""
                                : StringUtils3.appendToString(new StringBuilder(), this.batchInfo.balance, ""));
                if (balanceText != null) {
                    balanceText.setText(balanceDesc);
                }
                String rechargeDesc = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                        StringUtils3.appendToString(new StringBuilder(), chapterBuyInfo.chargeBeans, ""));
                if (rechargeText != null) {
                    rechargeText.setVisibility(View.VISIBLE);
                    rechargeText.setText(rechargeDesc);
                }
            }
            if (buyButton != null) {
                onPayTypeSelected(chapterBuyInfo.chapterText);
                buyButton.setText(chapterBuyInfo.chapterText);
            }
            showErrorText(this.batchInfo != null ? this.batchInfo.bookName : emptyTip);
        }
    }

    public View itemView;

    public View mutiChaptersView;

    public View buyChapterView;

    public TextView cell2SelfRightText;

    public View titleClickView;

    public EditText inputField;

    public boolean discountSelected = false;

    public Animation fadeOutAnim;

    public Animation slideOutAnim;

    public Animation slideDownAnim;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.discount_title || v.getId() == R.id.discount_detail_icon) {
            // Taps repeated within 1000 ms are dropped.
            if (AppUtils2.isRapidRepeat(1000L)) {
                return;
            }
            // Builds a JSON command naming an intent with the discount-info URL, formed from the
            // base URL from NovelCommonUtils plus "/discountinfo", and hands it to
            // AppContext.openUrl with the tapped view's context.
            String s = StringUtils3.jsonBuilder(
                    "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;S.key_request_url=")
                    .append(BookLookup.decodeUrl(String.format("%s/discountinfo",
                            NovelCommonUtils.getBoxNovelUrl())))
                    .append(";S.key_request_method=get;S.key_novel_title=Array;end\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity\"}")
                    .toString();
            AppContext.getInstance().openUrl(v.getContext(), s);
            return;
        }
        // Each close branch starts the exit animations and then calls closePanel. The 100 ms
        // animations and their listeners finish the removal.
        if (v.getId() == R.id.account_close) {
            if (accountInfoView != null) {
                accountInfoView.startAnimation(slideOutAnim);
            }
            if (contentContainer2 != null) {
                contentContainer2.startAnimation(fadeOutAnim);
            }
            closePanel();
        } else if (v.getId() == R.id.discount_close || v.getId() == R.id.discount_back_icon) {
            // Taps within 500 ms of the last one are dropped.
            if (NovelAdUtils2.isThrottled(500L)) {
                return;
            }
            if (discountPanel != null) {
                // A discount panel opened from the coupon tip (discountSelected) slides down. When
                // the multi-chapter view exists, the method then returns: the multi-chapter panel
                // stays, no backdrop fade starts and closePanel is not called.
                discountPanel.startAnimation(discountSelected ? slideDownAnim : slideOutAnim);
                if (mutiChaptersView != null && discountSelected) {
                    return;
                }
            }
            if (contentContainer2 != null) {
                contentContainer2.startAnimation(fadeOutAnim);
            }
            closePanel();
        } else if (v.getId() == R.id.sdv_half_buy_goback || v.getId() == R.id.image_half_buy_close_icon) {
            // The stats event names the control: "getback" for the back arrow, "close" for the
            // close icon.
            NovelStatsReporter.logClickWithPage("click", pageName,
                    v.getId() == R.id.sdv_half_buy_goback ? "getback" : "close");
            if (chapterGroupRow != null) {
                // checked plays the role discountSelected plays above: set, the half-buy row
                // slides down and, with the multi-chapter view present, stays over it.
                chapterGroupRow.startAnimation(checked ? slideDownAnim : slideOutAnim);
                if (mutiChaptersView != null && checked) {
                    return;
                }
            }
            if (contentContainer2 != null) {
                contentContainer2.startAnimation(fadeOutAnim);
            }
            closePanel();
        } else if (v.getId() == R.id.image_buy_muti_close_icon) {
            // The keyboard is hidden first, since the own-count input may hold focus, and the
            // membership popup's root is detached with the view.
            AppUtils2.hideKeyboard(mutiChaptersView);
            if (mutiChaptersView != null) {
                mutiChaptersView.startAnimation(slideOutAnim);
                if (popup != null && popup.rootView != null) {
                    AppUtils2.detachView(popup.rootView);
                }
            }
            if (contentContainer2 != null) {
                contentContainer2.startAnimation(fadeOutAnim);
            }
            closePanel();
        } else if (v.getId() == R.id.tv_pay_preview_coupon_detail_tip
                || v.getId() == R.id.iv_pay_preview_coupon_detail_arrow) {
            AppUtils2.hideKeyboard(v);
            NovelStatsReporter.logClick("click");
            // Prefers discountItem.discount over chapterBuyInfo.detail. When neither gives a detail,
            // the click only hides the keyboard and logs.
            ChapterDetail chapterDetail = discountItem != null
                    ? discountItem.discount
                    : (chapterBuyInfo != null ? chapterBuyInfo.detail : null);
            if (chapterDetail != null) {
                ChapterInfo.BuyInfo buyInfo1 = new ChapterInfo.BuyInfo();
                buyInfo1.discount = chapterDetail;
                // discountSelected is set before show, so the discount panel's close later slides
                // it down and keeps the multi-chapter view. Because a panel is already open, show
                // slides it in from the right and does not show the popup again.
                discountSelected = true;
                show(BatchBuyType.DISCOUNT, buyInfo1);
                if (accountCloseIcon != null) {
                    // The account close icon is hidden while the discount view shows.
                    accountCloseIcon.setVisibility(View.GONE);
                }
                if (titleClickView != null) {
                    titleClickView.setOnClickListener(null);
                }
                if (buyChapterView != null) {
                    buyChapterView.setVisibility(View.VISIBLE);
                }
                if (backIconView != null) {
                    backIconView.setOnClickListener(this);
                }
            }
        }
    }

    public TextView cell4VipText;

    public EditText cell3SelfCenterEdit;

    public TextView cell0VipText;

    public TextView countHintView;

    public TextView couponDetailTip;

    public TextView hintText;

    public TextView totalSelfText;

    public EditText cell2SelfCenterEdit;


    public final void bindBuyView() {
        // rootView must hold the inflated multi-chapter layout and contentContainer2 must be set.
        // cellClickListener must exist, since the rows and the pay button take it.
        accessoryView = rootView.findViewById(R.id.buy_muti_chapters_view);
        accessoryView.setOnClickListener(this);
        //移除自身
        if (accessoryView.getParent() != null) {
            ((ViewGroup) accessoryView.getParent()).removeView(accessoryView);
        }
        // 添加自身
        contentContainer2.addView(accessoryView);
        // The close icon and the coupon tip and arrow go to onClick; the rows and the pay button
        // go to cellClickListener.
        closeIcon = (ImageView) accessoryView.findViewById(R.id.image_buy_muti_close_icon);
        countHintView = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_title);
        closeIcon.setOnClickListener(this);

        totalCountView = (TextView) accessoryView.findViewById(R.id.tv_buy_mutichapters_total_price);
        couponDetailTip = (TextView) accessoryView.findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponDetailTip.setOnClickListener(this);
        closeIconImage = (ImageView) accessoryView.findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        closeIconImage.setOnClickListener(this);
        beanInfoGroup = accessoryView.findViewById(R.id.ll_buy_mutichapters_self_bean_area);
        totalSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_mutichapters_self_total);
        inputClearView = (TextView) accessoryView.findViewById(R.id.tv_buy_mutichapters_self_charge);

        // Each row is found together with its text container, detail line, own-count area, side
        // labels, input and tag views. Rows 1 to 4 follow the same pattern as row 0.
        bookmarkRow = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_0);
        bookmarkRow.setOnClickListener(cellClickListener);
        cell0TextContainer = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text_container);
        cell0Text = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_0_text);
        cell0VipText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_text);
        cell0SelfArea = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_0);
        buyTextThree = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_left);
        buyTextTwo = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_0_self_right);
        cell0VipSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_0_self_text);
        cell0SelfCenterEdit = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_0_self_center);
        cell0TagText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_0_tag_text);
        cell0TagIcon2 = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_icon);
        cell0TagContainer2 = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_0_tag_contanier);
        buyContainer = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_1);
        buyContainer.setOnClickListener(cellClickListener);
        bottomSheet = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text_container);
        cell1Text2 = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_1_text);
        balanceText2 = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_text);
        actionBar = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_1);
        cell1SelfLeftText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_left);
        cell1SelfRightText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_1_self_right);
        cell1VipSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_1_self_text);
        cell1SelfCenterEdit = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_1_self_center);
        cell1TagText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_1_tag_text);
        cell1TagIcon = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_icon);
        bottomViewA = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_1_tag_contanier);
        cell2Row = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_2);
        cell2Row.setOnClickListener(cellClickListener);
        cell2TextContainer = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text_container);
        countLabel = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_2_text);
        cell2VipText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_text);
        cell2SelfArea = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_2);
        bonusText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_left);
        hintText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_2_self_right);
        cell2VipSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_2_self_text);
        cell2SelfCenterEdit = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_2_self_center);
        cell2TagText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_2_tag_text);
        cell2TagIcon = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_icon);
        cell2TagContainer = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_2_tag_contanier);
        cell3Row = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_3);
        cell3Row.setOnClickListener(cellClickListener);
        cell3TextContainer = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text_container);
        cell3Text = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_3_text);
        cell3VipText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_text);
        cell3SelfArea = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_3);
        buyTextOne = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_left);
        cell3SelfRightText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_3_self_right);
        cell3VipSelfText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_3_self_text);
        cell3SelfCenterEdit = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_3_self_center);
        cell3TagText2 = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_3_tag_text);
        cell3TagIcon = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_icon);
        bottomRow = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_3_tag_contanier);
        cell4Row = accessoryView.findViewById(R.id.rl_buy_muti_chapter_cell_4);
        cell4Row.setOnClickListener(cellClickListener);
        cell4TextContainer = accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text_container);
        buyCountText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_4_text);
        cell4VipText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_text);
        cell4SelfArea = accessoryView.findViewById(R.id.ll_buy_muti_chapters_cell_4);
        autoBuyText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_left);
        buyHintText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_4_self_right);
        bottomTextView = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapter_cell_vip_4_self_text);
        activeInput = (EditText) accessoryView.findViewById(R.id.ev_buy_muti_chapters_cell_4_self_center);
        cell4TagText = (TextView) accessoryView.findViewById(R.id.tv_buy_muti_chapters_cell_4_tag_text);
        cell4TagIcon = (NovelContainerImageView) accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_icon);
        cell4TagContainer2 = accessoryView.findViewById(R.id.sdv_buy_muti_chapters_cell_4_tag_contanier);
        // setChapterRange's, showInput's, bindBatchInfo's and refreshPayInfo's pieces use the same
        // views under their own names (PayMultiView, on this layout, does the same steps on these ids);
        // onClick's closes go back to the multi-chapter view under mutiChaptersView.
        this.mutiChaptersView = this.accessoryView;
        // rangeCell1 is row 1, not row 0. setChapterRange's reset loop therefore covers rows 1 to
        // 4, and row 0's own-count area is left as bindBatchInfo set it.
        this.rangeCell1Row = this.buyContainer;
        this.rangeCell1Text = this.bottomSheet;
        this.rangeCell1InputArea = this.actionBar;
        this.rangeCell1Input = this.cell1SelfCenterEdit;
        this.rangeCell2Row = this.cell2Row;
        this.rangeCell2Text = this.cell2TextContainer;
        this.rangeCell2InputArea = this.cell2SelfArea;
        this.rangeCell2Input = this.cell2SelfCenterEdit;
        this.rangeCell3Row = this.cell3Row;
        this.rangeCell3Text = this.cell3TextContainer;
        this.rangeCell3InputArea = this.cell3SelfArea;
        this.rangeCell3Input = this.cell3SelfCenterEdit;
        this.rangeCell4Row = this.cell4Row;
        this.rangeCell4Text = this.cell4TextContainer;
        this.rangeCell4InputArea = this.cell4SelfArea;
        this.rangeCell4Input = this.activeInput;
        // cell2Input, cell3Input and cell4Input are what showInput wires; cell 1 is wired through
        // cell1SelfCenterEdit directly.
        this.cell2Input = this.cell2SelfCenterEdit;
        this.cell3Input = this.cell3SelfCenterEdit;
        this.cell4Input = this.activeInput;
        this.cell0Text2 = this.cell0VipText;
        this.couponLabel = this.couponDetailTip;
        this.discountEntryText = this.couponDetailTip;
        this.discountEntryIcon = this.closeIconImage;
        this.totalBeanText = this.totalSelfText;
        this.extraOptionView = this.cell4TagContainer2;

        // The pay button goes to cellClickListener like the rows, not to onClick.
        buyButton = (Button) accessoryView.findViewById(R.id.bt_pay_submit);
        buyButton.setOnClickListener(cellClickListener);

        arrowDiscountSlide = (TextView) accessoryView.findViewById(R.id.tv_pay_preview_pay_button_coupon);
        // applyNightMode's piece themes the same views under its own names (PayMultiView.applyTheme
        // colours these ids alike).
        this.multiBuyPanel = this.accessoryView;
        this.multiBuyCloseIcon = this.closeIcon;
        this.multiBuyTitleText = this.countHintView;
        this.multiBuySubtitleText = this.totalCountView;
        this.totalPayCountText = this.totalCountView;
        this.multiBuyHintText = this.couponDetailTip;
        this.multiBuyRightArrow = this.closeIconImage;
        this.multiBuyBalanceText = this.totalSelfText;
        this.multiBuyDiscountText = this.inputClearView;
        this.multiBuyDiscountTag = this.arrowDiscountSlide;
        this.multiBuyPayButton = this.buyButton;
        this.multiBuyItem1 = this.bookmarkRow;
        this.multiBuyItem2 = this.buyContainer;
        this.multiBuyItem3 = this.cell2Row;
        this.multiBuyItem4 = this.cell3Row;
        this.multiBuyItem5 = this.cell4Row;
        this.multiBuyItem1Title = this.cell0Text;
        this.multiBuyItem2Title = this.cell1Text2;
        this.multiBuyItem3Title = this.countLabel;
        this.multiBuyItem4Title = this.cell3Text;
        this.multiBuyItem5Title = this.buyCountText;
        this.multiBuyItem1Subtitle = this.cell0VipText;
        this.multiBuyItem2Subtitle = this.balanceText2;
        this.multiBuyItem3Subtitle = this.cell2VipText;
        this.multiBuyItem4Subtitle = this.cell3VipText;
        this.multiBuyItem5Subtitle = this.cell4VipText;
        this.multiBuyCustomPrefix1 = this.buyTextThree;
        this.multiBuyCustomPrefix2 = this.cell1SelfLeftText;
        this.multiBuyCustomPrefix3 = this.bonusText;
        this.multiBuyCustomPrefix4 = this.buyTextOne;
        this.multiBuyCustomPrefix5 = this.autoBuyText;
        this.multiBuyCustomSuffix1 = this.buyTextTwo;
        this.multiBuyCustomSuffix2 = this.cell1SelfRightText;
        this.multiBuyCustomSuffix3 = this.hintText;
        this.multiBuyCustomSuffix4 = this.cell3SelfRightText;
        this.multiBuyCustomSuffix5 = this.buyHintText;
        this.multiBuyCustomInput1 = this.cell0SelfCenterEdit;
        this.multiBuyCustomInput2 = this.cell1SelfCenterEdit;
        this.multiBuyCustomInput3 = this.cell2SelfCenterEdit;
        this.multiBuyCustomInput4 = this.cell3SelfCenterEdit;
        this.multiBuyCustomInput5 = this.activeInput;
        // report that the batch-buy page was shown
        NovelStatsReporter.reportImage("show", "page");
    }

    public EditText amountInput;

    public View halfBuyItem2View;

    public EditText rangeCell1Input;

    public View rangeCell2Row;

    public TextView halfBuyPriceText;

    public View rangeCell3InputArea;

    public View rangeCell4Row;

    public View rangeCell1InputArea;

    public EditText rangeCell3Input;

    public View rangeCell3Row;

    public View rangeCell2Text;

    public View optionPanel;

    public EditText rangeCell4Input;

    public TextView halfBuyPayText;

    public View rangeCell3Text;

    public View rangeCell4Text;

    public Product promoHandler;

    public View rangeCell1Text;

    public View rangeCell1Row;

    public ImageView arrowImage;

    public TextView couponLabel;

    public View titleView;

    public View rangeCell4InputArea;

    public View rangeCell2InputArea;

    // 书豆总数文本
    public TextView totalBeanText;

    public View extraOptionView;

    public EditText rangeCell2Input;

    /**
     * Half-buy product last chosen through setHalfBuyIndex, starting at 0.
     */
    public int halfBuyIndex = 0;



    /**
     * 根据Tab索引设置章节范围类型
     * @param position Tab索引
     */
    public final void setChapterRange(int position) {
        // Nothing changes without at least one chapter choice, so the reset loop and
        // applyNightMode only run once bindBatchInfo has stored one.
        if (batchInfo == null || batchInfo.chapters == null) {
            return;
        }
        if (batchInfo.chapters.size() == 0) {
            return;
        }

        // All rows are drawn unselected first; the switch near the end then highlights the chosen
        // row.
        applyNightMode(ServiceLocator.hasPendingEvents(), BatchBuyType.MUTIBUY);

        // 恢复各章节范围输入框的默认显示，并移除输入监听
        for(int i=2;i<6;i++){
            // Each of rows 1 to 4 goes back to showing its text, its own-count area is hidden and
            // the watcher is detached, so typing in a hidden input no longer reaches it.
            switch (i){
                case 2:
                    if(rangeCell1Row!=null){
                        if(null != rangeCell1Text)
                            rangeCell1Text.setVisibility(View.VISIBLE);
                        if(null != rangeCell1InputArea){
                            rangeCell1InputArea.setVisibility(View.GONE);
                            if(null != rangeCell1Input){
                                rangeCell1Input.removeTextChangedListener(inputWatcher);
                            }
                        }
                    }
                    break;
                case 3:
                    if(rangeCell2Row!=null){
                        if(null != rangeCell2Text)
                            rangeCell2Text.setVisibility(View.VISIBLE);
                        if(null != rangeCell2InputArea){
                            rangeCell2InputArea.setVisibility(View.GONE);
                            if(null != rangeCell2Input){
                                rangeCell2Input.removeTextChangedListener(inputWatcher);
                            }
                        }
                    }
                    break;
                case 4:
                    if(rangeCell3Row!=null){
                        if(null != rangeCell3Text)
                            rangeCell3Text.setVisibility(View.VISIBLE);
                        if(null != rangeCell3InputArea){
                            rangeCell3InputArea.setVisibility(View.GONE);
                            if(null != rangeCell3Input){
                                rangeCell3Input.removeTextChangedListener(inputWatcher);
                            }
                        }
                    }
                    break;
                case 5:
                    if(rangeCell4Row!=null){
                        if(null != rangeCell4Text)
                            rangeCell4Text.setVisibility(View.VISIBLE);
                        if(null != rangeCell4InputArea){
                            rangeCell4InputArea.setVisibility(View.GONE);
                            if(null != rangeCell4Input){
                                rangeCell4Input.removeTextChangedListener(inputWatcher);
                            }
                        }
                    }
                    break;

            }
        }

        int totalChapters = batchInfo.chapters.size();
        // Cleared before the branch, so a custom row choice leaves discountItem null and
        // getPayCount and updateBuyButton fall back to other values.
        discountItem = null;

        // A position below the number of choices is a preset row. Any other position is the custom
        // row, whose price comes later through onItemSelected and refreshPayInfo.
        if (position < totalChapters) {
            if (position != batchInfo.chapters.size()) {
                // 清除最后一个章节范围输入框的焦点
                if(batchInfo.chapters.size() == 1){
                    if(null != rangeCell1Input)
                        rangeCell1Input.clearFocus();
                }else if(batchInfo.chapters.size() == 2){
                    if(null != rangeCell2Input)
                        rangeCell2Input.clearFocus();
                }else if(batchInfo.chapters.size() == 3){
                    if(null != rangeCell3Input)
                        rangeCell3Input.clearFocus();
                }else if(batchInfo.chapters.size() == 4){
                    if(null != rangeCell4Input)
                        rangeCell4Input.clearFocus();
                }
            }

            AppUtils2.hideKeyboard(accessoryView);

            // selectedIndex 0 marks a preset row, so refreshPayInfo ignores any price reply still
            // on its way for a custom count.
            selectedIndex = 0;
            if (buyButton != null) {
                buyButton.setEnabled(true);
            }

            discountItem = batchInfo.chapters.get(position);
            // affordable 1 shows the balance as enough and hides the recharge line. Otherwise the
            // balance, the beans short and the book name on the coupon line are shown.
            if(discountItem.affordable == 1){
                if(beanInfoGroup!=null){
                    beanInfoGroup.setVisibility(View.VISIBLE);
                    if(totalBeanText!=null){
                        totalBeanText.setVisibility(View.VISIBLE);
                        String formatStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), StringUtils3.appendToString(new StringBuilder(), batchInfo.balance, ""));
                        if (totalBeanText != null) {
                            totalBeanText.setText(formatStr);
                        }
                        if (inputClearView!= null) {
                            inputClearView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (buyButton != null) {
                    onPayTypeSelected(discountItem.buyButtonText);
                    buyButton.setText(discountItem.buyButtonText);
                }
                updateBuyButton();
            } else {
                if(beanInfoGroup!=null){
                    beanInfoGroup.setVisibility(View.VISIBLE);
                }
                if (totalBeanText != null) {
                    String formatStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), StringUtils3.appendToString(new StringBuilder(), batchInfo.balance, ""));
                    if (totalBeanText != null) {
                        totalBeanText.setText(formatStr);
                    }
                    String formatStr1 = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean), StringUtils3.appendValue(new StringBuilder(), discountItem.shortOfBeans, ""));
                    if (inputClearView != null) {
                        inputClearView.setVisibility(View.VISIBLE);
                        inputClearView.setText(formatStr1);
                    }
                }
                if (buyButton != null) {
                    onPayTypeSelected(discountItem.buyButtonText);
                    buyButton.setText(discountItem.buyButtonText);
                }
                showErrorText(batchInfo.bookName);
            }
        } else {
            // The custom row's detail line is cleared, and buying stays disabled until a count has
            // been typed.
            setRangeLabel(position, "");
            if (buyButton != null) {
                buyButton.setEnabled(false);
            }
            // chapterRangeType still holds the earlier choice at this point, since it is assigned
            // only at the end. updateBuyButton may therefore enable the button again when that
            // earlier choice was 4 with a count above 0.
            updateBuyButton();

            if (buyButton != null) {
                // Without price info the default submit label is shown; with it, the label from
                // the price info.
                if(chapterBuyInfo == null){
                    onPayTypeSelected("购买所选章节");
                    buyButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);

                }else {
                    onPayTypeSelected(chapterBuyInfo.chapterText);
                    buyButton.setText(chapterBuyInfo.chapterText);
                }
            }
        }

        // A null discountItem shows a total of 0.
        showPayCount(discountItem);
        // A preset choice with a discount shows the coupon tip and arrow that open the discount
        // panel through onClick.
        if (null!= discountItem) {
            if (discountItem.discount != null) {
                if(null != couponLabel)
                    couponLabel.setVisibility(View.VISIBLE);
                if(null != closeIconImage)
                    closeIconImage.setVisibility(View.VISIBLE);
            }
        }
        switch (position){
            case 0:
                applyBuyStyle(discountItem);
                break;
            case 1:
                updateBuySelection(discountItem);
                break;
            case 2:
                applyCloseStyle(discountItem);
                break;
            case 3:
                applySelectedStyle(discountItem);
                break;
            case 4:
                applyMutiChaptersStyle(discountItem);
                break;
        }
        // extraOptionView is row 4's tag container. It is hidden for rows 0 to 3 and used without
        // a null check, so bindBuyView must have run.
        if(position<4){
            extraOptionView.setVisibility(View.GONE);
        }

        chapterRangeType = position;
    }


    public final void setHalfBuyIndex(int pos) {
        // Nothing changes without at least one half-buy product.
        if (beanProduct == null || beanProduct.products == null) {
            return;
        }
        if (beanProduct.products.size() == 0) {
            return;
        }

        halfBuyIndex = pos;

        // All six half-buy cells are drawn unselected first; the switch below then highlights cell
        // pos.
        applyNightMode(ServiceLocator.hasPendingEvents(), BatchBuyType.HALFBUY);

        promoHandler = null;
        // A position past the list leaves promoHandler null, so the pay text is not written.
        if (pos < beanProduct.products.size()) {
            promoHandler = beanProduct.products.get(pos);
        }

        if (halfBuyPayText != null && promoHandler != null) {
            halfBuyPayText.setText(context.getString(R.string.novel_pay_preview_half_buy_pay) + promoHandler.desc);
        }

        // Positions outside 0 to 5 leave every cell unselected, though halfBuyIndex still takes
        // the value.
        switch (pos){
            case 0:
                applySelectedTheme(promoHandler);
                break;
            case 1:
                applyTitleStyle(promoHandler);
                break;
            case 2:
                applyTheme(promoHandler);
                break;
            case 3:
                applyItemSelectedColor(promoHandler);
                break;
            case 4:
                applyPriceTheme(promoHandler);
                break;
            case 5:
                applySelectedStyle(promoHandler);
                break;
        }
    }


    /** 选中样式，区分夜间模式 */
    public final void applyItemSelectedColor(Product wo) {
        // Marks half-buy cell 3 as selected; setHalfBuyIndex calls it for position 3.
        if(ServiceLocator.hasPendingEvents()){
            if(null != cell3View)
                cell3View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            if(null != cell3Text)
                cell3Text.setTextColor(Color.parseColor("#773214"));
            if(null != cell3Price)
                cell3Price.setTextColor(Color.parseColor("#773214"));
        }else{
            if(null != cell3View)
                cell3View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            if(null != cell3Text)
                cell3Text.setTextColor(Color.parseColor("#ff824a"));
            if(null != cell3Price)
                cell3Price.setTextColor(Color.parseColor("#ff824a"));
        }

    }


    /** 把数值填入当前可见的输入框，并把光标移到末尾 */
    public final void setInputAmount(int amount) {
        // An empty rendering of the amount writes nothing. Otherwise every visible amount input
        // gets the number, with the cursor after its last digit; for example, 25 becomes "25" with
        // the cursor at 2.
        String text = StringUtils3.joinValue(amount, "");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (amountInput != null && amountInput.getVisibility() == View.VISIBLE) {
            amountInput.setText(String.valueOf(amount));
            amountInput.setSelection(text.length());
        }
        if (rangeCell1Input != null && rangeCell1Input.getVisibility() == View.VISIBLE) {
            rangeCell1Input.setText(String.valueOf(amount));
            rangeCell1Input.setSelection(text.length());
        }
        if (rangeCell2Input != null && rangeCell2Input.getVisibility() == View.VISIBLE) {
            rangeCell2Input.setText(String.valueOf(amount));
            rangeCell2Input.setSelection(text.length());
        }
        if (rangeCell3Input != null && rangeCell3Input.getVisibility() == View.VISIBLE) {
            rangeCell3Input.setText(String.valueOf(amount));
            rangeCell3Input.setSelection(text.length());
        }
        if (rangeCell4Input != null && rangeCell4Input.getVisibility() == View.VISIBLE) {
            rangeCell4Input.setText(String.valueOf(amount));
            rangeCell4Input.setSelection(text.length());
        }
    }

    public View mContainerView;








    public final void applySelectedTheme(Product book) {
        // Marks half-buy cell 0 as selected; setHalfBuyIndex calls it for position 0.
        boolean isNight = ServiceLocator.hasPendingEvents();
        if (isNight) {
            if (cell0View != null) {
                cell0View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            if (cell0Text != null) {
                String color = "#773214";
                cell0Text.setTextColor(Color.parseColor(color));
            }
            if (cell0Price != null) {

                String color = "#773214";
                cell0Price.setTextColor(Color.parseColor(color));
            }

        } else {
            if (cell0View != null) {
                cell0View.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
            }
            if (cell0Text != null) {
                String color = "#ff824a";
                cell0Text.setTextColor(Color.parseColor(color));
            }
            if (cell0Price != null) {
                String color = "#ff824a";
                cell0Price.setTextColor(Color.parseColor(color));
            }
        }
    }


    public int getPayCount() {
        // Checked in order: no batchInfo gives 0. A chosen preset detail gives its
        // needPayChargeBeans; otherwise price info gives its freeBeans. With neither, the result
        // is 0.
        if (batchInfo == null)
            return 0;

        if (discountItem != null)
            return discountItem.needPayChargeBeans;
        if (chapterBuyInfo != null) {
            return chapterBuyInfo.freeBeans;
        }
        return 0;
    }



    /**
     * Only the argument is read here.
     */
    public final void showPayCount(BuyInfo.BuyChapterDetail payCallback) {
        // With no detail the raw Integer 0 is passed to the format, otherwise the formatted count
        Object totalCount = payCallback == null ? Integer.valueOf(0) : StringUtils3.appendToString(new StringBuilder(), payCallback.needPayChargeBeans, "");
        // Both batchInfo and context are dereferenced here, so the panel must hold them before
        // this runs. The book id is placed in front of the formatted count text.
        String firstLine = batchInfo.bookId + String.format(context.getString(R.string.novel_pay_preview_total_pay_count), totalCount);
        if (totalPayCountText != null) {
            totalPayCountText.setText(firstLine);
        }
        // The buy button is made visible even when no detail is chosen; its enabled state is left
        // to the callers.
        if (buyButton != null) {
            buyButton.setVisibility(View.VISIBLE);
        }
    }

    /** Set by the download list page before it shows the half-buy panel. */
    public boolean mNeedShowDiscountTip = true;

    /**
     * The accessors below return views under names that differ from their fields; this one returns
     * cell0TagIcon2, multi-chapter row 0's tag icon.
     */
    public static NovelContainerImageView getSideImage(PayPreviewPanel panel) {
        return panel.cell0TagIcon2;
    }

    /**
     * Returns cell0TagText, the same view as getTitleView below.
     */
    public static TextView getErrorText(PayPreviewPanel panel) {
        return panel.cell0TagText;
    }

    public static TextView getUnlockText(PayPreviewPanel panel) {
        return panel.cell1TagText;
    }

    /**
     * Returns cell0TagIcon typed as a plain View.
     */
    public static View getTitleContainer(PayPreviewPanel panel) {
        return panel.cell0TagIcon;
    }

    public static TextView getTitleView(PayPreviewPanel panel) {
        return panel.cell0TagText;
    }

    public static NovelContainerImageView[] getThumbnails(PayPreviewPanel panel) {
        return panel.chapterImageViews;
    }

    public static TextView[] getPriceLevels(PayPreviewPanel panel) {
        return panel.amountTexts;
    }

    public static TextView getSelectedCountText(PayPreviewPanel panel) {
        // Returns promotionText, the promotion tag text that refreshPayInfo writes.
        return panel.promotionText;
    }

    /** Option i of the multi-chapter panel chosen. */
    public final void selectOption(int i) {
        // Stored before the range is applied, so trackOptionClick reports the option just chosen.
        selectedOption = i;
        setChapterRange(i);
    }

    /** Shows the multi-chapter range that is chosen again (the first one when none is). */
    public final void updatePanel() {
        // A negative range type, as after dismissView or before any choice, selects row 0.
        setChapterRange(chapterRangeType < 0 ? 0 : chapterRangeType);
    }

    /** Half-buy product i chosen. */
    public final void updateSelection(int i) {
        setHalfBuyIndex(i);
    }

    /** Buy type (number of chapters) i chosen: the page loads its price. */
    public final void onItemSelected(int i) {
        // Stored first, so the price reply can be matched against it in refreshPayInfo. The
        // listener then loads the price of i chapters.
        selectedIndex = i;
        if (listener != null) {
            listener.onBuyTypeSelected(i);
        }
    }

    /** A typed chapter count: kept, and its price asked from the page (0 or no number disables buying). */
    public final void handleInputText(String text) {
        // Surrounding spaces are trimmed and anything that is not a whole number counts as 0. For
        // example, " 12 " stores 12, enables the button and asks for the price of 12 chapters,
        // while "abc" stores 0 and disables it.
        int count = 0;
        try {
            count = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            count = 0;
        }
        customCount = count;
        if (buyButton != null) {
            buyButton.setEnabled(count > 0);
        }
        if (count > 0) {
            onItemSelected(count);
        }
    }

    public final void setRangeText(String text) {
        // Writes to the chapter range line when it exists; bindBatchInfo passes "--" when a count
        // is carried over.
        if (chapterRangeText != null) {
            chapterRangeText.setText(text);
        }
    }

    /** Writes the chapter count into the own-count input of cell i. */
    public final void setRangeValue(int i, String value) {
        // Index 0 to 4 maps to the own-count inputs of rows 0 to 4. An index outside that range,
        // or a missing input, is ignored.
        EditText[] inputs = {cell0SelfCenterEdit, cell1SelfCenterEdit, cell2SelfCenterEdit, cell3SelfCenterEdit, activeInput};
        if (i >= 0 && i < inputs.length && inputs[i] != null) {
            inputs[i].setText(value);
        }
    }

    /** Writes the detail line (price/discount label) of cell i. */
    public final void setRangeLabel(int i, String text) {
        // Index 0 to 4 maps to the detail lines of rows 0 to 4, with the same range rule as
        // setRangeValue.
        TextView[] labels = {cell0VipText, balanceText2, cell2VipText, cell3VipText, cell4VipText};
        if (i >= 0 && i < labels.length && labels[i] != null) {
            labels[i].setText(text);
        }
    }

    /**
     * Hides the coupon tip and arrow; refreshPayInfo calls it when the price info has no detail.
     */
    public final void hideDiscountEntry() {
        if (discountEntryText != null) {
            discountEntryText.setVisibility(View.GONE);
        }
        if (discountEntryIcon != null) {
            discountEntryIcon.setVisibility(View.GONE);
        }
    }

    /** The buy button is usable once a chapter range with a price is chosen. */
    public final void updateBuyButton() {
        if (buyButton != null) {
            // Enabled when a preset detail is chosen, or when range type 4 holds a typed count
            // above 0. For example, chapterRangeType 4 with customCount 15 enables it, while
            // customCount 0 with no detail disables it.
            buyButton.setEnabled(discountItem != null || (chapterRangeType == 4 && customCount > 0));
        }
    }

    /** After the closing animations started: the panel counts as closed and its popup leaves shortly after. */
    public final void closePanel() {
        // The flags are cleared at once, while the exit animations are still running, so a show
        // started right away is treated as the first of a new session.
        isPanelVisible = false;
        halfBuyOpened = false;
        discountSelected = false;
        // Keyboard hiding needs a view; contentContainer2 is used when set, otherwise the parent
        // given to the constructor.
        AppUtils2.hideKeyboard(contentContainer2 != null ? contentContainer2 : parentView);
        resetAnimatingDelayed();
    }

    /** Selected style of multi-chapter cell 2 (same rules as cells 0, 1 and 3). */
    public final void applyCloseStyle(BuyInfo.BuyChapterDetail detail) {
        // Highlights multi-chapter row 2; setChapterRange calls it for position 2. With two
        // choices row 2 is the custom row and detail is null, so the title falls back to the
        // self-count resource text.
        boolean night = ServiceLocator.hasPendingEvents();
        String accent = night ? "#ff6600" : "#ff5519";
        if (cell2Row != null) {
            cell2Row.setBackgroundResource(night ? R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night
                    : R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected);
        }
        if (countLabel != null) {
            countLabel.setTextColor(Color.parseColor(night ? "#773214" : "#ff824a"));
            countLabel.setText(detail != null ? String.valueOf(detail.title) : context.getResources().getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
        }
        if (bonusText != null) {
            bonusText.setTextColor(Color.parseColor(accent));
        }
        if (cell2SelfCenterEdit != null) {
            cell2SelfCenterEdit.setFocusable(true);
            cell2SelfCenterEdit.requestFocus();
            cell2SelfCenterEdit.setTextColor(Color.parseColor(night ? "#ccffffff" : "#333333"));
            if (!TextUtils.isEmpty(cell2SelfCenterEdit.getText())) {
                cell2SelfCenterEdit.setText(cell2SelfCenterEdit.getText());
                StringUtils3.moveCursorToEnd(cell2SelfCenterEdit);
            } else {
                cell2SelfCenterEdit.setSelection(0);
            }
        }
        if (hintText != null) {
            hintText.setTextColor(Color.parseColor(accent));
        }
        if (cell2VipText != null) {
            cell2VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindOptionalText(cell2VipText, detail);
        }
    }
}
