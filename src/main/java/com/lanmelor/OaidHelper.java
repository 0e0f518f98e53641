// Stand-in for the device-ID (OAID) SDK's product code: no such SDK runs here, so the code is 0 (unknown).
package com.lanmelor;

public class OaidHelper {

    public static int getTypeCode() {
        return 0;
    }
}
