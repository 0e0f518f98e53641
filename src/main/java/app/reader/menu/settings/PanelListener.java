/*
 * Callbacks for a panel being shown or hidden; PayPanel calls onPanelHide from restoreOrientation.
 */
package app.reader.menu.settings;

public interface PanelListener {

    void onPanelShow();

    void onPanelHide();
}
