/*
 * When an error callback arrives and the session's init config exists and has monitoring enabled,
 * passes the session's monitor and the stored throwable to MonitorHelper.getPageBitmap.
 */
package com.lanmelor;

public class MonitorErrorListener implements AppLogProvider.Listener {
    public final Throwable error;

    public MonitorErrorListener(AppHost host, Throwable error) {
        this.error = error;
    }

    @Override
    public void error(AppSession session) {
        if (session.getInitConfig() == null || !session.getInitConfig().isMonitorEnabled()) {
            return;
        }
        MonitorHelper.getPageBitmap(session.getMonitor(), error);
    }
}
