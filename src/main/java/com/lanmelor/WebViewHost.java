package com.lanmelor;

/** A part of the reader page settings (WebViewSettings); nothing reads its members. */
public class WebViewHost {
}
