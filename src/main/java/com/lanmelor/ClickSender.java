package com.lanmelor;

/** Ad click stats: they go into the ad business stat store with the other AdReports. */
public class ClickSender {
    private static final ClickSender INSTANCE = new ClickSender();

    public static ClickSender getInstance() {
        return INSTANCE;
    }

    public void init() {
        TimeProvider.getInstance().init();
    }

    public void send(AdReport report) {
        TimeProvider.getInstance().record(report);
    }
}
