package com.lanmelor;

public interface OpenCallback {
}
