/*
 * Declares what an ad loader exposes: loading, state checks, ad info and teardown.
 */
package com.lanmelor;

public interface AdLoader5 {
    HzAdInfo getAdInfo();

    boolean isAvailable();

    void destroy();

    boolean isLoaded();

    void load();
}
