/*
 * Runnable that hands one BottomBean to the AnimationHost2 singleton. It sets the bottom text if
 * the bean has one, queues a BottomTask built from the bean's task fields, copies the bean's
 * extra, and then shows the host with mode 2.
 */
package com.lanmelor;

import android.text.TextUtils;

public class AddActTask implements Runnable
{
    public final BottomBean bottomBean;

    public AddActTask(CommonActManager commonActManager, BottomBean bottomBean)
    {
        this.bottomBean = bottomBean;
    }

    @Override
    public void run()
    {
        BottomBean bottomBean = this.bottomBean;
        // A null bean ends the run before anything is queued or shown.
        if (bottomBean == null)
        {
            return;
        }
        String bottomText = bottomBean.bottomText;
        Logger3.logDebug("NovelCommonActUtils", "handleReaderBottom, bottomStr =  " + bottomText);
        AnimationHost2 animationHost = AnimationHost2.getInstance();
        if (!TextUtils.isEmpty(bottomText))
        {
            animationHost.setBottomText(bottomText);
        }
        BottomBean bottomBean2 = this.bottomBean;
        AnimationHost2.getInstance().addTask(new BottomTask(bottomBean2.taskId, bottomBean2.taskId, bottomBean2.taskType, bottomBean2.taskData, null));
        animationHost.bottomExtra = this.bottomBean.extra;
        animationHost.show(2, true, "");
    }
}
