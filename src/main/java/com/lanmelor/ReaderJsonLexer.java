/*
 * Tokenizes JSON for fastjson from a Reader through a sliding char buffer instead of one full
 * string; the string and char array constructors wrap their input in a reader. The buffer is
 * borrowed from a per-thread cache, and close hands it back when it holds 65536 chars or fewer.
 * next advances bp and refills when it runs off the end, moving the sp chars of the token in
 * progress to the front. charAt grows or compacts the buffer for lookahead. Because refills shift
 * positions, token accessors read from np and sp and treat np -1 as 0.
 */
package com.lanmelor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.JSONLexerBase;
import com.alibaba.fastjson.parser.SymbolTable;
import com.alibaba.fastjson.util.IOUtils;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.MathContext;

public final class ReaderJsonLexer extends JSONLexerBase {
    /**
     * Holds at most one spare buffer per thread. The constructor empties the slot when it takes
     * the buffer, so two lexers on one thread never share it.
     */
    public final static ThreadLocal<char[]> bufferCache = new ThreadLocal<>();
    public Reader reader;
    public char[] buf;
    /**
     * Number of valid chars in buf, or -1 once the reader has reported end of input.
     */
    public int bufLength;

    public ReaderJsonLexer(String input) {
        this(input, JSON.DEFAULT_PARSER_FEATURE);
    }

    public ReaderJsonLexer(String input, int features) {
        this(new StringReader(input), features);
    }

    public ReaderJsonLexer(char[] input, int inputLength) {
        this(input, inputLength, JSON.DEFAULT_PARSER_FEATURE);
    }

    public ReaderJsonLexer(char[] input, int inputLength, int features) {
        this(new CharArrayReader(input, 0, inputLength), features);
    }

    public ReaderJsonLexer(Reader input) {
        this(input, JSON.DEFAULT_PARSER_FEATURE);
    }

    public ReaderJsonLexer(Reader input, int features) {
        super(features);
        this.reader = input;
        buf = bufferCache.get();

        if (buf != null) {
            bufferCache.set(null);
        }

        if (buf == null) {
            // Fresh buffers start at 16384 chars, and next and charAt enlarge them as needed.
            buf = new char[16384];
        }

        try {
            // Empty input makes read return -1, which next and charAt then treat as end of input.
            bufLength = reader.read(buf);
        } catch (IOException e) {
            throw new JSONException(e.getMessage(), e);
        }

        // Starting at -1 lets the first next load index 0 into ch.
        bp = -1;
        next();
        // skip a leading byte order mark
        if (ch == '\ufeff') {
            next();
        }
    }

    @Override
    public final char charAt(int index) {
        if (index >= this.bufLength) {
            // Once the reader is exhausted, only indices below sp return stored chars; any other
            // index reads as EOI (0x1A).
            if (this.bufLength == -1) {
                if (index < this.sp) {
                    return this.buf[index];
                } else {
                    return 0x1A; // EOI
                }
            }

            if (this.bp == 0) {
                // nothing consumed yet: grow the buffer and append more input
                char[] buf = new char[this.buf.length * 3 / 2];
                System.arraycopy(this.buf, this.bp, buf, 0, this.bufLength);

                int readCount = 0;
                try {
                    readCount = this.reader.read(buf, this.bufLength, buf.length - this.bufLength);
                } catch (IOException ex) {
                    throw new JSONException(ex.getMessage(), ex);
                }
                this.bufLength += readCount;

                this.buf = buf;
            } else {
                // move the unread rest to the front and refill behind it
                int rest = this.bufLength - this.bp;
                if (rest > 0) {
                    System.arraycopy(this.buf, this.bp, this.buf, 0, rest);
                }

                int readCount = 0;
                try {
                    readCount = this.reader.read(this.buf, rest, this.buf.length - rest);
                } catch (IOException ex) {
                    throw new JSONException(ex.getMessage(), ex);
                }
                this.bufLength = readCount;
                if (readCount == 0) {
                    throw new JSONException("illegal state, textLength is zero");
                }
                if (readCount == -1) {
                    return 0x1A; // EOI
                }
                this.bufLength += rest;

                // Positions shift left by bp after compaction. For example, with bp 100,
                // index 16390 becomes 16290; np moves by the same amount.
                index -= this.bp;
                this.np -= this.bp;
                this.bp = 0;
            }
        }

        return this.buf[index];
    }

    @Override
    public final char next() {
        int index = ++bp;
        if (index >= this.bufLength) {
            if (this.bufLength == -1) {
                return 0x1A; // EOI
            }

            // keep the current token at the start of the buffer before refilling
            int charsLen = this.sp;

            if (charsLen > 0) {
                int start = this.bufLength - charsLen;

                // When the current char is a double quote and the token does not start at index 0,
                // the copy begins one char earlier.
                int copyStart = (ch == '\"')
                        && start > 0 ? start - 1 : start;

                System.arraycopy(buf, copyStart, buf, 0, charsLen);
            }
            // np -1 after a refill; decimalValue and scanTokenText read it as 0.
            this.np = -1;
            // The kept token now occupies indices 0 to sp-1, so reading resumes right after it.
            this.bp = charsLen;
            int readCount = 0;
            try {
                int rest = this.buf.length - this.bp;
                // A token that fills the whole buffer leaves no room to read, so capacity doubles,
                // for example from 16384 to 32768.
                if (rest == 0) {
                    char[] newBuf = new char[buf.length * 2];
                    System.arraycopy(buf, 0, newBuf, 0, buf.length);
                    buf = newBuf;
                    rest = newBuf.length - bp;
                }
                readCount = this.reader.read(this.buf, this.bp, rest);
                this.bufLength = readCount;
            } catch (IOException ex) {
                throw new JSONException(ex.getMessage(), ex);
            }

            if (readCount == 0) {
                throw new JSONException("illegal stat, textLength is zero");
            }

            if (readCount == -1) {
                // Setting ch lets isEOF and other checks see the end.
                this.ch = 0x1A;
                return 0x1A;
            }

            // read returned only the count placed after bp, so bp is added to make bufLength a
            // count from index 0.
            this.bufLength += this.bp;
        }

        // ch is kept in step with bp, so scanners can use the current char without indexing.
        return this.ch = this.buf[this.bp];
    }

