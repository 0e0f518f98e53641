package com.hz.wzsdk.core.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.hz.drama.Pages;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.api.LoginApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatAuthDialogTest {
    @Rule
    public final Pages pages = new Pages();

    private final StringBuilder outcome = new StringBuilder();

    private WeChatAuthDialog show() {
        Activity activity = pages.setup(Activity.class);
        WeChatAuthDialog dialog = new WeChatAuthDialog(activity, "", new WeChatAuthDialog.ActionCallback() {
            @Override
            public void onConfirm() {
                outcome.append("confirm");
            }

            @Override
            public void cancel() {
                outcome.append("cancel");
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void confirmingWithoutSignInAsksForSignInAndKeepsTheDialog() {
        LoginApi.getInstance().setLogin(false);
        WeChatAuthDialog dialog = show();

        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Sign-in goes through the phone login, whose SMS dialog opens over this one.
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull(login.findViewById(R.id.et_input_phone));
        assertTrue(login.isShowing());
        assertTrue(dialog.isShowing());
        assertEquals("", outcome.toString());
    }

    @Test
    public void signedInUserWithoutWechatAuthIsToldTheBindFailed() {
        LoginApi.getInstance().setLogin(true);
        LoginApi.getInstance().setAuth(false);
        WeChatAuthDialog dialog = show();

        dialog.findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("登录服务不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals("cancel", outcome.toString());
        assertFalse(dialog.isShowing());
    }
}
