// Stand-in for the device-ID SDK's OAID callback (SDK not served): told once how an OAID request ended.
package com.lanmelor;

public interface OaidCallback {
    void onOAIDGetError(Exception e);

    void onOAIDGetComplete(String id);
}
