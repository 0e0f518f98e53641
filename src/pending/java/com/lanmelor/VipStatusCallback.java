package com.lanmelor;

public class VipStatusCallback {
}
