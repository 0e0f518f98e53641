// Stand-in for the ByteDance APM AppLog SDK (not served by a registry): the logger an app hands to AppLogUtil.init.
package com.apm.applog;

public interface ILogger {
    void log(String msg, Throwable throwable);
}
