/*
 * Pairs the two DataCharacter values with a GradientData listener and a mutable count that starts
 * at zero and grows by one with each increment call.
 */
package com.lanmelor;

import com.google.zxing.oned.rss.DataCharacter;

public final class ListenerCounter extends DataCharacter {
  public final GradientData listener;
  public int count;

  public ListenerCounter(int first, int second, GradientData listener) {
    super(first, second);
    this.listener = listener;
  }

  public void increment() {
    ++this.count;
  }

  public GradientData getListener() {
    return this.listener;
  }

  public int getCount() {
    return this.count;
  }
}
