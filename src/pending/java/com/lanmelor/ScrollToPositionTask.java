package com.lanmelor;

public class ScrollToPositionTask implements Runnable {
   public final ChapterListPanel owner;
   public final int position;

   public ScrollToPositionTask(ChapterListPanel owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public void run() {
      // The smooth scroll only starts here, so the finish callback runs before the scroll has
      // ended.
      ChapterListPanel.getListView(this.owner).smoothScrollToPosition(this.position);
      ChapterListPanel.onScrollFinished(this.owner);
   }
}
