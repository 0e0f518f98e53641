package com.lanmelor;

/** The result handed to an {@link OnOaidListener}: the device's OAID, if one could be read. */
public class OaidResult {
    public String oaid;
}
