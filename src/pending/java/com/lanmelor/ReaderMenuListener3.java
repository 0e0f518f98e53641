/*
 * Handles speech timer state changes from the reader menu for the lite reader activity; only a
 * change to false does anything.
 */
package com.lanmelor;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;

public class ReaderMenuListener3 implements BMenuView.SpeechTimerListener {
    public final LiteReaderActivity activity;

    public ReaderMenuListener3(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimerStateChanged(boolean bool) {
        if (!bool) {
            // The view returned by VwuqƳVwuqฟƳ is null-checked before jevUqđjevUqίđ is called on
            // it and it is set to GONE; the three calls after this block run either way.
            if (LiteReaderActivity.VwuqƳVwuqฟƳ(activity) != null) {
                LiteReaderActivity.VwuqƳVwuqฟƳ(activity).jevUqđjevUqίđ();
                LiteReaderActivity.VwuqƳVwuqฟƳ(activity).setVisibility(View.GONE);
            }
            LiteReaderActivity.MMJF6ƮMMJF6ࣹƮ(activity).u52IndĂu52IndનĂ();
            activity.GZYvNťGZYvNӪť();
            activity.aPQ1yŴaPQ1yĬŴ();
        }
    }
}
