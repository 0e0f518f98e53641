package com.lanmelor;

/**
 * A fragment of the novel home that hosts a NovelTab and forwards its lifecycle to it.
 */
public interface NovelTabLifecycle {
}
