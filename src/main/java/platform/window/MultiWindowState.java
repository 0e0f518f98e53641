package platform.window;

/**
 * Whether the app's pages are shown in multi-window mode now.
 */
public class MultiWindowState {
    public static volatile boolean multiWindowMode;

    public static void setMultiWindowMode(boolean inMultiWindowMode) {
        multiWindowMode = inMultiWindowMode;
    }

    public static boolean isMultiWindowMode() {
        return multiWindowMode;
    }
}
