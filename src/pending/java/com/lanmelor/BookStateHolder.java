package com.lanmelor;

public class BookStateHolder {
    public AdSdkConfig config;
    public Object environment;
    public static BookStateHolder instance;
}
