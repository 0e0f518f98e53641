package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** The application context of the image loader and the activity a view belongs to. */
public class ContextHolder {
    public static Context appContext = AppContext.getAppContext();

    /** Null when the view's context is no activity (nor wraps one). */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
