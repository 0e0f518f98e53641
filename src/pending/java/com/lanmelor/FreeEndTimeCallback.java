package com.lanmelor;

public class FreeEndTimeCallback {
}
