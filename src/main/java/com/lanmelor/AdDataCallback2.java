package com.lanmelor;

public interface AdDataCallback2<T> {
}
