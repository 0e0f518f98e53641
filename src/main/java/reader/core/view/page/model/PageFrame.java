package reader.core.view.page.model;

/** A laid-out block of a page: its top and the layout it was set in. */
public class PageFrame {
    public Layout layout;
    public int top;

    public static class Layout {
        public Metrics metrics;
    }

    /** Text metrics of a layout: the gap between lines in pixels. */
    public static class Metrics {
        public int lineGap;

        public int getLineGap() {
            return lineGap;
        }
    }
}
