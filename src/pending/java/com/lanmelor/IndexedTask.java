package com.lanmelor;

public class IndexedTask implements DrawerTask {
  public final DrawableHost target;
  public final int position;

  public IndexedTask(DrawableHost target, int position) {
    this.target = target;
    this.position = position;
  }

  /**
   * Ignores drawerContext and passes the stored position through unchanged.
   */
  @Override public void run(DrawerContext drawerContext) {
    target.setProgress(position);
  }
}
