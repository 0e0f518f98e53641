package app.novel.batchbuy;

import android.content.Context;
import android.text.TextWatcher;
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
import com.lanmelor.AnalyticsTracker;
import com.lanmelor.BeanProduct;
import com.lanmelor.FadeOutListener;
import com.lanmelor.Product;
import com.lanmelor.SlideDownListener;
import com.lanmelor.SlideOutRightListener;
import com.lanmelor.SlideUpListener;

import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterBuyInfo;

/**
 * Purchase preview panel that acts as its own click listener, batch-buy callback and chapter-data
 * listener. Its constructor sets only the animations, context, parent, holder, panel and overlay
 * views and host. Every other view or data field may still be null until something else assigns
 * it.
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
    public PurchaseListener purchaseListener;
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
     * Holds the chapter count for the custom option. It is written through setCustomCount and read
     * through getCustomCount.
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
    /**
     * Each option array has four slots, indices 0 to 3. Option index 4, reported as
     * "userdefined_chapters" in trackOptionClick, has no slot in these arrays.
     */
    public TextView[] optionTitleTexts = new TextView[4];
    public TextView[] optionSubtitleTexts = new TextView[4];
    public TextView[] optionPriceTexts = new TextView[4];
    public TextView[] optionOriginalPriceTexts = new TextView[4];
    public TextView[] optionTagTexts = new TextView[4];
    public NovelContainerImageView[] optionTagImages = new NovelContainerImageView[4];
    /**
     * autoBuyEnabled starts false and is read through isAutoBuyEnabled. No shown code here turns
     * it on.
     */
    public boolean autoBuyEnabled = false;
    public boolean checked = false;
    /**
     * pageIndex and pageCount both start at 0 and are exposed read-only through the static getters
     * below.
     */
    public int pageIndex = 0;
    public int pageCount = 0;
    /**
     * Default page name for this panel.
     */
    public String pageName = "chapter_purchase";
    /**
     * -1 means no option is selected. trackOptionClick reports this state as "10_chapters".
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
    public PanelViewHolder viewHolder;
    public ViewGroup panelView;
    public ViewGroup overlayView;
    public PurchaseHost host;

    /**
     * Every animation uses type 1, Animation.RELATIVE_TO_SELF, so 1.0F means one full width or
     * height of the animated view. Slide-up enters from one height below, slide-down leaves one
     * height downward, and slide-in-right enters from one width to the right. Entering animations
     * run 350 ms and leaving ones 100 ms.
     */
    public PayPreviewPanel(Context context, ViewGroup group, PurchaseHost host) {
        (slideUpAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F)).setDuration(350L);
        slideUpAnimation.setAnimationListener(new SlideUpListener(this));
        (fadeInAnimation = new AlphaAnimation(0.0F, 1.0F)).setDuration(350L);
        // Fade-in waits 100 ms, so it ends at 450 ms, 100 ms after the 350 ms slide-up has
        // finished.
        fadeInAnimation.setStartOffset(100L);
        (fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F)).setAnimationListener(new FadeOutListener(this));
        fadeOutAnimation.setDuration(100L);
        (slideDownAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F)).setDuration(100L);
        slideDownAnimation.setAnimationListener(new SlideDownListener(this));
        (slideInRightAnimation = new TranslateAnimation(1, 1.0F, 1, 0.0F, 1, 0.0F, 1, 0.0F)).setDuration(350L);
        (slideOutRightAnimation = new TranslateAnimation(1, 0.0F, 1, 1.0F, 1, 0.0F, 1, 0.0F)).setDuration(100L);
        // Of the six animations only slideUp, fadeOut, slideDown and slideOutRight carry
        // listeners. fadeIn and slideInRight finish with no callback.
        slideOutRightAnimation.setAnimationListener(new SlideOutRightListener(this));
        this.context = context;
        parentView = group;
        // The holder's host is this panel. The PurchaseHost argument is a separate object, stored
        // in this.host.
        PanelViewHolder holder = new PanelViewHolder(parentView);
        viewHolder = holder;
        // Assigned before createView runs, so the holder can already reach the panel while it
        // builds its views.
        holder.host = this;
        panelView = holder.createView();
        overlayView = viewHolder.overlayView;
        this.host = host;
    }

    /**
     * From here on, static helpers take the panel as an argument. Most of them read or write one
     * member or forward one call, with no checks of their own.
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
     * 8 is View.GONE. The null check covers a panel whose warning view was never assigned, where
     * the call does nothing.
     */
    public static void hideWarningView(PayPreviewPanel panel) {
        View warningView = panel.warningView;
        if (warningView != null) {
            warningView.setVisibility(8);
        }
    }

    public static NovelContainerImageView getBookCoverImage(PayPreviewPanel panel) {
        return panel.bookCoverImage;
    }

    /**
     * Returns the stored value, so a caller can use the assignment as an expression.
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
     * Forwards the string to setDetailText unchanged, including null.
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
        // The mapping is 1 to "50_chapters", 2 to "100_chapters", 3 to "left_chapters" and 4 to
        // "userdefined_chapters". Index 0, any negative value and any value above 4 all keep the
        // default "10_chapters". An event is always sent, even when no option is selected.
        int selectedOption = panel.selectedOption;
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
        AnalyticsTracker.trackEvent("click", s);
    }

    public static TextView getCustomOptionText(PayPreviewPanel panel) {
        return panel.customOptionText;
    }

    /**
     * Forwards the integer to setChapterRange with no range check.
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

    public static void startRecharge(PayPreviewPanel panel) {
        panel.openRechargePage();
    }

    public static Button getRechargeButton(PayPreviewPanel panel) {
        return panel.rechargeButton;
    }

    /**
     * Returns the stored value, so a caller can use the assignment as an expression.
     */
    public static boolean setChecked(PayPreviewPanel panel, boolean checked) {
        panel.checked = checked;
        return checked;
    }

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
     * Forwards the raw string to handleInputText with no checks, so empty or non-numeric text
     * reaches it unchanged.
     */
    public static void applyInputText(PayPreviewPanel panel, String s) {
        panel.handleInputText(s);
    }

    public static int getCustomCount(PayPreviewPanel panel) {
        return panel.customCount;
    }
}
