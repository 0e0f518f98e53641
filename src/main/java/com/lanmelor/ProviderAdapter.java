/*
 * Keeps the given InterceptCallback in source and exposes it as a CacheEntryListener.
 */
package com.lanmelor;

public class ProviderAdapter implements CacheEntryListener {

    public final InterceptCallback source;

    public ProviderAdapter(ProviderContext context, InterceptCallback source) {
        this.source = source;
    }

}
