package com.lanmelor;

/** Key of the partner task API's encrypted fields (log_config); the partner hands it out. */
public class CryptoKeys {
    public static String secretKey = "PARTNER_SECRET_KEY";
}
