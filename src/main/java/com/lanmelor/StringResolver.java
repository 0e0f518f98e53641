package com.lanmelor;

/**
 * Resolve token to string.
 */
public interface StringResolver {
    /**
     * Maps a token to its string; the result for an unknown token depends on the implementation.
     */
    String resolve(String token);
}
