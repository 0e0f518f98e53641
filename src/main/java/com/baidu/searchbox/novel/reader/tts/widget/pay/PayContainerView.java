/*
 * Hosts a chapter-purchase panel for the reader's text-to-speech mode, swapping between a
 * single-chapter view and a multi-chapter view inside one container. The constructor inflates the
 * layout, looks up the child views, builds four 300 ms slide animations and registers listeners
 * that receive the container itself. bindPayData reads the current preview chapter from
 * ReaderVoiceManager, parses its JSON label into goods id and purchase info, then sets the title
 * and single view by the chapter's status. showMultiView and showSinglePayView slide the two views
 * in opposite directions while the content area's height animates between 140 dp and 240 dp.
 */
package com.baidu.searchbox.novel.reader.tts.widget.pay;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.loadingview.LoadingView;
import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.BackIconClickListener;
import com.lanmelor.BuyMoreClickListener;
import com.lanmelor.MultiExitAnimationListener;
import com.lanmelor.NovelUtils;
import com.lanmelor.PayClickListener;
import com.lanmelor.ReaderVoiceManager;
import com.lanmelor.ResourceSpec;
import com.lanmelor.ScreenUtils;
import com.lanmelor.SingleExitAnimationListener;
import com.lanmelor.TingRoleManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.lite.core.ItemStatus;
import app.reader.chapter.ChapterInfo;

public class PayContainerView extends RelativeLayout {

    /**
     * Kept from bindPayData and handed to the single view when pay info is bound.
     */
    public View parentView;

    public ResourceSpec payData;

    public PaySingleView singlePayView;

    public PayMultiView multiPayView;

    public ImageView backIcon;

    public ImageView closeIcon;

    public Button submitButton;

    public PayContentView contentView;

    public LoadingView loadingView;

    public TextView titleView;

    /**
     * Holds the listener given to setOnClickListener instead of attaching it to this view, so taps
     * on the container itself do not fire it; getClickListener returns it.
     */
    public OnClickListener clickListener;

    // animation
    public Animation multiEnterAnim;
    public Animation singleEnterAnim;
    public Animation singleExitAnim;
    public Animation multiExitAnim;

    // purchase info parsed from the chapter label
    public ChapterInfo.BuyInfo buyInfo;
    public ChapterInfo.FreeTrialInfo bonusInfo;
    public long goodsId;

    public PayContainerView(Context context) {
        this(context, null);
    }

    public PayContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating into this must come before initViews, because every findViewById there needs
        // the inflated children, and a missing id would fail on the first setter call.
        LayoutInflater.from(context).inflate(R.layout.novel_pay_view_container_layout, this);
        initViews();

        // Each animation moves only along X, as a fraction of the animated view's own width: this
        // one starts one full width to the right and ends in place.
        multiEnterAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        multiEnterAnim.setDuration(300L);

        // Slides the single view out to the left, from its place to one full width left.
        singleExitAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        singleExitAnim.setDuration(300L);

        // Enters from one width left, the reverse of singleExitAnim.
        singleEnterAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        singleEnterAnim.setDuration(300L);

        // Leaves to the right, the reverse of multiEnterAnim; all four last 300 ms, the same as
        // the height animation they run with.
        multiExitAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        multiExitAnim.setDuration(300L);

        // The constructor wires these listeners after initViews has filled the view fields and
        // after the exit animations exist; otherwise these calls would hit null fields.
        singlePayView.setOnBuyMoreListener(new BuyMoreClickListener(this));
        multiPayView.setOnBackIconClickListener(new BackIconClickListener(this));
        singleExitAnim.setAnimationListener(new SingleExitAnimationListener(this));
        multiExitAnim.setAnimationListener(new MultiExitAnimationListener(this));
        closeIcon.setOnClickListener(new PayClickListener(this));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public final void initViews() {
        setBackground(NovelUtils.getSkinDrawable(R.drawable.bdreader_menu_background));
        loadingView = findViewById(R.id.novel_pay_preview_loading);
        singlePayView = findViewById(R.id.tts_pay_psv_single);
        multiPayView = findViewById(R.id.tts_pay_psv_multi);
        submitButton = findViewById(R.id.bt_pay_submit);
        submitButton.setBackground(NovelUtils.getSkinDrawable(R.drawable.novel_tts_pay_button_bg));
        submitButton.setTextColor(NovelUtils.getSkinColor(R.color.GC84));
        // Lets the single view drive the shared submit button and loading spinner; multiPayView
        // gets the shared back icon the same way.
        singlePayView.bindActionButton(submitButton, loadingView);
        backIcon = findViewById(R.id.tts_pay_iv_back);
        backIcon.setImageDrawable(NovelUtils.getSkinDrawable(R.drawable.novel_tts_pay_back_icon));
        multiPayView.setBackImageView(backIcon);
        contentView = findViewById(R.id.tts_pay_content_container);
        titleView = findViewById(R.id.tts_pay_title);
        titleView.setTextColor(NovelUtils.getSkinColor(R.color.NC3));
        closeIcon = findViewById(R.id.tts_pay_close_icon);
        closeIcon.setImageDrawable(NovelUtils.getSkinDrawable(R.drawable.bdreader_chapter_menu_close));
        titleView.setText("购买本章");
        // The back icon starts hidden, so the container opens in single-chapter mode.
        backIcon.setVisibility(GONE);
    }

