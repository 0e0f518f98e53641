package com.lanmelor;

import com.baidu.searchbox.reader.view.ChangeChapterMenuView;

public class MenuViewRefresher2 implements Runnable {
    public final ChangeChapterMenuView menuView;

    public MenuViewRefresher2(ChangeChapterMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        // Each reference is fetched and null-checked separately. Either can be absent without
        // skipping the other refresh.
        if (ChangeChapterMenuView.CS8e9ĨCS8e9ࣻĨ(menuView) != null) {
            ChangeChapterMenuView.CS8e9ĨCS8e9ࣻĨ(menuView).asmPɃasmP֠Ƀ(menuView.getContext());
        }
        if (ChangeChapterMenuView.hvGi8ĭhvGi8ࡧĭ(menuView) != null) {
            ChangeChapterMenuView.hvGi8ĭhvGi8ࡧĭ(menuView).pekuȷpeku෯ȷ(menuView.getContext());
        }
    }
}
