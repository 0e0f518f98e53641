// Stand-in for the ByteDance common SDK (pangrowth commonsdk): not served; only the members this app calls.
package com.bytedance.sdk.commonsdk.api.model;

/** The signed-in user of the SDK's token service. */
public class CommonUser {
    public String userId;
    public String ouid;
    public String loginType;
}
