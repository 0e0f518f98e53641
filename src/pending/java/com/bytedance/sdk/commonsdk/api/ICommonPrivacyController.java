package com.bytedance.sdk.commonsdk.api;

public class ICommonPrivacyController {
}
