package com.hz.wzsdk.ui.ui.fragments.fission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.EditText;

import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.ContractAuthDialog;
import com.hz.wzsdk.ui.ui.dialog.ContractDescDialog;
import com.hz.wzsdk.ui.ui.fragments.WalletTest;
import com.lanmelor.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Collections;

import standin.State;

/** The invite income withdrawal waits for the e-contract, then is paid out of the fission wallet. */
@RunWith(RobolectricTestRunner.class)
public class FissionWithdrawalTest extends WalletTest {

    @Test
    public void withdrawsAfterTheContractIsSigned() throws Exception {
        // The user info asked at registration (before the bind below) comes in first.
        server.settle(() -> shadowOf(Looper.getMainLooper()).idle());
        HZWzLogin.setLogin(true);
        State.User me = user();
        me.wxBind = 1;
        me.fissionCents = 2000;
        server.state.wallet.contractRequired = true;
        UserManager.getInstance().clearPending(); // an earlier test's user info (static) must not count
        UserManager.getInstance().refreshUserInfo();
        waitUntil(() -> UserManager.getInstance().getMineInfo() != null && UserManager.getInstance().getMineInfo().getWxBind() == 1);

        FissionsInviteWithdrawalFragment page = open("FISSION_INVITATION_WITHDRAWAL", "", FissionsInviteWithdrawalFragment.class);
        EditText amount = page.requireView().findViewById(R.id.et_money);
        waitUntil(() -> shows(page.requireView(), "可提现金额") && amount.isEnabled()); // the withdrawal detail came
        amount.setText("10");
        onScreen(page.requireView().findViewById(R.id.tv_send_withdraw)).performClick();
        ContractDescDialog desc = waitFor(() -> shown(ContractDescDialog.class));
        assertEquals(2000, me.fissionCents);

        // Sign: name, phone and its SMS code ask for the e-sign page, which opens in the browser.
        onScreen(desc.findViewById(R.id.tv_sign_contract)).performClick();
        ContractAuthDialog auth = waitFor(() -> shown(ContractAuthDialog.class));
        ((EditText) auth.findViewById(R.id.edit_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.edit_phone)).setText("13800138000");
        onScreen(auth.findViewById(R.id.tv_send_code)).performClick();
        ((EditText) auth.findViewById(R.id.edit_code)).setText(waitFor(() -> server.state.login.codes.get("13800138000")));
        onScreen(auth.findViewById(R.id.ll_get_url)).performClick();
        Intent esign = waitFor(() -> shadowOf(controller.get()).getNextStartedActivity());
        assertEquals(server.url() + "/contract/sign?memberId=" + me.memberId, esign.getDataString());
        post(me, "/contract/sign", "\"memberId\":\"" + me.memberId + "\""); // the e-sign page signs
        Thread.sleep(1100); // past the double-tap guard
        onScreen(page.requireView().findViewById(R.id.tv_send_withdraw)).performClick();
        waitUntil(() -> ShadowToast.showedToast("申请提现成功"));
        assertEquals(1000, me.fissionCents);
        assertEquals(1000, me.fissionWithdrawnCents);
    }

    /** An invoice picked from a document provider is copied into the cache folder (under its own name), then uploaded. */
    @Test
    public void pickedInvoiceIsCopiedIntoTheCacheFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        RoboCursor document = new RoboCursor(); // the provider names the document with a folder in it
        document.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        document.setResults(new Object[][]{{"../invoice.pdf"}});
        shadowOf(app.getContentResolver()).setCursor(picked, document);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("%PDF-1.4".getBytes("UTF-8")));
        shadowOf(app).grantPermissions(PermissionUtils.getExternalStoragePermission(app));

        FissionsInviteUploadInvoiceFragment page = open("FISSION_INVITATION_UPLOAD_INVOICE", "1&1&1&null&1", FissionsInviteUploadInvoiceFragment.class);
        onScreen(page.requireView().findViewById(R.id.iv_invoice)).performClick();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        shadowOf(controller.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil(() -> server.state.wallet.uploads.containsValue("invoice.pdf"));
        assertTrue(new File(app.getCacheDir(), "invoice.pdf").isFile());
        assertFalse("nothing is written outside the cache folder", new File(app.getCacheDir().getParentFile(), "invoice.pdf").exists());
    }
}
