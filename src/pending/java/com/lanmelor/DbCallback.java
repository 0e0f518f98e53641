package com.lanmelor;

public interface DbCallback {
}
