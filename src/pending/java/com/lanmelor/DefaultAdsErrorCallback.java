package com.lanmelor;

public class DefaultAdsErrorCallback {
}
