package com.lanmelor;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Receives "open reader" scheme calls made outside the main process and runs them here, in the
 * process that owns the reader; it shows nothing and finishes at once.
 */
public class DelegateActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle params = getIntent() == null ? null : getIntent().getBundleExtra("extra_params");
        if (params != null) {
            HashMap<String, String> map = new HashMap<>();
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value != null) {
                    map.put(key, String.valueOf(value));
                }
            }
            NovelUtility.openBookFromParams(this, map, false);
        }
        finish();
    }
}
