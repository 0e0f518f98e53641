package com.lanmelor;

public class ContentCache {
}
