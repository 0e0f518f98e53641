package com.lanmelor;

public @interface ExperimentalApi {
}
