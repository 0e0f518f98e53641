package com.lanmelor;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Decodes a weight field with an optional compressed date.
 */
public final class Gs1WeightDecoder extends AbstractGs1Decoder {

  public static final int HEADER_BITS = 8;
  public static final int DATE_FIELD_BITS = 16;
  public static final int WEIGHT_FIELD_BITS = 20;

  public final String dateAiCode;

  public final String aiPrefix;

  /**
   * aiPrefix begins the weight AI; the exponent digit is appended after it.
   */
  public Gs1WeightDecoder(BitArray information, String aiPrefix, String dateAiCode) {
    super(information);
    this.dateAiCode = dateAiCode;
    this.aiPrefix = aiPrefix;
  }

  @Override
  public int normalizeCode(int weightInformation) {
    // Keeps the lower five digits of the encoded weight.
    return weightInformation % 100000;
  }

  /**
   * Appends the AI and the encoded date, unless the date field holds 38400.
   *
   * @param buff the buffer to append to
   * @param pCurrent The current pointer to bit field
   */
  public final void appendDate(StringBuilder buff, int pCurrent) {
    // Bits 68 to 83 hold the date, which ends exactly at the required length of 84.
    int date = extractNumericValue(pCurrent, DATE_FIELD_BITS);
    if (date == 38400) {
      return;
    }

    buff.append('(');
    buff.append(dateAiCode);
    buff.append(')');
    
    // The date packs ((year * 12) + month - 1) * 32 + day. For example, 1000 gives day 8, month 8,
    // year 2, which is written as "020808".
    int day = date % 32;
    date /= 32;
    int month = (date % 12) + 1;
    int year = date / 12;

    if (year / 10 == 0) {
      buff.append('0');
    }
    buff.append(year);
    if (month / 10 == 0) {
      buff.append('0');
    }
    buff.append(month);
    if (day / 10 == 0) {
      buff.append('0');
    }
    buff.append(day);
  }

  @Override
  public String decodeNumericString() throws NotFoundException {
    // The layout requires exactly 84 bits: an 8-bit header, a 20-bit weight at 48, and a 16-bit
    // date at 68.
    if (getBitInfo().getSize() != 84) {
      throw NotFoundException.getNotFoundInstance();
    }
    StringBuilder buff = new StringBuilder();
    appendNumericBlock(buff, HEADER_BITS);
    appendNumericRange(buff, 48, WEIGHT_FIELD_BITS);
    appendDate(buff, 68);
    return buff.toString();
  }

  @Override
  public void appendCodePrefix(StringBuilder buf, int weight) {
    // The digits above the lower five give the exponent. For 312345 it is 3, while normalizeWeight
    // keeps 12345.
    int exponent = weight / 100000;

    buf.append('(');
    buf.append(aiPrefix);
    buf.append(exponent);
    buf.append(')');
  }

}