    public void bindPayData(View parentView) {
        this.parentView = parentView;
        // Returns early when there is no chapter or its label is empty; the title, status and
        // stored purchase fields then stay as they were.
        payData = ReaderVoiceManager.getInstance().getPayPreviewChapter();
        if (payData == null || TextUtils.isEmpty(payData.label)) {
            return;
        }
        try {
            JSONObject labelJson = new JSONObject(payData.label);
            // optInt gives 0 for a missing key, so only an explicit 1 makes this true; it stays a
            // local and is not passed on.
            boolean autoBuyVisible = labelJson.optInt("show_autobuy_setting") == 1 ? true : false;
            // optLong yields 0 when "gid" is absent, so a label like {"buy_info":"..."} leaves
            // goodsId at 0.
            this.goodsId = labelJson.optLong("gid");
            // optString gives an empty string for a missing key, and that is what the parse
            // methods then receive.
            this.buyInfo = ChapterInfo.parseBuyInfo(labelJson.optString("buy_info"));
            this.bonusInfo = ChapterInfo.parseFreeTrialInfo(labelJson.optString("bonus_info"));
            if (buyInfo == null && bonusInfo == null) {
                ItemStatus status = payData.status;
                ItemStatus notLogin = ItemStatus.STATUS_NOT_LOGIN;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Branches on the enum's position rather than named constants, so reordering ItemStatus
        // changes which branch runs; positions other than 1 and 2 leave the view untouched.
        switch (payData.status.ordinal()) {
            case 1:
                // Position 1 puts the single view in its logged-in-required state and retitles the
                // panel.
                singlePayView.updateLoginState(true);
                titleView.setText("登录");
                break;
            case 2:
                titleView.setText("购买本章");
                singlePayView.updateLoginState(false);
                // Position 2 binds price data, passing buyInfo and goodsId parsed above, which may
                // be null or 0 if the label lacked them.
                singlePayView.bindPayInfo(parentView, payData, buyInfo, this.goodsId);
                TingRoleManager.getInstance().showChapterBuyTtsPay();
                break;
        }
    }

    public void hideLoadingView() {
        // The visibility check makes repeated calls harmless.
        if (loadingView != null && loadingView.getVisibility() == VISIBLE) {
            loadingView.setVisibility(GONE);
        }
    }

    public final void animateContentHeight(boolean up) {
        ObjectAnimator heightAnimator;
        AppContext.getAppContext();
        // Both sizes are converted to pixels, so the animation runs from 140 dp to 240 dp whatever
        // the screen density.
        int start = ScreenUtils.dpToPx(140f);
        AppContext.getAppContext();
        int end = ScreenUtils.dpToPx(240f);
        if (up) {
            // ObjectAnimator sets "viewHeight" through a setViewHeight(int) method on the target,
            // so PayContentView must keep that setter.
            heightAnimator = ObjectAnimator.ofInt(contentView, "viewHeight", start, end);
        } else {
            heightAnimator = ObjectAnimator.ofInt(contentView, "viewHeight", end, start);
        }
        heightAnimator.setDuration(300L);
        heightAnimator.start();
    }

    /**
     * These static accessors return fields of the given instance and throw NullPointerException if
     * payView is null.
     */
    public static OnClickListener getClickListener(PayContainerView payView) {
        return payView.clickListener;
    }

    public static Button getSubmitButton(PayContainerView payView) {
        return payView.submitButton;
    }

    public static LoadingView getLoadingView(PayContainerView payView) {
        return payView.loadingView;
    }

    public static PayMultiView getMultiPayView(PayContainerView payView) {
        return payView.multiPayView;
    }

    public static View getParentView(PayContainerView payView) {
        return payView.parentView;
    }

    /**
     * Both slides start together: the multi view comes in from the right while the single view
     * leaves to the left and the content grows to 240 dp. The multi view is made visible first so
     * its entry animation is drawn.
     */
    public static void showMultiView(PayContainerView payView) {
        payView.multiPayView.setVisibility(VISIBLE);
        payView.multiPayView.startAnimation(payView.multiEnterAnim);
        payView.singlePayView.startAnimation(payView.singleExitAnim);
        payView.animateContentHeight(true);
    }

    public static ImageView getBackIcon(PayContainerView payView) {
        return payView.backIcon;
    }

    public static ResourceSpec getPayData(PayContainerView payView) {
        return payView.payData;
    }

    public static PaySingleView getSinglePayView(PayContainerView payView) {
        return payView.singlePayView;
    }

    public static ChapterInfo.BuyInfo getBuyInfo(PayContainerView payView) {
        return payView.buyInfo;
    }

    public static TextView getTitleView(PayContainerView payView) {
        return payView.titleView;
    }

    /**
     * The reverse of showMultiView: the single view is made visible and slides in from the left
     * while the multi view leaves to the right and the content shrinks back to 140 dp.
     */
    public static void showSinglePayView(PayContainerView payView) {
        payView.singlePayView.setVisibility(VISIBLE);
        payView.multiPayView.startAnimation(payView.multiExitAnim);
        payView.singlePayView.startAnimation(payView.singleEnterAnim);
        payView.animateContentHeight(false);
    }

    public static long getGoodsId(PayContainerView payView) {
        return payView.goodsId;
    }
}
