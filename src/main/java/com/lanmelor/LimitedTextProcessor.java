package com.lanmelor;

/** Cuts the text to at most limit characters. */
public class LimitedTextProcessor implements StringResolver {
    public final int limit;

    public LimitedTextProcessor(int limit) {
        this.limit = limit;
    }

    @Override
    public String resolve(String token) {
        return token == null || token.length() <= limit ? token : token.substring(0, limit);
    }
}
