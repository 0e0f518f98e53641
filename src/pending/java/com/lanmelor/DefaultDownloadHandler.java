package com.lanmelor;

public class DefaultDownloadHandler {
}
