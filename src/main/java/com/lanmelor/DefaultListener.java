/*
 * Listener implementation whose constructor accepts a host but stores nothing from it.
 */
package com.lanmelor;

public class DefaultListener  implements Listener {
    public DefaultListener(ListenerHost host) {
    }
}
