package com.lanmelor;

public @interface ResourceScope {
}
