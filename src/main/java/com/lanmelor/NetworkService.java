package com.lanmelor;

/**
 * The novel SDK's network settings shared with its web pages.
 */
public interface NetworkService {
    void setCookie(String host, String cookie, boolean persist);
}
