package com.lanmelor;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.geometerplus.zlibrary.core.encodings.Encoding;

/**
 * The text encodings the reader offers, in list order, and every name or code page number that
 * leads to one of them.
 */
public class EncodingRegistry {
    public final List<Encoding> myEncodings = new ArrayList<>();
    public final Map<String, Encoding> myEncodingByAlias = new HashMap<>();

    /**
     * Only encodings this runtime can decode are offered.
     */
    public boolean isEncodingSupported(String name) {
        try {
            return Charset.isSupported(name);
        } catch (Exception e) {
            return false;
        }
    }
}
