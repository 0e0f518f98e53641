package com.lanmelor;

/** Storage service of the novel runtime (ServiceLocator.getStorage()); no member is used yet. */
public class Storage {
}
