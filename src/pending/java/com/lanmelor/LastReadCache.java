package com.lanmelor;

public class LastReadCache {
}
