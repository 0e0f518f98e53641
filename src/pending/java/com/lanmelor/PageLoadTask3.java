package com.lanmelor;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$f;

public class PageLoadTask3 implements Runnable {

    public final LiteReaderActivity$f owner;

    public PageLoadTask3(LiteReaderActivity$f owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Does nothing when the activity accessor returns null for this owner.
        if (LiteReaderActivity.a3vvǮa3vvŹǮ(owner.this$0) != null) {
            LiteReaderActivity.a3vvǮa3vvŹǮ(owner.this$0)
                    .xbxwiĴxbxwiজĴ(owner.val$sVtPXoāsVtPXo௩ā);
        }
    }
}
