package com.lanmelor;

import android.view.View;

/**
 * Holds the view whose visibility VisibilityAnimatorListener sets.
 */
public class ViewHolder2 {
    public View view;
}
