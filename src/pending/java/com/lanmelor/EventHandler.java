package com.lanmelor;

public interface EventHandler {
    /**
     * Receives a layer and its root container and returns a Content2.
     */
    Content2 handleEvent(DrawableHost layer, LayerContainer root);
}
