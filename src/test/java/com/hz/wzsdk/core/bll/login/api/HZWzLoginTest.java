package com.hz.wzsdk.core.bll.login.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hz.drama.Pages;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.hz.wzsdk.ui.ui.fragments.withdrawal.WithdrawalFragment;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.lanmelor.RequestParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The sign-in page the launcher opens for a returning user (AppActivity.goLoginActivity).
 * Its sign-in button goes through HZWzLogin.login; one-tap is not available here, so the SMS sign-in
 * dialog takes the phone and the code the stand-in "texts", and the page then opens the next page.
 */
@RunWith(RobolectricTestRunner.class)
public class HZWzLoginTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    private static final String PHONE = "13900139000";
    private static final String NEXT = "com.hz.drama.ui.activity.GuidePagesActivity";

    private HZWzLoginActivity openLoginPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HZWzLoginActivity.class)
                .putExtra("param", "from_push").putExtra("nextActivity", NEXT);
        return pages.setup(HZWzLoginActivity.class, intent);
    }

    private static Button button(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void signInWithSmsCodeOpensTheNextPage() throws Exception {
        HZWzLogin.setLogin(false);
        HZWzLoginActivity page = openLoginPage();
        button(page.getWindow().getDecorView(), "手机号登录").performClick();
        Dialog dialog = waitFor(ShadowDialog::getLatestDialog);

        type(dialog, R.id.et_input_phone, PHONE);
        onScreen(dialog.findViewById(R.id.tv_send_sms)).performClick();
        String code = waitFor(() -> server.state.login.codes.get(PHONE));
        type(dialog, R.id.et_input_sms, code);
        ((CheckBox) dialog.findViewById(R.id.cbox_argee)).setChecked(true);
        onScreen(dialog.findViewById(R.id.btn_phone_login)).performClick();
        Intent next = waitFor(() -> shadowOf(page).getNextStartedActivity());

        assertEquals(NEXT, next.getComponent().getClassName());
        assertEquals("from_push", next.getStringExtra("param"));
        assertTrue(HZWzLogin.isLogin());
        assertEquals(user().token, RequestParams.getToken());
        assertEquals(PHONE, server.state.login.phones.get(user().memberId));
        assertTrue(page.isFinishing());
    }

    /** A guest's WeChat bind (the withdrawal page's 去绑定) asks for the sign-in first; the WeChat is bound after it. */
    @Test
    public void guestIsAskedToSignInBeforeTheWechatBind() throws Exception {
        HZWzLogin.setLogin(false);
        View page = open("WITHDRAWAL", "", WithdrawalFragment.class).requireView();
        waitUntil(() -> ((TextView) page.findViewById(R.id.ctv_wx_nickname)).length() > 0);
        onScreen(page.findViewById(R.id.ll_wx_info)).performClick();
        Dialog dialog = waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.et_input_phone) != null).findFirst().orElse(null));
        assertEquals(0, user().wxBind);

        type(dialog, R.id.et_input_phone, PHONE);
        onScreen(dialog.findViewById(R.id.tv_send_sms)).performClick();
        type(dialog, R.id.et_input_sms, waitFor(() -> server.state.login.codes.get(PHONE)));
        ((CheckBox) dialog.findViewById(R.id.cbox_argee)).setChecked(true);
        onScreen(dialog.findViewById(R.id.btn_phone_login)).performClick();
        waitUntil(() -> user().wxBind == 1);
        assertTrue(HZWzLogin.isLogin());
        assertEquals(PHONE, server.state.login.phones.get(user().memberId));
    }

    @Test
    public void signedInUserGoesStraightToTheNextPage() throws Exception {
        HZWzLogin.setLogin(true);
        HZWzLoginActivity page = openLoginPage();
        button(page.getWindow().getDecorView(), "手机号登录").performClick();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NEXT, next.getComponent().getClassName());
        assertNull("no sign-in dialog", ShadowDialog.getLatestDialog());
        assertTrue(server.state.login.codes.isEmpty());
    }
}
