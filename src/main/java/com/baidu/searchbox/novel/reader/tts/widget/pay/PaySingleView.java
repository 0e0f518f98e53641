/*
 * A paid-chapter panel for listening mode. The constructor inflates the layout, looks up its child
 * views and wires click listeners. The host then calls bindActionButton and bindPayInfo to supply
 * the button, the loading view, the callback, the buy details and the book id. A click on the
 * action button either opens the login screen or starts a payment: it pays directly when the buy
 * info says the price is affordable and otherwise opens a preview panel. The auto-buy flag is
 * shared state: bindPayInfo seeds it, listener classes set it through the static helpers, the
 * check icon mirrors it, and it reaches doPay as 1 or 0.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;
import com.lanmelor.BuySuccessRunnable;
import com.lanmelor.NovelUtils;
import com.lanmelor.NovelPayManager;
import com.lanmelor.PaySingleViewClickListener;
import com.lanmelor.PurchaseResultListener;
import com.lanmelor.ServiceLocator;
import com.lanmelor.ResourceSpec;
import com.lanmelor.CouponClickListener;
import com.lanmelor.UpdateViewRunnable;
import com.lanmelor.PaySingleClickListener;
import com.lanmelor.TingRoleManager;
import com.lanmelor.StringUtils3;
import com.lanmelor.PayViewAdHandler;
import com.lanmelor.NovelUtility;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.BookDatabase;
import com.lanmelor.AdStatistics;

import app.reader.chapter.ChapterInfo;
import app.novel.batchbuy.BatchBuyType;
import app.novel.batchbuy.ChapterSelectListener;
import app.novel.batchbuy.PayPreviewPanel;
import novel.sdk.core.config.ConfigReader;

public class PaySingleView extends LinearLayout {

    /**
     * Parent for each PayPreviewPanel. It is cast to ViewGroup when a panel is built, so
     * bindPayInfo must have stored a ViewGroup before any panel opens.
     */
    public View containerView;

    public TextView priceText;
    public TextView descText;
    public TextView actionButton;
    public TextView loginText;
    public LinearLayout autoBuyContainer;
    public LoadingView loadingView;

    public LinearLayout autoBuyMoreContainer;

    /**
     * Passed to every pay and purchase call on NovelPayManager. It stays null until bindPayInfo
     * runs.
     */
    public ResourceSpec payCallback;
    public ChapterInfo.BuyInfo buyInfo;

    public long bookId;
    /**
     * Starts true. bindPayInfo may clear it or force it back, and startPurchase sends it as 1 when
     * true and 0 when false.
     */
    public boolean autoBuyChecked = true;
    public LinearLayout singlePriceContainer;

    /**
     * Built on first use by showPayDialog and reused after that, unlike the discount panel.
     */
    public PayPreviewPanel payDialog;
    public TextView autoBuyCheckTip;
    public BdBaseImageView autoBuyCheckIcon;
    public TextView couponTipText;
    public ImageView couponArrowIcon;

    public TextView autoBuyMoreText;
    public ImageView autoBuyMoreIcon;
    
    /**
     * Stored by setOnBuyMoreListener and read back only through getBuyMoreListener. This class
     * never calls it itself.
     */
    public View.OnClickListener buyMoreListener;
    public ChapterSelectListener buyListener;

    public PaySingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySingleView(Context context) {
        this(context, null, 0);
    }

    public PaySingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before findViews looks up its children, and before the
        // listeners below are attached to those views.
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_single_layout, this);
        findViews();
        autoBuyMoreContainer.setOnClickListener(new PaySingleClickListener(this));
        buyListener = new PayViewAdHandler(this);
        autoBuyContainer.setOnClickListener(new PaySingleViewClickListener(this));

        CouponClickListener listener = new CouponClickListener(this);
        couponTipText.setOnClickListener(listener);
        couponArrowIcon.setOnClickListener(listener);
    }

    public static void callStartPurchase(PaySingleView view, String buyType) {
        view.startPurchase();
    }

    /**
     * Returns the value it stores, so a caller can assign and test the flag in one expression.
     */
    public static boolean setAutoBuyChecked(PaySingleView view, boolean checked) {
        view.autoBuyChecked = checked;
        return checked;
    }

    public static TextView getActionButton(PaySingleView view) {
        return view.actionButton;
    }

    public static ResourceSpec getPayCallback(PaySingleView view) {
        return view.payCallback;
    }

    public static void callShowPayDialog(PaySingleView view, boolean checked, String fromPage) {
        view.showPayDialog(checked, fromPage);
    }

    public static boolean isAutoBuyChecked(PaySingleView view) {
        return view.autoBuyChecked;
    }

    public static void callShowDiscountDialog(PaySingleView view) {
        view.showDiscountDialog();
    }

    public static long getBookId(PaySingleView view) {
        return view.bookId;
    }

    public static void callBuyChapter(PaySingleView view, String buyType) {
        view.buyChapter(buyType);
    }

    public static ChapterInfo.BuyInfo getBuyInfo(PaySingleView view) {
        return view.buyInfo;
    }

    public static PayPreviewPanel getPayDialog(PaySingleView view) {
        return view.payDialog;
    }

    public static void callPostBuySuccess(PaySingleView view) {
        view.postBuySuccess();
    }

    public static LoadingView getLoadingView(PaySingleView view) {
        return view.loadingView;
    }

    public static View.OnClickListener getBuyMoreListener(PaySingleView view) {
        return view.buyMoreListener;
    }

    public static void callLaunchLoginActivity(PaySingleView view) {
        view.launchLoginActivity();
    }

    public static void callUpdateAutoBuyIcon(PaySingleView view) {
        view.updateAutoBuyIcon();
    }

    public static void callPostLayoutUpdate(PaySingleView view) {
        view.postLayoutUpdate();
    }

    /**
     * Call this before bindPayInfo, because bindPayInfo calls updateTotalPayText, which writes to
     * actionButton; until this runs, actionButton is null.
     */
    public void bindActionButton(Button actionBtn, LoadingView loadingView) {
        this.actionButton = actionBtn;
        this.loadingView = loadingView;
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice state is saved on every click before branching, so it is kept whether the
                // user logs in or pays.
                ReaderVoiceManager.getInstance().saveVoiceState();
                AdStatistics.setAutoBuyState(autoBuyChecked);
                // The button shows this label only after updateLoginState(true), so comparing the
                // text is how the click tells login mode from pay mode.
                if ("立即登录".contentEquals(actionButton.getText())) {
                    launchLoginActivity();
                    TingRoleManager.getInstance().clickChapterBuyLogon();
                } else {
                    // With no buy info bound, a pay-mode click does nothing beyond the two saves
                    // above.
                    if (buyInfo != null) {
                        TingRoleManager.getInstance().reportPayChapter();
                        String buyType = buyInfo.buyType;
                        // When affordable is 1 the payment goes straight to doPay. Any other
                        // value, such as 0, goes to buyChapter, which opens the half-buy preview
                        // panel.
                        if (buyInfo.affordable == 1) {
                            startPurchase();
                        } else {
                            buyChapter(buyType);
                        }
                    }
                }
            }
        });
        // Sets the label when buy info was bound earlier; if buyInfo is still null it returns at
        // once.
        updateTotalPayText();
    }

    /**
     * Skin colours and drawables are applied once, here, from the theme current at construction.
     */
    public final void findViews() {
        autoBuyMoreContainer = (LinearLayout) findViewById(R.id.ll_auto_buy_more_container);
        priceText = (TextView) findViewById(R.id.tts_pay_tv_price);
        priceText.setTextColor(NovelUtils.getSkinColor(R.color.NC3));
        autoBuyContainer = (LinearLayout) findViewById(R.id.tts_pay_ll_auto_buy_container);
        autoBuyCheckTip = (TextView) findViewById(R.id.tts_pay_tv_auto_buy_check_tip);
        autoBuyCheckIcon = (BdBaseImageView) findViewById(R.id.tts_pay_bbiv_auto_buy_check_icon);
        autoBuyCheckIcon.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_pay_preview_auto_buy_selected));

        couponTipText = (TextView) findViewById(R.id.tv_pay_preview_coupon_detail_tip);
        couponArrowIcon = (ImageView) findViewById(R.id.iv_pay_preview_coupon_detail_arrow);
        couponArrowIcon.setImageDrawable(NovelUtils.getSkinDrawable(R.drawable.novel_pay_preview_bouns_detail_rightarrow));
      
        autoBuyMoreContainer = (LinearLayout) findViewById(R.id.ll_auto_buy_more_container);
        autoBuyMoreText = (TextView) findViewById(R.id.tv_auto_buy_more);
        autoBuyMoreIcon = (ImageView) findViewById(R.id.bbiv_auto_buy_more_icon);
        autoBuyMoreIcon.setImageDrawable(NovelUtils
                .getSkinDrawable(R.drawable.novel_pay_preview_auto_buy_more_icon));

        descText = (TextView) findViewById(R.id.tts_pay_single_desc);
        descText.setTextColor(NovelUtils.getSkinColor(R.color.NC3));
        loginText = (TextView) findViewById(R.id.tts_pay_single_login);
        loginText.setTextColor(NovelUtils.getSkinColor(R.color.NC69));
        singlePriceContainer = (LinearLayout) findViewById(R.id.tts_pay_single_price);

        // hasPendingEvents picks one of two text colours, and all three tip texts get the same
        // one.
        String defaultColor = ServiceLocator.hasPendingEvents() ? "#555555" : "#66000000";
        autoBuyCheckTip.setTextColor(Color.parseColor(defaultColor));
        couponTipText.setTextColor(Color.parseColor(defaultColor));
        autoBuyMoreText.setTextColor(Color.parseColor(defaultColor));
    }

    /**
     * buyInfo must be non-null, because its fields are read without a check after
     * updateTotalPayText.
     */
    public void bindPayInfo(View view, ResourceSpec callback, ChapterInfo.BuyInfo buyInfo, long bookId) {
        this.containerView = view;
        this.payCallback = callback;
        this.buyInfo = buyInfo;
        this.bookId = bookId;
        updateTotalPayText();
        // The bean count passes through appendToBuilder and fills the placeholder of the total-pay
        // format string, which is appended after needPayText.
        String priceStr = this.buyInfo.needPayText
                + String.format(getContext().getString(R.string.novel_pay_preview_total_pay_count),
                StringUtils3.appendToBuilder(new StringBuilder(), this.buyInfo.needPayBeans, ""));
        priceText.setText(priceStr);
        String buyType = this.buyInfo.buyType;
        // For "all" the auto-buy row is hidden with INVISIBLE, so it still takes its space; for
        // "chapter" it is shown. Any other type leaves the row's visibility unchanged.
        if (TextUtils.equals("all", buyType)) {
            if (autoBuyContainer != null) {
                autoBuyContainer.setVisibility(View.INVISIBLE);
            }
        } else if (TextUtils.equals("chapter", buyType)) {
            if (autoBuyContainer != null) {
                autoBuyContainer.setVisibility(View.VISIBLE);
            }
        }

        // An empty or null autobuyText is replaced by the default tip, and the replacement is
        // written back into the shared buyInfo object.
        if (TextUtils.isEmpty(this.buyInfo.autobuyText)) {
            this.buyInfo.autobuyText = getContext().getResources().getString(R.string.novel_pay_preview_autobuy_tip_new);
        }

        if (autoBuyCheckTip != null) {
            autoBuyCheckTip.setText(this.buyInfo.autobuyText);
        }
        // The flag is revisited only for books found in that list. A stored value that parses to 0
        // clears it, while a null or non-numeric value ends in the catch and leaves it as is.
        // isBuyOptionAvailable then sets it to true whatever the parse step did.
        if (NovelUtility.isAccountInList(getContext(), String.valueOf(this.bookId))) {
            String filePath = BookDatabase.getInstance().getFilePath(this.bookId);
            try {
                if (Integer.valueOf(filePath) == 0) {
                    autoBuyChecked = false;
                }
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
            if (AdStatistics.isBuyOptionAvailable()) {
                autoBuyChecked = true;
            }
        }
        // The icon is refreshed after the flag settles, so it matches what doPay will receive.
        updateAutoBuyIcon();
        // Makes this view the target of the manager's preview result. Binding another view
        // replaces it, since the field lives on the singleton.
        NovelPayManager.getInstance().previewCallback = new PurchaseResultListener(this);
    }

    private void setAutobuyUpdateFlag(String bookId) {}

    /**
     * true hides the price and auto-buy rows with GONE and shows the login text; false restores
     * the pay layout. Calling it after bindPayInfo replaces the label from updateTotalPayText with
     * the fixed buy label.
     */
    public void updateLoginState(boolean isLogin) {
        String text = "本章为付费章节，需要购买后才可朗读";
        String btnText = "购买本章";
        if (isLogin) {
            text = "精品章节，需登录百度帐号继续听书";
            btnText = "立即登录";
        }
        descText.setText(text);
        actionButton.setText(btnText);
        int payVisibility = View.VISIBLE;
        int loginVisibility = View.GONE;
        if (isLogin) {
            payVisibility = View.GONE;
            loginVisibility = View.VISIBLE;
        }
        singlePriceContainer.setVisibility(payVisibility);
        autoBuyContainer.setVisibility(payVisibility);
        loginText.setVisibility(loginVisibility);
    }
  
    /**
     * NEW_TASK lets the start succeed when the view's context is not an Activity. The request code
     * and source go only as extras, since startActivity returns no result.
     */
    public final void launchLoginActivity() {
        Intent intent = new Intent(getContext(), ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1004);
        intent.putExtra("LOGIN_SOURCE", "novel_pay");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        ReaderVoiceManager.getInstance().saveVoiceState();
    }

    /**
     * loadingView must have been bound by bindActionButton. It is shown before the pay call and is
     * not hidden here.
     */
    public final void startPurchase() {
        loadingView.setMsg(R.string.novel_pay_preview_loading_text);
        loadingView.setVisibility(View.VISIBLE);
        NovelPayManager.getInstance().doPay(getContext(), buyInfo.buyType, bookId, payCallback,
                autoBuyChecked ? 1 : 0);
    }
    
    /**
     * purchaseMode is reset to 0 before the purchase call. The half-buy panel then opens with
     * checked false and page name chapter_purchase.
     */
    public final void buyChapter(String buyType) {
        NovelPayManager.getInstance().purchaseMode = 0;
        NovelPayManager.getInstance().purchase(this.payCallback, this.buyInfo.buyType, this.bookId);
        this.showPayDialog(false, "chapter_purchase");
    }
    
    public final void updateAutoBuyIcon() {
        // The theme name comes through a reflective invoke and is cast to String.
        String theme = (String) ConfigReader.getInstance(getContext()).invoke("getReaderTheme", new Object[0]);
        // Only the dark theme and six named day themes change the icon. Any other name keeps the
        // background set by findViews or by an earlier call.
        if (theme.equalsIgnoreCase("defaultDark")) {
            if (autoBuyChecked) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected_night);
                return;
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected_night);
                return;
            }
        } else if (theme.equalsIgnoreCase("simple") || theme.equalsIgnoreCase("gray") || theme
                .equalsIgnoreCase("parchment") || theme.equalsIgnoreCase("darkyellow") || theme
                .equalsIgnoreCase("eye_friendly") || theme.equalsIgnoreCase("memory")) {
            if (autoBuyChecked) {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_selected);
                return;
            } else {
                autoBuyCheckIcon.setBackgroundResource(R.drawable.novel_pay_preview_auto_buy_unselected);
                return;
            }
        } else {
            return;
        }
    }
    
    public final void showDiscountDialog() {
        // A new panel is built on every call and is not kept in payDialog. It is the only panel
        // here that shows a close icon.
        PayPreviewPanel dialog = new PayPreviewPanel(getContext(), (ViewGroup) containerView, buyListener);
        dialog.show(BatchBuyType.DISCOUNT, buyInfo);
        dialog.showCloseIcon();
    }
    
    /**
     * One panel is reused, so checked and pageName are set on every call to clear values from an
     * earlier show.
     */
    public final void showPayDialog(boolean checked, String fromPage) {
        if (payDialog == null) {
            payDialog = new PayPreviewPanel(getContext(), (ViewGroup) containerView, buyListener);
        }
        payDialog.checked = checked;
        payDialog.pageName = fromPage;
        payDialog.show(BatchBuyType.HALFBUY, buyInfo);
    }
    
    /**
     * Example: with affordable 1 and type "chapter" the button gets the single-chapter label, and
     * with "all" the whole-book label. Any affordable value other than 1 gives the recharge
     * single-chapter label whatever the type. Affordable with another type leaves the text
     * unchanged.
     */
    public final void updateTotalPayText() {
        if (this.buyInfo == null) {
            return;
        }
        String buyType = this.buyInfo.buyType;
        if (this.buyInfo.affordable == 1) {
            if (TextUtils.equals("chapter", buyType)) {
                this.actionButton.setText(this.getContext().getString(R.string.novel_pay_preview_total_pay_siglechapter));
            } else if (TextUtils.equals("all", buyType)) {
                this.actionButton.setText(this.getContext().getString(R.string.novel_pay_preview_total_pay_wholebook));
            } else if (TextUtils.equals("all", buyType)) {
                this.actionButton.setText(
                        this.getContext().getString(R.string.novel_pay_preview_total_pay_rechage_wholebook));
            } else if (TextUtils.equals("chapter", buyType)) {
                this.actionButton.setText(
                        this.getContext().getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
            }
        } else {
            this.actionButton.setText(
                    this.getContext().getString(R.string.novel_pay_preview_total_pay_rechage_siglechapter));
        }
    }
    
    /**
     * post queues the runnable on the UI thread, so this can be called from a payment callback on
     * another thread.
     */
    public final void postBuySuccess() {
        this.post(new BuySuccessRunnable(this));
    }

    /**
     * Like postBuySuccess, this defers the update through the view's message queue rather than
     * running it inline.
     */
    public final void postLayoutUpdate() {
        this.post(new UpdateViewRunnable(this));
    }

    public void setOnBuyMoreListener(View.OnClickListener listener) {
	this.buyMoreListener = listener;        
    }

}
