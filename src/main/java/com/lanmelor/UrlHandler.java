package com.lanmelor;

/**
 * Opens urls for the novel pages; NovelRuntime holds the one in use.
 */
public interface UrlHandler {
}
