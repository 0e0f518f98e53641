/*
 * Verifies the account's phone number by SMS before a WeChat unbind. A masked number is shown in a
 * locked field, while the real number is what the presenter sends the code to. Typing any
 * character into the code field enables and recolors the validate button, which passes the code to
 * the presenter. The presenter answers through LoginView: getSmsCodeSuccess starts a 60-second
 * resend countdown, showError toasts, and onVerifySuccess closes this dialog and opens
 * WxUnbindDialog in type 1 mode. Every dismiss also cancels the countdown and hides the keyboard.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.view.Gravity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.FieldMarker;
import com.lanmelor.ProfileSmsActivityPresenter;
import com.lanmelor.LoginView;

/**
 *
 * <p>
 * 短信验证
 * <p>
 */

public class WxUnbindSmsDialog extends AdDialog implements LoginView {

    public EditText phoneInput;

    /**
     * Full number that the SMS code is requested for. It is never shown in the UI.
     */
    public String phone;

    /**
     * Display-only masked form of the number, placed in the disabled phone field.
     */
    public String phoneHide;

    public TextView sendSmsButton;

    @FieldMarker
    public ProfileSmsActivityPresenter smsPresenter;

    public EditText smsCodeInput;

    public ShapeTextView validateButton;

    public TextView serviceLink;

    /**
     * True while the code field holds at least one character. Taps on the validate button are
     * ignored while it is false.
     */
    public boolean smsCodeValid;

    public RoundFrameLayout bannerLayout;

    public WxUnbindSmsDialog(Activity activity, String phone, String phoneHide) {
        super(activity);
        this.phone = phone;
        this.phoneHide = phoneHide;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_wx_unbind_sms_dialog;
    }

    @Override
    public void initViews() {
        sendSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus moves to the code field before the request is sent, so typing can start
                // right away.
                smsCodeInput.requestFocus();
                smsPresenter.requestSmsCode(phone);
            }
        });
        smsCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Deleting the last character turns the button back to the pale color and clears
                // the flag. Typing the first character sets the strong color and sets the flag.
                if (charSequence.length() < 1) {
                    validateButton.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFDDD1"));
                    smsCodeValid = false;
                } else {
                    validateButton.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FF4806"));
                    smsCodeValid = true;
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        validateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!smsCodeValid) {
                    return;
                }
                String smsCode = smsCodeInput.getText().toString();
                // If the field is empty at tap time, the enter-code prompt is shown instead of
                // calling the presenter.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.toast(R.string.wz_login_entry_sms_code);
                    return;
                }
                smsPresenter.verifyCode(smsCode);
            }
        });
        serviceLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving for customer service goes through the overridden dismiss, so the
                // countdown and keyboard are cleaned up too.
                dismiss();
                ContactServiceManager.getInstance().openDefaultService();
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public void onVerifySuccess() {
        // This dialog and its countdown are closed before the type 1 unbind dialog is shown on the
        // same activity.
        dismiss();
        showWxUnbindDialog();
    }

    @Override
    public void dismiss() {
        // After the base dismiss, the countdown is cancelled so its ticks stop updating this
        // dialog's button. The keyboard, possibly opened for the code field, is also hidden.
        super.dismiss();
        smsPresenter.cancelCountDown();
        KeyboardUtils.hideSoftInput(activityRef.get());
    }

    @Override
    public void initData() {
        phoneInput = (EditText)findViewById(R.id.et_input_phone);
        smsCodeInput = (EditText)findViewById(R.id.et_input_sms);
        validateButton = (ShapeTextView)findViewById(R.id.tv_validate);
        sendSmsButton = (TextView) findViewById(R.id.tv_send_sms);
        serviceLink = (TextView) findViewById(R.id.tv_contact_service);
        bannerLayout = (RoundFrameLayout)findViewById(R.id.bannerLayout);
        // The masked number is shown and the field is disabled, so the number the code goes to
        // cannot be edited.
        phoneInput.setText(phoneHide);
        phoneInput.setEnabled(false);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public void getSmsCodeSuccess() {
        // 60 * 1000 is 60000 ms. While ticks arrive, the send button is disabled and shows the
        // remaining seconds in a lower-alpha version of the finish color. onFinish re-enables it
        // with the reacquire text.
        smsPresenter.startCountDown(60 * 1000, new ProfileSmsActivityPresenter.CountDownListener() {
            @Override
            public void onFinish() {
                sendSmsButton.setText(R.string.wz_login_sms_reacquire);
                sendSmsButton.setTextColor(Color.parseColor("#FE672E"));
                sendSmsButton.setEnabled(true);
            }

            @Override
            public void onTick2(int second) {
                sendSmsButton.setEnabled(false);
                sendSmsButton.setTextColor(Color.parseColor("#91FE672E"));
                // The seconds text is only updated while the activity is not finishing; the
                // button's disabled state is still applied.
                if (!activityRef.get().isFinishing()) {
                    sendSmsButton.setText(String.format(activityRef.get().getResources().getString(R.string.wz_valid_sms_second), second));
                }
            }
        });
    }

    /**
     * Unused in this dialog; the account check belongs to WxUnbindDialog.
     */
    @Override
    public void onAccountChecked() {
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }

    @Override
    public void showError(String error) {
        // Presenter errors, such as a failed code request or verification, are shown as a toast
        // while the dialog stays open.
        ToastUtils.toast(error);
    }

    public final void showWxUnbindDialog() {
        // Type 1 tells WxUnbindDialog that the phone has already been verified.
        new WxUnbindDialog(activityRef.get(), 1).show();
    }
}
