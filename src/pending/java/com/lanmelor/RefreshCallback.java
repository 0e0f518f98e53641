package com.lanmelor;

public class RefreshCallback {
}
