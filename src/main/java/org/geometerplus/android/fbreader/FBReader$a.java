package org.geometerplus.android.fbreader;

import com.lanmelor.ReaderCallback;

/**
 * The page reader's loading listener (a ReaderCallback the loading overlay is shown with): when the
 * overlay hides, the overlay reaches the reader through it.
 */
public class FBReader$a implements ReaderCallback {
    public final FBReader this$0;

    public FBReader$a(FBReader reader) {
        this.this$0 = reader;
    }
}
