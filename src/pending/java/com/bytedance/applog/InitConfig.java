package com.bytedance.applog;

public class InitConfig {
}
