package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.MinWidthSyncTask;
import com.lanmelor.NightModeHelper;
import com.lanmelor.NovelUtils;
import com.lanmelor.Product;
import com.lanmelor.StringUtils3;

import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterBuyInfo;
import app.reader.chapter.PromotionInfo;

/**
 * Preview panel for buying several chapters at once. It binds the discount breakdown and shows the
 * total, balance or recharge amount, and the buy button for the current selection.
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {

    public View discountPanel;
    public TextView scrollTopOffset;
    public TextView totalPayCountText;
    public TextView chapterCountText;
    public TextView promotionText;
    public TextView bottomTextView;
    public View accountInfoView;
    public TextView cell0VipSelfText;
    public TextView bottomDetailText;
    public TextView selectedTitleText;
    public View backView;
    public ChapterBuyInfo buyInfo;
    public View selectedItemView;
    public Button buyButton;
    public ImageView detailIconView;
    public TextView cell3VipSelfText;
    public TextView selectedSubText;
    public TextView rechargeText;
    public TextView cancelButton;
    public View promotionView;
    public TextView saveAllView;
    public TextView cellTwoText;
    public BuyInfo batchInfo;
    public TextView saveTwo;
    public NovelContainerImageView promotionIcon;
    public TextView saveBottom;
    public View footerView;
    public int selectedIndex = 0;
    public ImageView accountCloseIcon;
    public TextView discountEntryText;
    public View rootView;
    public TextView cell2VipSelfText;
    public ImageView backIconView;
    public View closeView;
    public View containerView;
    public TextView balanceText;
    public ImageView discountEntryIcon;
    public TextView[] chapterTitleViews = new TextView[4];
    public TextView[] chapterSubtitleViews = new TextView[4];
    public TextView[] chapterTagViews = new TextView[4];
    public TextView[] chapterDocViews = new TextView[4];
    public TextView[] amountTexts = new TextView[4];
    public NovelContainerImageView[] chapterImageViews = new NovelContainerImageView[4];
    public Context context;
    public ViewGroup adapter;
    public ChapterSelectListener listener;

    /**
     * Every view gets the same skin colour GC4. Views that are still null are skipped, so this can
     * run before every cell is bound.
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

    /**
     * Does nothing if either argument is null. An empty or null saveMoneyText hides the view with
     * GONE, so it takes no space.
     */
    public final void bindOptionalText(TextView textView, BuyInfo.BuyChapterDetail preferentialInfo) {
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

    /**
     * rootView and adapter must be set before this runs. discountPanel, detailIconView, closeView
     * and backIconView are used without null checks, so their ids must exist in the layout.
     */
    public final void inflateDiscountView() {
        this.discountPanel = rootView.findViewById(R.id.discount_info_view);
        this.discountPanel.setOnClickListener(this);
        // Move the discount panel from its original parent into this panel's container
        if (this.discountPanel.getParent() != null) {
            ((ViewGroup) this.discountPanel.getParent()).removeView(this.discountPanel);
        }
        // addView throws IllegalStateException if the view still has a parent, so the detach above
        // must come first.
        adapter.addView(this.discountPanel);
        this.bottomDetailText = discountPanel.findViewById(R.id.discount_title);
        this.detailIconView = discountPanel.findViewById(R.id.discount_detail_icon);
        this.detailIconView.setOnClickListener(this);
        this.closeView = discountPanel.findViewById(R.id.discount_close);
        this.accountCloseIcon = (ImageView) discountPanel.findViewById(R.id.discount_close_icon);
        this.closeView.setOnClickListener(this);

        // Array slots 0 to 3 match the layout rows discount_line0 to discount_line3.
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
        chapterTagViews[2] = discountPanel.findViewById(R.id.discount_line3_doc1);
        chapterDocViews[2] = discountPanel.findViewById(R.id.discount_line3_doc2);
        this.containerView = discountPanel.findViewById(R.id.discount_divider);
        this.chapterCountText = discountPanel.findViewById(R.id.discount_sum_desc);
        this.scrollTopOffset = discountPanel.findViewById(R.id.discount_sum_bean);
        this.saveAllView = discountPanel.findViewById(R.id.discount_save_all);
        this.backView = discountPanel.findViewById(R.id.discount_back);
        this.backIconView = discountPanel.findViewById(R.id.discount_back_icon);
        this.backIconView.setOnClickListener(this);
    }

    /**
     * Night mode uses the darker #773214 for the title and subtitle. Day mode uses #ff842a for the
     * title and #ff824a for the subtitle.
     */
    public final void applySelectedStyle(Product product) {
        String subColor;
        TextView subText;
        if (NightModeHelper.isNightMode()) {
            if (selectedItemView != null) {
                selectedItemView.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night);
            }
            subColor = "#773214";
            if (selectedTitleText != null) {
                selectedTitleText.setTextColor(Color.parseColor("#773214"));
            }
            subText = selectedSubText;
            // If there is no subtitle view, the background and title keep the new style and only
            // the subtitle colour is skipped.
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

    /**
     * Runs only when buyInfo is set, selectedIndex is not 0, and buyInfo.selectIndex matches
     * selectedIndex. In every other case no view is touched.
     */
    public final void refreshPayInfo() {
        if (buyInfo == null) {
            return;
        }
        if (selectedIndex == 0) {
            return;
        }
        // Ignore info that was loaded for a different selection
        if (selectedIndex != buyInfo.selectIndex) {
            return;
        }
        // buyButton must already be bound, because it is used here before any null check.
        buyButton.setEnabled(true);
        if (buyInfo != null && buyInfo.discount != null) {
            if (discountEntryText != null) {
                discountEntryText.setVisibility(View.VISIBLE);
            }
            if (discountEntryIcon != null) {
                discountEntryIcon.setVisibility(View.VISIBLE);
            }
        } else {
            hideDiscountEntry();
        }
        if (buyInfo != null) {
            PromotionInfo promotion = buyInfo.promotion;
            // Nothing about the promotion changes unless all three promotion views are bound.
            if (promotion != null && promotionView != null && promotionText != null && promotionIcon != null) {
                // The promotion row shows only when all five fields are non-empty, and any gap
                // hides it. Color.parseColor throws IllegalArgumentException on a colour string it
                // cannot parse.
                if (!TextUtils.isEmpty(promotion.text)
                        && !TextUtils.isEmpty(buyInfo.promotion.textColor)
                        && !TextUtils.isEmpty(buyInfo.promotion.iconUrl)
                        && !TextUtils.isEmpty(buyInfo.promotion.nightTextColor)
                        && !TextUtils.isEmpty(buyInfo.promotion.nightIconUrl)) {
                    promotionView.setVisibility(View.VISIBLE);
                    promotionText.setText(buyInfo.promotion.text);
                    promotionText.setTextColor(Color.parseColor(NightModeHelper.isNightMode()
                            ? buyInfo.promotion.nightTextColor : buyInfo.promotion.textColor));
                    promotionIcon.setImageURI(NightModeHelper.isNightMode() ? buyInfo.promotion.nightIconUrl
                            : buyInfo.promotion.iconUrl);
                    // Posted so the task runs on the UI thread after the new text and image have
                    // been set.
                    promotionIcon.post(new MinWidthSyncTask(this));
                } else {
                    promotionView.setVisibility(View.GONE);
                }
            }
        }
        // batchInfo must be non-null at this point. Its title is read without a check, although
        // later steps check it for null.
        StringBuilder builder = new StringBuilder().append(this.batchInfo.title);
        String totalPayFormat = context.getString(R.string.novel_pay_preview_total_pay_count);
        String emptyTip = "";
        // The text is the title followed by the formatted total. For example, title "Vol 1" with a
        // format of " total %s" and totalPrice 120 gives "Vol 1 total 120".
        String totalPayText = builder.append(String.format(totalPayFormat,
                buyInfo == null ? Integer.valueOf(0)
                        : StringUtils3.appendToString(new StringBuilder(), buyInfo.totalPrice, "")))
                .toString();
        if (totalPayCountText != null) {
            totalPayCountText.setText(totalPayText);
        }
        if (buyButton != null) {
            buyButton.setVisibility(View.VISIBLE);
        }
        // Pay type 1: the balance covers the selected chapters
        if (buyInfo.payType == 1) {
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
                    // INVISIBLE hides the recharge line but keeps its space, so the account row
                    // keeps its layout.
                    rechargeText.setVisibility(View.INVISIBLE);
                }
            }
            if (buyButton != null) {
                onButtonTextChanged(buyInfo.buttonText);
                buyButton.setText(buyInfo.buttonText);
            }
        } else {
            // In this branch the account row shows both the balance and the amount to recharge.
            // The balance falls back to an empty value when batchInfo is null.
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
                // The recharge text is built only when balanceText is bound. Without balanceText,
                // rechargeText keeps its old text and visibility.
                String rechargeDesc = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_recharge_bean),
                        StringUtils3.appendToString(new StringBuilder(), buyInfo.rechargeAmount, ""));
                if (rechargeText != null) {
                    rechargeText.setVisibility(View.VISIBLE);
                    rechargeText.setText(rechargeDesc);
                }
            }
            if (buyButton != null) {
                onButtonTextChanged(buyInfo.buttonText);
                buyButton.setText(buyInfo.buttonText);
            }
            // The pay tip is shown only in this branch. A null batchInfo passes an empty tip.
            showPayTip(this.batchInfo != null ? this.batchInfo.payTip : emptyTip);
        }
    }
}
