package com.lanmelor;

public final class PackedEncoder extends BaseEncoder {
    @Override
    public void finish(EncoderContext context, StringBuilder buffer) {
        context.alignBuffer();
        int trailing=context.getSymbols().size()-context.getPosition();
        int length = buffer.length();

        context.pos -= length;

        if (context.getRemaining() > 1 || trailing > 1 || context.getRemaining() != trailing) {
            // end-of-mode marker
            context.appendChar('\u00fe');
        }

        if (context.getIndex() < 0) {
            context.setPosition(0);
        }
    }

    // map the supported characters onto consecutive values
    @Override
    public int encodeChar(char ch, StringBuilder buffer) {

        if (ch == 13) {
            buffer.append('\0');
        } else if (ch == '*') {
            buffer.append('\u0001');
        } else if (ch == '>') {
            buffer.append('\u0002');
        } else if (ch == ' ') {
            buffer.append('\u0003');
        } else if (ch >= '0' && ch <= '9') {
            buffer.append((char) (ch - 44));
        } else if (ch >= 'A' && ch <= 'Z') {
            buffer.append((char) (ch - 51));
        } else {
            CharUtils.checkValid(ch);
        }
        return 1;
    }

    @Override
    public int getGroupSize() {
        return 3;
    }

    @Override
    public void encode(final EncoderContext context) {
        StringBuilder accumulatedBuffer = new StringBuilder();
        while (context.hasNext()) {
            char c = context.next();
            context.pos++;
            encodeChar(c, accumulatedBuffer);
            if (accumulatedBuffer.length() % 3 != 0) {
                continue;
            }
            flushBuffer(context, accumulatedBuffer);
            int requiredSize = CharUtils.drawPages(context.getText(), context.pos, getGroupSize());
            if (requiredSize != getGroupSize()) {
                context.setPosition(requiredSize);
                break;
            }
        }
        finish(context, accumulatedBuffer);
    }


}
