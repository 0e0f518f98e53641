package shared.core.model.text.font.style;

/**
 * Slant of a font face.
 */
public enum FontSlant {
    UPRIGHT,
    ITALIC
}
