package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

public class StopVideoAdMenuListener implements NADefaultMenuView.e {

    public final LiteReaderActivity activity;

    public StopVideoAdMenuListener(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sVtPXoāsVtPXo௩ā(int k) {
        // When the activity's object has s set, both flag arguments are 4; otherwise both are 0.
        // The other arguments are identical.
        if (LiteReaderActivity.vTcuƤvTcuजƤ(this.activity) != null
                && LiteReaderActivity.vTcuƤvTcuजƤ(this.activity).s) {
            LiteReaderActivity.ZP70rǬZP70r݅Ǭ(this.activity).hvGi8ĭhvGi8ࡧĭ(k, BookModel.getExtra(0, 0, 0), this.activity.au5qqǒau5qqঙǒ(3), 4, null, 4);
        } else {
            LiteReaderActivity.ZP70rǬZP70r݅Ǭ(this.activity).hvGi8ĭhvGi8ࡧĭ(k, BookModel.getExtra(0, 0, 0), this.activity.au5qqǒau5qqঙǒ(3), 0, null, 0);
        }
        // Runs after either branch. It is skipped when no controller exists.
        AdProvider adController = AdUtils.getAdProvider();
        if (adController != null) {
            adController.sendMessage("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
        }
    }
}
