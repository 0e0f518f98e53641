package core.core.ui.widget.toast.model;

/**
 * Where a custom toast shows: in the middle of the screen or near the bottom.
 */
public enum ToastPosition {
    CENTER,
    BOTTOM
}
