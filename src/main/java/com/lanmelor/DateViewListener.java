/*
 * Callback that hands a listener a Date together with a View.
 */
package com.lanmelor;

import android.view.View;

import java.util.Date;

public interface DateViewListener {

    void onDateViewUpdated(Date date, View view);
}
