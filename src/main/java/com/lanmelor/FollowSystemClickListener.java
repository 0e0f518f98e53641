/*
 * Click handler that switches the given brightness menu to follow the system brightness, then logs
 * a reader_setting click event tagged followsystem.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.view.BrightMenuView;

public class FollowSystemClickListener implements View.OnClickListener {

    public final BrightMenuView menuView;

    public FollowSystemClickListener(BrightMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v){
        BrightMenuView.setFollowSystemBrightness(menuView, true);
        String TAG = "reader_setting";
        BookLookup.logReaderEvent(BrightMenuView.pageTag, "click", TAG, "followsystem", "");
    }

}
