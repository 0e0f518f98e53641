package com.lanmelor;

/**
 * Registers the novel scheme handler for the "novel" host.
 */
public class BridgeInitializer {

    public BridgeInitializer() {
        SchemeDispatcher.register("novel", new NovelBridgeHandler());
    }
}
