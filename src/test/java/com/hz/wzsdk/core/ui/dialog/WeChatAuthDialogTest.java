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
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatAuthDialogTest extends ScreenTest {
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

        onScreen(dialog.findViewById(R.id.tv_ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Sign-in goes through the phone login, whose SMS dialog opens over this one.
        Dialog login = ShadowDialog.getLatestDialog();
        assertNotNull(login.findViewById(R.id.et_input_phone));
        assertTrue(login.isShowing());
        assertTrue(dialog.isShowing());
        assertEquals("", outcome.toString());
    }

    /** A signed-in user's WeChat is bound by the backend; the same WeChat is refused to another user, and the dialog stays. */
    @Test
    public void signedInUserBindsWechatUnlessAnotherUserHasIt() throws Exception {
        LoginApi.getInstance().setLogin(true);
        WeChatAuthDialog dialog = show();
        onScreen(dialog.findViewById(R.id.tv_ok)).performClick();
        waitUntil(() -> outcome.length() > 0);
        assertEquals("confirm", outcome.toString());
        assertFalse(dialog.isShowing());
        assertEquals(1, user().wxBind);

        server.state.login.wechats.put("another", server.state.login.wechats.remove(user().memberId));
        user().wxBind = 0;
        outcome.setLength(0);
        WeChatAuthDialog again = show();
        Thread.sleep(400); // QuickManager drops a repeat of the same action within 300 ms
        onScreen(again.findViewById(R.id.tv_ok)).performClick();
        waitUntil(() -> "该微信已绑定其他账号".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isShowing());
        assertEquals(0, user().wxBind);

        onScreen(again.findViewById(R.id.tv_cancel)).performClick();
        assertEquals("cancel", outcome.toString());
        assertFalse(again.isShowing());
    }
}
