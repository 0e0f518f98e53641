package com.lanmelor;

public class AdDataCallbackImpl {
}
