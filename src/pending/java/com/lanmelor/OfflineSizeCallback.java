package com.lanmelor;

public class OfflineSizeCallback {
}
