/*
 * Supplies app id, name, version and channel, plus service URLs keyed by class.
 */
package com.lanmelor;

import java.util.Map;

public interface ReportInfoProvider {
    String getAppId();

    String getName();

    String getVersion();

    String getChannel();
    Map<Class, String> getServiceUrls();
}
