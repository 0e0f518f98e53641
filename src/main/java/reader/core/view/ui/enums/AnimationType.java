package reader.core.view.ui.enums;

/** How the page reader's footer and menus appear; the reader view uses EXTRUDE. */
public enum AnimationType {
    EXTRUDE
}
