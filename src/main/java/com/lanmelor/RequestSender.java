package com.lanmelor;

/** "Ad request sent" stats: they go into the ad business stat store with the other AdReports. */
public class RequestSender {
    private static final RequestSender INSTANCE = new RequestSender();

    public static RequestSender getInstance() {
        return INSTANCE;
    }

    public void send(AdReport report) {
        TimeProvider.getInstance().record(report);
    }
}
