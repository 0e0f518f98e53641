package com.lanmelor;

/** Loads the content of an ad slot; handed out by {@link AdLoaderProvider}. */
public interface ContentLoader {
}
