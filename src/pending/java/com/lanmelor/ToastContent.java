package com.lanmelor;

public class ToastContent {
}
