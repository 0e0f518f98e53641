/*
 * Builds and runs a full-screen phone-number and SMS-code login dialog that passes the entered
 * values to caller-supplied listeners. The constructor inflates the layout into a BaseDialog sized
 * to the whole window, applies the mode, finds the views, loads a bottom ad and then wires
 * listeners. Two text watchers share the codeFilled and loginEnabled flags, and onLoginClick reads
 * loginEnabled before it validates anything. Callers set the listeners through the chained setters
 * and then call show(). dismiss() hides the keyboard, closes the window and tears down the ad
 * feed. The context is cast to Activity in several places, so it must be an Activity.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.display.DensityUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;

/**
 * 全屏登录弹窗
 */
public class FullLoginDialog {

    /**
     * Owns the window that show() and dismiss() act on; it is created once in the constructor.
     */
    public final BaseDialog dialog;
    /**
     * The inflated layout; every view field below is looked up from it in initViews().
     */
    public final View rootView;
    public final Context context;


    public TextView tvPrivacy, tvAgreement;
    public CustomToolBar toolBar;
    public EditText etPhone;
    public EditText etSms;
    public TextView btnPhoneLogin;

    public CheckBox cboxAgree;
    public TextView sendSmsView;

    public LoginTipDialog tipDialog;

    /**
     * When this equals MODE_CLOSE, the dialog cannot be cancelled, the back key is consumed and
     * the toolbar is hidden.
     */
    public String mode;

    /**
     * Despite its name, this is set by the phone watcher and is true while the phone field is
     * non-empty; the code watcher acts only while it is true.
     */
    public boolean codeFilled;
    /**
     * Only the two watchers set this, and onLoginClick returns at once while it is false.
     */
    public boolean loginEnabled;

