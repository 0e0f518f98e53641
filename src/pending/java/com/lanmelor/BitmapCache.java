package com.lanmelor;

public interface BitmapCache {
}
