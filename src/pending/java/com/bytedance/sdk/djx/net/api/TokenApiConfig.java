package com.bytedance.sdk.djx.net.api;

public class TokenApiConfig {
}
