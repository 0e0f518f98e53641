package com.hz.wzsdk.core.ui.dialog.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hz.drama.Pages;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.ui.ui.fragments.ScreenTest;
import com.hz.wzsdk.ui.ui.fragments.setting.SettingFragment;
import com.lanmelor.RequestParams;
import com.lanmelor.UserManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone sign-in and sign-out. The one-tap token is not available, so the SMS sign-in dialog opens; the code
 * the stand-in "texts" is typed in and the user's session token comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends ScreenTest {
    @Rule
    public final Pages pages = new Pages();

    private static final String PHONE = "13800138000";
    private final StringBuilder result = new StringBuilder();

    /** The app's sign-in (HZWzLogin.login): the phone dialog, and the session it keeps once signed in. */
    private Dialog openLogin() throws Exception {
        Activity activity = pages.setup(Activity.class);
        HZWzLogin.login(activity, "", new HZWzLogin.OnUserLoginListener() {
            @Override
            public void onSuccess() {
                result.append("token:").append(RequestParams.getToken());
            }

            @Override
            public void onVisitor() {
            }

            @Override
            public void onFail(String error) {
                result.append("fail:").append(error);
            }

            @Override
            public void onCancel() {
                result.append("cancel");
            }
        });
        return waitFor(() -> ShadowDialog.getLatestDialog());
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeSignsInAndBindsThePhone() throws Exception {
        Dialog dialog = openLogin();
        type(dialog, R.id.et_input_phone, PHONE);
        onScreen(dialog.findViewById(R.id.tv_send_sms)).performClick();
        String code = waitFor(() -> server.state.login.codes.get(PHONE));

        type(dialog, R.id.et_input_sms, code);
        ((CheckBox) dialog.findViewById(R.id.cbox_argee)).setChecked(true);
        onScreen(dialog.findViewById(R.id.btn_phone_login)).performClick();
        waitUntil(() -> result.length() > 0);

        assertEquals("token:" + user().token, result.toString());
        assertEquals(PHONE, server.state.login.phones.get(user().memberId));
        assertFalse(dialog.isShowing());

        // then signs out on the settings page: the backend ends that session
        String session = user().token;
        onScreen(open("SETTING", "", SettingFragment.class).requireView().findViewById(R.id.rl_exit)).performClick();
        waitUntil(() -> !session.equals(user().token));
        assertEquals("", RequestParams.getToken());
    }

    @Test
    public void wrongCodeAndMissingConsentKeepTheDialog() throws Exception {
        Dialog dialog = openLogin();
        type(dialog, R.id.et_input_phone, PHONE);
        onScreen(dialog.findViewById(R.id.tv_send_sms)).performClick();
        waitFor(() -> server.state.login.codes.get(PHONE));
        type(dialog, R.id.et_input_sms, "000000x");

        onScreen(dialog.findViewById(R.id.btn_phone_login)).performClick();
        assertEquals("the agreement must be ticked first", "", result.toString());
        assertEquals(dialog.getContext().getString(R.string.hzwz_tips_no_argee), ShadowToast.getTextOfLatestToast());

        ((CheckBox) dialog.findViewById(R.id.cbox_argee)).setChecked(true);
        onScreen(dialog.findViewById(R.id.btn_phone_login)).performClick();
        waitUntil(() -> result.length() > 0);
        assertEquals("fail:验证码错误", result.toString());
        assertTrue(dialog.isShowing());
        assertTrue(server.state.login.phones.isEmpty());
    }

    /**
     * A guest's WeChat bind on the settings page signs in by SMS first; that sign-in refreshes the user info, so the
     * phone row shows the phone even when the WeChat account then turns out to be another user's.
     */
    @Test
    public void smsSignInOfAWechatBindShowsThePhone() throws Exception {
        android.view.View page = open("SETTING", "", SettingFragment.class).requireView();
        Map<String, String> wechat = new HashMap<>();
        UMShareAPI.get(controller.get()).getPlatformInfo(controller.get(), SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            public void onStart(SHARE_MEDIA media) {
            }

            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                wechat.putAll(data);
            }

            public void onError(SHARE_MEDIA media, int action, Throwable error) {
            }

            public void onCancel(SHARE_MEDIA media, int action) {
            }
        });
        server.state.login.wechats.put("another user", wechat.get("unionid"));

        onScreen(page.findViewById(R.id.rl_wechat)).performClick();
        Dialog dialog = waitFor(() -> ShadowDialog.getLatestDialog());
        type(dialog, R.id.et_input_phone, PHONE);
        onScreen(dialog.findViewById(R.id.tv_send_sms)).performClick();
        type(dialog, R.id.et_input_sms, waitFor(() -> server.state.login.codes.get(PHONE)));
        ((CheckBox) dialog.findViewById(R.id.cbox_argee)).setChecked(true);
        onScreen(dialog.findViewById(R.id.btn_phone_login)).performClick();

        TextView phone = page.findViewById(R.id.ctv_phone);
        waitUntil(() -> PHONE.equals(phone.getText().toString()));
        assertEquals("未绑定", ((TextView) page.findViewById(R.id.ctv_vx)).getText().toString());
        assertEquals(0, user().wxBind);
    }

    /**
     * The settings page's WeChat: an unbound one is bound (the WeChat authorization, bound by the backend); a bound one
     * is unbound after a code sent to the bound phone (WxUnbindSmsDialog) and the same authorization (WxUnbindDialog).
     */
    @Test
    public void wechatIsBoundThenUnboundAfterTheSmsCheck() throws Exception {
        HZWzLogin.setLogin(true);
        server.state.login.phones.put(user().memberId, PHONE);
        android.view.View page = open("SETTING", "", SettingFragment.class).requireView();
        onScreen(page.findViewById(R.id.rl_wechat)).performClick();
        waitUntil(() -> user().wxBind == 1 && UserManager.getInstance().getMineInfo().getWxBind() == 1);
        assertEquals("已绑定", ((android.widget.TextView) page.findViewById(R.id.ctv_vx)).getText().toString());
        onScreen(page.findViewById(R.id.rl_wechat)).performClick();

        WxUnbindSmsDialog check = waitFor(() -> shown(WxUnbindSmsDialog.class));
        assertEquals("138****8000", check.phoneInput.getText().toString());
        check.sendSmsButton.performClick();
        type(check, R.id.et_input_sms, waitFor(() -> server.state.login.codes.get(PHONE)));
        check.validateButton.performClick();
        WxUnbindDialog unbind = waitFor(() -> shown(WxUnbindDialog.class));
        assertEquals(1, unbind.type);
        assertFalse(check.isShowing());

        unbind.leftButton.performClick();
        waitUntil(() -> !unbind.isShowing());
        assertEquals(0, user().wxBind);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // the settings row follows the refresh after the unbind, not the one before it
        server.settle(() -> org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle());
        assertEquals("未绑定", ((android.widget.TextView) page.findViewById(R.id.ctv_vx)).getText().toString());
    }

    /** A user info refresh still unanswered when the user signs out on the settings page: its late answer brings the user back neither to the app nor to the page. */
    @Test
    public void refreshAnsweredAfterTheSignOutKeepsNoUser() throws Exception {
        HZWzLogin.setLogin(true);
        android.view.View page = open("SETTING", "", SettingFragment.class).requireView();
        android.view.View exit = onScreen(page.findViewById(R.id.rl_exit));
        UserManager.getInstance().refreshUserInfo();
        exit.performClick();
        server.settle(() -> org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle());
        assertEquals(null, UserManager.getInstance().getMineInfo());
        assertEquals("", ((TextView) page.findViewById(R.id.ctv_userid)).getText().toString());
    }
}
