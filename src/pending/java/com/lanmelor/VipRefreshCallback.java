package com.lanmelor;

public class VipRefreshCallback {
}
