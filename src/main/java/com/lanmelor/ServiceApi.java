package com.lanmelor;

/**
 * The service that ServiceLocator2's static helpers register, unregister and get.
 */
public interface ServiceApi extends ServiceLocator2.ServiceMarker {
}
