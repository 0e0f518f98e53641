package com.lanmelor;

public class NativeAdWrapper {
}
