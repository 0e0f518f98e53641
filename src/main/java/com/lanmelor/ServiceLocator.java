/*
 * Holds process-wide shared services in static fields and creates each on first request. Every
 * getter is synchronized on the class, checks its field and, only when the field is null, stores a
 * default implementation. Because the fields are public, a value assigned before the first getter
 * call is returned as is instead of the default.
 */
package com.lanmelor;

import com.baidu.ubc.IUBCContext;
import com.baidu.ubc.IUBCExternalParamsContext;

public abstract class ServiceLocator {
    /**
     * Volatile fields, so a value written by one thread, through a getter or directly, is visible
     * to readers in other threads.
     */
    public static volatile EventBus eventBus;
    public static volatile NetworkService networkService;
    public static volatile IntentHandler taskScheduler;
    public static volatile SessionManager sessionManager;
    public static volatile Storage storage;
    public static volatile ConfigManager configManager;
    public static volatile IUBCContext ubcContext;
    public static volatile IUBCExternalParamsContext ubcExternalParams;

    public static synchronized EventBus getEventBus() {
        if (eventBus == null) {
            eventBus = new EventBus();
        }
        return eventBus;
    }

    public static synchronized NetworkService getNetworkService() {
        if (networkService == null) {
            networkService = new NetworkServiceImpl();
        }
        return networkService;
    }

    public static synchronized IntentHandler getTaskScheduler() {
        if (taskScheduler == null) {
            taskScheduler = new IntentHandler();
        }
        return taskScheduler;
    }

    public static synchronized SessionManager getSessionManager() {
        if (sessionManager==null){
            // The default SessionManager is a NightModeManager2. The static helpers below all
            // delegate to whichever session manager is installed.
            sessionManager = new NightModeManager2();
        }
        return sessionManager;
    }

    public static synchronized Storage getStorage() {
        if (storage==null){
            storage =new Storage();
        }
        return storage;
    }
    public static synchronized ConfigManager getConfigManager() {
        if (configManager==null){
            configManager = new ConfigManager();
        }
        return configManager;
    }

    public static synchronized IUBCContext getUbcContext() {
        if (ubcContext == null) {
            ubcContext = new UbcContextImpl();
        }
        return ubcContext;
    }
    public static synchronized IUBCExternalParamsContext getUbcExternalParams() {
        if (ubcExternalParams == null) {
            ubcExternalParams = new UbcExternalParamsImpl();
        }
        return ubcExternalParams;
    }

    /**
     * isBusy and hasPendingEvents both return the session manager's isNightMode result.
     */
    public static boolean isBusy() {
        return hasPendingEvents();
    }

    public static boolean hasPendingEvents(){
        return getSessionManager().isNightMode();
    }

    /**
     * Registration is handled entirely by the session manager. Calling this creates the default
     * session manager if none is set.
     */
    public static void subscribe(Object subscriber, Subscriber subscriberMethod){
        getSessionManager().register(subscriber,subscriberMethod);
    }
    public static void post(Object event){
        getSessionManager().unregister(event);
    }
}
