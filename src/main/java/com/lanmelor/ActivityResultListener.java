package com.lanmelor;

import android.content.Intent;

/** Told of the settings page's activity results; true when it handled the result. */
public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
