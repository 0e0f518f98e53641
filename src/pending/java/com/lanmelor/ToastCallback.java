package com.lanmelor;

public class ToastCallback {
}
