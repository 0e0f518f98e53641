package com.lanmelor;

/**
 * Appends the given character, preceded by a backslash when the given
 * value does not contain that character.
 *
 */
public class BackslashEscaper implements Escaper {

  @Override
  public void appendEscaped(final String originalValue, final StringBuffer buffer,
      final char originalChar, final int originalOffset) {
    // The backslash is added only when originalValue does not contain originalChar.
    if (originalValue.indexOf(originalChar) < 0) {
      buffer.append("\\");
    }
    buffer.append(originalChar);
  }

}
