/*
 * Pairs a named environment with its statistics-report endpoint and host base address, and PROD is
 * the one predefined instance.
 */
package com.lanmelor;

/**
 * Production environment constants.
 *
 */
public final class Environment2 {

    public static final Environment2 PROD = new Environment2(
            "prod",
            "https://jp.ad.example/stat/adstat/adnlog",
            "https://de.ad.example/");

    public final String name;
    public final String statUrl;
    public final String hostUrl;

    public Environment2(String name, String statUrl, String hostUrl) {
        this.name = name;
        this.statUrl = statUrl;
        this.hostUrl = hostUrl;
    }
}
