package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The reader's share menu (openShareMenu): offers the "share_book_info" text to the apps that can
 * send text, then closes.
 */
public class ReaderPluginInvokeShareMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String info = getIntent().getStringExtra("share_book_info");
        if (!TextUtils.isEmpty(info)) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, info);
            startActivity(Intent.createChooser(send, null));
        }
        finish();
    }
}
