/*
 * Hands the owner's pending detail event to its event handler. Then, when the user id is non-empty
 * and a context exists, it posts a refresh of the owner through that context.
 */
package com.lanmelor;

import android.text.TextUtils;

import java.util.ArrayList;

public class PageLoadTask implements Runnable {

    public final DetailPage owner;

    public PageLoadTask(DetailPage detailPage) {
        this.owner = detailPage;
    }

    @Override
    public void run() {
        PendingEvent pendingEvent = DetailPage.getDetail(this.owner);
        // A null detail makes the run a no-op.
        if (pendingEvent != null) {
            try {
                ArrayList<BaseEvent> arrayList = new ArrayList<>();
                arrayList.add(pendingEvent);
                this.owner.getEventHandler().handleEvents(arrayList);
                String userId = this.owner.userState.getUserId();
                if (this.owner.context != null && !TextUtils.isEmpty(userId)) {
                    this.owner.context.post(new Runnable() {
                        @Override
                        public void run() {
                            // owner.progress is read when the posted runnable runs, not when it is
                            // posted.
                            PageLoadTask.this.owner.refresh(PageLoadTask.this.owner.progress);
                        }
                    });
                }
            } catch (Throwable th) {
                // Any throwable from handling or posting is printed and swallowed, so run never
                // throws to its caller.
                th.printStackTrace();
            }
        }
    }
}
