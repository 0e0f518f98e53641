/*
 * Holds everything showShareBoard collected for one share board and opens that board when the task
 * runner calls work. The fields are set once in the constructor. ShareBoardClickListener reads
 * them later through the task it is given, so every field here is passed on to the share or copy
 * call that a board click makes.
 */
package com.lanmelor;

import android.app.Activity;

import com.hz.wzsdk.core.share.HZShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareBoardTask extends Task {
    public final ShareAction shareAction;
    public final Activity activity;
    public final String desc;
    public final String webUrl;
    public final HZShareListener shareListener;
    public final String thumbImgUrl;
    public final String title;

    public ShareBoardTask(Object[] event,
                          ShareAction shareAction,
                          Activity activity,
                          String desc,
                          String webUrl,
                          HZShareListener shareListener,
                          String thumbImgUrl,
                          String title) {
        super(event);

        this.shareAction = shareAction;
        this.activity = activity;
        this.desc = desc;
        this.webUrl = webUrl;
        this.shareListener = shareListener;
        this.thumbImgUrl = thumbImgUrl;
        this.title = title;
    }

    @Override
    public void work(Object... event) {
        // The click callback is attached before open so that the board, once shown, already routes
        // item clicks to this task's data; the event arguments passed to work are not read.
        shareAction.setShareboardclickCallback(new ShareBoardClickListener(this));

        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        shareAction.open(config);
    }
}
