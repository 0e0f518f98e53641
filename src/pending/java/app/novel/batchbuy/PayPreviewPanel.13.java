package app.novel.batchbuy;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.example.novelaarmerge.R;
import com.lanmelor.AppUtils2;
import com.lanmelor.BeanProduct;
import com.lanmelor.Product;
import com.lanmelor.ServiceLocator;
import com.lanmelor.StringUtils3;

import app.reader.chapter.BuyInfo;
import app.reader.chapter.ChapterBuyInfo;

/**
 * Drives two selections: a chapter range from batchInfo.chapters via setChapterRange, and a
 * half-buy product from beanProduct.products via setHalfBuyIndex.
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {
    public EditText amountInput;
    public View halfBuyItem2View;
    public EditText rangeCell1Input;
    public View rangeCell2Row;
    public TextView halfBuyPriceText;
    public View rangeCell3InputArea;
    public TextWatcher inputWatcher;
    public View rangeCell4Row;
    public View rangeCell1InputArea;
    public View beanInfoGroup;
    public View accessoryView;
    public EditText rangeCell3Input;
    public ChapterBuyInfo chapterBuyInfo;
    public BeanProduct beanProduct;
    public Button buyButton;
    public View rangeCell3Row;
    public View rangeCell2Text;
    public View optionPanel;
    public EditText rangeCell4Input;
    public TextView halfBuyPayText;
    // 书豆不足时显示需充值的书豆数
    public TextView inputClearView;
    public View rangeCell3Text;
    public TextView cell3Text;
    public View rangeCell4Text;
    public BuyInfo batchInfo;
    public Product promoHandler;
    public View rangeCell1Text;
    public TextView halfBuyTitleText;
    public View rangeCell1Row;
    public int selectedIndex;
    public ImageView arrowImage;
    public TextView couponLabel;
    public TextView cell3Price;
    public View titleView;
    public View rangeCell4InputArea;
    public View rangeCell2InputArea;
    // 书豆总数文本
    public TextView totalBeanText;
    /**
     * The chapter detail for the current range tab. It is null when the tab index is not below the
     * chapter count.
     */
    public BuyInfo.BuyChapterDetail discountItem;
    public View extraOptionView;
    public View cell3View;
    public ImageView closeIconImage;
    public EditText rangeCell2Input;
    public TextView[] chapterTagViews = new TextView[4];
    public TextView[] amountTexts = new TextView[4];
    public int halfBuyIndex = 0;
    // 当前选中的章节范围Tab索引，-1为未选中
    public int chapterRangeType = -1;
    public Context context;
    public ViewGroup rootView;
    public ChapterListAdapter2 callback;
    public PayItemAdapter payItemAdapter;

    /**
     * 根据Tab索引设置章节范围类型
     * @param position Tab索引
     */
    public final void setChapterRange(int position) {
        // Null or empty chapters return before anything changes, so chapterRangeType keeps its
        // previous value.
        if (batchInfo == null || batchInfo.chapters == null) {
            return;
        }
        if (batchInfo.chapters.size() == 0) {
            return;
        }

        applyPanelTheme(ServiceLocator.hasPendingEvents(), BatchBuyType.MUTIBUY);

        // 恢复各章节范围输入框的默认显示，并移除输入监听
        for(int i=2;i<6;i++){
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
        discountItem = null;

        // Tabs below the chapter count map to batchInfo.chapters entries. Any later index takes
        // the else branch, where discountItem stays null and the buy button is disabled.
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

            selectedIndex = 0;
            if (buyButton != null) {
                buyButton.setEnabled(true);
            }

            discountItem = batchInfo.chapters.get(position);
            // Only affordable == 1 counts as affordable. That branch hides the shortfall text with
            // INVISIBLE, so its layout space stays; any other value shows shortOfBeans instead.
            if(discountItem.affordable == 1){
                if(beanInfoGroup!=null){
                    beanInfoGroup.setVisibility(View.VISIBLE);
                    // Here totalBeanText is updated only when beanInfoGroup is non-null. The other
                    // branch updates it regardless.
                    if(totalBeanText!=null){
                        totalBeanText.setVisibility(View.VISIBLE);
                        String formatStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_buy_chapters_beans_affordable), StringUtils3.appendValue(new StringBuilder(), batchInfo.endIndex, ""));
                        if (totalBeanText != null) {
                            totalBeanText.setText(formatStr);
                        }
                        if (inputClearView!= null) {
                            inputClearView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (buyButton != null) {
                    // onPayTypeSelected receives the same text before it is put on the button.
                    onPayTypeSelected(discountItem.buyButtonText);
                    buyButton.setText(discountItem.buyButtonText);
                }
                updateBuyButton();
            } else {
                if(beanInfoGroup!=null){
                    beanInfoGroup.setVisibility(View.VISIBLE);
                }
                if (totalBeanText != null) {
                    String formatStr = String.format(context.getString(R.string.novel_pay_preview_muti_chapter_self_total_bean), StringUtils3.appendValue(new StringBuilder(), batchInfo.endIndex, ""));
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
            setRangeLabel(position, "");
            if (buyButton != null) {
                buyButton.setEnabled(false);
            }
            updateBuyButton();

            if (buyButton != null) {
                // Without chapterBuyInfo, a fixed label is reported while the button text comes
                // from the string resource.
                if(chapterBuyInfo == null){
                    onPayTypeSelected("购买所选章节");
                    buyButton.setText(R.string.novel_pay_preview_muti_chapter_buy_submit);

                }else {
                    onPayTypeSelected(chapterBuyInfo.chapterText);
                    buyButton.setText(chapterBuyInfo.chapterText);
                }
            }
        }

        // In the else branch this receives null, as does the style call below when position is 0
        // to 4.
        showPayCount(discountItem);
        if (null!= discountItem) {
            if (discountItem.saveAll != null) {
                if(null != couponLabel)
                    couponLabel.setVisibility(View.VISIBLE);
                if(null != closeIconImage)
                    closeIconImage.setVisibility(View.VISIBLE);
            }
        }
        // Positions 0 to 4 each pick one style method. Other positions apply none.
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
                updateAccountPanel(discountItem);
                break;
        }
        // Positions 4 and above leave extraOptionView's visibility unchanged.
        if(position<4){
            extraOptionView.setVisibility(View.GONE);
        }

        // Recorded last, after all view updates, so it only changes for a non-empty chapter list.
        chapterRangeType = position;
    }

    /**
     * Selects a half-buy product. halfBuyIndex is stored even when pos is beyond the product list.
     */
    public final void setHalfBuyIndex(int pos) {
        if (beanProduct == null || beanProduct.products == null) {
            return;
        }
        if (beanProduct.products.size() == 0) {
            return;
        }

        halfBuyIndex = pos;

        applyPanelTheme(ServiceLocator.hasPendingEvents(), BatchBuyType.HALFBUY);

        promoHandler = null;
        // An out-of-range pos leaves promoHandler null. halfBuyPayText then keeps its old text and
        // the style method gets null.
        if (pos < beanProduct.products.size()) {
            promoHandler = beanProduct.products.get(pos);
        }

        if (halfBuyPayText != null && promoHandler != null) {
            // The pay line is the resource prefix followed directly by the product's desc.
            halfBuyPayText.setText(context.getString(R.string.novel_pay_preview_half_buy_pay) + promoHandler.desc);
        }

        // Positions 0 to 5 each map to one style method. Other positions apply none.
        switch (pos){
            case 0:
                applyTheme2(promoHandler);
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
                updateSelectedItemTheme(promoHandler);
                break;
        }
    }

    /** 选中样式，区分夜间模式 */
    public final void applyItemSelectedColor(Product wo) {
        // The true branch uses the _night drawable and the darker text colour. Background, title
        // and price always switch together.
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
        // The cursor index comes from this text, so its length must not exceed the length of
        // String.valueOf(amount) written below.
        String text = StringUtils3.joinValue(amount, "");
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Every visible field is written, not just one, so the main input and a range input both
        // change if both are visible.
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

}
