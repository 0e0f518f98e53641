package com.lanmelor;

/**
 * Holds the reference to the view that HideViewRunnable hides.
 */
public class ViewHolder {
    public ViewHolder2 viewRef;
}
