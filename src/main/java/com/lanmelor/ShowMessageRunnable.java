package com.lanmelor;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast with the message (posted to the UI thread by MathUtils.showMessage). */
public class ShowMessageRunnable implements Runnable {
    public final Context context;
    public final String message;

    public ShowMessageRunnable(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
