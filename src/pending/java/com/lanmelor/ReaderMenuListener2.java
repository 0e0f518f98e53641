/*
 * Reacts to reader menu clicks on a LiteReaderActivity by running a fixed sequence of calls on the
 * activity and its reader view.
 */
package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.view.BMenuView;

public class ReaderMenuListener2 implements BMenuView.MenuClickListener {

    public final LiteReaderActivity activity;

    public ReaderMenuListener2(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int menuType) {
        // Only for menu type 1: a view from the activity is called and then hidden with visibility
        // 8 (View.GONE), and a second view is hidden too when it is present.
        if (menuType == 1) {
            if (LiteReaderActivity.VwuqƳVwuqฟƳ(activity) != null) {
                LiteReaderActivity.VwuqƳVwuqฟƳ(activity).jevUqđjevUqίđ();
                LiteReaderActivity.VwuqƳVwuqฟƳ(activity).setVisibility(8);
                if (LiteReaderActivity.a75RƵa75RທƵ(activity) != null) {
                    LiteReaderActivity.a75RƵa75RທƵ(activity).setVisibility(8);
                }
            }
        }
        LiteReaderActivity.MMJF6ƮMMJF6ࣹƮ(activity).u52IndĂu52IndનĂ();
        activity.wnTzGŮwnTzGՌŮ();
        activity.aPQ1yŴaPQ1yĬŴ();

        // The reader view may be null, in which case its adapter calls are skipped.
        if (activity.getLiteReaderView() != null) {
            activity.getLiteReaderView().adapter.a();
            activity.getLiteReaderView().adapter.c();
            activity.getLiteReaderView().adapter.b();
        }
    }
}
