// Stand-in for the device risk (device token) SDK behind package net.security.device.api: the device token it issues.
package net.security.device.api;

public class SecurityToken {
    public final String token;

    public SecurityToken(String token) {
        this.token = token;
    }
}
