package com.lanmelor;

import android.text.TextUtils;

import java.io.IOException;

public class ByteReader2 extends ByteStreamBase {

    /**
     * Each thread gets its own 4-byte scratch buffer, reused by every read on that thread.
     */
    public static ThreadLocal<byte[]> bufferHolder = new ThreadLocal<>();

    public ByteReader2(DataSource source) {
        super(source);
    }

    public static byte[] getBuffer() {
        byte[] buffer = bufferHolder.get();
        if (buffer == null) {
            buffer = new byte[4];
            bufferHolder.set(buffer);
        }
        return buffer;
    }

    /**
     * 4바이트를 little 엔디언 int로 읽은 후, 각 바이트가 4CC 문자열의 문자와 일치하는지 확인.
     */
    public boolean matchesFourCc(String fourCC) throws IOException {
        // Returns false without reading when the string is not four characters; otherwise four
        // bytes are consumed even on mismatch.
        if (TextUtils.isEmpty(fourCC) || fourCC.length() != 4) return false;
        int bytesAsInt = readIntLittleEndian();
        for (int i = 0; i < 4; i++) {
            int shift = i * 8;
            // The lowest byte is the first character read, e.g. bytes "abcd" give 0x64636261, and
            // shift 0 yields 'a'.
            int c = (bytesAsInt >> shift) & 0xFF;
            if (c != fourCC.charAt(i)) return false;
        }
        return  true;
    }

    /**
     * Big-Endian방식으로 int형 데이터 읽음
     * @return int 값으로 리턴
     */
    public int readIntBigEndian() throws IOException {
        byte[] buf = getBuffer();
        readBytes(buf, 0, 4);
        return ((buf[3] & 0xFF) | ((buf[2] & 0xFF) << 8)
                | ((buf[1] & 0xFF) << 16) | ((buf[0] & 0xFF) << 24));
    }

    /**
     * Little-Endian방식으로 int형 데이터 읽음
     * @return int 값으로 리턴
     */
    public int readIntLittleEndian() throws IOException {
        byte[] buf = getBuffer();
        readBytes(buf, 0, 4);
        return ((buf[0] & 0xFF) | ((buf[1] & 0xFF) << 8)
                | ((buf[2] & 0xFF) << 16) | ((buf[3] & 0xFF) << 24));
    }

    /**
     * Big-Endian방식으로 short형 데이터 읽음
     * @return short 값으로 리턴
     */
    public short readShortBigEndian() throws IOException {
        byte[] buf = getBuffer();
        readBytes(buf, 0, 2);
        // Bytes 0x12 0x34 give 0x1234; the cast keeps the sign, so 0xFF 0xFE gives -2.
        return (short) ((buf[1] & 0xFF) | ((buf[0] & 0xFF) << 8));
    }
}
