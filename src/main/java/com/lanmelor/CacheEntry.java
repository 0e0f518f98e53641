package com.lanmelor;

public class CacheEntry {
}
