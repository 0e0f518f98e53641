package com.lanmelor;

public class ReaderWebViewClient {
}
