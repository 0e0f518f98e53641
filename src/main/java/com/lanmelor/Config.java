package com.lanmelor;

/** Loading settings built by ConfigBuilder. */
public class Config {
    public int bufferSize;
    public int timeout;
    public boolean cacheEnabled;
    public boolean retryEnabled;
    public boolean prefetchEnabled;
}
