/*
 * Clears the menu controller's source list and, when a reader activity is attached, posts
 * OwnerRunnable to its UI thread.
 */
package com.lanmelor;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderCleaner {
    public final MenuController holder;

    public ReaderCleaner(MenuController holder) {
        this.holder = holder;
    }

    public void clearReader() {
        holder.sourceList = null;
        FBReader fbReader = holder.fbReader;
        // With no reader attached the UI step is skipped, but the list is still cleared.
        if(null != fbReader){
            fbReader.runOnUiThread(new OwnerRunnable(this));
        }
    }
}
