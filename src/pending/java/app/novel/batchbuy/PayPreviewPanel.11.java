package app.novel.batchbuy;

import com.lanmelor.BookLookup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.example.novelaarmerge.R;
import com.lanmelor.NovelStatsReporter;
import com.lanmelor.NovelUtils;
import com.lanmelor.NovelCommonUtils;
import com.lanmelor.ServiceLocator;
import com.lanmelor.AppUtils2;
import com.lanmelor.AppContext;
import com.lanmelor.NovelAdUtils2;
import com.lanmelor.StringUtils3;

import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterBuyInfo;
import app.reader.chapter.ChapterDetail;
import app.reader.chapter.ChapterInfo;

/**
 * Every close path animates its own subview first, then fades contentContainer2 and calls
 * closePanel().
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {
    public View discountPanel;
    public View itemView;
    public View mutiChaptersView;
    public View buyChapterView;
    public ChapterBuyInfo chapterBuyInfo;
    public BatchBuyPopup popup;
    public View accountInfoView;
    public TextView bonusText;
    public ImageView accountCloseIcon;
    public TextView cell2VipText;
    public View chapterGroupRow;
    public TextView cell2SelfRightText;
    public ImageView backIconView;
    public View titleClickView;
    public BuyInfo.BuyChapterDetail payCallback;
    public TextView countLabel;
    public EditText inputField;
    public boolean discountSelected = false;
    public boolean checked = false;
    public String pageName = "chapter_purchase";
    public Animation fadeOutAnim;
    public Animation slideOutAnim;
    public Animation slideDownAnim;
    public Context context;
    public ViewGroup contentContainer2;

    /**
     * Highlights the custom-count item and focuses its input. Every view is optional and is
     * skipped when null.
     */
    public final void applySelectedStyle(BuyInfo.BuyChapterDetail buyData) {
        int bgRes3;
        String vipColor;
        String selfColor;
        String inputColor;
        // Night-mode palette vs. day palette
        if (ServiceLocator.hasPendingEvents()) {
            bgRes3 = R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected_night;
            selfColor = "#773214";
            vipColor = "#ff6600";
            inputColor = "#ccffffff";
        } else {
            bgRes3 = R.drawable.novel_pay_preview_buy_muti_chapters_itembg_selected;
            selfColor = "#ff824a";
            vipColor = "#ff5519";
            inputColor = "#333333";
        }
        if (itemView != null) {
            itemView.setBackgroundResource(bgRes3);
        }
        if (countLabel != null) {
            countLabel.setTextColor(Color.parseColor(selfColor));
            // Shows the count from buyData, or the default string resource when buyData is null.
            countLabel.setText(buyData != null ? String.valueOf(buyData.inputCountLabel)
                    : context.getResources()
                    .getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_selfcount));
        }
        if (bonusText != null) {
            bonusText.setTextColor(Color.parseColor(vipColor));
        }
        if (inputField != null) {
            inputField.setFocusable(true);
            inputField.requestFocus();
            inputField.setTextColor(Color.parseColor(inputColor));

            // The keyboard is shown only when the field already has text. An empty field just gets
            // its cursor set to 0.
            if (!TextUtils.isEmpty(inputField.getText())) {
                inputField.setText(inputField.getText());
                StringUtils3.showKeyboard(inputField);
            } else {
                inputField.setSelection(0);
            }
        }
        if (cell2SelfRightText != null) {
            cell2SelfRightText.setTextColor(Color.parseColor(vipColor));
        }
        if (cell2VipText != null) {
            // This text uses the skin color NC1, not the highlight palette above.
            cell2VipText.setTextColor(NovelUtils.getSkinColor(R.color.NC1));
            bindOptionalText(cell2VipText, buyData);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.discount_title || v.getId() == R.id.discount_detail_icon) {
            // Clicks less than 1000 ms after the previous one are dropped, so the detail page is
            // not opened twice.
            if (AppUtils2.isRapidRepeat(1000L)) {
                return;
            }
            String s = StringUtils3.jsonBuilder(
                    "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.NOVELDETAIL;S.key_request_url=")
                    .append(BookLookup.decodeUrl(String.format("%s/discountinfo",
                            NovelCommonUtils.getBoxnovelUrl())))
                    .append(";S.key_request_method=get;S.key_novel_title=Array;end\",\"class\":\"com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity\"}")
                    .toString();
            AppContext.getInstance().openUrl(v.getContext(), s);
            return;
        }
        if (v.getId() == R.id.account_close) {
            if (accountInfoView != null) {
                accountInfoView.startAnimation(slideOutAnim);
            }
            if (contentContainer2 != null) {
                contentContainer2.startAnimation(fadeOutAnim);
            }
            closePanel();
        } else if (v.getId() == R.id.discount_close || v.getId() == R.id.discount_back_icon) {
            // Close clicks within 500 ms of the previous one are ignored.
            if (NovelAdUtils2.isThrottled(500L)) {
                return;
            }
            if (discountPanel != null) {
                // When the discount view was opened from the multi-chapter view, it only slides
                // down and returns here, so the container stays visible and the panel does not
                // close.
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
            NovelStatsReporter.logClickWithPage("click", pageName,
                    v.getId() == R.id.sdv_half_buy_goback ? "getback" : "close");
            if (chapterGroupRow != null) {
                chapterGroupRow.startAnimation(checked ? slideDownAnim : slideOutAnim);
                // Same rule as the discount view. When checked and the multi-chapter view exists,
                // the row slides down and the method returns without closing.
                if (mutiChaptersView != null && checked) {
                    return;
                }
            }
            if (contentContainer2 != null) {
                contentContainer2.startAnimation(fadeOutAnim);
            }
            closePanel();
        } else if (v.getId() == R.id.image_buy_muti_close_icon) {
            // The keyboard is hidden before the view animates out, so it does not stay open over
            // the closing panel.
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
            // Prefers payCallback.saveAll over chapterBuyInfo.detail. When neither gives a detail,
            // the click only hides the keyboard and logs.
            ChapterDetail chapterDetail = payCallback != null
                    ? payCallback.saveAll
                    : (chapterBuyInfo != null ? chapterBuyInfo.detail : null);
            if (chapterDetail != null) {
                ChapterInfo.DiscountInfo buyInfo1 = new ChapterInfo.DiscountInfo();
                buyInfo1.discount = chapterDetail;
                // Marks the discount view as open from this path, so a later discount_close or
                // discount_back_icon slides it down instead of closing the whole panel.
                discountSelected = true;
                notifyCallback(BatchBuyType.DISCOUNT, buyInfo1);
                if (accountCloseIcon != null) {
                    // 8 is View.GONE. The account close icon is hidden while the discount view
                    // shows.
                    accountCloseIcon.setVisibility(8);
                }
                if (titleClickView != null) {
                    // Clears the title click listener while the discount view is shown.
                    titleClickView.setOnClickListener(null);
                }
                if (buyChapterView != null) {
                    // 0 is View.VISIBLE.
                    buyChapterView.setVisibility(0);
                }
                if (backIconView != null) {
                    backIconView.setOnClickListener(this);
                }
            }
        }
    }
}
