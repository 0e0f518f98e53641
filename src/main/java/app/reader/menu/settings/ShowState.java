package app.reader.menu.settings;

/** Whether a settings panel is shown. */
public enum ShowState {
    Hide,
    Show
}
