/*
 * Shows a login result dialog with a success or failure header icon, a title and a message taken
 * from string resources, and a banner ad. The back key and outside touches do not close it. A
 * nested builder collects the success flag and the two resource ids, either through its setters or
 * from a preset style. The dialog's constructor copies those values in with applyBuilder. initData
 * then finds the views, uses the flag to pick the header drawable, and shows the texts.
 */
package com.hz.wzsdk.core.ui.dialog.login;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

public class LoginTipDialog extends AdDialog {
    /**
     * The same builder can be built more than once. Each dialog copies the primitive values the
     * builder holds at that moment, so later setter calls do not change dialogs already built.
     */
    public static class LoginTipDialogBuilder {

        public boolean success;
        public int titleRes;
        public int contentRes;

        /**
         * These static readers are what applyBuilder uses to copy the builder's state into the
         * dialog.
         */
        public static int getTitleRes(LoginTipDialogBuilder loginTipDialogBuilder) {
            return loginTipDialogBuilder.titleRes;
        }

        public static int getContentRes(LoginTipDialogBuilder loginTipDialogBuilder) {
            return loginTipDialogBuilder.contentRes;
        }

        public static boolean isSuccess(LoginTipDialogBuilder loginTipDialogBuilder) {
            return loginTipDialogBuilder.success;
        }
        /**
         * Each of the three styles overwrites all three fields, so values from earlier setter
         * calls are replaced. For example, WRONG_NUMBER yields success false and the phone error
         * strings. A null style throws NullPointerException in the switch.
         */
        public LoginTipDialog buildForStyle(Activity activity, LoginTipDialogStyle loginTipDialogStyle) {
            switch (loginTipDialogStyle) {
                case BIND_SUCCESS: {
                    success = true;
                    titleRes = R.string.wz_dialog_login_bind_suc;
                    contentRes = R.string.wz_dialog_login_bind_suc_content;
                    break;
                }
                case WRONG_NUMBER: {
                    success = false;
                    titleRes = R.string.wz_dialog_login_phone_error;
                    contentRes = R.string.wz_dialog_login_phone_error_content;
                    break;
                }
                case VERIFICATION_FAIL: {
                    success = false;
                    titleRes = R.string.wz_dialog_verification_error;
                    contentRes = R.string.wz_dialog_verification_error_content;
                    break;
                }
            }
            return new LoginTipDialog(activity, this);
        }

        /**
         * Uses whatever the setters left. Ids that were never set stay 0, which makes initData
         * skip the title and content.
         */
        public LoginTipDialog build(Activity activity) {
            return new LoginTipDialog(activity, this);
        }

        /**
         * The parameter is a boxed Boolean, so passing null throws NullPointerException when it is
         * unboxed into the field.
         */
        public LoginTipDialogBuilder setSuccess(Boolean success) {
            this.success = success;
            return this;
        }

        public LoginTipDialogBuilder setTitle(int title) {
            this.titleRes = title;
            return this;
        }

        public LoginTipDialogBuilder setContent(int content) {
            this.contentRes = content;
            return this;
        }
    }

   public enum LoginTipDialogStyle {
        WRONG_NUMBER,
        VERIFICATION_FAIL,
        BIND_SUCCESS
    }

    public RoundFrameLayout bannerLayout;
    public boolean success;
    public int titleRes;
    public int contentRes;

    public ImageView headerView;
    public ColourTextView titleView;
    public TextView contentView;

    /**
     * The builder values are copied first so the fields are filled before initData reads them.
     */
    public LoginTipDialog(Activity activity, LoginTipDialogBuilder loginTipDialogBuilder) {
        super(activity);
        applyBuilder(loginTipDialogBuilder);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowLayout(Gravity.CENTER, 0.85f);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public int getCustomLayoutId() {
        return R.layout.dialog_got_button_layout;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_login_tip_layout;
    }

    @Override
    public void initViews() {
    }

    @Override
    public boolean isAnimationEnabled() {
        return true;
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    /**
     * Copies values rather than keeping the builder, so the dialog does not see later builder
     * changes.
     */
    public final void applyBuilder(LoginTipDialogBuilder loginTipDialogBuilder) {
        this.success = LoginTipDialogBuilder.isSuccess(loginTipDialogBuilder);
        this.titleRes = LoginTipDialogBuilder.getTitleRes(loginTipDialogBuilder);
        this.contentRes = LoginTipDialogBuilder.getContentRes(loginTipDialogBuilder);
    }

    @Override
    public void initData() {
        headerView = (ImageView)findViewById(R.id.iv_header);
        titleView = (ColourTextView)findViewById(R.id.tv_title);
        contentView = (TextView)findViewById(R.id.tv_content);
        bannerLayout = (RoundFrameLayout)findViewById(R.id.bannerLayout);
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
        // The flag only selects the header drawable. The title and content come from the ids
        // alone.
        if (success) {
            headerView.setBackground(headerView.getContext().getDrawable(R.drawable.ic_dialog_header_success));
        } else {
            headerView.setBackground(headerView.getContext().getDrawable(R.drawable.ic_dialog_header_failed));
        }

        // Both ids must be non-zero; otherwise the layout's own texts remain. For example, build()
        // after setTitle only leaves both views untouched.
        if (titleRes != 0 && contentRes != 0) {
            titleView.setText(titleRes);
            contentView.setText(contentRes);
            // long content is start-aligned, short content is centered
            if (contentView.getText().length() > 21) {
                // A 22-character message takes this branch, while one of exactly 21 characters
                // stays centered.
                contentView.setGravity(Gravity.START);
            } else {
                contentView.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

    }
}
