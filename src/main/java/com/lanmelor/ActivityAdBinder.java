/*
 * An AdSource whose constructor accepts an Activity but keeps nothing from it.
 */
package com.lanmelor;

import android.app.Activity;

public class ActivityAdBinder implements AdSource {
    public ActivityAdBinder(Activity activity) {
    }
}
