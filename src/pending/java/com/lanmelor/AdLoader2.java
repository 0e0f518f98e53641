package com.lanmelor;

public interface AdLoader2 {
}
