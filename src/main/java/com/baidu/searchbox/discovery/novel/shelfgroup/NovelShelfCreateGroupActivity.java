package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanmelor.NovelShelfManager;

/**
 * Creates a shelf group: a name (and a description); a name the shelf already uses is refused.
 * "from" tells where it was opened from (0 the shelf menu, 1 the group list).
 */
public class NovelShelfCreateGroupActivity extends Activity implements View.OnClickListener {
    public EditText nameView;
    public EditText descView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        nameView = new EditText(this);
        descView = new EditText(this);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        root.addView(nameView);
        root.addView(descView);
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        String name = nameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (NovelShelfManager.getInstance().addGroup(name, descView.getText().toString().trim())) {
            setResult(RESULT_OK);
            finish();
        } else {
            nameView.setError(name);
        }
    }
}
