package com.lanmelor;

public interface HttpCallback2 {
}
