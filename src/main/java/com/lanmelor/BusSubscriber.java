/*
 * Declares a method annotation kept at runtime so it can be read by reflection, carrying an
 * EventBus thread mode, a sticky flag and a priority, which default to POSTING, false and 0.
 */
package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.greenrobot.eventbus.ThreadMode;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BusSubscriber {
  ThreadMode threadMode() default ThreadMode.POSTING;
  boolean sticky() default false;
  int priority() default 0;
}
