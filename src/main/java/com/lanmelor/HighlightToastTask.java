package com.lanmelor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/** Shows a highlight toast (picture and text) in the middle of the screen (on the main thread). */
public class HighlightToastTask implements Runnable {
    public final Context context;
    public final View container;

    public HighlightToastTask(Context context, View container) {
        this.context = context;
        this.container = container;
    }

    @Override
    public void run() {
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(container);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
