package com.lanmelor;

public class AdSdkFacade implements AdSdk {

    public static String VERSION = "2.0.99";

    public final SessionManager sdkInstance = new DefaultSessionManager();

    public final AdTracker adTracker = new DefaultAdTracker();

    public final CacheApi logInstance = new DefaultCacheApi();

    @Override
    public String getPlatform() {
        return VERSION;
    }

    @Override
    public void initialize() {

    }


    @Override
    public SessionManager getConfig() {
        return sdkInstance;
    }

    @Override
    public AdTracker getAdTracker() {
        return adTracker;
    }

    @Override
    public CacheApi getLoader() {
        return logInstance;
    }
}
