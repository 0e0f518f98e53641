/*
 * Maps each Scheme ordinal to a case number: HTTP to 1, HTTPS to 2, and any other constant to 0.
 */
package com.lanmelor;

/** Switch indices for the {@link Network.Request.Url.Scheme} constants. */
public abstract class ProtocolMapping {
    public static final int[] $SwitchMap$Network$Request$Url$Scheme = new int[Network.Request.Url.Scheme.values().length];

    static {
        // A constant that is absent at run time raises NoSuchFieldError, which is caught so that
        // its slot stays 0.
        try {
            $SwitchMap$Network$Request$Url$Scheme[Network.Request.Url.Scheme.HTTP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$Network$Request$Url$Scheme[Network.Request.Url.Scheme.HTTPS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
