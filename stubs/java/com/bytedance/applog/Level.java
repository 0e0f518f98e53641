// Stand-in for the ByteDance AppLog SDK (not served by a registry): the level type that ParamsProvider is asked about.
package com.bytedance.applog;

public enum Level {
}
