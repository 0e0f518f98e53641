package com.hz.wzsdk.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.ui.base.BaseCoreActivity;

/**
 * The sign-in page shown to a returning user: sign in with the phone (HZWzLogin.login), or go on without signing in.
 * Either way the page then opens the activity named by the "nextActivity" extra (passing "param" on)
 * and closes.
 */
public class HZWzLoginActivity extends BaseCoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText("登录");
        title.setTextSize(22);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        Button phone = new Button(this);
        phone.setText("手机号登录");
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HZWzLogin.login(HZWzLoginActivity.this, getIntent().getStringExtra("param"), new HZWzLogin.OnUserLoginListener() {
                    @Override
                    public void onSuccess() {
                        goNext();
                    }

                    @Override
                    public void onVisitor() {
                        goNext();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFail(String message) {
                        Toast.makeText(HZWzLoginActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        root.addView(phone);
        Button skip = new Button(this);
        skip.setText("暂不登录");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        root.addView(skip);
        setContentView(root);
    }

    private void goNext() {
        String next = getIntent().getStringExtra("nextActivity");
        if (!TextUtils.isEmpty(next)) {
            Intent intent = new Intent();
            intent.setClassName(this, next);
            intent.putExtra("param", getIntent().getStringExtra("param"));
            startActivity(intent);
        }
        finish();
    }
}
