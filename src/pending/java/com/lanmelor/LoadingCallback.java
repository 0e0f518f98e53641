package com.lanmelor;

public class LoadingCallback {
}
