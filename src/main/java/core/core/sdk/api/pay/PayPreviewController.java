package core.core.sdk.api.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay preview of a paid chapter: the chapters unlocked in this session, the preview page
 * waiting to be shown and the view that shows it.
 */
public class PayPreviewController {
    public final ArrayList<Integer> unlockedChapters = new ArrayList<>();
    public final List<Integer> previewPages = new ArrayList<>();
    public Integer pendingPreview;
    public PayPreviewView previewView;

    public boolean isShowing() {
        return previewView != null && previewView.isShown();
    }

    /** Forgets the pending preview, e.g. after the chapter was bought. */
    public void reset() {
        pendingPreview = null;
        previewPages.clear();
    }
}
