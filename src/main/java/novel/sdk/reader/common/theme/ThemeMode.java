package novel.sdk.reader.common.theme;

/** Day (light) or night (dark) look of reader pages and panels. */
public enum ThemeMode {
    LIGHT,
    DARK
}
