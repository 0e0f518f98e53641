package com.lanmelor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charset helpers with null fallbacks, plus constants that alias StandardCharsets.
 */
public class CharsetUtils {

    /**
     * Returns the given Charset or the default Charset if the given Charset is null.
     *
     * @param charset A charset or null.
     * @return the given Charset or the default Charset if the given Charset is null
     */
    public static Charset orDefault(final Charset charset) {
        // Only null falls back. Charset.defaultCharset is the platform default, which on Android
        // is always UTF-8.
        return charset != null ? charset : Charset.defaultCharset();
    }

    /**
     * Returns a Charset for the named charset. If the name is null, return the default Charset.
     *
     * @param charsetName The name of the requested charset, may be null.
     *
     * @return a Charset for the named charset
     *
     * @throws java.nio.charset.IllegalCharsetNameException If the given charset name is illegal
     * @throws java.nio.charset.UnsupportedCharsetException If no support for the named charset
     *                                           is available in this instance of the Java
     *                                           virtual machine
     */
    public static Charset forName(final String charsetName) {
        // Only null falls back. Any other name, including a blank one, goes to Charset.forName and
        // can throw.
        return charsetName != null ? Charset.forName(charsetName) : Charset.defaultCharset();
    }

    /**
     * <p>{@code ISO-8859-1}: ISO Latin Alphabet No. 1, that is, ISO-LATIN-1.</p>
     *
     * <p>This charset is a {@link java.nio.charset.StandardCharsets}.</p>
     *
     * @deprecated Use {@link java.nio.charset.StandardCharsets#ISO_8859_1}.
     */
    @Deprecated
    public static final Charset LATIN_1 = StandardCharsets.ISO_8859_1;


    /**
     * <p>{@code US-ASCII}: Seven-bit ASCII, also known as ISO646-US, also known as the Basic Latin block of the Unicode character set.</p>
     *
     * <p>This charset is a {@link java.nio.charset.StandardCharsets}.</p>
     *
     * @deprecated Use {@link java.nio.charset.StandardCharsets#US_ASCII}.
     */
    @Deprecated
    public static final Charset US_ASCII_CS = StandardCharsets.US_ASCII;

    /**
     * <p>{@code UTF-16}: Sixteen-bit Unicode Transformation Format, byte order identified by an optional byte-order mark.</p>
     *
     * <p>This charset is a {@link java.nio.charset.StandardCharsets}.</p>
     *
     * @deprecated Use {@link java.nio.charset.StandardCharsets#UTF_16}.
     */
    @Deprecated
    public static final Charset UTF_16_CS = StandardCharsets.UTF_16;

    /**
     * <p>{@code UTF-16BE}: Sixteen-bit Unicode Transformation Format, big-endian byte order.</p>
     *
     * <p>This charset is a {@link java.nio.charset.StandardCharsets}.</p>
     *
     * @deprecated Use {@link java.nio.charset.StandardCharsets#UTF_16BE}.
     */
    @Deprecated
    public static final Charset UTF_16BE_CS = StandardCharsets.UTF_16BE;

    /**
     * <p>{@code UTF-16LE}: Sixteen-bit Unicode Transformation Format, little-endian byte order.</p>
     *
     *
     * <p>This charset is a {@link java.nio.charset.StandardCharsets}.</p>
     *
     * @deprecated Use {@link java.nio.charset.StandardCharsets#UTF_16LE}.
     */
    @Deprecated
    public static final Charset UTF_16LE_CS = StandardCharsets.UTF_16LE;

    /**
     * {@code UTF-8}: Eight-bit Unicode Transformation Format.
     *
     * <p>This charset is a {@link java.nio.charset.StandardCharsets}.</p>
     *
     * @deprecated Use {@link java.nio.charset.StandardCharsets#UTF_8}.
     */
    @Deprecated
    public static final Charset UTF_8_CS = StandardCharsets.UTF_8;
}
