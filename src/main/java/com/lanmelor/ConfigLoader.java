package com.lanmelor;

public class ConfigLoader {
    public Object client;
    public static ConfigLoader instance;
    public LoaderThread thread;
}