    @Override
    public final String stringVal() {
        // Unescaped text is still in buf right after np. Escaped text was collected in sbuf.
        if (!hasSpecial) {
            int start = np + 1;
            if (start < 0) {
                throw new IllegalStateException();
            }

            if (start > buf.length - sp) {
                throw new IllegalStateException();
            }

            return new String(buf, start, sp);
        }
        return new String(sbuf, 0, sp);
    }

    @Override
    public final BigDecimal decimalValue() {
        int start = np;
        if (start == -1) {
            start = 0;
        }

        // A trailing type suffix is dropped from the number text. For example, 12L with sp 3 gives
        // len 2 and parses as 12.
        char last = charAt(start + sp - 1);

        int len;
        if (last == 'L'
                || last == 'S'
                || last == 'B'
                || last == 'F'
                || last == 'D') {
            len = sp - 1;
        } else {
            len = sp;
        }
        // Digit strings longer than 65535 chars are rejected before BigDecimal parses them.
        if (len > 65535) {
            throw new JSONException("decimal overflow");
        }

        return new BigDecimal(buf, start, len, MathContext.UNLIMITED);
    }

    @Override
    public final String numberString() {
        int start = np;
        if (start == -1) {
            start = 0;
        }

        // This follows the same suffix rule as decimalValue, so 3.5F yields the string 3.5.
        char last = charAt(start + sp - 1);

        int len;
        if (last == 'L'
                || last == 'S'
                || last == 'B'
                || last == 'F'
                || last == 'D') {
            len = sp - 1;
        } else {
            len = sp;
        }

        return new String(buf, start, len);
    }

    @Override
    public final boolean charArrayCompare(char[] expectNextText) {
        for (int i = 0; i < expectNextText.length; ++i) {
            char ch = charAt(bp + i);
            if (ch != expectNextText[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isEOF() {
        // End is reported when the reader is exhausted, when bp equals the buffer length, or when
        // ch is EOI with bp at or past the buffer's last slot.
        return bufLength == -1
                || ((bp == buf.length)
                || (ch == 0x1A)
                && (bp + 1) >= buf.length);
    }

    @Override
    public final boolean isBlankInput() {
        // Scans from the buffer start. If only whitespace comes before EOI, token is set to 20 and
        // true is returned.
        int pos = 0;
        for (; ; pos += 1) {
            char ch = buf[pos];
            if (ch == 0x1A) {
                token = 20;
                return true;
            }
            if (!isWhitespace(ch)) {
                break;
            }
        }

        return false;
    }

    @Override
    public void close() {
        super.close();
        // Only buffers of at most 65536 chars go back to the thread cache, so a buffer grown for a
        // large document is not kept.
        if (buf.length <= 1024 * 64) {
            bufferCache.set(buf);
        }
        // After close buf is null, so any further read through this lexer throws
        // NullPointerException.
        buf = null;
        IOUtils.close(reader);
    }

    @Override
    public byte[] bytesValue() {
        if (token == 26) {
            throw new JSONException("TODO");
        }

        // Decodes the sp chars that start just after np as Base64.
        return IOUtils.decodeBase64(buf, np + 1, sp);
    }

    @Override
    public final void copyTo(int srcPos, int length, char[] dest) {
        System.arraycopy(buf, srcPos, dest, 0, length);
    }

    @Override
    public final String subString(int index, int length) {
        if (length < 0) {
            throw new StringIndexOutOfBoundsException(length);
        }
        return new String(buf, index, length);
    }

    @Override
    public final char[] sub_chars(int fromIndex, int len) {
        if (len < 0) {
            throw new StringIndexOutOfBoundsException(len);
        }

        // For fromIndex 0 the live buffer is returned whole instead of a len-sized copy, so writes
        // to it change the lexer's text.
        if (fromIndex == 0) {
            return buf;
        } else {
            char[] chars = new char[len];
            System.arraycopy(buf, fromIndex, chars, 0, len);
            return chars;
        }
    }

    @Override
    public final void arrayCopy(int srcPos, char[] dest, int destPos, int length) {
        System.arraycopy(buf, srcPos, dest, destPos, length);
    }

    @Override
    public final String addSymbol(int offset, int len, int hash, SymbolTable symbolPool) {
        return symbolPool.addSymbol(buf, offset, len, hash);
    }

    @Override
    public final int indexOf(char ch, int offset) {
        // The offset is kept relative to bp because charAt may compact the buffer and reset
        // bp to 0.
        for (int i = offset - bp; ; ++i) {
            char ch2 = charAt(bp + i);
            if (ch == ch2) {
                // The match is returned as an absolute buffer index; reaching EOI first gives -1.
                return bp + i;
            } else if (ch2 == 0x1A) {
                return -1;
            }
        }
    }
}
