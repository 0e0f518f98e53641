package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** Shows a toast with the given view (on the main thread). */
public class ViewToastTask implements Runnable {
    public final Context context;
    public final View view;
    public final int duration;

    public ViewToastTask(Context context, View view, int duration) {
        this.context = context;
        this.view = view;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        toast.show();
    }
}
