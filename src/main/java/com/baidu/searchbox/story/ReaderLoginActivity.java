package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hz.wzsdk.core.ui.activity.HZWzLoginActivity;

/**
 * Where the novel pages send the user to sign in ("LOGIN_REQUEST_CODE", "LOGIN_SOURCE" say who
 * asked): opens the app's login page and closes.
 */
public class ReaderLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HZWzLoginActivity.class));
        finish();
    }
}
