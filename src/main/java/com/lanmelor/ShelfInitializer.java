package com.lanmelor;

/**
 * Opens the shelf database once the novel scheme handler is loaded, so shelf actions find it ready.
 */
public class ShelfInitializer {

    public ShelfInitializer() {
        if (AppContext.getContext() != null) {
            BookDatabase.getInstance();
        }
    }
}
