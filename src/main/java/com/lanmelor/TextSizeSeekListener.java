/*
 * Turns scale changes from a sticky progress bar into the shared text size level. When a font size
 * listener is set on the menu, it notifies that listener with 19 if the level grew and 18
 * otherwise.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.baidu.searchbox.reader.view.TextSizeMenuView;

public class TextSizeSeekListener
  implements StickyProgressBar.OnScaleChangeListener
{
  public final TextSizeMenuView menuView;

  public TextSizeSeekListener(TextSizeMenuView textSizeMenuView)
  {
    this.menuView = textSizeMenuView;
  }

  /**
   * Nothing is stored when a drag starts; only updates and the end change the level.
   */
  @Override
  public void onScaleStart(int level, int extra)
  {
  }

  @Override
  public void onScaleUpdate(int level, int extra)
  {
    ConfigManager2 configManager = ConfigManager2.getInstance();
    int i = configManager.getTextSizeLevel();
    // Repeated updates at the stored level are dropped, so the listener fires only on an actual
    // change.
    if (i == level)
      return;
    configManager.setTextSizeLevel(level);
    if (TextSizeMenuView.getFontSizeChangedListener(this.menuView) != null)
    {
      // For example, a stored level 3 moving to 5 gives a difference of 2 and passes 19, while
      // moving to 2 passes 18.
      extra = level - i;
      i = 18;
      if (extra > 0)
        i = 19;
      TextSizeMenuView.getFontSizeChangedListener(this.menuView).onItemClick(i);
    }
  }

  @Override
  public void onScaleEnd(int level, int extra)
  {
    // Unlike onScaleUpdate, this stores and notifies even when the level is unchanged, passing 18 then.
    ConfigManager2 configManager = ConfigManager2.getInstance();
    extra = configManager.getTextSizeLevel();
    configManager.setTextSizeLevel(level);
    if (TextSizeMenuView.getFontSizeChangedListener(this.menuView) != null)
    {
      int i = level - extra;
      extra = 18;
      if (i > 0)
        extra = 19;
      TextSizeMenuView.getFontSizeChangedListener(this.menuView).onItemClick(extra);
    }
  }
}
