package com.lanmelor;

public interface NativeAdItem {
}
