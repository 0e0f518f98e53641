package app.novel.batchbuy;

/**
 * Reads getWidth, which is 0 until the counterpart has been laid out, so this must run after
 * layout.
 */
public class WidthSyncTask implements Runnable {
    public final PayPreviewPanel panel;
    public final int index;

    public WidthSyncTask(PayPreviewPanel payPreviewPanel, int i) {
        this.panel = payPreviewPanel;
        this.index = i;
    }

    // Gives the view at index at least the width of its counterpart at the same index.
    public void run() {
        PayPreviewPanel.getThumbnails(panel)[index].setMinimumWidth(PayPreviewPanel.getPriceLevels(panel)[index].getWidth());
    }
}
