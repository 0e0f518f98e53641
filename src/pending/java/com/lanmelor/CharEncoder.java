/*
 * Encodes text from an EncoderContext one step per setListener call, acting as the encoder whose
 * index is 0. Each call packs a digit pair into one codeword, writes one translated char, or
 * writes a marker and hands over via setMode when CharUtils.detectMode picks another index. The
 * context's position is the shared cursor, advanced by two, by one or not at all.
 */
package com.lanmelor;

public final class CharEncoder implements Indexed {

    // Packs two decimal digits into a single codeword.
    public static char decodeDoubleByte(final char char1, final char char2) {
        // Without this check a non-digit would produce a value outside the packed range.
        if (!CharUtils.isDigit(char1) || !CharUtils.isDigit(char2)) {
            throw new IllegalArgumentException("not digits: " + char1 + char2);
        }
        // Example: '5','7' gives 57 + 130 = 187. Results always fall in the range 130 to 229.
        return (char) ((char1 - '0') * 10 + (char2 - '0') + 130);
    }

    @Override
    public int getIndex() {
        // Compared with detectMode's result below, so 0 means this encoder keeps control.
        return 0;
    }

    @Override
    public void setListener(final EncoderContext context) {
        // Two remaining chars are paired only when both are digits.
        if (CharUtils.charsRemaining(context.getText(), context.position) >= 2
                && CharUtils.isDigit(context.getText().charAt(context.position))
                && CharUtils.isDigit(context.getText().charAt(context.position + 1))) {
            context.writeChar(decodeDoubleByte(context.getText().charAt(context.position),
                    context.getText().charAt(context.position + 1)));
            // Both digits are consumed by the one codeword written above.
            context.position += 2;
        } else {
            // c is only written when the detected mode stays equal to this encoder's index.
            int c = context.nextCode();
            int newMode = CharUtils.detectMode(context.getText(), context.position, getIndex());
            // On a mode change, a marker is written and the mode is switched, but position is not
            // advanced.
            if (newMode != getIndex()) {
                switch (newMode) {
                    case 1:
                        context.writeChar('\u00e6');
                        context.setMode(1);
                        break;
                    case 2:
                        context.writeChar('\u00ef');
                        context.setMode(2);
                        break;
                    case 3:
                        context.writeChar('\u00ee');
                        context.setMode(3);
                        break;
                    case 4:
                        context.writeChar('\u00f0');
                        context.setMode(4);
                        break;
                    case 5:
                        context.writeChar('\u00e7');
                        context.setMode(5);
                        break;
                    default:
                    // Index 0 cannot reach this switch, because an equal mode skips it.
                    throw new IllegalStateException("Illegal mode: " + newMode);
                }
            } else if (CharUtils.isDoubleByte((char) c)) {
                // A marker comes before a code shifted down by 127, so c = 200 writes the marker
                // and then 73.
                context.writeChar('\u00eb');
                context.writeChar((char) (c - 127));
                context.position += 1;
            } else {
                // Codes are written one higher, so c = 65 writes 66.
                context.writeChar((char) (c + 1));
                context.position += 1;
            }
        }
    }
}
