/*
 * Asks the user to authorize passing four payee identity details to a withdrawal service provider.
 * The wording depends on withdrawType, where 3 means bank card and 4 means Alipay, and the layout
 * depends on payType. initData finds the views and fills the texts. It then either turns "第三方服务商"
 * into a link to the provider page, or, when payType is 0, hides the buttons and compacts the
 * layout. Last, it shows a banner ad. initViews wires the back and agree buttons. Each dismisses
 * the dialog and reports the choice, 0 or 1, together with payType and withdrawType. Agree then
 * calls the optional AgreeCallback.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class WithdrawAuthDialog extends AdDialog {

    public NestedScrollView scrollView;
    public View blurView;
    public TextView protocolText;
    public TextView permissionText;
    public LinearLayout contentLayout;
    public LinearLayout buttonLayout;
    public ShapeTextView backButton;
    public TextView agreeButton;
    /**
     * 0 selects the compact layout without buttons or link; any other value is appended to the
     * provider URL as a query parameter.
     */
    public int payType;
    /**
     * 3 and 4 select the bank card and Alipay wording; any other value leaves both texts at their
     * initial values.
     */
    public int withdrawType;
    public RoundFrameLayout bannerLayout;


    /**
     * Runs only after the agree handler has dismissed the dialog and sent its report.
     */
    public interface AgreeCallback {
        void onAgree();
    }

    public AgreeCallback callback;

    public TextView fourElementsText;

    /**
     * Cancelling is off for both the back key and outside touches, so in the default layout only
     * the two buttons dismiss the dialog.
     */
    public WithdrawAuthDialog(Activity activity, int payType, int withdrawType) {
        super(activity);
        this.payType = payType;
        this.withdrawType = withdrawType;
        setCancelable(false);

        setCanceledOnTouchOutside(false);

        setWindowParams(Gravity.CENTER, 0.85);

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_withdraw_auth;
    }

    /**
     * Must be set before the user taps agree to take effect; a null callback is simply skipped.
     */
    public void setCallback(AgreeCallback callback) {
        this.callback = callback;
    }

    /**
     * backButton and agreeButton are assigned in initData, so this code relies on initData having
     * run first, or the setOnClickListener calls fail on null.
     */
    @Override
    public void initViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast-double-click check stops a second tap from sending a duplicate report
                // or dismissing the dialog twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                dismiss();

                // 0 records a decline. The agree handler sends 1 with the same payType and
                // withdrawType.
                DataApi.getInstance()
                        .reportWithdrawAuthAct(
                                0,
                                payType,
                                withdrawType
                        );
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                dismiss();

                DataApi.getInstance()
                        .reportWithdrawAuthAct(
                                1,
                                payType,
                                withdrawType
                        );

                if (callback != null) {
                    callback.onAgree();
                }
            }
        });
    }

    @Override
    public void initData() {
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        blurView = findViewById(R.id.blurView);
        protocolText = (TextView) findViewById(R.id.tv_protocol);
        fourElementsText = (TextView) findViewById(R.id.tv_four_elements);
        permissionText = (TextView) findViewById(R.id.tv_auth_permission);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        buttonLayout = (LinearLayout) findViewById(R.id.ll_btn);
        backButton = (ShapeTextView) findViewById(R.id.tv_back);
        agreeButton = (TextView) findViewById(R.id.btn_agree);
        bannerLayout = (RoundFrameLayout) findViewById(R.id.bannerLayout);

        String tip = "";
        String receiveName = "";

        // tip is HTML: bold labels with <br> between lines, which Html.fromHtml renders in the
        // text below.
        if (withdrawType == 3) {
            receiveName = "银行卡";
            tip = "<b>姓名：</b>与您在银行开户及注册本平台时所使用的姓名一致，用于确认您的身份主体。<br>" +
                    "<b>身份证号：</b>作为重要的个人身份标识，用于进一步验证您的身份合法性和唯一性，保障提现安全。<br>" +
                    "<b>银行卡号：</b>您接收提现资金的银行卡账号，确保资金准确无误地转入您指定的账户。<br>" +
                    "<b>预留手机号：</b>银行预留的手机号码，用于接收验证码等安全验证环节，增加提现过程的安全性。";
        } else if (withdrawType == 4) {
            receiveName = "支付宝";
            tip = "<b>姓名：</b>与您注册本平台时所使用的姓名一致，用于确认您的身份主体。<br>" +
                    "<b>身份证号：</b>作为重要的个人身份标识，用于进一步验证您的身份合法性和唯一性，保障提现安全。<br>" +
                    "<b>支付宝账号：</b>您在支付宝平台的唯一标识，用于确认您的收款账号。<br>" +
                    "<b>预留手机号：</b>支付宝预留的手机号码，用于接收验证码等安全验证环节，增加提现过程的安全性。";
        }

        fourElementsText.setText(Html.fromHtml(tip));

        // receiveName fills the 【】 brackets, such as 【银行卡】 for withdrawType 3. It sits after the
        // linked phrase, so it does not shift that phrase's index.
        String protocolTip = "尊敬的用户，平台提现服务由第三方服务商提供，为顺利完成提现操作，您需要完善用于收款的【" + receiveName + "】身份信息并授权我们传输给上述服务商，包含以下四个关键要素：";

        SpannableString spannableString = new SpannableString(protocolTip);
        if (payType != 0) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // With payType 2, for example, the opened URL is the configured provider URL
                    // followed by "?payType=2".
                    openUrl(ContentConfig.mBaseFinalBean.getWebUrlConstants().getThird_service_provider_url() + "?payType=" + payType);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ResUtils.getColor(com.hz.wzsdk.core.R.color.hzwz_color_2a94fd));
                    ds.setUnderlineText(true);
                }
            }, protocolTip.indexOf("第三方服务商"), protocolTip.indexOf("第三方服务商") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod, the ClickableSpan is drawn but does not receive taps.
            protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            buttonLayout.setVisibility(View.GONE);
            blurView.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            scrollView.setLayoutParams(layoutParams);
            contentLayout.setPadding(0, 0, 0, 0);
            permissionText.setText("我们郑重承诺，遵循有关法律法规和安全审慎的原则，妥善保管您的个人信息，并要求我们的第三方服务商严格遵守合作协议和数据安全保护条款，保护您的信息安全，并为您提供最优质的服务。");


            // The cast requires bannerLayout's parent to be a ConstraintLayout. The 30dp top
            // margin keeps the banner clear of the shortened content.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) bannerLayout.getLayoutParams();
            marginLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.dp_30);
            bannerLayout.setLayoutParams(marginLayoutParams);
        }


        // The text is set after the span is attached, so the link, when present, appears with it.
        protocolText.setText(spannableString);

        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added to the intent before starting WebViewActivity from the
     * activity held by activityRef, with the address passed in the "url" extra.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setClass(activityRef.get(), WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        activityRef.get().startActivity(intent);
    }
}