    public FullLoginDialog(Context context, String mode) {
        this.context = context;
        this.mode = mode;

        this.codeFilled = false;

        dialog = new BaseDialog(context, R.style.ActionSheetDialogStyle);
        rootView = View.inflate(context, R.layout.login_user_full_dialog_layout, null);
        dialog.setContentView(rootView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Cancelable for any mode except MODE_CLOSE, for example null, "" or "other" gives true
        // and "closeBack" gives false.
        dialog.setCancelable(TextUtils.isEmpty(mode) || !MODE_CLOSE.equals(mode));
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);

        if (MODE_CLOSE.equals(mode)) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returns true for every back-key event, down and up, so the press is consumed
                    // and the dialog stays open; other keys are not consumed.
                    return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
                }
            });
        }

        // initViews must run first, because initListeners attaches to the views it finds.
        initViews();
        initListeners();

        // Recorded once per construction, not once per show().
        DelayPutStatHelper.getInstance().putThrottled(DelayPutStatHelper.DelayPutStatMnum.TRY_LOGIN.key, "");
    }

    public final void initViews() {
        tvAgreement = rootView.findViewById(R.id.ctv_agreement);
        tvPrivacy = rootView.findViewById(R.id.ctv_privacy);
        toolBar = rootView.findViewById(R.id.ctb_login_bar);
        etPhone = rootView.findViewById(R.id.et_input_phone);
        etSms = rootView.findViewById(R.id.et_input_sms);

        // INVISIBLE rather than GONE keeps the toolbar's space in the layout while removing its
        // back button in close mode.
        if (TextUtils.isEmpty(mode) || !MODE_CLOSE.equals(mode)) {
            toolBar.setVisibility(View.VISIBLE);
        } else {
            toolBar.setVisibility(View.INVISIBLE);
        }

        // A single 14dp size span, converted to pixels (false means the value is in px), is
        // applied to both hints, so only the hint text is resized and typed text keeps the field's
        // own size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(DensityUtils.dip2px(14.0f), false);
        SpannableString ss = new SpannableString(context.getResources().getString(R.string.hzwz_tips_please_input_phone_number));
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The hint is set from an immutable SpannedString copy of the span-carrying string.
        SpannedString sSpanRet = new SpannedString(ss);
        etPhone.setHint(sSpanRet);


        SpannableString ss1 = new SpannableString(context.getResources().getString(R.string.hzwz_tips_input_verify_code));
        ss1.setSpan(ass, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString sSpanRet1 = new SpannedString(ss1);
        etSms.setHint(sSpanRet1);


        sendSmsView = rootView.findViewById(R.id.tv_send_sms);
        btnPhoneLogin = rootView.findViewById(R.id.btn_phone_login);

        cboxAgree = rootView.findViewById(R.id.cbox_argee);
        FrameLayout adView = rootView.findViewById(R.id.full_login_user_ad);
        // The ad is requested at construction, before show() is called.
        showAd(adView);

        SpannableString mSpanableString = new SpannableString(ResUtils.getString(R.string.hzwz_tips_login_argee));

        // Each clickable span opens a protocol page through openUrl and is drawn underlined in the
        // link colour.
        ClickableSpan myClickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                openUrl(ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.hzwz_color_0c84));
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan myClickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                openUrl(ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.hzwz_color_0c84));
                ds.setUnderlineText(true);
            }
        };

        // These are fixed character offsets into the agreement string, so they must be kept in
        // step with that resource's text.
        mSpanableString.setSpan(myClickableSpan1, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpanableString.setSpan(myClickableSpan2, 9, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    public final void initListeners() {
        toolBar.setOnBackClickListener(this::onBackClick);
        // A cancel, such as a back press while cancelable, takes the same path as the toolbar back
        // button: notify backClickListener, then dismiss.
        dialog.addOnDialogListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onCancel() {
                if (backClickListener != null) {
                    backClickListener.onClick(null);
                }
                dismiss();
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the phone field greys both buttons and clears both flags.
                if (s.length() < 1) {
                    sendSmsView.setBackground(context.getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    codeFilled = false;
                    btnPhoneLogin.setBackground(context.getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    loginEnabled = false;
                } else {
                    codeFilled = true;
                    // The send button's background follows its enabled state, so a caller that
                    // disables it keeps the grey style while the phone is typed.
                    if (!sendSmsView.isEnabled()) {
                        sendSmsView.setBackground(context.getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                    } else {
                        sendSmsView.setBackground(context.getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                    }
                    // Login is switched on here when a code was typed before the phone. Example:
                    // code "1234" is entered first, which the code watcher ignores, then phone "1"
                    // is typed and this branch sets loginEnabled to true.
                    if (etSms.getText().toString().length() > 0) {
                        loginEnabled = true;
                        btnPhoneLogin.setBackground(context.getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before any phone digit is typed, code edits change nothing, and the phone
                // watcher later catches up on the code.
                if (codeFilled) {
                    if (s.length() < 1) {
                        btnPhoneLogin.setBackground(context.getResources().getDrawable(R.drawable.shape_common_button_r20_bg5));
                        loginEnabled = false;
                    } else {
                        btnPhoneLogin.setBackground(context.getResources().getDrawable(R.drawable.shape_common_button_r20_bg));
                        loginEnabled = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendSmsView.setOnClickListener(this::onSendSmsClick);
        btnPhoneLogin.setOnClickListener(this::onLoginClick);
        tvPrivacy.setOnClickListener(this::onUserProtocolClick);
        tvAgreement.setOnClickListener(this::onServiceProtocolClick);
    }

    /**
     * Shows a real-time info-feed ad keyed by the DialogBottom placement inside the given
     * container.
     */
    public final void showAd(ViewGroup container) {
        QuickManager.INSTANCE.showRealTimeInfoFlow((Activity) context, container,
                AdPlaceEnum.DialogBottom.getKey(),
                1, null, 0, null);
    }

    public void show() {
        if (dialog != null) {
            // The dialog field is final and assigned in the constructor, so show() never needs
            // another setup step.
            dialog.show();
        }
    }

    public void dismiss() {
        // The keyboard is hidden first. Dismissal happens only when the dialog is showing, but the
        // ad feed is destroyed on every call.
        KeyboardUtils.hideSoftInput((Activity) context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }


    public final void onSendSmsClick(View v) {
        String phone = etPhone.getText().toString();
        // An empty phone returns with no feedback. A phone that fails the mobile-number check
        // queues a WRONG_NUMBER tip instead of sending.
        if (TextUtils.isEmpty(phone)) {

            return;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            tipDialog = new LoginTipDialog.LoginTipDialogBuilder()
                    .buildForStyle((Activity) context, LoginTipDialog.LoginTipDialogStyle.WRONG_NUMBER);
            DialogQueueManager.INSTANCE.addTask((Activity) context, tipDialog, true);
            return;
        }
        if (sendSmsListener != null) {
            sendSmsListener.onSendSms(v, phone);
            // Focus moves to the code field only when a listener received the request.
            etSms.requestFocus();
        }
    }


    /**
     * Lets the caller change the send button, whose isEnabled() the phone watcher reads to choose
     * its background.
     */
    public TextView getSendSmsView() {
        return sendSmsView;
    }


    public FullLoginDialog setType(String type) {
        if (!TextUtils.isEmpty(type)) {
            type.equals(TYPE_ZERO);
        }
        return this;
    }


    public OnLoginListener loginListener;

    public FullLoginDialog setLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }

    /**
     * Called with a null view from both the toolbar and cancel paths, so implementations must not
     * use the view argument.
     */
    public View.OnClickListener backClickListener;

    public FullLoginDialog setBackClickListener(View.OnClickListener backClickListener) {
        this.backClickListener = backClickListener;
        return this;
    }

    /**
     * 登录
     */
    public final void onLoginClick(View v) {
        // Checks run in order: both fields filled, agreement box checked (toast), phone format
        // (tip), code non-empty (tip), then the listener. Example: phone "123" with the box
        // checked passes the first two checks and stops at the WRONG_NUMBER tip.
        if (!loginEnabled) {
            //未填写登录信息
            return;
        }
        if (!cboxAgree.isChecked()) {
            ToastUtils.toast(R.string.hzwz_tips_no_argee);
            return;
        }
        String phone = etPhone.getText().toString();
        // The empty check is repeated here because loginEnabled can stay true after a failed send.
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)) {
            tipDialog = new LoginTipDialog.LoginTipDialogBuilder()
                    .buildForStyle((Activity) context, LoginTipDialog.LoginTipDialogStyle.WRONG_NUMBER);
            DialogQueueManager.INSTANCE.addTask((Activity) context, tipDialog, true);
            return;
        }
        String sms = etSms.getText().toString();
        if (TextUtils.isEmpty(sms)) {
            tipDialog = new LoginTipDialog.LoginTipDialogBuilder()
                    .buildForStyle((Activity) context, LoginTipDialog.LoginTipDialogStyle.VERIFICATION_FAIL);
            DialogQueueManager.INSTANCE.addTask((Activity) context, tipDialog, true);
            return;
        }
        if (loginListener != null) {
            // The dialog stays open, so the listener decides when to call dismiss().
            loginListener.onLogin(v, phone, sms);
        }
    }

    /**
     * These text views open the same two pages as the clickable spans.
     */
    public final void onUserProtocolClick(View v) {
        openUrl(ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url());
    }

    public final void onServiceProtocolClick(View v) {
        openUrl(ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url());
    }

    public final void onBackClick(View backImage) {
        if (backClickListener != null) {
            backClickListener.onClick(null);
        }
        dismiss();
    }

    public FullLoginDialog setSendSmsListener(OnSendSmsListener sendSmsListener) {
        this.sendSmsListener = sendSmsListener;
        return this;
    }

    public OnSendSmsListener sendSmsListener;

    public interface OnLoginListener {
        /**
         * validate receives the raw text of the code field, which was checked only for
         * non-emptiness.
         */
        void onLogin(View view, String phoneNum, String validate);

    }

    public interface OnSendSmsListener {
        void onSendSms(View view, String phoneNum);
    }


    public final void openUrl(String url) {
        try {
            // The address is passed under the "url" extra. FLAG_ACTIVITY_NEW_TASK allows the start
            // from this context, and any Throwable from the launch is swallowed, so a failed
            // launch does nothing.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Compared against mode in the constructor and in initViews to select the non-closable
     * behaviour.
     */
    public static final String MODE_CLOSE = "closeBack";

    public static final int DEFAULT_TYPE = 1;

    public static final String TYPE_ZERO = "0";
    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
}
