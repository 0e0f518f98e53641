package com.lanmelor;

/** An entry kept by {@link SingletonCache} and {@link StackGuard}. */
public class NovelItem {
}
