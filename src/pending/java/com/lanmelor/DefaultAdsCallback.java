package com.lanmelor;

public class DefaultAdsCallback {
}
