package com.lanmelor;

public class CacheManager {
}
