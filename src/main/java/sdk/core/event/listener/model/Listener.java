package sdk.core.event.listener.model;

/**
 * Receives the events of the set it is registered in.
 */
public interface Listener {
    void onEvent(Object event);
}
