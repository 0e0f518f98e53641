/*
 * Service registry keyed by interface class name. register maps an interface to an implementation
 * class, and unregister drops that mapping. getService builds one instance per interface through
 * the no-argument constructor on first request and caches it. Re-registering a different
 * implementation evicts the cached instance, so the next lookup builds the new one. The static
 * helpers fix the interface to ServiceApi.
 */
package com.lanmelor;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 服务管理器
 */
public class ServiceLocator2 implements AdSource {

    /**
     * 服务类
     */
    public HashMap<String, Class<? extends ServiceMarker>> serviceClasses = new HashMap<>();

    /**
     * 服务实例
     */
    public HashMap<String, ServiceMarker> serviceInstances = new HashMap<>();

    /**
     * 单例
     */
    public abstract static class ServiceHolder {
        /**
         * Holder-class idiom: the JVM initialises this single instance when the nested class is
         * first accessed through getInstance.
         */
        public static ServiceLocator2 INSTANCE = new ServiceLocator2();
    }
    public static ServiceLocator2 getInstance() {
        return ServiceHolder.INSTANCE;
    }

    public static void register(Class<? extends ServiceApi> implClass) {
        ServiceLocator2.getInstance().register(ServiceApi.class, implClass);
    }

    public static void unregister(Class<? extends ServiceApi> implClass) {
        ServiceLocator2.getInstance().unregister(ServiceApi.class, implClass);
    }

    public static ServiceApi get() {
        return ServiceLocator2.getInstance().getService(ServiceApi.class);
    }

    /**
     * 注册
     *
     * @param serviceClass 接口类的class
     * @param implClass    实现类的class
     * @param <T>          类型
     */
    public final <T> void register(Class serviceClass, Class<? extends ServiceMarker> implClass) {
        if (serviceClass != null && implClass != null) {
            // 通过类的全名作为key，可以规避重名导致的问题
            Class<? extends ServiceMarker> previous = serviceClasses.put(serviceClass.getName(), implClass);
            // This is an identity comparison. Registering the same class again keeps the cached
            // instance, while a new class or a first registration (previous is null) removes any
            // cached one.
            if (previous != implClass) {
                serviceInstances.remove(serviceClass.getName());
            }
        }
    }

    /**
     * 注销
     *
     * @param serviceClass 接口类的class
     * @param implClass    实现类的class
     * @param <T>          类型
     */
    public final <T> void unregister(Class serviceClass, Class<? extends ServiceMarker> implClass) {
        // Only the class mapping is removed; an instance already cached in serviceInstances
        // remains, and getService keeps returning it.
        if (serviceClass != null && implClass != null) {
            // 通过类的全名作为key，可以规避重名导致的问题
            serviceClasses.remove(serviceClass.getName());
        }
    }

    /**
     * 获取
     */
    @SuppressWarnings("unchecked")
    public final <T> T getService(Class<? extends T> serviceClass) {
        if (serviceClass == null) {
            return null;
        }
        ServiceMarker service = serviceInstances.get(serviceClass.getName());
        if (service == null) {
            // 缓存中未找到，则创建并缓存
            try {
                Class<? extends ServiceMarker> implClass = serviceClasses.get(serviceClass.getName());
                // If no implementation is registered, or construction throws (for example when
                // there is no public no-argument constructor), null is returned and nothing is
                // cached, so the next call tries again.
                if (implClass != null) {
                    // 只支持无参构造
                    Constructor<? extends ServiceMarker> constructor = implClass.getConstructor();
                    service = constructor.newInstance();
                    serviceInstances.put(serviceClass.getName(), service);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (T) service;
    }

    public interface ServiceMarker extends AdSource {}

}
