package com.lanmelor;

import java.util.Map;

/**
 * What the Qumeng SDK entry tells the loader about the remote SDK: which implementation class
 * stands for each SDK type, and the versions and channel to ask for.
 */
public interface RemoteSdkInfo {
    Map<Class, String> getRemoteClassMap();

    String getSdkVersion();

    String getChannel();

    String getAisdkLibVersion();

    String getAisdkVersion();
}
