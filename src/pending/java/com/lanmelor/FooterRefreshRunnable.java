package com.lanmelor;

public class FooterRefreshRunnable {
}
