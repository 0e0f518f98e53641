package com.lanmelor;

public class PrefetchCallback {
}
