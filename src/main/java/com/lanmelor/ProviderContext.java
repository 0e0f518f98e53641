package com.lanmelor;

/**
 * What dispatched a scheme call; handed to the adapter that answers the page.
 */
public interface ProviderContext {
}
