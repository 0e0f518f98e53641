package com.bytedance.sdk.commonsdk.api.utils;

public class AppLogDidUtils {
}
