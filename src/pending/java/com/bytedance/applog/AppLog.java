package com.bytedance.applog;

public class AppLog {
}
