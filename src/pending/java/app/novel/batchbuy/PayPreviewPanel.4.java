package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.example.novelaarmerge.R;
import com.lanmelor.LintSuppress;
import com.lanmelor.NovelUtils;

/**
 * Holds the views of the discount, multi-buy and half-buy preview panels as public fields that are
 * filled in from outside. A panel is themed only when its root view is non-null, and then every
 * view it touches must be set too.
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener
{
	public EditText multiBuyCustomInput1;
	public View discountPanel;
	public EditText multiBuyCustomInput2;
	public View multiBuyItem3;
	public TextView multiBuyCustomSuffix4;
	public TextView halfBuyItem3Title;
	public TextView halfBuyItem1Subtitle;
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
	 * Both arrays start with four null slots. The discount theming loop walks them by the label
	 * array's length, so all slots in both arrays must be filled before a DISCOUNT panel is
	 * themed, and the value array must be at least as long as the label array.
	 */
	public TextView[] discountLabelTexts = new TextView[4];
	public TextView[] discountValueTexts = new TextView[4];
	/**
	 * Used to load drawables while theming, so it must be set before applyNightMode runs for any
	 * panel.
	 */
	public Context context;

	/**
	 * Applies the day or night colors and backgrounds to the panel of the given type;
	 * the last half-buy rows are themed for both modes once the half-buy panel is shown.
	 */
	@LintSuppress("PrivateResource")
	public final void applyNightMode(boolean isNightMode, PayPanelType type) {
		// Only one discount loop runs per call, so this single counter always starts at 0 for
		// whichever loop runs.
		int i = 0;
		// Each branch stores the sixth half-buy row and its day or night background here, and the
		// shared tail applies it once.
		View view;
		int novel_pay_preview_buy_muti_chapters_itembg;
		if (!isNightMode) {
			View discountPanel = this.discountPanel;
			// Because each block also checks the type, a call themes only the panel named by type,
			// and the other panels keep their current colours.
			if (discountPanel != null && type == PayPanelType.DISCOUNT) {
				discountPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
				discountTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				discountDetailIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_discount_detail_new_day));
				discountCloseIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_account_close));
				discountBackArrow.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_muti_buy_left_arrow));
				// Labels and values are paired by index, so the two arrays must stay the same
				// size.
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
			if (multiBuyPanel != null && type == PayPanelType.MUTIBUY) {
				multiBuyPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_daybg);
				multiBuyCloseIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_account_close));
				multiBuyTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuySubtitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				// Parsed as ARGB: alpha 0x66 is 102 of 255, about 40% opaque black.
				multiBuyHintText.setTextColor(Color.parseColor("#66000000"));
				multiBuyRightArrow.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow_day));
				multiBuyBalanceText.setTextColor(NovelUtils.getColor(R.color.GC1));
				// Same RGB as the novel_color_ff824a resource used for the discount highlight,
				// given here as a literal.
				multiBuyDiscountText.setTextColor(Color.parseColor("#ff824a"));
				multiBuyItem1.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyItem2.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyItem3.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyItem4.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyItem5.setBackgroundResource(R.drawable.novel_pay_preview_buy_muti_chapters_itembg);
				multiBuyDiscountTag.setBackgroundResource(R.drawable.scale_pay_discount_left_to_right);
				multiBuyItem1Title.setTextColor(NovelUtils.getColor(R.color.GC1));
				// Multi-buy subtitles may be absent and are skipped when null. The item titles are
				// not checked and must exist.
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
				// Day pay button: opaque white text on the day selector background.
				multiBuyPayButton.setTextColor(Color.parseColor("#FFFFFF"));
				multiBuyPayButton.setBackgroundResource(R.drawable.pay_button_bg_day_selector);
			}
			View halfBuyPanel = this.halfBuyPanel;
			// For every type but HALFBUY, or when there is no half-buy panel, the method ends
			// here. The shared tail after the if/else therefore runs only for a shown half-buy
			// panel. refreshThemeExtras is called exactly once on every path, so any new exit must
			// call it too.
			if (halfBuyPanel == null || type != PayPanelType.HALFBUY) {
				refreshThemeExtras();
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
			// The sixth row's background is set in the shared tail below, not here.
			view = halfBuyItem6;
			novel_pay_preview_buy_muti_chapters_itembg = R.drawable.novel_pay_preview_buy_muti_chapters_itembg;
		} else {
			View discountPanel = this.discountPanel;
			if (discountPanel != null && type == PayPanelType.DISCOUNT) {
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
					// Night discount text uses the fixed grey #666666 instead of the colour
					// resources used by day.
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
			if (multiBuyPanel != null && type == PayPanelType.MUTIBUY) {
				multiBuyPanel.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_nightbg);
				multiBuyCloseIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.novel_pay_preview_all_close_night));
				multiBuySubtitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				multiBuyTitleText.setTextColor(NovelUtils.getColor(R.color.GC1));
				// Night hint is opaque mid-grey, replacing the 40% black used by day.
				multiBuyHintText.setTextColor(Color.parseColor("#555555"));
				multiBuyRightArrow.setBackgroundResource(R.drawable.novel_pay_preview_bouns_detail_rightarrow_night);
				multiBuyBalanceText.setTextColor(NovelUtils.getColor(R.color.GC1));
				// Same RGB as the novel_color_773214 resource used for the night discount
				// highlight.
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
				// ARGB: alpha 0xcc is 204 of 255, so the custom-count prefix, suffix and input
				// text are 80% white.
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
				// ARGB: alpha 0x80 is 128 of 255, about 50% white text on the night selector.
				multiBuyPayButton.setTextColor(Color.parseColor("#80ffffff"));
				multiBuyPayButton.setBackgroundResource(R.drawable.pay_button_bg_night_selector);
			}
			View halfBuyPanel = this.halfBuyPanel;
			// Same exit as the day branch: only a non-null half-buy panel with type HALFBUY falls
			// through to the shared tail.
			if (halfBuyPanel == null || type != PayPanelType.HALFBUY) {
				refreshThemeExtras();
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
			// Alpha ff is fully opaque. This is the same grey as the #555555 multi-buy hint.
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
		// Reached only for a shown half-buy panel. The row text below uses the same GC1 and GC3
		// resources in both modes. Unlike the multi-buy subtitles, none of these views is
		// null-checked, so all six rows must be set.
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
		// Closes the half-buy path, matching the calls on the early-return paths.
		refreshThemeExtras();
	}
}
