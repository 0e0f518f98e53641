package com.lanmelor;

public class SdkInfo {
}
