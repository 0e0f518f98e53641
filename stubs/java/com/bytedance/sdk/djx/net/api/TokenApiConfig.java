// Stand-in for the Pangle short-drama SDK (DJX, com.bytedance.sdk.djx): not served; only the members this app calls.
package com.bytedance.sdk.djx.net.api;

/** What the token service is asked with: the device ids and the AppLog app id. */
public class TokenApiConfig {
    public String did;
    public String localDid;
    public String devInfoAppid;
    public String sdkName;
    public String bindDidSpName;
}
