package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanmelor.NovelUtility;

/**
 * Asks for the user name comments are posted under; saves it and, when opened from the reader's
 * comment entry ("key_from" 1), goes on to the comments of the book ("gid").
 */
public class NovelInputUserNameActivity extends Activity implements View.OnClickListener {
    public EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameView = new EditText(this);
        nameView.setText(NovelUtility.getSavedUserName(this));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        root.addView(nameView);
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        NovelUtility.saveUserName(this, name);
        if (getIntent().getIntExtra("key_from", 0) == 1) {
            Intent intent = new Intent(this, DiscoveryNovelCommentActivity.class);
            intent.putExtra("gid", getIntent().getLongExtra("gid", 0L));
            startActivity(intent);
        }
        finish();
    }
}
