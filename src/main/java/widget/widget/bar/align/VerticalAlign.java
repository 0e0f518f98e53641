package widget.widget.bar.align;

/** Where a bar's content sits vertically. */
public enum VerticalAlign {
    TOP
}
