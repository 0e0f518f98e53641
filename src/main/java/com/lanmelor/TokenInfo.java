/*
 * Pairs a token string with a long expiry value; the no-arg constructor leaves token null and
 * expiresAt 0.
 */
package com.lanmelor;

public class TokenInfo {
    public String token;
    public long expiresAt;

    public TokenInfo() {
    }

    public TokenInfo(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }
}
