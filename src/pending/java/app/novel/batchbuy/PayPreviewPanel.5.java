package app.novel.batchbuy;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AnalyticsTracker;
import com.lanmelor.AdNavigator;

/**
 * Builds and wires the half-buy and account-info panels, which are found in rootView and re-hosted
 * inside contentContainer. All view fields stay null until the matching init method runs, so the
 * other methods null-check before touching them.
 */
public class PayPreviewPanel implements View.OnClickListener, BatchBuyCallback, ChapterDataListener {

    public View rootView;
    public ViewGroup contentContainer;

    /**
     * Read only when initHalfBuyView runs. Set it first, because changing it afterwards does not
     * swap the go-back and close icons already shown.
     */
    public boolean checked = false;

    public ImageView detailIcon;
    public TextView bottomTextView;
    public TextView cancelHintView;

    public View beanInfoGroup;

    public TextView cell0Text;
    public TextView cell1Text;
    public TextView cell2Text;
    public TextView cell3Text;
    public TextView cell4Text;
    public TextView cell5Text;

    public TextView cell0Price;
    public TextView cell1Price;
    public TextView cell2Price;
    public TextView cell3Price;
    public TextView cell4Price;
    public TextView cell5Price;

    public TextView cell0VipSelfText;
    public TextView cell1VipSelfText;
    public TextView cell2VipSelfText;
    public TextView cell3VipSelfText;

    public View cell0TagContainer;
    public View cell1TagContainer;
    public View cell2TagContainer;
    public View cell3TagContainer;
    public View cell4TagContainer;
    public View cell5TagContainer;

    public NovelContainerImageView cell0TagIcon;
    public NovelContainerImageView cell1TagIcon;
    public NovelContainerImageView cell2TagIcon;
    public NovelContainerImageView cell3TagIcon;
    public NovelContainerImageView cell4TagIcon;
    public NovelContainerImageView cell5TagIcon;

    public TextView cell0TagText;
    public TextView cell1TagText;
    public TextView cell2TagText;
    public TextView cell3TagText;
    public TextView cell4TagText;
    public TextView cell5TagText;

    public View accessoryView;
    public ImageView closeIconImage;

    public View cell0View;
    public View cell1View;
    public View cell2View;
    public View cell3View;
    public View cell4View;
    public View cell5View;
    public View actionRow;

    public ImageView bottomOperationIcon;
    public TextView bottomOperationText;
    public TextView bottomDetailText;
    public TextView extraInfoText;

    public TextView accountPayText;
    public Button buttonHalfBuy;
    public TextView balanceText;

    public ImageView halfBuyCloseIcon;
    public ImageView halfBuyGoBack;
    public View halfBuyPanel;
    public TextView accountTitle;
    public TextView accountLeftUp;
    public TextView accountLeftBottom;
    public TextView discountLabel;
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
     * Sent with the "show" event in initHalfBuyView. Set it before that call, because later
     * changes are not reported.
     */
    public String pageName = "chapter_purchase";
    /**
     * Read at the moment the cells, action row and submit button are wired. Assign it before
     * initHalfBuyView, or those views keep a null listener. One listener serves all of them, so it
     * must tell them apart by the clicked view.
     */
    public View.OnClickListener itemClickListener;

    /**
     * Switches to close mode. It hides the hint, stops the detail icon from responding, and sends
     * taps on closeHintView to this panel's onClick.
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
     * INVISIBLE rather than GONE keeps the icons' space in the layout, so the surrounding views do
     * not shift.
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
     * Requires rootView to contain these ids and contentContainer to be set. A missing id returns
     * null and the following call throws. Calling it again re-parents the same panel, re-wires the
     * listeners and fires another "show" event.
     */
    public final void initHalfBuyView() {
        halfBuyPanel = rootView.findViewById(R.id.half_buy_view);
        // A click listener makes the panel clickable, so taps on its background are handled here
        // and do not reach views behind it.
        halfBuyPanel.setOnClickListener(this);
        // A view may have only one parent. Adding it while still attached would throw
        // IllegalStateException, so detach it first.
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
        this.actionRow.setOnClickListener(this.itemClickListener);
        this.buyAccountContainer = this.halfBuyPanel.findViewById(R.id.rl_pay_preview_buy_account_container);
        this.bottomOperationText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_bottom_operation_text);
        this.bottomOperationIcon = (ImageView) this.halfBuyPanel.findViewById(R.id.tv_half_buy_bottom_operation_icon);
        // The six cells 0 to 5 are wired the same way. Each has a row, a text, a price, a tag
        // container, a tag icon and a tag text.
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
        this.balanceText = (TextView) this.halfBuyPanel.findViewById(R.id.tv_buy_account_balance);
        this.buttonHalfBuy = (Button) this.halfBuyPanel.findViewById(R.id.bt_pay_submit);
        this.buttonHalfBuy.setOnClickListener(this.itemClickListener);
        // Exactly one of go-back and close is shown and clickable. When checked, go-back is shown;
        // otherwise close is shown. The hidden one also loses its listener, so it cannot fire
        // while gone.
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
        AnalyticsTracker.trackEvent("show", pageName, "page");
    }

    /**
     * Opens a fixed scheme through AdNavigator. The page is not chosen from any state in this
     * class.
     */
    public final void openRechargePage() {
        AdNavigator.openScheme("baiduboxapp://easybrowse/open?url=https%3A%2F%2Fboxnovel.baidu.com%2Fboxnovel%2Frechargeinfo&newbrowser=1&append=1&toolbaricons=%7B%7D&bartype=");
    }

    /**
     * Null or empty input becomes "", which clears the text. Only views that are currently VISIBLE
     * are updated, and hidden ones keep their old text. A view made visible later therefore shows
     * stale text until this is called again.
     */
    public final void setDetailText(String detaileText) {
        if (TextUtils.isEmpty(detaileText)) {
            detaileText = "";
        }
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
     * Re-hosts account_info_view in contentContainer, using the same detach-then-add rule as the
     * half-buy panel. The account_close view is cast to LinearLayout, so changing its type in the
     * layout makes this throw ClassCastException.
     */
    public final void initAccountInfoView() {
        this.accountInfoView = this.rootView.findViewById(R.id.account_info_view);
        // Makes the panel clickable, so background taps are handled here instead of reaching views
        // behind it.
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
        this.accountRightBottom = (TextView) this.accountInfoView.findViewById(R.id.account_right_bottom);
        this.accountSumDesc = (TextView) this.accountInfoView.findViewById(R.id.account_sum_desc);
    }

}
