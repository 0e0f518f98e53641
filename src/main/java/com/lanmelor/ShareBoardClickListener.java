/*
 * Routes a click on the share board: the custom copy button copies the task's description and
 * link, and any platform item shares the task's web page to that platform.
 */
package com.lanmelor;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareBoardClickListener implements ShareBoardlistener {
    public final ShareBoardTask task;

    public ShareBoardClickListener(ShareBoardTask task) {
        this.task = task;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        //判断是否点击的复制链接
        if (snsPlatform.mShowWord.equals("复制内容")) {
            // The label compared above is the one createShareAction gives its added button; if the
            // two strings ever differ, that button falls into the else branch and goes to
            // shareWebUrl instead.
            ShareHelper.copyLink(task.activity, task.desc, task.webUrl, task.shareListener);
        } else {
            ShareHelper.shareWebUrl(task.activity, share_media, task.webUrl, task.thumbImgUrl, task.title, task.desc, task.shareListener);
        }
    }
}
