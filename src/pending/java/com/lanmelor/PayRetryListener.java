package com.lanmelor;

public class PayRetryListener {
}
