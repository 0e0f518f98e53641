/*
 * Collects a real name, phone number and SMS code, then asks the presenter for a contract signing
 * URL and opens it in an external viewer. Views are looked up in initData, and the handlers
 * attached in initViews dereference them, so initData must run first. The send-code button calls
 * presenter.requestSmsCode, and getSmsCodeSuccess then locks that button behind a 60-second
 * countdown. The sign row calls presenter.requestContractUrl and shows a spinning icon until
 * resetLoadingState or getContractUrlSuccess restores it. A usable URL fires the sign listener and
 * dismisses the dialog, and dismiss stops both the animator and the countdown.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.contract.ContractUrlBean;
import com.lanmelor.ContractPresenter;
import com.lanmelor.ContractView;
import com.lanmelor.FieldMarker;

public class ContractAuthDialog extends AdDialog implements ContractView {

    public ShapeTextView backButton;
    public LinearLayout urlLayout;
    public TextView stateText;
    public ImageView loadingIcon;
    /**
     * Holds the rotation started by each sign request, so that resetLoadingState,
     * getContractUrlSuccess and dismiss can cancel it.
     */
    public ObjectAnimator loadingAnimator;
    public TextView sendCodeButton;

    public EditText nameInput;
    public EditText phoneInput;
    public EditText codeInput;

    public OnSignedListener signListener;
    /**
     * A single timer drives the resend countdown; it is cancelled before each restart and again on
     * dismiss.
     */
    public RxTimerUtils timer = RxTimerUtils.get();
    public RoundFrameLayout bannerLayout;
    @FieldMarker
    public ContractPresenter presenter;

    public interface OnSignedListener {
        /**
         * 已签字
         */
        void onSigned();
    }

    public ContractAuthDialog(Activity activity) {
        super(activity);
        // Back presses and outside taps cannot close it; within this class only the back button
        // and a usable URL result call dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_contract_auth;
    }

    @Override
    public void initViews() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are dropped here and in the other handlers, so one tap cannot
                // send two requests.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                dismiss();
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                String phone = phoneInput.getText().toString();
                // Only emptiness is checked before requesting the code; no format check happens
                // here.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toast("请输入您的手机号");
                    return;
                }

                // get sms code
                presenter.requestSmsCode(phone);
            }
        });

        urlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // 姓名
                String name = nameInput.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.toast("请输入您的真实姓名");
                    return;
                }

                // 电话
                String phone = phoneInput.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toast("请输入您的手机号");
                    return;
                }

                // 验证码
                String code = codeInput.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.toast("请输入验证码");
                    return;
                }

                // The row is disabled and dimmed after the request is sent, so further taps do
                // nothing until resetLoadingState or getContractUrlSuccess enables it again.
                presenter.requestContractUrl(name, phone, code);

                urlLayout.setEnabled(false);
                urlLayout.setAlpha(0.72f);
                stateText.setText("正在签署");
                loadingIcon.setVisibility(View.VISIBLE);
                loadingAnimator = AnimationUtils.startRotateAnimation(loadingIcon, 500);
            }
        });
    }

    @Override
    public void dismiss() {
        // Stops the spinner and the countdown before closing, so neither keeps updating the views
        // of a dismissed dialog.
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        timer.cancel();
        super.dismiss();
    }

    @Override
    public void initData() {
        backButton = findViewById(R.id.tv_back);
        urlLayout = findViewById(R.id.ll_get_url);
        stateText = findViewById(R.id.tv_get_state);
        loadingIcon = findViewById(R.id.iv_loading);

        sendCodeButton = findViewById(R.id.tv_send_code);
        nameInput = findViewById(R.id.edit_name);
        phoneInput = findViewById(R.id.edit_phone);
        codeInput = findViewById(R.id.edit_code);
        bannerLayout = findViewById(R.id.bannerLayout);
        // Loads a banner ad into bannerLayout under the DialogCenter placement key.
        QuickManager.INSTANCE.showBannerAd(
                activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null
        );
    }

    @Override
    public void resetLoadingState() {
        // Undoes each change that the sign row's click made and returns the label to its idle
        // text.
        urlLayout.setEnabled(true);
        urlLayout.setAlpha(1f);
        stateText.setText("立即签署");
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
    }

    public void setSignListener(OnSignedListener signListener) {
        this.signListener = signListener;
    }

    @Override
    public void getContractUrlSuccess(ContractUrlBean bean) {
        // The loading state is cleared before the bean is checked, so a null bean or an empty URL
        // leaves the dialog open and ready for another attempt.
        urlLayout.setEnabled(true);
        urlLayout.setAlpha(1f);
        stateText.setText("立即签署");
        loadingIcon.setVisibility(View.GONE);
        loadingIcon.clearAnimation();
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }

        if (null == bean || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }

        Uri url = Uri.parse(bean.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        // NEW_TASK lets the viewer start as its own task. The sign listener runs only after
        // startActivity returns, and the dialog closes after that.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityRef.get().startActivity(intent);

        if (signListener != null) {
            signListener.onSigned();
        }
        dismiss();
    }

    @Override
    public void getSmsCodeSuccess() {
        // Cancelling first means a later success restarts the countdown from 60 s instead of
        // running a second one.
        timer.cancel();
        sendCodeButton.setEnabled(false);
        sendCodeButton.setTextColor(getContext().getResources().getColor(R.color.hzwz_color_73fe7949));
        sendCodeButton.setText("重新获取(60s)");
        timer.countdown(60 * 1000L, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long countDown) {
                // countDown is taken as milliseconds and divided as an integer: 45999 shows
                // "(45s)", and 999 shows "(0s)".
                sendCodeButton.setText("重新获取(" + (countDown / 1000) + "s)");
            }

            @Override
            public void onComplete() {
                // After the 60 000 ms run out, the button is enabled again with its normal colour
                // and no seconds suffix.
                sendCodeButton.setEnabled(true);
                sendCodeButton.setTextColor(getContext().getResources().getColor(R.color.hzwz_color_fe7949));
                sendCodeButton.setText("重新获取");
            }
        });
    }
}
