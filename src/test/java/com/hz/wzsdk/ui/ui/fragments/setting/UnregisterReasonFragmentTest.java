package com.hz.wzsdk.ui.ui.fragments.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.State;

@RunWith(RobolectricTestRunner.class)
public class UnregisterReasonFragmentTest extends ScreenTest {

    /** Taps next, then the confirm dialog's apply button. */
    private void confirm(View page) throws Exception {
        onScreen(page.findViewById(R.id.tv_next)).performClick();
        Dialog dialog = waitFor(() -> shown(com.hz.wzsdk.ui.ui.dialog.UnregisterConfirmDialog.class));
        onScreen(dialog.findViewById(R.id.btn_apply)).performClick();
    }

    @Test
    public void chosenReasonDeletesTheAccountAndSignsOut() throws Exception {
        HZWzLogin.setLogin(true);
        State.User before = user();
        UnregisterReasonFragment page = open("UNREGISTER_ACCOUNT", "", UnregisterReasonFragment.class);
        View root = waitFor(() -> texts(page.getView(), R.id.tv_reason).size() == 6 ? page.getView() : null);

        clickRow(root, R.id.tv_reason, "安全/隐私考虑");
        waitUntil(() -> texts(root, R.id.tv_reason).contains("● 安全/隐私考虑"));
        confirm(root);

        waitUntil(() -> ShadowToast.showedToast("申请注销成功"));
        assertEquals("安全/隐私考虑", server.state.screens.member(before).deregisterReason);
        assertNotEquals(before.memberId, user().memberId);
        assertFalse(HZWzLogin.isLogin());
        waitUntil(() -> !page.isAdded());
    }

    @Test
    public void confirmingWithoutAReasonSendsNothing() throws Exception {
        UnregisterReasonFragment page = open("UNREGISTER_ACCOUNT", "", UnregisterReasonFragment.class);
        View root = waitFor(() -> texts(page.getView(), R.id.tv_reason).size() == 6 ? page.getView() : null);
        confirm(root);
        Thread.sleep(300);
        waitFor(() -> true);
        assertNull(server.state.screens.member(user()).deregisterReason);
        assertTrue(page.isResumed());
    }
}
