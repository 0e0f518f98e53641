/*
 * Event listener that casts each event to ShelfItem and then reapplies the presenter's theme,
 * using ServiceLocator.hasPendingEvents() as the night-mode flag. An event that is not a ShelfItem
 * throws ClassCastException before the theme is applied.
 */
package com.lanmelor;

public class ShelfResultHandler implements EventListener {

    public final AdViewProcessor presenter;

    public ShelfResultHandler(AdViewProcessor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEvent(Object event) {
        ShelfItem item = (ShelfItem) event;
        boolean nightMode = ServiceLocator.hasPendingEvents();
        presenter.applyTheme(nightMode);
    }
}
