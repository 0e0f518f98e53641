/*
 * Runnable for a linear bookshelf item that checks, when it runs, whether the item was touched
 * again after this task was created with its timestamp.
 */
package com.lanmelor;

import com.baidu.searchbox.novel.shelf.widget.linear.NovelLinearBookShelfItemView;

    public class ShelfItemTimeoutTask implements Runnable {

       public final long timestamp;
        public final NovelLinearBookShelfItemView itemView;

     

        public ShelfItemTimeoutTask(NovelLinearBookShelfItemView itemView, long timestamp) {
            this.itemView = itemView;
            this.timestamp = timestamp;
        }

        @Override
        public void run() {
            long lastTouchTime = NovelLinearBookShelfItemView.getLastTouchTime(itemView);
            // An unchanged touch time means no new touch, so the timeout is scheduled again 60000
            // ms (60 s) out with the same timestamp; otherwise the next timeout is scheduled from
            // the newer touch time.
            if (lastTouchTime == timestamp) {
                NovelLinearBookShelfItemView.scheduleTimeout(itemView, 60000L, timestamp);
            } else {
                NovelLinearBookShelfItemView.scheduleNextTimeout(itemView, NovelLinearBookShelfItemView.getLastTouchTime(itemView));
            }
        }
    }
