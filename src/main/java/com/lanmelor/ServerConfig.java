/*
 * Holds public mutable endpoint, session, identity, key and error strings, with no behavior.
 */
package com.lanmelor;

public class ServerConfig {

    public String endpoint;
    public String sessionToken;
    public String userId;
    public String appId;
    public String apiKey;
    public String lastError;
}
