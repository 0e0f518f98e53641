package com.lanmelor;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import java.lang.reflect.Field;

/**
 * Reads the button drawable of a {@link CompoundButton}.
 */
public class CompoundButtonHelper {
  public static Field buttonDrawableField;
  public static boolean fieldLookupDone;

  /**
   * Uses the public getter, which requires API level 23 or later.
   */
  public static Drawable getButtonDrawable(CompoundButton button) {
    return button.getButtonDrawable();
  }

}
