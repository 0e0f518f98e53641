package com.lanmelor;

public class CacheReleaser {
}
