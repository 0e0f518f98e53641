/*
 * Runs a phone-number login dialog: the user types a number and an SMS code, and the dialog checks
 * them before handing them to listeners supplied by the caller. It makes no network calls itself.
 * Two flags drive the button backgrounds: phoneNotEmpty tracks whether the number field has text,
 * and loginEnabled whether both fields do. The two text watchers keep the flags and backgrounds in
 * step. initData must look up the views before initViews wires them, and closeMode "closeBack"
 * removes the user's ways to back out.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.view.Gravity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

/**
 * 手机号登录
 */
public class LoginPhoneFloatDialog extends AdDialog {
    public EditText etInputPhone;
    public EditText etInputSms;
    public ImageView ivBackIcon;
    public TextView btnPhoneLogin;
    public TextView tvSendSms;
    public SmsSendListener sendSmsListener;
    public PhoneLoginListener phoneLoginListener;
    public View.OnClickListener backClickListener;
    public TextView tvPhoneAgree;
    public TextView tvAnd;
    public TextView tvPhonePrivacy;
    /**
     * Only the phone watcher sets this, and initData resets it. The SMS watcher reads it, so a
     * code typed while the number is empty never enables login.
     */
    public boolean phoneNotEmpty;
    /**
     * True only when both fields held text at the last watcher call; the login click returns early
     * while it is false.
     */
    public boolean loginEnabled;
    /**
     * Only the value "closeBack" changes behaviour, in initData.
     */
    public String closeMode;

    public LoginPhoneFloatDialog(Activity activity, String closeMode) {
        super(activity);
        this.closeMode = closeMode;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Neither touching outside nor cancelling closes the dialog; only the back icon or the
        // caller can dismiss it.
        setWindowParams(Gravity.CENTER, 0.85f);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.layout_login_phone_dialog;
    }

    /**
     * Every view used here is looked up in initData, so initData must have run first or these
     * calls throw NullPointerException.
     */
    @Override
    public void initViews() {
        etInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the number greys both buttons and clears both flags, whatever the code
                // field holds.
                if (s.length() < 1) {
                    tvSendSms.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    phoneNotEmpty = false;
                    btnPhoneLogin.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    loginEnabled = false;
                } else {
                    phoneNotEmpty = true;
                    // The caller controls the send button's enabled state through getTvSendSms, so
                    // its background follows that state instead of being forced active.
                    if (!tvSendSms.isEnabled()) {
                        tvSendSms.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    } else {
                        tvSendSms.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                    }
                    // If the code is empty, loginEnabled is left as it is; the SMS watcher already
                    // set it false when that field emptied.
                    if (etInputSms.getText().toString().length() > 0) {
                        loginEnabled = true;
                        btnPhoneLogin.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneText = etInputPhone.getText().toString();
                // The checks run in order, empty number first and then exact mobile format, so the
                // listener only receives a number that passed both.
                if (TextUtils.isEmpty(phoneText)) {
                    ToastUtils.toast(R.string.wz_login_entry_phone_number);
                } else if (!RegexUtils.isMobileExact(phoneText)) {
                    ToastUtils.toast(R.string.wz_login_entry_right_phone_number);
                } else {
                    if (sendSmsListener != null) {
                        sendSmsListener.onSendSms(v, phoneText);
                        // Focus moves to the code field only when a listener took the request.
                        etInputSms.requestFocus();
                    }
                }
            }
        });

        etInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing the number "13800000000" and then the code "1" turns login on,
                // and deleting the code turns it off. Typing a code while the number is empty
                // changes nothing.
                if (phoneNotEmpty) {
                    if (s.length() < 1) {
                        btnPhoneLogin.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                        loginEnabled = false;
                    } else {
                        btnPhoneLogin.setBackground(getContext().getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                        loginEnabled = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        btnPhoneLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag only records that both fields are non-empty, so the number format and
                // the code are checked again below before the listener is called.
                if (!loginEnabled) {
                    return;
                }
                String phoneText = etInputPhone.getText().toString();
                if (TextUtils.isEmpty(phoneText)) {
                    ToastUtils.toast(R.string.wz_login_entry_phone_number);
                } else if (!RegexUtils.isMobileExact(phoneText)) {
                    ToastUtils.toast(R.string.wz_login_entry_right_phone_number);
                } else {
                    String code = etInputSms.getText().toString();
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.toast(R.string.wz_login_entry_sms_code);
                    } else {
                        if (phoneLoginListener != null) {
                            phoneLoginListener.onPhoneLogin(v, phoneText, code);
                        }
                    }
                }
            }
        });

        ivBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, which also hides the keyboard, and then the
                // caller is notified with the clicked view.
                dismiss();
                if (backClickListener != null) {
                    backClickListener.onClick(v);
                }
            }
        });

        tvPhoneAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url());
            }
        });
        tvPhonePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url());
            }
        });
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    public final void openWebPage(String url) {
        try {
            // Any failure, such as the activity reference having been cleared, is swallowed, so
            // the click does nothing.
            Intent intent = new Intent(activityRef.get(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityRef.get().startActivity(intent);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the soft keyboard through the activity reference once the dialog has closed.
        KeyboardUtils.hideSoftInput(activityRef.get());
    }

    @Override
    public void initData() {
        etInputPhone = findViewById(R.id.et_input_phone);
        etInputSms = findViewById(R.id.et_input_sms);
        btnPhoneLogin = findViewById(R.id.btn_phone_login);
        tvSendSms = findViewById(R.id.tv_send_sms);
        ivBackIcon = findViewById(R.id.iv_back_icon);
        tvPhoneAgree = findViewById(R.id.tv_phone_agree);
        tvAnd = findViewById(R.id.tv_and);
        tvPhonePrivacy = findViewById(R.id.tv_phone_privacy);
        phoneNotEmpty = false;

        // In "closeBack" mode the icon is hidden and back presses are consumed, which together
        // with setCancelable(false) leaves the user no way to dismiss the dialog. Any other value,
        // including null, shows the icon.
        if (!TextUtils.isEmpty(closeMode) && "closeBack".equals(closeMode)) {
            ivBackIcon.setVisibility(View.GONE);
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
                }
            });
        } else {
            ivBackIcon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Exposed so the caller can enable or disable the send button; the phone watcher reads that
     * state when it chooses the background.
     */
    public TextView getTvSendSms() {
        return tvSendSms;
    }

    /**
     * Each setter returns this, so calls can be chained after construction.
     */
    public LoginPhoneFloatDialog setSendSmsListener(SmsSendListener sendSmsListener) {
        this.sendSmsListener = sendSmsListener;
        return this;
    }

    public LoginPhoneFloatDialog setPhoneLoginListener(PhoneLoginListener phoneLoginListener) {
        this.phoneLoginListener = phoneLoginListener;
        return this;
    }

    public LoginPhoneFloatDialog setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        return this;
    }

    /**
     * Receives the clicked view and a number that passed both the empty check and the format
     * check.
     */
    public interface SmsSendListener {
        void onSendSms(View view, String phoneNumber);
    }

    /**
     * Receives the checked number and a non-empty code.
     */
    public interface PhoneLoginListener {
        void onPhoneLogin(View view, String phoneNumber, String sms);
    }

    @Override
    public boolean shouldShowInterval2() {
        return true;
    }
}
