package com.lanmelor;

/** Leaves the text as it is. */
public class IdentityTextProcessor implements StringResolver {
    @Override
    public String resolve(String token) {
        return token;
    }
}
