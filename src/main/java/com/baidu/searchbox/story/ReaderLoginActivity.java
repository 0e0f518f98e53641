package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;
import com.lanmelor.CursorUtils;
import com.lanmelor.LoginEvent;

/**
 * Where the novel pages send the user to sign in ("LOGIN_REQUEST_CODE", "LOGIN_SOURCE" say who
 * asked): opens the app's login page; when it closes, the pages waiting for the login hear how it
 * ended (LoginEvent on the novel bus) and this closes.
 */
public class ReaderLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(this, HZWzLoginActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        CursorUtils.postEvent(new LoginEvent(HZWzLogin.isLogin()));
        finish();
    }
}
