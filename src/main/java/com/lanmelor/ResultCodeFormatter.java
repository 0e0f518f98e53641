/*
 * Codes under 10000 keep their value and get prefix (3202); others lose 10000 and get (3203), so
 * 10250 becomes 250 under (3203).
 */
package com.lanmelor;

import com.google.zxing.common.BitArray;

public final class ResultCodeFormatter extends AbstractNumericDecoder {

  public ResultCodeFormatter(BitArray row) {
    super(row);
  }

  @Override
  public int normalizeCode(int code) {
      if (code < 10000) {
          return code;
      }
      return code - 10000;
  }

  @Override
  public void appendCodePrefix(StringBuilder buffer, int firstCode) {
      if (firstCode < 10000) {
          buffer.append("(3202)");
      } else {
          buffer.append("(3203)");
      }
  }
}
