/*
 * Starts a smooth scroll of the owner's list to the stored position, then runs a ScrollSettleTask
 * for the same owner on the same thread right away.
 */
package com.lanmelor;

public class ScrollToPositionTask implements Runnable {
   public final ShiftPageViewController owner;
   public final int position;

   public ScrollToPositionTask(ShiftPageViewController owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public void run() {
      ShiftPageViewController.getListView(this.owner).smoothScrollToPosition(this.position);
      new ScrollSettleTask(this.owner).run();
   }
}
