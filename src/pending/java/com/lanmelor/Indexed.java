/*
 * Contract: report an integer index and accept an EncoderContext listener.
 */
package com.lanmelor;

public interface Indexed {
  int getIndex();

  void setListener(EncoderContext listener);
}
